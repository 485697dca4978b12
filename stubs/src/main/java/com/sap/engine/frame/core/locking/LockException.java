/*
 * Stand-in for the host application server's locking: the lock is held by another owner. Not the
 * real library.
 */
package com.sap.engine.frame.core.locking;

public class LockException extends Exception {

	private static final long serialVersionUID = 1L;

	public LockException(String message) {
		super(message);
	}
}
