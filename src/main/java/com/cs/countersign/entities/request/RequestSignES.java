package com.cs.countersign.entities.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestSignES extends Request {

	private static final long serialVersionUID = 761252400633675541L;

	protected RequestDigitalSignaturePrepareSign requestDigitalSignaturePrepareSign;	
	/**
	 * Created eagerly, so getRequestCreateContact is non-null unless it is set to null.
	 * requestDigitalSignaturePrepareSign starts null.
	 */
	protected RequestCreateContact requestCreateContact = new RequestCreateContact();
	
	/**
	 * Defaults to true; only an explicit setSendMail(false) turns it off.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean sendMail = true;
	
	/**
	 * Same default as sendMail, and set independently of it.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean sendWhats = true;
	
	
	/**
	 * The only flag in this class that starts false.
	 */
	@JsonProperty(required = false) 	
	@JsonIgnore
	protected boolean notarizeAfter = false;
	
	
	/**
	 * @return the requestDigitalSignaturePrepareSign
	 */
	public RequestDigitalSignaturePrepareSign getRequestDigitalSignaturePrepareSign() {
		return requestDigitalSignaturePrepareSign;
	}
	/**
	 * @param requestDigitalSignaturePrepareSign the requestDigitalSignaturePrepareSign to set
	 */
	public void setRequestDigitalSignaturePrepareSign(
			RequestDigitalSignaturePrepareSign requestDigitalSignaturePrepareSign) {
		this.requestDigitalSignaturePrepareSign = requestDigitalSignaturePrepareSign;
	}
	/**
	 * @return the requestCreateContact
	 */
	public RequestCreateContact getRequestCreateContact() {
		return requestCreateContact;
	}
	/**
	 * @param requestCreateContact the requestCreateContact to set
	 */
	public void setRequestCreateContact(RequestCreateContact requestCreateContact) {
		this.requestCreateContact = requestCreateContact;
	}
	/**
	 * @return the sendMail
	 */
	public boolean isSendMail() {
		return sendMail;
	}
	/**
	 * @param sendMail the sendMail to set
	 */
	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}
	/**
	 * @return the sendWhats
	 */
	public boolean isSendWhats() {
		return sendWhats;
	}
	/**
	 * @param sendWhats the sendWhats to set
	 */
	public void setSendWhats(boolean sendWhats) {
		this.sendWhats = sendWhats;
	}
	/**
	 * @return the notarizeAfter
	 */
	public boolean isNotarizeAfter() {
		return notarizeAfter;
	}
	/**
	 * @param notarizeAfter the notarizeAfter to set
	 */
	public void setNotarizeAfter(boolean notarizeAfter) {
		this.notarizeAfter = notarizeAfter;
	}
	
	
}
