/*
 * Ties a service definition key to a WSDL URL and optional classifications. check() validates the
 * required values before use. Equality and hashing rest on the key alone, so two definitions with
 * the same key but different WSDL URLs or classifications count as the same.
 */
package com.sap.esi.esp.esregistry.types;

import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;

import java.io.Serializable;

/**
 * Model class for a service definition.
 */
public class ServiceDefinition implements Serializable {

    private static final long serialVersionUID = 7288392885446988664L;
    private ServiceDefinitionKey serviceDefinitionKey;
    private String wsdlURL;
    private Classifications classifications;

    public ServiceDefinitionKey getServiceDefinitionKey() {
        return serviceDefinitionKey;
    }

    public void setServiceDefinitionKey(ServiceDefinitionKey serviceDefinitionKey) {
        this.serviceDefinitionKey = serviceDefinitionKey;
    }

    public Classifications getClassifications() {
        return classifications;
    }

    public String getWsdlURL() {
        return wsdlURL;
    }

    public void setClassifications(Classifications classifications) {
        this.classifications = classifications;
    }

    public void setWsdlURL(String wsdlURL) {
        this.wsdlURL = wsdlURL;
    }

    /**
     * Requires the key, the key's physical system SLD id, the key's name and the WSDL URL to be
     * non-null; classifications are optional. The exception text embeds toString, so the failing
     * values are visible.
     */
    public void check() throws SRTechnicalException {
        if (serviceDefinitionKey == null || serviceDefinitionKey.getPhysicalSystemSldID() == null ||
                serviceDefinitionKey.getName() == null || wsdlURL == null) {
            throw new SRTechnicalException("Provided serviceDefinition element is not valid. The following values MUST NOT be null: " + this.toString());
        }
    }

    public String toString() {
        return "ServiceDefinition{" +
                "serviceDefinitionKey=" + serviceDefinitionKey +
                ", wsdlURL='" + wsdlURL + '\'' +
                ", classifications=" + classifications +
                '}';
    }

    /**
     * instanceof lets subclass instances compare equal. When this key is null, the result is true
     * only when the other key is null too.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDefinition)) return false;

        ServiceDefinition that = (ServiceDefinition) o;

        if (serviceDefinitionKey != null) {
            return serviceDefinitionKey.equals(that.serviceDefinitionKey);
        }
        else return !(that.serviceDefinitionKey != null);

    }

    public int hashCode() {
        if (serviceDefinitionKey == null) return 0;
        return serviceDefinitionKey.hashCode();
    }
}
