/*
 * Stand-in for the host application server's cluster messaging, for a cluster of one node: a
 * service has one listener; a message to this node's own id is delivered to that listener; a
 * message to all (-1) goes to the other nodes, of which there are none. A message to any other id
 * fails: no such node. Not the real library.
 */
package com.sap.engine.frame.cluster.message;

import com.sap.engine.frame.cluster.ClusterException;

public class MessageContext {

	public static final int ALL = -1;

	private final int ownClusterId;

	private MessageListener listener;

	public MessageContext(int ownClusterId) {
		this.ownClusterId = ownClusterId;
	}

	public synchronized void registerListener(MessageListener listener) throws ListenerAlreadyRegisteredException {
		if (this.listener != null) {
			throw new ListenerAlreadyRegisteredException("A message listener is already registered: " + this.listener);
		}
		this.listener = listener;
	}

	public synchronized void unregisterListener() {
		this.listener = null;
	}

	public void send(int clusterId, byte groupType, int messageType, byte[] body, int offset, int length) throws ClusterException {
		if (clusterId == ALL) {
			return;
		}
		MessageListener receiver = receiverOf(clusterId);
		receiver.receive(ownClusterId, messageType, body, offset, length);
	}

	private synchronized MessageListener receiverOf(int clusterId) throws ClusterException {
		if (clusterId != ownClusterId) {
			throw new ClusterException("No cluster node with id " + clusterId);
		}
		if (listener == null) {
			throw new ClusterException("No message listener registered on node " + clusterId);
		}
		return listener;
	}
}
