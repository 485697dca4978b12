package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

import java.io.IOException;

import javax.xml.namespace.QName;

/**
 * Represents a set of information about an accessbile web service <code>Endpoint</code>.
 * This image could be used by 3-rd party web service client, indicating the
 * communication endpoint to be used during invocation (set client's endpoint address),
 * representing the service binding element.
 */

public interface WSEndpoint {

    /**
     * A reference to the implemented web service interface/PortType
     * @return
     */
    WSInterface getWSInterface() throws IOException,TechnicalException;

    /*
     * Representation of the web service description. See {@link com.sap.engine.services.webservices.espbase.query.WSDLObject} 
     */
    WSDLObject getBindingWSDL();

    /**
     * Indicates this service endpoint URL which can be taken as a URL of service provider end-point,
     * e.g. the place where this service is hosted.
     *
     * @return the address of the service provider.
     */
    String getEndpointURL();

    /*
     * The QName of the binding, the end-point of which is represented.
     */
    QName getBindingName();

    /**
     * The name of the port, where the endpoint is located
     * @return port name
     */
    String getPortName();

    /**
     * Service name, where the endpoint is located
     * @return
     */
    QName getServiceName();


}
