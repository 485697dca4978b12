/*
 * Reacts to a changed or deleted user account assignment by finding the configuration scenario
 * elements it affects and marking them for update.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.util.Map;

public class UserAccountAssignmentHandler extends AbstractHandler {
	
	private static final Location LOCATION = Location.getLocation(UserAccountAssignmentHandler.class);

	public UserAccountAssignmentHandler(ESPServiceInterface espService) {
		super(espService);
	}
	
	@Override
	public SOAObjectType getHandledType() {
		return SOAObjectType.USER_ACCOUNT_ASSIGNMENT;
	}

	/**
	 * Deletion is handled exactly like a change: the affected elements are marked for update, not
	 * for delete, with the same false flag that process uses.
	 */
	@Override
	public void delete(SOAObject soaObject) throws TechnicalException {
		process(soaObject);
	}

	@Override
	public void process(SOAObject soaObject) throws TechnicalException {
		Map<ConfigurationScenario, ConfigurationElement[]> resultMap = findAssignmentsByUserAccountAssignment((UserAccountAssignment)soaObject);
		markAssignmentsForUpdate(resultMap, false);	
	}

	@Override
	protected Location getLocation() {
		return LOCATION;
	}
}
