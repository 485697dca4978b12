/*
 * Stand-in for the SCA assembly model (SDO binding): a binding of a service or reference; its
 * SDO type names the binding kind. Not the real library.
 */
package org.osoa.sca.sdo;

public interface Binding {

	String getName();
}
