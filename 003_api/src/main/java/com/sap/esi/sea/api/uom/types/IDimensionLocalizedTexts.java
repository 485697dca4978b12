/*
 * Entity holding one language's description text for a dimension; of its values, only the
 * description has a setter.
 */
package com.sap.esi.sea.api.uom.types;

import com.sap.esi.sea.api.types.ISeaEntity;

public interface IDimensionLocalizedTexts extends ISeaEntity {

	public String getLang();

	public String getDescription();

	/**
	 * Set description
	 * 
	 * @param description
	 */
	public void setDescription(String description);

	public IDimension getDimension();
}
