package com.sap.esi.uddi.sr.api.v12.types;

import com.sap.esi.uddi.sr.api.types.ServiceEndpointResult;

/**
 * Extended service endpoint result. Allows to retrieve
 * an extended service definition related to a service endpoint.
 * 
 */
public class ServiceEndpoint12 extends ServiceEndpointResult {

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize, for
     * example across an RMI call.
     */
    private static final long serialVersionUID = 7110057621053694428L;

    /**
     * This is null until set, because neither constructor fills it.
     */
    private ServiceDefinition12 serviceDefinitionExtended;

    /**
     * @return the extended service definition
     */
    public ServiceDefinition12 getServiceDefinitionExtended() {
        return this.serviceDefinitionExtended;
    }

    /**
     * @param serviceDefinitionExtended
     *            the extended service definition to set
     */
    public void setServiceDefinitionExtended(
            ServiceDefinition12 serviceDefinitionExtended) {
        this.serviceDefinitionExtended = serviceDefinitionExtended;
    }
}
