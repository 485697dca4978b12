/*
 * Describes how a call reaches its provider: an in-process local call, plain HTTP, or either one.
 * A setting can be built from a profile's transport feature or from an endpoint URL.
 * createProfileSetting reads the "Transport" feature and, for "local", checks that the destination
 * template points at the current system, throwing otherwise. createEndpointSetting classifies a
 * URL by the localcallhost:711 prefix. checkEndpoint delegates to the enum value.
 * getPropertiesToCopy adds LocalCall=true only for LOCAL.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.engine.services.webservices.espbase.query.WSIL2UDDIHelper;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.esi.esp.service.server.esb.wsconfiggen.WSConfigGenException;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class TransportCarrierSetting extends AbstractBaseSetting {

	private static final Location LOCATION = Location.getLocation(TransportCarrierSetting.class);
	
    public static final String LOCAL_TRANSPORT = "local";
    public static final String HTTP_TRANSPORT = "http";
    public static final String LOCAL_HTTP_TRANSPORT = "local_http";
	
    private static final QName TRANSPORT_PROP = new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "Transport");
    private static final QName LOCAL_CALL_PROP = new QName(
            "http://www.sap.com/webas/710/soap/features/transportbinding/", "LocalCall");

    /**
     * compareTo uses the enum's natural order, so the declaration order LOCAL, HTTP, LOCAL_OR_HTTP
     * is also the sort order.
     */
    public static enum PossibleValue implements IValue {LOCAL, HTTP, LOCAL_OR_HTTP;
		
		public Set<ErrorMessage> checkEndpoint(Endpoint eln) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			switch(this) {
			case LOCAL:
				String endpointUrl = eln.getEndpointUrl();
				if(!endpointUrl.startsWith("http://localcallhost:711"))
					errorMessages.add(ErrorMessage.NON_LOCAL_ENDPOINT);
				break;
			case HTTP:
				endpointUrl = eln.getEndpointUrl();
				if(endpointUrl.startsWith("http://localcallhost:711"))
					errorMessages.add(ErrorMessage.LOCAL_ENDPOINT);
				break;
			// LOCAL_OR_HTTP accepts any URL, so it returns an empty set.
			case LOCAL_OR_HTTP:
			}
			return errorMessages;
		}
		
		public Map<QName, String> getPropertiesToCopy() {
			return null;
		}
	}
    
	
	
	/**
	 * Stays null when the public constructor gets a string other than the three transport
	 * constants; isLocal then returns false.
	 */
	private PossibleValue currentValue;
	
	
	
	private TransportCarrierSetting(PossibleValue currentValue) {
		this.currentValue = currentValue;
	}
	
	public TransportCarrierSetting(String profileTransportCarrier) {
		// Matching is exact and case-sensitive, so "Local" maps to no value.
		if(LOCAL_TRANSPORT.equals(profileTransportCarrier))
        	this.currentValue = PossibleValue.LOCAL;
		else if(HTTP_TRANSPORT.equals(profileTransportCarrier))
			this.currentValue = PossibleValue.HTTP;
		else if(LOCAL_HTTP_TRANSPORT.equals(profileTransportCarrier))
			this.currentValue = PossibleValue.LOCAL_OR_HTTP;
	}
	
	public static TransportCarrierSetting createProfileSetting(ProfileVersion pp, DestinationTemplate dt) 
				throws WSConfigGenException {
		// A profile without a Transport feature yields "http", so it skips the locality check
		// below.
		String profileTransportCarrier = getTransportValue(pp.getFeatures());
		boolean isSystemLocal = false;
		
		if(LOCATION.beDebug())
			LOCATION.debugT("profileTrnasportCarrier: " + profileTransportCarrier);
		
		// The provider system is checked only for local transport, because a local call can only
		// reach this engine.
		if(LOCAL_TRANSPORT.equals(profileTransportCarrier)) {
			String currentSystemSLDId;
			try {
				currentSystemSLDId = WSIL2UDDIHelper.getJ2EEClusterEngineName();
				if(LOCATION.beDebug())
					LOCATION.debugT("currentSystemSLDId: " + currentSystemSLDId);
			} catch (TechnicalException e) {
				throw new WSConfigGenException(ErrorMessage.PROVIDER_SYSTEM_READ_FAILURE, LOCATION, e);
			}
			if(LOCATION.beDebug())
				LOCATION.debugT("Destination Template SLDId: " + dt.getSLDId());
			
			//check if the system is the current (local)
			isSystemLocal = dt.getSLDId().equalsIgnoreCase(currentSystemSLDId) 
						|| (DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getKey().equals(dt.getInfo().getId().getKey())
								&& DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID.getKeyNamespace().equals(dt.getInfo().getId().getKeyNamespace()));

			if(!isSystemLocal && LOCAL_TRANSPORT.equals(profileTransportCarrier))
				throw new WSConfigGenException(ErrorMessage.NON_LOCAL_PROVIDER_SYSTEM);
		}
		return new TransportCarrierSetting(profileTransportCarrier);
	}
	
	public static TransportCarrierSetting createEndpointSetting(String endpointUrl) {
		// This uses the same prefix test as the enum's checkEndpoint, so a setting built here
		// passes its own check.
		if(endpointUrl.startsWith("http://localcallhost:711")) {
			return new TransportCarrierSetting(PossibleValue.LOCAL);
		} else {
			return new TransportCarrierSetting(PossibleValue.HTTP);
		}
	}
    
    private static String getTransportValue(Property[] attributes) {
        for (Property prop : attributes) {
            // The first feature whose QName equals TRANSPORT_PROP wins; QName equality compares
            // the namespace and the local part.
            if (prop.getName().equals(TRANSPORT_PROP)) {
                String value = prop.getValue();
                if(LOCATION.beDebug())
                	LOCATION.debugT("transport value extracted: " + value);
                return value;
            }
        }
        if(LOCATION.beDebug())
        	LOCATION.debugT("no transport value found - returning default (" + HTTP_TRANSPORT + ")");
        return HTTP_TRANSPORT;
    }
    
    public boolean isLocal() {
    	return currentValue == PossibleValue.LOCAL;
    }
	
	public Set<ErrorMessage> checkEndpoint(Endpoint eln) {
		return currentValue.checkEndpoint(eln);
	}

	public int compareTo(ISetting other) {
		// Settings of any other type compare as equal, so mixed lists keep their relative order
		// under a stable sort.
		if (other instanceof TransportCarrierSetting)
			return currentValue.compareTo(((TransportCarrierSetting)other).currentValue);
		else
			return 0;

	}

	public Map<QName, String> getPropertiesToCopy() {
		HashMap<QName, String> result = new HashMap<QName, String>();
		// Only LOCAL adds a property; HTTP and LOCAL_OR_HTTP return an empty, non-null map.
		if(currentValue == PossibleValue.LOCAL)
			result.put(LOCAL_CALL_PROP, "true");
		return result;
		
	}
	
	public String toString() {
		return currentValue.toString();
	}

}
