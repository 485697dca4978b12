/*
 * Implements the configuration manager interface as a thin adapter. Each management operation
 * passes its arguments, in the same order, to the SAP_ITSAMWSConfigManagerJava_Inner object given
 * at construction and returns that object's response. The class adds no validation or error
 * handling of its own. Null keys, unknown configuration types and backend failures therefore reach
 * the caller only in whatever form the inner object reports them.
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

/*
 * Delegates all operations to SAP_ITSAMWSConfigManagerJava_Inner.
 */
public class SAP_ITSAMWSConfigManagerJava_Impl implements SAP_ITSAMWSConfigManagerJava {
	private String SystemCreationClassName = null;
	private String SystemName = null;
	private String CreationClassName = null;
	private String Name = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	/**
	 * Receives every operation call. It is set once in the constructor and never reassigned in
	 * this class, so each adapter stays bound to one inner object for its lifetime.
	 */
	private SAP_ITSAMWSConfigManagerJava_Inner inner;

	/**
	 * The constructor does not check for null. A null inner is accepted here and shows up only as
	 * a NullPointerException on the first operation call.
	 */
	public SAP_ITSAMWSConfigManagerJava_Impl(SAP_ITSAMWSConfigManagerJava_Inner inner) {
		this.inner = inner;
	}
	
	public String getSystemCreationClassName() {
		return null;
	}

	public String getSystemName() {
		return null;
	}

	public String getCreationClassName() {
		return null;
	}

	public String getName() {
		return null;
	}

	public String getCaption() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getElementName() {
		return null;
	}

	/**
	 * The locale and the two names are forwarded as they are. The result code and error message in
	 * the returned response come entirely from the inner object.
	 */
	public SAP_ITSAMWSInterfaceDefinitionResponse getInterfaceDefinition(SAP_ITSAMLocale locale, String config_type, String interfaceName) {
		return inner.getInterfaceDefinition(locale, config_type, interfaceName);
	}

	public SAP_ITSAMWSUIMetaDataResponse getUIMetaData(SAP_ITSAMLocale locale) {
		return inner.getUIMetaData(locale);
	}

	public SAP_ITSAMWSRTConfigInfoArrayResponse getRTConfigs(SAP_ITSAMLocale locale, String config_type, String interfaceName) {
		return inner.getRTConfigs(locale, config_type, interfaceName);
	}

	public SAP_ITSAMWSRTConfigResponse readRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName) {
		return inner.readRTConfig(locale, config_type, rtConfigName, interfaceName);
	}

	/**
	 * Only the configuration and interface names are forwarded, because the WSDL lookup has no
	 * config_type parameter.
	 */
	public SAP_ITSAMWSWSDLResponse getRTConfigWSDL(SAP_ITSAMLocale locale, String rtConfigName, String interfaceName) {
		return inner.getRTConfigWSDL(locale, rtConfigName, interfaceName);
	}

	/**
	 * The serviceData reference is handed straight to the inner object. Any change the inner
	 * object makes to it is visible to the caller.
	 */
	public SAP_ITSAMWSRTConfigResponse createRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName, SAP_ITSAMWSServiceData serviceData) {
		return inner.createRTConfig(locale, config_type, rtConfigName, interfaceName, serviceData);
	}

	public SAP_ITSAMWSResponse deleteRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName) {
		return inner.deleteRTConfig(locale, config_type, rtConfigName, interfaceName);
	}

	public SAP_ITSAMWSRTConfigResponse updateRTConfig(SAP_ITSAMLocale locale, String config_type, String rtConfigName, String interfaceName, SAP_ITSAMWSServiceData serviceData) {
		return inner.updateRTConfig(locale, config_type, rtConfigName, interfaceName, serviceData);
	}

	public SAP_ITSAMWSBindingDataResponse updateDefaultBinding(SAP_ITSAMLocale locale, String config_type, String ifDefName, SAP_ITSAMWSBindingData bindingDataIn) {
		return inner.updateDefaultBinding(locale, config_type, ifDefName, bindingDataIn);
	}

	public SAP_ITSAMWSSubjectFeatureResponse getSOAPApplication(SAP_ITSAMLocale locale, String config_type, String soapApplicationID) {
		return inner.getSOAPApplication(locale, config_type, soapApplicationID);
	}

	/**
	 * The qNames array reference is passed through unchanged, so null or empty arrays reach the
	 * inner object exactly as the caller supplied them. The same applies to the set and delete
	 * variants.
	 */
	public SAP_ITSAMWSBSystemPropertyArrayResponse getBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSQName[] qNames) {
		return inner.getBusinessSystemProperties(locale, qNames);
	}

	public SAP_ITSAMWSResponse setBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSBusinessSystemProperty[] properties) {
		return inner.setBusinessSystemProperties(locale, properties);
	}

	public SAP_ITSAMWSSubjectFeatureResponse getGlobalProperties(SAP_ITSAMLocale locale) {
		return inner.getGlobalProperties(locale);
	}

	public SAP_ITSAMWSAllowedPropertyListResponse getAllowedBindingProperties(SAP_ITSAMLocale locale, String config_type, String ifDefName) {
		return inner.getAllowedBindingProperties(locale, config_type, ifDefName);
	}

	public SAP_ITSAMWSLPNameListResponse getLPInfo(SAP_ITSAMLocale locale, String proxyName) {
		return inner.getLPInfo(locale, proxyName);
	}

	public SAP_ITSAMWSResponse deleteBusinessSystemProperties(SAP_ITSAMLocale locale, SAP_ITSAMWSQName[] qNames) {
		return inner.deleteBusinessSystemProperties(locale, qNames);
	}

}
