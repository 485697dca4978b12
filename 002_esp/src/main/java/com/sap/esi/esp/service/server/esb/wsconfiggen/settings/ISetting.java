package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Settings are Comparable so callers can order them. For authentication settings, the order
 * follows the first method.
 */
public interface ISetting extends Comparable<ISetting> {

	/*
	 * Check if an endpoint is compliant with the servers properties
	 */
	public Set<ErrorMessage> checkEndpoint(Endpoint endpoint);

	/*
	 * Retrieve the properties to copy in the endpoint configurations for a
	 * given setting
	 */
	public Map<QName, String> getPropertiesToCopy();
	
}
