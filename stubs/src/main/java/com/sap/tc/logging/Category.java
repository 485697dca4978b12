/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * a log category below a root such as /System/EnterpriseServices. Not the real library.
 */
package com.sap.tc.logging;

import java.util.concurrent.ConcurrentHashMap;

public class Category extends LogController {
	private static final ConcurrentHashMap<String, Category> CATEGORIES = new ConcurrentHashMap<String, Category>();

	public static final Category SYS_ENTERPRISE_SERVICES = getCategory("/System/EnterpriseServices");
	public static final Category SYS_CHANGES = getCategory("/System/Changes");

	private Category(String name) {
		super(name);
	}

	public static Category getCategory(String name) {
		return CATEGORIES.computeIfAbsent(name, Category::new);
	}

	public static Category getCategory(Category parent, String name) {
		String child = name.startsWith("/") ? name : "/" + name;
		return getCategory(parent.getName() + child);
	}

	public LogRecord logT(int severity, Location location, String message) {
		return write(severity, location == null ? null : location.getName(), message, null, null);
	}

	public LogRecord logT(int severity, Location location, String message, Object[] args) {
		return write(severity, location == null ? null : location.getName(), message, args, null);
	}

	public LogRecord infoT(Location location, String message) {
		return write(Severity.INFO, location == null ? null : location.getName(), message, null, null);
	}

	public LogRecord infoT(Location location, String message, Object[] args) {
		return write(Severity.INFO, location == null ? null : location.getName(), message, args, null);
	}

	public LogRecord warningT(Location location, String message) {
		return write(Severity.WARNING, location == null ? null : location.getName(), message, null, null);
	}

	public LogRecord warningT(Location location, String message, Object[] args) {
		return write(Severity.WARNING, location == null ? null : location.getName(), message, args, null);
	}

	public LogRecord errorT(Location location, String message) {
		return write(Severity.ERROR, location == null ? null : location.getName(), message, null, null);
	}
}
