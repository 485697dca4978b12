package com.sap.esi.esp.lib.mm.config.types.impl;

import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Static helpers that filter authentication-method properties by which kind of user account is
 * assigned, and that format properties as text for messages.
 */
public class PropertyHelper {
	
	public static class PropertyConstants {
		public static final String AUTHENTICATION_METHOD_LOCALPART = "AuthenticationMethod";
		public static final QName TLS_TYPE = new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType");
		public static final QName INCOMING_SIGNATURE = new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingSignature");

		/**
		 * The mergePropsIf methods compare these full QNames. The print methods match only the
		 * local part of AUTHENTICATION_METHOD_LOCALPART, in any namespace.
		 */
		public static final QName AUTH_METHOD = new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod");
		public static final QName USER_PROP = new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Username");
		public static final QName PASS_PROP = new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.Password");

		/**
		 * Keys are the authentication-method values compared in the merge methods; values are
		 * display text only. The map is filled once in the static block.
		 */
		public static final HashMap<String, String> AUTH_METHOD_DISPLAY_VALUES = new HashMap<String, String>();
		
		static {
			AUTH_METHOD_DISPLAY_VALUES.put("sapsp:None", "None");
			AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPBasic", "User Name/Password (Basic)");
			AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPX509", "X.509 Client Certificate");
			AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPSSO2", "SAP Logon Ticket");
			AUTH_METHOD_DISPLAY_VALUES.put("sapsp:STS", "Single Sign-On using STS-issued symmetric SAML");
			AUTH_METHOD_DISPLAY_VALUES.put("wsse:UsernameToken", "User Name/Password Doc.Auth.");
			AUTH_METHOD_DISPLAY_VALUES.put("wsse:SAMLAssertion", "SAML Assertion");
			AUTH_METHOD_DISPLAY_VALUES.put("wsse:X509v3", "X.509 Certificate Doc.Auth.");
		}
	}
	
	
	/**
	 * Joins the display texts of all AuthenticationMethod properties with ", " in array order. A
	 * value with no entry in the map is appended as the text null. Example: sapsp:None and
	 * sapsp:HTTPBasic give "None, User Name/Password (Basic)". An empty array gives "".
	 */
	public static String printAuthProperty(Property[] mergedProps) {
		StringBuilder msg = new StringBuilder("");
		boolean addComma = false;
		
		for (Property p : mergedProps) {
			if (PropertyConstants.AUTHENTICATION_METHOD_LOCALPART.equals(p.getName().getLocalPart())) {
				if (addComma) {
					msg.append(", ");
				}
				
				msg.append(PropertyConstants.AUTH_METHOD_DISPLAY_VALUES.get(p.getValue()));
				addComma = true;
			}
		}
		
		return msg.toString();
	}
	
	/**
	 * Writes one "name = value" line per property, each ending in CRLF. The name is a QName, so
	 * its namespace is printed too. A value is masked when the local part contains "Password";
	 * this check is case-sensitive.
	 */
	public static String printProperty(Property[] mergedProps) {
		StringBuilder msg = new StringBuilder();

		for (Property p : mergedProps) {
			msg.append(p.getName());
			msg.append(" = ");
			if (p.getName().getLocalPart().contains("Password")) {
				msg.append("*****");
			}
			else {
				msg.append(p.getValue());
			}
			msg.append("\r\n");
		}

		return msg.toString();
	}
	
	/**
	 * Same output as printAuthProperty for PropertyType. getName holds only the local part, so the
	 * namespace is not checked.
	 */
	public static String printAuthPropertyType(PropertyType[] props) {
		StringBuilder msg = new StringBuilder("");
		boolean addComma = false;

		for (PropertyType p : props) {
			if (p.getName().equals(PropertyConstants.AUTHENTICATION_METHOD_LOCALPART)) {
				if (addComma) {
					msg.append(", ");
				}
				
				addComma = true;
				
				msg.append(PropertyConstants.AUTH_METHOD_DISPLAY_VALUES.get(p.get_value()));
			}
		}

		return msg.toString();
	}
	
	/**
	 * Uses the same masking rule as printProperty. Here the name is a plain String without
	 * namespace.
	 */
	public static String printPropertyType(PropertyType[] props) {
		StringBuilder msg = new StringBuilder();

		for (PropertyType p : props) {
			msg.append(p.getName());
			msg.append(" = ");
			if (p.getName().contains("Password")) {
				msg.append("*****");
			}
			else {
				msg.append(p.get_value());
			}
			msg.append("\r\n");
		}

		return msg.toString();
	}
	
