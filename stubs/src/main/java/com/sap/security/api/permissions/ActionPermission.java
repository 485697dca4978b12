/*
 * Stand-in for the host application server's user management API (com.sap.security.api.permissions):
 * a named permission with comma-separated actions. A granted permission implies a requested one of
 * the same class whose name it matches (java.security.BasicPermission rules) and whose actions it
 * holds all of; the action "*" holds every action. Not the real library.
 */
package com.sap.security.api.permissions;

import java.security.BasicPermission;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ActionPermission extends BasicPermission {
	private static final long serialVersionUID = 1L;

	private final String actions;

	public ActionPermission(String name, String actions) {
		super(name, actions);
		this.actions = actions;
	}

	public String getActions() {
		return actions == null ? "" : actions;
	}

	public boolean implies(Permission permission) {
		if (!super.implies(permission)) {
			return false;
		}
		Set<String> granted = split(actions);
		return granted.contains("*") || granted.containsAll(split(permission.getActions()));
	}

	public boolean equals(Object obj) {
		return super.equals(obj) && getActions().equals(((ActionPermission) obj).getActions());
	}

	public int hashCode() {
		return super.hashCode() * 31 + getActions().hashCode();
	}

	private static Set<String> split(String actions) {
		Set<String> result = new HashSet<String>();
		if (actions != null) {
			for (String action : Arrays.asList(actions.split(","))) {
				if (!action.trim().isEmpty()) {
					result.add(action.trim());
				}
			}
		}
		return result;
	}
}
