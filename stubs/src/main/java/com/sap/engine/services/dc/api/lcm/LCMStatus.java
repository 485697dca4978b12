/*
 * Stand-in for the host server's deploy controller client API: the life-cycle state of an
 * application. Not the real library.
 */
package com.sap.engine.services.dc.api.lcm;

public enum LCMStatus {
	STARTED, STARTING, STOPPED, STOPPING, UNKNOWN
}
