/*
 * Bridges admin requests between the exported SAP_ITSAMWS* data types and the internal
 * configuration model reached through ESPServiceInterface. Each public operation follows one path:
 * it turns config_type into a consumer flag with getConsumer, converts incoming data with the
 * inbound map overloads, and calls the service interface. It then converts the result back with
 * the outbound map overloads and wraps it in a response with result code 0. Any TechnicalException
 * is turned into result code 1 to 4 plus its message instead of being thrown. The HTTP proxy
 * settings are read from and written to HttpProxyHelper as business system properties of one
 * namespace, and getGlobalProperties describes those same settings as allowed properties.
 * Constructing an instance also registers it with WSDLReader.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.engine.interfaces.webservices.admin.ui.UIMetaData;
import com.sap.engine.interfaces.webservices.admin.ui.UIProperty;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.lib.security.Base64;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBSystemPropertyArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingOperationData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBusinessSystemProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureDataList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinition;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSLPNameListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSOperationData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSQName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfig;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfo;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfoArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSServiceData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeatureResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDL;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDLResponse;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceData;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.OperationData;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.lib.mm.config.wsdl.SAP_ITSAMWSWSDLReader;
import com.sap.esi.esp.lib.mm.config.wsdl.WSDLReader;
import com.sap.esi.esp.service.server.HttpProxyHelper;
import com.sap.esi.esp.service.server.RMHelper;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * Implements SAP_ITSAMWSWSDLReader so that the constructor can hand the instance to WSDLReader.
 * The only instance state is serviceInterface, which every delegating call reads. Proxy settings
 * are not cached here; each proxy method fetches a fresh HTTPProxy from HttpProxyHelper.
 */
public class SAP_ITSAMWSConfigManagerJava_Inner implements SAP_ITSAMWSWSDLReader {

	/**
	 * Name space of the HTTP proxy properties.
	 */
	private static final String PROXY_NAMESPACE = "http://www.sap.com/webas/710/soap/features/transportbinding/";

	/**
	* Obtain a <code>Location</code> object for the specified class.
	*/
	private static final Location LOCATION = Location.getLocation(SAP_ITSAMWSConfigManagerJava_Inner.class);


	/**
	 * Http Proxy Host Name
	 */
	private static final String PROXY_HOST = "Host";
	
	/**
	 * Http Proxy Port Number
	 */
	private static final String PROXY_PORT = "Port";
	
	/**
	 * Http Proxy User Name
	 */
	private static final String PROXY_USER = "Username";
	
	/**
	 * Http Proxy User Password
	 */
	private static final String PROXY_PASS = "Password";
	
	/**
	 * Http Proxy List of domain names
	 */
	private static final String PROXY_EXCLUDE = "Exclude List";
	
	/**
	 * Bypass proxy server for local addresses ?
	 */
	private static final String PROXY_BYPASS = "Bypass Proxy Server for Local Addresses";

	/*
	 * the service interface all calls are delegated to
	 */
	private ESPServiceInterface serviceInterface;

	/**
	 * Initializes the class with the service interface.
	 * 
	 * @param serviceInterface
	 */
	public SAP_ITSAMWSConfigManagerJava_Inner(
			ESPServiceInterface serviceInterface) {

		// Every delegating method dereferences this field. A null argument is not rejected here
		// and only fails with a NullPointerException on the first call that uses it.
		this.serviceInterface = serviceInterface;

		// Runs after the field is assigned, so any call that reaches this object through
		// WSDLReader finds serviceInterface already set. Because of this, building an instance has
		// an effect beyond the object itself.
		WSDLReader.setSAP_ITSAMWSWSDLReader(this);
	}

	/**
	 * Converts internal bindings to exported ones through map(BindingData[]), keeping their length
	 * and order. A null array comes back as null.
	 */
	public Object[] getSAP_ITSAMWSBindingDatas(BindingData[] bindingData)
			throws TechnicalException {

		return map(bindingData);

	}

