/*
 * Stand-in for the host application server's cluster monitor: one node of the cluster. Not the
 * real library.
 */
package com.sap.engine.frame.cluster.monitor;

import java.net.InetAddress;

public class ClusterElement {

	private final int clusterId;

	private final int groupId;

	private final InetAddress address;

	private final String stateString;

	public ClusterElement(int clusterId, int groupId, InetAddress address, String stateString) {
		this.clusterId = clusterId;
		this.groupId = groupId;
		this.address = address;
		this.stateString = stateString;
	}

	public int getClusterId() {
		return clusterId;
	}

	public int getGroupId() {
		return groupId;
	}

	public InetAddress getAddress() {
		return address;
	}

	public String getStateString() {
		return stateString;
	}
}
