/*
 * Stand-in for the host application server's cluster messaging: the receiver of a service's
 * messages. Not the real library.
 */
package com.sap.engine.frame.cluster.message;

public interface MessageListener {

	void receive(int clusterId, int messageType, byte[] body, int offset, int length);

	MessageAnswer receiveWait(int clusterId, int messageType, byte[] body, int offset, int length);
}
