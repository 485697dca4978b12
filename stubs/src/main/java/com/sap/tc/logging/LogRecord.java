/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * one written log or trace record. Not the real library.
 */
package com.sap.tc.logging;

import java.util.Date;
import java.util.UUID;

public class LogRecord {
	private final String id = UUID.randomUUID().toString();
	private final Date time = new Date();
	private final int severity;
	private final String locationName;
	private final String message;
	private final Throwable msgException;

	LogRecord(int severity, String locationName, String message, Throwable msgException) {
		this.severity = severity;
		this.locationName = locationName;
		this.message = message;
		this.msgException = msgException;
	}

	public String getId() {
		return id;
	}

	public Date getTime() {
		return time;
	}

	public int getSeverity() {
		return severity;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getMsgException() {
		return msgException;
	}
}
