/*
 * Stand-in for the host application server's locking: the locking call itself failed. Not the
 * real library.
 */
package com.sap.engine.frame.core.locking;

public class TechnicalLockException extends Exception {

	private static final long serialVersionUID = 1L;

	public TechnicalLockException(String message) {
		super(message);
	}
}
