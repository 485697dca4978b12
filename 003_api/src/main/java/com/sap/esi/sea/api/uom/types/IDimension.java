/*
 * Entity exposing a dimension's code, which is read-only through this interface.
 */
package com.sap.esi.sea.api.uom.types;

import com.sap.esi.sea.api.types.ISeaEntity;

public interface IDimension extends ISeaEntity {

	public String getCode();

}
