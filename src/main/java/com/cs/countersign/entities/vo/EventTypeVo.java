package com.cs.countersign.entities.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Event type of a notification; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventTypeVo implements Serializable {

	private static final long serialVersionUID = 8913882674936630941L;

}
