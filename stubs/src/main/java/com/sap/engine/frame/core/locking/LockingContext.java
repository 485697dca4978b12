/*
 * Stand-in for the host application server's locking: hands out the lockings of a server-internal
 * lock area. All lockings of the JVM share one lock table, as all of a server share its lock
 * server. Not the real library.
 */
package com.sap.engine.frame.core.locking;

public class LockingContext {

	public ServerInternalLocking createServerInternalLocking(String namespace, String description) throws TechnicalLockException {
		if (namespace == null || namespace.length() == 0) {
			throw new TechnicalLockException("A lock namespace is required");
		}
		return new ServerInternalLocking(namespace);
	}
}
