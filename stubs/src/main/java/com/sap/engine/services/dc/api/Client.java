/*
 * Stand-in for the host server's deploy controller client API: a connection to the deploy
 * controller. Not the real library.
 */
package com.sap.engine.services.dc.api;

import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.lcm.LifeCycleManager;

public class Client {
	private final LifeCycleManager lifeCycleManager;
	private final ComponentManager componentManager;

	Client(LifeCycleManager lifeCycleManager, RepositoryExplorer repositoryExplorer) {
		this.lifeCycleManager = lifeCycleManager;
		this.componentManager = new ComponentManager(repositoryExplorer);
	}

	public LifeCycleManager getLifeCycleManager() {
		return lifeCycleManager;
	}

	public ComponentManager getComponentManager() {
		return componentManager;
	}

	/**
	 * Gives access to the repository of deployed components.
	 */
	public static class ComponentManager {
		private final RepositoryExplorerFactory repositoryExplorerFactory;

		ComponentManager(RepositoryExplorer repositoryExplorer) {
			this.repositoryExplorerFactory = new RepositoryExplorerFactory(repositoryExplorer);
		}

		public RepositoryExplorerFactory getRepositoryExplorerFactory() {
			return repositoryExplorerFactory;
		}
	}

	public static class RepositoryExplorerFactory {
		private final RepositoryExplorer repositoryExplorer;

		RepositoryExplorerFactory(RepositoryExplorer repositoryExplorer) {
			this.repositoryExplorer = repositoryExplorer;
		}

		public RepositoryExplorer createRepositoryExplorer()
				throws com.sap.engine.services.dc.api.explorer.RepositoryExplorerException {
			return repositoryExplorer;
		}
	}
}