	/**
	 * Fetches the internal definition for the consumer or provider side and copies its SOAP
	 * application id, display name and name. The interface data, state and type come from the
	 * first variant only. The definition must therefore carry at least one variant, or indexing
	 * [0] fails.
	 */
	public SAP_ITSAMWSInterfaceDefinitionResponse getInterfaceDefinition(
			SAP_ITSAMLocale locale, String config_type, String interfaceName) {
		try {
			boolean consumer = getConsumer(config_type);
			InterfaceDefinition internalResult = serviceInterface
					.getInterfaceDefinition(consumer, interfaceName);
			SAP_ITSAMWSInterfaceDefinition result = new SAP_ITSAMWSInterfaceDefinition();
			result.setSOAPApplicationID(internalResult.getSOAPApplicationID());
			result.setDisplayName(internalResult.getDisplayName());
			result.setName(internalResult.getName());
			// Only variant 0 is converted; any further variants in the definition are not part of
			// the response.
			result.setInterfaceData(map(internalResult.getVariants()[0]
					.getInterfaceData()));
			result.setState(internalResult.getVariants()[0].getState());
			result.setType(internalResult.getVariants()[0].getType());
			SAP_ITSAMWSInterfaceDefinitionResponse response = new SAP_ITSAMWSInterfaceDefinitionResponse();
			// Result code 0 marks success, and the response then carries a result. Error responses
			// carry only a code and a message.
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSInterfaceDefinitionResponse response = new SAP_ITSAMWSInterfaceDefinitionResponse();
			// The exception is classified in this order: ObjectExistsException gives 1,
			// ObjectNotExistsException gives 2, WSTechnicalException gives 4, and any other
			// TechnicalException gives 3. The same chain is repeated in every public method, so a
			// new code or exception type must be added to each copy to keep the codes consistent.
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Copies each UIMetaData entry's namespace and its property name and value pairs into exported
	 * objects. The output array has the same length and order as the internal array.
	 */
	public SAP_ITSAMWSUIMetaDataResponse getUIMetaData(SAP_ITSAMLocale locale) {
		try {
			UIMetaData[] internalResult = serviceInterface.getUIMetaData();
			SAP_ITSAMWSUIMetaData[] result = new SAP_ITSAMWSUIMetaData[internalResult.length];

			for (int i = 0; i < result.length; i++) {
				result[i] = new SAP_ITSAMWSUIMetaData();
				result[i].setNamespace(internalResult[i].getNamespace());
				UIProperty[] internalProperties = internalResult[i]
						.getProperties();
				// An entry without properties keeps its properties unset instead of getting an
				// empty array.
				if (internalProperties != null) {
					SAP_ITSAMWSUIProperty[] properties = new SAP_ITSAMWSUIProperty[internalProperties.length];
					for (int j = 0; j < properties.length; j++) {
						properties[j] = new SAP_ITSAMWSUIProperty();
						properties[j].setName(internalProperties[j].getName());
						properties[j].setValue(internalProperties[j]
								.getValue());
					}
					result[i].setProperties(properties);
				}

			}
			SAP_ITSAMWSUIMetaDataResponse response = new SAP_ITSAMWSUIMetaDataResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSUIMetaDataResponse response = new SAP_ITSAMWSUIMetaDataResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Reads one runtime configuration and maps it, then refines the type strings by asking the
	 * service interface about each binding. Consumer and provider configurations are tagged
	 * differently, as the two branches below show.
	 */
	public SAP_ITSAMWSRTConfigResponse readRTConfig(SAP_ITSAMLocale locale,
			String config_type, String rtConfigName, String interfaceName) {
		try {
			boolean consumer = getConsumer(config_type);
			RuntimeConfiguration internalResult = serviceInterface
					.readRuntimeConfiguration(consumer, rtConfigName,
							interfaceName);

			// Mapping happens first, so the type overrides below act on the exported copy and
			// never change the internal RuntimeConfiguration.
			SAP_ITSAMWSRTConfig result = map(internalResult);
			if (consumer) {
				// The index i is used on both the internal and the mapped binding arrays. This
				// works because map(BindingData[]) keeps length and order.
				BindingData[] datas = internalResult.getServiceData()
						.getBindingData();
				for (int i = 0; i < datas.length; ++i) {
					BindingData data = datas[i];
					if (serviceInterface.isSmartConfigurationLogicalPort(
							interfaceName, rtConfigName, data
									.getDisplayName())) {
						// For a consumer binding, a smart-configuration logical port takes
						// precedence and is tagged "WSCL". Otherwise a JEE5-deployed client is
						// tagged "WSDCL", and any other binding keeps its mapped type.
						result.getServiceData().getBindingDatas()[i]
								.setType("WSCL");
					} else if (serviceInterface
							.isJEE5DeployedConfigurationClient(interfaceName,
									rtConfigName, data.getDisplayName())) {
						result.getServiceData().getBindingDatas()[i]
								.setType("WSDCL");
					}
				}
			} else {
				// For a provider configuration, each binding that is a smart-configuration
				// endpoint is tagged "WSSV". If at least one binding is tagged, the whole
				// configuration is tagged "WSSV" as well. For example, with three bindings where
				// only the second is such an endpoint, that binding and the configuration change,
				// and the other two keep their types.
				String type = "WSSV";
				boolean hasEndpoint = false;

				SAP_ITSAMWSBindingData[] datas = result.getServiceData()
						.getBindingDatas();
				for (int i = 0; i < datas.length; ++i) {
					SAP_ITSAMWSBindingData data = datas[i];
					if (serviceInterface.isSmartConfigurationEndpoint(
							interfaceName, rtConfigName, data.getDisplayName())) {
						data.setType(type);
						hasEndpoint = true;
					}
				}
				if (hasEndpoint) {
					result.setType(type);
				}
			}
			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Unlike the other read operations, this takes no config_type. It asks the reverse proxy
	 * configuration for WSDL descriptions, passing null for the first two arguments and false for
	 * the last. Mode, style and URL are copied from each WSDLInfo, one exported entry per internal
	 * one.
	 */
	public SAP_ITSAMWSWSDLResponse getRTConfigWSDL(SAP_ITSAMLocale locale,
			String rtConfigName, String interfaceName) {
		try {
			WSDLInfo[] internalResult = serviceInterface
					.getWsReverseProxyConfiguration().getRTConfigWSDL(null,
							null, rtConfigName, interfaceName, false);

			SAP_ITSAMWSWSDL[] result = new SAP_ITSAMWSWSDL[internalResult.length];

			for (int i = 0; i < result.length; i++) {
				result[i] = new SAP_ITSAMWSWSDL();
				result[i].setMode(internalResult[i].getMode());
				result[i].setStyle(internalResult[i].getStyle());
				result[i].setUrl(internalResult[i].getUrl());
			}
			SAP_ITSAMWSWSDLResponse response = new SAP_ITSAMWSWSDLResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSWSDLResponse response = new SAP_ITSAMWSWSDLResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Deletes the named configuration on the side chosen by config_type. On success the response
	 * carries only result code 0 and no result.
	 */
	public SAP_ITSAMWSResponse deleteRTConfig(SAP_ITSAMLocale locale,
			String config_type, String rtConfigName, String interfaceName) {
		try {
			boolean consumer = getConsumer(config_type);
			serviceInterface.deleteRuntimeConfiguration(consumer, rtConfigName,
					interfaceName);

			SAP_ITSAMWSResponse response = new SAP_ITSAMWSResponse();
			response.setResultCode(0);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSResponse response = new SAP_ITSAMWSResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Lists the runtime configurations of an interface. Only each configuration's name is copied
	 * into the info objects, in the order the service interface returns them.
	 */
	public SAP_ITSAMWSRTConfigInfoArrayResponse getRTConfigs(
			SAP_ITSAMLocale locale, String config_type, String interfaceName) {
		try {
			boolean consumer = getConsumer(config_type);
			RuntimeConfiguration[] internalResult = serviceInterface
					.getRuntimeConfigurations(consumer, interfaceName);

			SAP_ITSAMWSRTConfigInfo[] result = new SAP_ITSAMWSRTConfigInfo[internalResult.length];
			for (int i = 0; i < internalResult.length; i++) {
				result[i] = new SAP_ITSAMWSRTConfigInfo();
				result[i].setRTConfigName((internalResult[i].getName()));
			}

			SAP_ITSAMWSRTConfigInfoArrayResponse response = new SAP_ITSAMWSRTConfigInfoArrayResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSRTConfigInfoArrayResponse response = new SAP_ITSAMWSRTConfigInfoArrayResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * The consumer flag does not go to createRuntimeConfiguration directly. It is embedded in each
	 * BindingData by map(boolean, SAP_ITSAMWSServiceData). The returned configuration is mapped
	 * without the WSCL, WSDCL and WSSV tagging that readRTConfig applies.
	 */
	public SAP_ITSAMWSRTConfigResponse createRTConfig(SAP_ITSAMLocale locale,
			String config_type, String rtConfigName, String interfaceName,
			SAP_ITSAMWSServiceData serviceData) {
		try {
			boolean consumer = getConsumer(config_type);

			ServiceData internalServiceData = map(consumer, serviceData);
			RuntimeConfiguration internalResult = serviceInterface
					.createRuntimeConfiguration(rtConfigName, interfaceName,
							(internalServiceData));

			SAP_ITSAMWSRTConfig result = map(internalResult);

			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Here the consumer flag is used twice: inside the mapped bindings and as the first argument
	 * of updateRuntimeConfiguration. As with create, the result is not re-tagged the way
	 * readRTConfig tags it.
	 */
	public SAP_ITSAMWSRTConfigResponse updateRTConfig(SAP_ITSAMLocale locale,
			String config_type, String rtConfigName, String interfaceName,
			SAP_ITSAMWSServiceData serviceData) {
		try {
			boolean consumer = getConsumer(config_type);

			ServiceData internalServiceData = map(consumer, serviceData);
			RuntimeConfiguration internalResult = serviceInterface
					.updateRuntimeConfiguration(consumer, rtConfigName,
							interfaceName, internalServiceData);

			SAP_ITSAMWSRTConfig result = map(internalResult);

			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			response.setResultCode(0);
			response.setResult(result);

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSRTConfigResponse response = new SAP_ITSAMWSRTConfigResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * The incoming binding goes through map(boolean, SAP_ITSAMWSBindingData). That mapping may add
	 * or drop the framework "default-lp" property depending on the LP_is_default config value.
	 */
	public SAP_ITSAMWSBindingDataResponse updateDefaultBinding(
			SAP_ITSAMLocale locale, String config_type, String ifDefName,
			SAP_ITSAMWSBindingData bindingDataIn) {
		try {
			boolean consumer = getConsumer(config_type);

			BindingData internalBindingData = map(consumer, bindingDataIn);

			// The variant is identified only by ifDefName; the first constructor argument is
			// passed as null.
			VariantID variantID = new VariantID(null, ifDefName);
			BindingData internalResult = serviceInterface.updateDefaultBinding(
					(internalBindingData), variantID);

			SAP_ITSAMWSBindingData result = map(internalResult);

			SAP_ITSAMWSBindingDataResponse response = new SAP_ITSAMWSBindingDataResponse();
			response.setResultCode(0);
			response.setResult((result));

			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSBindingDataResponse response = new SAP_ITSAMWSBindingDataResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	/**
	 * Looks up the subject features of a SOAP application in two stages. SoapApplicationHelper is
	 * tried first, and RMHelper for the same consumer side is the fallback.
	 */
	public SAP_ITSAMWSSubjectFeatureResponse getSOAPApplication(
			SAP_ITSAMLocale locale, String config_type, String soapApplicationID) {
		try {
			boolean consumer = getConsumer(config_type);

			SAP_ITSAMWSSubjectFeature[] result = null;

			// A WSTechnicalException from the helper is only logged, so the RMHelper fallback
			// still runs. A different TechnicalException from this block skips the fallback and
			// reaches the outer catch.
			try {
				SoapApplicationHelper soapApplicationHelper;
				soapApplicationHelper = new SoapApplicationHelper(consumer, soapApplicationID, locale);
				result = soapApplicationHelper.getSubjectFeatures();
			} catch (WSTechnicalException e) {
				// fall back to RMHelper below
				LOCATION.catching(e);
			}
			// The fallback runs both when the helper failed, leaving result null, and when it
			// returned an empty array.
			if (result == null || result.length == 0) {
				RMHelper rmHelper = new RMHelper(consumer);
				result = rmHelper.getSOAPApplication(soapApplicationID);
			}

			SAP_ITSAMWSSubjectFeatureResponse response = new SAP_ITSAMWSSubjectFeatureResponse();
			response.setResultCode(0);
			response.setResult(result);
			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSSubjectFeatureResponse response = new SAP_ITSAMWSSubjectFeatureResponse();
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}

	
	/**
	 * Fetches the proxy once and builds one business system property per requested QName, in
	 * request order. An unknown namespace or property name throws from getBusinessSystemProperty
	 * and ends the whole request with code 3. In that case no partial result is set.
	 */
	public SAP_ITSAMWSBSystemPropertyArrayResponse getBusinessSystemProperties(
				SAP_ITSAMLocale locale,
				SAP_ITSAMWSQName[] qNames) {

		// The response is created before the try block, so both the success and the error path
		// fill and return the same object.
		SAP_ITSAMWSBSystemPropertyArrayResponse response = new SAP_ITSAMWSBSystemPropertyArrayResponse();
		try {
			
			HTTPProxy proxy = HttpProxyHelper.getHTTPProxy();

			SAP_ITSAMWSBusinessSystemProperty[] result = new SAP_ITSAMWSBusinessSystemProperty[qNames.length];
			for(int i = 0; i < result.length; i++) {
				SAP_ITSAMWSGroupIdValueList list = getBusinessSystemProperty(qNames[i].getNamespace(), qNames[i].getName(), proxy);
				result[i] = new SAP_ITSAMWSBusinessSystemProperty();
				result[i].setQName(qNames[i]);
				result[i].setSrtWspGroupIdValueList(list);
			}
	
			response.setResultCode(0);
			response.setResult(result);

		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}

		return response;
	}

	/**
	 * Loads the current proxy settings, applies each property of PROXY_NAMESPACE, and saves once
	 * at the end. Properties of any other namespace are skipped silently. A TechnicalException
	 * from any property jumps to the catch before saveHTTPProxy is reached.
	 */
	public SAP_ITSAMWSResponse setBusinessSystemProperties(
				SAP_ITSAMLocale locale,
				SAP_ITSAMWSBusinessSystemProperty[] properties) {

		SAP_ITSAMWSResponse response = new SAP_ITSAMWSResponse();
		try {
			HTTPProxy httpProxy = HttpProxyHelper.getHTTPProxy();
			
			for(int i = 0; i < properties.length; i++) {
				SAP_ITSAMWSBusinessSystemProperty property = properties[i];
			
				// only properties of the proxy name space are handled
				if(!PROXY_NAMESPACE.equals(property.getQName().getNamespace())) {
					continue;
				}
				
				String propertyName = property.getQName().getName();
				// Only the first group value is read, so each property must carry a non-empty
				// value list. Any further values are not read.
				String value = property.getSrtWspGroupIdValueList().getWspGroupIdValues()[0].getValue();
				
				// A null value leaves that proxy setting as loaded, so it can be omitted without
				// clearing it.
				if(value != null) {
					if(PROXY_HOST.equals(propertyName)) {
						httpProxy.setProxyHost(value);
					} else if(PROXY_PORT.equals(propertyName)) {
						// Port parsing works as follows. "8080" becomes 8080. An empty string
						// becomes 80. A non-numeric value such as "abc" is logged and leaves -1,
						// which the range check below then rejects. The value is never written to
						// the proxy unless it passes that check.
						int port = -1;
						if(value != null && value.length() > 0) {
							try {
								port = Integer.parseInt(value);
							} catch (NumberFormatException e) {
								LOCATION.catching(e);
							}
						} else {
							port = 80;
						}
	 
						// Accepts only ports 1 to 65535. For example, "70000" or an unparsable
						// value raises a TechnicalException, which becomes result code 3, and
						// nothing is saved.
						if (port  < 1 || port > 65535) {
							throw new TechnicalException("Port value \""+ value + "\" is not in the allowed range 1 - 65535");
						}
						httpProxy.setProxyPort(port);
					} else if(PROXY_USER.equals(propertyName)) {
						httpProxy.setProxyUser(value);
					} else if(PROXY_PASS.equals(propertyName)) {
						httpProxy.setProxyPass(value);
					} else if(PROXY_EXCLUDE.equals(propertyName)) {
						httpProxy.setExcludeList(value);
					} else if(PROXY_BYPASS.equals(propertyName)) {
						// Boolean.parseBoolean yields true only for "true" in any letter case. Any
						// other text, including "yes", is stored as false.
						httpProxy.setBypassLocalAddresses(Boolean.parseBoolean(value));
					} else {
						// A name in the proxy namespace that is none of the six known names aborts
						// the whole update with code 3, so the earlier properties are not saved
						// either.
						throw new TechnicalException("unknown property name : " + propertyName);
					}
				}
			}
			// Persisting happens once, after every property has been applied, so a batch is saved
			// only after all its properties were applied without error.
			HttpProxyHelper.saveHTTPProxy(httpProxy);

			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}

		return response;
	}
	
	public SAP_ITSAMWSLPNameListResponse getLPInfo(SAP_ITSAMLocale locale,
			String proxyName) {
		throw new UnsupportedOperationException();
	}

	public SAP_ITSAMWSResponse deleteBusinessSystemProperties(
			SAP_ITSAMLocale locale,
			SAP_ITSAMWSQName[] qNames) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Result code 0 is set before building the result. If the private builder threw a
	 * TechnicalException, the catch block would replace it with the mapped error code.
	 */
	public SAP_ITSAMWSSubjectFeatureResponse getGlobalProperties(
			SAP_ITSAMLocale locale) {
		
		SAP_ITSAMWSSubjectFeatureResponse response = new SAP_ITSAMWSSubjectFeatureResponse();
		try {
			response.setResultCode(0);
			response.setResult(getGlobalProperties());
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	public SAP_ITSAMWSAllowedPropertyListResponse getAllowedBindingProperties(
			SAP_ITSAMLocale locale, String config_type, String ifDefName) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Outbound mapping from a runtime configuration to its exported form. The overloads form a
	 * tree from configuration to service data to bindings to binding operations, and each level
	 * also converts its config values and property lists.
	 */
	private SAP_ITSAMWSRTConfig map(RuntimeConfiguration internalResult) {
		SAP_ITSAMWSRTConfig result = new SAP_ITSAMWSRTConfig();
		result.setName(internalResult.getName());
		result.setServiceData(map(internalResult.getServiceData()));
		result.setState(internalResult.getState());
		result.setType(internalResult.getType());
		return result;
	}

	/**
	 * The internal QName is split: its local part becomes the exported name and its namespace URI
	 * the exported namespace. Operations and property lists are mapped through the null-tolerant
	 * array overloads.
	 */
	private SAP_ITSAMWSInterfaceData map(InterfaceData interfaceData) {
		SAP_ITSAMWSInterfaceData result = new SAP_ITSAMWSInterfaceData();
		result.setConfigValues(map(interfaceData.getConfigValues()));
		result.setDisplayName(interfaceData.getDisplayName());
		result.setName(interfaceData.getName().getLocalPart());
		result.setNamespace(interfaceData.getName().getNamespaceURI());
		result.setOperations(map(interfaceData.getOperationData()));
		result.setPropertyLists(map(interfaceData.getPropertyLists()));
		result.setState(interfaceData.getState());
		result.setType(interfaceData.getType());
		return result;
	}

	/**
	 * Like the other outbound array mappers, this returns null for a null input and otherwise
	 * keeps length and order. Each config value's QName is split into namespace and name.
	 */
	private SAP_ITSAMWSConfigValue[] map(ConfigValue[] configValues) {

		if (configValues == null) {
			return null;
		}

		SAP_ITSAMWSConfigValue[] result = new SAP_ITSAMWSConfigValue[configValues.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSConfigValue();
			result[i].setNamespace(configValues[i].getName().getNamespaceURI());
			result[i].setName(configValues[i].getName().getLocalPart());
			result[i].setValue(configValues[i].getValue());
		}
		return result;
	}

	private SAP_ITSAMWSPropertyList[] map(PropertyList[] propertyLists) {
		if (propertyLists == null) {
			return null;
		}

		// One exported list per internal list, keeping their preference, properties and state.
		SAP_ITSAMWSPropertyList[] result = new SAP_ITSAMWSPropertyList[propertyLists.length];

		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSPropertyList();
			// The preference is narrowed to short. Values are expected within short range: an int
			// such as 40000 would wrap to -25536.
			result[i].setPreference((short) propertyLists[i].getPreference());
			result[i].setProperties(map(propertyLists[i].getProperties()));
			result[i].setState(propertyLists[i].getState());
		}
		return result;
	}

	/**
	 * Copies display name, id, split QName, state and value of each property. The value is copied
	 * as is; only the inbound direction decodes "E"-state values.
	 */
	private SAP_ITSAMWSProperty[] map(Property[] properties) {
		if (properties == null) {
			return null;
		}
		SAP_ITSAMWSProperty[] result = new SAP_ITSAMWSProperty[properties.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSProperty();
			result[i].setDisplayName(properties[i].getDisplayName());
			result[i].setId(properties[i].getID());
			result[i].setNamespace(properties[i].getName().getNamespaceURI());
			result[i].setName(properties[i].getName().getLocalPart());
			result[i].setState(properties[i].getState());
			result[i].setValue(properties[i].getValue());
		}
		return result;
	}

	/**
	 * Each operation keeps its config values, display name, split QName, property lists, state and
	 * type, in the original order.
	 */
	private SAP_ITSAMWSOperationData[] map(OperationData[] operationDatas) {
		if (operationDatas == null) {
			return null;
		}
		SAP_ITSAMWSOperationData[] result = new SAP_ITSAMWSOperationData[operationDatas.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSOperationData();
			result[i].setConfigValues(map(operationDatas[i].getConfigValues()));
			result[i].setDisplayName(operationDatas[i].getDisplayName());
			result[i].setNamespace(operationDatas[i].getName().getNamespaceURI());
			result[i].setName(operationDatas[i].getName().getLocalPart());
			result[i]
					.setPropertyLists(map(operationDatas[i].getPropertyLists()));
			result[i].setState(operationDatas[i].getState());
			result[i].setType(operationDatas[i].getType());
		}
		return result;
	}

	/**
	 * Unlike the array mappers, this has no null guard, so the service data and its name must be
	 * non-null. The binding array may be null, and the exported bindings are then null too.
	 */
	private SAP_ITSAMWSServiceData map(ServiceData serviceData) {
		SAP_ITSAMWSServiceData result = new SAP_ITSAMWSServiceData();
		result.setBindingDatas(map(serviceData.getBindingData()));
		result.setConfigValues(map(serviceData.getConfigValues()));
		result.setDisplayName(serviceData.getDisplayName());
		result.setNamespace(serviceData.getName().getNamespaceURI());
	    result.setName(serviceData.getName().getLocalPart());
		result.setPropertyLists(map(serviceData.getPropertyLists()));
		result.setState(serviceData.getState());
		result.setType(serviceData.getType());
		return result;
	}

	/**
	 * Per-element mapping is delegated to map(BindingData). This overload is shared by
	 * readRTConfig and getSAP_ITSAMWSBindingDatas.
	 */
	private SAP_ITSAMWSBindingData[] map(BindingData[] bindingDatas) {

		if (bindingDatas == null) {
			return null;
		}

		SAP_ITSAMWSBindingData[] result = new SAP_ITSAMWSBindingData[bindingDatas.length];

		for (int i = 0; i < result.length; i++) {
			result[i] = map(bindingDatas[i]);
		}
		return result;
	}

	/**
	 * The internal binding and its QName must be non-null. Nested arrays may be null and map to
	 * null.
	 */
	private SAP_ITSAMWSBindingData map(BindingData bindingData) {

		SAP_ITSAMWSBindingData result = new SAP_ITSAMWSBindingData();

		result.setBindingOperationDatas(map(bindingData
				.getBindingOperationData()));
		result.setConfigValues(map(bindingData.getConfigValues()));
		result.setDisplayName(bindingData.getDisplayName());
		result.setNamespace(bindingData.getName().getNamespaceURI());
		result.setName(bindingData.getName().getLocalPart());
		result.setPropertyLists(map(bindingData.getPropertyLists()));
		result.setState(bindingData.getState());
		result.setType(bindingData.getType());

		return result;
	}

	/**
	 * Same pattern as the other outbound array mappers: null stays null, and order and length are
	 * kept.
	 */
	private SAP_ITSAMWSBindingOperationData[] map(
			BindingOperationData[] bindingOperationDatas) {

		if (bindingOperationDatas == null) {
			return null;
		}

		SAP_ITSAMWSBindingOperationData[] result = new SAP_ITSAMWSBindingOperationData[bindingOperationDatas.length];

		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSBindingOperationData();
			result[i]
					.setConfigValues(map(bindingOperationDatas[i]
							.getConfigValues()));
			result[i].setDisplayName(bindingOperationDatas[i].getDisplayName());
			result[i].setNamespace(bindingOperationDatas[i].getName().getNamespaceURI());
			result[i].setName(bindingOperationDatas[i].getName().getLocalPart());
			result[i].setPropertyLists(map(bindingOperationDatas[i]
					.getPropertyLists()));
			result[i].setState(bindingOperationDatas[i].getState());
			result[i].setType(bindingOperationDatas[i].getType());
		}

		return result;
	}

	/**
	 * Inbound mapping for create and update. Only the bindings, the QName and the property lists
	 * of the exported service data are passed on. Its config values, display name, state and type
	 * are not used to build the internal ServiceData.
	 */
	private ServiceData map(boolean consumer,
			SAP_ITSAMWSServiceData serviceData) {
		BindingData[] bindingData = map(consumer, serviceData
				.getBindingDatas());
		QName name = new QName(serviceData.getNamespace(), serviceData
				.getName());
		PropertyList[] propertyLists = map(serviceData.getPropertyLists());
		return new ServiceData(bindingData, name, propertyLists);
	}

	/**
	 * Inbound arrays are not null-guarded here, so the property list array and each list's
	 * property array must be non-null.
	 */
	private PropertyList[] map(SAP_ITSAMWSPropertyList[] bePropertyLists) {
		PropertyList[] mmPropLists = new PropertyList[bePropertyLists.length];
		for (int i = 0; i < mmPropLists.length; i++) {
			mmPropLists[i] = map(bePropertyLists[i]);
		}

		return mmPropLists;
	}

	/**
	 * Same as map(SAP_ITSAMWSPropertyList[]), but each list goes through the default-lp handling
	 * in mapDefaultPort.
	 */
	private PropertyList[] mapDefaultPort(
			SAP_ITSAMWSPropertyList[] bePropertyLists, boolean defaultLP) {
		PropertyList[] mmPropLists = new PropertyList[bePropertyLists.length];
		for (int i = 0; i < mmPropLists.length; i++) {
			mmPropLists[i] = mapDefaultPort(bePropertyLists[i], defaultLP);
		}

		return mmPropLists;
	}

	/**
	 * Property ids are assigned by position. For example, three incoming properties get ids 0, 1
	 * and 2, whatever ids they carried before.
	 */
	private PropertyList map(SAP_ITSAMWSPropertyList list) {
		SAP_ITSAMWSProperty[] props = list.getProperties();
		Property[] mmProps = new Property[props.length];
		for (int i = 0; i < mmProps.length; i++) {
			mmProps[i] = map(props[i], i);
		}
		int preference = list.getPreference();
		return new PropertyListImpl(preference, mmProps);
	}

	/**
	 * Rebuilds a binding's property list so that the framework "default-lp" property reflects
	 * defaultLP. Any incoming "default-lp" is dropped, and the j-- reclaims its id. When defaultLP
	 * is true, a fresh one with value "true" is put first. Trace for true: [A, default-lp, B]
	 * becomes [default-lp id 0, A id 1, B id 2]. Trace for false: the same input becomes [A id 0,
	 * B id 1].
	 */
	private PropertyList mapDefaultPort(SAP_ITSAMWSPropertyList list,
			boolean defaultLP) {
		SAP_ITSAMWSProperty[] props = list.getProperties();
		ArrayList<Property> mmProps = new ArrayList<Property>(props.length);

		int j = 0;
		if (defaultLP) {
			QName qname = map("http://www.sap.com/webas/java/webservices/framework/",
					"default-lp");

			mmProps.add(new PropertyImpl(qname, "true", j++));
		}
		for (int i = 0; i < props.length; i++) {
			Property next = map(props[i], j++);
			if (next.getName().getNamespaceURI().equals(
					"http://www.sap.com/webas/java/webservices/framework/")
					&& next.getName().getLocalPart().equals("default-lp")) {
				// ignore
				j--;
			} else {
				mmProps.add(next);
			}
		}

		int preference = list.getPreference();
		return new PropertyListImpl(preference, mmProps.toArray(new Property[mmProps.size()]));
	}

	/**
	 * Builds an internal property with the caller's id. When state is "E", the value is treated as
	 * Base64 text, decoded and read back as UTF-8. On any decoding failure, including a null
	 * value, the exception is logged and the original value is kept.
	 */
	private Property map(SAP_ITSAMWSProperty prop, int id) {
		QName qname = map(prop.getNamespace(), prop.getName());
		String value = prop.getValue();

		String state = prop.getState();
		if ("E".equals(state)) {
			String charSet = "UTF-8";
			try {
				value = new String(Base64.decode(value.getBytes(charSet)),
						charSet);
			} catch (Exception e) {
				LOCATION.catching(e);
			}
		}

		return new PropertyImpl(qname, value, id);
	}

	/**
	 * QName treats a null namespace as the empty namespace URI, so a missing namespace does not
	 * fail here.
	 */
	private QName map(String namespace, String name) {
		return new QName(namespace, name);
	}

	/**
	 * Unlike the outbound direction, a null or empty exported array yields an empty internal
	 * array, never null. Every binding gets the same consumer flag.
	 */
	private BindingData[] map(boolean consumer,
			SAP_ITSAMWSBindingData[] beBindingData) {

		if (beBindingData == null || beBindingData.length == 0) {
			return new BindingData[0];
		}

		BindingData[] mmBindingData = new BindingData[beBindingData.length];
		for (int i = 0; i < mmBindingData.length; i++) {
			mmBindingData[i] = map(consumer, beBindingData[i]);
		}
		return mmBindingData;
	}

	/**
	 * Scans the binding's config values for LP_is_default with value "true" in the ABAP runtime
	 * namespace. The outcome decides whether mapDefaultPort adds the "default-lp" property. The
	 * config values themselves are not passed to the internal BindingData, and its third
	 * constructor argument is null.
	 */
	private BindingData map(boolean consumer,
			SAP_ITSAMWSBindingData beBindingData) {
		QName name = map(beBindingData.getNamespace(), beBindingData
				.getName());
		SAP_ITSAMWSConfigValue[] configValues = beBindingData
				.getConfigValues();
		boolean defaultLP = false;
		if (configValues != null) {
			for (int i = 0; i < configValues.length; i++) {
				SAP_ITSAMWSConfigValue configValue = configValues[i];
				defaultLP = configValue.getNamespace().equals(
						"http://www.sap.com/webas/710/soap/runtime/abap/")
						&& configValue.getName().equals("LP_is_default")
						&& configValue.getValue().equals("true");
				// The flag is reassigned on every pass, so without this break a later non-matching
				// entry would reset a found match to false.
				if (defaultLP)
					break;
			}
		}
		PropertyList[] propertyLists = mapDefaultPort(beBindingData
				.getPropertyLists(), defaultLP);
		BindingOperationData[] bindingOperationData = map(beBindingData
				.getBindingOperationDatas());

		return new BindingData(consumer, beBindingData.getDisplayName(), null,
				name, propertyLists, bindingOperationData);
	}

	/**
	 * A null or empty input gives an empty array, matching the inbound binding array mapper.
	 */
	private BindingOperationData[] map(
			SAP_ITSAMWSBindingOperationData[] beOperations) {
		if (beOperations == null || beOperations.length == 0) {
			return new BindingOperationData[0];
		}
		BindingOperationData[] mmOperations = new BindingOperationData[beOperations.length];
		for (int i = 0; i < mmOperations.length; i++) {
			mmOperations[i] = map(beOperations[i]);
		}
		return mmOperations;
	}

	/**
	 * Binding operations keep only their property lists and QName. They get no default-lp
	 * handling, and their lists must be non-null.
	 */
	private BindingOperationData map(
			SAP_ITSAMWSBindingOperationData beOperation) {
		PropertyList[] mmPropertyLists = map(beOperation.getPropertyLists());
		return new BindingOperationData(mmPropertyLists, map(beOperation
				.getNamespace(), beOperation.getName()));
	}

	/**
	 * Only the exact, case-sensitive strings "CR" (consumer, true) and "SR" (provider, false) are
	 * accepted. Anything else raises a TechnicalException, which callers report as code 3. A null
	 * config_type fails with a NullPointerException, which the callers' catch blocks do not
	 * handle.
	 */
	private boolean getConsumer(String config_type) throws TechnicalException {
		if (config_type.equals("CR")) {
			return true;
		} else if (config_type.equals("SR")) {
			return false;
		} else {
			throw new TechnicalException("Unknown config type : " + config_type);
		}
	}

	/**
	 * Builds a fixed description with no service call and no proxy lookup. It holds one subject
	 * feature named "Global Settings", which contains one feature with empty name, display name
	 * and description and the allowed proxy properties.
	 */
	private SAP_ITSAMWSSubjectFeature[] getGlobalProperties()
			throws TechnicalException {
		SAP_ITSAMWSSubjectFeature[] subjectFeatures = new SAP_ITSAMWSSubjectFeature[1];
		subjectFeatures[0] = new SAP_ITSAMWSSubjectFeature();
		subjectFeatures[0].setDisplayName("Global Settings");
		subjectFeatures[0].setName("Global Settings");
		subjectFeatures[0].setFeatures(getFeatureDataList());
		return subjectFeatures;
	}

	private SAP_ITSAMWSFeatureDataList getFeatureDataList() {
		SAP_ITSAMWSFeatureDataList featureDataList = new SAP_ITSAMWSFeatureDataList();
		featureDataList.setFeatureDatas(getFeatureDatas());
		return featureDataList;
	}

	private SAP_ITSAMWSFeatureData[] getFeatureDatas() {
		SAP_ITSAMWSFeatureData featureData = new SAP_ITSAMWSFeatureData();
		featureData.setDisplayName("");
		featureData.setName("");
		featureData.setDescription("");
		featureData.setAllowedPropertyList(getAllowedPropertyList());
		return new SAP_ITSAMWSFeatureData[] { featureData };
	}

	private SAP_ITSAMWSAllowedPropertyList getAllowedPropertyList() {
		SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getAllowedProperties());
		return allowedPropertyList;
	}

	/**
	 * Describes the six proxy settings. All share scope "GS", visible "X" and the same namespace
	 * as PROXY_NAMESPACE. Only Password is marked encrypted. Port is typed "Integer" with default
	 * "0", and the bypass flag is an "ENUM" with default "false". The names must stay equal to the
	 * PROXY_* constants, because the get and set methods match on those.
	 */
	private SAP_ITSAMWSAllowedProperty[] getAllowedProperties() {
		SAP_ITSAMWSAllowedProperty hostProperty = getAllowedProperty("", "Host", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Host", "STRING",
				getPropertyValueList(), "");

		SAP_ITSAMWSAllowedProperty portProperty = getAllowedProperty("", "Port", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Port", "Integer",
				getPropertyValueList(), "0");

		SAP_ITSAMWSAllowedProperty usernameProperty = getAllowedProperty("", "Username", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Username", "STRING",
				getPropertyValueList(), "");

		SAP_ITSAMWSAllowedProperty passwordProperty = getAllowedProperty("X", "Password", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Password", "STRING",
				getPropertyValueList(), "");
		
		SAP_ITSAMWSAllowedProperty excludeListProperty = getAllowedProperty("", "Exclude List", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Exclude List", "STRING",
				getPropertyValueList(), "");

		SAP_ITSAMWSAllowedProperty bypassProperty = getAllowedProperty("", "Bypass Proxy Server for Local Addresses", "GS",
				"http://www.sap.com/webas/710/soap/features/transportbinding/", "X", "Bypass Proxy Server for Local Addresses", "ENUM",
				getBypassPropertyValueList(), "false");

		return new SAP_ITSAMWSAllowedProperty[] { hostProperty, portProperty, usernameProperty, 
				passwordProperty, excludeListProperty,bypassProperty};
	}

	/**
	 * Every argument after propList is a String, so argument order matters. The name is used for
	 * both the display name and the internal name.
	 */
	private SAP_ITSAMWSAllowedProperty getAllowedProperty(String encrypted,
			String name, String scope, String namespace, String visible,
			String description, String type,
			SAP_ITSAMWSPropertyValueList propList, String defaultValue) {
		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setEncrypted(encrypted);
		allowedProperty.setDisplayName(name);
		allowedProperty.setName(name);
		allowedProperty.setScope(scope);
		allowedProperty.setNamespace(namespace);
		allowedProperty.setVisible(visible);
		allowedProperty.setDescription(description);
		allowedProperty.setType(type);
		allowedProperty.setPropertyValueList(propList);
		allowedProperty.setDefaultValue(defaultValue);
		return allowedProperty;
	}

	/**
	 * A fresh, empty value list is built for each free-form property, so the properties share no
	 * list instance.
	 */
	private SAP_ITSAMWSPropertyValueList getPropertyValueList() {
		SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(new SAP_ITSAMWSPropertyValue[0]);
		return propertyValueList;
	}

	private SAP_ITSAMWSPropertyValueList getBypassPropertyValueList() {
		SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getBypassPropertyValues());
		return propertyValueList;
	}

	/**
	 * The values "true" and "false" match what Boolean.toString produces when reading the proxy
	 * and what Boolean.parseBoolean accepts when writing it.
	 */
	private SAP_ITSAMWSPropertyValue[] getBypassPropertyValues() {
		SAP_ITSAMWSPropertyValue propertyValueYes = new SAP_ITSAMWSPropertyValue();
		propertyValueYes.setDisplayValue("Yes");
		propertyValueYes.setValue("true");
		propertyValueYes.setDescription("Bypass proxy");
		
		SAP_ITSAMWSPropertyValue propertyValueNo = new SAP_ITSAMWSPropertyValue();
		propertyValueNo.setDisplayValue("No");
		propertyValueNo.setValue("false");
		propertyValueNo.setDescription("Do not bypass proxy");

		return new SAP_ITSAMWSPropertyValue[] { propertyValueYes, propertyValueNo };
	}

	/**
	 * Reads one proxy setting into a single group value whose group id is the namespace.
	 * Namespaces other than PROXY_NAMESPACE and unknown names raise TechnicalException. Null
	 * strings from the proxy are reported as "", so a client always receives a non-null value.
	 */
	private SAP_ITSAMWSGroupIdValueList getBusinessSystemProperty(String propertyNamespace,
			String propertyName,
			HTTPProxy proxy) throws TechnicalException {
		
		if(!PROXY_NAMESPACE.equals(propertyNamespace)) {
			throw new TechnicalException("unknown property namespace : " + propertyNamespace);
		}
		
		SAP_ITSAMWSGroupIdValue groupIdValue = new SAP_ITSAMWSGroupIdValue();
		groupIdValue.setDescription(propertyName);
		groupIdValue.setEncoded("");
		groupIdValue.setDescription(propertyName);
		groupIdValue.setGroupId(propertyNamespace);
		
		if(PROXY_HOST.equals(propertyName)) {
			String value = proxy.getProxyHost();
			if(value == null) {
				value = "";
			}
			groupIdValue.setValue(value);
			
		} else if(PROXY_PORT.equals(propertyName)) {
			// The int port is turned into its decimal text, for example 8080 becomes "8080".
			String value = proxy.getProxyPort() + "";
			groupIdValue.setValue(value);
			
		} else if(PROXY_USER.equals(propertyName)) {
			String value = proxy.getProxyUser();
			if(value == null) {
				value = "";
			}
			groupIdValue.setValue(value);
			
		} else if(PROXY_PASS.equals(propertyName)) {
			String value = proxy.getProxyPass();
			if(value == null) {
				value = "";
			}
			groupIdValue.setValue(value);
			// Only the password entry is flagged as encoded with "X"; every other entry keeps the
			// empty marker set above.
			groupIdValue.setEncoded("X");
		
		} else if(PROXY_EXCLUDE.equals(propertyName)) {
			String value = proxy.getExcludeList();
			if(value == null) {
				value = "";
			}
			groupIdValue.setValue(value);
		
		} else if(PROXY_BYPASS.equals(propertyName)) {
			// Boolean.toString gives "true" or "false", the same values the bypass ENUM offers.
			String value = Boolean.toString(proxy.isBypassLocalAddresses());
			groupIdValue.setValue(value);
		
		} else {
			throw new TechnicalException("unknown property name : " + propertyName);
		}
		
		SAP_ITSAMWSGroupIdValueList groupIdValueList = new SAP_ITSAMWSGroupIdValueList();
		groupIdValueList.setDescription("");
		// The list always holds exactly one value, which is the element
		// setBusinessSystemProperties reads at index 0.
		groupIdValueList.setWspGroupIdValues(new SAP_ITSAMWSGroupIdValue[] { groupIdValue });
		return groupIdValueList;		
	}
}
