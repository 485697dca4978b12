/*
 * Stand-in for the host application server's web-services administration API: the UI metadata of
 * one property namespace (named UI properties with their values). Not the real library.
 */
package com.sap.engine.interfaces.webservices.admin.ui;

public class UIMetaData {
	private final String namespace;
	private final UIProperty[] properties;

	public UIMetaData(String namespace, UIProperty[] properties) {
		this.namespace = namespace;
		this.properties = properties == null ? new UIProperty[0] : properties;
	}

	public String getNamespace() {
		return namespace;
	}

	public UIProperty[] getProperties() {
		return properties;
	}
}
