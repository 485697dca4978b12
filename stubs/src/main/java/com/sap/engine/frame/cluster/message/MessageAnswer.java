/*
 * Stand-in for the host application server's cluster messaging: the answer to a message sent with
 * wait. Not the real library.
 */
package com.sap.engine.frame.cluster.message;

public class MessageAnswer {

	private final byte[] message;

	public MessageAnswer(byte[] message) {
		this.message = message;
	}
}
