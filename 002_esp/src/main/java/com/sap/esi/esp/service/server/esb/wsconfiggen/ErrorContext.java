package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.AuthenticationMethodSetting;

/**
 * Holds the values used by the error messages of the wsconfiggen plugin. Some
 * of the handled error messages contain variables as part of their string
 * representation. In order to keep track of the variables that should be used
 * for the various error/warning messages an instance of ErrorContext is needed.
 * 
 * Both ErrorContext and ErrorMessage classes are related, i.e. when a new
 * message is added to any of these classes the other class(if required) must be
 * modified accordingly.
 * 
 */
public class ErrorContext {
	private String portName;
	private String usedAuthenticationType;
	private String authenticationTypeDescription;
	private String endpointAuthMethod;
	private String profileName;
	private String systemName;

	/**
	 * Endpoint may be null, leaving the port and authentication fields unset; profile and dt are
	 * always dereferenced, so both must be non-null.
	 */
	public ErrorContext(Endpoint endpoint, ProfileVersion profile,
			DestinationTemplate dt) {
		if (endpoint != null) {
			portName = endpoint.getEndpoint().getPortName();
			usedAuthenticationType = endpoint.getAuthenticationMethodSetting()
					.getCurrentMode().getAuthModeString();
			authenticationTypeDescription = endpoint
					.getAuthenticationMethodSetting()
					.getAuthenticationTypeDescription();
			endpointAuthMethod = endpoint.getEndpointProps().get(
					AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP);
		}
		// Falls back to the NONE key when there is no endpoint or its properties lack the
		// authentication method, so the *_NOT_SUPPORTED messages always have a method to print.
		if (endpointAuthMethod == null) {
			endpointAuthMethod = AuthenticationMethodSetting.AuthMethod.NONE
					.getKey();
		}

		profileName = profile.getInfo().getDisplayName();
		systemName = dt.getInfo().getId().getKey();
	}

	//only used for unit tests
	private ErrorContext() {

	}

	//only used for unit tests
	public static ErrorContext createTestErrorContext(String portName) {
		// Only the port name is set; every other getter returns null, which String.format prints
		// as "null".
		ErrorContext errorContext = new ErrorContext();
		errorContext.portName = portName;
		return errorContext;
	}

	public String getPortName() {
		return portName;
	}

	public String getAuthenticationTypeDescription() {
		return authenticationTypeDescription;
	}

	public String getUsedAuthenticationType() {
		return usedAuthenticationType;
	}

	public String getEndpointAuthMethod() {
		return endpointAuthMethod;
	}

	public String getProfileName() {
		return profileName;
	}

	public String getSystemName() {
		return systemName;
	}

}
