/*
 * Stand-in for the host application server's SCA configuration: one generated connectivity
 * configuration (a destination of a service reference). Not the real library.
 */
package com.sap.engine.interfaces.sca.config;

import com.sap.engine.interfaces.sca.config.exception.ESBConfigurationException;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class ESBConfigurationObject implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * A remark on how the configuration was generated.
	 */
	public enum Warning {
		NONE, WSDL_WITHOUT_POLICY
	}

	private String destinationName;
	private String appName;
	private String serviceReferenceId;
	private String bindingType;
	private long priority;
	private QName composite;
	private String component;
	private String reference;
	private QName referenceInterface;
	private Warning warning = Warning.NONE;

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getServiceReferenceId() {
		return serviceReferenceId;
	}

	public void setServiceReferenceId(String serviceReferenceId) {
		this.serviceReferenceId = serviceReferenceId;
	}

	public String getBindingType() {
		return bindingType;
	}

	public void setBindingType(String bindingType) {
		this.bindingType = bindingType;
	}

	public long getPriority() {
		return priority;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public QName getComposite() {
		return composite;
	}

	public void setComposite(QName composite) {
		this.composite = composite;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public QName getReferenceInterface() {
		return referenceInterface;
	}

	public void setReferenceInterface(QName referenceInterface) {
		this.referenceInterface = referenceInterface;
	}

	public Warning getWarning() {
		return warning;
	}

	public void setWarning(Warning warning) {
		this.warning = warning;
	}

	/**
	 * A configuration is usable only with the destination it names, its application, its service
	 * reference and its binding type.
	 */
	public void check() throws ESBConfigurationException {
		if (destinationName == null || appName == null || serviceReferenceId == null || bindingType == null) {
			throw new ESBConfigurationException("Incomplete connectivity configuration: destination " + destinationName
					+ ", application " + appName + ", service reference " + serviceReferenceId + ", binding type "
					+ bindingType);
		}
	}

	/**
	 * A copy of the object with all its fields, of the same class.
	 */
	public ESBConfigurationObject cloneObject() {
		try {
			return (ESBConfigurationObject) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
