/*
 * Stand-in for the host application server's service framework: what the server hands a service
 * (its registry, core services, cluster and own state). Not the real library.
 */
package com.sap.engine.frame;

import com.sap.engine.frame.cluster.ClusterContext;
import com.sap.engine.frame.container.ContainerContext;
import com.sap.engine.frame.core.CoreContext;
import com.sap.engine.frame.state.ServiceState;

public interface ServiceContext {

	ContainerContext getContainerContext();

	CoreContext getCoreContext();

	ClusterContext getClusterContext();

	ServiceState getServiceState();
}
