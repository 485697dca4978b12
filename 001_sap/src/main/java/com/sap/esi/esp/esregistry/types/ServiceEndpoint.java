/*
 * Holds one endpoint of a service definition: the definition key, target address, service and
 * endpoint names, the binding QName, the WSDL location containing that binding, protocol,
 * transport, classifications and an optional referred URI. check() confirms the values that
 * getWSDL depends on. getWSDL then loads that WSDL, prunes it toward the binding and interface
 * this endpoint names, and adds a newly built service carrying the endpoint. Equality is driven by
 * the binding QName and is narrowed by the referred URI when both sides carry one. clone()
 * produces a deep copy.
 */
package com.sap.esi.esp.esregistry.types;

import com.sap.engine.services.webservices.espbase.wsdl.Binding;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.Endpoint;
import com.sap.engine.services.webservices.espbase.wsdl.Interface;
import com.sap.engine.services.webservices.espbase.wsdl.ObjectList;
import com.sap.engine.services.webservices.espbase.wsdl.Service;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.engine.services.webservices.tools.WSDLDownloadResolver;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;

import java.io.Serializable;
import java.net.URI;

import javax.xml.namespace.QName;

public class ServiceEndpoint implements Serializable, Cloneable {

    private static final long serialVersionUID = 4512166796700708121L;

    private ServiceDefinitionKey serviceDefinitionKey;
    private String EndpointTargetAddress;
    private QName serviceName;
    private String endpointName;
    private QName bindingQName;
    private String bindingWSDL;

    /**
     * Set and read through the attach_ and retrieve_ methods rather than a getter and setter.
     * clone and toString leave it out, and equals uses it only when both sides have one.
     */
    private URI wsdlBinidng_uddi_portType_key_referred;

    public void attach_wsdlBinding_uddi_portType_key_referred(URI wsdlBinidng_uddi_portType_key_referred) {
        this.wsdlBinidng_uddi_portType_key_referred = wsdlBinidng_uddi_portType_key_referred;
    }

    public URI retrieve_wsdlBinding_uddi_portType_key_referred() {
        return wsdlBinidng_uddi_portType_key_referred;
    }

    private Classifications classifications;

    private String protocol;

    private String transport;

