package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Date and time parameter of a queued message; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsCSQueueMessageDateTimeVo implements Serializable {

	private static final long serialVersionUID = 4862331405374978759L;

}
