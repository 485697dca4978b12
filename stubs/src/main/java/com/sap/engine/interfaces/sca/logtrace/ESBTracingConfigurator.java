/*
 * Stand-in for the host application server's SCA message tracing configurator: keeps the trace
 * configurations in memory. Enabling an entry replaces one with the same identity, disabling
 * removes it, and expired entries are dropped on request. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ESBTracingConfigurator {
	private final Set<TraceCfgEntry> entries = new LinkedHashSet<TraceCfgEntry>();

	public TraceCfgEntry createTraceConfigEntry(String userName, CallEntry.Direction direction, String interfaceName,
			String namespace, String connectivityType, CallEntry.TraceLevel traceLevel, long timeout) {
		return new TraceCfgEntry(userName, direction, interfaceName, namespace, connectivityType, traceLevel, timeout);
	}

	public synchronized void enableLogging(Set<TraceCfgEntry> traceCfgEntries) {
		for (TraceCfgEntry entry : traceCfgEntries) {
			entries.remove(entry);
			entries.add(entry);
		}
	}

	public synchronized void disableLogging(Set<TraceCfgEntry> traceCfgEntries) {
		entries.removeAll(traceCfgEntries);
	}

	public synchronized Set<TraceCfgEntry> listTracingConfigurations() {
		return new HashSet<TraceCfgEntry>(entries);
	}

	/** Removes the entries whose expiration time has passed. */
	public synchronized void deleteOldTracingConfigurations() {
		long now = System.currentTimeMillis();
		for (Iterator<TraceCfgEntry> it = entries.iterator(); it.hasNext();) {
			if (it.next().getTimeout() < now) {
				it.remove();
			}
		}
	}
}
