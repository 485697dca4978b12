/*
 * Turns a failure in configuration generation into readable text: each constant holds a format
 * template and overrides eval to fill its %s placeholders from getters of an ErrorContext.
 * WSConfigGenException.rethrow calls eval and wraps the result in an ExtendedGenerationException.
 * MALFORMED_ENDPOINT_URL is the only constant that reads an exception passed to setException, so
 * setException must come before eval on the same thread. NON_LOCAL_PROVIDER_SYSTEM also asks the
 * running cluster for its SID and database host.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.lcr.api.cimclient.LcrException;
import com.sap.lcr.api.util.SystemExplorer;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Class that holds information about error messages. Each error message in this
 * class have a string representation which may be parameterized and may need to
 * be converted in order to be readable before calling rethrow method from
 * WSConfigGenException. After the conversion is performed an
 * ExtendedGenerationException is thrown containing the 'good' error message.
 * 
 */
public enum ErrorMessage {
	/**
	 * Arguments are positional: the port name fills the first placeholder and the profile display
	 * name fills the second.
	 */
	NON_LOCAL_ENDPOINT(
			"Non local endpoint \"%s\" while the profile \"%s\" requires local connectivity.") {
		public String eval(ErrorContext context) {
			return String
					.format(msg, context.getPortName(), context.getProfileName());
		}
	},

	/**
	 * Takes the same two arguments as NON_LOCAL_ENDPOINT, in the same order.
	 */
	LOCAL_ENDPOINT(
			"Local endpoint \"%s\" while the profile \"%s\" requires http connectivity.") {
		public String eval(ErrorContext context) {
			return String
					.format(msg, context.getPortName(), context.getProfileName());
		}
	},

	/**
	 * The first two values come from the live cluster through SystemExplorer, not from the
	 * context.
	 */
	NON_LOCAL_PROVIDER_SYSTEM(
			" Configuration for local transport is not possible due to the specified provider system is not the current one. In order to use local transport, the provider system shall have System Name [%s] and Host Name [%s], otherwise use a communication profile that allows HTTP transport. Communication profile [%s] assigned to the provider system [%s] allows only local transport. \n For further information about local transport see SAP Note: 1610864") {
		public String eval(ErrorContext context) {
			// Empty defaults keep the message usable when the lookup fails, which then reads
			// "System Name [] and Host Name []".
			String dbHost = "";
			String sid = "";
			try {
				dbHost = SystemExplorer.getJ2EEClusterDBHost();
				// If the host lookup succeeds but this call throws, dbHost keeps its value and
				// only sid stays empty.
				sid = SystemExplorer.getJ2EEClusterSID();
			} catch (LcrException e) {
				// The failure is traced and swallowed, so eval still returns a formatted message.
				Location LOCATION = Location.getLocation(ErrorMessage.class);
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}

			// The SID fills System Name and the DB host fills Host Name, followed by the profile
			// display name and the destination template's id key.
			return String.format(msg, sid, dbHost, context.getProfileName(),
					context.getSystemName());
		}
	},

	PROVIDER_SYSTEM_READ_FAILURE(
			"Failed to retrieve data for provider system %s") {
		// The system name here is the destination template's id key as captured by ErrorContext.
		public String eval(ErrorContext context) {
			return String.format(msg, context.getSystemName());
		}
	},

