/*
 * Stand-in for the host server's deploy controller client API: the factory of clients. All
 * clients share one in-memory deploy controller (the repository of deployed components and the
 * life cycle of applications). Not the real library.
 */
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.lcm.LifeCycleManager;

public class ClientFactory {
	private static final ClientFactory INSTANCE = new ClientFactory();

	private final LifeCycleManager lifeCycleManager = new LifeCycleManager();
	private final RepositoryExplorer repositoryExplorer = new RepositoryExplorer();

	public static ClientFactory getInstance() {
		return INSTANCE;
	}

	public Client createClient() throws AuthenticationException, ConnectionException {
		return new Client(lifeCycleManager, repositoryExplorer);
	}
}
