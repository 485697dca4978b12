/*
 * Stand-in for the host application server's timeout service: a listener called on its period.
 * Before each call the service asks check(); timeout() runs only if it answers true. Not the real
 * library.
 */
package com.sap.engine.services.timeout;

public interface TimeoutListener {

	void timeout();

	boolean check();
}
