/*
 * Stand-in for the host application server's web-services framework: the design-time
 * configuration of a port type and its operations. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceData extends PropertyHolder {
	private String name;
	private String namespace;
	private OperationData[] operation = new OperationData[0];
	private Description[] description = new Description[0];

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

	public OperationData[] getOperation() {
		return operation;
	}

	public void setOperation(OperationData[] operation) {
		this.operation = operation;
	}

	/**
	 * Null when no operation has that name.
	 */
	public OperationData getOperationData(String name) {
		for (OperationData op : operation) {
			if (op.getName().equals(name)) {
				return op;
			}
		}
		return null;
	}

	public Description[] getDescription() {
		return description;
	}

	public void setDescription(Description[] description) {
		this.description = description;
	}
}
