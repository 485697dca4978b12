/*
 * Declares the management contract for web service runtime configuration: seven string getters for
 * identity and naming, plus operations that read, list, create, update and delete runtime
 * configurations, change default bindings, and read, set or delete business system properties.
 * Every operation takes an SAP_ITSAMLocale as its first argument and returns a response object
 * from the cdata package, and none declares a checked exception. Runtime configurations are
 * addressed by config_type, the configuration name and the interface name.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBSystemPropertyArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBusinessSystemProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSLPNameListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSQName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfoArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSServiceData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeatureResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDLResponse;

public interface SAP_ITSAMWSConfigManagerJava {
	public String getSystemCreationClassName();
	public String getSystemName();
	public String getCreationClassName();
	public String getName();
	public String getCaption();
	public String getDescription();
	public String getElementName();
	public SAP_ITSAMWSInterfaceDefinitionResponse getInterfaceDefinition(SAP_ITSAMLocale locale, String config_type, String interfaceName);
	public SAP_ITSAMWSUIMetaDataResponse getUIMetaData(SAP_ITSAMLocale locale);
	public SAP_ITSAMWSRTConfigResponse readRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName);
	public SAP_ITSAMWSRTConfigInfoArrayResponse getRTConfigs(SAP_ITSAMLocale locale, String config_type, String interfaceName);
	/**
	 * Unlike the other runtime configuration operations, the WSDL lookup takes no config_type,
	 * only the configuration name and the interface name.
	 */
	public SAP_ITSAMWSWSDLResponse getRTConfigWSDL(SAP_ITSAMLocale locale, String rtConfigName, String interfaceName);
	/**
	 * Create and update take the same parameters, with the configuration content supplied as
	 * SAP_ITSAMWSServiceData. Delete takes the same keys without content and returns only the base
	 * response type.
	 */
	public SAP_ITSAMWSRTConfigResponse createRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName, SAP_ITSAMWSServiceData serviceData);
	public SAP_ITSAMWSResponse deleteRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName);
	public SAP_ITSAMWSRTConfigResponse updateRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName, SAP_ITSAMWSServiceData serviceData);
	public SAP_ITSAMWSBindingDataResponse updateDefaultBinding(SAP_ITSAMLocale locale, String config_type, String ifDefName, SAP_ITSAMWSBindingData bindingDataIn);
	public SAP_ITSAMWSSubjectFeatureResponse getSOAPApplication(SAP_ITSAMLocale locale, String config_type, String soapApplicationID);
	/**
	 * Business system properties are read and deleted by an array of qualified names, but set with
	 * an array of complete property objects.
	 */
	public SAP_ITSAMWSBSystemPropertyArrayResponse getBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSQName[] qNames);
	public SAP_ITSAMWSResponse setBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSBusinessSystemProperty[] properties);
	public SAP_ITSAMWSSubjectFeatureResponse getGlobalProperties(SAP_ITSAMLocale locale);
	public SAP_ITSAMWSAllowedPropertyListResponse getAllowedBindingProperties(SAP_ITSAMLocale locale, String config_type, String ifDefName);
	public SAP_ITSAMWSLPNameListResponse getLPInfo(SAP_ITSAMLocale locale, String proxyName);
	public SAP_ITSAMWSResponse deleteBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSQName[] qNames);
}
