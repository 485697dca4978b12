/*
 * Generates web service consumer configurations for a service reference that is assigned to a
 * provider destination. The public createConfigurations gathers user account and destination
 * properties and delegates to the private overload. That overload builds the profile settings,
 * lists candidate endpoints through wsQuery, sorts them and discards any endpoint a setting
 * rejects. It then turns the first remaining endpoint into BindingData, applies the endpoint
 * settings, the profile settings and the dependency applicator, and stores either one dynamic
 * binding or one consumer binding per proxy definition. Failures are collected as log records and
 * raised as ExtendedGenerationException with a formatted report.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.query.EngineWSFactory;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.WSQueryImpl;
import com.sap.engine.services.webservices.tools.ExceptionManager;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicator;
import com.sap.esi.esp.lib.mm.config.dependency.DependencyApplicatorRegistry;
import com.sap.esi.esp.lib.mm.config.dependency.SoapApplicationRegistry;
import com.sap.esi.esp.lib.mm.config.exceptions.DependencyApplicatorException;
import com.sap.esi.esp.lib.mm.config.exceptions.NotApplicableConfigTypeException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.dynamic.DynamicBindingDataManipulator;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.EndpointListConstructor;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorContext;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Profile;
import com.sap.esi.esp.service.server.esb.wsconfiggen.WSConfigGenException;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.AuthenticationMethodSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.ISetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MessageEncryptionSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MessageSignatureSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.SecureCommunicationSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.TransportCarrierSetting;
import com.sap.esi.esp.service.server.mass.ConfigurationScenarioHandler;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;
import javax.xml.namespace.QName;

public class WSConfigurationGenerator extends WSConfigurationGeneratorBase implements
		ConfigurationGenerator {

	/**
	 * Qualified name of the basic-authentication user name property that getUserPass looks for
	 * among the system connection properties.
	 */
	private static QName USER_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.Basic.Username");
	/**
	 * Qualified name of the basic-authentication password property that getUserPass looks for
	 * alongside USER_PROP.
	 */
	private static QName PASS_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.Basic.Password");

	private static final Location LOCATION = Location
			.getLocation(WSConfigurationGenerator.class);

	/**
	 * Query used by EndpointListConstructor to discover endpoints; only the assignment constructor
	 * sets it, so it stays null after the other constructors.
	 */
	private WSQuery wsQuery = null;

	/**
	 * Assignment whose destination object selects the query source and whose key namespace becomes
	 * the configuration scenario id in the public createConfigurations; that method needs this
	 * constructor because the others leave the field null.
	 */
	private ConfigurationElement assignment = null;

	/**
	 * Runs the single-argument constructor first, so the base class is set up in mode 1 before the
	 * assignment and query are set.
	 */
	public WSConfigurationGenerator(ESPServiceInterface espService,
			ConfigurationElement assignment) throws TechnicalException {
		this(espService);
		this.assignment = assignment;
		try {
			// The destination counts as the local provider only when both its key and its key
			// namespace match; a match on the key alone still leads to a physical-system query
			// using that key.
			if (DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getKey()
					.equals(assignment.getDestinationObject().getKey())
					&& DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID
							.getKeyNamespace().equals(
									assignment.getDestinationObject()
											.getKeyNamespace())) {
				this.wsQuery = EngineWSFactory.newInstance()
						.getLocalWSQuery();
			}
			else{
				this.wsQuery = EngineWSFactory.newInstance()
				.getPhysicalSystemWSQuery(
						assignment.getDestinationObject().getKey());
			}
		} catch (com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException e) {
			// A query failure from the engine is wrapped, so constructing the generator fails
			// instead of leaving wsQuery null.
			throw new GenerationException(e);
		}
		// Runs after wsQuery is assigned, so cache reuse applies to the query that was just
		// created.
		useCacheInWSQuery(wsQuery);
	}

	public WSConfigurationGenerator(ESPServiceInterface espService) {
		this(espService, 1);
	}

	/**
	 * Mode is passed unchanged to the base class; no field of this class depends on it.
	 */
	public WSConfigurationGenerator(ESPServiceInterface espService, int mode) {
		super(espService, mode);
	}

	/**
	 * Produces the configurations for one service reference or throws. It throws when no endpoint
	 * is found, when none passes the settings checks, or when storing a binding fails.
	 * Configurations come only from the first valid endpoint.
	 */
	private Set<ESBConfigurationObject> createConfigurations(
			ConsumerGroup consumerGroup, ServiceReferenceExt srvRef,
			String appName, ConfigurationElement.PriorityInfo priorities,
			ProfileVersion profile, String configId, DestinationTemplate dt,
			Property[] systemConnProps, String userAccountName,
			Property[] userAccountProps) throws ExtendedGenerationException {

		Set<ESBConfigurationObject> result = new HashSet<ESBConfigurationObject>();
		// Log records from endpoint discovery and from the failures below; several failure paths
		// pass the whole list to ExtendedGenerationException.
		List<LogRecord> outTraces = new ArrayList<LogRecord>();

		// Instantiate all settings

		List<ISetting> settings = new ArrayList<ISetting>();

		try {
			// The settings are built once and then checked against every candidate endpoint in the
			// loop below.
			settings = instantiateProfileSettings(consumerGroup, srvRef,
					appName, profile, configId, dt, systemConnProps,
					userAccountName, userAccountProps);
		} catch (WSConfigGenException e) {
			e.rethrow(new ErrorContext(null, profile, dt));
		}

		ArrayList<String> errors = new ArrayList<String>();
		// Candidates come from the service reference, the destination's connection properties and
		// the user account properties; EndpointListConstructor may add trace records to outTraces.
		List<Endpoint> endpoints = EndpointListConstructor.createList(srvRef,
				systemConnProps, dt, userAccountProps, outTraces, wsQuery);

		/*
		 * Error: No endpoints were found.
		 */

		if (endpoints.size() == 0) {
			String msg;
			// The message depends on whether the destination supports WS connectivity at all: if
			// it does, the service details are listed; if not, only the provider name is reported.
			if (dt.isConnectivityTypeSupported("WS")) {

				// The destination's WS "Type" property names where endpoints are discovered and is
				// inserted into the message.
				String discoveryType = DestinationConverter.getPropertyValue(dt
						.getProperties("WS"), new QName(
						"http://www.sap.com/webas/720/soap/features/destination",
						"Type"));

				msg = "No endpoints found. "
						+ "Check if the service is configured and if its endpoints are available in the "
						+ discoveryType + "." + "\t Service: ["
						+ new QName(srvRef.getNamespace(), srvRef.getName())
						+ "]" + "\t  Assigned Provider: ["
						+ dt.getInfo().getDisplayName() + "]\n"
						+ "\t  Service Group: ["
						+ consumerGroup.getInfo().getId().getKey() + "]\n"
						+ "\t  Service Group application: ["
						+ consumerGroup.getInfo().getId().getKeyNamespace()
						+ "]\n" + "\t  Service Reference application: ["
						+ appName + "]\n";
				// Composite application scenarios omit the scenario line; getFormattedError
				// applies the same rule.
				if (!configId
						.contains("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
					msg += "\t  Configuration Scenario: [" + configId + "]\n";
				}
			} else {
				msg = "The provider system: [" + dt.getInfo().getDisplayName()
						+ "] "
						+ "does not support web service connectivity.";
			}
			TechnicalException te = new TechnicalException(msg);
			outTraces.add(LOCATION.traceThrowableT(Severity.ERROR, "", te));

			// More than one record means endpoint discovery traced something before the record
			// added just above. For example, two records give the message plus the exception of
			// the first, earlier record.
			if (outTraces.size() > 1) {
				throw new ExtendedGenerationException(msg + " - "
						+ outTraces.get(0).getMsgException());
			} else {
				throw new ExtendedGenerationException(msg);
			}
		}

		/* *********************************************************************
		 * Apply Security Settings. Filter Endpoints. Choose the endpoint
		 * (the endpoint with the highest score).
		 * *********************************************************************
		 */
		Collections.sort(endpoints);

		// Sized for every endpoint; validEndpointsIdx counts the filled slots. Because the loop
		// follows the sorted order, slot 0 holds the first endpoint in that order that passed
		// every setting.
		Endpoint[] validEndpoints = new Endpoint[endpoints.size()];
		int validEndpointsIdx = 0;

		for (Endpoint endpoint : endpoints) {

			ErrorContext errorContext = new ErrorContext(endpoint, profile, dt);

			/* A. Endpoint specific settings */

			// Selected endpoint is the first endpoint who has no errorCodes.
		    Set<ErrorMessage> errorMessages = endpoint.getErrorMessages();
		    // The messages from each setting's check are added to the set returned by the
		    // endpoint, which may already hold the endpoint's own messages.
		    for(ISetting setting : settings) {		        
		        errorMessages.addAll(setting.checkEndpoint(endpoint));
		    }

			// An empty set means neither the endpoint nor any setting reported a problem.
			if (errorMessages.size() == 0) {
				// Endpoint with no error codes found. Keep it as a valid endpoint.
				validEndpoints[validEndpointsIdx++] = endpoint;
				continue;
			}

			// set error messages.
			errors.add("\nDiscarding endpoint " + errorContext.getPortName()
					+ " with authentication method "
					+ errorContext.getEndpointAuthMethod() + ":");

			// Each message is evaluated against the error context, so it can refer to this
			// endpoint's port name and authentication method.
			for (ErrorMessage errorMessage : errorMessages) {
				String err_str = "\t" + errorMessage.eval(errorContext);

				errors.add(err_str);
			}

		}

		/*
		 * Resolve Dependencies and create a binding data for the service usage.
		 */

		// Get definition of the proxy object

		String soapAppId = null;
		// Wraps the destination connection properties so their setting copiers can be applied to
		// each generated binding.
		Profile profileWrapper = new Profile(systemConnProps);

		// Proxy definitions for this reference and application decide the path: with none, a
		// dynamic binding is stored; otherwise one consumer binding is stored per definition.
		List<InterfaceDefinition> proxyDefs = getProxyDefinition(srvRef,
				appName);

		// With no valid endpoint, the code skips to the error report at the end of the method.
		if (validEndpointsIdx > 0) {
			// Select the first endpoint.
			Endpoint selectedEndpoint = validEndpoints[0];

			if (proxyDefs.size() == 0) {

				// No Proxy Definition, create a dynamic configuration.
				if (soapAppId == null) {
					// When the provider's SOAP application property equals the extended service
					// id, the extended client id is chosen; otherwise the plain client id is used.
					// applyDependencyApplicator applies the same rule.
					String provderSoapAppId = selectedEndpoint
							.getWsDTProps()
							.getSinglePropertyList()
							.getPropertyValue(
									BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME
											.getNamespaceURI(),
									BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME
											.getLocalPart());
					if (provderSoapAppId != null
							&& provderSoapAppId
									.equals("URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED")) {
						soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT:EXTENDED";
					} else {
						soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT";
					}
				}

				// Starts as NONE and becomes WSDL_WITHOUT_POLICY when the selected endpoint
				// reported a warning; the value is passed to the configuration object.
				ESBConfigurationObject.Warning[] outWarning = { ESBConfigurationObject.Warning.NONE };
				if (selectedEndpoint.isWarningReported()) {
					outWarning[0] = ESBConfigurationObject.Warning.WSDL_WITHOUT_POLICY;
				}

				// Endpoint copiers run before profile copiers on the same first property list, so
				// a profile setting written to the same property overwrites the endpoint's value.
				BindingData bindingData = prepareBindingData(srvRef,
						selectedEndpoint);

				// Apply Endpoint Settings
				selectedEndpoint.applySettingCopiers(bindingData
						.getPropertyLists()[0]);

				// Apply Profile Settings
				profileWrapper.applySettingCopiers(bindingData
						.getPropertyLists()[0]);

				// Applies the SOAP application's dependency rules to the binding. On success the
				// SETUP properties are removed before the binding is stored.
				applyDependencyApplicator(bindingData, selectedEndpoint,
						soapAppId, profile.getFeatures());

				if (LOCATION.beDebug()) {
					BindingDataWrapper bindingDataWrapper = new BindingDataWrapper(
							bindingData);
					String bindingDataStr = bindingDataWrapper.toString();
					LOCATION.debugT("Generated Binding Data: " + bindingDataStr);
				}

				// The dynamic binding takes its WSDL URL from the selected endpoint's binding
				// WSDL.
				DynamicBindingData diiLogicalPort = DynamicBindingData
						.getDynamicBindingData(bindingData);

				diiLogicalPort.setWsdlURL(selectedEndpoint.getEndpoint()
						.getBindingWSDL().getURL());

				// Credentials come from the destination connection properties; an entry stays null
				// when its property is absent.
				String[] userPass = getUserPass(systemConnProps);
				if (userPass.length > 0) {
					diiLogicalPort.setUser(userPass[0]);
					diiLogicalPort.setPass(userPass[1]);
				}

				// Store the logical port for the service usage.
				String dbdKey;
				try {
					// Stored under the application name; the returned key identifies the
					// configuration object created below.
					dbdKey = DynamicBindingDataManipulator.getInstance()
							.storeDynamicBindingData(appName, diiLogicalPort);
				} catch (TechnicalException e) {
					String message = "Failed to store a dynamic configuration for application: "
							+ appName
							+ ". DynamicBindingDataManipulator "
							+ "Object is not initialized, check if the tc~esi~esp~srv service is running";
					outTraces.add(LOCATION.traceThrowableT(Severity.ERROR,
							message, e));
					throw new ExtendedGenerationException(outTraces);
				} catch (NamingException e) {
					outTraces
							.add(LOCATION
									.traceThrowableT(
											Severity.ERROR,
											"Unable to lookup service [tc~esi~esp~srv] from JNDI.",
											e));
					throw new ExtendedGenerationException(outTraces);
				}

				ESBConfigurationObject configuration = createESBConfigurationObject(
						dbdKey, appName, srvRef, outWarning[0]);
				result.add(configuration);
			} else {
				// Each proxy definition gets its own SOAP application id, looked up in consumer
				// mode, and its own binding built from the same selected endpoint.
				for (InterfaceDefinition proxyDef : proxyDefs) {

					// Consumer mode should always be set to true.
					try {
						soapAppId = SoapApplicationRegistry
								.getSoapApplicationId(proxyDef, true);
					} catch (DependencyApplicatorException e) {
						outTraces
								.add(LOCATION
										.traceThrowableT(
												Severity.ERROR,
												"Unable to get SOAPApplication ID of proxy definition: "
														+ proxyDef.getName(), e));
						throw new ExtendedGenerationException(outTraces);
					}

					BindingData bindingData = prepareBindingData(srvRef,
							selectedEndpoint);

					// Apply Endpoint and Profile Settings
					selectedEndpoint.applySettingCopiers(bindingData
							.getPropertyLists()[0]);

					profileWrapper.applySettingCopiers(bindingData
							.getPropertyLists()[0]);

					applyDependencyApplicator(bindingData, selectedEndpoint,
							soapAppId, profile.getFeatures());

					if (LOCATION.beDebug()) {
						BindingDataWrapper bindingDataWrapper = new BindingDataWrapper(
								bindingData);
						String bindingDataStr = bindingDataWrapper.toString();
						LOCATION.debugT("Generated Binding Data: "
								+ bindingDataStr);
					}

					ESBConfigurationObject.Warning warning = selectedEndpoint
							.isWarningReported() ? ESBConfigurationObject.Warning.WSDL_WITHOUT_POLICY
							: ESBConfigurationObject.Warning.NONE;

					try {
						// The destination name returned by the store becomes the identifier of
						// this definition's configuration object.
						String wsDestination = storeConsumerBindingData(
								appName, proxyDef.getId(), bindingData);
						result.add(createESBConfigurationObject(wsDestination,
								appName, srvRef, warning));
					} catch (TechnicalException te) {
						outTraces
								.add(LOCATION
										.traceThrowableT(
												Severity.ERROR,
												"Unable to store Consumer BindingData. "
														+ "Application name ["
														+ appName
														+ "], proxy definition name ["
														+ proxyDef.getName()
														+ "]", te));
						throw new ExtendedGenerationException(outTraces);
					}

				}
			}

			// On success the full report, including any discarded endpoints, is only traced at
			// debug level.
			if (LOCATION.beDebug()) {
				LOCATION
						.debugT(getFormattedError(errors, endpoints, srvRef, dt,
								consumerGroup, appName, configId));
			}

			return result;
		}

		// Reached only when every endpoint was discarded; the report lists all endpoints and why
		// each one was rejected.
		String errorsDump = getFormattedError(errors, endpoints, srvRef, dt,
				consumerGroup, appName, configId);

		if (LOCATION.beDebug()) {
			LOCATION.debugT(errorsDump);
		}
		ExtendedGenerationException ge = new ExtendedGenerationException(
				errorsDump);
		outTraces
				.add(LOCATION.traceThrowableT(Severity.ERROR,
						"No valid endpoint found.", ge));
		throw ge;
	}

	/**
	 * Builds one setting each for transport carrier, message encryption, message signature, secure
	 * communication and authentication method, always in that order.
	 */
	private List<ISetting> instantiateProfileSettings(
			ConsumerGroup consumerGroup, ServiceReferenceExt srvRef,
			String appName, ProfileVersion profile, String configId,
			DestinationTemplate dt, Property[] systemConnProps,
			String userAccountName, Property[] userAccountProps) throws WSConfigGenException {
		// A reference without an authentication type is treated as business or technical user.
		AuthenticationType authType = srvRef.getAuthType();
		if (authType == null) {
			authType = AuthenticationType.businessOrTechnicalUser;
		}

		ArrayList<ISetting> settings = new ArrayList<ISetting>();
		
	    // Settings are built in this order. A RuntimeException at any setting is traced and
	    // rethrown, so no partial list is returned.
	    try {
	        settings.add(TransportCarrierSetting.createProfileSetting(profile, dt));
	        settings.add(MessageEncryptionSetting
	                .createProfileSetting(userAccountProps));
	        settings.add(MessageSignatureSetting
	                .createProfileSetting(userAccountProps));
	        settings
	                .add(SecureCommunicationSetting.createProfileSetting(profile));
	        settings.add(AuthenticationMethodSetting.createProfileSetting(profile,
	                userAccountProps, authType));
	    } catch (RuntimeException e) {
	        LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
	        throw e;
		}

		return settings;
	}

	/**
	 * Builds a text report: the assignment details, then the endpoints in sorted order, then the
	 * discard messages from createConfigurations, each message indented.
	 */
	private String getFormattedError(List<String> errors,
			List<Endpoint> endpoints, ServiceReferenceExt srvRef,
			DestinationTemplate dt, ConsumerGroup consumerGroup,
			String appName, String configId) {
		String serviceName = new QName(srvRef.getNamespace(), srvRef.getName())
				.toString();
		String assignedProvider = dt.getInfo().getDisplayName();
		String sldId = dt.getInfo().getId().getKey();
		String cgName = consumerGroup.getInfo().getId().getKey();
		String cgAppName = consumerGroup.getInfo().getId().getKeyNamespace();

		StringBuilder errorsDump = new StringBuilder("Processing assignement:\n");
		errorsDump.append("    Service: [").append(serviceName).append("]\n");

		errorsDump.append("    Assigned Provider: [").append(assignedProvider)
				.append("]\n");

		errorsDump.append("    Provider System SLD ID: [").append(sldId).append(
		"]\n");
		
		errorsDump.append("    Service Group: [").append(cgName).append("]\n");
		errorsDump.append("    Service Group application: [").append(cgAppName)
				.append("]\n");
		errorsDump.append("    Service Reference application: [").append(appName)
				.append("]\n");
		if (!configId
				.contains("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
			errorsDump.append("    Configuration Scenario: [").append(configId)
					.append("]\n");
		}
		errorsDump
				.append("\nEndpoints sorted by priority:\n");
		for (Endpoint endpoint : endpoints) {
			errorsDump.append(endpoint.toString()).append("\n");
		}

		errorsDump
				.append("\nThe following endpoints were discarded:\n");
		for (String error : errors) {
			errorsDump
					.append("        ").append(error).append("\n");
		}

		return errorsDump.toString();
	}

	/**
	 * Fills the Binding Data with Service Reference. 1. Sets the endpoint
	 * name. 2. Sets the binding 3. Fills the fields for the operation and
	 * copies the operation name.
	 * 
	 * @param srvRef the service reference
	 * @param endpoint the selected endpoint
	 * @return the prepared binding data
	 */
	private BindingData prepareBindingData(ServiceReferenceExt srvRef,
			Endpoint endpoint) {
		// The service reference id is used as the binding's endpoint name.
		String endpointName = srvRef.getId();

		QName bindingQName = endpoint.getEndpoint().getBindingName();

		// The binding has a single property list holding the endpoint URL properties; later steps
		// change only index 0.
		PropertyList[] propLists = { endpoint.getEndpointUrlPropsAsPropertyList() };

		/*
		 * Get operation names and fill them into binding data.
		 */
		OperationData[] dtOpData = endpoint.getWsDTProps().getOperation();
		BindingOperationData[] rtOpData = new BindingOperationData[dtOpData.length];

		// One runtime operation is created per design-time operation, each with an empty property
		// list. For example, three operations give three BindingOperationData entries.
		for (int i = 0; i < dtOpData.length; i++) {

			// The operation name becomes a QName with a local part only, without a namespace.
			QName name = new QName(dtOpData[i].getName());

			PropertyList propList = new PropertyListImpl(0, new Property[0]);
			PropertyList[] dtOpDataPropLists = { propList };

			rtOpData[i] = new BindingOperationData(dtOpDataPropLists, name);

		}

		BindingData outRTProps = new BindingData(true, endpointName, "",
				bindingQName, propLists, rtOpData);

		// Every generated binding gets the same fixed profile version id, whatever profile is
		// used.
		outRTProps
				.setProfileVersionId(new SOAObjectId(
						"ConfigurationTypeFlag",
						"MassConfigurationEntity",
						SOAObjectType.PROFILE));

		return outRTProps;

	}

	/**
	 * Chooses the dependency applicator registered for the SOAP application id and applies the
	 * profile feature properties to the binding, using the endpoint's design-time and runtime
	 * data.
	 */
	private void applyDependencyApplicator(BindingData bindingData,
			Endpoint endpoint, String soapAppId, Property[] props)
			throws ExtendedGenerationException {
		InterfaceData wsDTProps = endpoint.getWsDTProps();
		com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps = endpoint.getWsRTProps();

		// Applies the same default rule as createConfigurations when the caller passes no id.
		if (soapAppId == null) {
			String provderSoapAppId = wsDTProps
					.getSinglePropertyList()
					.getPropertyValue(
							BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME
									.getNamespaceURI(),
							BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME
									.getLocalPart());
			if (provderSoapAppId != null
					&& provderSoapAppId
							.equals("URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED")) {
				soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT:EXTENDED";
			} else {
				soapAppId = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT";
			}
		}

		try {
			DependencyApplicator soapAppDa = DependencyApplicatorRegistry
					.getDomainApplicator(soapAppId);
			soapAppDa.applyProps(wsDTProps, bindingData, wsRTProps, props);
		} catch (NotApplicableConfigTypeException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			return;
		} catch (DependencyApplicatorException e) {
			throw new ExtendedGenerationException(e);
		}
		
		// remove all 'SETUP' properties, they are no longer needed
	    bindingData.getPropertyLists()[0].removeSetupProperties();
	}

	/**
	 * Always returns two slots: index 0 holds the user and index 1 the password. The scan stops
	 * once both are found. For example, with [user, pass, other] the loop breaks before reading
	 * "other".
	 */
	private String[] getUserPass(Property[] systemConnProps) {
		String[] result = new String[2];
		boolean userFound = false;
		boolean passFound = false;
		for (Property p : systemConnProps) {
			if (userFound && passFound) {
				break;
			}
			if (p.getName().equals(USER_PROP)) {
				result[0] = p.getValue();
				userFound = true;
			} else if (p.getName().equals(PASS_PROP)) {
				result[1] = p.getValue();
				passFound = true;
			}
		}
		return result;
	}

	/**
	 * Joins the records from startIndex onward, writing time, location, and the exception or
	 * message for each one. The result is logged at error level in the batch job location, and the
	 * id of that log record is returned.
	 */
	public String getTraceId(String errorMessage, List<LogRecord> traces,
			int startIndex, Throwable[] outLastEx) {
		Throwable lastEx = null;
		StringBuilder str = new StringBuilder();

		for (int i = startIndex; i < traces.size(); i++) {
			LogRecord t = traces.get(i);
			if (t != null) {
				str.append(t.getTime() + " " + t.getLocationName());
				// Overwritten for every non-null record, so the final value is the exception of
				// the last non-null record, or null if that record had none.
				lastEx = t.getMsgException();
				if (lastEx != null) {
					str.append(lastEx.toString());
				} else {
					str.append(t.getMessage());
				}
				str.append("\r\n");
			}
		}

		if (outLastEx != null) {
			// The optional one-element array lets the caller receive that last exception.
			outLastEx[0] = lastEx;
		}

		if (lastEx != null) {
			errorMessage += ExceptionManager.getChainedErrors(lastEx) + "\r\n";
		}
		errorMessage += str.toString();

		LogRecord l = ConfigurationScenarioHandler.BATCH_JOB_LOCATION
				.errorT(errorMessage);

		return l.getId().toString();
	}

	/**
	 * Public entry point. Without a user account, an empty name and an empty property array are
	 * used. The destination's WS properties serve as system connection properties, and no
	 * priorities are passed.
	 */
	public Set<ESBConfigurationObject> createConfigurations(
			ConsumerGroup serviceGroup, ServiceReferenceExt reference,
			String appName, ProfileVersion profile, DestinationTemplate dt,
			UserAccount userAccount) throws ExtendedGenerationException {

		// The base class checks the reference type against getSupportedConnectivityTypes before
		// any work is done.
		checkConnectivitySupported(reference.getType());

		String userAccountName = "";
		Property[] userAccountProps = new PropertyImpl[0];

		if (userAccount != null) {
			userAccountName = userAccount.getInfo().getId().getKey();
			userAccountProps = userAccount.getProperties("WS");
		}

		return createConfigurations(
				serviceGroup, reference, appName, null, profile, assignment
						.getInfo().getId().getKeyNamespace(), dt, dt
						.getAllProperties("WS"), userAccountName,
				userAccountProps);
	}

	// Enables cache reuse when the query is a WSQueryImpl
	private void useCacheInWSQuery(WSQuery wsQuery) {
		if (this.wsQuery instanceof WSQueryImpl) {
			((WSQueryImpl) wsQuery).setReuseCache(true);
		}
	}

	@Override
	protected Location getLocation() {
		return LOCATION;
	}

	
	/**
	 * Unmodifiable set holding only "WS", built once when the class loads.
	 */
	public static final Set<String> SUPPORTED_TYPES;
    
    static {
        Set<String> result = new HashSet<String>();
        result.add("WS");
        
        SUPPORTED_TYPES = Collections.unmodifiableSet(result);
    }

    /**
     * Returns the shared set, so the base class connectivity check accepts only WS references.
     */
    @Override
    protected Set<String> getSupportedConnectivityTypes() {     
        return SUPPORTED_TYPES;
    }
}
