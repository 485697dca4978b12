/*
 * Stand-in for the host application server's thread system: the context objects of a thread by
 * name. A new context holds the "security" object, whose session names the user the stand-in host
 * runs as. Not the real library.
 */
package com.sap.engine.frame.core.thread;

import com.sap.engine.interfaces.security.SecurityContextObject;

import java.util.HashMap;
import java.util.Map;

public class ThreadContext {

	public static final String SECURITY = "security";

	private final Map<String, Object> objects = new HashMap<String, Object>();

	ThreadContext() {
		objects.put(SECURITY, new SecurityContextObject());
	}

	/**
	 * The named context object, or null if the thread has none of that name.
	 */
	public Object getContextObject(String name) {
		return objects.get(name);
	}
}
