/*
 * Read-only view of a unit's external format, its short and long descriptions, and a language
 * code.
 */
package com.sap.esi.sea.api.uom.dto;

public interface IUomDescriptionDTO {

	public String getExternalFormat();

	public String getUomShortDescription();

	public String getUomLongDesctiption();

	public String getLanaguageCode();

}
