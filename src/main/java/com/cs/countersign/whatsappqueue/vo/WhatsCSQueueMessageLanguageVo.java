package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Language of a message template; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsCSQueueMessageLanguageVo implements Serializable {

	private static final long serialVersionUID = -6436417032174555028L;

}
