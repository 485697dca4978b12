/*
 * Shared strings for destination and dynamic proxy naming; the four ESF fields are not final, so
 * any code can reassign them at runtime.
 */
package com.sap.esi.esp.lib.mm.config.profiles;

public class DestinationsConstants {

	public static String ESF_NAMESPACE = "http://www.sap.com/esf";
	public static String ESF_NAME = "RpeService";
	public static String ESF_FILENAME = "esf.wsdl";
	public static String ESF_ENDPOINT_SUFFIX = "/sap/bc/srt/esf";
	/**
	 * These final fields are compile-time constants, so callers inline their values when compiled.
	 */
	public static final String DESTINATION_APPLICATION_NAME = "sap.com/tc~esi~esp~destination~wsar";
	public static final String DYNAMIC_RT_NAME = "sap.com_DynamicWSProxies_serviceName";
	public static final String DYNAMIC_IF_NAME = "sap.com_DynamicWSProxies_proxyName_";

}
