/*
 * Entity wrapping an ISO code string that can be both read and replaced.
 */
package com.sap.esi.sea.api.uom.types;

import com.sap.esi.sea.api.types.ISeaEntity;

public interface IIsoCode extends ISeaEntity {
	
	public String getCode();
	
	public void setCode(String isocode);

}
