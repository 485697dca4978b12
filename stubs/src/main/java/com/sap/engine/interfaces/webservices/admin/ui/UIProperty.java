/*
 * Stand-in for the host application server's web-services administration API: one UI property
 * (name and value) of a UI metadata entry. Not the real library.
 */
package com.sap.engine.interfaces.webservices.admin.ui;

public class UIProperty {
	private final String name;
	private final String value;

	public UIProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
