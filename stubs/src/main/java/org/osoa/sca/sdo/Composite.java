/*
 * Stand-in for the SCA assembly model (SDO binding): a composite with its components. The model
 * objects the SCA container hands over are SDO data objects as well (commonj.sdo.DataObject), through
 * which the project reads the extension elements. Not the real library.
 */
package org.osoa.sca.sdo;

import java.util.List;

public interface Composite {

	List<Component> getComponent();
}
