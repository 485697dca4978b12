/*
 * Builds registry service definitions for the services of one component and publishes them in the
 * local service registry according to the deploy event. perform turns each service that has an
 * SCABinding, or no binding at all, into a ServiceDefinition with a name, physical system key,
 * logical key, classifications and placeholder fields, then rejects duplicate port types. Event
 * 10012 (marked as installation) publishes them, and event 10022 (marked as update) republishes
 * them or hides the component's services. For 10022 the constructor first snapshots the
 * definitions already published, so that rollback can republish the earlier state. Classifications
 * combine seven fixed keys with the entries from the service's publication data.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;
import com.sap.esi.esp.service.server.deploy.sca.SCDLHelper;
import com.sap.esi.esp.service.server.mass.SOAObjectAccessor;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.Description;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.osoa.sca.sdo.Binding;
import org.osoa.sca.sdo.Component;
import org.osoa.sca.sdo.ComponentService;

/**
 * 
 * Creates/updates/removes services
 *
 */
public class SCAServicesAction extends SOAObjectAccessor implements Action {
	private static final Location		LOCATION				= Location.getLocation(SCAServicesAction.class);

	private QName compositeName;
	private String applicationName;
	private SCAResolver resolver;
	private Component component;
	private String softwareComponentName;
	/**
	 * Deploy event code; only 10012 and 10022 lead to registry calls in perform and rollback.
	 */
	private int eventID;
	/**
	 * For event 10022, the definitions published before this deploy, read at construction or
	 * retried in perform; rollback republishes them.
	 */
	private List<ServiceDefinition> scaServiceDefinitions;
	private SOALocalSRPublisherImpl localSRPublisher;
	
	/**
	 * ctor 
	 */

