/*
 * Filters the assignments of every configuration scenario. An assignment is kept only when its
 * source object can be read and its destination is either absent or found by the configuration
 * manager. The filtered scenario copy is saved with processing state INITIAL. execute collects all
 * scenarios first, processes them one by one, then starts a batch job.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Removes assignments from configuration scenarios whose source object can
 * no longer be read or whose destination object can no longer be found.
 */

public class ConfigurationScenarioGarbageCleaner extends AbstractConvertor {

	private static final String ID = "DELETE_CONFIGURATION_SCENARIO_GARBAGE_ENTITIES";
	private final SOAConfigurationManagerImpl soaManager;

	public ConfigurationScenarioGarbageCleaner(ESPServiceInterface espService) {
		super(espService);
		soaManager = (SOAConfigurationManagerImpl) espService
				.getSoaConfigurationManager();
	}

	public Set<String> dependsOnConvertors() {
		return null;
	}

	public void execute() throws TechnicalException {
		List<ConfigurationScenario> scenarioList = getConfigurationScenrios();
		for (ConfigurationScenario scenario : scenarioList) {
			migrateConfigurationElements(scenario);
		}
		soaManager.getSoaBatchManipulator().startBatchJobNow(
				"Converting Configuration Elements to SOAObjects",true, null);
	}

	private List<ConfigurationScenario> getConfigurationScenrios()
			throws TechnicalException {
		List<ConfigurationScenario> result = new ArrayList<ConfigurationScenario>();
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		SOAObject[] scenarios = soaManager.findObjects(query);
		for (SOAObject o : scenarios) {
			result.add((ConfigurationScenario) o);
		}
		return result;
	}

	private void migrateConfigurationElements(
			ConfigurationScenario configScenario) throws TechnicalException {
		ConfigurationElement[] oldAssignments = configScenario
				.getAssignments();
		// The original assignments were captured above, so the clone can be emptied and refilled
		// with only those that pass the checks. The kept elements are the same objects, not new
		// ones.
		configScenario = configScenario.cloneSOA();
		configScenario.clearAssignments();
		for (ConfigurationElement oldAssignment : oldAssignments) {
			try {
				// Only the exception of read matters here and its result is discarded. Any
				// exception sends the assignment to the catch below, which drops it.
				soaManager.read(oldAssignment.getSourceObject());
				if (oldAssignment.getDestinationObject() != null) {
					SOAObjectInfo destObject[] = soaManager
							.find(oldAssignment.getDestinationObject());
					// A null or empty result drops the assignment without any trace message,
					// unlike an exception.
					if (destObject != null && destObject.length > 0) {
						configScenario.addAssignment(oldAssignment);
					}
				} else {
					configScenario.addAssignment(oldAssignment);
				}

			} catch (Exception e) {
				// Source and destination default to empty strings so the trace can be written when
				// either is null. The scenario is still saved below with the remaining
				// assignments.
				String sourceObject = "";
				if (oldAssignment.getSourceObject() != null)
					sourceObject = oldAssignment.getSourceObject().toString();
				String destinationObject = "";
				if (oldAssignment.getDestinationObject() != null)
					destinationObject = oldAssignment.getDestinationObject()
							.toString();
				traceDebug("DELETE_CONFIGURATION_SCENARIO_GARBAGE_ENTITIES garbage entity found, Configuration scenario name: "
						+ configScenario.getInfo().getDisplayName()
						+ ", source:"
						+ sourceObject
						+ ", destination: "
						+ destinationObject + " " + e);
			}
		}
		soaManager.simpleUpdate(configScenario, SOAObjectId.ProcessingState.INITIAL);
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_DELETE_CONFIGURATION_SCENARIO_GARBAGE_ENTITIES";		
	}
}
