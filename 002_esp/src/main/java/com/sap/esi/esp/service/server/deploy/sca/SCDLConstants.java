/*
 * Holds the string keys and identifiers shared by the SCA deploy code. They fall into four groups:
 * SCDL element and attribute names, interface, implementation and binding type names, two
 * description texts, and two destination-template object IDs that differ only in namespace.
 */
package com.sap.esi.esp.service.server.deploy.sca;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;

public class SCDLConstants {

	/**
	 * These are literal names. A change to any value changes which SCDL entries or attributes
	 * match it.
	 */
	public static final String SERVICE_GROUP_CONFIGURATION = "service-group-configuration";
	public static final String SCA_LINK = "link";
	public static final String SCA_CODE = "code";
	public static final String SCA_NAMESPACE = "namespace";
	public static final String SCA_VALUE = "value";
	public static final String SG_NAME = "sgName";
	public static final String SCA_SERVICE_GROUPS = "serviceGroups";
	public static final String CLASSIFICATION_LINK = "classificationLink";
	public static final String SENDER_SERVICE_NAME = "senderServiceName";
	public static final String SENDER_PARTY_NAME = "senderPartyName";
	public static final String WSDL_LOCATION = "location";
	public static final String SERVICE_REFERENCE_AUTHENTICATION_PROFILE = "authenticationProfile";
	public static final String SERVICE_REFERENCE_SERVICE_GROUP = "serviceGroup";
	public static final String SERVICE_REFERENCE_NAME = "name";
	public static final String SERVICE_REFERENCE_INTERFACE = "interface";
	public static final String SCDL_WIRE_PRIORITY = "priority";
	public static final String SCDL_WIRE_TARGET = "target";
	public static final String SCDL_WIRE_SOURCE = "source";

	/**
	 * The type and binding names must keep their exact spelling, including "WebDypnro", because
	 * comparisons use these literal strings.
	 */
	public static final String JAVA_INTERFACE = "JavaInterface";
	public static final String WSDL_INTERFACE = "WSDLPortType";
	public static final String WEBDYNPRO_COMPONENT_ADOBE_INTERFACE = "WebDypnroComponentAdobeInterface";
	public static final String WEBDYNPRO_COMPONENT_INTERFACE = "WebDypnroComponentInterface";
	public static final String DEFAULT_DOCUMENTATION = "http://help.sap.com";
	public static final String WEBDYNPRO_COMPONENT_IMPL = "WebDypnroComponentImplementation";
	public static final String SCA = "SCABinding";
	public static final String WS = "WebServiceBinding";
	public static final String RFC = "JCoBinding";
	public static final String XI = "XIBinding";

	/**
	 * Texts that distinguish a reference declared on its own from one declared through a service
	 * group.
	 */
	public static final String STANDALONE_REFERENCE_TEXT_DESCRIPTION = "Standalone reference";
	public static final String SERVICE_GROUP_REFERENCE_TEXT_DESCRIPTION = "Service group reference";

	
	/**
	 * Local WS Provider system in the old "LOC" namespace.
	 * 
	 * @see #LOCAL_WS_PROVIDER_SYSTEM_ID
	 */
	public static final SOAObjectId LOCAL_WS_PROVIDER_SYSTEM_ID_OLD = new SOAObjectId(
			"711", "LOC", SOAObjectType.DESTINATION_TEMPLATE);

	/**
	 * The same as {@link #LOCAL_WS_PROVIDER_SYSTEM_ID_OLD} but in the "$$$"
	 * namespace.
	 */
	public static final SOAObjectId LOCAL_WS_PROVIDER_SYSTEM_ID = new SOAObjectId(
			"711", "$$$", SOAObjectType.DESTINATION_TEMPLATE);

}
