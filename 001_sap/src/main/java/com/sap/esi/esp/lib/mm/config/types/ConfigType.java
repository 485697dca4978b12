package com.sap.esi.esp.lib.mm.config.types;

/**
 * Possible values for OperationProfile/Type; ConfigNode/type
 *
 */
public interface ConfigType {
	
	/**
	 * OperationProfile has unknown type 
	 */
	public static final String UNKNOWN = "UN";

	/**
	 * OperationProfile is valid for webservice design time 
	 */
	public static final String WEBSERVICE_DT = "SD";

	/**
	 * OperationProfile is valid for webservice client design time 
	 */
	public static final String WEBSERVICE_CLIENT_DT = "CD";

	/**
	 * OperationProfile is valid for webservice run-time 
	 */
	public static final String WEBSERVICE_RT = "SR";

	/**
	 * OperationProfile is valid for webservice client run time  
	 */
	public static final String WEBSERVICE_CLIENT_RT = "CR";

	/**
	 * OperationProfile is valid for domain configuration 
	 */
	public static final String DOMAIN_CONFIGURATION = "DO";

	/**
	 * OperationProfile is valid for J2EE webservice run-time 
	 */
	public static final String J2EE_WEBSERVICE_RT = "JS";

	/**
	 * OperationProfile is valid for J2EE webservice clients run-time 
	 */
	public static final String J2EE_WEBSERVICE_CLIENT_RT = "JC";

	/**
	 * OperationProfile is valid for framework client profile
	 */
	public static final String FRMW_CLIENT_PROFILE = "FRCL";

	/**
	 * OperationProfile is valid for framework service profile
	 */
	public static final String FRMW_SERVICE_PROFILE = "FRSV";

	/**
	 * OperationProfile is valid for web service runtime client profile
	 */
	public static final String WSRT_CLIENT_PROFILE = "WSCL";

	/**
	 * OperationProfile is valid for web service runtime service profile
	 */
	public static final String WSRT_SERVICE_PROFILE = "WSSV";

	/**
	 * OperationProfile is valid for client side of XI profile.
	 */
	public static final String XI_CLIENT_PROFILE = "XICL";

	/**
	 * OperationProfile is valid for service side of XI profile.
	 */
	public static final String XI_SERVICE_PROFILE = "XISV";

}