	public SCAServicesAction(QName compositeName, Component component, DeployContext ctx) {
		// A failure to read the earlier definitions is only traced, which leaves the snapshot
		// null.
		super(ctx.getESPService());
		this.compositeName = compositeName;
		this.component = component;
		this.applicationName = ctx.getAppName();
		this.resolver = ctx.getResolver();
		this.eventID = ctx.getEventID();
		this.softwareComponentName = ctx.getSCName();
		
		try {
			this.scaServiceDefinitions = getServiceDefinitionList();
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(),e);
		}
		this.localSRPublisher = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
		 
	}

	/* (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.deploy.Action#perform()
	 */
	public boolean perform() throws ActionException {		
		
		List<ServiceDefinition> listSCASD = new ArrayList<ServiceDefinition>();
		List<ServiceDefinition> listAllSD = new ArrayList<ServiceDefinition>();
		// Services whose bindings are all non-SCA produce no definition; a service with a
		// WebServiceBinding and an SCABinding produces exactly one.
		List<ComponentService> services = component.getService();
		for (ComponentService service : services) {
			List<Binding> serviceBindings = service.getBinding();
			List<String> types = new ArrayList<String>();
			// An unbound service counts as a local SCA service.
			if (serviceBindings.size() > 0) {
				for (Binding binding : serviceBindings) {
					 DataObject bindingDO = (DataObject) binding;
					 types.add(bindingDO.getType().getName());
				}
			} else {
				//for local components
				types.add("SCABinding");
			}
			for (String typeString : types) {
				if (!typeString.equals("SCABinding"))
					continue;

				
				ServiceDefinition sd = new ServiceDefinition(); 
				//short name
				
				String refInterface = ((DataObject) service.getInterface()).getString("interface");
				QName serviceInterfaceName;
				try {
					serviceInterfaceName = SCDLHelper.getServiceInterfaceName(service, refInterface);
					sd.setName(serviceInterfaceName);
				} catch (TechnicalException e) {
					throw new ActionException(e.getMessage(),e); 
				}
				
				
				//Get PhysicalSystemId to set it in PhysicalSystemKey

				PhysicalSystemKey physicalSystemKey = new PhysicalSystemKey();
				try {
					// Every definition carries the physical system id of this server's local
					// registry publisher.
					physicalSystemKey.setLogicalKey(((SOALocalSRPublisherImpl)espService.getSOALocalSRPublisher()).getPhysicalSystemId());
				} catch (TechnicalException e) {
					throw new ActionException("Unable to get physical system id",e); 
				}
				sd.setPhysicalSystemKey(physicalSystemKey);
				
				//Hardcode for the moment
				sd.setDocumentation("http://docs.example");
		
				
				ServiceDefinitionKey key = new ServiceDefinitionKey();
				//suffix
				String type = "Local";
				SCDLHelper scdlHelper = new SCDLHelper();
				// The id combines composite, component, service name and type, and the logical key
				// generated from it identifies the definition in the registry.
				String serviceId = Utility.generateServiceReferenceId(compositeName, component.getName(), service.getName(), type);
				String logicalKey;
				try {
					logicalKey = scdlHelper.generateSCDLLogicalKey(applicationName, serviceId, false, espService);
				} catch (TechnicalException e1) {
					throw new ActionException(String.format(
							"Unable to generate logical key for reference:%s, deployed by application: %s ",
							serviceId, applicationName), e1);
				}
				key.setLogicalKey(logicalKey);
				sd.setServiceDefinitionKey(key);
				// Optional path to publication data whose classifications are appended to the
				// fixed ones.
				String classificationLink = ((DataObject) service).getString("classificationLink");
				SrPublicationData data = null;
				try {
					data = getClassifications(resolver, classificationLink);
				} catch (TechnicalException e) {
					throw new ActionException(String.format(
							"Unable to load classifications for service:%s, deployed by application: %s, software compnent: %s, composite: %s and component: %s ",
							service.getName(), applicationName, softwareComponentName, compositeName, component.getName()),
							e);

				}
				Classifications cl;
				// Adds application, software component, connectivity type, configuration flag,
				// service, component and composite keys, then any classifications from the
				// publication data.
				try {
					cl = addClassificationsForService(applicationName, softwareComponentName,
							type, compositeName, component.getName(),
							service.getName(),data);
					sd.setClassifications(cl);
				} catch (SRTechnicalException e) {
					throw new ActionException(e.getMessage(),e); 
				}
				
				//Long Name
				String technicalName = service.getName();
				// Technical names are cut to their first 255 characters; a 300-character service
				// name keeps characters 0 to 254.
				if (technicalName.length() > 255) {
					technicalName = technicalName.substring(0, 255);
				}
				sd.setTechnicalName(technicalName);
				// Fixed placeholders, since these services have no WSDL URL or description text.
				sd.setWsdlURL("N/A");

				Description[] desc = new Description[1];
				desc[0] = new Description();
				desc[0].setText("N/A");
				sd.setDescriptions(desc); 
				if (typeString.equals("SCABinding")) {
					listSCASD.add(sd);
				}
				listAllSD.add(sd);
			}
		}
		
		// Runs before any registry call, so a duplicate port type means nothing is published.
		checkForExistingService(listAllSD);


		try {
			// Retries the snapshot if the constructor failed to read it, so rollback after an
			// update can still restore it.
			if (eventID == 10022 && scaServiceDefinitions == null) {
				scaServiceDefinitions = getServiceDefinitionList();
			}
			// installation
			if (eventID == 10012) {
				if(listSCASD.size() > 0) 
					localSRPublisher.publishSCAServices(listSCASD);
				else
					return false;
			} 
			// update
			if (eventID == 10022) {
				//if there are already published SD that has to be updated/republished
				if (listSCASD.size() > 0) {
					// On update with no SCA services left, the component's services from the
					// earlier version are hidden.
					localSRPublisher.republishSCAServices(listSCASD);
				} else { 
				//there are no already published SD, meaning no SD for updated but there are SD in former version that has to be deleted.
				localSRPublisher.hideSCAServicesByApplication(applicationName, component.getName());
				}
			}
			// Any other event code leaves the registry untouched and still reports success.
			return true;
		} catch (TechnicalException e) {
			throw new ActionException(e.getMessage(),e); 
		}		

	}	

	/* (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.deploy.Action#rollback()
	 */
	public void rollback() throws ActionException { 
		try {
			// Undoes perform by event: installation hides what was published, and update restores
			// the snapshot if one was read.
			switch (eventID) {
			case 10012:
				// installation: hide the published services
				localSRPublisher.hideSCAServicesByApplication(applicationName, component.getName());
				break;
			case 10022:
				// update: republish the service definitions of the previous state
				if (scaServiceDefinitions != null) {
					localSRPublisher.republishSCAServices(scaServiceDefinitions);
				}
				break;
			}
		} catch (TechnicalException e) {
			throw new ActionException(e.getMessage(), e);	
		}
	}
	
	/**
	 * Compares every pair of definitions; the same port type QName with different logical keys
	 * raises an error, while a definition compared with itself always has matching keys.
	 */
	private void checkForExistingService(List<ServiceDefinition> listSD ) throws ActionException {
		TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
		technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });

		// Check for services with the same porttype but differed logicalKey
		// (different prefix/suffix)
		for (ServiceDefinition sd : listSD) {
			for (ServiceDefinition sdInner : listSD) {
				if (sdInner.getName().equals(sd.getName())
						&& !sdInner.getServiceDefinitionKey().getLogicalKey()
								.equals(sd.getServiceDefinitionKey().getLogicalKey())) {
					throw new ActionException("There are services with duplicated porttype Qname : "
							+ sd.getName().toString() + " in one and the same application : " + applicationName
							+ " with software component : " + softwareComponentName);
				}

			}
		}
	}
	
	/**
	 * Only for event 10022, looks up the registry entries classified with this component, the SCDL
	 * flag, application, composite and Local type, then fetches their full definitions by key; for
	 * other events it returns the field unchanged, which is null at construction.
	 */
	private List<ServiceDefinition> getServiceDefinitionList() throws TechnicalException {
		// for update from all sca deployment services
		if (10022 == eventID) {
			SOALocalSRPublisherImpl localSRPublisher = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
			Classifications classifications = ClassificationFactory.createClassifications(

			new QName[] { SOALocalSRPublisher.COMPONENT_NAME_KEY, SOALocalSRPublisher.CONFIGURATION_FLAGS,
					SOALocalSRPublisher.APPLICATION_NAME_KEY, SOALocalSRPublisher.COMPOSITE_NAME_KEY,
					SOALocalSRPublisher.CONNECTIVITY_TYPE_KEY },

					new String[] { component.getName(), "SCDLDeployment", applicationName,
							compositeName.toString(), "Local" });
			try {
				TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
				technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] { "*" });

				
				ServiceDefinitionsList scaServiceDefinitionsList = localSRPublisher.findInterfaceDefinitionsByName(

				"*", classifications, technicalSearchAttributes, 0, 1000, false);
				// Collects the registry keys of the search hits so their full definitions can be
				// fetched in one call.
				String[] uddikeys = new String[scaServiceDefinitionsList.getServiceDefinitionInfos().length];
				for (int i = 0; i < scaServiceDefinitionsList.getServiceDefinitionInfos().length; i++) {
					uddikeys[i] = scaServiceDefinitionsList.getServiceDefinitionInfos()[i].getKey();
				}

				ServiceDefinition[] response = localSRPublisher.getServiceDefinitions(uddikeys);
				this.scaServiceDefinitions = Arrays.asList(response);
			} catch (SRTechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(),e);	
				throw new TechnicalException(e.getMessage(),e);
			}
		}
		return scaServiceDefinitions;
	}

	private SrPublicationData getClassifications(SCAResolver resolver,  String classificationsPath) throws TechnicalException {
		return SCDLHelper.getClassifications(resolver, classificationsPath);
	}
	
	private Classifications addClassificationsForService(String appName, String scName,
			String connectivityType, QName composite, String component, String serviceName,SrPublicationData srData) throws SRTechnicalException {

		// The seven fixed entries added below; publication data may append more.
		List<ClassificationReference> classificationReferenceList = new ArrayList<ClassificationReference>(7);
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.APPLICATION_NAME_KEY, appName));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.SOFTWARE_COMPONENT_KEY, scName));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.CONNECTIVITY_TYPE_KEY, connectivityType));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.CONFIGURATION_FLAGS,
				"SCDLDeployment"));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.SCDL_SERVICE_NAME_KEY, serviceName));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.COMPONENT_NAME_KEY, component));
		classificationReferenceList.add(addVlaue(SOALocalSRPublisher.COMPOSITE_NAME_KEY, composite.toString()));
	
		//Add classifications from the publication data.

		fillClassifications(classificationReferenceList, srData);
		
		Classifications classifications = new Classifications();
		classifications.setClassificationReferences(classificationReferenceList
										.toArray(new ClassificationReference[classificationReferenceList.size()]));
		
		return classifications;
	}
	/**
	 * Pairs a classification system QName with one value.
	 */
	private ClassificationReference addVlaue(QName classification, String value)
	{	
		ClassificationSystemKey clkeyAppname = new ClassificationSystemKey();
		clkeyAppname.setQname(classification);
		
		ClassificationReference clrefAppname = new ClassificationReference();
		clrefAppname.setClassificationSystemKey(clkeyAppname);
		clrefAppname.setValue(value);
		return clrefAppname;
	}
	
	
	/**
	 * Missing publication data, a missing root or a missing classification array adds nothing;
	 * otherwise each entry contributes its QName and code.
	 */
	private void fillClassifications(List<ClassificationReference> references, SrPublicationData srPublishData)
			throws SRTechnicalException {

		if (srPublishData == null) {
			return;
		}

		RootClassificationType root = srPublishData.getClassifications();

		if (root == null) {
			return;
		}

		ClassificationType[] cls = root.getClassification();

		if (cls == null) {
			return;
		}

		for (int j = 0; j < cls.length; j++) {

			references.add(createUDDIClassificationReference(cls[j].getQname(), cls[j].getCode()));

		}
	}
	
	/**
	 * Same shape as addVlaue, built for entries taken from the publication data.
	 */
	private ClassificationReference createUDDIClassificationReference(QName uddiId, String value)
			throws SRTechnicalException {
		ClassificationReference uddiRef = new ClassificationReference();
		uddiRef.setValue(value);
		ClassificationSystemKey uddiKey = new ClassificationSystemKey();

		uddiKey.setQname(uddiId);

		uddiRef.setClassificationSystemKey(uddiKey);

		return uddiRef;
	}

}
