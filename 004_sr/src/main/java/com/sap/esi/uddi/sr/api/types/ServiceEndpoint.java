/*
 * Describes one WSDL binding reachable at a target address, tied to a service definition key and a
 * binding key. For equals and hashCode, identity comes only from the bindingTemplateKey URI.
 * Protocol and transport fall back to SOAP and HTTP UDDI identifiers when they are read while
 * unset. normalizeFields cleans the key, address, name, descriptions, binding WSDL and
 * classifications once. clone builds a deep copy through the setters and also normalizes the
 * copied descriptions.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.Logger;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.api.types.Description;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;

/** Holds the information regarding a wsdl binding identified by binding Q name (namespace, local-part)
 *  at a given address (URL).
 */
public class ServiceEndpoint implements INormalizable, Serializable, Cloneable {
    private static final Logger logger = Logger.getLogger(ServiceEndpoint.class.getName());

    static final long serialVersionUID = 4512166796700708121L;
    private ServiceDefinitionKey serviceDefinitionKey;
    private BindingKey bindingKey;
    private String endpointTargetAddress;
    private String endpointName;

    private Description[] description;
    private QName bindingQName; // {namespace}localpart
    private String bindingWSDL;

    /**
     * Written and read only through attach_wsdlBinding_uddi_portType_key_referred and
     * retrieve_wsdlBinding_uddi_portType_key_referred; clone does not set it on the copy.
     */
    private URI wsdlBinidng_uddi_portType_key_referred;

    private Classifications classifications;
    private URI bindingTemplateKey;

    /**
     * Unlike the other fields it is protected. Once it is true, normalizeFields does nothing, and
     * no setter clears it.
     */
    protected boolean isNormalized = false;


    private URI protocol;
    private URI transport;

    public boolean isNormalized() {
        return this.isNormalized;
    }

    public void normalizeFields() {
        if (this.isNormalized)
            return;

        if (this.serviceDefinitionKey != null)
            this.serviceDefinitionKey.normalizeFields();


        if (this.endpointTargetAddress != null)
            this.endpointTargetAddress = ServicesRegistryUtils.normalizeString(this.endpointTargetAddress);
        if (this.endpointName != null)
            this.endpointName = ServicesRegistryUtils.normalizeString(this.endpointName);

        // The null check sits in the loop condition, so a null array skips the loop; each element
        // must be non-null.
        for (int i = 0; this.description != null && i < this.description.length; i++) {
            this.description[i].normalizeFields();
        }

        if (this.bindingQName != null ) {
        }
        this.bindingWSDL = ServicesRegistryUtils.normalizeString(this.bindingWSDL);


        if (this.classifications != null)
            this.classifications.normalizeFields();


        isNormalized = true;
    }


    public URI getBindingTemplateKey() {
        return this.bindingTemplateKey;
    }

    public void setBindingTemplateKey(URI bindingGuidKey) {
        this.bindingTemplateKey = bindingGuidKey;
    }

    public void attach_wsdlBinding_uddi_portType_key_referred(URI wsdlBinidng_uddi_portType_key_referred) {
        this.wsdlBinidng_uddi_portType_key_referred = wsdlBinidng_uddi_portType_key_referred;
    }


    public URI retrieve_wsdlBinding_uddi_portType_key_referred() {
        return this.wsdlBinidng_uddi_portType_key_referred;
    }


    /**
     * Builds a fresh endpoint through the setters, and its isNormalized starts false. Keys and
     * classifications are cloned, the URIs and QName are rebuilt from their parts, and the strings
     * are copied.
     */
    public Object clone()
    {
        ServiceEndpoint new_se = new ServiceEndpoint();

        if (this.serviceDefinitionKey != null)
            new_se.setServiceDefinitionKey((ServiceDefinitionKey)this.serviceDefinitionKey.clone());

        if (this.bindingKey != null)
            new_se.setBindingKey((BindingKey)this.bindingKey.clone());

        // Rebuilt from namespace URI and local part; javax.xml.namespace.QName turns a null
        // namespace into the empty namespace and rejects a null local part with
        // IllegalArgumentException.
        if (this.getBindingQName() != null)
        {
            String ns = null;
            String name = null;
            if (this.getBindingQName().getNamespaceURI() != null)
                ns = new String (this.getBindingQName().getNamespaceURI());
            if (this.getBindingQName().getLocalPart() != null)
                name = new String (this.getBindingQName().getLocalPart());
            new_se.setBindingQName(ns, name);
        }

        // A key whose string is empty or only whitespace is not copied, so the copy's key stays
        // null and its equals returns false for everything but itself.
        if ((this.bindingTemplateKey != null) && (!this.bindingTemplateKey.toString().trim().equals("")))
        {
            try
            {
                new_se.setBindingTemplateKey(new URI (this.bindingTemplateKey.toString()));
            }
            catch (URISyntaxException uri)
            {
                throw new IllegalArgumentException(uri);
            }
        }

        if (this.getBindingWSDL() != null)
            new_se.setBindingWSDL(new String(this.getBindingWSDL()));

        if (this.classifications != null)
            new_se.setClassifications((Classifications)this.classifications.clone());

        // An empty description array is not copied, so the clone holds null rather than a
        // zero-length array.
        if ((this.description != null) && (this.description.length > 0))
        {
            Description[] descr = new Description[this.description.length];
            for (int i=0; i<this.description.length; i++)
            {
                descr[i] = (Description)this.description[i].clone();
            }
            new_se.setDescription(descr);
        }

        // The copied descriptions are normalized here while the clone itself stays unmarked, so a
        // later normalizeFields on the clone normalizes them again.
        for (int i = 0; new_se.description != null && i < new_se.description.length; i++) {
            new_se.description[i].normalizeFields();
        }

        if (this.endpointName != null)
            new_se.setEndpointName(new String(this.getEndpointName()));

        if (this.getEndpointTargetAddress() != null)
            new_se.setEndpointTargetAddress(new String(this.getEndpointTargetAddress()));

        // Only a protocol that is set gets copied; getProtocol would turn an empty URI into the
        // SOAP default, which the copy then keeps.
        if (this.protocol != null)
            new_se.setProtocol(getProtocol());

        if (this.transport != null)
            new_se.setTransport(getTransport());

        return new_se;
    }

