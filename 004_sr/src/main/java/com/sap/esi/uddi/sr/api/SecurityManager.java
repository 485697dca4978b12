package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.security.PermissionTemplate;

/**
 * Templates are addressed by the long id that createPermissionTemplate returns.
 * updatePermissionTemplate has no id parameter, so the id has to travel inside the template
 * object.
 */
public interface SecurityManager {

	/**
	 * Save the Permission Template to the database
	 * 
	 * @param permissionTemplate permission set and assignees to be included in permission set
	 * @return the database ID
	 * @throws SRException
	 */
	long createPermissionTemplate(PermissionTemplate permissionTemplate) throws SRException;

	/**
	 * Retrieve the Permission Template from the database based on id.
	 * 
	 * @param id database id
	 * @return permission template
	 * @throws SRException
	 */
	PermissionTemplate getPermissionTemplate(long id) throws SRException;

	/**
	 * Updates the Permission Template identified by its id in the database
	 * 
	 * @param permissionTemplate Permission Template to be updated
	 * @throws SRException
	 */
	void updatePermissionTemplate(PermissionTemplate permissionTemplate) throws SRException;

	/**
	 * Delete Permission Template based on id.
	 * 
	 * @param id database id
	 * @throws SRException
	 */
	void deletePermissionTemplate(long id) throws SRException;

	/**
	 * List all stored Permission Templates
	 * 
	 * @return all stored Permission Templates
	 * @throws SRException
	 */
	PermissionTemplate[] listPermissionTemplates() throws SRException;
}
