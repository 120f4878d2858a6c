package com.cs.countersign.whatsappqueue.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Answer of the message queue; it carries no fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsResponseMsgVo implements Serializable {

	private static final long serialVersionUID = 692607516606024976L;

}
