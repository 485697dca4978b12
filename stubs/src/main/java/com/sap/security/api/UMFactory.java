/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * the entry point to an in-memory user store of users, groups and roles. Whatever is created is
 * kept for the life of the process and found again by ID or unique name. One user is logged in:
 * logon ID from the system property "um.user" (else "user.name"), locale from the system property
 * "um.locale" as a language tag (else the default locale), read at each call. A user holds the
 * permissions of the roles it belongs to, directly or through a group. The system landscape
 * "DestinationService" holds the destinations of the destination service (any type) as systems, by
 * name; the mapped logon data for such a system comes from the settings "umap.<alias>.user" and
 * "umap.<alias>.password", read at each call. Not the real library.
 */
package com.sap.security.api;

import com.sap.security.api.umap.IUserMapping;
import com.sap.security.api.umap.IUserMappingData;
import com.sap.security.api.umap.NoLogonDataAvailableException;
import com.sap.security.api.umap.system.ExceptionInImplementationException;
import com.sap.security.api.umap.system.ISystemLandscape;
import com.sap.security.api.umap.system.ISystemLandscapeFactory;
import com.sap.security.api.umap.system.ISystemLandscapeObject;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;

import java.security.AccessControlException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Three static maps hold the users, groups and roles for the whole process. The factories returned
 * by the getters all read and write these maps, so anything created through one factory is seen by
 * the others and by the permission checks. A lookup by name prepends the kind's prefix and
 * lowercases the result, so a role named Admin is stored under ROLE.PCD_ROLE_PERSISTENCE.un:admin
 * and found in any case. Creation refuses a key that is already present. The logged-in user is
 * added on its first request, so a later newUser for that logon ID throws
 * ObjectAlreadyExistsException. Each permission check walks all roles at the time of the call and
 * follows group members one level deep.
 */
public final class UMFactory {
	private static final String USER_PREFIX = "USER.PRIVATE_DATASOURCE.un:";
	private static final String GROUP_PREFIX = "GRUP.PRIVATE_DATASOURCE.un:";
	private static final String ROLE_PREFIX = "ROLE.PCD_ROLE_PERSISTENCE.un:";

	/** Keyed by unique ID without regard to case, so unique names are found in any case. */
	private static final Map<String, User> USERS = new ConcurrentHashMap<String, User>();
	private static final Map<String, Group> GROUPS = new ConcurrentHashMap<String, Group>();
	private static final Map<String, Role> ROLES = new ConcurrentHashMap<String, Role>();

	private static final IUserFactory USER_FACTORY = new IUserFactory() {
		public IUser getUserByLogonID(String logonId) throws UMException {
			return find(USERS, USER_PREFIX, logonId, "user");
		}

		public IUser newUser(String logonId) throws UMException {
			return create(USERS, new User(logonId));
		}
	};

	private static final IGroupFactory GROUP_FACTORY = new IGroupFactory() {
		public IGroup getGroupByUniqueName(String uniqueName) throws UMException {
			return find(GROUPS, GROUP_PREFIX, uniqueName, "group");
		}

		public IGroup newGroup(String uniqueName) throws UMException {
			return create(GROUPS, new Group(uniqueName));
		}
	};

	private static final IRoleFactory ROLE_FACTORY = new IRoleFactory() {
		public IRole getRole(String uniqueId) throws UMException {
			Role role = uniqueId == null ? null : ROLES.get(key(uniqueId));
			if (role == null) {
				throw new UMException("No role with unique ID " + uniqueId);
			}
			return role;
		}

		public IRole getRoleByUniqueName(String uniqueName) throws UMException {
			return find(ROLES, ROLE_PREFIX, uniqueName, "role");
		}

		public IRoleSearchFilter getRoleSearchFilter() {
			return new RoleSearchFilter();
		}

		public ISearchResult searchRoles(IRoleSearchFilter filter) {
			String name = ((RoleSearchFilter) filter).uniqueName;
			List<Object> ids = new ArrayList<Object>();
			for (Role role : ROLES.values()) {
				if (name == null || name.equalsIgnoreCase(role.name)) {
					ids.add(role.id);
				}
			}
			final Iterator<Object> it = ids.iterator();
			return new ISearchResult() {
				public boolean hasNext() {
					return it.hasNext();
				}

				public Object next() {
					return it.next();
				}
			};
		}

		public IRole newRole(String uniqueName) throws UMException {
			return create(ROLES, new Role(uniqueName));
		}
	};

	private static final IAuthentication AUTHENTICATION = new IAuthentication() {
		public IUser getLoggedInUser() {
			String logonId = System.getProperty("um.user", System.getProperty("user.name"));
			return USERS.computeIfAbsent(key(USER_PREFIX + logonId), k -> new User(logonId));
		}
	};

	private static final String DESTINATION_LANDSCAPE = "DestinationService";

	private static final ISystemLandscapeFactory LANDSCAPE_FACTORY = new ISystemLandscapeFactory() {
		public ISystemLandscape getLandscape(String name) {
			if (!DESTINATION_LANDSCAPE.equals(name)) {
				return null;
			}
			return new ISystemLandscape() {
				public ISystemLandscapeObject getSystemByAlias(final String alias)
						throws ExceptionInImplementationException {
					try {
						DestinationService service = DestinationServiceLocator.getInstance();
						for (String type : service.getDestinationTypes()) {
							if (service.existsDestination(type, alias)) {
								return new ISystemLandscapeObject() {
									public String getAlias() {
										return alias;
									}
								};
							}
						}
						return null;
					} catch (DestinationException e) {
						throw new ExceptionInImplementationException(e.getMessage(), e);
					}
				}
			};
		}
	};

