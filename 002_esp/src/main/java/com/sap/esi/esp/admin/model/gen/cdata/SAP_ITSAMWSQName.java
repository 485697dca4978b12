/*
 * A namespace and local name pair held as two mutable strings, both null until set.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSQName {
	private java.lang.String Namespace = null;
	private java.lang.String Name = null;

	public java.lang.String getNamespace() {
		return Namespace;
	}

	public void setNamespace(java.lang.String aNamespace) {
		Namespace = aNamespace;
	}

	public java.lang.String getName() {
		return Name;
	}

	public void setName(java.lang.String aName) {
		Name = aName;
	}
}
