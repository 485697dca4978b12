package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.AbstractServiceReferencesUpdater;

import java.util.Set;

/**
 * Implementation of the {@link AbstractServiceReferencesUpdater} to be used
 * for references of SCA file. 
 */
public class ServiceReferencesUpdaterSCDL extends AbstractServiceReferencesUpdater {
	
	
	/**
	 * The set given to the constructor. It is handed out as is on every call.
	 */
	private Set<ServiceReferenceExt> srvRefs;

    
    /**
     * Constructor
     * @param srvRefs  service references to read
     * @param serviceGroupsRegistry Consumer groups registry implementation
     * @param appName application containing this references
     * @param thisAndRefAppNames names of this application and of the applications it refers to
     */
    public ServiceReferencesUpdaterSCDL(final Set<ServiceReferenceExt> srvRefs,
                                            final ConsumerGroupsRegistryImpl serviceGroupsRegistry,
                                            final String appName,
                                            final Set<String> thisAndRefAppNames) {
        super(serviceGroupsRegistry, appName, thisAndRefAppNames);
        this.srvRefs = srvRefs;
    }


	/**
	 * Supplies the constructor's set as the references to create; the base class decides what
	 * happens with them.
	 */
	@Override
	protected Set<ServiceReferenceExt> getSrvRefsForCreation(){
		return this.srvRefs; 
	}
}
