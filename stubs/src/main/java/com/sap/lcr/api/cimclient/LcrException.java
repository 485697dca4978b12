/*
 * Stand-in for the host's system landscape (LCR) client API: the landscape data cannot be read.
 * Not the real library.
 */
package com.sap.lcr.api.cimclient;

public class LcrException extends Exception {

	private static final long serialVersionUID = 1L;

	public LcrException(String message) {
		super(message);
	}
}