	NO_ENCRYPTING_KEY_VIEW(
			"The endpoint \"%s\" requires encryption, but no encrypting key view set in User Account") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName());
		}
	},

	NO_ENCRYPTING_KEY_ALIAS(
			"The endpoint \"%s\" requires encryption, but no encrypting key alias set in User Account") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName());
		}
	},

	NO_SIGNING_KEY_VIEW(
			"The endpoint \"%s\" requires signing, but no singing key view set in User Account") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName());
		}
	},

	NO_SIGNING_KEY_ALIAS(
			"The endpoint \"%s\" requires signing, but no signing key alias set in User Account") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName());
		}
	},

	/**
	 * The order of arguments is the reverse of the endpoint messages: the profile name comes
	 * first, then the port name.
	 */
	NO_SECURITY_IN_ENDPOINT(
			"The profile \"%s\" requires secure communications, but the endpoint \"%s\" needs to have"
					+ "at least one of the following properties: secure conversation, https protocol or "
					+ "incoming encryption ") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getProfileName(),
					context.getPortName());
		}
	},

	MALFORMED_ENDPOINT_URL(
			"The endpoint \"%s\" has a malformed url that could not be parsed.") {
		public String eval(ErrorContext context) {
			// The pending exception is read and cleared, so a second eval without a new
			// setException returns only the base text.
			Exception ex = takeException(this);
			// The value is null when setException was not called on this thread or was called with
			// null.
			if (ex != null) {
				return String.format(msg, context.getPortName())
						+ " Reason for failure was: "
						+ ex.getLocalizedMessage();
			} else {
				return String.format(msg, context.getPortName());
			}
			
		}
	},

	/**
	 * From the main ErrorContext constructor the auth method is never null, because it falls back
	 * to the NONE key when the endpoint or its property is missing.
	 */
	AUTH_METHOD_NONE_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method None.") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	/**
	 * The used type and its description stay null when the context has no endpoint, and
	 * String.format then prints them as "null".
	 */
	AUTH_METHOD_NONE_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method None is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	AUTH_METHOD_HTTP_BASIC_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method HTTPBasic.") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_HTTP_BASIC_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method HTTPBasic is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	/**
	 * Only the port name is filled in; the message takes no auth method value.
	 */
	AUTH_METHOD_HTTP_BASIC_SUPPORTED_BUT_NOT_CONFIGURED(
			"The endpoint \"%s\" supports authentication method HTTPBasic,"
					+ "but username/password not configured in the User Account") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName());
		}
	},

	AUTH_METHOD_HTTP_SSO2_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method SSO2.") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_HTTP_SSO2_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method SSO2 is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	AUTH_METHOD_HTTP_X509_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method HTTPX509") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_HTTP_X509_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method HTTPX509 is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	AUTH_METHOD_HTTP_X509_SUPPORTED_BUT_NOT_CONFIGURED(
			"The endpoint \"%s\" supports authentication method HTTPX509,"
					+ "but no keystore view/alias configured in the User Account") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName());
		}
	},

	/**
	 * Follows the same pattern as the other NOT_SUPPORTED constants: the port name first, then the
	 * endpoint's configured method.
	 */
	AUTH_METHOD_WSSE_USERNAME_TOKEN_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method wsse:UsernameToken") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_WSSE_USERNAME_TOKEN_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method wsse:UsernameToken is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	AUTH_METHOD_WSSE_USERNAME_TOKEN_SUPPORTED_BUT_NOT_CONFIGURED(
			"The endpoint \"%s\" supports authentication method wsse:UsernameToken,"
					+ "but username/password not configured in the user account") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName());
		}
	},

	AUTH_METHOD_WSSE_SAML_ASSERTION_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method SAMLAssertion") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_WSSE_SAML_ASSERTION_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method SAMLAssertion is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	/**
	 * Takes the same arguments as AUTH_METHOD_WSSE_SAML_ASSERTION_NOT_SUPPORTED.
	 */
	AUTH_METHOD_WSSE_X509_NOT_SUPPORTED(
			"Cannot use endpoint \"%s\" with authentication method \"%s\" - it does not support authentication method wsse:X509v3") {
		public String eval(ErrorContext context) {
			return String.format(msg, context.getPortName(),
					context.getEndpointAuthMethod());
		}
	},

	AUTH_METHOD_WSSE_X509_NOT_SUPPORTED_BY_AUTH_TYPE(
			"The profile setting for authentication method wsse:X509v3 is not applicable to endpoint \"%s\","
					+ " because Auth Type \"%s\" does not allow it %s") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName(),
					context.getUsedAuthenticationType(),
					context.getAuthenticationTypeDescription());
		}
	},

	/**
	 * As the last constant, this one ends with a semicolon, and the shared members follow it.
	 */
	AUTH_METHOD_WSSE_X509_SUPPORTED_BUT_NOT_CONFIGURED(
			"The endpoint \"%s\" supports authentication method wsse:X509v3,"
					+ "but no keystore view/alias configured in the user account") {
		public String eval(ErrorContext context) {

			return String.format(msg, context.getPortName());
		}
	};

	/**
	 * Assigned once by the constructor and never reformatted in place; each eval builds a new
	 * String from it.
	 */
	protected String msg;

	protected Exception ex;

	/**
	 * Each constant is a single instance shared by all threads, so the pending exception is kept
	 * per thread. An exception set on one thread is never seen by another thread's eval.
	 */
	private final ThreadLocal<Exception> pendingException = new ThreadLocal<Exception>();

	ErrorMessage(String msg) {
		this.msg = msg;
	}

	/**
	 * The exception applies only to the next eval of this constant on the same thread.
	 */
	public void setException(Exception ex) {
		this.ex = ex;
		// The value stays attached to this thread until takeException removes it.
		pendingException.set(ex);
	}

	/**
	 * Get followed by remove makes the exception apply to exactly one eval.
	 */
	private static Exception takeException(ErrorMessage message) {
		Exception pending = message.pendingException.get();
		message.pendingException.remove();
		return pending;
	}

	/**
	 * Because the method is abstract, every new constant must supply its own body that matches its
	 * placeholders.
	 */
	public abstract String eval(ErrorContext context);
}
