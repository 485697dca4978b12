package com.sap.esi.esp.service.server.dynamic;

import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIConfigurationContext;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.ResolverFactory;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.esi.esp.service.server.query.discovery.ExtendedServiceException;
import com.sap.esi.esp.service.server.query.discovery.ReferenceDiscovery;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.xml.sax.EntityResolver;

/** This class loads the consumer configuration of a service reference:
 * the dynamic BindingData, the WSDL definitions and the runtime BindingData built from them.
 * 
 */
public class DIIServiceRefConfigContextImpl implements DIIConfigurationContext {

	/** The application name about the service reference with which this class is instantiated.
	 * 
	 */
	private String referenceApplicationName = null;
	
	/** The unique identifier (String) of the service reference.
	 * 
	 */
	private String serviceReferenceId = null;
	
	/** The DynamicBindingData object for this service reference.
	 * 
	 */
	private DynamicBindingData dynamicBindingData = null;
		
	/** Definitions object containing the WSDL definitions.
	 * 
	 */
	private Definitions definitionsObject = null;
	
	
	/** String object with Service Reference detail information - set in case an error occurs and additional information about
	 * Service Reference has to be loaded - InterfaceQName, Service Group, Destination. 
	 * 
	 */
	private String additionalInformation = null;

	/** Interface Name of this service reference. 
	 * 
	 */
	private QName interfaceQName = null;
	
	public static final Location LOCATION = Location.getLocation(DIIServiceRefConfigContextImpl.class);
		
	/** Creates a class instance and loads the dynamic BindingData and the WSDL definitions of the service reference.
	 * 
	 * @param applicationName the name of the application which is owner of the Service Reference
	 * @param serviceRefID the Service Reference identifier
	 * @throws ServiceException thrown if any of the loaded objects are unavailable
	 */	
	public DIIServiceRefConfigContextImpl(String applicationName, String serviceRefID ) throws ServiceException{
		
		// Built only when debug tracing is on, and reused for the exception text below.
		String message;
		if (LOCATION.beDebug()) {
			message = ("Create DIIMassConfigurationContext with following parameters: \n"
					+ " Application Name: " + applicationName
					+ "\n" + (("Service Reference ID: " + serviceRefID)));
			LOCATION.debugT(message);
		}
		// Both identifiers are required before prepareContext(), which uses them as the lookup key
		// for the stored configuration.
		if (applicationName != null && serviceRefID != null) {
			referenceApplicationName = applicationName;
			serviceReferenceId = serviceRefID;
		} else {
			message = "DIIConfigurationsContext cannot be created. Input parameters ApplicationName and ServiceReferenceID are required.";
			throw new ExtendedServiceException(message);
		}
		// Once this returns, dynamicBindingData and definitionsObject are both non-null. Getters
		// such as getWSDLUrl() rely on that without checking.
		prepareContext();
	}

	/** Returns the WSDL definition objects loaded from the provider of the service reference..
	 * 
	 * @return DefinitionsObject object which holds the WSDL defintions about the provider loaded using the configuration parameters of service reference
	 */	
	public Definitions getDefinitions() {
		return definitionsObject;
	}

	/**
	 * Returns the WSDL URL from which metadata should be downloaded.
	 * 
	 * @return WSDL URL
	 */
	public String getWSDLUrl() {
		return this.dynamicBindingData.getWsdlURL();
	}

