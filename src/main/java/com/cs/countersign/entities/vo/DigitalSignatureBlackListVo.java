/*
 * Serializable record of a request source address, a transaction type id and a request time;
 * Jackson skips unknown JSON properties when reading it.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DigitalSignatureBlackListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ipFrom;
	private Date requestDate;
	private long idTransactionType;
	
	/**
	 * Leaves every field at its default: both references null and idTransactionType 0; Jackson
	 * needs a no-argument constructor like this to bind.
	 */
	public DigitalSignatureBlackListVo() {
		
	}
	
	/**
	 * Stamps requestDate with the current time at construction, so it records when the object was
	 * made, not a value passed in.
	 */
	public DigitalSignatureBlackListVo(String ipFrom, long idTransactionType) {
		this.ipFrom = ipFrom;
		this.idTransactionType = idTransactionType;
		this.requestDate = new Date();
	}

	public String getIpFrom() {
		return ipFrom;
	}

	public void setIpFrom(String ipFrom) {
		this.ipFrom = ipFrom;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public long getIdTransactionType() {
		return idTransactionType;
	}

	public void setIdTransactionType(long idTransactionType) {
		this.idTransactionType = idTransactionType;
	}
	
}
