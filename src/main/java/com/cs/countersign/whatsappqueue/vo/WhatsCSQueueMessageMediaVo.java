package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Media (image, document or video) parameter of a queued message; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsCSQueueMessageMediaVo implements Serializable {

	private static final long serialVersionUID = 1346661989359068718L;

}
