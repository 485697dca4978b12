/*
 * Serializable bean of nine independent String properties, each reached only through a plain
 * getter and setter with no validation or conversion.
 */
package com.sap.esi.uddi.sr.kss.api.types;

import java.io.Serializable;

/**
 * 
 * This class stores attributes information.
 * 
 */
public class AttributesInfo implements Serializable {

	/**
	 * The explicit id lets serialized instances stay readable while the class changes compatibly;
	 * changing this value makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 6227589814670703220L;

	/**
	 * All fields start as null and nothing links them, so callers must set related keys and names
	 * consistently themselves.
	 */
	private String uddiKey;
	private String uddiType;
	private String srType;
	private String name;
	private String namespace;
	private String serviceDefinitionUddiKey;
	private String serviceDefinitionName;
	private String serviceEndPointUddiKey;
	private String url;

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

	public String getServiceDefinitionName() {
		return serviceDefinitionName;
	}

	public void setServiceDefinitionName(String serviceDefinitionName) {
		this.serviceDefinitionName = serviceDefinitionName;
	}

	public String getServiceDefinitionUddiKey() {
		return serviceDefinitionUddiKey;
	}

	public void setServiceDefinitionUddiKey(String serviceDefinitionUddiKey) {
		this.serviceDefinitionUddiKey = serviceDefinitionUddiKey;
	}

	public String getServiceEndPointUddiKey() {
		return serviceEndPointUddiKey;
	}

	public void setServiceEndPointUddiKey(String serviceEndPointUddiKey) {
		this.serviceEndPointUddiKey = serviceEndPointUddiKey;
	}

	public String getSrType() {
		return srType;
	}

	public void setSrType(String srType) {
		this.srType = srType;
	}

	public String getUddiKey() {
		return uddiKey;
	}

	public void setUddiKey(String uddiKey) {
		this.uddiKey = uddiKey;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The value is stored exactly as given; no parsing or format check happens here.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUddiType() {
		return uddiType;
	}

	public void setUddiType(String uddiType) {
		this.uddiType = uddiType;
	}

}