	/** Returns the interface name of the service reference.
	 * 
	 * @return value of the QName Name property of the interface about service refernece

	 */
	public QName getInterfaceName() throws ServiceException {
		// Lazily loaded and cached. loadAdditionalInformation() may already have filled this field
		// as a side effect, which saves the lookup here.
		if (this.interfaceQName == null) {
			try {
				ReferenceDiscovery referenceInfo = new ReferenceDiscovery (serviceReferenceId, referenceApplicationName);
				this.interfaceQName = referenceInfo.getInterfaceQName();
			} catch (TechnicalException e) {
				// The TechnicalException is kept as the cause so the registry failure stays
				// visible to the caller.
				throw new ExtendedServiceException("Cannot load Interface QName about Service Reference ID: " + serviceReferenceId + 
																	" and application: " + referenceApplicationName, e);
			}
		}
		return this.interfaceQName;

	}
	
	
	/** Prepare runtime representation of configuration of this service reference which could be used by service reference
	 *  <br/> The second argument has no influence on the result BindingData. 
	 *  In case of XI connectivity the single BindingData loaded from the WSDL is used.
	 *  In case of WS connectivity the BindingData, real name of which is identical 
	 *  with real name of the dynamic BindingData, is taken from the incoming BindingData[]. 
	 *  The selected BindingData is combined with the dynamic parameters from the configuration.
	 *  Returns null if the configuration is already loaded.
	 *
	 * @param bindingData BindingData[] list with available BindingData types
	 * @param unusedParameter not used
	 * @return BindingData object which could be hosted by service interface
	 */	
	public BindingData selectBindingData(BindingData[] bindingData, String unusedParameter)
		throws ServiceException {

		BindingData selectedBindingData = null;
		BindingData createdBindingData = null;
		
		// The connectivity kind comes from the stored dynamic configuration, not from the passed
		// bindings.
		if (BindingDataUtil.isXIBindingData(dynamicBindingData)){	  
			LOCATION.debugT("Loading XI connectivity specific configuration properties.");
			selectedBindingData = selectXIBindingData(bindingData);
			// A null from either selector means a non-original (already configured) binding was
			// found. The null is passed on to the caller instead of building a second one.
			if(selectedBindingData == null) return null;
			createdBindingData = createXIBindingDataWithConfigProps(selectedBindingData);
		} // if webservice connectivity 
		else {
		  LOCATION.debugT("Loading WS connectivity specific configuration properties.");
			selectedBindingData = selectBindingData(bindingData);
			if(selectedBindingData == null) return null;
			createdBindingData = createBindingDataWithConfigProps(selectedBindingData);
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT("Invoked consumer configuration for ServiceReference [" + serviceReferenceId + "] in application [" + referenceApplicationName + "], is \n" +
								BindingData.dumpBindingData(createdBindingData));
		}

		return createdBindingData; 
	} //selectBindingData method

	
	/**
	* Prepare runtime representation of XI connectivity specific configuration properties for configuration of this service reference which could be used 
	* by service reference runtime. 
	* @param bindingDatasFromWSDL BindingData[] list with available BindingDatas loaded from the WSDL
	* @return BindingData runtime representation of this service reference configuration
	*/	
	private BindingData selectXIBindingData(BindingData[] bindingDatasFromWSDL) 
		throws ServiceException {
		
		// A non-original BindingData means the configuration is already loaded.
		// Otherwise the WSDL must contain exactly one binding, else an exception is thrown.
		for (int i = 0; i < bindingDatasFromWSDL.length; i++) {
			// Every entry is checked for a non-original binding before the count check below. An
			// array holding a single already-loaded binding therefore yields null rather than
			// being reused as the WSDL binding.
			if (!bindingDatasFromWSDL[i].isOriginal()){
				String msg = "";
				if (LOCATION.beDebug()) {
					msg = ("Configuration for this XI reference " + serviceReferenceId + " is already loaded. Binding data: \n" +
						   BindingData.dumpBindingData(bindingDatasFromWSDL[i]));
					LOCATION.debugT(msg);
				}
				return null;
			}
		}			
			
		// An XI reference needs exactly one WSDL binding. An empty array also falls through to the
		// exception, with an empty list in the message.
		if( bindingDatasFromWSDL.length == 1){
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Selected WSDL Binding Data for invocation for XI ServiceReference [" + serviceReferenceId + "] from application [" + 
						referenceApplicationName + "], is \n" + BindingData.dumpBindingData(bindingDatasFromWSDL[0]));
			}
		  return bindingDatasFromWSDL[0];
		}
		
