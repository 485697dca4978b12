/*
 * Stand-in for the host's local services registry facade (com.sap.esi.uddi.sr.local.facade): hands
 * out the one in-memory local services registry of the process, as ServicesRegistry and as
 * ConsumerGroupManager over the same store (see LocalServicesRegistry). Not the real library.
 */
package com.sap.esi.uddi.sr.local.facade;

import com.sap.esi.uddi.sr.api.ConsumerGroupManager;
import com.sap.esi.uddi.sr.api.ServicesRegistry;

public final class LocalPersistencyFacade {

	private static final LocalServicesRegistry REGISTRY = new LocalServicesRegistry();

	private LocalPersistencyFacade() {
	}

	public static ServicesRegistry getLocalServicesRegistry() {
		return REGISTRY;
	}

	public static ConsumerGroupManager getLocalConsumerGroupManager() {
		return REGISTRY;
	}
}
