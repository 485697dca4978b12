/*
 * Holds one service endpoint: its interface ID, service name and endpoint name are fixed at
 * construction, while the HTTPS flag and the set of authentication types can change. The set
 * starts as NONE alone; setAuthenticationTypes replaces it whole and rejects an empty list or NONE
 * mixed with other types, so NONE is either the only entry or absent. toString renders every field
 * for display.
 */
package com.sap.esi.esp.lib.mm.config.ctc;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ServiceEndpoint {

	public enum AuthenticationType { NONE, HTTP_BASIC, HTTP_X509, HTTP_SSO, MESSAGE_BASIC, MESSAGE_X509, MESSAGE_SAML }

	private final String 				serviceInterfaceID;
	private final String 				serviceName;
	private final String 				serviceEndpointName;

	private boolean useHTTPS = false;

	/**
	 * HashSet drops duplicates, so passing HTTP_BASIC twice stores it once, and the order seen in
	 * getAuthenticationTypes and toString need not match the order passed in.
	 */
	private final Set<AuthenticationType> authenticationTypes = new HashSet<AuthenticationType>();

	public ServiceEndpoint(String serviceInterfaceID, String serviceName, String serviceEndpointName) {
		this.serviceInterfaceID = serviceInterfaceID;
		this.serviceName = serviceName;
		this.serviceEndpointName = serviceEndpointName;
		// A new endpoint reports NONE until setAuthenticationTypes replaces it.
		this.authenticationTypes.add(AuthenticationType.NONE);
	}

	public String getServiceInterfaceID() {
		return serviceInterfaceID;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceEndpointName() {
		return serviceEndpointName;
	}

	public AuthenticationType[] getAuthenticationTypes() {
		// Returns a new array each call, so changing it leaves the stored set as it was.
		return this.authenticationTypes.toArray(new AuthenticationType[this.authenticationTypes.size()]);
	}

	public void setAuthenticationTypes(AuthenticationType ... authentications) {
		if (authentications.length == 0) {
			throw new InvalidParameterException("Authentication types can not be empty");
		}
		// Example: (NONE) passes and (NONE, HTTP_BASIC) throws; the set is cleared only after both
		// checks pass, so a rejected call keeps the previous types.
		if (hasNoneAuthentication(authentications) && authentications.length > 1) {
			throw new InvalidParameterException("The combination of NONE authentication type with the other is not permitted");
		}
		this.authenticationTypes.clear();
		this.authenticationTypes.addAll(Arrays.asList(authentications));
	}

	private boolean hasNoneAuthentication(AuthenticationType[] authentications) {
		for (AuthenticationType authType : authentications) {
			// A null entry in the array makes this call throw NullPointerException.
			if (authType.equals(AuthenticationType.NONE)) {
				return true;
			}
		}
		return false;
	}

	public void setUseHTTPS(boolean useHTTPS) {
		this.useHTTPS = useHTTPS;
	}

	public boolean isUseHTTPS() {
		return this.useHTTPS;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Interface ID:  ").append(this.serviceInterfaceID).append("\n");
		builder.append("Service Name:  ").append(this.serviceName).append("\n");
		builder.append("Endpoint Name: ").append(this.serviceEndpointName).append("\n");
		builder.append("Is HTTTPS:     ").append(isUseHTTPS()).append("\n");
		builder.append("Authentication types: [");
		// i counts entries written so far, so the comma goes only between entries.
		int i = 0;
		for (AuthenticationType authType : this.authenticationTypes) {
			if (i > 0) {
				builder.append(", ");
			}
			builder.append(authType);
			i++;
		}
		builder.append("]");

		return builder.toString();
	}
}
