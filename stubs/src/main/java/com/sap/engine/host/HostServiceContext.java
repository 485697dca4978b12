/*
 * Stand-in host: the context it hands the service it starts. Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.cluster.ClusterContext;
import com.sap.engine.frame.container.ContainerContext;
import com.sap.engine.frame.core.CoreContext;
import com.sap.engine.frame.state.ServiceState;

class HostServiceContext implements ApplicationServiceContext {

	private final ContainerContext containerContext;

	private final CoreContext coreContext;

	private final ClusterContext clusterContext;

	private final ServiceState serviceState;

	HostServiceContext(ContainerContext containerContext, CoreContext coreContext, ClusterContext clusterContext,
			ServiceState serviceState) {
		this.containerContext = containerContext;
		this.coreContext = coreContext;
		this.clusterContext = clusterContext;
		this.serviceState = serviceState;
	}

	public ContainerContext getContainerContext() {
		return containerContext;
	}

	public CoreContext getCoreContext() {
		return coreContext;
	}

	public ClusterContext getClusterContext() {
		return clusterContext;
	}

	public ServiceState getServiceState() {
		return serviceState;
	}
}
