/*
 * Stand-in for the host application server's system monitor: one service and its properties.
 * Not the real library.
 */
package com.sap.engine.frame.container.monitor;

import java.util.Properties;

public class ServiceMonitor {

	private final Properties properties = new Properties();

	/**
	 * The property's value, or null if the service has no such property.
	 */
	public String getProperty(String propertyName) {
		return properties.getProperty(propertyName);
	}

	public void setProperty(String propertyName, String value) {
		properties.setProperty(propertyName, value);
	}
}
