/*
 * Pairs the qualified name of a WSDL service with one of its ports; WSDLObject.getPorts creates
 * one per port, so a service with three ports yields three instances.
 */
package com.sap.engine.services.webservices.espbase.query;

import javax.xml.namespace.QName;

public class WSDLPortName {

    private QName service;
    private QName port;


    public WSDLPortName(QName service, QName port) {
        this.service = service;
        this.port = port;
    }

    public QName getPort() {
        return port;
    }

    public QName getService() {
        return service;
    }

    public String toString() {
        return "WSDLPortName{" +
                "service=" + service +
                ", port=" + port +
                '}';
    }
}
