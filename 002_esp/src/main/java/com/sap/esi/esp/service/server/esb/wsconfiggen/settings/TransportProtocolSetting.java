/*
 * Holds an endpoint's URL protocol, HTTP or HTTPS, taken from the endpoint's URLProtocol property
 * or passed directly through createTestSetting. The setting reports no endpoint errors and copies
 * no properties, so it takes part only through ordering and toString.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class TransportProtocolSetting extends AbstractBaseSetting {

    private static final Location LOCATION = Location.getLocation(TransportProtocolSetting.class);
	

	public static final QName URL_PROTOCOL_PROP = new QName(
            "http://www.sap.com/webas/710/soap/features/transportbinding/", "URLProtocol");
	public static final QName IGNORE_SSL_SERVER_CERTS_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/transportguarantee/", "SSLServerCerts.IgnoreSSLServerCerts");
	
	public static enum PossibleValue {HTTP, HTTPS};

	private PossibleValue currentValue;
	
	private TransportProtocolSetting(String urlProtocol) {
		if(LOCATION.beDebug())
			LOCATION.debugT("Creating a " + TransportProtocolSetting.class.getSimpleName() + " instance with value: " + urlProtocol);
		// Matching ignores case, so "HTTPS" and "https" both map to HTTPS. Any other string,
		// including the empty default from createEndpointSetting, leaves currentValue null.
		if("http".equalsIgnoreCase(urlProtocol))
			this.currentValue = PossibleValue.HTTP;
		else if("https".equalsIgnoreCase(urlProtocol))
			this.currentValue = PossibleValue.HTTPS;
	}
	
	public static TransportProtocolSetting createEndpointSetting(HashMap<QName, String> endpointUrlProps) {
		// A missing URLProtocol property becomes "", which gives a setting without a protocol.
		String urlProto = getEndpointStringValue(endpointUrlProps, URL_PROTOCOL_PROP, "");
		return new TransportProtocolSetting(urlProto);
	}
	
	public static TransportProtocolSetting createTestSetting(String urlProtocol) {
		return new TransportProtocolSetting(urlProtocol);
	}
	
	public Set<ErrorMessage> checkEndpoint(Endpoint eln) {
		return new HashSet<ErrorMessage>();
	}

	/**
	 * HTTP sorts before HTTPS. A setting of another type, or one without a protocol, compares as
	 * equal.
	 */
	public int compareTo(ISetting other) {
		if (other instanceof TransportProtocolSetting && currentValue != null
				&& ((TransportProtocolSetting)other).currentValue != null)
			return currentValue.compareTo(((TransportProtocolSetting)other).currentValue);
		else
			return 0;
	}

	public Map<QName, String> getPropertiesToCopy() {
		return new HashMap<QName, String>();
	}

	public String toString() {
		// String.valueOf prints "null" for a setting without a protocol instead of throwing.
		return String.valueOf(this.currentValue);
	}
}
