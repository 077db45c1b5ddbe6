/*
 * Formats a Unix timestamp given in seconds as text with a SimpleDateFormat pattern, by default
 * month/day hour:minute in the default time zone.
 */
package net.elnonix.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳显示格式化器
 * 
 */
public class TimestampFormatter {

	private String pattern;

	public TimestampFormatter() {
		pattern = "MM/dd HH:mm";
	}

	public TimestampFormatter(String format) {
		pattern = format;
	}

	public String formatTimestamp(String timestamp) {
		// Seconds are scaled to milliseconds, so "60" becomes 60000 ms; non-numeric input throws
		// NumberFormatException.
		Long millis = Long.parseLong(timestamp) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(millis));
	}

}
