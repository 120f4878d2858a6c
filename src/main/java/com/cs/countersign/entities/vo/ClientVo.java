/*
 * Serializable client record linking a ClientStatusVo and a UserIdentityVo with creation and
 * update dates, an API flag and two message texts. Every member is a plain getter or setter, and
 * Jackson skips unknown JSON properties when reading it.
 */
package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null for a record that has not been given an id.
	 */
	private Long idClient;
	private ClientStatusVo clientStatusVo;
	private UserIdentityVo userIdentityVo;
    /**
     * The date getters return the stored Date object itself, so changing the returned value
     * changes this record.
     */
    private Date creationDate;
    private Date lastUpdate;
    /**
     * False on a new instance until setApiEnabled changes it.
     */
    private boolean apiEnabled = false;
    private String docMessageEmail;
    private String docMessageWhats;

    public Long getIdClient() {
		return idClient;
	}

	public void setIdClient(Long idClient) {
		this.idClient = idClient;
	}

	public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

	public ClientStatusVo getClientStatusVo() {
		return clientStatusVo;
	}

	public void setClientStatusVo(ClientStatusVo clientStatusVo) {
		this.clientStatusVo = clientStatusVo;
	}

	public UserIdentityVo getUserIdentityVo() {
		return userIdentityVo;
	}

	public void setUserIdentityVo(UserIdentityVo userIdentityVo) {
		this.userIdentityVo = userIdentityVo;
	}

	public boolean isApiEnabled() {
		return apiEnabled;
	}

	public void setApiEnabled(boolean apiEnabled) {
		this.apiEnabled = apiEnabled;
	}

	public String getDocMessageEmail() {
		return docMessageEmail;
	}

	public void setDocMessageEmail(String docMessageEmail) {
		this.docMessageEmail = docMessageEmail;
	}

	public String getDocMessageWhats() {
		return docMessageWhats;
	}

	public void setDocMessageWhats(String docMessageWhats) {
		this.docMessageWhats = docMessageWhats;
	}
	   
}