	/**
	 * Keeps all profile properties, but of the authentication methods only 'sapsp:None'.
	 * @param profileProps initial properties, imported from profile
	 * @return the resulting set of properties
	 */
	public static Property[] mergePropsIfNoAuth(Property[] profileProps) {
		List<Property> mergedProps = new ArrayList<Property>();
		
		for (int i = 0; i < profileProps.length; i++) {
			// Non-auth properties pass through in order. Every AUTH_METHOD except sapsp:None is
			// dropped, so the result may contain no auth method at all.
			if (profileProps[i].getName().equals(PropertyConstants.AUTH_METHOD)) {
				String authMethodValue = profileProps[i].getValue();
				//accept sapsp:None only
				if (authMethodValue.equals("sapsp:None")) {
					mergedProps.add(profileProps[i]);
				}
			}
			else {
				mergedProps.add(profileProps[i]);
			}
		}

		return mergedProps.toArray(new Property[mergedProps.size()]);
	}
	
	/** 
	 * Prepares set of properties, depending on a content of an internal UserAccount object
	 * @param userAccountProps system configuration: connectivity data as assigned to inner System settings 
	 * @param profileProps initial properties, imported from profile
	 * @param authType type defined for the OperationProfile
	 * @return final set of properties
	 * @throws TechnicalException if no UserAccount is assigned but authentication type is TechnicalUser
	 */
	public static Property[] mergePropsIfNotBusinessUser(Property[] userAccountProps, Property[] profileProps, AuthenticationType authType) throws TechnicalException {
		// technicalUser requires an account and merges with it. businessOrTechnicalUser merges
		// with an account if there is one; otherwise it keeps only the SSO2 and STS methods. Any
		// other type merges with an account if there is one; otherwise it keeps only sapsp:None.
		Property[] merged = null;
		// authType must be non-null, since equals is called on it.
		if (authType.equals(AuthenticationType.technicalUser)) {
			if (userAccountProps == null) {
				throw new TechnicalException("Authentication type is Technical(Service)User, but no UserAccount is assigned.");
			}
			merged = mergePropsIfServiceUser(profileProps, userAccountProps);
		}
		else if (authType.equals(AuthenticationType.businessOrTechnicalUser)) {
			if (userAccountProps == null) {
				merged = mergePropsIfBusinessUser(profileProps);
			}
			else {
				merged = mergePropsIfServiceUser(profileProps, userAccountProps);
			}
		}
		else { //option default
			if (userAccountProps != null) {
				merged = mergePropsIfServiceUser(profileProps, userAccountProps);
			}
			else {
				merged = mergePropsIfNoAuth(profileProps);
			}
		}
		
		return merged;
	}
	
	/**
	 * If no UserAccount is assigned to this ServiceReference 
	 * @param profileProps initial properties, imported from profile
	 * @return the set of properties for this service reference
	 */
	public static Property[] mergePropsIfBusinessUser(Property[] profileProps) {
		List<Property> mergedProps = new ArrayList<Property>();
		
		for (int i = 0; i < profileProps.length; i++) {
			// Keeps only sapsp:HTTPSSO2 and sapsp:STS among the auth methods. Non-auth properties
			// keep their order.
			if (profileProps[i].getName().equals(PropertyConstants.AUTH_METHOD)) {
				String authMethodValue = profileProps[i].getValue();
				//accept only SSO Logon Ticket or STS
				if (authMethodValue.equals("sapsp:HTTPSSO2") || authMethodValue.equals("sapsp:STS")) {
					mergedProps.add(profileProps[i]);
				}
			}
			else {
				mergedProps.add(profileProps[i]);
			}
		}

		return mergedProps.toArray(new Property[mergedProps.size()]);
	}
	
