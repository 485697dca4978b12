/*
 * Holds one result list as a typed content array plus a ListDescription; both stay null until
 * their setters run, and getContent returns the stored array itself, not a copy.
 */
package com.sap.esi.uddi.sr.api.v12.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

/**
 * Generic result list holding its content in a typed array.
 */
public class TypedList12<E> {
    private ListDescription    listDescription;
    private E[]                content;

    public ListDescription getListDescr() {
        return listDescription;
    }

    public void setListDescr(ListDescription listDescr) {
        this.listDescription = listDescr;
    }

    public E[] getContent() {
        return content;
    }

    public void setContent(E[] content) {
        this.content = content;
    }

}
