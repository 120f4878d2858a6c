package com.cs.countersign.entities.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Response of the create/update calls; it adds nothing to Response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CRUDResponse extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = 4263862597268821456L;

}
