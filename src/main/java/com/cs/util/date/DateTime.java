package com.cs.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time, now or a given date, written with a SimpleDateFormat pattern.
 */
public class DateTime {

	protected Date date;

	public DateTime() {
		this(new Date());
	}

	public DateTime(Date date) {
		this.date = date;
	}

	public String getTimestamp(String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
