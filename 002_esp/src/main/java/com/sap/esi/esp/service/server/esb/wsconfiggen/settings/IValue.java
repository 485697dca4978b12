package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Represents one accepted configuration within a setting. An empty error set from checkEndpoint
 * means the endpoint matches.
 */
public interface IValue {

	/*
	 * Check if an endpoint is compliant with the value of the setting
	 */
	public Set<ErrorMessage> checkEndpoint(Endpoint endpoint);

	/*
	 * Retrieve the properties to copy in the endpoint configuration for this
	 * value
	 */
	public Map<QName, String> getPropertiesToCopy();
}
