/*
 * Holds a namespace URI and a local part as a mutable bean, and both stay null until set. It has
 * no equals override, so two instances compare by identity.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.proxy.ctc;

public class QName {

    private String namespaceURI = null;
    private String localPart = null;


    @ctc
    public void setLocalPart(String localPart) {
        this.localPart = localPart;
    }

    @ctc
    public String getLocalPart() {
        return localPart;
    }

    @ctc
    public void setNamespaceURI(String namespaceURI) {
        this.namespaceURI = namespaceURI;
    }

    @ctc
    public String getNamespaceURI() {
        return namespaceURI;
    }
}
