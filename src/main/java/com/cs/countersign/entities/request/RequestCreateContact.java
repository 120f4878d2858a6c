package com.cs.countersign.entities.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Contact to create with a signing request; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestCreateContact implements Serializable {

	private static final long serialVersionUID = -6907145164057095462L;

}
