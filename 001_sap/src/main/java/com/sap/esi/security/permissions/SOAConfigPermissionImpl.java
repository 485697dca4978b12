package com.sap.esi.security.permissions;

import com.sap.security.api.permissions.ActionPermission;

/**
 * The class <code>SOAConfigPermissionImpl</code> represents a permission to perform an action on a specific SAORegistry resource.
 */
public final class SOAConfigPermissionImpl extends ActionPermission implements SOAConfigPermission {

    /**
     * A fixed serial version keeps serialized instances readable after the class is rebuilt.
     */
    private static final long serialVersionUID = 5600759480364213536L;

    /**
     * Permission for SAORegistry resources defined by name.
     * 
     * @param name the name of the permission.
     */
    public SOAConfigPermissionImpl(String name) {
        // The cast selects the (String, String) superclass constructor for the null, meaning no
        // actions are given.
        super(name, (String) null);
    }

    /**
     * Permission for SAORegistry resources defined by name and actions to perform on them.
     * @param name the name of the permission.
     * @param actions the actions allowed given this permission (e.g., "VIEW").
     */
    public SOAConfigPermissionImpl(String name, String actions) {
        super(name, actions);
    }
}