		StringBuffer debugbuffer = new StringBuffer("BindingDatas loaded from WSDL:");
		BindingData bd; 
		for (int j=0; j<bindingDatasFromWSDL.length; j++){
			bd = bindingDatasFromWSDL[j];
			debugbuffer.append("\n" + BindingData.dumpBindingData(bd));
		}
		throw new ExtendedServiceException("Used WSDL for XI ServiceReference [" + serviceReferenceId + "] from application [" + referenceApplicationName + 
				"], is ivalid due it contains more than one bindings: \n" + debugbuffer.toString());
			
	} // selectXIBindingData method

	
	/**
	* Prepare runtime representation of configuration of this XI service reference which could be used by service reference <br/>
	* @param selectedBindingData BindingData selected form WSDL which has to be used to create valid XI dynamic Binding Data
	* @return BindingData runtime representation of this service reference configuration
	*/	
	private BindingData createXIBindingDataWithConfigProps (BindingData selectedBindingData) {
		
		BindingData createdBindingData = BindingDataUtil.createXIBindingData (selectedBindingData, dynamicBindingData, serviceReferenceId);;
		return createdBindingData;
	}

		
	/**
	* Prepare runtime representation of WS connectivity specific configuration properties for configuration of this service reference which could be used 
	* by service reference runtime. 
	* @param bindingDatasFromWSDL BindingData[] list with available BindingDatas loaded from the WSDL
	* @return BindingData runtime representation of this service reference configuration
	*/	
	private BindingData selectBindingData(BindingData[] bindingDatasFromWSDL) 
		throws ServiceException {
		
		for (int i = 0; i < bindingDatasFromWSDL.length; i++) {
			BindingData nextBindingData = bindingDatasFromWSDL[i];
			String originalBindingDataName = BindingDataUtil.getOriginalBindingDataName(nextBindingData);
			// Only the first binding whose original name equals the dynamic configuration's name
			// is considered. Later matches are never looked at.
			if (dynamicBindingData.getName().toString().equals(originalBindingDataName)){
				// A matching binding is used if it is still original, or if it was renamed to
				// something other than the display name. A non-original binding already named
				// after the display name counts as configured, so null is returned.
				if ( nextBindingData.isOriginal() || !nextBindingData.getName().equals(dynamicBindingData.getDisplayName() ) ){
					if (LOCATION.beDebug()) {
						LOCATION.debugT("Selected WSDL Binding Data for invocation , for WS ServiceReference [" + serviceReferenceId + "] from application [" + 
								referenceApplicationName + "], is \n" + BindingData.dumpBindingData(nextBindingData));
					}
					return nextBindingData;
				}
				String msg = "";
				if (LOCATION.beDebug()) {
					msg = ("Configuration for this WS reference " + serviceReferenceId + " is already loaded. Binding data: \n" +
						   BindingData.dumpBindingData(nextBindingData));
					LOCATION.debugT(msg);
				}
				return null;
			}
		}			
		
		if (LOCATION.beDebug()) {
			StringBuffer debugbuffer = new StringBuffer("\n BindingDatas loaded from WSDL: ");
			BindingData bd; 
			for (int j=0; j<bindingDatasFromWSDL.length; j++){
				bd = bindingDatasFromWSDL[j];
				debugbuffer.append("\n" + BindingData.dumpBindingData(bd));
			}
			LOCATION.debugT(debugbuffer.toString());
		}
		StringBuffer message = new StringBuffer ("WebService consumer configuration of service reference with ID: ");
		message.append (serviceReferenceId);
		message.append(" is incompatible with provider configuration from WSDL: ");
		message.append(dynamicBindingData.getWsdlURL());
		message.append (". Perhaps the provider has changed and consumer configuration should be recreated.");
		// The lookup for extra details may fail itself. That failure is only traced, so the
		// incompatibility exception below is still thrown.
		try {
			message.append (loadAdditionalInformation());
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, "Error while trying to get additional information about service reference: " + serviceReferenceId, e);
		}
		throw new ExtendedServiceException (message.toString());
	} // selectBindingData method

	
	/**
	* Prepare runtime representation of consumer configuration for this WS service reference which could be used 
	* by service reference <br/>
	* @param selectedBindingData BindingData selected form WSDL which has to be used to create valid WS dynamic Binding Data
	* @return BindingData runtime representation of this service reference configuration
	*/	
	private BindingData createBindingDataWithConfigProps (BindingData selectedBindingData) throws ServiceException {
		
		BindingData newBindingData = null;
		try {
			// Any ServiceException from merging the consumer settings into the WSDL binding is
			// reported as the same incompatibility, with the original kept as the cause.
			newBindingData = BindingDataUtil.createSmartBindingData(selectedBindingData, dynamicBindingData);
 		    return newBindingData;
		} catch (ServiceException e) {
			StringBuffer message = new StringBuffer ("WebService consumer configuration of service reference with ID: ");
			message.append (serviceReferenceId);
			message.append(" is incompatible with provider configuration from WSDL: ");
			message.append(dynamicBindingData.getWsdlURL());
			message.append (". Perhaps the provider has changed and consumer configuration should be recreated.");
			try {
				message.append (loadAdditionalInformation());
			} catch (TechnicalException e1) {
				LOCATION.traceThrowableT(Severity.ERROR, "Error while trying to get additional information about service reference: " + serviceReferenceId, e1);
			}
			throw new ExtendedServiceException (message.toString(), e);	
		}
	}
	
	/**
	* Prepare all consumer configuration objects needed for runtime representation of configuration of this service reference
	* which could be used by service reference
	* @throws ServiceException in case of technical failurs
    */ 
	private void prepareContext() throws ServiceException {
		
		// load the Dynamic BindingData		   
		try{
		  // This must run first. createDefinitionsObject() takes the WSDL URL, user, password and
		  // timeout from this object.
		  dynamicBindingData = DynamicBindingDataManipulator.getInstance().readDynamicBindingData(referenceApplicationName, serviceReferenceId); 
		}
		catch (TechnicalException e) {
			// TechnicalException and NamingException (from obtaining the manipulator singleton)
			// are both wrapped with the same message and their cause.
			String message = "Error while reading Dynamic BindingData for service reference " + 
								serviceReferenceId + " from application " + referenceApplicationName;
			throw new ExtendedServiceException (message, e);
		}
		catch (NamingException e) {
		  String message = "Error while reading Dynamic BindingData for service reference " + 
              serviceReferenceId + " from application " + referenceApplicationName;
		  throw new ExtendedServiceException (message, e);
		}
		
		// Null means no stored configuration was found for this reference. Details are added on a
		// best-effort basis, as in selectBindingData().
		if (dynamicBindingData == null ) {
			StringBuffer buffer = new StringBuffer ("Configuration not found for service reference with ID: " + serviceReferenceId + 
					" from application " + referenceApplicationName);
			buffer.append (". Either you have not assigned the Service Group to a Provider System or the generation of the configuration has failed. ");
			buffer.append ("Check the configuration details from SAP NetWeaver Administrator -> Application Communication.");
			try {
				buffer.append(loadAdditionalInformation());
			} catch (TechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, "Error while trying to get additional information about service reference: " + serviceReferenceId, e);
			}
			throw new ExtendedServiceException (buffer.toString());
		}
		if (LOCATION.beDebug()) {
				LOCATION.debugT("DIIConfigurationContext found following configuration : \n " +
											dynamicBindingData.toString() +
											"\n DynamicBindingData { " +
											"WSDL URL: " + dynamicBindingData.getWsdlURL() +
											", Endpoint URL: " + dynamicBindingData.getURL() +
											", Socket Timeout: " + dynamicBindingData.getSocketTimeout() +
											", Username used for metadata download: " + dynamicBindingData.getUser() + "}.");
		}
		definitionsObject = createDefinitionsObject();
		// A null definitions object is turned into an exception, so a context never exists without
		// WSDL definitions.
		if(definitionsObject == null ) {
			String message = "DIIMassConfigurationContext cannot load following WSDL: " + dynamicBindingData.getWsdlURL();
			throw new ExtendedServiceException(message);
		}
	} // prepareContext method
	

	
	/** Creates a Definitions object which holds the WSDL definitions about the service reference.
	 * 
	 * @return DefinitionsObject object which holds the WSDL defintions about the provider loaded using the configuration parameters of this service reference
	 */
	private Definitions createDefinitionsObject() throws ServiceException{
		
		//get Logical destination, defining the WSDL from which the provider information should be created 
		Destination tempDest = new Destination ("TemporaryDestination", dynamicBindingData.getWsdlURL(), 1);
		// The destination is only a carrier for the credentials and timeout used by the resolver
		// while fetching the WSDL and anything it references. It gets no extra properties.
		tempDest.setProps (new Property[0]);
		tempDest.setUsername(dynamicBindingData.getUser());
		tempDest.setPassword(dynamicBindingData.getPass());
		tempDest.setTimeout (dynamicBindingData.getSocketTimeout());
		EntityResolver resolver = ResolverFactory.getInstance().getResolver(tempDest);
		if (LOCATION.beDebug()) {
			// Only the user name is traced here. The password is set on the destination but not
			// logged.
			LOCATION.debugT("Loading WSDL: " + dynamicBindingData.getWsdlURL() + " using Username: " + "[" + dynamicBindingData.getUser() +
								"] with SocketTimeout: " + "[" + dynamicBindingData.getSocketTimeout() + "].");
		}
		return BindingDataUtil.loadDefinitionsObject( dynamicBindingData.getWsdlURL(), resolver);
	} // createDefinitionsObject method
	
	
	/** Retrieve from the current registry  information about service reference details, used in case some unavoidable error occurs.   
	 * 
	 * @return String object containing Service Reference details - Service Group name, Interface name, Destination name and Configuration Scenario name.  
	 */
	private String loadAdditionalInformation()
		throws TechnicalException {
		
		// Cached once built. If building fails, the field stays null and the next error path tries
		// again.
		if (additionalInformation != null) return additionalInformation;
		
		ReferenceDiscovery referenceInfo = new ReferenceDiscovery (serviceReferenceId, referenceApplicationName);
		referenceInfo.loadReferenceDetails();
		// This overwrites the lazily cached interface name, so getInterfaceName() later skips its
		// own lookup.
		interfaceQName = referenceInfo.getInterfaceQName();
		additionalInformation = createInfoMessage(referenceInfo);
		return additionalInformation;
	}  // loadAdditionalInformation method

	private String createInfoMessage (ReferenceDiscovery referenceInfo) throws TechnicalException {
		
		ConsumerGroup serviceGroup = referenceInfo.getServiceGroup();
		
		StringBuffer message = new StringBuffer("\n --> Details about the Service Reference: ");
		message.append(interfaceQName);
		message.append(";");
		
		message.append("\n");
		message.append(" Service Group: ");
		message.append(serviceGroup.getInfo().getDisplayName());
		
		String scaName = null;
		// A missing software component name is not fatal. The failure is traced and that line is
		// left out of the message.
		try{
			scaName = ServiceUtils.getCompositeApplicationName (serviceGroup.getInfo().getId().getKeyNamespace());
		} catch (TechnicalException e) {
		  	LOCATION.traceThrowableT(Severity.DEBUG, "Unable to load the software component for service group : " + serviceGroup.getInfo().getDisplayName(), e);
	  	}
				
		if (scaName != null){
			message.append (";");
			message.append("\n");
			message.append(" Service Group Software Component: ");
			message.append(scaName);
		}
		
		message.append(";");
		message.append("\n");
		message.append(" Service Group Application: ");
		message.append(serviceGroup.getInfo().getId().getKeyNamespace());
		
		String configurationScenarioName = referenceInfo.getScenarioName();
		String destinationName = referenceInfo.getAssignedProviderSystemName();
		String assignmentProcessingState = referenceInfo.getAssignmentProcessingState();
		
		// The scenario line is left out when the scenario equals this composite-application
		// constant.
		if (configurationScenarioName != null &&
				!configurationScenarioName.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")){		
				message.append(";");
				message.append("\n");
				message.append(" Configuration Scenario: ");
				message.append(configurationScenarioName);
			}
				
		// With an assigned provider system, the assignment state is shown as stored. Without one,
		// only a MANUAL state is shown as is; every other case reads "Not configured".
		if (destinationName != null) {
			message.append(";");
			message.append("\n");
			message.append(" Assigned Provider system: ");
			message.append(destinationName);
			message.append(";");
			message.append("\n");
			message.append(" Assignment State: ");
			message.append(assignmentProcessingState);
		} 
		else if (configurationScenarioName != null) {
			message.append(";");
			message.append("\n");
			message.append(" Configuration state: ");
			if (SOAObjectId.ProcessingState.MANUAL.toString().equals(assignmentProcessingState))
				message.append (assignmentProcessingState);
			else
				message.append ("Not configured");
		} else {
			message.append(";");
			message.append("\n");
			message.append (" Configuration state: Not configured");
		}
		
		return message.toString();
	} // createInfoMessage method	
}
