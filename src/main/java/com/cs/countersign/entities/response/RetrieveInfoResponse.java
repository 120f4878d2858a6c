/*
 * Holds a set of totals as nullable Long values plus an API flag, read and written only through
 * plain getters and setters. It extends the shared Response type, and Jackson skips any unknown
 * JSON property when reading it.
 */
package com.cs.countersign.entities.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveInfoResponse extends com.cs.security.entities.response.Response {

	/**
	 * Java serialization compares this value with the one recorded in a stream; changing it makes
	 * instances written under the old value unreadable.
	 */
	private static final long serialVersionUID = 3123005173124344386L;

	/**
	 * Each Long total is null until its setter runs, which a caller can tell apart from zero;
	 * unboxing a null total into a long throws NullPointerException.
	 */
	protected Long totalOfNotSigned;
    protected Long totalOfSigned;
    protected Long totalOfPending;
    protected Long totalOfWaiting;
    protected Long totalOfInvitesPending; 
    protected Long totalOfTemplates;
    protected Long totalOfDocModels;
    protected Long totalOfUsers;
    protected Long totalOfPvks;
    protected Long totalOfTransactions;
    protected Long totalOfDocuments;
    protected Long totalOfMinutasPending;
    protected Long totalOfMinutasWaiting;
    protected Long totalOfValidityExpiring;
    /**
     * Primitive, so it defaults to false rather than null, unlike the totals above.
     */
    protected boolean apiEnabled = false;
    
	public Long getTotalOfNotSigned() {
		return totalOfNotSigned;
	}
	/**
	 * The total setters accept null, which returns a total to its unset state.
	 */
	public void setTotalOfNotSigned(Long totalOfNotSigned) {
		this.totalOfNotSigned = totalOfNotSigned;
	}
	public Long getTotalOfSigned() {
		return totalOfSigned;
	}
	public void setTotalOfSigned(Long totalOfSigned) {
		this.totalOfSigned = totalOfSigned;
	}
	public Long getTotalOfPending() {
		return totalOfPending;
	}
	public void setTotalOfPending(Long totalOfPending) {
		this.totalOfPending = totalOfPending;
	}
	public Long getTotalOfWaiting() {
		return totalOfWaiting;
	}
	public void setTotalOfWaiting(Long totalOfWaiting) {
		this.totalOfWaiting = totalOfWaiting;
	}
	public Long getTotalOfInvitesPending() {
		return totalOfInvitesPending;
	}
	public void setTotalOfInvitesPending(Long totalOfInvitesPending) {
		this.totalOfInvitesPending = totalOfInvitesPending;
	}
	public Long getTotalOfTemplates() {
		return totalOfTemplates;
	}
	public void setTotalOfTemplates(Long totalOfTemplates) {
		this.totalOfTemplates = totalOfTemplates;
	}
	public Long getTotalOfDocModels() {
		return totalOfDocModels;
	}
	public void setTotalOfDocModels(Long totalOfDocModels) {
		this.totalOfDocModels = totalOfDocModels;
	}
	public Long getTotalOfUsers() {
		return totalOfUsers;
	}
	public void setTotalOfUsers(Long totalOfUsers) {
		this.totalOfUsers = totalOfUsers;
	}
	public Long getTotalOfPvks() {
		return totalOfPvks;
	}
	public void setTotalOfPvks(Long totalOfPvks) {
		this.totalOfPvks = totalOfPvks;
	}
	public Long getTotalOfTransactions() {
		return totalOfTransactions;
	}
	public void setTotalOfTransactions(Long totalOfTransactions) {
		this.totalOfTransactions = totalOfTransactions;
	}
	public Long getTotalOfDocuments() {
		return totalOfDocuments;
	}
	public void setTotalOfDocuments(Long totalOfDocuments) {
		this.totalOfDocuments = totalOfDocuments;
	}
	/**
	 * Uses the is prefix allowed for a boolean getter, so bean tools such as Jackson map it to an
	 * apiEnabled property.
	 */
	public boolean isApiEnabled() {
		return apiEnabled;
	}
	public void setApiEnabled(boolean apiEnabled) {
		this.apiEnabled = apiEnabled;
	}
	public Long getTotalOfMinutasPending() {
		return totalOfMinutasPending;
	}
	public void setTotalOfMinutasPending(Long totalOfMinutasPending) {
		this.totalOfMinutasPending = totalOfMinutasPending;
	}
	public Long getTotalOfMinutasWaiting() {
		return totalOfMinutasWaiting;
	}
	public void setTotalOfMinutasWaiting(Long totalOfMinutasWaiting) {
		this.totalOfMinutasWaiting = totalOfMinutasWaiting;
	}
	public Long getTotalOfValidityExpiring() {
		return totalOfValidityExpiring;
	}
	public void setTotalOfValidityExpiring(Long totalOfValidityExpiring) {
		this.totalOfValidityExpiring = totalOfValidityExpiring;
	}

}
