/*
 * Extends IpmTokenRequest with one string, tokenTypeRenew, which is an empty string rather than
 * null until a caller sets it.
 */
package com.cs.ipm.ws.rest.vo;

import java.io.Serializable;

public class IpmTokenAccessRequest extends IpmTokenRequest  implements Serializable 
{
	private static final long serialVersionUID = -3342914419539436466L;
	protected String tokenTypeRenew = "";

	public String getTokenTypeRenew() {
		return tokenTypeRenew;
	}

	public void setTokenTypeRenew(String tokenTypeRenew) {
		this.tokenTypeRenew = tokenTypeRenew;
	}

}
