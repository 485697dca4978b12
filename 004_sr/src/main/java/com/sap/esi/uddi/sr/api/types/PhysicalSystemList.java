package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 * Physical System List
 *  
 */

public class PhysicalSystemList implements Serializable {

	/**
	 * List of the physical systems in the registry
	 */
	private PhysicalSystem[] physicalSystems;

	/**
	 * List description. (second part of the classification structure)
	 */
	private ListDescription listDescription;

	/**
	 * Get list description
	 * 
	 * @return ListDescription
	 */
	public ListDescription getListDescription() {
		// The description is held by reference; no copy is made.
		return listDescription;
	}

	/**
	 * Set list description
	 * 
	 * @param listDescription
	 */
	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}

	/**
	 * Get list of physical systems
	 * 
	 * @return physical systems
	 */
	public PhysicalSystem[] getPhysicalSystems() {
		// The caller gets the stored array itself, so changes to its elements are visible in this
		// list.
		return physicalSystems;
	}

	/**
	 * Set list of physical systems
	 * 
	 * @param physicalSystems
	 */
	public void setPhysicalSystems(PhysicalSystem[] physicalSystems) {
		// The array is stored as given, not copied. Null means no systems were set.
		this.physicalSystems = physicalSystems;
	}
}
