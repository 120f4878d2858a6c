package com.cs.util.date;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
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

	/**
	 * Orders timestamps written with the pattern in time order.
	 */
	public static Comparator<String> comparator(String pattern) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
		return Comparator.comparing(timestamp -> LocalDateTime.parse(timestamp, formatter));
	}
}
