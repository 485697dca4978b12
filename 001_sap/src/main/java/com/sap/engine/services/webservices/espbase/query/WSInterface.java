/*
 * Contract for a web service interface: its qualified name, its other names, the WSDLObject
 * holding its port type, and its endpoints. Only the local name can be set.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

import java.io.IOException;

import javax.xml.namespace.QName;

public interface WSInterface {

    WSDLObject getPortTypeWSDL();

    QName getName();

    String getServiceName();

    String getBusinessName();

    String getLocalName();

    void setLocalName(String localName);

    WSEndpoint[] getEndpoints() throws TechnicalException,IOException;

}
