/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * the common base of Location and Category. Records go to standard error when
 * their severity reaches the effective severity (system property
 * "logging.severity", default WARNING). Not the real library.
 */
package com.sap.tc.logging;

import java.text.MessageFormat;

public abstract class LogController {
	private static final int DEFAULT_SEVERITY = parse(System.getProperty("logging.severity"));

	private final String name;
	private String resourceBundleName;

	LogController(String name) {
		this.name = name;
	}

	private static int parse(String value) {
		if (value == null) return Severity.WARNING;
		for (int s : new int[] {Severity.ALL, Severity.DEBUG, Severity.PATH, Severity.INFO, Severity.WARNING,
				Severity.ERROR, Severity.FATAL, Severity.NONE}) {
			if (Severity.toString(s).equalsIgnoreCase(value.trim())) return s;
		}
		return Severity.WARNING;
	}

	public String getName() {
		return name;
	}

	/**
	 * The bundle name is kept here but never read, since this stub offers only the plain-text
	 * methods. The real library uses it to look up message keys.
	 */
	public void setResourceBundleName(String resourceBundleName) {
		this.resourceBundleName = resourceBundleName;
	}

	/**
	 * In this stub every location and category shares one threshold, read once from the system
	 * property when the class loads. The real library keeps an effective severity for each
	 * controller, inherited along the name hierarchy, and it can be changed at run time.
	 */
	private boolean beLogged(int severity) {
		return severity >= DEFAULT_SEVERITY;
	}

	public boolean beDebug() {
		return beLogged(Severity.DEBUG);
	}

	public boolean beInfo() {
		return beLogged(Severity.INFO);
	}

	public boolean beWarning() {
		return beLogged(Severity.WARNING);
	}

	public boolean beError() {
		return beLogged(Severity.ERROR);
	}

	static String format(String message, Object[] args) {
		if (message == null) return "";
		if (args == null || args.length == 0) return message;
		try {
			return MessageFormat.format(message, args);
		} catch (IllegalArgumentException e) {
			return message;
		}
	}

	LogRecord write(int severity, String subloc, String message, Object[] args, Throwable t) {
		String text = format(message, args);
		LogRecord record = new LogRecord(severity, name, text, t);
		if (beLogged(severity)) {
			StringBuilder line = new StringBuilder();
			line.append('[').append(Severity.toString(severity)).append("] ").append(name);
			if (subloc != null) line.append('.').append(subloc);
			line.append(": ").append(text);
			synchronized (System.err) {
				System.err.println(line);
				if (t != null) t.printStackTrace(System.err);
			}
		}
		return record;
	}

	public LogRecord logT(int severity, String message) {
		return write(severity, null, message, null, null);
	}

	public LogRecord logT(int severity, String message, Object... args) {
		return write(severity, null, message, args, null);
	}

	public LogRecord logT(int severity, String subloc, String message) {
		return write(severity, subloc, message, null, null);
	}

	public LogRecord logT(int severity, String subloc, String message, Object[] args) {
		return write(severity, subloc, message, args, null);
	}

	public LogRecord debugT(String message) {
		return write(Severity.DEBUG, null, message, null, null);
	}

	public LogRecord debugT(String message, Object... args) {
		return write(Severity.DEBUG, null, message, args, null);
	}

	public LogRecord debugT(String subloc, String message) {
		return write(Severity.DEBUG, subloc, message, null, null);
	}

	public LogRecord debugT(String subloc, String message, Object[] args) {
		return write(Severity.DEBUG, subloc, message, args, null);
	}

	public LogRecord pathT(String message) {
		return write(Severity.PATH, null, message, null, null);
	}

	public LogRecord pathT(String message, Object... args) {
		return write(Severity.PATH, null, message, args, null);
	}

	public LogRecord pathT(String subloc, String message) {
		return write(Severity.PATH, subloc, message, null, null);
	}

	public LogRecord infoT(String message) {
		return write(Severity.INFO, null, message, null, null);
	}

	public LogRecord infoT(String message, Object... args) {
		return write(Severity.INFO, null, message, args, null);
	}

	public LogRecord infoT(String subloc, String message) {
		return write(Severity.INFO, subloc, message, null, null);
	}

	public LogRecord warningT(String message) {
		return write(Severity.WARNING, null, message, null, null);
	}

	public LogRecord warningT(String message, Object... args) {
		return write(Severity.WARNING, null, message, args, null);
	}

	public LogRecord warningT(String subloc, String message) {
		return write(Severity.WARNING, subloc, message, null, null);
	}

	public LogRecord errorT(String message) {
		return write(Severity.ERROR, null, message, null, null);
	}

	public LogRecord errorT(String message, Object... args) {
		return write(Severity.ERROR, null, message, args, null);
	}

	public LogRecord errorT(String subloc, String message) {
		return write(Severity.ERROR, subloc, message, null, null);
	}
}
