/*
 * Describes one configuration entry as a flat set of strings (application name, local part and
 * namespace, component, reference, binding type, destination name, service reference id), a
 * numeric priority and a composite SAP_ITSAMSOAQName. Each of these has a plain getter and setter
 * with no checks, so any combination, nulls included, can be stored. Caption, Description and
 * ElementName are different: they have no setters and come only from the three-argument
 * constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAESBConfigurationObject {
	private String AppName = null;
	/**
	 * Starts at 0 when no priority is set; setPriority accepts any long, negative values included.
	 */
	private long Priority = 0;
	private String LocalPart = null;
	private String Namespace = null;
	private String Component = null;
	private String Reference = null;
	private String BindingType = null;
	private String DestinationName = null;
	private String ServiceReferenceId = null;
	/**
	 * Kept apart from LocalPart and Namespace; setting one through its setter does not change the
	 * others.
	 */
	private SAP_ITSAMSOAQName Composite;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAESBConfigurationObject() {

	}

	public SAP_ITSAMSOAESBConfigurationObject(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String AppName) {
		this.AppName = AppName;
	}

	public long getPriority() {
		return Priority;
	}

	public void setPriority(long Priority) {
		this.Priority = Priority;
	}

	public String getLocalPart() {
		return LocalPart;
	}

	public void setLocalPart(String LocalPart) {
		this.LocalPart = LocalPart;
	}

	public String getNamespace() {
		return Namespace;
	}

	public void setNamespace(String Namespace) {
		this.Namespace = Namespace;
	}

	public String getComponent() {
		return Component;
	}

	public void setComponent(String component) {
		Component = component;
	}

	public String getReference() {
		return Reference;
	}

	public void setReference(String Reference) {
		this.Reference = Reference;
	}

	public String getBindingType() {
		return BindingType;
	}

	public void setBindingType(String BindingType) {
		this.BindingType = BindingType;
	}

	public String getDestinationName() {
		return DestinationName;
	}

	public void setDestinationName(String DestinationName) {
		this.DestinationName = DestinationName;
	}

	public String getServiceReferenceId() {
		return ServiceReferenceId;
	}

	public void setServiceReferenceId(String ServiceReferenceId) {
		this.ServiceReferenceId = ServiceReferenceId;
	}

	public SAP_ITSAMSOAQName getComposite() {
		return Composite;
	}

	public void setComposite(SAP_ITSAMSOAQName composite) {
		Composite = composite;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}

	
	
	
	
}
