package com.sap.esi.esp.admin.model.smart;

/**
 * Qualified name as namespace and local name; both are null until set.
 */
public class SAP_ITSAMSOAQName {
	private String Namespace = null;
	private String Name = null;

	public SAP_ITSAMSOAQName() {
	}

	public String getNamespace() {
		return Namespace;
	}

	public void setNamespace(String namespace) {
		Namespace = namespace;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
