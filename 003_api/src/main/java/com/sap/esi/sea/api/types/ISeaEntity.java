package com.sap.esi.sea.api.types;

/**
 * every ESI Shared Entity has some standard attributes which are expected to be described here
 * 
 *
 */
public interface ISeaEntity {

	/**
	 * Only id and owner can be set. The created and modified fields are read-only through this
	 * interface.
	 */
	long getId();
	void setId(long id);
	
	String getCreatedBy();
	
	java.sql.Date getCreatedAt();
	String getModifiedBy();
	java.sql.Date getModifiedAt();
	
	String getOwner();
	void setOwner(String tenant);
}
