/*
 * Rebuilds the assignment list of every configuration scenario. Each existing configuration
 * element is replaced by a new one created through the scenario, carrying over only its source and
 * destination objects. The rewritten scenario copy is saved with processing state INITIAL. execute
 * collects all scenarios first, rewrites them one at a time, then starts a batch job.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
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

public class ConfigurationElementsConverter extends AbstractConvertor {

    private static final String ID = "MIGRATED_CONFIGURATION_ELEMENTS_TO_SOA_OBJECTS";
    private final SOAConfigurationManagerImpl soaManager;

    public ConfigurationElementsConverter(ESPServiceInterface espService) {
	super(espService);
	// The cast throws ClassCastException at construction if the manager is any other
	// implementation.
	soaManager = (SOAConfigurationManagerImpl) espService.getSoaConfigurationManager();
    }

    public Set<String> dependsOnConvertors() {
	return null;
    }

    public void execute() throws TechnicalException {
	List<ConfigurationScenario> scenarioList = getConfigurationScenrios();
	for (ConfigurationScenario scenario : scenarioList) {
	    migrateConfigurationElements(scenario);
	}
	soaManager
		.getSoaBatchManipulator()
		.startBatchJobNow("Converting Configuration Elements to SOAObjects",true, null);				 
    }

    public String getId() {
	return ID;
    }

    public String getLocalaizableErrorMessage() {
	return "CONVERTOR_CONFIGURATION_ELEMENTS";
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
	// Assignments are taken from the scenario as found, before the clone's list is replaced with
	// an empty array and refilled.
	ConfigurationElement[] oldAssignments = configScenario
		.getAssignments();
	configScenario = configScenario.cloneSOA();
	configScenario.setAssignments(new ConfigurationElement[0]);
	for (ConfigurationElement oldAssignment : oldAssignments) {
	    // Only source and destination are copied; no other attribute of the old element is carried
	    // to the new one.
	    ConfigurationElement assignment = configScenario.newAssignment();
	    assignment.setDestinationObject(oldAssignment.getDestinationObject());
	    assignment.setSourceObject(oldAssignment.getSourceObject());
	    configScenario.addAssignment(assignment);

	}
	// A failure here ends execute, leaving later scenarios unprocessed and the batch job
	// unstarted.
	soaManager.simpleUpdate(configScenario, SOAObjectId.ProcessingState.INITIAL);
    }
}
