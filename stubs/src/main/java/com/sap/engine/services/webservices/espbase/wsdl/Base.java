/*
 * Stand-in for the host application server's web-services framework: the common node of the
 * WSDL object model, holding its child nodes in order. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.ArrayList;
import java.util.List;

public abstract class Base {
	private final List<Base> children = new ArrayList<Base>();

	public void appendChild(Base child) {
		children.add(child);
	}

	public void removeChild(Base child) {
		children.remove(child);
	}

	/**
	 * A snapshot of the children of the given type, so removing while walking it is safe.
	 */
	protected ObjectList getChildren(Class<? extends Base> type) {
		List<Base> result = new ArrayList<Base>();
		for (Base child : children) {
			if (type.isInstance(child)) {
				result.add(child);
			}
		}
		return new ObjectList(result);
	}
}
