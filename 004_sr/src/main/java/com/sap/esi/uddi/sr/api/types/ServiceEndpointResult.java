/*
 * Extends a service endpoint with the QName and key of the service it belongs to, for use as a
 * result entry. clone copies the inherited endpoint fields one by one from the superclass clone
 * onto a fresh instance and adds the service name and a cloned service key. equals and hashCode
 * defer to the superclass, so the two added fields never affect equality or hashing.
 */
package com.sap.esi.uddi.sr.api.types;

import javax.xml.namespace.QName;

public class ServiceEndpointResult extends ServiceEndpoint {

	private static final long serialVersionUID = 213724039868854172L;

	private QName serviceName;
	private ServiceKey serviceKey;

	public ServiceKey getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(ServiceKey serviceKey) {
		this.serviceKey = serviceKey;
	}

	@Override
	public void normalizeFields() {
		if (this.isNormalized()) {
			return;
		}
		this.isNormalized = true;
	}

	@Override
	public Object clone() {
		// A fresh instance is filled field by field, with super.clone() as the source of values;
		// the QName is shared as is, while the service key gets its own copy when present.
		ServiceEndpointResult new_se = new ServiceEndpointResult();
		ServiceEndpoint se = (ServiceEndpoint) super.clone();
		new_se.setBindingQName(se.getBindingQName());
		new_se.setBindingKey(se.getBindingKey());
		new_se.setBindingWSDL(se.getBindingWSDL());
		new_se.setServiceDefinitionKey(se.getServiceDefinitionKey());
		new_se.setBindingTemplateKey(se.getBindingTemplateKey());
		new_se.setClassifications(se.getClassifications());
		new_se.setDescription(se.getDescription());
		new_se.setEndpointName(se.getEndpointName());
		new_se.setEndpointTargetAddress(se.getEndpointTargetAddress());
		new_se.setProtocol(se.getProtocol());
		new_se.setTransport(se.getTransport());
		new_se.setServiceName(this.serviceName);
		if (this.serviceKey != null)
			new_se.setServiceKey((ServiceKey) this.serviceKey.clone());
		return new_se;
	}

	public QName getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceNamespace, String serviceName) {
		this.serviceName = new QName(serviceNamespace, serviceName);
	}

	public void setServiceName(QName serviceName) {
		this.serviceName = serviceName;
	}

	@Override
	public String toString() {
		return super.toString() + ", ServiceName='" + this.serviceName + '\'';
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
