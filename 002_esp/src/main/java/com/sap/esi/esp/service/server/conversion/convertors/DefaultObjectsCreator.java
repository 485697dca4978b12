/*
 * Seeds the SOA configuration store with three default objects: the default configuration
 * scenario, the default WS profile and a publish rule whose assignments use "*" source ids for
 * service definitions and consumer groups. Each object is created when absent and rewritten when
 * already present. execute runs the three steps in a fixed order, and all of them write through
 * the one soaManager taken from the ESP service in the constructor. Updates mark the object
 * NOT_PROCESSED. Other convertors in this package name ID as a prerequisite, so this step runs
 * before them.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.Set;

import javax.xml.namespace.QName;

public class DefaultObjectsCreator extends AbstractConvertor {
	/**
	 * Public so that Destinations710Converter and DynamicConsumers04sConverter can put this step
	 * in their dependsOnConvertors sets.
	 */
	public static final String ID = "EHP1_SP1_READ_ONLY_DEFAULT_OBJECTS";

	/**
	 * Fetched once from the ESP service. The profile and publish-rule update branches cast it to
	 * SOAConfigurationManagerImpl, so when those objects already exist the service must return
	 * that implementation or a ClassCastException is thrown.
	 */
	private final SOAConfigurationManager soaManager;

	public DefaultObjectsCreator(final ESPServiceInterface espService) {
		super(espService);
		this.soaManager = espService.getSoaConfigurationManager();
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Names no prerequisite convertors, returning null rather than an empty set.
		return null;
	}

	@Override
	public void execute() throws TechnicalException {
		if (beDebug()) {
			traceDebug("Start execution of Default Objects creator");
		}

		// The order is scenario, WS profile, publish rule; a TechnicalException thrown by one step
		// means the later steps are not run.
		createDefaultConfigurationScanario();
		createDefaultWSProfile();
		createDefaultPublicationRule();

		if (beDebug()) {
			traceDebug("All SOA Configuration Default Objects are successfully created");
		}
	}

	public String getId() {
		return ID;
	}

	public String getLocalaizableErrorMessage() {
		return "CREATOR_DEFAULT_OBJECTS";
	}
	
	/**
	 * The default scenario is built first in both branches. When it is absent, it is stored whole.
	 * When it exists, only its info block is replaced by the fresh default info, and the rest of
	 * the stored scenario is kept. A null read skips the update, but the "updated" trace is still
	 * written.
	 */
	private void createDefaultConfigurationScanario() throws TechnicalException, ObjectExistsException, ObjectLockedException, ObjectNotExistsException{
		ConfigurationScenario defaultScenario = ConfigurationScenario.createDefaultScenario();

		if (!soaManager.exists(ConfigurationScenario.DEFAULT_SCENARIO)) {
			soaManager.createWithoutRunBatchJob(defaultScenario);
			
			if (beDebug()) {
				traceDebug("Default configuration scenario COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO is successfully created");
			}
		} else {
			ConfigurationScenario scenario = (ConfigurationScenario)soaManager.read(ConfigurationScenario.DEFAULT_SCENARIO);
			if (scenario != null) {
				scenario.setInfo(defaultScenario.getInfo());
				soaManager.updateWithoutRunBatchJob(scenario, SOAObjectId.ProcessingState.NOT_PROCESSED);
			}
			
			if (beDebug()) {
				traceDebug("Default configuration scenario COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO is successfully updated");
			}
		}
	}
	
	private void createDefaultWSProfile() throws TechnicalException, ObjectExistsException{
		ProfileFactory profileFactory = new ProfileFactory();
		ProfileVersion defaultProfile = profileFactory.createDefaultWSProfile(ProfileVersion.DEFAULT_PROFILE);
		
		// Append a socket timeout feature to the default profile features.
		Property[] props = defaultProfile.getFeatures();
		// The array grows by one so the timeout lands after the defaults; with three default
		// features, they are copied to indexes 0 to 2 and the timeout goes to index 3, which is
		// also passed as its position.
		Property[] newProps = new Property[props.length + 1];
		System.arraycopy(props, 0, newProps, 0, props.length);
		newProps[props.length] = new PropertyImpl(
				new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "socketTimeout"),
				"60000", props.length);
		// The extended array replaces the profile's properties under the "WS" key, so the stored
		// profile carries the appended feature.
		defaultProfile.setProperties("WS", newProps);	
		
		// Set before the exists check, so both the created and the updated profile are visible
		// system objects.
		defaultProfile.getInfo().setIsHiddenObject(false);
		defaultProfile.getInfo().setIsSystemObject(true);

		// Unlike the scenario, an existing profile is not read back; the freshly built profile is
		// written over it through the implementation's update that skips checks.
		if (!soaManager.exists(ProfileVersion.DEFAULT_PROFILE)) {
			 soaManager.createWithoutRunBatchJob(defaultProfile);
				
			 if (beDebug()) {
					traceDebug("Default WS Configuration Profile SAP_DEFAULT_PROFILE is successfully created");
				}
		} else {
			 ((SOAConfigurationManagerImpl)soaManager).updateWithoutCheckAndBatchJob(defaultProfile, SOAObjectId.ProcessingState.NOT_PROCESSED);
			 
			 if (beDebug()) {
					traceDebug("Default WS Configuration Profile SAP_DEFAULT_PROFILE is successfully updated");
				}
		}
	}
	
	/**
	 * Builds the publish rule as a ConfigurationScenario under the DEFAULT_PUBLISH_RULE id, active
	 * and visible as a system object, with the id's key as its display name.
	 */
	private void createDefaultPublicationRule() throws TechnicalException {
		SOAObjectId defaultPublishRule = ConfigurationScenario.DEFAULT_PUBLISH_RULE;
		
		ConfigurationScenario publishRule = new ConfigurationScenario();
		SOAObjectInfo info = new SOAObjectInfo();
		info.setIsSystemObject(true);
		info.setIsHiddenObject(false);
		info.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
		info.setDisplayName(defaultPublishRule.getKey());
		info.setDescription("this is a default publish rule");
		info.setId(defaultPublishRule);
		publishRule.setInfo(info);
		// Two assignments, one for SERVICE_DEFINITION and one for CONSUMER_GROUP, both with "*" in
		// each part of the source id.
		ConfigurationElement[] elements = new ConfigurationElement[2];
		elements[0] = new ConfigurationElement();
		elements[0].setSourceObject(new SOAObjectId("*", "*", SOAObjectType.SERVICE_DEFINITION));
		elements[1] = new ConfigurationElement();
		elements[1].setSourceObject(new SOAObjectId("*", "*", SOAObjectType.CONSUMER_GROUP));
		publishRule.simpleSetAssignments(elements);
		
		// As with the profile, an existing rule is overwritten with this freshly built one rather
		// than read and merged.
		if (!soaManager.exists(defaultPublishRule)) {
			 soaManager.createWithoutRunBatchJob(publishRule);
			 
			 if (beDebug()) {
					traceDebug("Default Publish Rule SAP_DEFAULT_PUBLISH_ALL is successfully created");
				}
		} else {
			 ((SOAConfigurationManagerImpl)soaManager).updateWithoutCheckAndBatchJob(publishRule, SOAObjectId.ProcessingState.NOT_PROCESSED);
			 
			 if (beDebug()) {
					traceDebug("Default Publish Rule SAP_DEFAULT_PUBLISH_ALL is successfully updated");
				}
		}
	}
	
}
