/*
 * Serializable, mutable holder for a unit's ISO code, its SI unit code, and its short and long
 * descriptions, each with a plain getter and setter pair.
 */
package com.sap.esi.sea.api.uom.types;

import java.io.Serializable;

/**
 * <p>
 * Represents Unit of measure description object
 * </p>
 * 
 */

public interface IUnitDescriptionDTO extends Serializable {
	
	public void setIsoCode(String isocode);
	
	public String getIsoCode();
	
	public void setSiUnitCode(String siUnitCode);
	
	public String getSiUnitCode();
	
	public void setShortDescription(String shortDescription);
	
	public String getShortDescription();
	
	public void setLongDescription(String longDescription);
	
	public String getLongDescription();

}
