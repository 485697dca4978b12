package com.sap.esi.esp.service.server.sr.local;

import com.sap.engine.interfaces.sca.config.exception.ESBConfigurationException;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.query.WSIL2UDDIHelper;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.GroupClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValue;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValuesMetaData;
import com.sap.esi.esp.esregistry.types.KeyedReference;
import com.sap.esi.esp.esregistry.types.KeyedReferenceGroup;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.esregistry.types.UddiServiceDefinition;
import com.sap.esi.esp.esregistry.types.UddiServiceEndpoint;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.deploy.sca.SCDLHelper;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.ConsumerGroupManager;
import com.sap.esi.uddi.sr.api.ServicesRegistry;
import com.sap.esi.uddi.sr.api.exceptions.SRAuthenticationException;
import com.sap.esi.uddi.sr.api.exceptions.SRBaseException;
import com.sap.esi.uddi.sr.api.exceptions.SRConnectionException;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.BindingKey;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNode;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNodeValue;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationReferenceGroup;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValue;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.DeleteServiceIdentifier;
import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemSearchAttributes;
import com.sap.esi.uddi.sr.api.types.Service;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionInfo;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionKey;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceEndpoint;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointResult;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceKey;
import com.sap.esi.uddi.sr.api.types.ServiceList;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupList;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupSearchAttributes;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;
import com.sap.esi.uddi.sr.cs.api.types.Description;
import com.sap.esi.uddi.sr.local.facade.LocalPersistencyFacade;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SOALocalSRPublisherImpl implements SOALocalSRPublisher {

	/**
	 * UDDI key, not a QName, of the classification system that carries the ABAP client.
	 * fillPhysicalSystemClassifications sets it through setUddiKey, and convertPhysicalSystem
	 * compares it with the string form of a reference's UDDI key, so writer and reader must use
	 * exactly this string.
	 */
	private static final String ABAP_CLIENT = "uddi:uddi.sap.com:categorization:business-system-partition";
	/**
	 * UDDI key of the classification system that holds a physical system's SLD ID. Every physical
	 * system built here gets one reference under it, and convertPhysicalSystem reads it back as
	 * the SLD ID, overriding the logical key.
	 */
	private static final String PHYSICAL_SYSTEM_ID = "uddi:uddi.sap.com:categorization:physical-system-id";
	public static final String PROTOCOL_VERSION = "711";
	/**
	 * String that getClassificationType returns for numeric type 0; numeric type 1 maps to
	 * TYPE_HIERARCHY and numeric type 2 to TYPE_GROUP. This constant is public while the other two
	 * are private.
	 */
	public static final String TYPE_FLAT = "FLAT";
	private static final String TYPE_HIERARCHY = "HIERARCHY";
	private static final String TYPE_GROUP = "GROUP";

	/**
	 * Config-state values read by maintainSDConfigState. The implemented, endpoint-exposed and
	 * determine-state values are all stored as the implemented value before SR-type definitions
	 * are published; the modelled value passes through unchanged.
	 */
	private static final String SAP_KEYWORDS_IMPLEMENTED_SERVICE_VALUE = "er-service-implemented";
	private static final String SAP_KEYWORDS_ENDPOIN_EXPOSED_SERVICE_VALUE = "er-service-endpoint-exposed";
	private static final String SAP_KEYWORDS_MODELLED_SERVICE_VALUE = "er-service-modelled";
	private static final String SAP_KEYWORDS_DETERMINE_STATE = "determine-state";
	/**
	 * Documentation value set on every service definition created in this class, both those built
	 * from interface definitions and those built from service references.
	 */
	private static final String DEFAULT_DOCUMENTATION= "http://help.sap.com";

	/**
	 * Registry that every call other than the consumer group calls goes through. The constructor
	 * sets it, and setSRProxyInstance can swap it later, so each method uses whichever instance is
	 * current when it runs.
	 */
	private ServicesRegistry localHome; // UDDI
																// instance
	private ConsumerGroupManager cgm;
	/**
	 * Source of runtime configurations, logical keys (through the deployment descriptor reader),
	 * logical port endpoint URLs and SR publication data. The constructor also registers the event
	 * listener on it.
	 */
	private ESPServiceInterface espService;

	/**
	 * Debug text is built only when LOCATION.beDebug() is true, so the string building in the
	 * logging helpers costs nothing at other trace levels.
	 */
	private static final Location LOCATION = Location
			.getLocation(SOALocalSRPublisherImpl.class);

	/**
	 * Resolves the localized message text for the INFO entry that saveClassificationSystem writes
	 * after each run.
	 */
	private static final LogResourceAccessor logResourceAccessor = LogResourceAccessor
			.getResourceAccessor();

	/**
	 * @param espService
	 *            - espService instance
	 */
	public SOALocalSRPublisherImpl(ESPServiceInterface espService)
			throws TechnicalException {
		// Uses the registry from LocalPersistencyFacade and hands over to the two-argument
		// constructor, which does the rest of the setup, including publishing the local physical
		// system.
		this(espService, LocalPersistencyFacade.getLocalServicesRegistry());
	}

	/**
	 * @param espService
	 *            - espService instance
	 */
	public SOALocalSRPublisherImpl(ESPServiceInterface espService,
			ServicesRegistry srInstance) throws TechnicalException {

		// Both fields are assigned before the listener is registered and before publishLocalSystem
		// runs, because publishLocalSystem queries localHome. The consumer group manager always
		// comes from LocalPersistencyFacade, whichever registry instance is passed in.
		this.espService = espService;
		this.localHome = srInstance;
		this.cgm = LocalPersistencyFacade.getLocalConsumerGroupManager();
		espService.registerEventListener(new SOALocalSRListener(this));
		// Construction does registry I/O: if the lookup or the publish of the local physical
		// system fails, the constructor throws and no instance is created.
		publishLocalSystem();

	}

	/*
	 * setter method for ServicesRegistry instance
	 */
	public void setSRProxyInstance(ServicesRegistry srInstance) {

		// Only the registry reference is swapped. cgm keeps its facade instance, the listener
		// stays registered, and the local physical system is not republished into the new
		// registry.
		this.localHome = srInstance;

	}

	/**
	 * Builds the consumer group logical key as engine name, underscore, the namespace in braces,
	 * then the key. For engine "E1", namespace "ns" and key "grp" the result is "E1_{ns}grp". Only
	 * a group stored under exactly that string is hidden.
	 */
	public void hideServiceGroupBySOAObjectId(SOAObjectId objectId)
			throws TechnicalException {
		PhysicalSystemKey psk = new PhysicalSystemKey();
		psk.setLogicalKey(WSIL2UDDIHelper.getJ2EEClusterEngineName());
		ConsumerGroupKey cgk = new ConsumerGroupKey();
		cgk.setLogicalKey(psk.getLogicalKey() + "_" + "{"
				+ objectId.getKeyNamespace() + "}" + objectId.getKey());
		hideConsumerGroups(new ConsumerGroupKey[] { cgk });
	}

	/**
	 * Reads the application name from the first definition only, first from its flat references
	 * and then from its reference groups. republishSCAServices relies on that first entry to stand
	 * for the whole list, and an empty list fails at get(0).
	 */
	private String getAppNameOfSCAServices(List<ServiceDefinition> scaServices) {
		return getClassificationsValue(
				scaServices.get(0).getClassifications(),
				APPLICATION_NAME_KEY);
	}

	/**
	 * Same lookup for the component name. When it is absent the result is null, and
	 * hideSCAServicesByApplication then drops the component criterion and matches every SCA
	 * service of the application.
	 */
	private String getComponentNameOfSCAServices(
			List<ServiceDefinition> scaServices) {
		return getClassificationsValue(
				scaServices.get(0).getClassifications(),
				COMPONENT_NAME_KEY);
	}

	/**
	 * Create and Publish PortType and belonging Classifications
	 * 
	 * @param applicationName
	 * @param softwareComponentName
	 * @throws TechnicalException
	 */
	public void publishInterfaceDefinition(String physicalSystemId,
			InterfaceDefinition definition, String softwareComponentName,
			String applicationName, SrPublicationData srPublishData,
			boolean consumer, int mode) throws TechnicalException {
		// Wraps the single definition into one-element arrays. softwareComponentName is not passed
		// on, because generateInterfaceDefinitionClassifications derives the component name from
		// the application name itself.
		publishInterfaceDefinitions(physicalSystemId,
				new InterfaceDefinition[] { definition },
				new String[] { applicationName },
				new SrPublicationData[] { srPublishData }, consumer, mode);

	}

	/**
	 * Create and Publish PortType and belonging Classifications
	 * 
	 * @param applicationNames
	 * @throws TechnicalException
	 */
	public void publishInterfaceDefinitions(String physicalSystemId,
			InterfaceDefinition[] definitions, String[] applicationNames,
			SrPublicationData[] srPublishDatas, boolean consumer, int mode)
			throws TechnicalException {
		// The arrays are parallel: applicationNames[i] and srPublishDatas[i] belong to
		// definitions[i], so both must be at least as long as definitions. The debug dump runs
		// before anything is written to the registry.
		logInterfaceDefinitionsToBePublished(physicalSystemId, definitions,
				applicationNames, srPublishDatas);

		List<Classifications> listCL = new ArrayList<Classifications>();
		ServiceDefinition[] sds = new ServiceDefinition[definitions.length];
		for (int i = 0; i < definitions.length; i++) {

			// The constant is the receiver of equals, so a null SOAP application ID simply counts
			// as not XIP. XIP definitions are tagged "XI" instead of "WS", and
			// republishServiceEndpoints repeats the same test to skip their services.
			boolean xiProxyDefinition = ("URN:SAP-COM:SOAP:XMS:APPLICATION:XIP"
					.equals(definitions[i]
					.getSOAPApplicationID()));
			// isScaService is false here, so every definition published by this path carries a
			// connectivity type, either "XI" or "WS".
			Classifications cl = createInterfaceDefinitionClassifications(
					applicationNames[i], srPublishDatas[i], consumer, false,
					xiProxyDefinition);

			listCL.add(cl);
			// Definitions built here get "N/A" as their WSDL URL.
			sds[i] = createUDDIServiceDefinition(physicalSystemId,
					definitions[i], "N/A", cl);
		}
		// Flat values from the whole batch are grouped per classification system and saved, one
		// registry call per system, before any definition that references them is published.
		// Reference-group values were already saved while the classifications were built.
		publishClassificationsMap(getClassificationsMap(listCL));

		// Publish Service Definitions
		if (sds.length > 0) {
			long start = System.currentTimeMillis();
			try {

				// One registry call publishes the whole batch. If it fails, the exception
				// propagates and the endpoint republish below never runs.
				localHome.publishServiceDefinitions(sds);
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			} finally {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("publication of "
							+ sds.length
							+ " service definitions finished for "
							+ (System.currentTimeMillis() - start) + " ms");
					start = System.currentTimeMillis();
				}
			}
		}

		// publish services only for provided interface definitions
		if (!consumer) {
			// Consumer (proxy) definitions get no services. For provider definitions the services
			// are deleted and then rebuilt from the runtime configurations of the given mode.
			republishServiceEndpoints(definitions, mode);
		}

	}

	/**
	 * Makes the registry services match the current runtime configurations in two batched calls:
	 * first all services of every non-XIP definition are deleted, then the services rebuilt from
	 * its runtime configurations are published. Deleting first removes endpoints that are no
	 * longer configured. A definition whose configurations produce no service ends up with no
	 * services at all.
	 */
	private void republishServiceEndpoints(InterfaceDefinition[] definitions,
			int mode) throws TechnicalException {
		// Publish Services
		List<Service> servicesToBePublished = new ArrayList<Service>();
		List<DeleteServiceIdentifier> listDeleteServices = new ArrayList<DeleteServiceIdentifier>();
		RuntimeConfiguration[] rtConfigs;
		StringBuffer buffServices = new StringBuffer();
		for (int i = 0; i < definitions.length; i++) {

			// The definition name is used as the lookup ID for runtime configurations and, after
			// conversion with selector 0, as the service definition logical key.
			// createUDDIServiceDefinition uses the same conversion, so the services attach to the
			// definition that was just published.
			String nextServiceDefinitionId = definitions[i].getName();

			/*
			 * don't publish services for proxy objects
			 */
			boolean xiServiceDefinition = ("URN:SAP-COM:SOAP:XMS:APPLICATION:XIP"
					.equals(definitions[i]
					.getSOAPApplicationID()));
			if (!xiServiceDefinition) {
				// Runtime configurations are fetched by definition name and application name in
				// the caller's mode.
				rtConfigs = espService.getRuntimeConfigurations(false,
						nextServiceDefinitionId, definitions[i]
								.getApplicationName(), mode);

				// CREATE ServiceDefinition Key
				nextServiceDefinitionId = espService
						.getWSDeploymentDescriptorReader()
						.getLogicalKeyByID(nextServiceDefinitionId, 0);

				// QUEUE FOR DELETE
				DeleteServiceIdentifier deleteService = new DeleteServiceIdentifier();
				// The delete entry is queued for every non-XIP definition, even one with no
				// runtime configurations, so its old services are removed in any case.
				ServiceDefinitionKey sdk = new ServiceDefinitionKey();
				sdk.setLogicalKey(nextServiceDefinitionId);
				deleteService.setServiceDefinitionKey(sdk);
				listDeleteServices.add(deleteService);

				for (RuntimeConfiguration rtConfig : rtConfigs) {

					ServiceDefinitionKey nextSDKey = new ServiceDefinitionKey();
					nextSDKey.setLogicalKey(nextServiceDefinitionId);

					// consumer is false, so each endpoint takes the fixed WSDL URL branch in
					// getService. A null result, meaning no bindings, adds nothing for that
					// configuration.
					Service nextService = getService(rtConfig, espService,
							nextSDKey, false);
					
					if (nextService != null) {
						servicesToBePublished.add(nextService);
						
						if (LOCATION.beDebug()) {
							buffServices.append(logServiceForPublishing(nextService));
						}						
										
					}					
					
				}
			}

		}

		// Delete Services
		if (listDeleteServices.size() > 0) {
			// No call is made when nothing was queued. A failure here propagates before the
			// publish step, so no service is republished in that case.
			try {
				localHome.deleteServices(listDeleteServices
						.toArray(new DeleteServiceIdentifier[listDeleteServices
								.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}

		// Publish Services
		if (servicesToBePublished.size() > 0) {
			try {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("publishing "
							+ servicesToBePublished.size() + " services");
					LOCATION.debugT("Services for publishing :\n" + buffServices.toString());
				}
				
				// All rebuilt services go to the registry in one call. The debug lines above list
				// each service and its endpoint names.
				localHome.publishServices(servicesToBePublished
						.toArray(new Service[servicesToBePublished.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}
	}

	
	/**
	 * Renders the service name and then each endpoint name, one per line. A null service yields an
	 * empty string.
	 */
	private String logServiceForPublishing(Service service){
		StringBuffer buff = new StringBuffer();
		if (service != null) {
			buff.append("Service:\n");
			buff.append(service.getServiceName().toString());
			buff.append("\n");
			ServiceEndpoint[] endpoints = service.getEndpoints();
			for (ServiceEndpoint serviceEndpoint : endpoints) {
				buff.append(serviceEndpoint.getEndpointName());
				buff.append("\n");
			}
		}
		return buff.toString();
	}
	
	/**
	 * Any number other than 0, 1 or 2 yields an empty type string, for example 3 gives "".
	 */
	private String getClassificationType(Integer type) {
		String result = "";
		switch (type) {
		case 0:
			result = SOALocalSRPublisherImpl.TYPE_FLAT;
			break;
		case 1:
			result = SOALocalSRPublisherImpl.TYPE_HIERARCHY;
			break;
		case 2:
			result = SOALocalSRPublisherImpl.TYPE_GROUP;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Saves only classification systems that the registry does not hold yet. A lookup by QName
	 * that returns normally counts as "exists", while an SRException from the lookup counts as
	 * "missing" and queues a new system. Existing systems are never updated, so a changed
	 * description, type or flag of a known QName is not written. Values are saved by
	 * saveClassificationSystemValues, not here.
	 */
	public void saveClassificationSystem(
			ClassificationSystemMetaData[] classificationSystem)
			throws SRTechnicalException {

		List<ClassificationSystem> systemsToSave = new ArrayList<ClassificationSystem>();

		for (ClassificationSystemMetaData csmd : classificationSystem) {

			ClassificationSystemKey[] arrKey = new ClassificationSystemKey[1];
			arrKey[0] = new ClassificationSystemKey();
			arrKey[0].setQname(csmd.getQname());
			try {
				// The result is ignored: only whether the lookup throws SRException decides
				// whether the system is created.
				localHome.getClassificationSystems(arrKey);
			} catch (SRException e) {

				// The description falls back to "N/A" when the metadata has a null or empty
				// description.
				Description[] description = new Description[1];
				description[0] = new Description();
				description[0].setText("N/A");
				if ((csmd.getDescription() != null)
						&& (!csmd.getDescription().equals(""))) {
					description[0].setText(csmd.getDescription());
				}

				ClassificationSystem cst = new ClassificationSystem();
				QName q = csmd.getQname();
				cst.setQname(q);
				// The BigInteger type is mapped by getClassificationType, for example 2 becomes
				// "GROUP".
				cst.setType(getClassificationType(csmd.getType().intValue()));
				cst.setDescription(description);
				cst.setReadOnly(csmd.getReadOnly());
				cst.setOnlyOnce(csmd.getOnlyOnce());

				systemsToSave.add(cst);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}

		}
		// All missing systems are saved in one batched call, and no call is made when every system
		// already exists.
		if (systemsToSave.size() > 0) {
			try {
				localHome.saveClassificationSystems(systemsToSave
						.toArray(new ClassificationSystem[systemsToSave.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}

		// The INFO entry in the publication category is written on every run, whether or not
		// anything was saved.
		String message = logResourceAccessor.getMessageText(Locale .getDefault(),
													            "PUBLISH_INFO_CLASSIFICATION_SYSTEM_PUBLISH_COUNT");
		LOGManipulator.multipleCategoriesLog(	Severity.INFO,
		                                        LOGManipulator.CATEGORY_PUBLICATION,
		                                        null,
		                                        LOCATION,
		                                        "SOA.cfg.000022",
		                                        message,
		                                        new Object[2]);
	}

	/**
	 * Returns the keys of definitions with the given QName whose connectivity type classification
	 * suits connectivityType. "Local" and "RFC" need a matching connectivity type reference, "WS"
	 * is handled in the branch below, and any other value returns an empty array. The search
	 * covers all physical systems ("*"), returns at most 10000 hits, and adds the proxy or service
	 * marker according to consumer.
	 */
	public com.sap.esi.esp.esregistry.types.ServiceDefinitionKey[] getPortTypes(
			String connectivityType, QName qname, boolean consumer)
			throws TechnicalException {

		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {
				"*" });

		ServiceDefinitionsList definitionsList;
		try {
			definitionsList = findInterfaceDefinitionsByQName(qname, null,
					technicalSearchAttributes, 0, 10000, consumer);
		} catch (SRTechnicalException e) {
			throw new TechnicalException(e);
		}

		List<com.sap.esi.esp.esregistry.types.ServiceDefinitionKey> listSD = new ArrayList<com.sap.esi.esp.esregistry.types.ServiceDefinitionKey>();

		// A null list or zero hits yield an empty array without reading any definition.
		if ((definitionsList != null)
				&& (definitionsList.getServiceDefinitionInfos().length > 0)) {
			String[] uddikeys = new String[definitionsList
					.getServiceDefinitionInfos().length];
			for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {

				uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
						.getKey();
			}
			// The search result holds only keys and names, so the full definitions are read to get
			// at their classifications.
			com.sap.esi.esp.esregistry.types.ServiceDefinition[] response = getInterfaceDefinitions(uddikeys);

			if (response != null) {
				for (com.sap.esi.esp.esregistry.types.ServiceDefinition sdt : response) {
                 
					if (connectivityType.equals("Local") || connectivityType.equals("RFC")) {

						com.sap.esi.esp.esregistry.types.Classifications cl = sdt
								.getClassifications();
						// For "Local" and "RFC", definitions without any flat reference are
						// dropped; one flat reference with the connectivity type key and an equal
						// value is enough to keep the definition.
						if ((cl != null) && (cl.getKeyedReferences().length > 0)) {
							KeyedReference[] arrRefs = cl.getKeyedReferences();
							boolean clFound = false;
							for (KeyedReference ref : arrRefs) {
								if ((ref.getKey().equals(CONNECTIVITY_TYPE_KEY.toString()))
										&& (ref.getValue().equals(
												connectivityType))) {
									clFound = true;
									break;
								}
							}
							if (clFound) {
								com.sap.esi.esp.esregistry.types.ServiceDefinitionKey sd = new com.sap.esi.esp.esregistry.types.ServiceDefinitionKey();
								sd.setName(sdt.getServiceDefinitionKey()
										.getName());
								sd.setLogicalKey(sdt.getServiceDefinitionKey()
										.getLogicalKey());
								listSD.add(sd);
							}
						}

					} else if (connectivityType.equals("WS")) {

						/*
						 * configure web service could contain classification
						 * WS/RFC/Local => if no classification -> present
						 */
						com.sap.esi.esp.esregistry.types.Classifications cl = sdt
								.getClassifications();
						// For WS, a definition is kept only when it has at least one keyed
						// reference and none of them carries the connectivity type key with a
						// value other than WS.
						if ((cl != null) && (cl.getKeyedReferences().length > 0)) {
							KeyedReference[] arrRefs = cl.getKeyedReferences();
							boolean clFound = false;
							for (KeyedReference ref : arrRefs) {
								if ((ref.getKey().equals(CONNECTIVITY_TYPE_KEY
										.toString()))
										&& (!connectivityType.equals(ref.getValue()))) {
									clFound = true;
									break;
								}
							}
							if (!clFound) {
								com.sap.esi.esp.esregistry.types.ServiceDefinitionKey sd = new com.sap.esi.esp.esregistry.types.ServiceDefinitionKey();
								sd.setName(sdt.getServiceDefinitionKey()
										.getName());
								sd.setLogicalKey(sdt.getServiceDefinitionKey()
										.getLogicalKey());
								listSD.add(sd);
							}
						}
					}
				}
			}
		}
		return listSD
				.toArray(new com.sap.esi.esp.esregistry.types.ServiceDefinitionKey[listSD
						.size()]);
	}

	/**
	 * Reads the stored classification systems for the QNames of all the metadata in one call. The
	 * result holds what the registry returns, which can be fewer systems than were asked for.
	 */
	private ClassificationSystem[] getClassificationsDetails(
			ClassificationSystemMetaData[] classifications)
			throws SRTechnicalException {
		List<ClassificationSystemKey> listCL = new ArrayList<ClassificationSystemKey>();
		for (ClassificationSystemMetaData q : classifications) {
			ClassificationSystemKey cl = new ClassificationSystemKey();
			cl.setQname(q.getQname());
			listCL.add(cl);
		}

		ClassificationSystem[] resCL = null;
		try {
			resCL = localHome
					.getClassificationSystems(listCL
							.toArray(new ClassificationSystemKey[listCL.size()]));
		} catch (SRException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
		return resCL;
	}

	/**
	 * Returns true only when a system with that QName is present and flagged read-only. A QName
	 * missing from the array counts as writable.
	 */
	private boolean checkForReadOnlyClassification(
			ClassificationSystem[] classifications, QName search) {
		boolean res = false;

		for (ClassificationSystem tmp : classifications) {
			if ((tmp.getQname().equals(search)) && (tmp.getReadOnly())) {
				res = true;
				break;
			}
		}

		return res;
	}

	/**
	 * Saves the values of each listed classification system that is not read-only in the registry,
	 * one registry call per system; read-only systems are skipped without an error. The read-only
	 * state is looked up once, before the loop.
	 */
	public void saveClassificationSystemValues(
			ClassificationSystemMetaData[] classificationSystem)
			throws SRTechnicalException {
		int countValues = 0;

		ClassificationSystem[] classifications = getClassificationsDetails(classificationSystem);

		for (ClassificationSystemMetaData csmd : classificationSystem) {

			QName q = csmd.getQname();

			// always check for second occurrence if one of input parameters is
			// marked as ReadOnly
			// Impact of not checking for it : if second invocation should be
			// made for Classification with ReadOnly marker it will force an
			// exception
			boolean readOnly = checkForReadOnlyClassification(classifications, q);

			// Values of read-only systems are not sent at all, so a metadata entry for such a
			// system has no effect here.
			if (!readOnly) {
				ClassificationSystemKey csk = new ClassificationSystemKey();
				csk.setQname(q);

				List<ClassificationSystemValue> list = new ArrayList<ClassificationSystemValue>();
				// Each metadata value becomes a registry value with the same code and name.
				for (ClassificationValue cv : csmd.getClassificationValues()
						.getClassificationValue()) {
					ClassificationSystemValue value = new ClassificationSystemValue();
					value.setCode(cv.getCode());
					value.setName(cv.getName());
					list.add(value);
					countValues++;
				}

				try {
					localHome
							.saveClassificationSystemValues(
									csk,
									list.toArray(new ClassificationSystemValue[list
											.size()]));
				} catch (RemoteException e) {
					throw new SRTechnicalException(e);
				} catch (SRException e) {
					throw new SRTechnicalException(e);
				}
			}
		}

	}

	/**
	 * Renders the flat references as a QName line followed by a value line. Reference groups are
	 * not included, and null input gives an empty string.
	 */
	private String getClassificationsText(Classifications classifications) {
		StringBuffer buff = new StringBuffer();
		if (classifications != null) {
			for (ClassificationReference cl : classifications
					.getClassificationReferences()) {
				buff.append(cl.getClassificationSystemKey().getQname()
						.toString());
				buff.append("\n");
				buff.append(cl.getValue());
				buff.append("\n");
			}
		}
		return buff.toString();
	}

	/**
	 * Debug dump of the name, the flat classifications and the technical attributes used for a
	 * definition search.
	 */
	private void logSearchParamsForServiceDefinition(QName name,
			Classifications classifications,
			TechnicalSearchAttributes technicalSearchAttributes) {
		if (LOCATION.beDebug()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Search parameters for finding Interface Definition in the registry -->");
			buff.append("\n");
			buff.append("Interface Definition QName=" + name);
			buff.append("\n");
			buff.append("Classifications=");

			if (classifications != null) {
				buff.append(getClassificationsText(classifications));
			} else {
				buff.append("No classifications");					
			}
			buff.append("\n");
			buff.append("TechnicalSearchAttributes="
					+ technicalSearchAttributes.toString());
			buff.append("\n");
			buff.append("<--");
			LOCATION.debugT(buff.toString());
		}
	}

	/**
	 * Treats the name as a QName without a namespace, so no namespace criterion is sent. This
	 * overload has no consumer flag, so no service or proxy marker is added.
	 */
	public ServiceDefinitionsList findInterfaceDefinitionsByName(String name,
			Classifications classifications,
			TechnicalSearchAttributes technicalSearchAttributes, int listHead,
			int maxRows) throws SRTechnicalException {
		return findInterfaceDefinitionsByQName(new QName(name), classifications,
				technicalSearchAttributes, listHead, maxRows);
	}

	/**
	 * Copies the caller's flat references into a new list and adds one marker, so the caller's
	 * Classifications object is left unchanged. With consumer true the search adds PROXY_NAME_KEY
	 * "er-proxy", otherwise SERVICE_NAME_KEY "er-service", so it matches only one kind of
	 * definition.
	 */
	public ServiceDefinitionsList findInterfaceDefinitionsByQName(QName qname,
			Classifications classifications,
			TechnicalSearchAttributes technicalSearchAttributes, int listHead,
			int maxRows, boolean consumer) throws SRTechnicalException {

		List<ClassificationReference> listRef = new ArrayList<ClassificationReference>();
		if (classifications != null) {
			for (int i = 0; i < classifications.getClassificationReferences().length; i++) {
				listRef.add(classifications.getClassificationReferences()[i]);
			}

		}

		ClassificationSystemKey csk = new ClassificationSystemKey();
		ClassificationReference ref = new ClassificationReference();

		// The marker decides whether proxies or services are found; the reference groups of the
		// input are not carried over.
		if (consumer) {
			csk.setQname(PROXY_NAME_KEY);
			ref.setValue("er-proxy");
		} else {
			csk.setQname(SERVICE_NAME_KEY);
			ref.setValue("er-service");
		}

		ref.setClassificationSystemKey(csk);
		listRef.add(ref);

		Classifications cl = new Classifications();
		cl.setClassificationReferences(listRef
				.toArray(new ClassificationReference[listRef.size()]));

		return findInterfaceDefinitionsByQName(qname, cl,
				technicalSearchAttributes, listHead, maxRows);
	}

	/**
	 * Runs the registry search and maps the result into the esregistry list type, including the
	 * paging counts.
	 */
	public ServiceDefinitionsList findInterfaceDefinitionsByQName(QName qname,
			Classifications classifications,
			TechnicalSearchAttributes technicalSearchAttributes, int listHead,
			int maxRows) throws SRTechnicalException {

		logSearchParamsForServiceDefinition(	qname,
												classifications,
												technicalSearchAttributes);
		
		ServiceDefinitionSearchAttributes serviceDefinitionSearchAttributes = new ServiceDefinitionSearchAttributes();
		// Only the local part becomes the name criterion, and the namespace is added only when it
		// is non-empty. A namespace that is not a valid URI aborts the search.
		serviceDefinitionSearchAttributes.setName(qname.getLocalPart());

		if ((qname.getNamespaceURI() != null)
				&& (!qname.getNamespaceURI().isEmpty())) {
			try {
				serviceDefinitionSearchAttributes.setNamespace(new URI(qname
						.getNamespaceURI()));
			} catch (URISyntaxException e) {
				throw new SRTechnicalException(e);
			}
		}
		// The references are copied into a fresh array and set back on the same object. Null input
		// is replaced by an empty Classifications, so the search always carries a classification
		// object.
		List<ClassificationReference> listRef = new ArrayList<ClassificationReference>();
		if (classifications != null) {
			for (int i = 0; i < classifications.getClassificationReferences().length; i++) {
				listRef.add(classifications.getClassificationReferences()[i]);
			}

		} else {
			classifications = new Classifications();
		}
		classifications.setClassificationReferences(listRef
				.toArray(new ClassificationReference[listRef.size()]));

		serviceDefinitionSearchAttributes.setClassifcations(classifications);

		// Without technical attributes no physical system filter is sent.
		if (technicalSearchAttributes != null) {
			String[] names = technicalSearchAttributes
					.getPhysicalSystemSldIDs();

			serviceDefinitionSearchAttributes.setPhysicalSystemLogicalKeys(names);
		}

		// listHead and maxRows are passed through for paging. The actual count, included count and
		// list head from the response are copied back so the caller can page on.
		serviceDefinitionSearchAttributes.setListHead(listHead);
		serviceDefinitionSearchAttributes.setMaxRows(maxRows);

		com.sap.esi.uddi.sr.api.types.ServiceDefinitionsList response;
		try {
			response = localHome
					.findServiceDefinitions(serviceDefinitionSearchAttributes);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		// Each hit keeps only its UDDI key as a string and its name.
		com.sap.esi.esp.esregistry.types.ServiceDefinitionsList result = new com.sap.esi.esp.esregistry.types.ServiceDefinitionsList();

		result.setActualCount(response.getListDescription().getActualCount());
		result.setIncludeCount(response.getListDescription()
				.getIncludedCount());
		result.setListHead(response.getListDescription().getListHead());

		ServiceDefinitionInfo[] list = response.getServiceDefinitionInfos();
		com.sap.esi.esp.esregistry.types.ServiceDefinitionInfo[] infos = new com.sap.esi.esp.esregistry.types.ServiceDefinitionInfo[list.length];
		for (int i = 0; i < infos.length; i++) {
			infos[i] = new com.sap.esi.esp.esregistry.types.ServiceDefinitionInfo();
			infos[i].setKey(list[i].getKey().toString());
			infos[i].setName(list[i].getName());
		}
		result.setServiceDefinitionInfos(infos);

		return result;
	}

	public ServiceDefinitionsList findInterfaceDefinitionsByName(String name,
			Classifications classifications,
			TechnicalSearchAttributes technicalSearchAttributes, int listHead,
			int maxRows, boolean consumer) throws SRTechnicalException {

		return findInterfaceDefinitionsByQName(new QName(name),
				classifications, technicalSearchAttributes, listHead, maxRows,
				consumer);
	}

	/**
	 * Each key is parsed as a URI, and one malformed key aborts the whole call before the registry
	 * is contacted.
	 */
	public ServiceDefinition[] getServiceDefinitions(String[] Keys)
			throws SRTechnicalException {

		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();

		for (String Key : Keys) {

			ServiceDefinitionKey next = new ServiceDefinitionKey();
			try {
				next.setUddiKey(new URI(Key));
			} catch (URISyntaxException e) {
				throw new SRTechnicalException(e);
			}
			list.add(next);
		}

		ServiceDefinition[] result;
		try {
			result = localHome.getServiceDefinitions(list
					.toArray(new ServiceDefinitionKey[list.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
		// A null registry result becomes an empty array, so callers can index the result without a
		// null check.
		if (result == null) {
			result = new ServiceDefinition[0];
		}
		return result;
	}

	/**
	 * Collects the keys of all the given definitions and fetches their services in a single
	 * search. Null or empty input, or a null search result, yields an empty array, and empty input
	 * skips the registry call.
	 */
	public Service[] getServiceEndpoints(
			ServiceDefinition[] interfaceDefinitions)
			throws SRTechnicalException {
		if ((interfaceDefinitions == null)
				|| (interfaceDefinitions.length == 0)) {
			return new Service[0];
		}

		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();

		for (ServiceDefinition interfaceDefinition : interfaceDefinitions) {
			list.add(interfaceDefinition.getServiceDefinitionKey());
		}

		ServiceEndpointSearchAttributes searchCriteria = new ServiceEndpointSearchAttributes();

		searchCriteria.setServiceDefinitionKey(list
				.toArray(new ServiceDefinitionKey[list.size()]));

		ServiceList result;
		try {
			result = localHome.findService(searchCriteria);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		if (result != null) {
			return result.getService();
		} else {
			return new Service[0];
		}
	}

	/**
	 * Reads definitions by logical key. Keys longer than 245 characters are converted with
	 * selector 0 through the deployment descriptor reader, and shorter keys are sent unchanged.
	 * The registry result is returned as it is.
	 */
	public ServiceDefinition[] getServiceDefinitionsByLogicalKey(
			String[] logicalKeys) throws TechnicalException {

		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();

		for (String key : logicalKeys) {

			ServiceDefinitionKey next = new ServiceDefinitionKey();

			// Only keys over 245 characters are converted; a key of exactly 245 characters is sent
			// unchanged.
			if (key.length() > 245) {
				key = espService.getWSDeploymentDescriptorReader()
						.getLogicalKeyByID(key, 0);
			}
			next.setLogicalKey(key);
			list.add(next);
		}

		try {
			return localHome.getServiceDefinitions(list
					.toArray(new ServiceDefinitionKey[list.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Reads definitions by UDDI key and maps each into an UddiServiceDefinition. Flat references
	 * become keyed references and each reference group becomes a keyed reference group, with the
	 * classification system QNames rendered by QName.toString, for example "{ns}name".
	 */
	public UddiServiceDefinition[] getInterfaceDefinitions(String[] Keys)
			throws SRTechnicalException {

		ServiceDefinition[] response = getServiceDefinitions(Keys);

		UddiServiceDefinition[] result = new UddiServiceDefinition[response.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new UddiServiceDefinition();
			com.sap.esi.esp.esregistry.types.ServiceDefinitionKey key = new com.sap.esi.esp.esregistry.types.ServiceDefinitionKey();
			key.setName(response[i].getName());
			key.setPhysicalSystemSldID(response[i].getServiceDefinitionKey()
					.getUddiKey().toString());
			key.setLogicalKey(response[i].getServiceDefinitionKey()
					.getLogicalKey().toString());
			result[i].setServiceDefinitionKey(key);
			result[i].setWsdlURL(response[i].getWsdlURL());

			// Flat references keep their registry order in the keyed reference list.
			ClassificationReference[] clRef = response[i].getClassifications()
					.getClassificationReferences();
			List<KeyedReference> listKeyRef = new ArrayList<KeyedReference>();
			for (int j = 0; j < clRef.length; j++) {
				KeyedReference keyRef = new KeyedReference();
				keyRef.setKey(clRef[j].getClassificationSystemKey().getQname()
						.toString());
				keyRef.setValue(clRef[j].getValue());
				listKeyRef.add(keyRef);
			}

			// Each reference group keeps its own system QName as the group key, and its members
			// are converted the same way as the flat references.
			ClassificationReferenceGroup[] clRefGroup = response[i]
					.getClassifications().getClassificationReferenceGroups();
			List<KeyedReferenceGroup> listKeyRefGroup = new ArrayList<KeyedReferenceGroup>();
			for (int j = 0; j < clRefGroup.length; j++) {
				KeyedReferenceGroup keyRefGroup = new KeyedReferenceGroup();
				keyRefGroup.setKey(clRefGroup[j].getClassificationSystemKey()
						.getQname().toString());

				ClassificationReference[] clRefGroupRefs = clRefGroup[j]
						.getClassificationReferences();
				List<KeyedReference> listKeyRefGroupRefs = new ArrayList<KeyedReference>();
				for (int k = 0; k < clRefGroupRefs.length; k++) {

					KeyedReference keyRef = new KeyedReference();
					keyRef.setKey(clRefGroupRefs[k].getClassificationSystemKey()
							.getQname().toString());
					keyRef.setValue(clRefGroupRefs[k].getValue());
					listKeyRefGroupRefs.add(keyRef);

				}

				keyRefGroup
						.setKeyedReferences(listKeyRefGroupRefs
								.toArray(new KeyedReference[listKeyRefGroupRefs
										.size()]));

				listKeyRefGroup.add(keyRefGroup);
			}

			com.sap.esi.esp.esregistry.types.Classifications cl = new com.sap.esi.esp.esregistry.types.Classifications();
			cl.setKeyedReferences(listKeyRef
					.toArray(new KeyedReference[listKeyRef.size()]));
			cl.setKeyedReferenceGroups(listKeyRefGroup
					.toArray(new KeyedReferenceGroup[listKeyRefGroup.size()]));
			result[i].setClassifications(cl);

		}

		return result;
	}

	/**
	 * Searches endpoints for the given definition keys. The UDDI key is sent when present and the
	 * logical key is always sent. Each result is linked back to the caller's key whose UDDI key
	 * string equals the endpoint's definition UDDI key.
	 */
	public UddiServiceEndpoint[] findWSEndpoints(
			com.sap.esi.esp.esregistry.types.ServiceDefinitionKey[] ServiceDefinitionKeys)
			throws SRTechnicalException {

		ServiceEndpointSearchAttributes serviceEndpointSearchAttributesType = new ServiceEndpointSearchAttributes();
		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();
		for (int i = 0; i < ServiceDefinitionKeys.length; i++) {
			com.sap.esi.esp.esregistry.types.ServiceDefinitionKey serviceDefinitionKey = ServiceDefinitionKeys[i];
			ServiceDefinitionKey nextSDKey = new ServiceDefinitionKey();
			// A key given only by logical key still takes part in the search, but it can never be
			// matched back to a result below.
			if (serviceDefinitionKey.getServiceDefinitionUDDIKey() != null) {
				try {
					nextSDKey.setUddiKey(new URI(serviceDefinitionKey
							.getServiceDefinitionUDDIKey()));
				} catch (URISyntaxException e) {
					throw new SRTechnicalException(e);
				}
			}
			nextSDKey.setLogicalKey(serviceDefinitionKey.getLogicalKey());
			list.add(nextSDKey);
		}

		serviceEndpointSearchAttributesType.setServiceDefinitionKey(list
				.toArray(new ServiceDefinitionKey[list.size()]));

		ServiceEndpointResult[] response;
		try {
			response = localHome.findServiceEndpoints(
					serviceEndpointSearchAttributesType).getServiceEndpoint();
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		UddiServiceEndpoint[] result = new UddiServiceEndpoint[response.length];

		for (int i = 0; i < result.length; i++) {
			result[i] = new UddiServiceEndpoint();
			result[i].setBindingKey(response[i].getBindingKey().getUddiKey()
					.toString());
			result[i].setBindingQName(response[i].getBindingQName());
			// A binding template key is optional; when it is missing the field stays unset.
			if (response[i].getBindingTemplateKey() != null) {
				result[i].setBindingTemplateKey(response[i]
						.getBindingTemplateKey().toString());
			}
			result[i].setBindingWSDL(response[i].getBindingWSDL());
			result[i].setEndpointName(response[i].getEndpointName());
			result[i].setEndpointTargetAddress(response[i]
					.getEndpointTargetAddress());
			result[i].setProtocol(response[i].getProtocol().toString());

			// Linear match per endpoint; the first caller key with an equal UDDI key string is
			// used, and endpoints with no match keep no service definition key.
			for (int j = 0; j < ServiceDefinitionKeys.length; j++) {
				com.sap.esi.esp.esregistry.types.ServiceDefinitionKey serviceDefinitionKey = ServiceDefinitionKeys[j];

				if ((serviceDefinitionKey.getServiceDefinitionUDDIKey() != null)
						&& (serviceDefinitionKey.getServiceDefinitionUDDIKey()
								.equals(String.valueOf(response[i].getServiceDefinitionKey()
										.getUddiKey())))) {
					result[i].setServiceDefinitionKey(serviceDefinitionKey);
					break;
				}
			}
			result[i].setServiceKey(response[i].getServiceKey().getUddiKey()
					.toString());
			result[i].setServiceName(response[i].getServiceName());
			result[i].setTransport(response[i].getTransport().toString());
		}
		return result;

	}

	/**
	 * Hides all given physical systems by logical key in one registry call.
	 */
	public void hidePhysicalSystem(String[] physicalSystemsIds)
			throws SRTechnicalException {

		List<PhysicalSystemKey> list = new ArrayList<PhysicalSystemKey>();
		for (String logicalkey : physicalSystemsIds) {
			PhysicalSystemKey psk = new PhysicalSystemKey();

			psk.setLogicalKey(logicalkey);
			list.add(psk);
		}

		try {
			localHome.hidePhysicalSystems(list
					.toArray(new PhysicalSystemKey[list.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * The host is the text after the last dot: "a.b.host" gives "host". An id without a dot is
	 * returned whole.
	 */
	private String getHost(String systemId) {
		int index = systemId.lastIndexOf('.');
		if (index != -1) {
			return systemId.substring(index + 1);
		}
		return systemId;
	}

	/**
	 * Ids without "SystemNumber" give the text before the first dot: "name.x.y" gives "name".
	 * Other ids give the three characters after "SystemName.": "100.SystemName.ABC.SystemNumber.1"
	 * gives "ABC". When neither the dot nor the token is found, the whole id is returned.
	 */
	private String getSystemName(String systemId) {
		// In case of ABAP we use SystemId for that field. We know that System
		// ID has id like : 001.SystemNumber.10.SystemHome.ABAP
		if (!systemId.contains("SystemNumber")) {
			int index = systemId.indexOf('.');
			if (index != -1) {
				return systemId.substring(0, index);
			}
		} else {
			// Tokenize to define system name
			String token = "SystemName.";
			int index = systemId.indexOf(token);

			if (index != -1) {
				index += token.length();
				return systemId.substring(index, index + 3);
			}
		}
		return systemId;
	}

	// Java - 2
	// ABAP - 1
	private byte getPhysicalSystemType(String systemId) {
		// This is sign that System is ABAP
		if (systemId.contains("SystemNumber")) {
			return 1;
		}
		return 2;
	}

	/**
	 * Builds a physical system from its id alone. Host, name and type are derived from the id
	 * string, the logical key is the id itself, and a single reference under PHYSICAL_SYSTEM_ID
	 * holds the id.
	 */
	private PhysicalSystem createUDDIPhysicalSystem(String systemId) {
		PhysicalSystem ps = new PhysicalSystem();
		ps.setHost(getHost(systemId));
		PhysicalSystemKey key = new PhysicalSystemKey();
		key.setLogicalKey(systemId);
		ps.setPhysicalSystemKey(key);
		ps.setSystemName(getSystemName(systemId));
		ps.setType(getPhysicalSystemType(systemId));

		Classifications ct = new Classifications();

		// A URI error on the classification key is only traced at ERROR, and the system then goes
		// out with an empty classification list.
		try {
			addClassificationSystemValue(
					SOALocalSRPublisherImpl.PHYSICAL_SYSTEM_ID, systemId, ct);
		} catch (URISyntaxException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		ps.setClassifications(ct);
		return ps;
	}

	/**
	 * The client is applied only when it is non-null, and only as a field. Unlike
	 * fillPhysicalSystemClassifications, no ABAP_CLIENT reference is added.
	 */
	private PhysicalSystem createUDDIPhysicalSystem(String systemId, String client) {
		PhysicalSystem ps = createUDDIPhysicalSystem(systemId);
		if (client != null) {
			ps.setABAPClient(client);
		}
		return ps;
	}

	/**
	 * Builds a registry physical system from the mass entity by copying host, name and type, with
	 * the classifications built by fillPhysicalSystemClassifications.
	 */
	private PhysicalSystem createUDDIPhysicalSystem(
			com.sap.esi.esp.lib.mass.sr.PhysicalSystem param) {
		PhysicalSystem ps = new PhysicalSystem();
		ps.setHost(param.getHost());
		PhysicalSystemKey key = new PhysicalSystemKey();
		String logicalKey = param.getLogicalKey();

		// The logical key falls back to the SLD ID when the entity has none, the same fallback
		// that publishPhysicalSystem applies.
		if (logicalKey == null) {
			logicalKey = param.getSldId();
		}

		key.setLogicalKey(logicalKey);
		ps.setPhysicalSystemKey(key);
		ps.setSystemName(param.getSystemName());
		ps.setType(param.getType());

		Classifications ct = new Classifications();
		fillPhysicalSystemClassifications(param, ct);

		ps.setClassifications(ct);
		return ps;
	}

	/**
	 * Adds the SLD ID under PHYSICAL_SYSTEM_ID, then the ABAP client when there is one, then the
	 * caller's flat classifications. Merging skips pairs that are already present.
	 */
	private void fillPhysicalSystemClassifications(
			com.sap.esi.esp.lib.mass.sr.PhysicalSystem param,
			Classifications uddiCl) {
		try {
			addClassificationSystemValue(
					SOALocalSRPublisherImpl.PHYSICAL_SYSTEM_ID,
					param.getSldId(), uddiCl);

			// The client reference is added only for type 1 systems with a non-null client, so a
			// client set on a type 2 system is not published.
			if ((param.getType() == 1) && (param.getAbapClient() != null)) {
				addClassificationSystemValue(
						SOALocalSRPublisherImpl.ABAP_CLIENT,
						param.getAbapClient(), uddiCl);
			}

		} catch (URISyntaxException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		// Caller classifications are merged after the fixed references and are keyed by QName,
		// unlike the two references above, which are keyed by UDDI key.
		fillClassifications(param.getClassifications(), uddiCl);
	}

	/**
	 * This appends a single entry to the reference array. References already held in uddiCl are
	 * kept.
	 */
	private void addClassificationSystemValue(String clSysKey,
			String clSysValue, Classifications uddiCl)
			throws URISyntaxException {
		// Grows the array by one: two existing references give a new array of length 3 with the
		// new entry at index 2. A null array counts as empty.
		ClassificationReference[] existing = uddiCl.getClassificationReferences();
		int count = (existing != null) ? existing.length : 0;
		ClassificationReference[] classificationReferenceType = new ClassificationReference[count + 1];
		if (existing != null) {
			System.arraycopy(existing, 0, classificationReferenceType, 0, count);
		}
		classificationReferenceType[count] = new ClassificationReference();
		ClassificationSystemKey classificationSystemKeyType = new ClassificationSystemKey();
		// The system is identified by a UDDI key URI, not by a QName, so fillClassifications never
		// treats it as a duplicate of a QName-keyed entry.
		classificationSystemKeyType.setUddiKey(new URI(clSysKey));
		classificationReferenceType[count]
				.setClassificationSystemKey(classificationSystemKeyType);
		classificationReferenceType[count].setValue(clSysValue);

		uddiCl.setClassificationReferences(classificationReferenceType);
	}

	/**
	 * Publishes only when no system with this logical key exists. An existing system is left
	 * exactly as it is, so this never updates one. The new system has no client.
	 */
	public void publishPhysicalSystem(String physicalSystemId)
			throws SRTechnicalException {

		if (getPhysicalSystemByLogicalKey(physicalSystemId) == null) {

			PhysicalSystem ps = createUDDIPhysicalSystem(physicalSystemId);

			List<PhysicalSystem> pslist = new ArrayList<PhysicalSystem>();
			pslist.add(ps);

			if (LOCATION.beDebug()) {
				LOCATION.debugT("will publish a physical system in Local SR : "
						+ Utility.toString(ps));
			}

			try {
				localHome.publishPhysicalSystems(pslist
						.toArray(new PhysicalSystem[pslist.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		} else {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("there is already a physical system in Local SR for id "
						+ physicalSystemId);
			}
		}
	}

	/**
	 * Same as the single-id variant, but the client is set when the system is newly created; an
	 * existing system keeps whatever client it has.
	 */
	public void publishPhysicalSystem(String physicalSystemId, String client) throws SRTechnicalException {

		if (getPhysicalSystemByLogicalKey(physicalSystemId) == null) {

			PhysicalSystem ps = createUDDIPhysicalSystem(physicalSystemId, client);

			List<PhysicalSystem> pslist = new ArrayList<PhysicalSystem>();
			pslist.add(ps);

			if (LOCATION.beDebug()) {
				LOCATION.debugT("will publish a physical system in Local SR : "
						+ Utility.toString(ps));
			}

			try {
				localHome.publishPhysicalSystems(pslist
						.toArray(new PhysicalSystem[pslist.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		} else {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("there is already a physical system in Local SR for id "
						+ physicalSystemId);
			}
		}
	}

	/**
	 * @param appName
	 * @param srPublishData
	 *            - SOAPublishData object
	 * @return Classifications of PortType
	 */
	public Classifications generateInterfaceDefinitionClassifications(
			String appName, SrPublicationData srPublishData, boolean consumer,
			boolean isScaService, boolean xiInterfaceDefinition)
			throws TechnicalException {

		// Builds the fixed flat references in this order: CONFIGURATION_FLAGS "Deployable", a
		// connectivity type, then the proxy or service marker. When appName is given, the
		// reference groups are added as well. For example, a provider that is neither XIP nor SCA
		// gets "Deployable", "WS" and "er-service".
		List<ClassificationReference> crl = new ArrayList<ClassificationReference>();
		Classifications uddiCl = new Classifications();
		
		String scName = null;

		if (appName != null) {
			// The component name is derived from the application name, and both are saved as
			// values right away because the software components group below references them.
			scName = ServiceUtils.getCompositeApplicationName(appName);
			storeClassificationsData(APPLICATION_NAME_KEY, appName);
			storeClassificationsData(SOFTWARE_COMPONENT_KEY, scName);
		}

		crl.add(createUDDIClassificationReference(
				CONFIGURATION_FLAGS, "Deployable"));

		// XIP takes precedence over SCA. An SCA definition that is not XIP gets no connectivity
		// type at all.
		if (xiInterfaceDefinition) {
			crl.add(createUDDIClassificationReference(
					CONNECTIVITY_TYPE_KEY, "XI"));
		} else if (!isScaService){
			crl.add(createUDDIClassificationReference(
					CONNECTIVITY_TYPE_KEY, "WS"));
		}

		// The marker is what findInterfaceDefinitionsByQName filters on when it tells proxies from
		// services.
		if (consumer) {
			crl.add(createUDDIClassificationReference(
					PROXY_NAME_KEY, "er-proxy"));
		} else {
			crl.add(createUDDIClassificationReference(
					SERVICE_NAME_KEY, "er-service"));
		}

		// Groups are built only when both names are known. They include the caller's groups plus a
		// rebuilt software components group, and all of their systems and values are saved before
		// this returns.
		if ((appName != null) && (scName != null)) {
			List<GroupClassificationType> groupClassifications = storeGroupClassifcationSoftwareComponents(
					scName, appName, srPublishData);
			ClassificationReferenceGroup[] grcr = createGroupClassificationReferenceForSoftwareComponents(groupClassifications);
			uddiCl.setClassificationReferenceGroups(grcr);
		}

		uddiCl.setClassificationReferences(crl
				.toArray(new ClassificationReference[crl.size()]));

		return uddiCl;
	}

	/**
	 * @param appName
	 * @param srPublishData
	 *            - SOAPublishData object
	 * @return Classifications of PortType
	 */
	private Classifications createInterfaceDefinitionClassifications(
			String appName, SrPublicationData srPublishData, boolean consumer,
			boolean isScaService, boolean xiInterfaceDefinition)
			throws TechnicalException {

		// After the fixed references, the caller's flat classifications are merged in, minus the
		// application name and software component entries. Their systems are created but their
		// values are not saved here; publishInterfaceDefinitions and publishSCAServices save those
		// values from the combined result.
		Classifications uddiCl = generateInterfaceDefinitionClassifications(appName, srPublishData, consumer, isScaService, xiInterfaceDefinition);

		// Dynamic Classifications
		SrPublicationData data = excludeDefaultClassifications(srPublishData);
		// excludeDefaultClassifications has already filtered srPublishData in place, after the
		// generator above used it for the groups; with false, only the classification systems are
		// saved, not the values.
		storeClassificationSystems(data, false);
		fillClassifications(data, uddiCl);

		return uddiCl;
	}

	/**
	 * Turns each group type into a reference group keyed by the group's QName, with one reference
	 * per member carrying its QName and code. A group with application and component members gives
	 * one reference group with two references.
	 */
	private ClassificationReferenceGroup[] createGroupClassificationReferenceForSoftwareComponents(
			List<GroupClassificationType> groupClassifications) {
		ClassificationReferenceGroup[] grcr = new ClassificationReferenceGroup[groupClassifications
				.size()];
		for (int i = 0; i < groupClassifications.size(); i++) {

			ClassificationSystemKey csk = new ClassificationSystemKey();
			csk.setQname(groupClassifications.get(i).getQname());
			grcr[i] = new ClassificationReferenceGroup();
			grcr[i].setClassificationSystemKey(csk);
			ClassificationReference[] arrClRef = new ClassificationReference[groupClassifications
					.get(i).getClassification().length];

			for (int j = 0; j < groupClassifications.get(i)
					.getClassification().length; j++) {

				arrClRef[j] = new ClassificationReference();
				ClassificationSystemKey cskref = new ClassificationSystemKey();
				cskref.setQname(groupClassifications.get(i)
						.getClassification()[j].getQname());
				arrClRef[j].setClassificationSystemKey(cskref);
				arrClRef[j].setValue(groupClassifications.get(i)
						.getClassification()[j].getCode());
			}
			grcr[i].setClassificationReferences(arrClRef);
		}
		return grcr;
	}

	private List<GroupClassificationType> storeGroupClassifcationSoftwareComponents(
			String scName, String appName, SrPublicationData srPublishData)
			throws SRTechnicalException {
		// Caller-supplied groups come first. The software components group built below is always
		// appended last; the caller's own one (a definition read back and republished) is left out,
		// as excludeDefaultClassifications leaves out its flat entries.
		List<GroupClassificationType> groupClassifications = new ArrayList<GroupClassificationType>();
		GroupClassificationType[] grcl = null;
		if (srPublishData != null) {
			if (srPublishData.getClassifications() != null) {
				grcl = srPublishData.getClassifications()
						.getGroupClassification();
			}
			if (grcl != null) {
				for (GroupClassificationType grtype : grcl) {
					if (SOFTWARE_COMPONENTS_GROUP_KEY.equals(grtype.getQname())) {
						continue;
					}
					groupClassifications.add(grtype);
				}
			}
		}
		GroupClassificationType gr = new GroupClassificationType();
		gr.setQname(SOFTWARE_COMPONENTS_GROUP_KEY);
		ClassificationType[] arrClt = new ClassificationType[2];
		arrClt[0] = new ClassificationType();
		arrClt[0].setQname(APPLICATION_NAME_KEY);
		arrClt[0].setCode(appName);
		arrClt[1] = new ClassificationType();
		arrClt[1].setQname(SOFTWARE_COMPONENT_KEY);
		arrClt[1].setCode(scName);
		gr.setClassification(arrClt);

		groupClassifications.add(gr);

		// Systems, flat values and the node tree of every group, the caller's groups and the
		// rebuilt one, are saved before the references are built.
		saveGroupClassificationSystemValues(groupClassifications);
		return groupClassifications;
	}

	/**
	 * Returns true when the consumer group has the flat classification CONFIGURATION_FLAGS with
	 * code "SCDLDeployment". Any missing level, whether data, root or array, gives false.
	 * publishReferences uses this to pick the deployment type.
	 */
	private boolean checkForConfigurationClassificationInCG(ConsumerGroup cg) {
		boolean res = false;
		SrPublicationData data = cg.getClassifications();
		if (data != null) {
			RootClassificationType root = data.getClassifications();
			if (root != null) {
				ClassificationType[] arrcl = root.getClassification();
				if (arrcl != null) {
					for (ClassificationType cl : arrcl) {
						if (cl.getQname().equals(CONFIGURATION_FLAGS)) {
							if (cl.getCode().equals("SCDLDeployment")) {
								res = true;
								break;
							}
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * Returns true for the two classifications that this class derives itself: the application
	 * name and the software component.
	 */
	private boolean checkForDefaultClassificationIfInList(ClassificationType ct) {
		boolean res = false;

		if (ct.getQname().equals(
				SOALocalSRPublisher.APPLICATION_NAME_KEY)) {
			res = true;
		}
		if (ct.getQname().equals(
				SOALocalSRPublisher.SOFTWARE_COMPONENT_KEY)) {
			res = true;
		}

		return res;
	}

	/**
	 * Removes the application name and software component entries from the flat list by editing
	 * the passed object in place, then returns that same object. Groups are left untouched, and
	 * null input returns null. A caller that uses the object afterwards sees the filtered list.
	 */
	private SrPublicationData excludeDefaultClassifications(
			SrPublicationData srPublishData) {

		if (srPublishData != null) {
			List<ClassificationType> exclClType = new ArrayList<ClassificationType>();
			RootClassificationType root = srPublishData.getClassifications();
			ClassificationType[] cls = root.getClassification();
			if (cls != null) {
				for (ClassificationType ct : cls) {

					boolean res = checkForDefaultClassificationIfInList(ct);
					if (!res) {
						exclClType.add(ct);
					}
				}
				if (exclClType != null) {
					root.setClassification(exclClType
							.toArray(new ClassificationType[exclClType.size()]));
					srPublishData.setClassifications(root);
				}
			}
		}
		return srPublishData;
	}

	/**
	 * Saves a single value whose code and name both equal the given text into the system with that
	 * QName.
	 */
	private void storeClassificationsData(QName name, String value)
			throws SRTechnicalException {
		ClassificationSystemValue[] val = new ClassificationSystemValue[1];

		val[0] = new ClassificationSystemValue();
		val[0].setCode(value);
		val[0].setName(value);

		ClassificationSystemKey csk = new ClassificationSystemKey();
		csk.setQname(name);

		try {
			localHome.saveClassificationSystemValues(csk, val);
		} catch (SRException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Variant that also saves each flat classification's code as a value.
	 */
	private void storeClassificationSystems(SrPublicationData srPublishData)
			throws SRTechnicalException {

		storeClassificationSystems(srPublishData, true);

	}

	/**
	 * Makes sure a flat, writable, not-only-once system exists for each flat classification. When
	 * publishValues is true it also saves each code, one call per classification. Groups are saved
	 * whenever present, whatever publishValues says. The root and the flat array must be non-null
	 * when the data is non-null.
	 */
	private void storeClassificationSystems(SrPublicationData srPublishData,
			boolean publishValues) throws SRTechnicalException {
		if (srPublishData != null) {

			RootClassificationType root = srPublishData.getClassifications();
			ClassificationType[] cls = root.getClassification();
			ClassificationSystemMetaData[] csm = new ClassificationSystemMetaData[cls.length];

			for (int i = 0; i < cls.length; i++) {
				csm[i] = new ClassificationSystemMetaData();
				csm[i].setQname(cls[i].getQname());
				csm[i].setType(new java.math.BigInteger("0"));
				csm[i].setOnlyOnce(false);
				csm[i].setReadOnly(false);
			}

			saveClassificationSystem(csm);
			// With publishValues false, callers rely on a later bulk save from the merged
			// classifications to store the values.
			if (publishValues) {
				for (int i = 0; i < cls.length; i++) {

					ClassificationSystemValue[] value = new ClassificationSystemValue[1];

					value[0] = new ClassificationSystemValue();
					ClassificationReference cr = createUDDIClassificationReference(
							cls[i].getQname(), cls[i].getCode());

					value[0].setCode(cr.getValue());
					value[0].setName(cr.getValue());
					try {
						localHome.saveClassificationSystemValues(
								cr.getClassificationSystemKey(), value);
					} catch (SRException e) {
						throw new SRTechnicalException(e);
					} catch (RemoteException e) {
						throw new SRTechnicalException(e);
					}
				}
			}
			// Group systems, values and trees are saved in both modes.
			GroupClassificationType[] arrGrct = root.getGroupClassification();
			if (arrGrct != null) {
				if (arrGrct.length > 0) {
					List<GroupClassificationType> groupClassifications = new ArrayList<GroupClassificationType>();
					for (GroupClassificationType grct : arrGrct) {
						groupClassifications.add(grct);
					}
					saveGroupClassificationSystemValues(groupClassifications);
				}
			}
		}
	}

	/**
	 * Appends each flat classification whose QName and code pair is not in uddiCl yet; existing
	 * references keep their order. If uddiCl holds (K,"a") and the data holds (K,"a") and (K,"b"),
	 * only (K,"b") is added. Groups are ignored, and null data leaves uddiCl untouched.
	 */
	private void fillClassifications(SrPublicationData srPublishData,
			Classifications uddiCl) {

		if (srPublishData != null) {
			RootClassificationType root = srPublishData.getClassifications();
			ClassificationType[] cls = root.getClassification();

			ClassificationReference[] crArr = uddiCl
					.getClassificationReferences();
			List<ClassificationReference> crl = new ArrayList<ClassificationReference>();

			if (crArr != null) {
				for (ClassificationReference cr : crArr) {
					crl.add(cr);
				}
			}
			// Existing references keyed only by UDDI key have a null QName, so they never count as
			// a duplicate.
			if (cls != null) {
				for (ClassificationType ct : cls) {
					boolean found = false;
					for (ClassificationReference crtemp : crl) {
						if (crtemp.getClassificationSystemKey().getQname() != null) {
							if (crtemp.getClassificationSystemKey().getQname()
									.equals(ct.getQname())) {
								if (crtemp.getValue().equals(ct.getCode())) {
									found = true;
									break;
								}
							}
						}

					}
					if (!found) {
						crl.add(createUDDIClassificationReference(
								ct.getQname(), ct.getCode()));
					}
				}

			}

			// The merged list replaces the array on uddiCl, so the caller's object itself is
			// changed.
			uddiCl.setClassificationReferences(crl
					.toArray(new ClassificationReference[crl.size()]));
		}

	}

	/**
	 * Builds a reference identified by classification system QName, with no UDDI key set.
	 */
	private ClassificationReference createUDDIClassificationReference(
			QName uddiId, String value) {
		ClassificationReference uddiRef = new ClassificationReference();
		uddiRef.setValue(value);
		ClassificationSystemKey uddiKey = new ClassificationSystemKey();
		uddiKey.setQname(uddiId);
		uddiRef.setClassificationSystemKey(uddiKey);
		return uddiRef;
	}

	/**
	 * Builds the registry definition for one interface definition. It is linked to the physical
	 * system by logical key, named after the first variant, and tagged with the given
	 * classifications.
	 */
	private ServiceDefinition createUDDIServiceDefinition(
			String PhysicalSystemSldID,
			InterfaceDefinition definition,
			String portTypeWsdl, Classifications cl) throws TechnicalException {

		ServiceDefinition uddiSD = new ServiceDefinition();
		PhysicalSystemKey physicalSystemKey = new PhysicalSystemKey();
		physicalSystemKey.setLogicalKey(PhysicalSystemSldID);
		uddiSD.setPhysicalSystemKey(physicalSystemKey);
		uddiSD.setName(definition.getVariants()[0].getInterfaceData()
				.getName());
		uddiSD.setClassifications(cl);
		uddiSD
				.setDocumentation(SOALocalSRPublisherImpl.DEFAULT_DOCUMENTATION);

		ServiceDefinitionKey key = new ServiceDefinitionKey();
		String logicalKey = "";
		// The logical key is the definition name converted with selector 0.
		// hideInterfaceDefinitionById and republishServiceEndpoints use the same conversion, so
		// they address this entry.
		logicalKey = espService.getWSDeploymentDescriptorReader()
					.getLogicalKeyByID(definition.getName(), 0);

		key.setLogicalKey(logicalKey);
		uddiSD.setServiceDefinitionKey(key);		
		
		// The technical name is capped at 255 characters: an id of 300 characters keeps its first
		// 255.
		String technicalName = definition.getInternalInterfaceDefinition().getId();
		if (technicalName.length() > 255) {
			technicalName = technicalName.substring(0, 255);
		}
		
		uddiSD.setTechnicalName(technicalName);
		uddiSD.setWsdlURL(portTypeWsdl);
		Description[] desc = new Description[1];
		desc[0] = new Description();
		// Only the first variant's English description is published.
		desc[0].setText(definition.getVariants()[0].getDescription("EN"));
		uddiSD.setDescriptions(desc);

		return uddiSD;
	}

	/**
	 * Builds one Service from a runtime configuration, with one endpoint per binding. Its QName
	 * takes the namespace of the service data name and the local name of the configuration. It
	 * returns null when there are no bindings or, in consumer mode, when any binding has an empty
	 * endpoint URL.
	 */
	private Service getService(RuntimeConfiguration runtimeConfiguration,	ESPServiceInterface espService,
			                   ServiceDefinitionKey sd,	boolean consumer) throws TechnicalException {

		QName serviceQName = new QName(runtimeConfiguration.getServiceData()
				.getName().getNamespaceURI(), runtimeConfiguration.getName());
		Service service = new Service();
		List<ServiceEndpoint> sepList = new ArrayList<ServiceEndpoint>();
		// For every end point
		String psLogicalKey = WSIL2UDDIHelper.getJ2EEClusterEngineName();
		for (int i = 0; i < runtimeConfiguration.getServiceData()
				.getBindingData().length; i++) {
			ServiceEndpoint uddiEndpoint = new ServiceEndpoint();

			// Convert Binding QName: the local part is replaced by its
			// logical key

			String localPart;

			// Only the binding local part is replaced by its logical key (selector 3); the binding
			// namespace is kept.
			localPart = espService.getWSDeploymentDescriptorReader()
					.getLogicalKeyByID(
							runtimeConfiguration.getServiceData().getBindingData()[i]
									.getName().getLocalPart(), 3);

			QName bindingQName = new QName(runtimeConfiguration.getServiceData()
					.getBindingData()[i].getName().getNamespaceURI(),
					localPart);
			uddiEndpoint.setBindingQName(bindingQName);

			WSDLInfo w = null;
			if (!consumer) {
				// Provider endpoints all share the same fixed WSDL URL. Their target address is
				// built from that URL's scheme, host and port, with the binding's URL as the path
				// part; a port of -1 means none is written into the address.
				w = new WSDLInfo("sap_wsdl", "document", "http://help.sap.com/NA?wsdl");
				uddiEndpoint.setBindingWSDL(w.getUrl());
				try {
					// Target address: protocol, host and port of the WSDL URL
					// combined with the binding URL

					URL tempURL = new URL(w.getUrl());
					URL endpointURL = new URL(tempURL.getProtocol(),
							tempURL.getHost(), tempURL.getPort(),
							runtimeConfiguration.getServiceData()
									.getBindingData()[i].getURL());
					
					uddiEndpoint.setEndpointTargetAddress(endpointURL
							.toString());
				} catch (MalformedURLException e) {
					throw new TechnicalException(e);
				}
			} else {

				// Consumer endpoints use the logical port URL both as binding WSDL and as target
				// address.
				String endpointurl = espService.getLogicalPortEnpointUrl(
						runtimeConfiguration.getInterfaceDefinitionName(),
						runtimeConfiguration.getServiceData().getBindingData()[i]
								.getDisplayName(), runtimeConfiguration
								.getInterfaceDefinition().getApplicationName(), 0);

				// An empty URL drops the whole service, including endpoints that were already
				// built for earlier bindings.
				if (endpointurl.equals("")) {
					return null;
				}

				uddiEndpoint.setBindingWSDL(endpointurl);
				uddiEndpoint.setEndpointTargetAddress(endpointurl);
			}

			// The endpoint name is the binding's display name, which also feeds the binding key
			// below.
			uddiEndpoint.setEndpointName(runtimeConfiguration.getServiceData()
					.getBindingData()[i].getDisplayName());

			uddiEndpoint.setServiceDefinitionKey(sd);

			// Service End point to List
			sepList.add(uddiEndpoint);

			// The binding key input is engine*endpoint*service*definitionKey, for example
			// "E1*ep1*Svc*K", converted with selector 1.
			BindingKey bkt = new BindingKey();

			// Compute logical key for end point
			String bindingKey = espService.getWSDeploymentDescriptorReader()
					.getLogicalKeyByID(
							(psLogicalKey + "*"
									+ uddiEndpoint.getEndpointName() + "*"
									+ serviceQName.getLocalPart() + "*" + sd
									.getLogicalKey()), 1);

			bkt.setLogicalKey(bindingKey);
			uddiEndpoint.setBindingKey(bkt);

		}

		service
				.setEndpoints(sepList
						.toArray(new ServiceEndpoint[sepList.size()]));
		// A configuration without bindings yields an empty endpoint array and therefore null.
		if (service.getEndpoints() == null) {
			return null;
		} else if (service.getEndpoints().length == 0) {
			return null;
		}

		service.setServiceName(serviceQName);

		// Service Key
		String serviceKey = espService
				.getWSDeploymentDescriptorReader()
				.getLogicalKeyByID(
						(psLogicalKey + "*" + serviceQName.getLocalPart() + "*" + sd
								.getLogicalKey()), 2);
		// The service key input is engine*service*definitionKey, for example "E1*Svc*K", converted
		// with selector 2.
		ServiceKey skt = new ServiceKey();
		skt.setLogicalKey(serviceKey);
		service.setServiceKey(skt);

		return service;
	}

	/**
	 * Looks up one physical system by logical key and returns the first hit, or null when the
	 * registry returns an empty array.
	 */
	private PhysicalSystem getPhysicalSystemByLogicalKey(String physicalSystemId)
			throws SRTechnicalException {

		if (LOCATION.beDebug()) {
			LOCATION
					.debugT("Search for physical systems in Local SR : "
							+ physicalSystemId);
		}

		PhysicalSystemKey[] pskArr = new PhysicalSystemKey[1];

		pskArr[0] = new PhysicalSystemKey();
		pskArr[0].setLogicalKey(physicalSystemId);

		PhysicalSystem[] ps;
		try {
			ps = localHome.getPhysicalSystems(pskArr);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		// Only the first element is used when the registry returns several.
		if (ps.length > 0) {
			return ps[0];
		} else {
			return null;
		}
	}

	/**
	 * Copies the value into the code and the system QName into the QName; a reference keyed only
	 * by UDDI key yields a null QName.
	 */
	private ClassificationType createClassificationType(
			ClassificationReference classificationReferenceType)
			throws SRTechnicalException {

		ClassificationType result = new ClassificationType();
		result.setCode(classificationReferenceType.getValue());
		result.setQname(classificationReferenceType
				.getClassificationSystemKey().getQname());

		return result;
	}

	/**
	 * Copies the group QName and converts each member. A group with no members leaves the
	 * classification array unset.
	 */
	private GroupClassificationType createGroupClassificationType(
			ClassificationReferenceGroup grType) throws SRTechnicalException {

		GroupClassificationType result = new GroupClassificationType();
		result.setQname(grType.getClassificationSystemKey().getQname());

		ClassificationReference[] grReferences = grType
				.getClassificationReferences();
		if (grReferences != null) {
			if (grReferences.length > 0) {
				ClassificationType[] classificationTypes = new ClassificationType[grReferences.length];
				for (int i = 0; i < classificationTypes.length; i++) {
					classificationTypes[i] = createClassificationType(grReferences[i]);
				}
				result.setClassification(classificationTypes);
			}
		}

		return result;
	}

	/**
	 * Rebuilds publication data from registry classifications and returns null when there are
	 * neither flat references nor groups. publishSCAServices uses it to feed stored
	 * classifications back in as dynamic ones.
	 */
	private SrPublicationData getSrPublicationData(Classifications uddiCl)
			throws SRTechnicalException {

		SrPublicationData result = null;
		ClassificationReference[] uddiClReferences = uddiCl
				.getClassificationReferences();

		if (uddiClReferences != null) {
			if (uddiClReferences.length > 0) {

				if (result == null) {
					result = new SrPublicationData();
					RootClassificationType root = new RootClassificationType();
					result.setClassifications(root);
				}
				ClassificationType[] cls = new ClassificationType[uddiClReferences.length];
				for (int i = 0; i < cls.length; i++) {

					cls[i] = createClassificationType(uddiClReferences[i]);
				}
				result.getClassifications().setClassification(cls);

			}
		}

		// Groups are added to the same root as the flat list; the root is created here only when
		// no flat references were present.
		ClassificationReferenceGroup[] uddiClGroup = uddiCl
				.getClassificationReferenceGroups();

		if (uddiClGroup != null) {
			if (uddiClGroup.length > 0) {
				if (result == null) {
					result = new SrPublicationData();
					RootClassificationType root = new RootClassificationType();
					result.setClassifications(root);
				}

				GroupClassificationType[] gcls = new GroupClassificationType[uddiClGroup.length];
				for (int i = 0; i < gcls.length; i++) {
					gcls[i] = createGroupClassificationType(uddiClGroup[i]);
				}
				result.getClassifications().setGroupClassification(gcls);

			}
		}

		return result;
	}

	/**
	 * Converts a registry physical system into the mass type. It copies the keys, host, name, type
	 * and classifications, then derives SLD ID, client and installation number.
	 */
	private com.sap.esi.esp.lib.mass.sr.PhysicalSystem convertPhysicalSystem(
			PhysicalSystem physicalSystemType) throws SRTechnicalException {

		com.sap.esi.esp.lib.mass.sr.PhysicalSystem result = new com.sap.esi.esp.lib.mass.sr.PhysicalSystem();
		result.setLogicalKey(physicalSystemType.getPhysicalSystemKey()
				.getLogicalKey());
		result.setUddiKey(physicalSystemType.getPhysicalSystemKey().getUddiKey()
				.toString());
		result.setHost(physicalSystemType.getHost());
		result.setSystemName(physicalSystemType.getSystemName());
		result.setType(physicalSystemType.getType());
		result.setClassifications(getSrPublicationData(physicalSystemType
				.getClassifications()));

		// The SLD ID defaults to the logical key and is overridden by a PHYSICAL_SYSTEM_ID
		// reference. The client comes from an ABAP_CLIENT reference. If such references repeat,
		// the last one wins.
		String sldId = physicalSystemType.getPhysicalSystemKey()
				.getLogicalKey();
		String abapClient = null;
		ClassificationReference[] references = physicalSystemType
				.getClassifications().getClassificationReferences();

		if (references != null) {
			for (int i = 0; i < references.length; i++) {
				// Both references are matched by UDDI key string, because that is how
				// addClassificationSystemValue stores them.
				if (ABAP_CLIENT.equals(String.valueOf(references[i].getClassificationSystemKey().getUddiKey()))) {
					abapClient = references[i].getValue();
				}
				if (PHYSICAL_SYSTEM_ID.equals(String.valueOf(references[i].getClassificationSystemKey().getUddiKey()))) {
					sldId = references[i].getValue();
				}
			}
		}
		result.setSldId(sldId);

		// Type 1 only. An SLD ID with six dots, such as
		// "100.SystemName.ABC.SystemNumber.123.SystemHome.host", gives client "100" when no client
		// reference exists, and installation number "123", the text between ".SystemNumber." and
		// ".SystemHome.". Other dot counts only log the id.
		if (physicalSystemType.getType() == 1) {
			// counting dots to determine correct format of SLD ID
			int dotCount = 0;
			int index = 0;
			while ((index = sldId.indexOf('.', index + 1)) != -1) {
				dotCount++;
			}
			// ABAP client should be read from SLD ID
			if (abapClient != null) {
				result.setAbapClient(abapClient);
			} else if (dotCount == 6) {
				result.setAbapClient(sldId.substring(0, sldId.indexOf('.')));
			}
			if (dotCount == 6) {
				// installation number should be read from SLD ID
				int startIndex = sldId.indexOf(".SystemNumber.") + (".SystemNumber.")
						.length();
				int endIndex = sldId.indexOf(".SystemHome.");
				if ((startIndex != -1) && (endIndex != -1)) {
					result.setInstallationNumber(sldId.substring(startIndex,
							endIndex));
				}
			} else {
				LOCATION.debugT("illegal sld id : " + sldId);
			}
		}
		return result;
	}

	/**
	 * Searches by system name, host, type and flat classifications; groups in the data are not
	 * sent because fillClassifications merges only flat entries. Each hit is converted, and a null
	 * list becomes an empty array.
	 */
	public com.sap.esi.esp.lib.mass.sr.PhysicalSystem[] findPhysicalSystems(
			String SystemName, String Host, int Type,
			SrPublicationData classifications) throws SRTechnicalException {

		PhysicalSystemSearchAttributes psk = new PhysicalSystemSearchAttributes();
		psk.setHost(Host);
		psk.setSystemName(SystemName);
		psk.setType(Type);

		Classifications uddiCl = new Classifications();
		// fillClassifications ignores null data, so a null classifications argument searches
		// without classification criteria.
		fillClassifications(classifications, uddiCl);
		psk.setClassifications(uddiCl);

		if (LOCATION.beDebug()) {
			LOCATION.debugT("search for physical systems in SR");
		}

		PhysicalSystem[] list;
		try {
			list = localHome.findPhysicalSystems(psk).getPhysicalSystems();
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		com.sap.esi.esp.lib.mass.sr.PhysicalSystem[] result;
		// The debug text concatenates the array itself, not its contents.
		if (list != null) {
			result = new com.sap.esi.esp.lib.mass.sr.PhysicalSystem[list.length];
			for (int i = 0; i < result.length; i++) {
				PhysicalSystem physicalSystemType = list[i];
				result[i] = convertPhysicalSystem(physicalSystemType);
			}
			if (LOCATION.beDebug()) {
				LOCATION.debugT("there is a physical system in Local SR for this id : "
								+ result);
			}
		} else {

			if (LOCATION.beDebug()) {
				LOCATION.debugT("there are no physical systems in SR");
			}

			result = new com.sap.esi.esp.lib.mass.sr.PhysicalSystem[0];
		}

		return result;
	}

	/**
	 * Returns the converted system for this logical key, or null when the registry has none.
	 */
	public com.sap.esi.esp.lib.mass.sr.PhysicalSystem getPhysicalSystem(
			String SLDSystemID) throws SRTechnicalException {

		com.sap.esi.esp.lib.mass.sr.PhysicalSystem result = null;
		PhysicalSystem physicalSystemType = getPhysicalSystemByLogicalKey(SLDSystemID);
		if (physicalSystemType != null) {
			result = convertPhysicalSystem(physicalSystemType);
		}
		if (LOCATION.beDebug()) {
			if (result == null) {
				LOCATION.debugT("there is no physical system in Local SR for this id : "
								+ SLDSystemID);
			} else {
				LOCATION.debugT("there is a physical system in Local SR for this id : "
								+ result);
			}
		}

		return result;

	}

	/**
	 * Publishes or updates one physical system. The SLD ID is required, and the logical key falls
	 * back to it. An existing system keeps all its fields and only gets new flat classification
	 * pairs merged in; otherwise the system is built from the entity.
	 */
	public void publishPhysicalSystem(
			com.sap.esi.esp.lib.mass.sr.PhysicalSystem physicalSystem)
			throws SRTechnicalException {

		String sldId = physicalSystem.getSldId();
		if (sldId == null) {
			throw new SRTechnicalException(
					"cannot publish physical system with null id");
		}

		// The logical key looked up here matches the one createUDDIPhysicalSystem sets, so an
		// existing entry is found and updated rather than duplicated.
		String physicalSystemId = physicalSystem.getLogicalKey();
		if (physicalSystemId == null) {
			physicalSystemId = sldId;
		}

		PhysicalSystem[] ps = new PhysicalSystem[1];
		// For an existing system, host, name, type and client are not changed, and classifications
		// are only added, never removed.
		ps[0] = getPhysicalSystemByLogicalKey(physicalSystemId);
		if (ps[0] != null) {
			Classifications ct = ps[0].getClassifications();
			if (ct == null) {
				ct = new Classifications();
			}
			fillClassifications(physicalSystem.getClassifications(), ct);
			ps[0].setClassifications(ct);
		} else {
			ps[0] = createUDDIPhysicalSystem(physicalSystem);
		}
		// Systems and values of the entity's classifications are saved before the physical system
		// that references them.
		storeClassificationSystems(physicalSystem.getClassifications());

		if (LOCATION.beDebug()) {
			LOCATION.debugT("will publish a physical system in Local SR : "
					+ Utility.toString(ps[0]));
		}

		try {
			localHome.publishPhysicalSystems(ps);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Publishes the local engine's physical system, keyed by the engine name, only when it is
	 * missing.
	 */
	private void publishLocalSystem() throws TechnicalException {
		if (!isCurrentPhysicalSystemPublished()) {
			String physicalSystemId = getPhysicalSystemId();
			// published without a client value
			publishPhysicalSystem(physicalSystemId);
		}
	}

	private boolean isCurrentPhysicalSystemPublished()
			throws TechnicalException {

		String physicalSystemId = getPhysicalSystemId();
		if (getPhysicalSystemByLogicalKey(physicalSystemId) != null) {

			return true;
		} else {

			return false;
		}
	}

	/**
	 * The engine name is the logical key of the local physical system and the prefix of consumer
	 * group keys and of binding and service keys.
	 */
	public String getPhysicalSystemId() throws TechnicalException {
		return WSIL2UDDIHelper.getJ2EEClusterEngineName();
	}

	// UDDI
	// Services //
	public void hideInterfaceDefinition(String uddiKey)
			throws SRTechnicalException {

		// The key is parsed first, so a malformed key aborts before anything changes. The
		// definition's services are deleted before the definition is hidden.
		ServiceDefinitionKey[] sdk = new ServiceDefinitionKey[1];
		sdk[0] = new ServiceDefinitionKey();
		try {
			sdk[0].setUddiKey(new URI(uddiKey));
		} catch (URISyntaxException e) {
			throw new SRTechnicalException(e);
		}

		// Deleting by definition key removes every service of that definition.
		hideEndpoints(sdk);

		if (LOCATION.beDebug()) {
			LOCATION.debugT("will hide a service definition "
					+ Utility.toString(sdk));
		}

		try {
			localHome.hideServiceDefinitions(sdk);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Builds one delete filter per definition key and removes all of their services in a single
	 * call.
	 */
	private void hideEndpoints(ServiceDefinitionKey[] arrSdKey)
			throws SRTechnicalException {

		DeleteServiceIdentifier[] arrFilter = new DeleteServiceIdentifier[arrSdKey.length];
		for (int i = 0; i < arrSdKey.length; i++) {
			arrFilter[i] = new DeleteServiceIdentifier();
			arrFilter[i].setServiceDefinitionKey(arrSdKey[i]);
		}
		try {
			localHome.deleteServices(arrFilter);
		} catch (SRException e) {
			throw new SRTechnicalException(e);
		} catch (SRAuthenticationException e) {
			throw new SRTechnicalException(e);
		} catch (SRConnectionException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Null or empty input returns without any registry call. All keys are parsed before any change
	 * is made, so a malformed key leaves the registry untouched. After that, services are deleted
	 * and the definitions are hidden.
	 */
	public void hideInterfaceDefinitions(String[] uddiKeys)
			throws SRTechnicalException {

		if ((uddiKeys == null) || (uddiKeys.length == 0)) {
			return;
		}

		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();

		// A malformed key at any position aborts the whole call.
		for (int i = 0; i < uddiKeys.length; i++) {
			ServiceDefinitionKey sdk = new ServiceDefinitionKey();
			try {
				sdk.setUddiKey(new URI(uddiKeys[i]));
			} catch (URISyntaxException e) {
				throw new SRTechnicalException(e);
			}
			list.add(sdk);

			if (LOCATION.beDebug()) {
				LOCATION.debugT("will hide a service definition "
						+ Utility.toString(sdk));
			}
		}

		// Services are deleted before the definitions are hidden, each as one batched call.
		if (list.size() > 0) {
			hideEndpoints(list.toArray(new ServiceDefinitionKey[list.size()]));
			try {
				localHome.hideServiceDefinitions(list
						.toArray(new ServiceDefinitionKey[list.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}

	}

	/**
	 * The logical key is the ID converted with selector 0, the same key
	 * createUDDIServiceDefinition assigns. Services are deleted first, then the definition is
	 * hidden.
	 */
	public void hideInterfaceDefinitionById(String serviceDefinitionId)
			throws TechnicalException {

		ServiceDefinitionKey[] sdk = new ServiceDefinitionKey[1];
		sdk[0] = new ServiceDefinitionKey();
		sdk[0].setLogicalKey(espService.getWSDeploymentDescriptorReader()
				.getLogicalKeyByID(serviceDefinitionId, 0));
		hideEndpoints(sdk);

		if (LOCATION.beDebug()) {
			LOCATION.debugT("will hide a service definition "
					+ sdk[0].getLogicalKey());
		}

		try {
			localHome.hideServiceDefinitions(sdk);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

	}

	/**
	 * Converts each ID with selector 0 and hides all definitions in one call. Unlike the single-ID
	 * variant, no services are deleted here.
	 */
	public void hideInterfaceDefinitionsById(String[] serviceDefinitionIds)
			throws TechnicalException {

		List<ServiceDefinitionKey> list = new ArrayList<ServiceDefinitionKey>();
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < serviceDefinitionIds.length; i++) {
			ServiceDefinitionKey sdk = new ServiceDefinitionKey();
			sdk.setLogicalKey(espService.getWSDeploymentDescriptorReader()
					.getLogicalKeyByID(serviceDefinitionIds[i], 0));
			list.add(sdk);

			if (LOCATION.beDebug()) {
				buff.append(sdk.getLogicalKey());	
				buff.append("\n");
			}
		}

		if (LOCATION.beDebug()) {
			LOCATION.debugT("Will hide service definitions :\n" + buff.toString());
		}

		try {
			localHome.hideServiceDefinitions(list
					.toArray(new ServiceDefinitionKey[list.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

	}

	/**
	 * Returns the string form of the first definition found under the converted logical key, or
	 * null when none exists.
	 */
	public String listInterfaceDefinitionById(String serviceDefinitionId)
			throws TechnicalException {

		ServiceDefinitionKey[] key = new ServiceDefinitionKey[1];
		key[0] = new ServiceDefinitionKey();
		key[0].setLogicalKey(espService.getWSDeploymentDescriptorReader()
				.getLogicalKeyByID(serviceDefinitionId, 0));

		if (LOCATION.beDebug()) {
			LOCATION.debugT("search for published service definition "
					+ Utility.toString(key));
		}
		ServiceDefinition[] sdArr;
		try {
			sdArr = localHome.getServiceDefinitions(key);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		if ((sdArr == null) || (sdArr.length == 0)) {
			return null;
		} else {

			return sdArr[0].toString();
		}
	}

	// consumer groups //
	public com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup[] findConsumerGroups(
			ConsumerGroupSearchAttributes search) throws SRTechnicalException {

		// A null search returns null rather than an empty array, so callers that read length must
		// pass a search.
		if (search == null) {
			return null;
		}

		if (LOCATION.beDebug()) {
			String log = "(" + search.getNamespace() + ")"
					+ search.getName() + " / "
					+ getClassificationsText(search.getClassifications());
					LOCATION
					.debugT("Input parameter for Service Group name for finding in the registry="
							+ log);
			}

		ConsumerGroupList list;
		try {
			list = cgm.findConsumerGroups(search);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

		// The group array is returned as the manager provides it.
		return list.getConsumerGroups();
	}

	/**
	 * For each group, saves the flat systems and values of its members, then stores one chain of
	 * nodes under the group's system.
	 */
	private void saveGroupClassificationSystemValues(
			List<GroupClassificationType> groupClassifications)
			throws SRTechnicalException {

		for (int i = 0; i < groupClassifications.size(); i++) {

			// Each member wraps the chain built so far as its children. For members (application
			// A, component S), the first step makes node A without children and the second makes
			// node S with child A. The last member becomes the root, so the member order decides
			// the nesting.
			ClassificationGroupNode[] cgnApp = null;
			for (int j = 0; j < groupClassifications.get(i)
					.getClassification().length; j++) {

				ClassificationGroupNode[] cgnRoot = new ClassificationGroupNode[1];

				ClassificationGroupNodeValue[] cgnValue = new ClassificationGroupNodeValue[1];
				cgnValue[0] = new ClassificationGroupNodeValue();
				cgnValue[0].setName(groupClassifications.get(i)
						.getClassification()[j].getQname().getLocalPart());
				cgnValue[0].setCode(groupClassifications.get(i)
						.getClassification()[j].getCode());
				cgnValue[0].setChildren(cgnApp);

				ClassificationSystemKey csk = new ClassificationSystemKey();
				csk.setQname(groupClassifications.get(i).getClassification()[j]
						.getQname());

				cgnRoot[0] = new ClassificationGroupNode();
				cgnRoot[0].setClassificationSystemKey(csk);
				cgnRoot[0].setClassificationGoupNodeValues(cgnValue);

				cgnApp = cgnRoot;

				// The flat systems and values of all members are saved on each step, so every code
				// also exists as a plain flat value.
				ClassificationType[] cls = groupClassifications.get(i)
						.getClassification();
				ClassificationSystemMetaData[] csm = new ClassificationSystemMetaData[cls.length];

				for (int m = 0; m < cls.length; m++) {

					ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
					ClassificationValue[] values = new ClassificationValue[1];
					values[0] = new ClassificationValue();
					values[0].setCode(cls[m].getCode());
					values[0].setName(cls[m].getQname().getLocalPart());
					cvm.setClassificationValue(values);

					csm[m] = new ClassificationSystemMetaData();
					csm[m].setQname(cls[m].getQname());
					csm[m].setClassificationValues(cvm);
					csm[m].setType(new java.math.BigInteger("0"));
					csm[m].setOnlyOnce(false);
					csm[m].setReadOnly(false);

				}
				saveClassificationSystem(csm);
				saveClassificationSystemValues(csm);
			}

			// The node tree is saved under the group's own QName, the same key that
			// createGroupClassificationReferenceForSoftwareComponents puts on the reference group.
			ClassificationSystemKey cskSystem = new ClassificationSystemKey();
			cskSystem.setQname(groupClassifications.get(i).getQname());
			try {
				localHome.saveGroupClassificationSystemValues(cskSystem, cgnApp);
			} catch (SRException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}
	}

	/**
	 * Renders the flat classifications as a QName line followed by a code line; groups are not
	 * shown.
	 */
	private String getSrPublishDataText(SrPublicationData classifications) {
		StringBuffer buff = new StringBuffer();
		if (classifications != null) {
			if (classifications.getClassifications() != null) {
				RootClassificationType root = classifications
						.getClassifications();
				for (ClassificationType cl : root.getClassification()) {
					
					buff.append(cl.getQname().toString());
					buff.append("\n");
					buff.append(cl.getCode());
					buff.append("\n");
				}
			}
		}
		return buff.toString();
	}

	
	/**
	 * Debug dump per definition; the component name shown is derived from the application name the
	 * same way the publish path derives it.
	 */
	private void logInterfaceDefinitionsToBePublished(	String physicalSystemId,
														InterfaceDefinition[] definitions,
														String[] applicationNames,
														SrPublicationData[] srPublishDatas) throws TechnicalException {
		if (LOCATION.beDebug()) {

			StringBuffer buff = new StringBuffer();
			
			buff.append("Local registry\n");
			
			buff.append("Interface Definitions that are going to be published -->");
			buff.append("\n");
			buff.append("Physical System : " + physicalSystemId);
			
			for (int i =0; i<definitions.length; i++) {
				
				buff.append("\n");
				buff.append("Interface Definition=");
				buff.append(definitions[i].getName());
				buff.append("\n");
				buff.append("Software Component="+ServiceUtils.getCompositeApplicationName(applicationNames[i]));
				buff.append("\n");
				buff.append("Application Name="+ applicationNames[i]);
				buff.append("\n");
				buff.append("Classifications=");
				if (srPublishDatas[i] != null) {
					if (srPublishDatas[i].getClassifications() != null) {
						if (srPublishDatas[i].getClassifications() != null) {
							buff.append(getSrPublishDataText(srPublishDatas[i]));
						}
					} else {
						buff.append("Empty classifications");
					}
				} else {
					buff.append("No classifications");
				}
				buff.append("\n");				
			}
				
			buff.append("<--");
			LOCATION.debugT(buff.toString());
		}

	}
	
	
	/**
	 * Debug dump of the consumer groups about to be published, with their classifications.
	 */
	private void logServiceGroupsThatAreAboutToBePublished(ConsumerGroup[] inCG ) {
		if (LOCATION.beDebug()) {

			StringBuffer buff = new StringBuffer();
			
			buff.append("Local registry\n");
			
			buff.append("Service Groups that are going to be published -->");
			buff.append("\n");
			

			for (ConsumerGroup consumerGroup : inCG) {
				buff.append(consumerGroup.toStringWithClassifications());
				buff.append("\n");
			}
			buff.append("\n");
			buff.append("<--");
			LOCATION.debugT(buff.toString());
		}

	}
	
	/**
	 * Converts each consumer group and saves the classification metadata collected during
	 * conversion before any group is saved. All groups are then saved in one call, and empty input
	 * makes no save call.
	 */
	public void publishConsumerGroups(ConsumerGroup[] inCG)
			throws TechnicalException {
		
		logServiceGroupsThatAreAboutToBePublished(inCG );
		
		List<com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup> list = new ArrayList<com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup>();

		for (ConsumerGroup cg : inCG) {
			List<ClassificationSystemMetaData> listClassifications = new ArrayList<ClassificationSystemMetaData>();
			List<GroupClassificationType> groupClassifications = new ArrayList<GroupClassificationType>();
			// ConvertSRTypes fills the two lists as out-parameters with the classification systems
			// and groups it meets in the consumer group.
			list.add(ConvertSRTypes.getConsumerGroup(	cg,
														listClassifications,
														groupClassifications));

			// Group trees are saved only when the flat list is non-empty.
			if (listClassifications.size() > 0) {
				saveClassificationSystem(listClassifications
						.toArray(new ClassificationSystemMetaData[listClassifications
								.size()]));
				saveClassificationSystemValues(listClassifications
						.toArray(new ClassificationSystemMetaData[listClassifications
								.size()]));
				saveGroupClassificationSystemValues(groupClassifications);
			}
		}

		// A failure here leaves the classification data saved above in place.
		if (list.size() > 0) {
			try {
				cgm
						.saveConsumerGroups(list
								.toArray(new com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup[list
										.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}

	}

	/**
	 * Publishes one consumer group with extra publication data. The flat and group data are saved,
	 * the converted group gets the extra classifications merged, and then it is saved.
	 */
	public void publishConsumerGroups(ConsumerGroup inCG,
			SrPublicationData srData) throws TechnicalException {
		
		logServiceGroupsThatAreAboutToBePublished(new ConsumerGroup[]{inCG} );		
		
		// This filters srData in place, so the later fillClassifications(srData, cl) also sees the
		// list without the application name and software component entries.
		SrPublicationData data = excludeDefaultClassifications(srData);

		storeClassificationSystems(data);
		List<com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup> list = new ArrayList<com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup>();
		List<ClassificationSystemMetaData> listClassifications = new ArrayList<ClassificationSystemMetaData>();
		List<GroupClassificationType> groupClassifications = new ArrayList<GroupClassificationType>();

		com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup cg = ConvertSRTypes
				.getConsumerGroup(inCG, listClassifications,
						groupClassifications);
		Classifications cl = cg.getClassifications();
		// Only flat pairs that are not yet on the converted group are added; its own references
		// stay first.
		fillClassifications(srData, cl);
		cg.setClassifications(cl);
		list
				.add(cg);

		if (listClassifications.size() > 0) {
			saveClassificationSystem(listClassifications
					.toArray(new ClassificationSystemMetaData[listClassifications
							.size()]));
			saveClassificationSystemValues(listClassifications
					.toArray(new ClassificationSystemMetaData[listClassifications
							.size()]));
			saveGroupClassificationSystemValues(groupClassifications);
		}

		if (list.size() > 0) {
			try {
				cgm
						.saveConsumerGroups(list
								.toArray(new com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup[list
										.size()]));
			} catch (SRBaseException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}
	}

	private void logConsumerGroupLogicalKeysForHide(ConsumerGroupKey[] cgs ) {
		if (LOCATION.beDebug()) {
			StringBuffer buff = new StringBuffer();
			buff.append("Service Group logical keys for hiding from the registry -->");
			for (ConsumerGroupKey cg : cgs) {
				buff.append(cg.getLogicalKey());
				buff.append("\n");
			}
			buff.append("<--");
			LOCATION.debugT(buff.toString());
		}
	}
	
	/**
	 * Hides the given consumer groups through the consumer group manager in one call.
	 */
	public void hideConsumerGroups(ConsumerGroupKey[] consumerGroupKeys)
			throws SRTechnicalException {
		
		logConsumerGroupLogicalKeysForHide(consumerGroupKeys);
		
		try {
			cgm.hideConsumerGroups(consumerGroupKeys);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}

	}

	/**
	 * Publishes all provider definitions of the application first and then all consumer
	 * definitions, each batch in mode 0.
	 */
	public void publishEntitiesByApplicationOnDeploy(String appName)
			throws TechnicalException {

		publishInterfaceDefinitionsByApplicationOnDeploy(appName, false);
		publishInterfaceDefinitionsByApplicationOnDeploy(appName, true);

	}

	/**
	 * espService must be an ESPServiceInterfaceImpl, because the configuration roots are read from
	 * that type. An application with no definitions publishes nothing.
	 */
	private void publishInterfaceDefinitionsByApplicationOnDeploy(
			String appName, boolean consumer) throws TechnicalException {

		InterfaceDefinition[] definitions;
		if (!consumer) {
			definitions = ((ESPServiceInterfaceImpl) espService).getProviderConfigurationRoot().getInterfaceDefinitons(appName, 0);
		} else {
			definitions = ((ESPServiceInterfaceImpl) espService).getConsumerConfigurationRoot().getInterfaceDefinitons(appName, 0);
		}
		if (definitions.length > 0) {

			List<SrPublicationData> srPublishData = new ArrayList<SrPublicationData>();
			List<String> appNames = new ArrayList<String>();

			initPublicationDataForInterfaceDefinitions(definitions,
					srPublishData, appNames);
			publishInterfaceDefinitions(getPhysicalSystemId(), definitions,
					appNames.toArray(new String[appNames.size()]),
					srPublishData.toArray(new SrPublicationData[srPublishData
							.size()]), consumer, 0);
		}
	}

	/**
	 * Fills the two lists in definition order so that index i lines up with definitions[i], as
	 * publishInterfaceDefinitions expects.
	 */
	private void initPublicationDataForInterfaceDefinitions(
			InterfaceDefinition[] definitions,
			List<SrPublicationData> srPublishData, List<String> appNames)
			throws TechnicalException {
		for (int i = 0; i < definitions.length; i++) {
			InterfaceDefinition definition = definitions[i];
			srPublishData.add(espService
					.getSRConfigurationManager()
					.getSrPublicationDataOnDeploy(
							definition.getApplicationName(),
							definition.getName()));
			appNames.add(definition.getApplicationName());
		}
	}

	/**
	 * Searches all physical systems by application name. Every provider definition is hidden with
	 * its services, and consumer definitions are hidden except those flagged "Reference_Proxy".
	 */
	public void hideEntitiesByApplication(String applicationName)
			throws SRTechnicalException {

		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });
		Classifications cl = generateSearchCriteriaForApplication(applicationName);

		// Provider definitions of the application are hidden without exception, up to 1000 per
		// search.
		hideInterfaceDefinition(cl, technicalSearchAttributes, false);
		hideServiceDefinitionFromSR(technicalSearchAttributes, cl, true,
				"Reference_Proxy");
	}

	/**
	 * Hides at most the first 1000 matches of a single search.
	 */
	private void hideInterfaceDefinition(Classifications cl,
			TechnicalSearchAttributes technicalSearchAttributes,
			boolean isConsumer) throws SRTechnicalException {

		ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
				"*", cl, technicalSearchAttributes, 0, 1000, isConsumer);
		String[] uddikeys = new String[definitionsList
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
			uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
					.getKey();
		}
		hideInterfaceDefinitions(uddikeys);

	}

	/**
	 * Builds a single flat criterion APPLICATION_NAME_KEY equal to the application name.
	 */
	private Classifications generateSearchCriteriaForApplication(
			String applicationName) {
		ClassificationSystemKey csk = new ClassificationSystemKey();
		csk.setQname(APPLICATION_NAME_KEY);

		ClassificationReference[] clRef = new ClassificationReference[1];
		clRef[0] = new ClassificationReference();
		clRef[0].setClassificationSystemKey(csk);
		clRef[0].setValue(applicationName);

		Classifications cl = new Classifications();
		cl.setClassificationReferences(clRef);
		return cl;
	}

	/*
	 * Hides the provided service definitions of the application except SCA
	 * services (SCDLDeployment) and the proxy definitions except reference
	 * proxies (Reference_Proxy)
	 */
	void hideSDandPDByApplicationWithoutReferenceProxiesAndSCAServices(
			String applicationName) throws SRTechnicalException {

		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });
		Classifications cl = generateSearchCriteriaForApplication(applicationName);

		hideServiceDefinitionFromSR(technicalSearchAttributes, cl, false,
				"SCDLDeployment");
		hideServiceDefinitionFromSR(technicalSearchAttributes, cl, true,
				"Reference_Proxy");
	}

	/**
	 * Returns the application's proxy definitions first and then its service definitions, each
	 * from a search of up to 1000 hits. Definitions that cannot be read are left out.
	 */
	public ServiceDefinition[] getInterfaceDefinitionsByApplication(
			String applicationName) throws SRTechnicalException {
		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });
		Classifications cl = generateSearchCriteriaForApplication(applicationName);

		List<ServiceDefinition> keys = new ArrayList<ServiceDefinition>();
		ServiceDefinition[] webserviceProxies = generateInterfaceDefinitionsForHide(
				technicalSearchAttributes, cl, true);
		if ((webserviceProxies != null) && (webserviceProxies.length > 0)) {
			keys.addAll(Arrays.asList(webserviceProxies));
		}
		ServiceDefinition[] serviceDefinitions = generateInterfaceDefinitionsForHide(
				technicalSearchAttributes, cl, false);
		if ((serviceDefinitions != null) && (serviceDefinitions.length > 0)) {
			keys.addAll(Arrays.asList(serviceDefinitions));
		}
		return keys.toArray(new ServiceDefinition[keys.size()]);
	}

	/**
	 * Hides only the matches that do not carry the excluded CONFIGURATION_FLAGS value.
	 */
	private void hideServiceDefinitionFromSR(
			TechnicalSearchAttributes technicalSearchAttributes,
			Classifications cl, boolean isConsumer,
			String classificationValueForExclude) throws SRTechnicalException {
		ServiceDefinition[] sdKeys = generateInterfaceDefinitionsForHide(
				technicalSearchAttributes, cl, isConsumer);
		if ((sdKeys != null) && (sdKeys.length > 0)) {
			List<String> list = getAllEntitiesWithoutClassification(sdKeys,
					classificationValueForExclude);
			hideInterfaceDefinitions(list.toArray(new String[list.size()]));
		}
	}

	/**
	 * Reads all matches in one call. If that fails, they are read one by one, the failing ones are
	 * skipped with a DEBUG trace, and null is returned when none can be read.
	 */
	private ServiceDefinition[] generateInterfaceDefinitionsForHide(
			TechnicalSearchAttributes technicalSearchAttributes,
			Classifications cl, boolean isConsumer)
			throws SRTechnicalException {
		ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
				"*", cl, technicalSearchAttributes, 0, 1000, isConsumer);
		String[] uddikeys = new String[definitionsList
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
			uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
					.getKey();
		}

		// Stays null when the fallback finds nothing, and callers check for null before using it.
		ServiceDefinition[] response = null;
		try {
			response = getServiceDefinitions(uddikeys);
		} catch (SRTechnicalException e) {
			// Read the definitions one by one, skipping those that are
			// already deleted
			List<ServiceDefinition> listSD = new ArrayList<ServiceDefinition>();
			for (String uddiKey : uddikeys) {
				try {
					ServiceDefinition[] sd = getServiceDefinitions(new String[] { uddiKey });
					if ((sd != null) && (sd.length > 0)) {
						listSD.add(sd[0]);
					}
				} catch (SRTechnicalException ex) {
					LOCATION.traceThrowableT(Severity.DEBUG, "Interface Definition with UDDI : "
							+ uddiKey
							+ " was previously deleted from the update of the Service Group from the SCA container.",
							ex);
				}
			}
			if (listSD.size() > 0) {
				response = listSD.toArray(new ServiceDefinition[listSD.size()]);
			}

		}
		return response;
	}

	/**
	 * Returns the UDDI keys of definitions without the CONFIGURATION_FLAGS reference that has the
	 * given value. A definition flagged both "Deployable" and "Reference_Proxy" is left out when
	 * the value is "Reference_Proxy". The definitions must have a non-null flat reference array.
	 */
	private List<String> getAllEntitiesWithoutClassification(
			ServiceDefinition[] response, String classificationValue) {
		List<String> list = new ArrayList<String>();
		if (response != null) {
			for (ServiceDefinition sd : response) {
				Classifications arrcl = sd.getClassifications();
				ClassificationReference[] keys = arrcl
						.getClassificationReferences();
				boolean found = false;
				for (ClassificationReference key : keys) {
					if (key.getClassificationSystemKey().getQname().equals(
							CONFIGURATION_FLAGS)) {
						if (key.getValue().equals(classificationValue)) {
							found = true;
							break;
						}
					}
				}
				// A definition without the flag is collected, so it is the one that gets hidden.
				if (!found) {
					list.add(sd.getServiceDefinitionKey().getUddiKey()
							.toString());
				}
			}
		}
		return list;
	}

	/**
	 * Hides consumer definitions tagged with the consumer group's namespace and name, and also
	 * with the configuration flag when clValue is non-null.
	 */
	private void hideReferenceProxiesByApplication(String cgNamespace,
			String cgKey, String clValue) throws SRTechnicalException {
		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });

		Classifications classifications;
		// Without clValue, every proxy definition tied to the group is matched, whatever its
		// configuration flag.
		if (clValue != null) {
			classifications = ClassificationFactory
					.createClassifications(
							new QName[] {
									SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY,
									SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY,
									SOALocalSRPublisher.CONFIGURATION_FLAGS },
							new String[] { cgNamespace, cgKey, clValue });
		} else {
			classifications = ClassificationFactory.createClassifications(new QName[] {
							SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY,
							SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY },
							new String[] { cgNamespace, cgKey });
		}

		ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
				"*", classifications, technicalSearchAttributes, 0, 1000, true);
		String[] uddikeys = new String[definitionsList
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
			uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
					.getKey();
		}
		// Avoids a registry call when nothing matched.
		if ((uddikeys != null) && (uddikeys.length > 0)) {
			hideInterfaceDefinitions(uddikeys);
		}
	}

	/**
	 * Uses the namespace and key of the consumer group's ID as the search values.
	 */
	private void hideReferenceProxiesByApplication(
			com.sap.esi.esp.lib.mass.entity.ConsumerGroup cg, String clValue)
			throws SRTechnicalException {
		hideReferenceProxiesByApplication(cg.getInfo().getId()
				.getKeyNamespace(), cg.getInfo().getId().getKey(), clValue);
	}

	/**
	 * Finds all consumer groups classified with the application name and hides them in one call.
	 */
	public void hideConsumerGroupsByApplication(String applicationName)
			throws SRTechnicalException {

		ClassificationSystemKey csk = new ClassificationSystemKey();
		csk.setQname(APPLICATION_NAME_KEY);

		ClassificationReference[] clRef = new ClassificationReference[1];
		clRef[0] = new ClassificationReference();
		clRef[0].setClassificationSystemKey(csk);
		clRef[0].setValue(applicationName);

		Classifications cl = new Classifications();
		cl.setClassificationReferences(clRef);

		ConsumerGroupSearchAttributes search = new ConsumerGroupSearchAttributes();
		search.setClassifications(cl);

		// The search is non-null, so a result array is expected here.
		com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup[] cg = findConsumerGroups(search);
		ConsumerGroupKey[] cgKey = new ConsumerGroupKey[cg.length];
		for (int i = 0; i < cgKey.length; i++) {
			cgKey[i] = cg[i].getConsumerGroupKey();
		}

		hideConsumerGroups(cgKey);
	}

	/**
	 * Hides up to 1000 provider definitions with their services, then up to 1000 consumer
	 * definitions, then every consumer group.
	 */
	public void cleanLocalSR() throws SRTechnicalException {
		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });

		ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
				"*", null, technicalSearchAttributes, 0, 1000, false);
		String[] uddikeys = new String[definitionsList
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
			uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
					.getKey();
		}
		hideInterfaceDefinitions(uddikeys);

		ServiceDefinitionsList definitionsList1 = findInterfaceDefinitionsByName(
				"*", null, technicalSearchAttributes, 0, 1000, true);
		String[] uddikeys1 = new String[definitionsList1
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList1.getServiceDefinitionInfos().length; i++) {
			uddikeys1[i] = definitionsList1.getServiceDefinitionInfos()[i]
					.getKey();
		}
		hideInterfaceDefinitions(uddikeys1);
		// Consumer groups are hidden after the definitions.
		hideAllConsumerGroups();
	}

	/**
	 * Matches all consumer groups by the name pattern "*" and hides them in one call.
	 */
	public void hideAllConsumerGroups() throws SRTechnicalException {
		ConsumerGroupSearchAttributes search = new ConsumerGroupSearchAttributes();
		search.setName("*");
		com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup[] cg = findConsumerGroups(search);
		ConsumerGroupKey[] cgKey = new ConsumerGroupKey[cg.length];
		for (int i = 0; i < cgKey.length; i++) {
			cgKey[i] = cg[i].getConsumerGroupKey();
		}
		hideConsumerGroups(cgKey);
	}

	/**
	 * Publishes one definition on the local engine. Its SR data is fetched by definition name, and
	 * its consumer flag comes from isClient.
	 */
	public void publishInterfaceDefinition(InterfaceDefinition definition,
			int mode) throws TechnicalException {
		SrPublicationData srPublishData = espService
				.getSRConfigurationManager().getSrPublicationData(
						definition.getName());
		String compositeName = ServiceUtils.getCompositeApplicationName(definition
				.getApplicationName());
		publishInterfaceDefinition(getPhysicalSystemId(), definition,
				compositeName, definition.getApplicationName(), srPublishData,
				definition.isClient(), mode);
	}

	/**
	 * Normalizes the config state of the given definitions in place and publishes them as they
	 * are; no classification data is saved.
	 */
	public void publishServiceDefinitionsOfSRType(ServiceDefinition[] arrSD)
			throws TechnicalException {
		maintainSDConfigState(arrSD);

		try {
			localHome.publishServiceDefinitions(arrSD);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Returns only the first page, with at most 1000 systems.
	 */
	public ClassificationSystemList getAllClassificationSystems()
			throws SRTechnicalException {
		try {
			return localHome.getAllClassificationSystems(0L, 1000, 1);
		} catch (SRException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Returns at most 10000 values of the given system.
	 */
	public ClassificationSystemValueList getAllClassificationValues(
			ClassificationSystemKey key) throws SRTechnicalException {
		try {
			return localHome.getClassificationSystemValues(key, 0L, 10000, 1);
		} catch (SRException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Builds a definition for a service reference on the local engine. The name is the reference's
	 * namespace and name, and the logical key comes from SCDLHelper for the application and
	 * reference ID. WSDL URL and description are "N/A".
	 */
	public ServiceDefinition createUDDIServiceDefinitionFromServiceRef(
			String applicationName, Classifications cl,
			ServiceReference serviceReference) throws TechnicalException {
		String systemId = getPhysicalSystemId();
		ServiceDefinition uddiSD = new ServiceDefinition();
		PhysicalSystemKey physicalSystemKey = new PhysicalSystemKey();
		physicalSystemKey.setLogicalKey(systemId);
		uddiSD.setPhysicalSystemKey(physicalSystemKey);
		uddiSD.setName(new QName(serviceReference.getNamespace(),
				serviceReference.getName()));
		uddiSD.setClassifications(cl);
		uddiSD
				.setDocumentation(SOALocalSRPublisherImpl.DEFAULT_DOCUMENTATION);

		ServiceDefinitionKey key = new ServiceDefinitionKey();
		SCDLHelper scdlHelper = new SCDLHelper();
		// This logical key, not a descriptor key, identifies reference-based definitions in the
		// registry.
		String logicalKey = scdlHelper.generateSCDLLogicalKey(applicationName,
				serviceReference.getId(), true, espService);
		key.setLogicalKey(logicalKey);
		uddiSD.setServiceDefinitionKey(key);
		String technicalName = serviceReference.getName();
		if (technicalName.length() > 255) {
			technicalName = technicalName.substring(0, 255);
		}
		uddiSD.setTechnicalName(technicalName);
		uddiSD.setWsdlURL("N/A");
		Description[] desc = new Description[1];
		desc[0] = new Description();
		desc[0].setText("N/A");
		uddiSD.setDescriptions(desc);
		return uddiSD;
	}

	/**
	 * Builds one definition per service reference and keeps the definitions and their
	 * classifications in matching order in the holder. The auth type defaults to
	 * "businessOrTechnicalUser".
	 */
	private InterfaceDefinitionPublicationDataHolder generateInterfaceDefinitionPublicationDataHolderFromClassificationsAndDefinitions(
			String appName, String softwareComponentName, QName cgName,
			String deploymentType, Set<ServiceReferenceExt> refs)
			throws TechnicalException {
		ArrayList<ServiceDefinition> sds = new ArrayList<ServiceDefinition>();
		List<Classifications> listCL = new ArrayList<Classifications>();

		for (ServiceReferenceExt ref : refs) {

			String authType = "businessOrTechnicalUser";
			if (ref.getAuthType() != null) {
				authType = ref.getAuthType().getValue();
			}
			Classifications cl = createReferenceProxyClassifications(appName,
					softwareComponentName, cgName.getLocalPart(), cgName
							.getNamespaceURI(), ref.getType(), authType,
					deploymentType, ref
							.getClassifications());

			// The "Reference_Proxy" flag ends up first in the flat list, and its system and value
			// are saved on the way.
			cl = addNewClassification(cl, CONFIGURATION_FLAGS,
					"Reference_Proxy");

			ServiceDefinition nextSD = createUDDIServiceDefinitionFromServiceRef(
					appName, cl, ref);
			listCL.add(cl);
			sds.add(nextSD);
			if (LOCATION.beDebug()) {
				LOCATION.debugT("next service definition for publishing "
						+ Utility.toString(nextSD));
			}
		}
		return new InterfaceDefinitionPublicationDataHolder(sds, listCL);

	}

	/**
	 * Saves all values of each classification system in one call per system, with code and name
	 * equal.
	 */
	private void publishClassificationsMap(
			Map<QName, Set<String>> classificationsMap)
			throws SRTechnicalException {

		for (QName classificationSystemName : classificationsMap.keySet()) {
			ClassificationSystemKey key = new ClassificationSystemKey();
			key.setQname(classificationSystemName);

			Set<String> valueSet = classificationsMap
					.get(classificationSystemName);
			List<ClassificationSystemValue> classificationValuesList = new ArrayList<ClassificationSystemValue>();
			for (String value : valueSet) {
				ClassificationSystemValue classificationSystemValue = new ClassificationSystemValue();
				classificationSystemValue.setCode(value);
				classificationSystemValue.setName(value);
				classificationValuesList.add(classificationSystemValue);
			}
			try {
				localHome.saveClassificationSystemValues(key,
						classificationValuesList
								.toArray(new ClassificationSystemValue[classificationValuesList
										.size()]));
			} catch (SRException e) {
				throw new SRTechnicalException(e);
			} catch (RemoteException e) {
				throw new SRTechnicalException(e);
			}
		}
	}

	/**
	 * Groups flat values by system QName into sets. Two definitions with (K,"WS") and one with
	 * (K,"XI") give K mapped to {"WS","XI"}, so each value is saved once. Reference groups are not
	 * included, and the HashMap leaves the order of systems unspecified.
	 */
	private Map<QName, Set<String>> getClassificationsMap(
			List<Classifications> classificationList) {

		Map<QName, Set<String>> classificationsMap = new HashMap<QName, Set<String>>(
				classificationList.size());

		for (Classifications classification : classificationList) {
			for (ClassificationReference classificationReference : classification
					.getClassificationReferences()) {
				QName key = classificationReference
						.getClassificationSystemKey().getQname();
				if (classificationsMap.containsKey(key)) {
					classificationsMap.get(key).add(
							classificationReference.getValue());
				} else {
					Set<String> valueSet = new HashSet<String>();
					valueSet.add(classificationReference.getValue());
					classificationsMap.put(key, valueSet);
				}
			}
		}
		return classificationsMap;
	}

	/**
	 * Builds proxy classifications in this order: group name, group namespace and connectivity
	 * type when non-null, the auth type, the configuration flag when non-null, then "er-proxy". It
	 * saves their systems and the application and component values, adds the software components
	 * group when both names are given, and finally merges the dynamic data.
	 */
	public Classifications createReferenceProxyClassifications(String appName,
			String scName, String sgName, String sgNamespace,
			String connectivityType, String authProfileName,
			String configClassSystem, SrPublicationData srData)
			throws SRTechnicalException {

		Classifications uddiCl = new Classifications();
		List<ClassificationReference> crl = new ArrayList<ClassificationReference>();

		// One slot per classification kind: 0 group name, 1 namespace, 2 connectivity type, 3 auth
		// type, 4 configuration flag, 5 proxy marker. Slots 3 and 5 are always filled.
		ClassificationSystemMetaData[] csm = new ClassificationSystemMetaData[6];

		if (sgName != null) {
			// Consumer Group classifications
			ClassificationReference sgNameClRef = createUDDIClassificationReference(
					SERVICE_GROUP_NAME_KEY, sgName);
			crl.add(sgNameClRef);

			ClassificationValue value = new ClassificationValue();
			value.setCode(sgNameClRef.getValue());
			value.setName(sgNameClRef.getValue());
			ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
			cvm.setClassificationValue(new ClassificationValue[] { value });

			csm[0] = new ClassificationSystemMetaData();
			csm[0].setClassificationValues(cvm);
			csm[0].setQname(sgNameClRef.getClassificationSystemKey()
					.getQname());
			csm[0].setType(new java.math.BigInteger("0"));
			// These systems are created only-once; the configuration flag system is not.
			csm[0].setOnlyOnce(true);
			csm[0].setReadOnly(false);

		}

		if (sgNamespace != null) {

			ClassificationReference sgNamespaceClRef = createUDDIClassificationReference(
					SERVICE_GROUP_NAMESPACE_KEY, sgNamespace);
			crl.add(sgNamespaceClRef);

			ClassificationValue[] values = new ClassificationValue[1];
			values[0] = new ClassificationValue();
			values[0].setCode(sgNamespaceClRef.getValue());
			values[0].setName(sgNamespaceClRef.getValue());
			ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
			cvm.setClassificationValue(values);

			csm[1] = new ClassificationSystemMetaData();
			csm[1].setClassificationValues(cvm);
			csm[1].setQname(sgNamespaceClRef.getClassificationSystemKey()
					.getQname());
			csm[1].setType(new java.math.BigInteger("0"));
			csm[1].setOnlyOnce(true);
			csm[1].setReadOnly(false);
		}

		if (connectivityType != null) {
			ClassificationReference connectivityTypeClRef = createUDDIClassificationReference(
					CONNECTIVITY_TYPE_KEY, connectivityType);
			crl.add(connectivityTypeClRef);

			ClassificationValue[] values = new ClassificationValue[1];
			values[0] = new ClassificationValue();
			values[0].setCode(connectivityTypeClRef.getValue());
			values[0].setName(connectivityTypeClRef.getValue());
			ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
			cvm.setClassificationValue(values);

			csm[2] = new ClassificationSystemMetaData();
			csm[2].setClassificationValues(cvm);
			csm[2].setQname(connectivityTypeClRef
					.getClassificationSystemKey().getQname());
			csm[2].setType(new java.math.BigInteger("0"));
			csm[2].setOnlyOnce(true);
			csm[2].setReadOnly(false);
		}

		// A null auth profile falls back to "businessOrTechnicalUser".
		if (authProfileName == null) {
			authProfileName = "businessOrTechnicalUser";
		}

		ClassificationReference authProfileNameClRef = createUDDIClassificationReference(
				AUTHENTICATION_TYPE_KEY, authProfileName);
		crl.add(authProfileNameClRef);

		ClassificationValue[] values = new ClassificationValue[1];
		values[0] = new ClassificationValue();
		values[0].setCode(authProfileNameClRef.getValue());
		values[0].setName(authProfileNameClRef.getValue());
		ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
		cvm.setClassificationValue(values);

		csm[3] = new ClassificationSystemMetaData();
		csm[3].setClassificationValues(cvm);
		csm[3].setQname(authProfileNameClRef.getClassificationSystemKey()
				.getQname());
		csm[3].setType(new java.math.BigInteger("0"));
		csm[3].setOnlyOnce(true);
		// An auth type system created here is read-only, so saveClassificationSystemValues later
		// skips it.
		csm[3].setReadOnly(true);

		if (configClassSystem != null) {
			ClassificationReference configClassSystemClRef = createUDDIClassificationReference(
					CONFIGURATION_FLAGS, configClassSystem);
			crl.add(configClassSystemClRef);

			ClassificationValue[] values1 = new ClassificationValue[1];
			values1[0] = new ClassificationValue();
			values1[0].setCode(configClassSystemClRef.getValue());
			values1[0].setName(configClassSystemClRef.getValue());
			ClassificationValuesMetaData cvm1 = new ClassificationValuesMetaData();
			cvm1.setClassificationValue(values1);

			csm[4] = new ClassificationSystemMetaData();
			csm[4].setClassificationValues(cvm1);
			csm[4].setQname(configClassSystemClRef
					.getClassificationSystemKey().getQname());
			// Unlike the other kinds, the configuration flag system allows several values.
			csm[4].setOnlyOnce(false);
			csm[4].setReadOnly(false);
			csm[4].setType(new java.math.BigInteger("0"));

		}

		ClassificationReference proxyNameClRef = createUDDIClassificationReference(
				PROXY_NAME_KEY, "er-proxy");
		crl.add(proxyNameClRef);

		ClassificationValue[] values1 = new ClassificationValue[1];
		values1[0] = new ClassificationValue();
		values1[0].setCode(proxyNameClRef.getValue());
		values1[0].setName(proxyNameClRef.getValue());
		ClassificationValuesMetaData cvm1 = new ClassificationValuesMetaData();
		cvm1.setClassificationValue(values1);

		csm[5] = new ClassificationSystemMetaData();
		csm[5].setClassificationValues(cvm1);
		csm[5].setQname(proxyNameClRef.getClassificationSystemKey().getQname());
		csm[5].setOnlyOnce(true);
		csm[5].setReadOnly(false);
		csm[5].setType(new java.math.BigInteger("0"));

		// The application and component values are saved before the group that references them.
		if (appName != null) {
			storeClassificationsData(APPLICATION_NAME_KEY, appName);
		}

		if (scName != null) {
			storeClassificationsData(SOFTWARE_COMPONENT_KEY, scName);
		}

		// Only the systems are saved here; the flat values collected in the metadata are not sent
		// by this call.
		saveClassificationSystem(csm);

		// Same group as storeGroupClassifcationSoftwareComponents builds, but without any caller
		// groups.
		if ((appName != null) && (scName != null)) {
			List<GroupClassificationType> groupClassifications = new ArrayList<GroupClassificationType>();
			GroupClassificationType gr = new GroupClassificationType();
			gr.setQname(SOFTWARE_COMPONENTS_GROUP_KEY);
			ClassificationType[] arrClt = new ClassificationType[2];
			arrClt[0] = new ClassificationType();
			arrClt[0].setQname(APPLICATION_NAME_KEY);
			arrClt[0].setCode(appName);
			arrClt[1] = new ClassificationType();
			arrClt[1].setQname(SOFTWARE_COMPONENT_KEY);
			arrClt[1].setCode(scName);
			gr.setClassification(arrClt);

			groupClassifications.add(gr);

			saveGroupClassificationSystemValues(groupClassifications);

			ClassificationReferenceGroup[] grcr = createGroupClassificationReferenceForSoftwareComponents(groupClassifications);
			uddiCl.setClassificationReferenceGroups(grcr);
		}

		uddiCl.setClassificationReferences(crl
				.toArray(new ClassificationReference[crl.size()]));

		// srData is filtered in place, and only its systems are saved before the remaining flat
		// pairs are merged in.
		SrPublicationData data = excludeDefaultClassifications(srData);
		storeClassificationSystems(data, false);
		fillClassifications(data, uddiCl);

		return uddiCl;
	}

	/**
	 * The function generates reference proxy definitions for each local
	 * reference
	 * 
	 * @param cg
	 *            - consumer group
	 * @throws TechnicalException
	 */
	public void generateReferenceProxyDefinitions(ConsumerGroup cg)
			throws TechnicalException {

		// Only service references of type "Local" are published, each one alone and with the
		// configuration flag "SCDLDeployment". The group namespace is passed both as group
		// namespace and as logical system value namespace.
		Set<InterfaceGroup> interfaceGroups = cg.getInterfaceGroups();
		Iterator<InterfaceGroup> interfaceGroupsIterator = interfaceGroups
				.iterator();

		while (interfaceGroupsIterator.hasNext()) {

			InterfaceGroup intfGroup = interfaceGroupsIterator.next();
			Set<ServiceReferenceExt> serviceReferences = intfGroup
					.getServiceReferences();
			Iterator<ServiceReferenceExt> serviceReferencesIterator = serviceReferences
					.iterator();
			String appName = intfGroup.getAppName();

			while (serviceReferencesIterator.hasNext()) {

				ServiceReferenceExt referenceExt = serviceReferencesIterator
						.next();

				// References of any other type publish nothing here.
				if (referenceExt.getType().equals("Local")) {

					String softwareComponentName = ServiceUtils.getCompositeApplicationName(appName);
					String sgName = cg.getInfo().getId().getKey();
					String sgNamespace = cg.getInfo().getId().getKeyNamespace();

					String connectivityType = referenceExt.getType();
					String authProfName = "businessOrTechnicalUser";
					if (referenceExt.getAuthType() != null) {
						authProfName = referenceExt.getAuthType().getValue();
					}

					SrPublicationData srData = referenceExt.getClassifications();

					String[] appNames = new String[] { appName };
					String[] scNames = new String[] { softwareComponentName };
					String[] sgNames = new String[] { sgName };
					String[] sgNamespaces = new String[] { sgNamespace };
					String[] connectivityTypes = new String[] { connectivityType };
					String[] authProfNames = new String[] { authProfName };
					ServiceReferenceExt[] refers = new ServiceReferenceExt[] { referenceExt };
					// A one-element configuration flag array keeps the arrays parallel with the
					// other single-value arrays.
					String[] configClassSystems = new String[] { "SCDLDeployment" };

					publishReferenceProxyDefinitions(appNames, scNames, sgNames,
							sgNamespaces, connectivityTypes, authProfNames,
							refers, sgNamespaces, configClassSystems, srData);

				}
			}

		}
	}

	/**
	 * Builds one holder per interface group, all with "Deployable", and publishes them together.
	 */
	public void publishReferencesPerSG(ConsumerGroup cg)
			throws TechnicalException {

		List<InterfaceDefinitionPublicationDataHolder> listDataHolder = new ArrayList<InterfaceDefinitionPublicationDataHolder>();
		for (InterfaceGroup iGr : cg.getInterfaceGroups()) {
			InterfaceDefinitionPublicationDataHolder dataHolder = generateReferencesDataHolder(
					cg, iGr, "Deployable");
			listDataHolder.add(dataHolder);
		}

		if (listDataHolder.size() > 0) {
			publishInterfaceDefinitionPublicationDataHolder(listDataHolder);
		}

	}

	/**
	 * Uses "SCDLDeployment" when the consumer group carries that flag, otherwise "Deployable".
	 */
	public void publishReferences(ConsumerGroup cg, InterfaceGroup iGr)
			throws TechnicalException {
		String deploymentType = "Deployable";
		if (checkForConfigurationClassificationInCG(cg)) {
			deploymentType = "SCDLDeployment";
		}

		List<InterfaceDefinitionPublicationDataHolder> listDataHolder = new ArrayList<InterfaceDefinitionPublicationDataHolder>();
		listDataHolder
				.add(generateReferencesDataHolder(cg, iGr, deploymentType));
		if (listDataHolder.size() > 0) {
			publishInterfaceDefinitionPublicationDataHolder(listDataHolder);
		}
	}

	/**
	 * Derives the component name and the consumer group QName, then builds one definition per
	 * reference of the interface group.
	 */
	private InterfaceDefinitionPublicationDataHolder generateReferencesDataHolder(
			ConsumerGroup cg, InterfaceGroup iGr, String deploymentType)
			throws TechnicalException {
		String softwareComponentName = getSCNameForInterfaceGroup(cg, iGr
				.getAppName());

		QName cgName = new QName(cg.getInfo().getId().getKeyNamespace(), cg
				.getInfo().getId().getKey());
		return generateInterfaceDefinitionPublicationDataHolderFromClassificationsAndDefinitions(
				iGr.getAppName(), softwareComponentName, cgName,
				deploymentType, iGr.getServiceReferences());

	}

	/**
	 * For the "GP" key namespace the application name itself serves as the component name;
	 * otherwise it is derived from the application name.
	 */
	private String getSCNameForInterfaceGroup(ConsumerGroup cg, String appName)
			throws TechnicalException {
		if (!"GP".equals(cg.getInfo()
				.getId().getKeyNamespace())) {
			return ServiceUtils.getCompositeApplicationName(appName);
		} else {
			return appName;
		}
	}

	/**
	 * Saves the flat values of all holders before publishing all their definitions in one call.
	 */
	private void publishInterfaceDefinitionPublicationDataHolder(
			List<InterfaceDefinitionPublicationDataHolder> listDataHolder)
			throws SRTechnicalException {
		Map<QName, Set<String>> classificationsMap = getClassificationsMap(InterfaceDefinitionPublicationDataHolder
				.getAllClassifications(listDataHolder));
		publishClassificationsMap(classificationsMap);

		List<ServiceDefinition> definitionsList = InterfaceDefinitionPublicationDataHolder
				.getAllInterfaceDefinitions(listDataHolder);
		try {
			localHome.publishServiceDefinitions(definitionsList
					.toArray(new ServiceDefinition[definitionsList.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/**
	 * Hides definitions tagged with the application name and the flag "SCDLDeployment", and also
	 * with the component name when one is given. Up to 1000 matches are hidden, each with its
	 * services.
	 */
	public void hideSCAServicesByApplication(String appName,
			String componentName) throws SRTechnicalException {
		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });
		List<ClassificationReference> listclRef = new ArrayList<ClassificationReference>();

		ClassificationSystemKey cskAppName = new ClassificationSystemKey();
		cskAppName.setQname(APPLICATION_NAME_KEY);
		ClassificationReference clRefAppName = new ClassificationReference();
		clRefAppName.setClassificationSystemKey(cskAppName);
		clRefAppName.setValue(appName);
		listclRef.add(clRefAppName);

		ClassificationSystemKey cskSCDL = new ClassificationSystemKey();
		cskSCDL.setQname(CONFIGURATION_FLAGS);
		ClassificationReference clRefConfigurationFlags = new ClassificationReference();
		clRefConfigurationFlags.setClassificationSystemKey(cskSCDL);
		clRefConfigurationFlags.setValue("SCDLDeployment");
		listclRef.add(clRefConfigurationFlags);

		// A null component drops that criterion, so every SCA service of the application matches.
		if (componentName != null) {
			ClassificationSystemKey cskComponentName = new ClassificationSystemKey();
			cskComponentName.setQname(COMPONENT_NAME_KEY);
			ClassificationReference clRefComponentName = new ClassificationReference();
			clRefComponentName.setClassificationSystemKey(cskComponentName);
			clRefComponentName.setValue(componentName);
			listclRef.add(clRefComponentName);
		}

		Classifications cl = new Classifications();
		cl
				.setClassificationReferences(listclRef
						.toArray(new ClassificationReference[listclRef.size()]));

		ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
				"*", cl, technicalSearchAttributes, 0, 1000, false);
		String[] uddikeys = new String[definitionsList
				.getServiceDefinitionInfos().length];
		for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
			uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i]
					.getKey();
		}
		hideInterfaceDefinitions(uddikeys);
	}

	/**
	 * Rebuilds each definition's classifications. The application name is read from the flat
	 * references or the groups, and the stored classifications are turned back into publication
	 * data so extra flags survive while the defaults are derived again. With isScaService no
	 * connectivity type is generated. Definitions are edited in place.
	 */
	public void publishSCAServices(List<ServiceDefinition> listSD)
			throws TechnicalException {

		if ((listSD == null) || (listSD.size() == 0)) {
			return;
		}
		List<Classifications> listCL = new ArrayList<Classifications>();

		for (ServiceDefinition sd : listSD) {
			Classifications cl = sd.getClassifications();
			// Returns "" when the name is missing, and the classification builder then treats that
			// as a present application name.
			String appName = getValueForFlatClassification(cl,
					APPLICATION_NAME_KEY);
			cl = createInterfaceDefinitionClassifications(appName,
					getSrPublicationData(cl), false, true, false);
			sd.setClassifications(cl);
			listCL.add(cl);
		}

		// Values are saved before the definitions, which are then published in one call.
		publishClassificationsMap(getClassificationsMap(listCL));

		long start = System.currentTimeMillis();
		if (LOCATION.beDebug()) {
			LOCATION.debugT("publishing " + listSD.size()
					+ " service definitions");
		}
		try {
			localHome.publishServiceDefinitions(listSD
					.toArray(new ServiceDefinition[listSD.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		} finally {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("publication of " + listSD.size()
						+ " service definitions finished for "
						+ (System.currentTimeMillis() - start) + " ms");
				start = System.currentTimeMillis();
			}
		}
	}

	/**
	 * @param scaServices
	 *            - list of SCA services
	 * @throws TechnicalException
	 */
	public void republishSCAServices(List<ServiceDefinition> scaServices)
			throws TechnicalException {
		// Hides the application's existing SCA services first, using the first entry's application
		// and component, and then publishes the given list.
		hideSCAServicesByApplication(getAppNameOfSCAServices(scaServices),
				getComponentNameOfSCAServices(scaServices));
		publishSCAServices(scaServices);
	}

	/*
	 * method for getting value of the flat classification with the given
	 * name
	 */
	private String getValueForFlatClassification(Classifications data,
			QName cl) {
		// Returns "" rather than null when the classification is missing from both the flat
		// references and the groups.
		String res = "";
		ClassificationReference[] arrCLRef = data.getClassificationReferences();
		for (ClassificationReference clRef : arrCLRef) {
			if (clRef.getClassificationSystemKey().getQname().equals(cl)) {
				res = clRef.getValue();
				break;
			}
		}
		// Flat references win; groups are searched only when no flat value was found.
		if (res.length() == 0 && getGroupClassificationValue(data, cl) != null) {
			res = getGroupClassificationValue(data, cl);
		}
		return res;
	}

	/**
	 * The value of the classification inside the reference groups, or null. Definitions read back
	 * from the registry, as a rollback republishes them, hold the application name only in the
	 * software components group.
	 */
	private String getGroupClassificationValue(Classifications data, QName cl) {
		// Returns the first match, in group order and then member order.
		if (data.getClassificationReferenceGroups() != null) {
			for (ClassificationReferenceGroup group : data.getClassificationReferenceGroups()) {
				for (ClassificationReference clRef : group.getClassificationReferences()) {
					if (clRef.getClassificationSystemKey().getQname().equals(cl)) {
						return clRef.getValue();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Puts the new reference first, followed by the existing flat references, and saves its system
	 * and value beforehand. uddiCl is changed and returned. Duplicates are not checked, so adding
	 * an existing pair again gives two equal entries.
	 */
	public Classifications addNewClassification(Classifications uddiCl,
			QName clName, String clValue) throws SRTechnicalException {

		List<ClassificationReference> crl = new ArrayList<ClassificationReference>();
		ClassificationValue[] values = new ClassificationValue[1];
		values[0] = null;
		ClassificationSystemMetaData[] csm = new ClassificationSystemMetaData[1];
		ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();

		ClassificationReference configFlagClRef = createUDDIClassificationReference(
				clName, clValue);
		// The new reference goes to the front of the list.
		crl.add(configFlagClRef);

		values[0] = new ClassificationValue();
		values[0].setCode(configFlagClRef.getValue());
		values[0].setName(configFlagClRef.getValue());

		cvm.setClassificationValue(values);

		csm[0] = new ClassificationSystemMetaData();
		csm[0].setClassificationValues(cvm);
		csm[0].setQname(configFlagClRef.getClassificationSystemKey().getQname());
		csm[0].setOnlyOnce(false);
		csm[0].setReadOnly(false);
		csm[0].setType(new java.math.BigInteger("0"));

		saveClassificationSystem(csm);
		saveClassificationSystemValues(csm);

		// Existing references follow unchanged; null means none.
		ClassificationReference[] clRefs = uddiCl
				.getClassificationReferences();
		if (uddiCl.getClassificationReferences() != null) {
			for (ClassificationReference clRef : clRefs) {
				crl.add(clRef);
			}
		}

		uddiCl.setClassificationReferences(crl
				.toArray(new ClassificationReference[crl.size()]));

		return uddiCl;

	}

	/**
	 * Walks the flat references in order. "er-proxy" sets the result to true, "Reference_Proxy"
	 * forces false and stops, and "er-service" stops with the current result. For example,
	 * "er-service" before "er-proxy" yields false.
	 */
	public static boolean isRealProxyDefinition(ServiceDefinition intfDef) {
		Classifications classifications = intfDef.getClassifications();
		if (classifications != null) {
			ClassificationReference[] classRefs = classifications
					.getClassificationReferences();
			if (classRefs != null) {
				boolean isProxyDefinition = false;
				for (ClassificationReference ref : classRefs) {
					QName key = ref.getClassificationSystemKey().getQname();
					String value = ref.getValue();
					// Order matters: a marker found after the loop has stopped is never seen.
					if (SOALocalSRPublisher.PROXY_NAME_KEY.equals(key)
							&& "er-proxy".equals(value)) {
						isProxyDefinition = true;
					} else if (SOALocalSRPublisher.CONFIGURATION_FLAGS
							.equals(key)
							&& "Reference_Proxy".equals(value)) {
						isProxyDefinition = false;
						break;
					} else if (SOALocalSRPublisher.SERVICE_NAME_KEY.equals(key)
							&& "er-service".equals(value)) {
						break;
					}
				}

				return isProxyDefinition;
			}
		}
		return false;
	}

	/**
	 * Publishes an array of reference proxies to the UDDI
	 * 
	 * @param appNames
	 *            - application names
	 * @param scNames
	 *            - software component names
	 * @param sgNames
	 *            - logical keys of the consumer groups
	 * @param sgNamespaces
	 *            - namespaces of the consumer groups
	 * @param connectivityTypes
	 *            - connectivity types of references to be published
	 * @param authProfileNames
	 *            - authentication profiles of references to be published
	 * @param refs
	 *            - array of references to be published
	 * @param lSysValueNamespaces
	 *            - namespaces of logical system values for proxies
	 * @param ConfigClassSystems
	 *            - values for configuration flags for proxies
	 * @param srData
	 *            - SR publication data to be published
	 * @throws TechnicalException
	 */
	public void publishReferenceProxyDefinitions(String[] appNames,
			String[] scNames, String[] sgNames, String[] sgNamespaces,
			String[] connectivityTypes, String[] authProfileNames,
			ServiceReferenceExt[] refs, String[] lSysValueNamespaces,
			String[] ConfigClassSystems, SrPublicationData srData)
			throws TechnicalException {

		// Builds one definition per reference from the parallel arrays and publishes all of them
		// in one call.
		final ArrayList<ServiceDefinition> sds = new ArrayList<ServiceDefinition>();
		final int[] indexes = new int[appNames.length];

		for (int i = 0; i < appNames.length; i++) {
			String authType = "businessOrTechnicalUser";
			if (refs[i].getAuthType() != null) {
				authType = refs[i].getAuthType().getValue();
			}
			// The application name fills both the application and the service group application
			// slots.
			Classifications cl = createReferenceProxyClassifications(
					appNames[i], scNames[i], appNames[i], sgNames[i],
					lSysValueNamespaces[i], refs[i].getType(), authType,
					ConfigClassSystems[i], srData);
			// The flag "Reference_Proxy" is put in front, and its system and value are saved.
			cl = addNewClassification(cl, CONFIGURATION_FLAGS,
					"Reference_Proxy");
			ServiceDefinition nextSD = createUDDIServiceDefinitionFromServiceRef(
					appNames[i], cl, refs[i]);
			indexes[sds.size()] = i;
			sds.add(nextSD);
			if (LOCATION.beDebug()) {
				LOCATION.debugT("next service definition for publishing "
						+ Utility.toString(nextSD));
			}
		}

		try {
			// Publishing to UDDI
			localHome.publishServiceDefinitions(sds
					.toArray(new ServiceDefinition[sds.size()]));
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	public Classifications createReferenceProxyClassifications(String appName,
			String scName, String sgAppName, String sgName, String sgNamespace,
			String connectivityType, String authProfileName,
			String configClassSystem, SrPublicationData srData)
			throws SRTechnicalException {

		return createReferenceProxyClassifications(appName, scName, sgName,
				sgNamespace, connectivityType, authProfileName,
				configClassSystem, srData);
	}

	/**
	 * Returns null when the classification is missing from both the flat references and the
	 * groups, unlike getValueForFlatClassification, which returns "".
	 */
	private String getClassificationsValue(Classifications clList, QName cl) {
		String res = null;

		if ((clList != null) && (cl != null)) {
			ClassificationReference[] arrCLRefs = clList
					.getClassificationReferences();

			for (ClassificationReference clRef : arrCLRefs) {
				ClassificationSystemKey key = clRef
						.getClassificationSystemKey();
				if (key.getQname().equals(cl)) {
					res = clRef.getValue();
					break;
				}
			}
			// The group fallback runs only when no flat reference matched.
			if (res == null) {
				res = getGroupClassificationValue(clList, cl);
			}
		}
		return res;
	}

	/**
	 * Reads every consumer group object from the SOA configuration manager and publishes them in
	 * one batch.
	 */
	public void publishAllConsumerGroups() throws TechnicalException {

		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.CONSUMER_GROUP);
		SOAObject[] objects = espService.getSoaConfigurationManager()
				.findObjects(query);
		ConsumerGroup[] cgArr = new ConsumerGroup[objects.length];
		for (int i = 0; i < cgArr.length; i++) {
			cgArr[i] = (ConsumerGroup) objects[i];
		}
		publishConsumerGroups(cgArr);

	}

	/**
	 * Publishes the services as given, with no key or classification handling.
	 */
	public void publishServices(Service[] services) throws SRTechnicalException {
		try {
			localHome.publishServices(services);
		} catch (SRBaseException e) {
			throw new SRTechnicalException(e);
		} catch (RemoteException e) {
			throw new SRTechnicalException(e);
		}
	}

	/*
	 * Normalises the config state: endpoint-exposed and determine-state are
	 * stored as implemented
	 */
	private void maintainSDConfigState(ServiceDefinition[] sds) {
		// Values outside the listed ones, including null, are written back unchanged.
		for (ServiceDefinition sd : sds) {
			String configState = sd.getConfigState();

			if (SAP_KEYWORDS_MODELLED_SERVICE_VALUE.equals(configState)) {
				configState = SAP_KEYWORDS_MODELLED_SERVICE_VALUE;
			} else if (SAP_KEYWORDS_IMPLEMENTED_SERVICE_VALUE.equals(configState)
					|| SAP_KEYWORDS_ENDPOIN_EXPOSED_SERVICE_VALUE.equals(configState)
					|| SAP_KEYWORDS_ENDPOIN_EXPOSED_SERVICE_VALUE
							.equals(configState)
					|| SAP_KEYWORDS_DETERMINE_STATE.equals(configState)) {
				configState = SAP_KEYWORDS_IMPLEMENTED_SERVICE_VALUE;
			}

			sd.setConfigState(configState);
		}
	}

	/**
	 * Searches proxy definitions tagged with the reference, the composite's local name, the
	 * component, the application and the binding type, and returns the name of the first one
	 * found. It returns null when nothing matches, and registry errors become
	 * ESBConfigurationException.
	 */
	public QName getReferenceInterface(String appName, QName composite,
			String component, String reference, String bindingType)
			throws ESBConfigurationException {

		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "" });
		Classifications cl = new Classifications();
		List<ClassificationReference> lClRef = new ArrayList<ClassificationReference>();

		addClassificationReferenceToList(
				SOALocalSRPublisher.SCA_REFERENCE_NAME_KEY, reference, lClRef);
		addClassificationReferenceToList(
				SOALocalSRPublisher.SCA_COMPOSITE_NAME_KEY, composite
						.getLocalPart(), lClRef);
		addClassificationReferenceToList(
				SOALocalSRPublisher.SCA_COMPONENT_NAME_KEY, component, lClRef);
		addClassificationReferenceToList(
				SOALocalSRPublisher.APPLICATION_NAME_KEY, appName, lClRef);
		addClassificationReferenceToList(
				SOALocalSRPublisher.CONNECTIVITY_TYPE_KEY, bindingType, lClRef);

		cl.setClassificationReferences(lClRef
				.toArray(new ClassificationReference[lClRef.size()]));
		try {
			ServiceDefinitionsList definitionsList = findInterfaceDefinitionsByName(
					"*", cl, technicalSearchAttributes, 0, 1000, true);
			String[] keys = new String[definitionsList
					.getServiceDefinitionInfos().length];
			for (int i = 0; i < definitionsList.getServiceDefinitionInfos().length; i++) {
				keys[i] = definitionsList.getServiceDefinitionInfos()[i]
						.getKey();
			}

			ServiceDefinition[] serviceDefinitions = getServiceDefinitions(keys);

			// Only the first definition is used when several match.
			if ((serviceDefinitions != null) && (serviceDefinitions.length > 0)) {
				return serviceDefinitions[0].getName();
			}
		} catch (SRTechnicalException e) {
			throw new ESBConfigurationException(e);
		}
		return null;
	}

	/**
	 * Appends one reference with the given QName and value to the list.
	 */
	private void addClassificationReferenceToList(QName classification,
			String value, List<ClassificationReference> lCLRef) {
		ClassificationSystemKey clKey = new ClassificationSystemKey();
		clKey.setQname(classification);

		ClassificationReference clRef = new ClassificationReference();
		clRef.setClassificationSystemKey(clKey);
		clRef.setValue(value);

		lCLRef.add(clRef);
	}

}
