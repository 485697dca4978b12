/*
 * Stand-in for the host application server's cluster framework: messaging between server nodes
 * and the monitor of the nodes. Not the real library.
 */
package com.sap.engine.frame.cluster;

import com.sap.engine.frame.cluster.message.MessageContext;
import com.sap.engine.frame.cluster.monitor.ClusterMonitor;

public class ClusterContext {

	private final MessageContext messageContext;

	private final ClusterMonitor clusterMonitor;

	public ClusterContext(MessageContext messageContext, ClusterMonitor clusterMonitor) {
		this.messageContext = messageContext;
		this.clusterMonitor = clusterMonitor;
	}

	public MessageContext getMessageContext() {
		return messageContext;
	}

	public ClusterMonitor getClusterMonitor() {
		return clusterMonitor;
	}
}
