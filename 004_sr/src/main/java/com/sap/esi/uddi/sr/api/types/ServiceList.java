package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 * Services found by one endpoint search with their list description. The array and the
 * description are both stored and returned by reference.
 */
public class ServiceList implements Serializable {
    static final long serialVersionUID = -3140563724908213397L;

    private Service[] service;
    private ListDescription listDescription;

    public Service[] getService() {
        return service;
    }

    public void setService(Service[] service) {
        this.service = service;
    }

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }
}