    /**
     * Strings are copied into new objects and the classifications and key are cloned, while the
     * QNames are shared. The referred URI is not carried over, so a clone compares to others by
     * binding QName alone, and the cloned key lacks its UDDI key.
     */
    public Object clone() {
        ServiceEndpoint new_se = new ServiceEndpoint();
        new_se.setBindingQName(this.getBindingQName());

        if (this.getBindingWSDL() != null) {
            new_se.setBindingWSDL(new String(this.getBindingWSDL()));
        }

        if (classifications != null) {
            new_se.setClassifications((Classifications) classifications.clone());
        }

        if (endpointName != null) {
            new_se.setEndpointName(new String(this.getEndpointName()));
        }

        if (this.getEndpointTargetAddress() != null) {
            new_se.setEndpointTargetAddress(new String(this.getEndpointTargetAddress()));
        }

        if (protocol != null) {
            new_se.setProtocol(new String(this.getProtocol()));
        }

        if (serviceDefinitionKey != null) {
            new_se.setServiceDefinitionKey((ServiceDefinitionKey) this.serviceDefinitionKey.clone());
        }

        if (serviceName != null) {
            new_se.setServiceName(this.serviceName);
        }

        if (this.getTransport() != null) {
            new_se.setTransport(new String(this.getTransport()));
        }

        return new_se;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public QName getBindingQName() {
        return bindingQName;
    }

    public String getBindingWSDL() {
        return bindingWSDL;
    }

    public Classifications getClassifications() {
        return classifications;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getEndpointTargetAddress() {
        return EndpointTargetAddress;
    }

    public void setBindingQName(QName bindingQName) {
        this.bindingQName = bindingQName;
    }

    public void setBindingWSDL(String bindingWSDL) {
        this.bindingWSDL = bindingWSDL;
    }

    public void setClassifications(Classifications classifications) {
        this.classifications = classifications;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }

    public void setEndpointTargetAddress(String endpointTargetAddress) {
        EndpointTargetAddress = endpointTargetAddress;
    }

    public ServiceDefinitionKey getServiceDefinitionKey() {
        return serviceDefinitionKey;
    }

    public void setServiceDefinitionKey(ServiceDefinitionKey serviceDefinitionKey) {
        this.serviceDefinitionKey = serviceDefinitionKey;
    }

    public QName getServiceName() {
        return serviceName;
    }

    public void setServiceName(QName serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Expects check() to have passed, because the key is dereferenced for its name and bindingWSDL
     * is the location the loader reads. A resolver is installed on the loader only when one is
     * given.
     */
    public Definitions getWSDL(final WSDLDownloadResolver resolver) throws WSDLException {
        final WSDLLoader wsdlLoader = new WSDLLoader();

        if (resolver != null) {
            wsdlLoader.setWSDLResolver(resolver);
        }

        final Definitions defs = wsdlLoader.load(bindingWSDL);

        final QName bindingQName = getBindingQName();

        // Each service the loop reaches is removed, because the service returned at the end is
        // built from this object's own names rather than taken from the WSDL.
        final ObjectList services = defs.getServices();
        for (int i = 0; i < services.getLength(); i++) {
            final Service service = (Service) services.item(i);
            defs.removeChild(service);
        }

        // Bindings whose QName differs from this endpoint's binding QName are removed, which
        // narrows the document to the binding this endpoint uses.
        final ObjectList bindings = defs.getBindings();
        for (int i = 0; i < bindings.getLength(); i++) {
            final Binding binding = (Binding) bindings.item(i);
            final QName bindingName = binding.getName();
            if (!bindingName.equals(bindingQName)) {
                defs.removeChild(binding);
            }
        }

        // Interfaces whose QName differs from the service definition key's name are removed, so
        // the key's name selects the interface that is kept.
        final ObjectList interfaces = defs.getInterfaces();
        final QName intfQName = getServiceDefinitionKey().getName();
        for (int i = 0; i < interfaces.getLength(); i++) {
            final Interface intf = (Interface) interfaces.item(i);
            final QName intfName = intf.getName();
            if (!intfName.equals(intfQName)) {
                defs.removeChild(intf);
            }
        }

        // Checked after the pruning, so a binding QName that is absent from the WSDL surfaces here
        // as a WSDLException naming both the binding and the WSDL location.
        final Binding binding = defs.getBinding(bindingQName);
        if (binding == null) {
            throw new WSDLException("Binding " + bindingQName + " not available in WSDL " + bindingWSDL);
        }

        // The endpoint refers to the binding by QName and carries the target address in its url
        // property, so the returned document points at this endpoint's address.
        final Endpoint endpoint = new Endpoint();
        endpoint.setBinding(bindingQName);
        endpoint.setName(getEndpointName());
        endpoint.setProperty("url", getEndpointTargetAddress());

        // serviceName is not among the values that check() requires, so a missing one reaches this
        // constructor unchecked.
        final Service service = new Service(getServiceName());
        service.appendChild(endpoint);

        defs.appendChild(service);

        return defs;
    }

    /**
     * Requires the key with its SLD id and name, plus the target address, endpoint name, binding
     * QName and binding WSDL. The service name, protocol, transport and classifications may stay
     * null.
     */
    public void check() throws SRTechnicalException {
        if (serviceDefinitionKey == null || serviceDefinitionKey.getPhysicalSystemSldID() == null ||
                serviceDefinitionKey.getName() == null || EndpointTargetAddress == null || endpointName == null || bindingQName == null ||
                bindingWSDL == null) {
            throw new SRTechnicalException("Invalid settings: " + this.toString());
        }
    }

    public String toString() {
        return "ServiceEndpoint{" +
                "serviceDefinitionKey='" + serviceDefinitionKey + '\'' +
                ", EndpointTargetAddress='" + EndpointTargetAddress + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", endpointName='" + endpointName + '\'' +
                ", bindingQName=" + bindingQName +
                ", bindingWSDL='" + bindingWSDL + '\'' +
                ", classifications=" + classifications +
                ", protocol='" + protocol + '\'' +
                ", transport='" + transport + '\'' +
                '}';
    }

    /**
     * Hashes the binding name only, because equals may ignore the referred URI.
     */
    public int hashCode() {
        return bindingQName == null ? 0 : bindingQName.hashCode();
    }

    /**
     * When both sides carry a referred URI, both the binding QNames and the URIs must match, so
     * two endpoints on binding B with URIs U1 and U2 differ. If either side lacks a URI, only the
     * binding QNames are compared. No other field takes part.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceEndpoint)) return false;

        ServiceEndpoint se1 = (ServiceEndpoint) o;

        QName bindingQName = se1.getBindingQName();

        URI uddi_pportType_key_reffred = se1.retrieve_wsdlBinding_uddi_portType_key_referred();

        if (uddi_pportType_key_reffred != null && this.wsdlBinidng_uddi_portType_key_referred != null) {
            return (this.bindingQName == null ? bindingQName == null : this.bindingQName.equals(bindingQName)) &&
                    this.wsdlBinidng_uddi_portType_key_referred.equals(uddi_pportType_key_reffred);
        }
        return this.bindingQName == null ? bindingQName == null : this.bindingQName.equals(bindingQName);
    }
}
