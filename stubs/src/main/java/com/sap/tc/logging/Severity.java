/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * the severity levels. Not the real library.
 */
package com.sap.tc.logging;

public final class Severity {
	public static final int ALL = 0;
	public static final int DEBUG = 100;
	public static final int PATH = 200;
	public static final int INFO = 300;
	public static final int WARNING = 400;
	public static final int ERROR = 500;
	public static final int FATAL = 600;
	public static final int NONE = 701;

	private Severity() {
	}

	public static String toString(int severity) {
		if (severity >= NONE) return "NONE";
		if (severity >= FATAL) return "FATAL";
		if (severity >= ERROR) return "ERROR";
		if (severity >= WARNING) return "WARNING";
		if (severity >= INFO) return "INFO";
		if (severity >= PATH) return "PATH";
		if (severity >= DEBUG) return "DEBUG";
		return "ALL";
	}
}
