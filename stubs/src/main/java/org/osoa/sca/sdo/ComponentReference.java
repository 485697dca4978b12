/*
 * Stand-in for the SCA assembly model (SDO binding): a reference of a component to a service,
 * with its interface and bindings. Not the real library.
 */
package org.osoa.sca.sdo;

import java.util.List;

public interface ComponentReference {

	String getName();

	/** The interface element, an SDO data object whose type names the interface kind. */
	Object getInterface();

	List<Binding> getBinding();
}