	private static final IUserMapping USER_MAPPING = new IUserMapping() {
		public IUserMappingData getUserMappingData(final ISystemLandscapeObject system, IPrincipal principal) {
			return new IUserMappingData() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public void enrich(Map map) throws NoLogonDataAvailableException {
					String alias = system == null ? null : system.getAlias();
					String user = alias == null ? null : System.getProperty("umap." + alias + ".user");
					if (user == null) {
						throw new NoLogonDataAvailableException("No logon data for system " + alias);
					}
					map.put("user", user);
					map.put("mappedpassword", System.getProperty("umap." + alias + ".password", ""));
				}
			};
		}
	};

	private UMFactory() {
	}

	public static ISystemLandscapeFactory getSystemLandscapeFactory() {
		return LANDSCAPE_FACTORY;
	}

	public static IUserMapping getUserMapping() {
		return USER_MAPPING;
	}

	public static IAuthentication getAuthenticator() {
		return AUTHENTICATION;
	}

	public static IAuthentication getLogonAuthenticator() {
		return AUTHENTICATION;
	}

	public static IUserFactory getUserFactory() {
		return USER_FACTORY;
	}

	public static IGroupFactory getGroupFactory() {
		return GROUP_FACTORY;
	}

	public static IRoleFactory getRoleFactory() {
		return ROLE_FACTORY;
	}

	private static String key(String uniqueId) {
		return uniqueId.toLowerCase(Locale.ROOT);
	}

	private static <T extends Principal> T find(Map<String, T> store, String prefix, String name, String kind)
			throws UMException {
		T found = name == null ? null : store.get(key(prefix + name));
		if (found == null) {
			throw new UMException("No " + kind + " with unique name " + name);
		}
		return found;
	}

	private static <T extends Principal> T create(Map<String, T> store, T created) throws UMException {
		if (store.putIfAbsent(key(created.id), created) != null) {
			throw new ObjectAlreadyExistsException(created.id + " already exists");
		}
		return created;
	}

	private abstract static class Principal {
		final String name;
		final String id;

		Principal(String prefix, String name) {
			this.name = name;
			this.id = prefix + name;
		}

		public String getUniqueID() {
			return id;
		}

		public String getUniqueName() {
			return name;
		}
	}

	private static final class User extends Principal implements IUser {
		User(String logonId) {
			super(USER_PREFIX, logonId);
		}

		public String getDisplayName() {
			return name;
		}

		public Locale getLocale() {
			String tag = System.getProperty("um.locale");
			return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
		}

		public boolean hasPermission(Permission permission) {
			for (Role role : ROLES.values()) {
				if (role.hasUser(id, true)) {
					for (Permission p : role.permissions) {
						if (p.implies(permission)) {
							return true;
						}
					}
				}
			}
			return false;
		}

		public void checkPermission(Permission permission) throws AccessControlException {
			if (!hasPermission(permission)) {
				throw new AccessControlException("User " + name + " lacks " + permission, permission);
			}
		}

		public boolean isMemberOfRole(String roleUniqueId, boolean recursive) {
			Role role = ROLES.get(key(roleUniqueId));
			return role != null && role.hasUser(id, recursive);
		}

		public boolean isMemberOfGroup(String groupUniqueId, boolean recursive) {
			Group group = GROUPS.get(key(groupUniqueId));
			return group != null && group.users.contains(id);
		}
	}

	private static final class Group extends Principal implements IGroup {
		final Set<String> users = ConcurrentHashMap.newKeySet();

		Group(String name) {
			super(GROUP_PREFIX, name);
		}

		public void addUserMember(String userUniqueId) {
			users.add(userUniqueId);
		}
	}

	private static final class Role extends Principal implements IRole {
		final Set<String> users = ConcurrentHashMap.newKeySet();
		final Set<String> groups = ConcurrentHashMap.newKeySet();
		final List<Permission> permissions = new CopyOnWriteArrayList<Permission>();

		Role(String name) {
			super(ROLE_PREFIX, name);
		}

		boolean hasUser(String userId, boolean recursive) {
			if (users.contains(userId)) {
				return true;
			}
			if (recursive) {
				for (String groupId : groups) {
					Group group = GROUPS.get(key(groupId));
					if (group != null && group.users.contains(userId)) {
						return true;
					}
				}
			}
			return false;
		}

		public Iterator<String> getUserMembers(boolean recursive) {
			Set<String> result = new LinkedHashSet<String>(users);
			if (recursive) {
				for (String groupId : groups) {
					Group group = GROUPS.get(key(groupId));
					if (group != null) {
						result.addAll(group.users);
					}
				}
			}
			return result.iterator();
		}

		public void addUserMember(String userUniqueId) {
			users.add(userUniqueId);
		}

		public void addGroupMember(String groupUniqueId) {
			groups.add(groupUniqueId);
		}

		public void addPermission(Permission permission) {
			permissions.add(permission);
		}
	}

	private static final class RoleSearchFilter implements IRoleSearchFilter {
		String uniqueName;

		public void setUniqueName(String uniqueName) {
			this.uniqueName = uniqueName;
		}

		public void clear() {
			uniqueName = null;
		}
	}
}
