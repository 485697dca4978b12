package com.sap.esi.uddi.sr.api.types.cleanup;

/**
 * Search criteria for cleanup entries by name, namespace and physical system, paged by listHead
 * and maxRows. A null criterion places no restriction.
 */
public class CleanupInfoSearchAttributes {
	private String name;
	private String namespace;
	private String physicalSystem;
	private int listHead;
	private int maxRows;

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

	public String getPhysicalSystem() {
		return physicalSystem;
	}

	public void setPhysicalSystem(String physicalSystem) {
		this.physicalSystem = physicalSystem;
	}

	public int getListHead() {
		return listHead;
	}

	public void setListHead(int listHead) {
		this.listHead = listHead;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
