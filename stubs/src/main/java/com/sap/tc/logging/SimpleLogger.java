/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * static helpers that write a record to a category and location. Not the real library.
 */
package com.sap.tc.logging;

public final class SimpleLogger {
	private SimpleLogger() {
	}

	private static String withId(String messageID, String message) {
		return messageID == null ? message : messageID + " " + message;
	}

	/**
	 * dcName and csnComponent are ignored in this stub, and messageID is only put in front of the
	 * message text. The real logger keeps these as separate attributes of the record.
	 */
	public static LogRecord log(int severity, Category category, Location location, String dcName, String csnComponent,
			String messageID, String message, Object... args) {
		return category.write(severity, location == null ? null : location.getName(), withId(messageID, message), args, null);
	}

	public static LogRecord log(int severity, Category category, Location location, String messageID, String message,
			Object... args) {
		return category.write(severity, location == null ? null : location.getName(), withId(messageID, message), args, null);
	}

	public static LogRecord trace(int severity, Location location, String message) {
		return location.write(severity, null, message, null, null);
	}

	public static LogRecord trace(int severity, Location location, String message, Object... args) {
		return location.write(severity, null, message, args, null);
	}

	public static LogRecord trace(int severity, Location location, String messageID, String message, Object... args) {
		return location.write(severity, null, withId(messageID, message), args, null);
	}

	public static LogRecord trace(int severity, Location location, String dcName, String csnComponent, String messageID,
			String message, Throwable t, Object... args) {
		return location.write(severity, null, withId(messageID, message), args, t);
	}

	public static LogRecord traceThrowable(int severity, Location location, String messageID, String message, Throwable t) {
		return location.write(severity, null, withId(messageID, message), null, t);
	}

	public static LogRecord traceThrowable(int severity, Location location, String message, Throwable t) {
		return location.write(severity, null, message, null, t);
	}

	public static LogRecord traceThrowable(int severity, Location location, Throwable t, String messageID, String message,
			Object... args) {
		return location.write(severity, null, withId(messageID, message), args, t);
	}
}
