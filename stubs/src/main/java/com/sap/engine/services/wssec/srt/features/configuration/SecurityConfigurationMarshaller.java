/*
 * Stand-in for the host application server's web-services security: derives the transport
 * guarantee of an endpoint from its address. Not the real library.
 */
package com.sap.engine.services.wssec.srt.features.configuration;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshaller;

import java.util.Locale;

public class SecurityConfigurationMarshaller implements ConfigurationMarshaller {
	private static final String TRANSPORT_GUARANTEE_NS = "http://www.sap.com/webas/630/soap/features/transportguarantee/";

	/**
	 * An https address asks for TLS: TLSType "sapsp:HTTPS". Other addresses add nothing.
	 */
	public void unmarshalProperties(String address, BindingData bindingData) {
		if (address == null || !address.toLowerCase(Locale.ENGLISH).startsWith("https:")) {
			return;
		}
		bindingData.getSinglePropertyList().addProperty(TRANSPORT_GUARANTEE_NS, "TLSType", "sapsp:HTTPS");
	}
}
