/*
 * Stand-in for the host application server's web-services tools: renders an exception with its
 * causes. Not the real library.
 */
package com.sap.engine.services.webservices.tools;

public class ExceptionManager {
	/**
	 * The exception and each of its causes, one per line, outermost first.
	 */
	public static String getChainedErrors(Throwable throwable) {
		StringBuilder result = new StringBuilder();
		for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (result.length() > 0) {
				result.append("\r\nCaused by: ");
			}
			result.append(t);
		}
		return result.toString();
	}
}
