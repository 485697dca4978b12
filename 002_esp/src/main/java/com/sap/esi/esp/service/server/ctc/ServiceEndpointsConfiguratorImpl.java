/*
 * Converts between ServiceEndpoint objects and the binding data stored in runtime configurations,
 * and sends every read and write through the WSConfigurationImpl passed to createInstance. Reads
 * go from interface definitions to their runtime configurations to each binding, and turn the
 * binding's authentication and transport properties into a ServiceEndpoint. Writes go the other
 * way and build a new binding from the endpoint's HTTPS flag and authentication types. Create,
 * update and delete first load the runtime configuration named by service name and interface ID,
 * then change its binding array and write the whole service data back. Deleting the last binding
 * deletes the configuration itself.
 */
package com.sap.esi.esp.service.server.ctc;

import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpoint;
import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpoint.AuthenticationType;
import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.OperationData;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.WSConfigurationImpl;
import com.sap.security.api.ObjectAlreadyExistsException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ServiceEndpointsConfiguratorImpl extends ServiceEndpointsConfigurator {

	/**
	 * Used only to log the duplicate-endpoint error and the expected "not found" case when
	 * creating.
	 */
	private final static Location logger = Location.getLocation(ServiceEndpointsConfiguratorImpl.class);

	/**
	 * Holds every stored configuration this class reads or writes; no configuration data is cached
	 * here.
	 */
	private final WSConfigurationImpl espService;

	/**
	 * The constructor is private, so this is the only way to build an instance; it registers that
	 * instance with the base class through setInstance.
	 */
	public static void createInstance(WSConfigurationImpl espService) {
		ServiceEndpointsConfigurator.setInstance(new ServiceEndpointsConfiguratorImpl(espService));
	}

	private ServiceEndpointsConfiguratorImpl(WSConfigurationImpl espService) {
		this.espService = espService;
	}

	@Override
	public void deleteServiceEndpoint(ServiceEndpoint serviceEndpoint) throws ObjectNotExistsException, TechnicalException {
		// Throws if the runtime configuration is missing, so a wrong service name or interface ID
		// fails before any binding is examined.
		RuntimeConfiguration loadedRuntimeConfiguration = espService.readRuntimeConfiguration(false,
				serviceEndpoint.getServiceName(), serviceEndpoint.getServiceInterfaceID());
		ServiceData serviceData = loadedRuntimeConfiguration.getServiceData();
		BindingData[] loadedBindingDatas = serviceData.getBindingData();
		// create new array to hold updated bindingDatas
		BindingData[] bindingDatas = new BindingData[loadedBindingDatas.length - 1];
		// Index of the last filled slot in bindingDatas; it starts at -1 so the first kept binding
		// goes to slot 0.
		int index = -1;
		for (BindingData bindingData : loadedBindingDatas) {
			// Matches on the internal binding name, whereas update and create compare display
			// names. Each binding that does not match is kept.
			if (!bindingData.getInternalBindingData().getName().equals(serviceEndpoint.getServiceEndpointName())) {
				// The new array has room for all but one binding, so finding one more non-matching
				// binding than that means no binding matched. Example: bindings A, B, C and target
				// D give an array of length 2; A and B fill it, and C triggers the exception
				// before anything is saved.
				if (index + 1 >= bindingDatas.length) {
					throw new ObjectNotExistsException("Service Endpoint with name " + serviceEndpoint.getServiceEndpointName()
							+ " not found");
				}
				bindingDatas[++index] = bindingData;
			}
		}
		// With bindings A, B, C and target B, A and C fill the two slots and the shorter array is
		// saved. With a single matching binding the array has length 0, so the whole runtime
		// configuration is removed instead of being stored with no bindings.
		if (bindingDatas.length > 0) {
			serviceData.setBindingData(bindingDatas);
			espService.updateRuntimeConfiguration(false, loadedRuntimeConfiguration.getName(),
					loadedRuntimeConfiguration.getInterfaceDefinitionName(), serviceData);
		} else {
			espService.deleteRuntimeConfiguration(loadedRuntimeConfiguration);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator# getServiceEndpoints (java.lang.String,
	 * javax.xml.namespace.QName)
	 */
	@Override
	public ServiceEndpoint[] getServiceEndpoints(String applicationName, QName serviceInterfaceName)
			throws TechnicalException {
		// Collects endpoints from every matching interface definition; the result is an empty
		// array when none match.
		List<ServiceEndpoint> endpoints = new ArrayList<ServiceEndpoint>();
		InterfaceDefinition[] intfDefs = espService.getInterfaceDefinitions(false, applicationName);
		for (InterfaceDefinition intfDef : intfDefs) {
			// Only the first variant's interface data is checked. A definition matches when both
			// the local name and the namespace of the requested QName are equal to it.
			InterfaceData interfaceData = intfDef.getInternalInterfaceDefinition().getVariant()[0].getInterfaceData();
			if (!interfaceData.getName().equals(serviceInterfaceName.getLocalPart())
					|| !interfaceData.getNamespace().equals(serviceInterfaceName.getNamespaceURI())) {
				continue;
			}
			endpoints.addAll(getInterfaceDefinitionEndpoints(intfDef));
		}
		return endpoints.toArray(new ServiceEndpoint[endpoints.size()]);
	}

	/**
	 * Flattens every binding of every runtime configuration of one interface definition into
	 * endpoints, in stored order. It reads the internal engine binding type, not the
	 * configuration-library BindingData used by the write methods.
	 */
	private List<ServiceEndpoint> getInterfaceDefinitionEndpoints(InterfaceDefinition interfaceDefinition) {
		List<ServiceEndpoint> endpoints = new ArrayList<ServiceEndpoint>();
		for (RuntimeConfiguration runtimeConfig : interfaceDefinition.getRuntimeConfigurations()) {
			for (com.sap.engine.services.webservices.espbase.configuration.BindingData bindingData : runtimeConfig
					.getInternalService().getServiceData().getBindingData()) {
				ServiceEndpoint endpoint = createServiceEndpoint(interfaceDefinition, runtimeConfig, bindingData);
				endpoints.add(endpoint);
			}
		}
		return endpoints;
	}

	private ServiceEndpoint createServiceEndpoint(InterfaceDefinition interfaceDefinition, RuntimeConfiguration runtimeConfig,
			com.sap.engine.services.webservices.espbase.configuration.BindingData bindingData) {
		// The endpoint is keyed by interface ID, runtime configuration name and binding name; the
		// same three values locate it again in getServiceEndpoint.
		ServiceEndpoint endpoint = new ServiceEndpoint(interfaceDefinition.getInternalInterfaceDefinition().getId(),
				runtimeConfig.getName(), bindingData.getName());
		List<AuthenticationType> authenticationTypes = new ArrayList<ServiceEndpoint.AuthenticationType>();
		PropertyListType[] propertyLists = bindingData.getPropertyList();
		// Each AuthenticationMethod property in each property list adds one type, in stored order,
		// so a binding with HTTP basic and X.509 message authentication yields two types. A value
		// that none of the branches below recognise is skipped without error.
		for (PropertyListType propertyList : propertyLists) {
			PropertyType[] properties = propertyList.getProperty();
			for (PropertyType prop : properties) {
				if (prop.getNamespace().equals("http://www.sap.com/webas/630/soap/features/authentication/")
						&& prop.getName().equals("AuthenticationMethod")) {
					if (prop.get_value().equals("sapsp:HTTPX509")) {
						authenticationTypes.add(AuthenticationType.HTTP_X509);
					} else if (prop.get_value().equals("sapsp:HTTPBasic")) {
						authenticationTypes.add(AuthenticationType.HTTP_BASIC);
					} else if (prop.get_value().equals("sapsp:HTTPSSO2")) {
						authenticationTypes.add(AuthenticationType.HTTP_SSO);
					} else if (prop.get_value().equals("wsse:UsernameToken")) {
						authenticationTypes.add(AuthenticationType.MESSAGE_BASIC);
					} else if (prop.get_value().equals("wsse:X509v3")) {
						authenticationTypes.add(AuthenticationType.MESSAGE_X509);
					} else if (prop.get_value().equals("wsse:SAMLAssertion")) {
						authenticationTypes.add(AuthenticationType.MESSAGE_SAML);
					} else if (prop.get_value().equals("sapsp:None")) {
						authenticationTypes.add(AuthenticationType.NONE);
					}

				} else if (prop.getNamespace().equals("http://www.sap.com/webas/630/soap/features/transportguarantee/")
						&& prop.getName().equals("TLSType")) {
					// Only the exact value sapsp:HTTPS sets the flag; any other TLSType value
					// leaves the endpoint's HTTPS setting as it was constructed.
					if (prop.get_value().equals("sapsp:HTTPS")) {
						endpoint.setUseHTTPS(true);
					}
				}
			}
		}
		// Always set, even as an empty array when the binding carries no recognised authentication
		// property.
		endpoint.setAuthenticationTypes(authenticationTypes.toArray(new AuthenticationType[authenticationTypes.size()]));
		return endpoint;
	}

	@Override
	public void updateServiceEndpoint(ServiceEndpoint serviceEndpoint) throws ObjectNotExistsException, TechnicalException {
		// Like delete, this fails with the read's exception when the runtime configuration does
		// not exist.
		RuntimeConfiguration loadedRuntimeConfiguration = espService.readRuntimeConfiguration(false,
				serviceEndpoint.getServiceName(), serviceEndpoint.getServiceInterfaceID());

		ServiceData serviceData = loadedRuntimeConfiguration.getServiceData();

		BindingData[] loadedBindingDatas = serviceData.getBindingData();
		InterfaceDefinition interfaceDefinition = espService.getInterfaceDefinition(false,
				serviceEndpoint.getServiceInterfaceID());

		boolean found = false;
		// Replaces only the first binding whose display name equals the endpoint name. The
		// replacement is rebuilt from the endpoint alone, so properties of the old binding that
		// ServiceEndpoint cannot express are not carried over.
		for (int i = 0; i < loadedBindingDatas.length; i++) {
			BindingData loadedBindingData = loadedBindingDatas[i];
			if (loadedBindingData.getDisplayName().equals(serviceEndpoint.getServiceEndpointName())) {
				loadedBindingDatas[i] = createServiceEndpointBindingData(interfaceDefinition, serviceEndpoint);
				found = true;
				break;
			}
		}
		// found stays false when no display name matched; the message then names all three keys so
		// the caller can see which lookup failed.
		if (!found) {
			throw new ObjectNotExistsException("Service endpoint not found. Interface ID: "
					+ serviceEndpoint.getServiceInterfaceID() + "; Service Name: " + serviceEndpoint.getServiceName()
					+ "; Endpoint Name: " + serviceEndpoint.getServiceEndpointName());
		}

		// The edited array is written back through serviceData and then stored as a whole.
		serviceData.setBindingData(loadedBindingDatas);
		espService.updateRuntimeConfiguration(false, serviceEndpoint.getServiceName(),
				serviceEndpoint.getServiceInterfaceID(), serviceData);

	}

	/**
	 * Builds a complete binding from the endpoint: one property list holding the transport and
	 * authentication properties, plus one operation entry per interface operation.
	 */
	private BindingData createServiceEndpointBindingData(InterfaceDefinition interfaceDefinition,
			ServiceEndpoint serviceEndpoint) throws ObjectNotExistsException, TechnicalException {
		// Both the binding namespace and the operation list come from the first variant only.
		QName serviceInterfaceName = interfaceDefinition.getVariants()[0].getInterfaceData().getName();

		OperationData[] operationDatas = interfaceDefinition.getVariants()[0].getInterfaceData().getOperationData();
		BindingOperationData[] bindingOperationData = new BindingOperationData[operationDatas.length];
		PropertyList[] propertyList = new PropertyList[1];
		List<Property> props = getBindingDataProperties(serviceEndpoint);
		// All binding-level properties go into this single list with list id 0.
		propertyList[0] = new PropertyListImpl(0, props.toArray(new Property[props.size()]));

		for (int i = 0; i < operationDatas.length; i++) {
			OperationData operationData = operationDatas[i];
			// Each operation gets an entry with no properties of its own, so authentication and
			// transport settings live only at binding level.
			bindingOperationData[i] = new BindingOperationData(new PropertyList[0], operationData.getName());
		}

		// The namespace is the interface namespace with "/binding/" appended, and the local part
		// is the endpoint name. For example, namespace urn:x and endpoint E give
		// {urn:x/binding/}E.
		QName bindingDataQName = new QName(serviceInterfaceName.getNamespaceURI() + "/binding/",
				serviceEndpoint.getServiceEndpointName());
		// create the binding data
		return new BindingData(false, serviceEndpoint.getServiceEndpointName(), null, bindingDataQName,
				propertyList, bindingOperationData);
	}

	/**
	 * Produces the property values that createServiceEndpoint(InterfaceDefinition, ...) decodes,
	 * so a stored endpoint reads back with the same HTTPS flag and authentication types.
	 */
	private List<Property> getBindingDataProperties(ServiceEndpoint serviceEndpoint) {
		AuthenticationType[] authenticationTypes = serviceEndpoint.getAuthenticationTypes();
		List<Property> props = new ArrayList<Property>();

		// Property ids are numbered in insertion order, starting at 0.
		int id = 0;
		// A TLSType property is always written first, so it always gets id 0; sapsp:HTTP is
		// written when HTTPS is off.
		if (serviceEndpoint.isUseHTTPS()) {
			props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType"),
					"TLSType", "D", "sapsp:HTTPS", id++));
		} else {
			props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType"),
					"TLSType", "D", "sapsp:HTTP", id++));
		}

		// Each authentication type adds one AuthenticationMethod property with the next id. For
		// example, HTTPS with HTTP_BASIC then MESSAGE_X509 gives ids 0, 1 and 2, with the types
		// kept in their given order.
		for (AuthenticationType authType : authenticationTypes) {
			switch (authType) {
			case NONE:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "sapsp:None", id++));
				break;
			case HTTP_X509:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "sapsp:HTTPX509", id++));
				break;
			case HTTP_BASIC:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "sapsp:HTTPBasic", id++));
				break;
			case HTTP_SSO:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "sapsp:HTTPSSO2", id++));
				break;
			case MESSAGE_BASIC:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "wsse:UsernameToken", id++));
				break;
			case MESSAGE_SAML:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "wsse:SAMLAssertion", id++));
				break;
			case MESSAGE_X509:
				props.add(new PropertyImpl(new QName("http://www.sap.com/webas/630/soap/features/authentication/",
						"AuthenticationMethod"), "AuthenticationMethod", "D", "wsse:X509v3", id++));
				break;

			// A type not listed above adds no property and uses up no id.
			default:
				break;
			}
		}
		return props;
	}

	/**
	 * Used only when no runtime configuration exists yet. It creates one under the endpoint's
	 * service name and interface ID whose only binding is this endpoint and whose service-level
	 * property list is empty.
	 */
	private RuntimeConfiguration createNewRuntimeConfiguration(ServiceEndpoint serviceEndpoint)
			throws ObjectNotExistsException, TechnicalException {
		InterfaceDefinition interfaceDefinition = espService.getInterfaceDefinition(false,
				serviceEndpoint.getServiceInterfaceID());
		// The service data is keyed by the first variant's interface QName, the same name the
		// binding namespace is built from.
		QName serviceInterfaceName = interfaceDefinition.getVariants()[0].getInterfaceData().getName();
		BindingData[] bindingDatas = new BindingData[1];
		bindingDatas[0] = createServiceEndpointBindingData(interfaceDefinition, serviceEndpoint);
		ServiceData serviceData = new ServiceData(bindingDatas, serviceInterfaceName, new PropertyList[0]);

		return espService.createRuntimeConfiguration(serviceEndpoint.getServiceName(),
				serviceEndpoint.getServiceInterfaceID(), serviceData);
	}

	@Override
	public void createServiceEndpoint(ServiceEndpoint serviceEndpoint) throws TechnicalException,
			ObjectAlreadyExistsException {
		RuntimeConfiguration loadedRuntimeConfiguration = null;

		// A missing configuration is expected here: the exception is logged at debug level and
		// leaves the reference null, which selects the create-new path.
		try {
			loadedRuntimeConfiguration = espService.readRuntimeConfiguration(false, serviceEndpoint.getServiceName(),
					serviceEndpoint.getServiceInterfaceID());
		} catch (ObjectNotExistsException e) {
			logger.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}

		// A read that returns null without throwing also ends up on the create-new path.
		if (loadedRuntimeConfiguration == null) {
			createNewRuntimeConfiguration(serviceEndpoint);
		} else {
			createEndpointInExistingRTConfig(serviceEndpoint, loadedRuntimeConfiguration);
		}

	}

	/**
	 * Adds the endpoint as a new binding at the end of an existing runtime configuration.
	 */
	private void createEndpointInExistingRTConfig(ServiceEndpoint serviceEndpoint,
			RuntimeConfiguration loadedRuntimeConfiguration) throws ObjectAlreadyExistsException, ObjectNotExistsException,
			ObjectNotLockedException, TechnicalException {
		InterfaceDefinition interfaceDefinition = espService.getInterfaceDefinition(false,
				serviceEndpoint.getServiceInterfaceID());
		ServiceData serviceData = loadedRuntimeConfiguration.getServiceData();

		BindingData[] loadedBindingDatas = serviceData.getBindingData();
		// Checks every existing binding before anything is changed, so a duplicate display name
		// leaves the stored configuration untouched.
		for (BindingData loadedBindingData : loadedBindingDatas) {
			if (loadedBindingData.getDisplayName().equals(serviceEndpoint.getServiceEndpointName())) {
				logger.logT(Severity.ERROR,
						"Binding data with display name " + serviceEndpoint.getServiceEndpointName() + " already exists");
				throw new ObjectAlreadyExistsException("Service endpoint with name "
						+ serviceEndpoint.getServiceEndpointName() + " already exists");
			}
		}

		// create new array
		BindingData[] bindingDatas = Arrays.copyOf(loadedBindingDatas, loadedBindingDatas.length + 1);
		// Arrays.copyOf keeps the existing bindings in order and leaves the last slot empty; the
		// new binding is placed in it. For example, 2 bindings become 3, with the new one at index
		// 2.
		bindingDatas[bindingDatas.length - 1] = createServiceEndpointBindingData(interfaceDefinition, serviceEndpoint);

		serviceData.setBindingData(bindingDatas);

		// The whole service data, including the unchanged bindings, is written back.
		espService.updateRuntimeConfiguration(false, serviceEndpoint.getServiceName(),
				serviceEndpoint.getServiceInterfaceID(), serviceData);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator#getServiceInterfaceID(java.lang.String,
	 * javax.xml.namespace .QName)
	 */
	@Override
	public String[] getServiceInterfaceID(String applicationName, QName serviceInterfaceName) throws TechnicalException {
		// Uses the same name-and-namespace filter on the first variant as
		// getServiceEndpoints(String, QName), but returns interface IDs instead of endpoints. The
		// result is empty when nothing matches.
		List<String> result = new ArrayList<String>();
		InterfaceDefinition[] interfaceDefinitions = espService.getInterfaceDefinitions(false, applicationName);
		for (InterfaceDefinition interfaceDefinition : interfaceDefinitions) {
			InterfaceData interfaceData = interfaceDefinition.getInternalInterfaceDefinition().getVariant()[0]
					.getInterfaceData();
			if (!interfaceData.getName().equals(serviceInterfaceName.getLocalPart())
					|| !interfaceData.getNamespace().equals(serviceInterfaceName.getNamespaceURI())) {
				continue;
			}
			result.add(interfaceDefinition.getInternalInterfaceDefinition().getId());
		}

		return result.toArray(new String[result.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator# getServiceEndpoints(java.lang.String)
	 */
	@Override
	public ServiceEndpoint[] getServiceEndpoints(String serviceInterfaceID) throws ObjectNotExistsException, TechnicalException {
		// Throws ObjectNotExistsException when the ID is unknown; otherwise every endpoint of that
		// definition is returned, or an empty array if it has none.
		InterfaceDefinition interfaceDefinition = espService.getInterfaceDefinition(false, serviceInterfaceID);
		List<ServiceEndpoint> endpoints = getInterfaceDefinitionEndpoints(interfaceDefinition);
		return endpoints.toArray(new ServiceEndpoint[endpoints.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator# getServiceEndpoint(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public ServiceEndpoint getServiceEndpoint(String serviceInterfaceID, String serviceName, String endpointName)
			throws ObjectNotExistsException, TechnicalException {
		InterfaceDefinition interfaceDefinition = espService.getInterfaceDefinition(false, serviceInterfaceID);
		// Returns the first binding whose name matches inside the first runtime configuration
		// whose name matches. Names are compared with equals, so case matters.
		for (RuntimeConfiguration runtimeConfig : interfaceDefinition.getRuntimeConfigurations()) {
			if (runtimeConfig.getName().equals(serviceName)) {
				for (com.sap.engine.services.webservices.espbase.configuration.BindingData bindingData : runtimeConfig
						.getInternalService().getServiceData().getBindingData()) {
					if (bindingData.getName().equals(endpointName)) {
						return createServiceEndpoint(interfaceDefinition, runtimeConfig, bindingData);
					}
				}
			}

		}
		// Reached when no runtime configuration or no binding matched; the message includes all
		// three lookup keys.
		throw new ObjectNotExistsException("Service Endpoint for Interface ID: " + serviceInterfaceID + "; Service Name: "
				+ serviceName + "; Endpoint Name: " + endpointName + " is not found");
	}
}
