/*
 * Stand-in for the host application server's service framework: the core services a service uses
 * (configuration store, locking, thread system). Not the real library.
 */
package com.sap.engine.frame.core;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.locking.LockingContext;
import com.sap.engine.frame.core.thread.ThreadSystem;

public class CoreContext {

	private final ConfigurationHandlerFactory configurationHandlerFactory;

	private final LockingContext lockingContext;

	private final ThreadSystem threadSystem;

	public CoreContext(ConfigurationHandlerFactory configurationHandlerFactory, LockingContext lockingContext,
			ThreadSystem threadSystem) {
		this.configurationHandlerFactory = configurationHandlerFactory;
		this.lockingContext = lockingContext;
		this.threadSystem = threadSystem;
	}

	public ConfigurationHandlerFactory getConfigurationHandlerFactory() {
		return configurationHandlerFactory;
	}

	public LockingContext getLockingContext() {
		return lockingContext;
	}

	public ThreadSystem getThreadSystem() {
		return threadSystem;
	}
}
