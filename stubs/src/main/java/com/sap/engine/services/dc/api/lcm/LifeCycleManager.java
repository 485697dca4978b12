/*
 * Stand-in for the host server's deploy controller client API: starts applications and tells
 * their life-cycle state, kept in memory by "vendor/name". An application never started is
 * STOPPED. Not the real library.
 */
package com.sap.engine.services.dc.api.lcm;

import java.util.HashMap;
import java.util.Map;

public class LifeCycleManager {
	private final Map<String, LCMStatus> states = new HashMap<String, LCMStatus>();

	public synchronized LCMStatus getLCMStatus(String name, String vendor) {
		LCMStatus status = states.get(vendor + '/' + name);
		return status == null ? LCMStatus.STOPPED : status;
	}

	public synchronized void start(String name, String vendor) {
		states.put(vendor + '/' + name, LCMStatus.STARTED);
	}
}
