/*
 * Identifies whose data the retrieve calls should return: the caller's authentication, the
 * client's document id and the contract item. All three fields stay null until set, and the bean
 * is filled through its setters.
 */
package com.cs.countersign.entities.request;

import com.cs.countersign.entities.vo.AuthenticationVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Request of the retrieve calls (totals and document lists) for one user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestRetrieveInfo extends Request {

	/**
	 * Fixed stream version for Java serialization; changing it breaks reading instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -776448854689784673L;

	protected AuthenticationVo authenticationVo;
	protected String clientDocId;
	/**
	 * A plain string; no format is checked here.
	 */
	protected String contractItemNumber;

	public AuthenticationVo getAuthenticationVo() {
		return authenticationVo;
	}

	public void setAuthenticationVo(AuthenticationVo authenticationVo) {
		this.authenticationVo = authenticationVo;
	}

	public String getClientDocId() {
		return clientDocId;
	}

	public void setClientDocId(String clientDocId) {
		this.clientDocId = clientDocId;
	}

	public String getContractItemNumber() {
		return contractItemNumber;
	}

	public void setContractItemNumber(String contractItemNumber) {
		this.contractItemNumber = contractItemNumber;
	}

}
