/*
 * Reacts to user account changes. A changed account marks the configuration scenario elements that
 * use it for update. A deleted account instead has the assignments that point at it removed.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.util.Map;
import java.util.Set;

public class UserAccountHandler extends AbstractHandler {

	private static final Location LOCATION = Location.getLocation(UserAccountHandler.class);

	public UserAccountHandler(ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public SOAObjectType getHandledType() {
		return SOAObjectType.USER_ACCOUNT;
	}

	/**
	 * Collects the assignments that refer to this account's id and passes them to
	 * deleteUserAccountAssignments. Unlike process, this method marks no scenario elements.
	 */
	@Override
	public void delete(SOAObject soaObject) throws TechnicalException {

		Set<UserAccountAssignment> uaAssignments = getUserAccountAssignments(soaObject.getInfo().getId());
		deleteUserAccountAssignments(uaAssignments);
	}

	/**
	 * Marks the elements found through the account for update, passing the flag false as the
	 * assignment handler does.
	 */
	@Override
	public void process(SOAObject soaObject) throws TechnicalException {
		Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByUserAccount((UserAccount)soaObject);
		markAssignmentsForUpdate(resultMap, false);	
	}

	@Override
	protected Location getLocation() {
		return LOCATION;
	}
}