	/**
	 * If ServiceUser is assigned to this service reference 
	 * @param profileProps initial properties, imported from profile
	 * @param userAccountProps system configuration: connectivity data as assigned to inner System settings
	 * @return the set of properties for this service reference
	 */
	public static Property[] mergePropsIfServiceUser(Property[] profileProps, Property[] userAccountProps) {
		//find out if user account has 'wsse:X509v3' or 'wsse:SAMLAssertion'
		boolean hasWsseX509Method = false;
		//find out if user account has 'sapsp:HTTPX509'
		boolean hasHttpX509Method = false;
		//find out if user account has 'sapsp:HTTPBasic' or 'wsse:UsernameToken'
		boolean hasUserPassAuthMethod = false;
		
		// Records which method groups the account offers. Other auth values, such as sapsp:None,
		// set no flag.
		for (Property accountProp : userAccountProps) {
			if (accountProp.getName().equals(PropertyConstants.AUTH_METHOD)) {
				String value = accountProp.getValue();
				if (value.equals("sapsp:HTTPX509")) {
					hasHttpX509Method = true;
					continue;
				}
				if (value.equals("wsse:X509v3") || value.equals("wsse:SAMLAssertion")) {
					hasWsseX509Method = true;
					continue;
				}
				//basic auth
				if (value.equals("sapsp:HTTPBasic") || value.equals("wsse:UsernameToken")) {
					hasUserPassAuthMethod = true;
					continue;
				}
			}
		}
		
		// Example: the account has sapsp:HTTPBasic and the profile offers HTTPBasic, HTTPSSO2 and
		// None; only HTTPBasic is kept. A profile sapsp:None survives only when the account has
		// wsse:X509v3 or wsse:SAMLAssertion.
		List<Property> mergedProps = new ArrayList<Property>();

		//1st: copy profile properties, keeping only auth methods matching the UserAccount
		for (int i = 0; i < profileProps.length; i++) {
			if (profileProps[i].getName().equals(PropertyConstants.AUTH_METHOD)) {
				String authMethodValue = profileProps[i].getValue();
				
				//choose prop, based on existing properties from UserAccount
				if (hasHttpX509Method && authMethodValue.equals("sapsp:HTTPX509")) { //http x509
					mergedProps.add(profileProps[i]);
				} 
				else if (hasWsseX509Method && (authMethodValue.equals("wsse:X509v3") || authMethodValue.equals("wsse:SAMLAssertion") || authMethodValue.equals("sapsp:None"))) { //wsse x509
					mergedProps.add(profileProps[i]);
				} 
				else if (hasUserPassAuthMethod && (authMethodValue.equals("sapsp:HTTPBasic") || authMethodValue.equals("wsse:UsernameToken"))) { //basic auth, UserAccount
					mergedProps.add(profileProps[i]);
				} 
			}
			else {
				mergedProps.add(profileProps[i]);
			}
		}

		//2nd: copy all props excluding auth method from userAccount
		for (Property accountProp : userAccountProps) {
			// Account properties are placed after the profile properties, with no duplicate
			// removal. A name present in both appears twice, and the account's copy comes later.
			if (!accountProp.getName().equals(PropertyConstants.AUTH_METHOD)) {
				mergedProps.add(accountProp);
			}
		}

		return mergedProps.toArray(new Property[mergedProps.size()]);
	}
	
	/**
	 * Collect user name and password if provided from list of system connection properties
	 * @param systemConnProps SystemConnectionProperties
	 * @return array with user name and password; entries not found stay <code>null</code>
	 */
	public static String[] getUserPass(Property[] systemConnProps) {
		// Index 0 holds the user name and index 1 the password. Scanning stops once both have been
		// seen.
		String[] result = new String[2];
		boolean userFound = false;
		boolean passFound = false;
		for (Property p : systemConnProps) {
			if (userFound && passFound) {
				break;
			}
			if (p.getName().equals(PropertyConstants.USER_PROP)) {
				
				result[0] = p.getValue();
				userFound = true;
			} else if (p.getName().equals(PropertyConstants.PASS_PROP)) {
				
				result[1] = p.getValue();
				passFound = true;
			}
		}
		
		return result;
	}
	
	public static List<Property> getMeteringProps(Property[] systemConnProps) {
		List<Property> props = new ArrayList<Property>();
		
		for (Property p : systemConnProps) {
			// Needs an exact namespace match. Returns a new list, which is empty when nothing
			// matches.
			if (p.getName().getNamespaceURI().equals("http://www.sap.com/webas/710/service/metering/")) {
				props.add(p);
			}
		}
		
		return props;
	}
	
	/**
	 * Checks whether a list of property fields contains a property with
	 * a specified name, namespace and value
	 * @param props list of properties to be checked
	 * @param propQName QName of the property
	 * @param propValue value of the property
	 * @return index of a property which meets requirements or -1
	 */
	public static int containsPropWithValue(PropertyType[] props, QName propQName, String propValue) {
		
		// Returns the first match. getName holds only the local part, so the namespace is compared
		// separately. The value must match exactly.
		for (int i=0; i<props.length; i++) {
			if (props[i].getName().equals(propQName.getLocalPart()) &&
					props[i].getNamespace().equals(propQName.getNamespaceURI()) &&
					props[i].get_value().equals(propValue)) {
				return i;
			}
		}
		
		return -1;
	}
}
