/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * a trace location, named after a class or package. Not the real library.
 */
package com.sap.tc.logging;

import java.util.concurrent.ConcurrentHashMap;

public class Location extends LogController {
	private static final ConcurrentHashMap<String, Location> LOCATIONS = new ConcurrentHashMap<String, Location>();

	private String csnComponent;

	private Location(String name) {
		super(name);
	}

	public static Location getLocation(String name) {
		return LOCATIONS.computeIfAbsent(name, Location::new);
	}

	public static Location getLocation(Class<?> clazz) {
		return getLocation(clazz.getName());
	}

	public static Location getLocation(Object instance) {
		return getLocation(instance.getClass());
	}

	public void setCSNComponent(String csnComponent) {
		this.csnComponent = csnComponent;
	}

	public String getDCName() {
		return LoggingUtilities.getDcNameByClassLoader(getClass().getClassLoader());
	}

	public String getCSNComponent() {
		return csnComponent != null ? csnComponent : LoggingUtilities.getCsnComponentByDCName(getDCName());
	}

	public LogRecord traceThrowableT(int severity, String message, Throwable t) {
		return write(severity, null, message, null, t);
	}

	public LogRecord traceThrowableT(int severity, String message, Object[] args, Throwable t) {
		return write(severity, null, message, args, t);
	}

	public LogRecord traceThrowableT(int severity, String subloc, String message, Throwable t) {
		return write(severity, subloc, message, null, t);
	}

	public LogRecord traceThrowableT(int severity, String subloc, String message, Object[] args, Throwable t) {
		return write(severity, subloc, message, args, t);
	}

	public void entering() {
		write(Severity.PATH, null, "Entering method", null, null);
	}

	public void entering(String method) {
		write(Severity.PATH, method, "Entering method", null, null);
	}

	public void entering(String method, Object[] args) {
		StringBuilder text = new StringBuilder("Entering method with (");
		for (int i = 0; args != null && i < args.length; i++) {
			text.append(i > 0 ? ", " : "").append(args[i]);
		}
		write(Severity.PATH, method, text.append(')').toString(), null, null);
	}

	public void exiting() {
		write(Severity.PATH, null, "Exiting method", null, null);
	}

	public void exiting(Object result) {
		write(Severity.PATH, null, "Exiting method with " + result, null, null);
	}

	public void exiting(String method, Object result) {
		write(Severity.PATH, method, "Exiting method with " + result, null, null);
	}

	public void catching(Throwable t) {
		write(Severity.WARNING, null, "Catching " + t, null, t);
	}

	public void catching(String method, Throwable t) {
		write(Severity.WARNING, method, "Catching " + t, null, t);
	}

	public void throwing(Throwable t) {
		write(Severity.WARNING, null, "Throwing " + t, null, t);
	}

	public void throwing(String method, Throwable t) {
		write(Severity.WARNING, method, "Throwing " + t, null, t);
	}
}
