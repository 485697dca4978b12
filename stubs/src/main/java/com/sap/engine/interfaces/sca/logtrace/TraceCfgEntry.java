/*
 * Stand-in for the host application server's SCA message tracing API: one trace configuration,
 * which traces the calls of a user on an interface in one direction and connectivity until it
 * expires. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace;

public class TraceCfgEntry {
	private final String userName;
	private final CallEntry.Direction direction;
	private final String interfaceName;
	private final String namespace;
	private final String connectivityType;
	private final CallEntry.TraceLevel traceLevel;
	private final long timeout;

	TraceCfgEntry(String userName, CallEntry.Direction direction, String interfaceName, String namespace,
			String connectivityType, CallEntry.TraceLevel traceLevel, long timeout) {
		this.userName = userName;
		this.direction = direction;
		this.interfaceName = interfaceName;
		this.namespace = namespace;
		this.connectivityType = connectivityType;
		this.traceLevel = traceLevel;
		this.timeout = timeout;
	}

	public String getUserName() {
		return userName;
	}

	public CallEntry.Direction getDirection() {
		return direction;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getConnectivityType() {
		return connectivityType;
	}

	public CallEntry.TraceLevel getTraceLevel() {
		return traceLevel;
	}

	/** Expiration time in milliseconds since the epoch. */
	public long getTimeout() {
		return timeout;
	}

	/** An entry is identified by user, direction, interface, namespace and connectivity. */
	public boolean equals(Object o) {
		if (!(o instanceof TraceCfgEntry)) {
			return false;
		}
		TraceCfgEntry e = (TraceCfgEntry) o;
		return java.util.Objects.equals(userName, e.userName) && direction == e.direction
				&& java.util.Objects.equals(interfaceName, e.interfaceName)
				&& java.util.Objects.equals(namespace, e.namespace)
				&& java.util.Objects.equals(connectivityType, e.connectivityType);
	}

	public int hashCode() {
		return java.util.Objects.hash(userName, direction, interfaceName, namespace, connectivityType);
	}
}
