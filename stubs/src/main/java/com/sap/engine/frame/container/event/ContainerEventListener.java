/*
 * Stand-in for the host application server's service framework: the callbacks a service receives
 * about the container and the services and interfaces it registered for. Not the real library.
 */
package com.sap.engine.frame.container.event;

import java.util.Properties;

public interface ContainerEventListener {

	void containerStarted();

	void beginContainerStop();

	void serviceStarted(String serviceName, Object serviceInterface);

	void serviceNotStarted(String serviceName);

	void beginServiceStop(String serviceName);

	void serviceStopped(String serviceName);

	void interfaceAvailable(String interfaceName, Object interfaceObj);

	void interfaceNotAvailable(String interfaceName);

	void markForShutdown(long timeout);

	boolean setServiceProperty(String propertyName, String propertyValue);

	boolean setServiceProperties(Properties properties);
}
