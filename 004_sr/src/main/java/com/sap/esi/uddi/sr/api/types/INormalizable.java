package com.sap.esi.uddi.sr.api.types;

/**
 * Interface defining methods for the entities that can be normalized by a
 * normalizer.
 */

public interface INormalizable {

	/**
	 * @return Returns true if a specific component is normalized.
	 */
	public boolean isNormalized();
	
	/**
	 * This method defines methods that normalize the field values inside an
	 * instance of a specific Entity Wrapper object.
	 */
	public void normalizeFields();
}
