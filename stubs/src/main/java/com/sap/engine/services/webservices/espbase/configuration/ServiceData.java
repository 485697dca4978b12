/*
 * Stand-in for the host application server's web-services framework: the runtime data of a
 * service: its name, context root and endpoints. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class ServiceData extends PropertyHolder {
	private String name;
	private String namespace;
	private String contextRoot;
	private String domainId;
	private BindingData[] bindingData = new BindingData[0];

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getContextRoot() {
		return contextRoot;
	}

	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public BindingData[] getBindingData() {
		return bindingData;
	}

	public void setBindingData(BindingData[] bindingData) {
		this.bindingData = bindingData;
	}
}
