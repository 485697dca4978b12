/*
 * Read-only bundle of a unit description, an ISO code and that code's description.
 */
package com.sap.esi.sea.api.uom.dto;

public interface IUomMetadataDTO {

	public IUomDescriptionDTO getUomDescription();

	public String getIsoCode();

	public IISODescriptionDTO getISODescption();
}
