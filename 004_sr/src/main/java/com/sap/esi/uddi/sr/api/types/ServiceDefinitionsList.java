/*
 * One page of service-definition search results: the matching definition infos paired with a
 * ListDescription.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 * The search for service definition result is comprised of service definition
 * infos and the list description.
 */
public class ServiceDefinitionsList implements Serializable {
    static final long serialVersionUID = 4933085569410406925L;

    /**
     * Stored and returned as the same array reference, with no copy made.
     */
    private ServiceDefinitionInfo[] serviceDefinitionInfos;

    private ListDescription listDescription;

    public ServiceDefinitionInfo[] getServiceDefinitionInfos() {
        return serviceDefinitionInfos;
    }

    public void setServiceDefinitionInfos(ServiceDefinitionInfo[] serviceDefinitionInfos) {
        this.serviceDefinitionInfos = serviceDefinitionInfos;
    }

    public String toString() {
        return "ServiceDefinitionsList{" +
                "ServiceDefinitionInfos " + serviceDefinitionInfos + '\'' +
                "LstDescription=" + listDescription +
                '}';
    }

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

}
