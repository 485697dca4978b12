/*
 * Stand-in for the host application server's cluster messaging: a service registered a second
 * message listener. Not the real library.
 */
package com.sap.engine.frame.cluster.message;

import com.sap.engine.frame.cluster.ClusterException;

public class ListenerAlreadyRegisteredException extends ClusterException {

	private static final long serialVersionUID = 1L;

	public ListenerAlreadyRegisteredException(String message) {
		super(message);
	}
}
