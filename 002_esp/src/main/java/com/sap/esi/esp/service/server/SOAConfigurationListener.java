/*
 * Keeps the SOA configuration store in step with application and web-service lifecycle events.
 * receive dispatches on object type and event. On application deploy or redeploy it reconciles
 * stored service definitions with the provider interface definitions. On redeploy it also diffs
 * the previous and current consumer proxies and marks scenario assignments whose consumer groups
 * reference a changed proxy for reprocessing. If either step changed anything, one batch job is
 * started; undeploy deletes the application's service definitions without one, and web-service
 * create, delete and update events move a published service definition to the updated registry
 * status.
 */
package com.sap.esi.esp.service.server;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SOAConfigurationListener implements ESPServiceListener {

	/**
	 * Supplies the SOA configuration manager, the provider and consumer interface sets and the
	 * deployment descriptor reader used by every handler here.
	 */
	private final ESPServiceInterfaceImpl espServiceImpl;
	
	protected SOAConfigurationListener(ESPServiceInterfaceImpl espServiceImpl) {
		this.espServiceImpl = espServiceImpl;
	}

	public String getListenerId() {
		// The fully qualified runtime class name serves as the id, so a subclass reports its own
		// name.
		return this.getClass().getName();
	}

	public void receive(EVENT_TYPE eventType, OBJECT_TYPE objectType,
			Object obj, Object... additionalParams) throws TechnicalException {
		if (objectType == ESPServiceListener.OBJECT_TYPE.APPLICATION) {
			if (eventType == EVENT_TYPE.DEPLOYED
					|| eventType == EVENT_TYPE.REDEPLOYED) {
				// For application events obj must be the application name; on redeploy
				// additionalParams[0] must hold the previous version's ServiceDefinition array.
				String applicationName = (String) obj;
				boolean startBatchJob = checkSOAServiceDefinitionConfigurations(applicationName);
				if (eventType == EVENT_TYPE.REDEPLOYED) {
					ServiceDefinition[] oldInterfaceDefinitionsFromPreviousVersion = (ServiceDefinition[]) additionalParams[0];
					
					ServiceDefinition[] proxyDefsFromPreviousVersion = filterRealProxyDefinitionsOnly(oldInterfaceDefinitionsFromPreviousVersion);
					InterfaceDefinition[] proxyDefsFromDeploy = espServiceImpl.consumerSet.getInterfaceDefinitons(applicationName, 0);
					List<QName> newOrRemovedProxies = getNewOrRemovedProxies(
							proxyDefsFromPreviousVersion, proxyDefsFromDeploy);
					// The method call sits left of the OR so it runs even when reconciliation
					// already requested a batch job; reversed, short-circuiting would skip the
					// marking.
					startBatchJob = markSGAssignmentsForReprocessing(
							newOrRemovedProxies, applicationName) || startBatchJob;
				}
				
				// The creates, deletes and updates above all use the WithoutRunBatchJob variants,
				// so this single job processes all of them together.
				if (startBatchJob) {
					soaManager()
							.getSoaBatchManipulator()
							.startBatchJobNow(
									"Starting BJ due to deploy/update of application: "
											+ applicationName, true, null);
				}
			} else if (eventType == EVENT_TYPE.UNDEPLOYED) {
				SOAObjectQuery query = new SOAObjectQuery();
				query.setType(SOAObjectType.SERVICE_DEFINITION);
				query.setKeyNamespace((String) obj);
				// Every service definition whose key namespace equals the application name is
				// removed, one delete per match.
				SOAObjectInfo[] infos = soaManager().find(query);
				for (int i = 0; i < infos.length; i++) {
					soaManager().deleteWithoutRunBatchJob(infos[i].getId());
				}
			}
		} else if (objectType == OBJECT_TYPE.WS_SERVICE) {
			// For web-service events obj must be a RuntimeConfiguration; its service definition is
			// addressed by the interface definition's application name plus the interface
			// definition name.
			RuntimeConfiguration rtConfig = (RuntimeConfiguration) obj;
			if (eventType == EVENT_TYPE.CREATED) {
				SOAObjectId serviceDefinitionSoaId = new SOAObjectId(rtConfig
						.getInterfaceDefinition().getApplicationName(),
						rtConfig.getInterfaceDefinitionName(),
						SOAObjectType.SERVICE_DEFINITION);
				com.sap.esi.esp.lib.mass.entity.ServiceDefinition serviceDefinition = (com.sap.esi.esp.lib.mass.entity.ServiceDefinition) soaManager()
						.read(serviceDefinitionSoaId);
				// Only a PUBLISHED definition is switched to UPDATED; any other status is left as
				// it is.
				if (serviceDefinition.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
					soaManager()
							.setPublicationStatus(serviceDefinition,
									SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
				}
			} else if (eventType == EVENT_TYPE.DELETED) {
				SOAObjectId serviceDefinitionSoaId = new SOAObjectId(rtConfig
						.getInterfaceDefinition().getApplicationName(),
						rtConfig.getInterfaceDefinitionName(),
						SOAObjectType.SERVICE_DEFINITION);
				com.sap.esi.esp.lib.mass.entity.ServiceDefinition serviceDefinition = (com.sap.esi.esp.lib.mass.entity.ServiceDefinition) soaManager()
						.read(serviceDefinitionSoaId);
				if (serviceDefinition.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
					soaManager()
							.setPublicationStatus(serviceDefinition,
									SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
				}
			} else if (eventType == EVENT_TYPE.UPDATED) {
				SOAObjectId serviceDefinitionSoaId = new SOAObjectId(rtConfig
						.getInterfaceDefinition().getApplicationName(),
						rtConfig.getInterfaceDefinitionName(),
						SOAObjectType.SERVICE_DEFINITION);
				com.sap.esi.esp.lib.mass.entity.ServiceDefinition serviceDefinition = (com.sap.esi.esp.lib.mass.entity.ServiceDefinition) soaManager()
						.read(serviceDefinitionSoaId);
				if (serviceDefinition.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
					soaManager()
							.setPublicationStatus(serviceDefinition,
									SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
				}
			}
		}

	}
	
	/**
	 * Reads every configuration scenario (key "*") and walks its assignments. For each assignment
	 * sourced from a consumer group, it checks that group's interface groups belonging to this
	 * application. On a hit it resets that assignment to INITIAL and saves the whole scenario, so
	 * one scenario can be saved once per matching assignment. The break leaves only the
	 * interface-group loop; the next assignment is still examined.
	 */
	private boolean markSGAssignmentsForReprocessing(
			List<QName> newOrRemovedProxies, String applicationName) throws TechnicalException {
		SOAConfigurationManagerImpl soaManager = (SOAConfigurationManagerImpl)soaManager();
		SOAObjectQuery scenarioQuery = new SOAObjectQuery();
		scenarioQuery.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		scenarioQuery.setKey("*");
		SOAObject[] scenarios = soaManager.findObjects(scenarioQuery);
		boolean startBatchJob = false;
		for (SOAObject scenarioObject : scenarios) {
			ConfigurationScenario scenario = (ConfigurationScenario)scenarioObject;
			for (ConfigurationElement element : scenario.getAssignments()) {
				SOAObjectId source = element.getSourceObject();
				if (source != null && source.getType() == SOAObjectType.CONSUMER_GROUP) {
					ConsumerGroup serviceGroup = (ConsumerGroup)soaManager.read(source);
					Set<InterfaceGroup> interfaceGroups = serviceGroup.getInterfaceGroups();
					for (InterfaceGroup group : interfaceGroups) {
						if (applicationName.equals(group.getAppName())) {
							if (groupContainsAtLeastOneProxy(group, newOrRemovedProxies)) {
								startBatchJob = true;
								// The state is set on the element's id before the update, so the
								// saved scenario carries it.
								element.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
								soaManager.updateWithoutRunBatchJob(scenario, SOAObjectId.ProcessingState.INITIAL);
								break;
							}
						}
					}
				}
			}
		}
		return startBatchJob;
	}

	/**
	 * A reference matches only when both its name equals the QName local part and its namespace
	 * equals the namespace URI; an empty proxy list yields false.
	 */
	private boolean groupContainsAtLeastOneProxy(InterfaceGroup group,
			List<QName> newOrRemovedProxies) {
		Set<ServiceReferenceExt> groupRefereces = group.getServiceReferences();
		for (ServiceReferenceExt ref : groupRefereces) {
			String refName = ref.getName();
			String refNamespace = ref.getNamespace();
			for(QName name: newOrRemovedProxies){
				if (name.getLocalPart().equals(refName) && name.getNamespaceURI().equals(refNamespace)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the QNames of proxies present in only one of the two versions. Example: previous {A,
	 * B}, deployed {B, C}. B is matched and dropped from the working list, C is unmatched and
	 * added, then the leftover A is added, giving [C, A].
	 */
	private List<QName> getNewOrRemovedProxies(
			ServiceDefinition[] proxyDefsFromPreviousVersion,
			InterfaceDefinition[] proxyDefsFromDeploy) throws TechnicalException {
		List<QName> qnames = new ArrayList<QName>(proxyDefsFromPreviousVersion.length);
		// A mutable copy lets matched entries be removed, so whatever remains at the end is
		// exactly the removed proxies.
		List<ServiceDefinition> previousProxiesList = new ArrayList<ServiceDefinition>(proxyDefsFromPreviousVersion.length);
		for (ServiceDefinition previousProxy: proxyDefsFromPreviousVersion) {
			previousProxiesList.add(previousProxy);
		}
		for (InterfaceDefinition proxyFromDeploy: proxyDefsFromDeploy) {
			String proxyFromDeployID = proxyFromDeploy.getName();
			boolean found = false;
			for (ServiceDefinition previousProxy: previousProxiesList) {
				// Previous entries carry a logical key, which the descriptor reader translates to
				// the ID form that deployed definitions return from getName.
				String previousProxyID = espServiceImpl.getWSDeploymentDescriptorReader().getIDByLogicalKey(previousProxy.getServiceDefinitionKey().getLogicalKey(),0);
				if (proxyFromDeployID.equals(previousProxyID)) {
					// Removing while iterating is immediately followed by break, so the loop never
					// advances its iterator after the change.
					previousProxiesList.remove(previousProxy);
					found = true;
					break;
				}
			}
			if (!found) {
				// A new proxy's QName comes from its first variant, so each deployed definition
				// must have at least one variant.
				QName proxyQName = proxyFromDeploy.getVariants()[0].getInterfaceData().getName();
				qnames.add(proxyQName);
			}
		}
		for (ServiceDefinition previousProxy: previousProxiesList) {
			QName proxyQName = previousProxy.getName();
			qnames.add(proxyQName);
		}
		
		return qnames;
	}

	/**
	 * Keeps, in their original order, only the entries SOALocalSRPublisherImpl accepts as real
	 * proxy definitions.
	 */
	private ServiceDefinition[] filterRealProxyDefinitionsOnly(
			ServiceDefinition[] oldInterfaceDefinitions) {
		List<ServiceDefinition> proxiesList = new ArrayList<ServiceDefinition>(oldInterfaceDefinitions.length);
		for (ServiceDefinition intfDef: oldInterfaceDefinitions) {
			if (SOALocalSRPublisherImpl.isRealProxyDefinition(intfDef)) {
				proxiesList.add(intfDef);
			}
		}
		return proxiesList.toArray(new ServiceDefinition[proxiesList.size()]);
	}

	private SOAConfigurationManager soaManager() {
		return espServiceImpl.getSoaConfigurationManager();
	}

	/**
	 * Diffs stored service definitions (keyed by SOA object key) against deployed provider
	 * definitions (keyed by name). Example: stored {X, Y}, deployed {Y, Z}: Z is created, X is
	 * deleted, Y is untouched, and true is returned. It returns false only when both sets have the
	 * same keys.
	 */
	private boolean checkSOAServiceDefinitionConfigurations(
			String applicationName) throws TechnicalException {
		SOAObjectQuery definitionsForAppQuery = new SOAObjectQuery();
		definitionsForAppQuery.setType(SOAObjectType.SERVICE_DEFINITION);
		definitionsForAppQuery.setKeyNamespace(applicationName);
		SOAObjectInfo[] definitionsForApp = soaManager().find(
				definitionsForAppQuery);
		InterfaceDefinition[] definitionsFromDeploy = espServiceImpl.providerSet
				.getInterfaceDefinitons(applicationName, 0);
		// Map keys collapse duplicates: if two entries share a key, the later one replaces the
		// earlier.
		Map<String, InterfaceDefinition> mapFromDeploy = new HashMap<String, InterfaceDefinition>();
		Map<String, SOAObjectInfo> mapFromSoaDB = new HashMap<String, SOAObjectInfo>();
		for (SOAObjectInfo info : definitionsForApp) {
			mapFromSoaDB.put(info.getId().getKey(), info);
		}
		for (InterfaceDefinition definition : definitionsFromDeploy) {
			mapFromDeploy.put(definition.getName(), definition);
		}
		boolean createdAnything = false;
		for (Map.Entry<String, InterfaceDefinition> entry : mapFromDeploy
				.entrySet()) {
			if (mapFromSoaDB.get(entry.getKey()) == null) {
				com.sap.esi.esp.lib.mass.entity.ServiceDefinition definitionToCreate = createServiceDefinition(entry
						.getValue());
				soaManager().createWithoutRunBatchJob(definitionToCreate);
				createdAnything = true;
			}

		}
		boolean deletedAnything = false;
		for (Map.Entry<String, SOAObjectInfo> entry : mapFromSoaDB.entrySet()) {
			if (mapFromDeploy.get(entry.getKey()) == null) {
				soaManager().deleteWithoutRunBatchJob(
						entry.getValue().getId());
				deletedAnything = true;
			}
		}
		return (createdAnything || deletedAnything);
	}

	/**
	 * Builds an unsaved entity with namespace set to the application name and key set to the
	 * definition name, matching the lookup keys used in checkSOAServiceDefinitionConfigurations;
	 * the display name also serves as the description.
	 */
	private com.sap.esi.esp.lib.mass.entity.ServiceDefinition createServiceDefinition(
			InterfaceDefinition definition) {
		SOAObjectId serviceDefinitionId = new SOAObjectId(
				definition.getApplicationName(), definition.getName(),
				SOAObjectType.SERVICE_DEFINITION);
		SOAObjectInfo info = new SOAObjectInfo();
		info.setId(serviceDefinitionId);
		info.setDescription(definition.getDisplayName());
		info.setDisplayName(definition.getDisplayName());
		com.sap.esi.esp.lib.mass.entity.ServiceDefinition sd = new com.sap.esi.esp.lib.mass.entity.ServiceDefinition();
		sd.setInfo(info);
		return sd;
	}
}