    /**
     * Replaces a null or empty protocol with the SOAP identifier and stores it, so later reads and
     * toString see the default; if parsing fails, the error is logged and the field keeps its old
     * value.
     */
    public URI getProtocol() {
        if ((protocol == null) || (protocol.toString().equals(""))) {
            try {
                protocol = new URI("uddi:uddi.org:protocol:soap");
            } catch (URISyntaxException ue) {
                logger.error("getProtocol", ue, "SOA.sr.000001");
            }
        }
        return protocol;
    }

    public void setProtocol(URI protocol) {
        this.protocol = protocol;
    }

    /**
     * Same lazy default as getProtocol, using the HTTP transport identifier.
     */
    public URI getTransport() {
        if ((transport == null) || (transport.toString().equals(""))) {
            try {
                transport = new URI("uddi:uddi.org:transport:http");
            } catch (URISyntaxException ue) {
                logger.error("getTransport", ue, "SOA.sr.000002");
            }
        }
        return transport;
    }

    public void setTransport(URI transport) {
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

    public Description[] getDescription() {
        return description;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getEndpointTargetAddress() {
        return endpointTargetAddress;
    }

    public void setBindingQName(QName bindingQName) {
        this.bindingQName = bindingQName;
    }


    /**
     * Builds the QName from a namespace and a local part, under the same QName rules noted in
     * clone.
     */
    public void setBindingQName(String ns, String name) {
        this.bindingQName = new QName(ns, name);
    }

    public void setBindingWSDL(String bindingWSDL) {
        this.bindingWSDL = bindingWSDL;
    }

    public void setClassifications(Classifications classifications) {
        this.classifications = classifications;
    }

    public void setDescription(Description[] description) {
        this.description = description;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }


    public void setEndpointTargetAddress(String endpointTargetAddress) {
        this.endpointTargetAddress = endpointTargetAddress;
    }

    public ServiceDefinitionKey getServiceDefinitionKey() {
        return serviceDefinitionKey;
    }

    public void setServiceDefinitionKey(ServiceDefinitionKey serviceDefinitionKey) {
        this.serviceDefinitionKey = serviceDefinitionKey;
    }

    // creates a plain javax.xml.namespace.QName copy of the given name
    static QName transformQName(QName qName) {
        return new QName(qName.getNamespaceURI(), qName.getLocalPart());
    }

    /**
     * Reads the protocol and transport fields directly, so unset values print as null rather than
     * their lazy defaults.
     */
    public String toString() {
        return "ServiceEndpoint{" +
                "serviceDefinitionKey='" + serviceDefinitionKey + '\'' +
                ", BindingKey='" + this.getBindingKey()+'\''+
                ", EndpointTargetAddress='" + endpointTargetAddress + '\'' +
                ", endpointName='" + endpointName + '\'' +
                ", description=" + description +
                ", bindingQName=" + bindingQName +
                ", bindingWSDL='" + bindingWSDL + '\'' +
                ", classifications=" + classifications +
                ", protocol='" + protocol + '\'' +
                ", transport='" + transport + '\'' +
                '}';
    }



    /**
     * A null key gives hash 1, which fits equals: an endpoint with a null key is equal only to
     * itself.
     */
    public int hashCode() {
        if (this.bindingTemplateKey != null)
            return this.bindingTemplateKey.hashCode();
        return 1;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof ServiceEndpoint)) return false;
        ServiceEndpoint that = (ServiceEndpoint) o;
        // Both keys must be non-null, so two distinct endpoints with null keys and identical
        // addresses are not equal.
        if ((this.getBindingTemplateKey() !=null) && (that.getBindingTemplateKey()!= null))
        return (this.getBindingTemplateKey().equals(that.bindingTemplateKey));
        else return false;

    }

    public void setBindingKey(BindingKey bindingKey) {
        this.bindingKey = bindingKey;
    }

    public BindingKey getBindingKey() {
        return bindingKey;
    }
}
