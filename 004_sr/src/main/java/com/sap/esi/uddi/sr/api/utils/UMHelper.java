package com.sap.esi.uddi.sr.api.utils;

import com.sap.security.api.IGroup;
import com.sap.security.api.IGroupFactory;
import com.sap.security.api.IRole;
import com.sap.security.api.IRoleFactory;
import com.sap.security.api.IRoleSearchFilter;
import com.sap.security.api.ISearchResult;
import com.sap.security.api.IUser;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.security.api.permissions.NamePermission;
import com.sap.tc.logging.Location;

import java.security.AccessControlException;
import java.util.ArrayList;

/**
 * Helper class that wraps UM operarations
 * 	 
 */
public class UMHelper {
	
	//roles
	private static final String ADMINISTRATOR_ROLE = "Administrator";
	private static final String SERVICES_REGISTRY_READ_WRITE = "SERVICES_REGISTRY_READ_WRITE";
	private static final String SERVICES_REGISTRY_READ_ONLY = "SERVICES_REGISTRY_READ_ONLY";
	private static final String SERVICES_REGISTRY_BUSINESS_ADMINISTRATOR = "SERVICES_REGISTRY_BUSINESS_ADMINISTRATOR";
	private static final String SERVICES_REGISTRY_TECHNICAL_ADMINISTRATOR = "SERVICES_REGISTRY_TECHNICAL_ADMINISTRATOR";
    
    //groups
	private static final String ADMINISTRATORS_GROUP = "Administrators";
	private static String J2EE_ADMIN_GROUP = "J2EE_Admin";   
    
