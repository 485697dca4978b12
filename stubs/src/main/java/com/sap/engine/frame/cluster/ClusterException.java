/*
 * Stand-in for the host application server's cluster framework: a cluster call failed. Not the
 * real library.
 */
package com.sap.engine.frame.cluster;

public class ClusterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClusterException(String message) {
		super(message);
	}
}
