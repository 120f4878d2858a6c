package com.cs.ipm.ws.rest.vo;

import java.io.Serializable;

/**
 * Base of the token requests. Declares no properties of its own; subclasses add them.
 */
public class IpmTokenRequest implements Serializable {

	private static final long serialVersionUID = 2825163731310945977L;

}
