package com.sap.esi.sea.api.uom.dto;

import java.util.List;

/**
 * Data transfer object containing UOM of particular Dimension along with UOM
 * description and dimension description.
 */
public interface IUomOfDimensionDTO {
	/**
	 * Identifier of the dimension that every entry of getUomMetadata belongs to.
	 */
	public String getDimensionId();

	public IDimensionDescriptionDTO getDimensionDescription();

	public List<IUomMetadataDTO> getUomMetadata();

}
