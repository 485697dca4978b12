/*
 * Decides which authentication methods a web service configuration allows, and checks endpoints
 * against them. A setting is built by one of three factories: from a profile's features, from an
 * endpoint's properties, or from an explicit list. The constructor maps the authentication type to
 * a Mode and turns each method into an IValue, which holds any credentials read from the user
 * account properties. checkEndpoint accepts an endpoint as soon as one IValue reports no errors,
 * while getPropertiesToCopy, toString and compareTo use only the first method. Every IValue reads
 * the outer instance's currentMode and first checks that its method is allowed in that mode.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * The IValue classes below are inner, non-static classes, so they can only be created through an
 * instance and share that instance's currentMode.
 */
public class AuthenticationMethodSetting extends AbstractBaseSetting {

	private static final Location LOCATION = Location
			.getLocation(AuthenticationMethodSetting.class);

	/*
	 * Property namespaces
	 */
	public static final QName AUTHENTICATION_METHOD_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod");
	/**
	 * The username and password names are shared by HTTP Basic and the WS-Security username token:
	 * both methods read them from the account properties and write them back in
	 * getPropertiesToCopy.
	 */
	public static final QName USERNAME_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.Basic.Username");
	public static final QName PASSWORD_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.Basic.Password");
	public static final QName RT_AUTH_METH_SAML_SV_ATTESTER_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.SAML.SenderVouches.AttesterName");
	/**
	 * This keystore pair is used only by HTTP X509; WSSE X509 reads and copies the signing key
	 * pair in the transport guarantee namespace instead.
	 */
	public static final QName X509_KEYSTORE_VIEW_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.X509.Keystore.View");
	public static final QName X509_KEYSTORE_ALIAS_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/authentication/",
			"AuthenticationMethod.X509.Keystore.Alias");

	public static final QName SIGNING_KEY_VIEW_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/transportguarantee/",
			"OutgoingSignature.SigningKey.Keystore.View");
	public static final QName SIGNING_KEY_ALIAS_PROP = new QName(
			"http://www.sap.com/webas/630/soap/features/transportguarantee/",
			"OutgoingSignature.SigningKey.Keystore.Alias");

	/**
	 * SamlAssertionAuth always copies this fixed attester name, and no account property overrides
	 * it.
	 */
	public static final String SAML_DEFAULT_ATTESTER_VALUE = "saml_default_attester";

	/*
	 * Supported authentication methods
	 */
	public enum AuthMethod {

		/**
		 * The four flags after the key are, in order: valid for technical user, for business user,
		 * for no authentication, and for business or technical user. So the password and
		 * certificate methods fit every mode except business user; HTTP SSO2 and SAML fit only
		 * business user and the mixed mode; NONE fits no authentication and the mixed mode. The
		 * mixed mode accepts all seven. Declaration order also drives compareTo through ordinals,
		 * with HTTP_BASIC lowest and NONE highest.
		 */
		HTTP_BASIC("sapsp:HTTPBasic", true, false, true, true), HTTP_X509(
				"sapsp:HTTPX509", true, false, true, true), WSSE_USERNAME_TOKEN(
				"wsse:UsernameToken", true, false, true, true), WSSE_X509(
				"wsse:X509v3", true, false, true, true), HTTP_SSO2(
				"sapsp:HTTPSSO2", false, true, false, true), WSSE_SAML_ASSERTION(
				"wsse:SAMLAssertion", false, true, false, true), NONE(
				"sapsp:None", false, false, true, true);

		/**
		 * Value as it appears in AUTHENTICATION_METHOD_PROP; it is also the key of the lookup
		 * table.
		 */
		private String key;

		private boolean validForTechnicalUser;
		private boolean validForBusinessUser;
		private boolean validForNoAuth;
		private boolean validForBusinessOrTechnicalUser;

		// Lookup table
		private static final Map<String, AuthMethod> lookup = new HashMap<String, AuthMethod>();

		// Populate the lookup table on loading time
		static {
			// The table is filled in a static block because enum constructors run before the
			// enum's own static fields are ready and may not refer to them. The keys are distinct,
			// so each constant gets its own entry.
			for (AuthMethod am : AuthMethod.values())
				lookup.put(am.getKey(), am);
		}

		AuthMethod(String key, boolean validForTechnicalUser,
				boolean validForBusinessUser, boolean validForNoAuth,
				boolean validForBusinessOrTechnicalUser) {
			this.key = key;
			this.validForTechnicalUser = validForTechnicalUser;
			this.validForBusinessUser = validForBusinessUser;
			this.validForNoAuth = validForNoAuth;
			this.validForBusinessOrTechnicalUser = validForBusinessOrTechnicalUser;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the constructor flag that belongs to the given mode; a null mode throws
		 * NullPointerException at the switch.
		 */
		public boolean isValidForMode(Mode mode) {
			switch (mode) {
			case BUSINESS_USER_MODE:
				return validForBusinessUser;
			case TECHNICAL_USER_MODE:
				return validForTechnicalUser;
			case NO_AUTH_MODE:
				return validForNoAuth;
			case BUSINESS_OR_TECHNICAL_MODE:
				return validForBusinessOrTechnicalUser;
			}
			// Reached for no current Mode constant, since all four are handled above; the compiler
			// does not treat a switch statement over an enum as exhaustive, so a return is still
			// required.
			return false;
		}

		/**
		 * A null key is read as NONE, so a missing property means no authentication. An unknown
		 * key yields null, which callers must check. For example, "wsse:X509v3" gives WSSE_X509,
		 * while "foo" gives null.
		 */
		public static AuthMethod getByKey(String key) {
			if (key == null) {
				key = NONE.getKey();
			}

			return lookup.get(key);
		}
	}

	/*
	 * Mode of operation in relationship to the authentication methods
	 */
	public enum Mode {

		/**
		 * Each mode keeps the string form of its AuthenticationType; the constructor maps types to
		 * modes by equals, not by this string.
		 */
		BUSINESS_USER_MODE(AuthenticationType.businessUser.toString()), TECHNICAL_USER_MODE(
				AuthenticationType.technicalUser.toString()), BUSINESS_OR_TECHNICAL_MODE(
				AuthenticationType.businessOrTechnicalUser.toString()), NO_AUTH_MODE(
				AuthenticationType.noAuthentication.toString());

		private String authModeString;

		Mode(String authModeString) {
			this.authModeString = authModeString;
		}

		public String getAuthModeString() {
			return authModeString;
		}
	}

	/*
	 * Internal classes for each supported authentication method
	 */

	public class NoneAuth implements IValue {
		/**
		 * Passes when the endpoint property is missing, because the default is the NONE key, or
		 * when it equals "sapsp:None"; any other method key fails. The mode check comes first, so
		 * in business-user or technical-user mode NONE is rejected before the endpoint is looked
		 * at.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.NONE.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_NONE_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP,
							AuthMethod.NONE.getKey());
			if (!AuthMethod.NONE.getKey().equals(endpointAuthMethod)
					&& endpointAuthMethod != null) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_NONE_NOT_SUPPORTED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP, AuthMethod.NONE.getKey());
			return result;
		}
	}

	/**
	 * Holds the credentials read from the account properties; either value may be null.
	 */
	public class HttpBasicAuth implements IValue {
		private String username;
		private String password;

		public HttpBasicAuth(String username, String password) {
			this.username = username;
			this.password = password;
		}

		/**
		 * Runs three checks and stops at the first failure: the method must be allowed in the
		 * current mode, the endpoint property must equal "sapsp:HTTPBasic" (a missing property
		 * reads as "" and fails), and both username and password must be non-empty. So at most one
		 * error is returned.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.HTTP_BASIC.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_BASIC_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.HTTP_BASIC.getKey().equals(endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_BASIC_NOT_SUPPORTED);
				return errorMessages;
			}
			if (username == null || username.length() == 0 || password == null
					|| password.length() == 0) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_BASIC_SUPPORTED_BUT_NOT_CONFIGURED);
			}
			return errorMessages;
		}

		/**
		 * Copies username and password exactly as held, null included, alongside the method key.
		 */
		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP, AuthMethod.HTTP_BASIC
					.getKey());
			result.put(USERNAME_PROP, username);
			result.put(PASSWORD_PROP, password);
			return result;
		}
	}

	public class HttpSso2Auth implements IValue {
		/**
		 * The method needs no credentials, so only the mode and the endpoint property are checked;
		 * it passes only in business-user or mixed mode.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.HTTP_SSO2.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_SSO2_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.HTTP_SSO2.getKey().equals(endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_SSO2_NOT_SUPPORTED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP, AuthMethod.HTTP_SSO2
					.getKey());
			return result;
		}
	}

	public class HttpX509Auth implements IValue {
		private String keystoreView;
		private String keystoreAlias;

		/**
		 * Values come from the X509 keystore view and alias account properties and may be null.
		 */
		public HttpX509Auth(String keystoreView, String keystoreAlias) {
			this.keystoreView = keystoreView;
			this.keystoreAlias = keystoreAlias;
		}

		/**
		 * Uses the same three-step pattern as HttpBasicAuth, with "sapsp:HTTPX509" as the expected
		 * key and a non-empty keystore view and alias as the configuration check.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.HTTP_X509.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_X509_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.HTTP_X509.getKey().equals(endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_X509_NOT_SUPPORTED);
				return errorMessages;
			}
			if (keystoreView == null || keystoreView.length() == 0
					|| keystoreAlias == null || keystoreAlias.length() == 0) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_HTTP_X509_SUPPORTED_BUT_NOT_CONFIGURED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP, AuthMethod.HTTP_X509
					.getKey());
			// Written under the X509 keystore property names, the same names the constructor reads
			// them from.
			result.put(X509_KEYSTORE_VIEW_PROP, keystoreView);
			result.put(X509_KEYSTORE_ALIAS_PROP, keystoreAlias);
			return result;
		}
	}

	public class WsseUsernameTokenAuth implements IValue {
		private String username;
		private String password;

		public WsseUsernameTokenAuth(String username, String password) {
			this.username = username;
			this.password = password;
		}

		/**
		 * Same checks as HttpBasicAuth but expects "wsse:UsernameToken"; it shares the username
		 * and password properties with that method.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.WSSE_USERNAME_TOKEN.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_USERNAME_TOKEN_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.WSSE_USERNAME_TOKEN.getKey().equals(
					endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_USERNAME_TOKEN_NOT_SUPPORTED);
				return errorMessages;
			}
			if (username == null || username.length() == 0 || password == null
					|| password.length() == 0) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_USERNAME_TOKEN_SUPPORTED_BUT_NOT_CONFIGURED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP,
					AuthMethod.WSSE_USERNAME_TOKEN.getKey());
			result.put(USERNAME_PROP, username);
			result.put(PASSWORD_PROP, password);
			return result;
		}
	}

	public class SamlAssertionAuth implements IValue {
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.WSSE_SAML_ASSERTION.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_SAML_ASSERTION_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.WSSE_SAML_ASSERTION.getKey().equals(
					endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_SAML_ASSERTION_NOT_SUPPORTED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result
					.put(AUTHENTICATION_METHOD_PROP,
							AuthMethod.WSSE_SAML_ASSERTION.getKey());
			// Besides the method key, always sets the SenderVouches attester to the default value.
			result.put(RT_AUTH_METH_SAML_SV_ATTESTER_PROP,
					SAML_DEFAULT_ATTESTER_VALUE);
			return result;
		}
	}

	public class WsseX509Auth implements IValue {
		private String keystoreView;
		private String keystoreAlias;

		/**
		 * Values come from the signing key view and alias account properties, not from the X509
		 * keystore ones.
		 */
		public WsseX509Auth(String keystoreView, String keystoreAlias) {
			this.keystoreView = keystoreView;
			this.keystoreAlias = keystoreAlias;
		}

		/**
		 * Same three-step pattern, expecting "wsse:X509v3" and a non-empty signing key view and
		 * alias.
		 */
		public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
			HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
			if (!AuthMethod.WSSE_X509.isValidForMode(currentMode)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_X509_NOT_SUPPORTED_BY_AUTH_TYPE);
				return errorMessages;
			}
			String endpointAuthMethod = AbstractBaseSetting
					.getEndpointStringValue(endpoint.getEndpointProps(),
							AUTHENTICATION_METHOD_PROP, "");
			if (!AuthMethod.WSSE_X509.getKey().equals(endpointAuthMethod)) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_X509_NOT_SUPPORTED);
				return errorMessages;
			}
			if (keystoreView == null || keystoreView.length() == 0
					|| keystoreAlias == null || keystoreAlias.length() == 0) {
				errorMessages
						.add(ErrorMessage.AUTH_METHOD_WSSE_X509_SUPPORTED_BUT_NOT_CONFIGURED);
			}
			return errorMessages;
		}

		public Map<QName, String> getPropertiesToCopy() {
			HashMap<QName, String> result = new HashMap<QName, String>();
			result.put(AUTHENTICATION_METHOD_PROP, AuthMethod.WSSE_X509
					.getKey());
			// Uses the signing key names in the transport guarantee namespace, matching where the
			// constructor reads the values.
			result.put(SIGNING_KEY_VIEW_PROP, keystoreView);
			result.put(SIGNING_KEY_ALIAS_PROP, keystoreAlias);
			return result;
		}
	}

	/*
	 * AuthenticationMethodSetting members
	 */
	private AuthMethod currentAuthMethod;
	/**
	 * Set once in the constructor and read by every inner IValue's checkEndpoint.
	 */
	protected Mode currentMode;
	/**
	 * Holds one IValue per entry of the method list, in the same order, so index 0 matches
	 * currentAuthMethod; duplicate methods produce duplicate values.
	 */
	private List<IValue> selectedValues;
	private String authenticationTypeDescription;

	/**
	 * Preconditions: authMethods is non-null and modifiable when empty, and authType is non-null
	 * because equals is called on it.
	 */
	private AuthenticationMethodSetting(List<AuthMethod> authMethods,
			Property[] userAccountProps, AuthenticationType authType) {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("Creating AuthenticationMethodSetting with authMethods: "
					+ authMethods
					+ " userAccountProps given: "
					+ (userAccountProps != null));
		}
		// An empty list becomes [NONE], so selectedValues and currentAuthMethod always have a
		// first element. The caller's list is changed in place.
		if (authMethods.size() == 0) {
			authMethods.add(AuthMethod.NONE);
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT("Authentication Type: " + authType);
		}
		// Any type other than the three named here, such as businessOrTechnicalUser, falls into
		// the mixed mode.
		if (authType.equals(AuthenticationType.businessUser)) {
			currentMode = Mode.BUSINESS_USER_MODE;
		} else if (authType.equals(AuthenticationType.technicalUser)) {
			currentMode = Mode.TECHNICAL_USER_MODE;
		} else if (authType.equals(AuthenticationType.noAuthentication)) {
			currentMode = Mode.NO_AUTH_MODE;
		} else {
			currentMode = Mode.BUSINESS_OR_TECHNICAL_MODE;
		}
		selectedValues = new ArrayList<IValue>();
		String username;
		String password;
		String keystoreView;
		String keystoreAlias;
		// Add to the result list the configure authentication methods
		for (AuthMethod authMethod : authMethods) {
			switch (authMethod) {
			case NONE:
				selectedValues.add(new NoneAuth());
				break;
			case HTTP_BASIC:
				username = getProfileValue(userAccountProps, USERNAME_PROP,
						null);
				password = getProfileValue(userAccountProps, PASSWORD_PROP,
						null);
				selectedValues.add(new HttpBasicAuth(username, password));
				break;
			case HTTP_SSO2:
				selectedValues.add(new HttpSso2Auth());
				break;
			case HTTP_X509:
				keystoreView = getProfileValue(userAccountProps,
						X509_KEYSTORE_VIEW_PROP, null);
				keystoreAlias = getProfileValue(userAccountProps,
						X509_KEYSTORE_ALIAS_PROP, null);
				selectedValues
						.add(new HttpX509Auth(keystoreView, keystoreAlias));
				break;
			case WSSE_USERNAME_TOKEN:
				username = getProfileValue(userAccountProps, USERNAME_PROP,
						null);
				password = getProfileValue(userAccountProps, PASSWORD_PROP,
						null);
				selectedValues.add(new WsseUsernameTokenAuth(username, password));
				break;
			case WSSE_SAML_ASSERTION:
				selectedValues.add(new SamlAssertionAuth());
				break;
			case WSSE_X509:
				keystoreView = getProfileValue(userAccountProps,
						SIGNING_KEY_VIEW_PROP, null);
				keystoreAlias = getProfileValue(userAccountProps,
						SIGNING_KEY_ALIAS_PROP, null);
				selectedValues.add(new WsseX509Auth(keystoreView, keystoreAlias));
				break;
			}
		}
		// The first listed method is the one reported by toString and used by compareTo.
		currentAuthMethod = authMethods.get(0);
	}

	public static AuthenticationMethodSetting createTestSetting(
			List<AuthMethod> authMethods, Property[] userAccountProps, AuthenticationType authType) {
		// Passes the list through unchanged; if it is empty, the caller's list receives NONE.
		return new AuthenticationMethodSetting(authMethods, userAccountProps, authType);
	}

	public static AuthenticationMethodSetting createProfileSetting(
			ProfileVersion profile, Property[] userAccountProps, AuthenticationType authType) {
		// profile.getFeatures() must be non-null. A profile naming only unknown methods throws
		// IllegalArgumentException, and one naming none ends up as NONE.
		List<AuthMethod> authMethods = getAuthenticationMethodValues(profile
				.getFeatures());
		return new AuthenticationMethodSetting(authMethods, userAccountProps, authType);
	}
	
	public static AuthenticationMethodSetting createEndpointSetting(
			HashMap<QName, String> endpointProps, AuthenticationType authType, Property[] userAccountProps) {
		List<AuthMethod> authMethods = new ArrayList<AuthenticationMethodSetting.AuthMethod>();
		// Only the authentication method property is read from endpointProps; the credentials come
		// from userAccountProps.
		String authMethodKey = endpointProps.get(AUTHENTICATION_METHOD_PROP);
		if (authMethodKey == null) {
			authMethodKey = AuthMethod.NONE.getKey();
		}
		AuthMethod authMethod = AuthMethod.getByKey(authMethodKey);
		// An unknown key leaves the list empty, so the constructor falls back to NONE instead of
		// failing.
		if (authMethod != null) {
			// Looks the key up again. A null property also maps to NONE inside getByKey, so this
			// gives the same constant as authMethod.
			authMethods.add(AuthMethod.getByKey(endpointProps
					.get(AUTHENTICATION_METHOD_PROP)));
		}
		return new AuthenticationMethodSetting(authMethods, userAccountProps, authType);
	}
	
	/**
	 * Local endpoints always get an empty set. Otherwise the values are tried in order, errors
	 * gather until one value passes, and then all are dropped. Example in technical mode with
	 * [HTTP_BASIC, NONE] and no method property: Basic adds AUTH_METHOD_HTTP_BASIC_NOT_SUPPORTED
	 * and NONE adds its mode error, so both are returned. In no-authentication mode NONE passes,
	 * so the result is empty.
	 */
	public Set<ErrorMessage> checkEndpoint(Endpoint endpoint) {
		HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
		// Local endpoints don't need to be configured for authentication
		if (!endpoint.isLocal()) {
			boolean matchFound = false;
			for (IValue value : selectedValues) {
				Set<ErrorMessage> endpointErrors = value.checkEndpoint(endpoint);
				if (endpointErrors.size() == 0) {
					matchFound = true;
					break;
				} else {
					errorMessages.addAll(endpointErrors);
				}
			}
			if (matchFound) {
				// clear previous error messages since one auth method was
				// found valid
				errorMessages.clear();
			}
		} 
		return errorMessages;
	}

	/**
	 * Get the authentication methods configured in the given profile
	 * properties. If no authentication method is configured, an empty list is
	 * returned.
	 * 
	 * @param profileProps
	 *            properties to check
	 * @return the configured authentication methods
	 */
	private static List<AuthMethod> getAuthenticationMethodValues(
			Property[] profileProps) {
		// Every matching property with a known key is added, so order and duplicates from the
		// profile are kept. A profile that names only unknown methods is refused rather than
		// left to fall back to no authentication.
		// profileProps must not be null.
		ArrayList<AuthMethod> result = new ArrayList<AuthMethod>();
		// Keeps the last unknown value seen, and reports it only when no known key was found.
		// Example: ["wsse:X509v3", "foo"] gives [WSSE_X509], ["foo"] throws, and no matching
		// property gives an empty list.
		String unknownKey = null;
		for (Property prop : profileProps) {
			if (prop.getName().equals(AUTHENTICATION_METHOD_PROP)) {
				AuthMethod authMethod = AuthMethod.getByKey(prop.getValue());
				if (authMethod != null) {
					result.add(authMethod);
				} else {
					unknownKey = prop.getValue();
				}
			}
		}
		if (result.isEmpty() && unknownKey != null) {
			throw new IllegalArgumentException("Unknown authentication method in profile: " + unknownKey);
		}
		return result;
	}

	/**
	 * Orders by the declaration order of each setting's first method; for example, HTTP_BASIC
	 * against NONE is negative. It returns 0 when either method is null or the other object is a
	 * different setting type.
	 */
	public int compareTo(ISetting other) {
		if (other instanceof AuthenticationMethodSetting) {
			if (currentAuthMethod != null
					&& ((AuthenticationMethodSetting) other).currentAuthMethod != null) {
				return currentAuthMethod
						.compareTo(((AuthenticationMethodSetting) other).currentAuthMethod);
			}
			return 0;
		}
		return 0;
	}

	public Map<QName, String> getPropertiesToCopy() {
		// Always uses the first selected value, even when checkEndpoint accepted the endpoint
		// through a later one.
		return selectedValues.get(0).getPropertiesToCopy();
	}

	public Mode getCurrentMode() {
		return currentMode;
	}

	public String getAuthenticationTypeDescription() {
		return authenticationTypeDescription;
	}

	public String toString() {
		// Gives the enum constant name of the first method, such as "HTTP_BASIC".
		return currentAuthMethod.toString();
	}

}
