/*
 * Stand-in for the host application server's user mapping API (com.sap.security.api.umap):
 * gives the mapping data of a user for a system of a system landscape. Not the real library.
 */
package com.sap.security.api.umap;

import com.sap.security.api.IPrincipal;
import com.sap.security.api.umap.system.ISystemLandscapeObject;

public interface IUserMapping {
	IUserMappingData getUserMappingData(ISystemLandscapeObject system, IPrincipal principal);
}
