package com.sap.esi.sea.api.uom.types;

import com.sap.esi.sea.api.types.ISeaEntity;

/**
 * Names and descriptions of one unit in one language. Language and unit have no setters; the three
 * texts can be changed.
 */
public interface IUnitOfMeasureLocalizedTexts extends ISeaEntity {

	public String getLang();

	public String getCommercialName();

	/**
	 * Sets Commercial Name
	 * 
	 * @param commercialName
	 */
	public void setCommercialName(String commercialName);

	public String getShortDescription();

	/**
	 * Sets short Description
	 * 
	 * @param shortDescription
	 */
	public void setShortDescription(String shortDescription);

	public String getLongDescription();

	/**
	 * Sets long description
	 * 
	 * @param longDescription
	 */
	public void setLongDescription(String longDescription);

	public IUnitOfMeasure getUnitOfMeasure();
}
