/*
 * Stand-in for the host application server's web-services framework: a read-only list of WSDL
 * model objects. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.List;

public class ObjectList {
	private final List<? extends Base> items;

	public ObjectList(List<? extends Base> items) {
		this.items = items;
	}

	public int getLength() {
		return items.size();
	}

	public Base item(int index) {
		return items.get(index);
	}
}
