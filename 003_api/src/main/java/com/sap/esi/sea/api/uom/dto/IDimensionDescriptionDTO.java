/*
 * Read-only pairing of a description text with its language code.
 */
package com.sap.esi.sea.api.uom.dto;

public interface IDimensionDescriptionDTO {

	public String getDescription();

	public String getLanguageCode();

}
