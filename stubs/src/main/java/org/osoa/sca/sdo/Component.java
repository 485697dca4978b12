/*
 * Stand-in for the SCA assembly model (SDO binding): a component of a composite, with its
 * implementation, services and references. Not the real library.
 */
package org.osoa.sca.sdo;

import java.util.List;

public interface Component {

	String getName();

	/** The implementation element, an SDO data object whose type names the implementation kind. */
	Object getImplementation();

	List<ComponentService> getService();

	List<ComponentReference> getReference();
}
