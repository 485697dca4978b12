/*
 * Stand-in for the host application server's JMX naming helper: builds the object name under which
 * a service registers an MBean, from the MBean's type and name, in the MBean server's default
 * domain. Not the real library.
 */
package com.sap.jmx;

import java.util.Hashtable;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ObjectNameFactory {
	public static ObjectName getObjectName(String j2eeType, String name) throws MalformedObjectNameException {
		Hashtable<String, String> keys = new Hashtable<String, String>();
		keys.put("j2eeType", j2eeType);
		keys.put("name", name);
		return new ObjectName("", keys);
	}
}
