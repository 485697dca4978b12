package com.sap.esi.uddi.sr.api;

/**
 * Access to host, port, proxy and destination settings of the registry
 * */
public interface ServicesRegistryUtils {

	String getLocalHostName();

	/**
	 * The port comes back as a String, not an int, so parse it before any arithmetic.
	 */
	String getLocalHttpPort();

	/**
	 * The only method here that takes an argument. The returned URL depends on the protocol passed
	 * in.
	 */
	String getUddiApiUrl(String protocol);

	String getCentralRegistryURL();

	String getProxyURL();

	String getProxyUsername();

	String getUddiDestinationURL();

	String getUddiDestinationUsername();

	String getClassificationDestinationURL();

	String getClassificationDestinationUsername();

}
