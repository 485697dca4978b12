/*
 * Holds one flag saying whether secure conversation is switched on for an endpoint, read from the
 * endpoint's property map. Instances come only from createEndpointSetting, and settings compare by
 * that flag.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SecureConversationSetting extends AbstractBaseSetting {

	private boolean secureConversation;

	private SecureConversationSetting(boolean secConv) {
		this.secureConversation = secConv; 
	}
	
	public Set<ErrorMessage> checkEndpoint(Endpoint eln) {
		return null;
	}

	public Map<QName, String> getPropertiesToCopy() {
		return null;
	}

	/**
	 * A false flag sorts before a true one. Two equal flags give 0; otherwise this setting gives 1
	 * when its flag is true and -1 when it is false.
	 */
	public int compareTo(ISetting o) {
		boolean other = ((SecureConversationSetting)o).secureConversation;
		if(this.secureConversation == other)
			return 0;
		else
			return this.secureConversation ? 1 : -1;
	}
	
	public static SecureConversationSetting createEndpointSetting(HashMap<QName, String> endpointProps) {
		// The flag is keyed by a QName that SecureCommunicationSetting declares, and false is
		// passed as the default.
		boolean secconv = getEndpointBooleanValue(endpointProps, 
				SecureCommunicationSetting.SECURE_CONVERSATION_PROP, false);
		return new SecureConversationSetting(secconv);
	}

	public String toString() {
		return secureConversation ? "SEC_CONV" : "NO_SEC_CONV";
	}

}
