/*
 * Stand-in for the host application server's cluster monitor, for a cluster of one node: this
 * node and the access points of its group (named "j2ee", "http", ...), each a host and port the
 * stand-in host sets from its settings. Not the real library.
 */
package com.sap.engine.frame.cluster.monitor;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClusterMonitor {

	private final ClusterElement currentParticipant;

	private final Map<String, InetSocketAddress> accessPoints = new ConcurrentHashMap<String, InetSocketAddress>();

	public ClusterMonitor(ClusterElement currentParticipant) {
		this.currentParticipant = currentParticipant;
	}

	public ClusterElement getCurrentParticipant() {
		return currentParticipant;
	}

	/**
	 * The named access point of the group.
	 *
	 * @throws IllegalStateException if the group is not this node's or has no such access point
	 */
	public InetSocketAddress getAccessPoint(int groupId, String name) {
		InetSocketAddress address = accessPoints.get(name);
		if (groupId != currentParticipant.getGroupId() || address == null) {
			throw new IllegalStateException("No access point " + name + " for group " + groupId);
		}
		return address;
	}

	public void setAccessPoint(String name, InetSocketAddress address) {
		accessPoints.put(name, address);
	}
}
