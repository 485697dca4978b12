/*
 * Carries the UDDI keys of a service endpoint (service definition key, binding key, binding
 * template key and service key) on top of the fields it inherits from ServiceEndpoint. The class
 * adds no checks, so each key is null until it is set.
 */
package com.sap.esi.esp.esregistry.types;

/**
 *
 * ESR Entity representing UDDI Service Endpoint for a service definition.
 *
 */
public class UddiServiceEndpoint extends ServiceEndpoint {

    private static final long serialVersionUID = -1285412465961305301L;
    private String serviceDefinitionUddiKey;
    private String bindingKey;
    private String bindingTemplateKey;
    private String serviceKey;

    public String getServiceDefinitionUddiKey() {
        return serviceDefinitionUddiKey;
    }

    public void setServiceDefinitionUddiKey(String serviceDefinitionUddiKey) {
        this.serviceDefinitionUddiKey = serviceDefinitionUddiKey;
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }


    public String getBindingTemplateKey() {
        return bindingTemplateKey;
    }

    public void setBindingTemplateKey(String bindingTemplateKey) {
        this.bindingTemplateKey = bindingTemplateKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }


    @Override
    public String toString() {
        // Each key is wrapped in single quotes, so a key that was never set prints as 'null'. The
        // parent's toString is appended directly after the closing brace with no separator, giving
        // text such as UddiServiceEndpoint{...}ServiceEndpoint....
        return "UddiServiceEndpoint{" +
            "serviceDefinitionUddiKey='" + serviceDefinitionUddiKey + '\'' +
            ", bindingKey='" + bindingKey + '\'' +
            ", bindingTemplateKey='" + bindingTemplateKey + '\'' +
            ", serviceKey='" + serviceKey + '\'' +
            '}' + super.toString();
    }
}
