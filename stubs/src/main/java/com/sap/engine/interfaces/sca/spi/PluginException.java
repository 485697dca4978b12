/*
 * Stand-in for the host server's SCA container: a plug-in failed an event. Not the real library.
 */
package com.sap.engine.interfaces.sca.spi;

public class PluginException extends Exception {
	private static final long serialVersionUID = 1L;

	public PluginException(String message) {
		super(message);
	}

	public PluginException(Throwable cause) {
		super(cause);
	}
}
