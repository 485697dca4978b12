package com.sap.esi.uddi.sr.api.types;

/**
 * Interface to be implemented by service registry entities that have a
 * reference to a physical system. 
 */


public interface IPhysicalSystemReferal extends ISREntity {

	/**
	 * Get the physical system key
	 */
	PhysicalSystemKey getPhysicalSystemKey();

	/**
	 * 	Set the physical system key
	 */
	void setPhysicalSystemKey(PhysicalSystemKey phSysKey);

}
