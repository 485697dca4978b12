/*
 * One page of endpoint search results: the ServiceEndpointResult entries paired with a
 * ListDescription, both stored and returned by reference.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

public class ServiceEndpointList implements Serializable{
    private ServiceEndpointResult[] serviceEndpoint;
    private ListDescription listDescription;

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    public ServiceEndpointResult[] getServiceEndpoint() {
        return serviceEndpoint;
    }

    public void setServiceEndpoint(ServiceEndpointResult[] serviceEndpoint) {
        this.serviceEndpoint = serviceEndpoint;
    }


}
