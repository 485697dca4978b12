/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): the settings of one operation of a web-service
 * destination: its name, namespace and property list. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.io.Serializable;

public class WSOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String operationName;
	private String operationNS;
	private Object propertyList;

	public WSOperation(String operationName) {
		this.operationName = operationName;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getOperationNS() {
		return operationNS;
	}

	public void setOperationNS(String operationNS) {
		this.operationNS = operationNS;
	}

	public Object getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Object propertyList) {
		this.propertyList = propertyList;
	}
}