    /**
     * Checks for some of the READs Privileges.
	 * 
	 * 1. Tests if the servlet has read permission 
	 *       to read the data from the database 
	 * 2. If it does not have permission, gets roles  
	 *       and checks if the roles SERVICES_REGISTRY_READ_ONLY, 
	 *       SERVICES_REGISTRY_READ_WRITE are assigned to the user
	 * 3. if doesn't have a role, get's the group from the user and 
	 *       checks if the user is mapped to Administrators group 
	 * 
	 * @return true if the logged-in user has any kind of READ permissions
	 */
    public static boolean hasReadPermissions() {
		
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();
        // Role and group lookups run only when checkPermission throws AccessControlException. Each
        // lookup that fails with UMException is logged at debug level and treated as a missing
        // role or group.
        try {
        	//test if the servlet has read permission to read the data from the database
        	user.checkPermission(new TestSRPermissions("ServicesRegistryRead"));
        	return true;
        } catch (AccessControlException ace) {
			//if acess control exception is thrown, check if the user has a role assigned to him        	
        	IRoleFactory rfact = UMFactory.getRoleFactory();
			IGroupFactory gfact = UMFactory.getGroupFactory();
			IRole readRole = null;
			IRole writeRole = null;
			try {
				readRole = rfact
						.getRoleByUniqueName(SERVICES_REGISTRY_READ_ONLY);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}
			// The read-only role is checked first, then read-write, then the administrator role
			// and groups. The first match returns true.
			if (readRole != null) {
				if (user.isMemberOfRole(readRole.getUniqueID(), true)) {
					return true;
				}
			}

			try {
				writeRole = rfact
						.getRoleByUniqueName(SERVICES_REGISTRY_READ_WRITE);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}
			if (writeRole != null) {
				if (user.isMemberOfRole(writeRole.getUniqueID(), true)) {
					return true;
				}
			}
						
			// Any one of the Administrators group, the J2EE_Admin group or the Administrator role
			// is enough. A failed lookup is skipped through its null check, and || stops at the
			// first match.
			IGroup j2eeAdminGroup = null;
			IGroup adminGroup = null;
			IRole adminRole = null;

			try {
				adminRole = rfact
						.getRoleByUniqueName(ADMINISTRATOR_ROLE);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}
			
			try{
				adminGroup = gfact.getGroupByUniqueName(ADMINISTRATORS_GROUP);
			} catch (UMException ume){
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());				
			}
			
			try {
				j2eeAdminGroup = gfact.getGroupByUniqueName(J2EE_ADMIN_GROUP);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}

			// is the User a member of an administrator group or role ?
			if ( (adminGroup != null && user.isMemberOfGroup(adminGroup.getUniqueID(), true)) ||(j2eeAdminGroup != null && user
					.isMemberOfGroup(j2eeAdminGroup.getUniqueID(), true)) || (adminRole != null && user.isMemberOfRole(adminRole.getUniqueID(),
							true))) {
				return true;
			}
        }
		return false;
    }
    
    /**
     * Checks for some of the WRITEs Privileges.
	 * 
	 * 1. Tests if the servlet has write permission 
	 *       to write data to the database 
	 * 2. If it does not have permission, gets roles  
	 *       and checks if the roles SERVICES_REGISTRY_READ_WRITE 
	 *       is assigned to the user
	 * 3. if doesn't have a role, get's the group from the user and 
	 *       checks if the user is mapped to Administrators group 
	 * 
	 * @return true if the logged-in user has any kind of WRITE permissions
	 */
    public static boolean hasAdminPrivileges() {
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();

		// Unlike hasReadPermissions, the read-only role is not accepted here. Only read-write, the
		// Administrator role and the two admin groups count.
		try {
			// test if the servlet has write permission to write data to the database
			user.checkPermission(new TestSRPermissions("ServicesRegistryWrite"));
			return true;
		} catch (AccessControlException ace) {
			//if acess control exception is thrown, check if the user has a role assigned to him
			IRoleFactory rfact = UMFactory.getRoleFactory();
			IGroupFactory gfact = UMFactory.getGroupFactory();
			IRole readRole = null;
			IRole writeRole = null;
			
			try {
				writeRole = rfact
						.getRoleByUniqueName(SERVICES_REGISTRY_READ_WRITE);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}
			if (writeRole != null) {
				if (user.isMemberOfRole(writeRole.getUniqueID(), true)) {
					return true;
				}
			}

			// check if the user is mapped to the Administrators or J2EE_Admin group or the Administrator role
			IGroup j2eeAdminGroup = null;
			IGroup adminGroup = null;
			IRole adminRole = null;

			try {
				adminRole = rfact.getRoleByUniqueName(ADMINISTRATOR_ROLE);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}
			
			try{
				adminGroup = gfact.getGroupByUniqueName(ADMINISTRATORS_GROUP);
			} catch (UMException ume){
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());				
			}
			
			try {
				j2eeAdminGroup = gfact.getGroupByUniqueName(J2EE_ADMIN_GROUP);
			} catch (UMException ume) {
				Location.getLocation(UMHelper.class).debugT(ume.getMessage());
			}

			// is the User a member of an administrator group or role ?
			if (	(adminGroup != null && user.isMemberOfGroup(adminGroup
									.getUniqueID(), true))
							|| (j2eeAdminGroup != null && user
									.isMemberOfGroup(j2eeAdminGroup.getUniqueID(),
											true))
							|| (adminRole != null && user.isMemberOfRole(adminRole.getUniqueID(),
							true))) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * Checks only the Administrators and J2EE_Admin groups and the Administrator role, with no
     * permission check first. If all three lookups fail, the result is false.
     */
    public static boolean isAdministrator() {
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();

		IRoleFactory rfact = UMFactory.getRoleFactory();
		IGroupFactory gfact = UMFactory.getGroupFactory();
						
		IGroup j2eeAdminGroup = null;
		IGroup adminGroup = null;
		IRole adminRole = null;

		try {
			adminRole = rfact
					.getRoleByUniqueName(ADMINISTRATOR_ROLE);
		} catch (UMException ume) {
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());
		}
		
		try{
			adminGroup = gfact.getGroupByUniqueName(ADMINISTRATORS_GROUP);
		} catch (UMException ume){
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());				
		}
		
		try {
			j2eeAdminGroup = gfact.getGroupByUniqueName(J2EE_ADMIN_GROUP);
		} catch (UMException ume) {
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());
		}

		// is the User a member of an administrator group or role ?
		if ( (adminGroup != null && user.isMemberOfGroup(adminGroup.getUniqueID(), true)) ||(j2eeAdminGroup != null && user
				.isMemberOfGroup(j2eeAdminGroup.getUniqueID(), true)) || (adminRole != null && user.isMemberOfRole(adminRole.getUniqueID(),
						true))) {
			return true;
		}
		return false;
    }

	/**
	 * True only for members of SERVICES_REGISTRY_BUSINESS_ADMINISTRATOR. Administrator groups and
	 * roles are not considered, and a failed lookup yields false.
	 */
	public static boolean isBusinessAdministrator() {
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();

		IRoleFactory rfact = UMFactory.getRoleFactory();
		IRole businessRole = null;

		try {
			businessRole = rfact
					.getRoleByUniqueName(SERVICES_REGISTRY_BUSINESS_ADMINISTRATOR);
		} catch (UMException ume) {
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());
		}
		if (businessRole != null) {
			if (user.isMemberOfRole(businessRole.getUniqueID(), true)) {
				return true;
			}
		}
		return false;
	}	

	/**
	 * True only for members of SERVICES_REGISTRY_TECHNICAL_ADMINISTRATOR. A failed lookup yields
	 * false.
	 */
	public static boolean isTechnicalAdministrator() {
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();

		IRoleFactory rfact = UMFactory.getRoleFactory();
		IRole technicalRole = null;

		try {
			technicalRole = rfact
					.getRoleByUniqueName(SERVICES_REGISTRY_TECHNICAL_ADMINISTRATOR);
		} catch (UMException ume) {
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());
		}
		if (technicalRole != null) {
			if (user.isMemberOfRole(technicalRole.getUniqueID(), true)) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Checks SERVICES_REGISTRY_READ_WRITE membership alone, without the permission check or the
	 * administrator fallbacks of hasAdminPrivileges.
	 */
	public static boolean isRWUser() {
		IUser user = UMFactory.getLogonAuthenticator().getLoggedInUser();

		IRoleFactory rfact = UMFactory.getRoleFactory();
		IRole rwRole = null;

		try {
			rwRole = rfact
					.getRoleByUniqueName(SERVICES_REGISTRY_READ_WRITE);
		} catch (UMException ume) {
			Location.getLocation(UMHelper.class).debugT(ume.getMessage());
		}
		if (rwRole != null) {
			if (user.isMemberOfRole(rwRole.getUniqueID(), true)) {
				return true;
			}
		}
		return false;
	}	
	
	public static IRole[] getAllRoles() {
		ArrayList<IRole> roleList = new ArrayList<IRole>();
		
		IRoleFactory rfact = UMFactory.getRoleFactory();
		
		try {
			IRoleSearchFilter filter = rfact.getRoleSearchFilter();
			// A cleared filter places no restriction on the search.
			filter.clear();
			ISearchResult allRolesResult = rfact.searchRoles(filter);

			while (allRolesResult.hasNext()) {
				// The result yields unique IDs as Strings, which are resolved to IRole one at a
				// time.
				String uniqueid = (String) allRolesResult.next();
				IRole role = rfact.getRole(uniqueid);
				roleList.add(role);
			}
	   } catch (UMException e){
		   // On UMException the error is logged and the roles collected so far are returned,
		   // possibly none. The result is never null.
		   Location.getLocation(UMHelper.class).errorT(e.getMessage());
	   }
		return roleList.toArray(new IRole[roleList.size()]);
	} 
    
    /**
	 * UM helper class to test the servlets permissions
	 */   
	static class TestSRPermissions extends NamePermission {
		private static final long serialVersionUID = 1L;
		public TestSRPermissions(String name, String action) {
			super(name, action);
		}
		/**
		 * The name-only form passes a null action to NamePermission.
		 */
		public TestSRPermissions(String name) {
			super(name, null);
		}
	}
	       
}
