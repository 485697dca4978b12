package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

/**
 * Contains information about available web service endpoint: endpoint URL, port name
 * and service name. The previous three objects are defined in the corresponding
 * WSDL binding document.
 */
public class WSEndpointImpl implements WSEndpoint {

    /**
     * Qualified name of the endpoint binding.
     */
    private QName bindingName;

    /**
     * url of wsdl binding
     */
    private String bindingWsdlUrl;

    /**
     * entity resolver assigned to the service
     */
    private EntityResolver metaDataResolver;

    /**
     * The wsdl, describing endpoint binding; created lazily.
     */
    private WSDLObject bindingWSDL;

    /**
     * Web service endpoint URL
     */
    private String endpointURL;

    /**
     * port name of the described endpoint binding.
     */
    private String portName;

    /**
     * qualified service name of the described endpoint binding
     */
    private QName serviceName;

    /**
     * portType/web service interface of that current end-point is a part.
     */
    private WSInterface wsInterface;

    /**
     * The binding WSDL URL is stored but not loaded here. The WSDLObject is built on first
     * getBindingWSDL call.
     */
    public WSEndpointImpl(QName bindingName, String endpointURL, String bindingWsdlUrl,
                          EntityResolver metaDataResolver,  String portName, QName serviceName,
                          WSInterface wsInterface ) {
        this.bindingName = bindingName;
        this.endpointURL = endpointURL;
        this.metaDataResolver = metaDataResolver;
        this.portName = portName;
        this.serviceName = serviceName;
        this.bindingWsdlUrl = bindingWsdlUrl;
        this.wsInterface = wsInterface;
    }

    public QName getBindingName() {
        return bindingName;
    }

    /**
     * Synchronized so concurrent callers share one WSDLObject. Creating it does not parse; parsing
     * waits until that object's own accessors need the definitions.
     */
    public synchronized WSDLObject getBindingWSDL() {
        if (bindingWSDL == null) {
            bindingWSDL = new WSDLObject(bindingWsdlUrl, metaDataResolver);
        }
        return bindingWSDL;
    }

    public String getEndpointURL() {
        return endpointURL;
    }

    public String getPortName() {
        return portName;
    }

    public QName getServiceName() {
        return serviceName;
    }

    /**
     * Returns the web service interface/portType this endpoint belongs to.
     *
     * @return the web service interface given at construction
     * @throws IOException
     */
    public WSInterface getWSInterface() throws IOException, TechnicalException {
        return wsInterface;
    }

    public String toString() {
        return "WSEndpointImpl{" +
                "bindingName=" + bindingName +
                ", bindingWsdlUrl='" + bindingWsdlUrl + '\'' +
                ", metaDataResolver=" + metaDataResolver +
                ", bindingWSDL=" + bindingWSDL +
                ", endpointURL='" + endpointURL + '\'' +
                ", portName='" + portName + '\'' +
                ", serviceName=" + serviceName +
                ", wsInterface=" + wsInterface +
                '}';
    }
}
