package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * <code>DestinationConverter</code> maps a destination object to an array of
 * properties and vice versa.
 */

public class DestinationConverter {

	/** Location for tracing. */
	private static Location LOCATION = Location
			.getLocation(DestinationConverter.class);

	private static final String ABAP_CLIENT = "?sap-client=";
	private static final String ABAP_SUFFIX = "/sap/bc/srt/wsil"; 

	public static final String DESTINATION_NS = "http://www.sap.com/webas/720/soap/features/destination";
	/**
	 * map(String, Property[]) also accepts the local part "Url" for the link.
	 */
	public static final String DESTINATION_Url = "DestinationReference";

	public static final String DESTINATION_Sid = "SID";
	public static final String DESTINATION_Client = "Client";
	public static final String DESTINATION_Hostname = "Hostname";
	public static final String DESTINATION_Installation = "Installation";
	public static final String DESTINATION_TYPE = "Type";
	public static final String DESTINATION_Timeout = "socketTimeout";
	public static final String DESTINATION_System = "System";

	/**
	 * Type values correspond to destination type codes: WSIL 0, WSDL 1, SR 2. getProperties writes
	 * any other code as "unknown".
	 */
	public static final String DESTINATION_TYPE_UDDI = "SR";
	public static final String DESTINATION_TYPE_WSIL = "WSIL";
	public static final String DESTINATION_TYPE_WSDL = "WSDL";

	public static final String DESTINATION_System_JAVA = "Java";
	public static final String DESTINATION_System_ABAP = "ABAP";

	// Further destination system types.
	public static final String DESTINATION_SYSTEM_IS = "Integration Server";
	public static final String DESTINATION_SYSTEM_NON_SAP = "Non SAP";

	// SLD Constants.
	private static final String SLD_DELIMITER = ".";

	// Destination system type suffixes.
	public static final String IS_SUFFIX = ".IS";
	public static final String NON_SAP_SUFFIX = ".NonSAP";

	// Hidden constructor
	private DestinationConverter() {
	}

	/**
	 * Uses the destination's stored properties if it has any, otherwise builds them. It then makes
	 * sure a Type and a System property in DESTINATION_NS exist, so that map(String, Property[])
	 * does not fall back to mapOld. Additions go into a longer copy; the stored array is left as
	 * is.
	 */
	public static Property[] map(Destination d) {
		Property[] result = null;
		if (d.getProps() != null) {
			result = d.getProps();
		} else {
			result = getProperties(d);
		}

		boolean foundType = false;
		boolean foundSystem = false;
		// Stops as soon as both Type and System have been seen.
		for (int i = 0; i < result.length; i++) {
			Property p = result[i];
			if (p.getName().getNamespaceURI().equals(DESTINATION_NS)) {
				if (p.getName().getLocalPart().equals(DESTINATION_TYPE)) {
					foundType = true;
					if (foundSystem)
						break;
				} else if (p.getName().getLocalPart().equals(DESTINATION_System)) {
					foundSystem = true;
					if (foundType)
						break;
				}
			}
		}

		if (!foundType) {
			// append type and reference
			Property[] newRes = new Property[result.length + 2];
			System.arraycopy(result, 0, newRes, 0, result.length);
			String type = DESTINATION_TYPE_WSIL;
			if (d.getDestinationType() == 2)
				type = DESTINATION_TYPE_UDDI;
			else if (d.getDestinationType() == 1)
				type = DESTINATION_TYPE_WSDL;
			newRes[result.length] = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_TYPE), DESTINATION_TYPE, "D", type,
					result.length);
			newRes[result.length + 1] = new PropertyImpl(new QName(
					DESTINATION_NS, DESTINATION_Url), DESTINATION_Url, "D",
					d.getDestinationLink(), result.length + 1);
			result = newRes;
		}
		if (!foundSystem) {
			Property[] newRes = new Property[result.length + 1];
			System.arraycopy(result, 0, newRes, 0, result.length);
			// System is ABAP exactly when the destination has a client.
			String type = DESTINATION_System_JAVA;
			if (d.getClient() != null)
				type = DESTINATION_System_ABAP;
			newRes[result.length] = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_System), DESTINATION_System, "D", type,
					result.length);
			result = newRes;
		}
		return result;
	}

	/**
	 * This method builds the destination properties from the destination
	 * object.
	 *
	 * @param d
	 *            - Destination.
	 * @return properties - Array of properties.
	 */
	private static Property[] getProperties(Destination d) {
		// Output order is Type, link (not for SR), Client, System, the SLD-derived Hostname, SID
		// and Installation, authentication, timeout, then URL parts. Each property gets the list
		// size at creation, so its index equals its position.
		Property nextProperty;
		ArrayList<Property> properties = new ArrayList<Property>();
		String destType;

		// setting type property.
		if (d.getDestinationType() == 0) {
			destType = DESTINATION_TYPE_WSIL;
		} else if (d.getDestinationType() == 1) {
			destType = DESTINATION_TYPE_WSDL;
		} else if (d.getDestinationType() == 2) {
			destType = DESTINATION_TYPE_UDDI;
		} else {
			destType = "unknown";
		}
		nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
				DESTINATION_TYPE), destType, properties.size());
		properties.add(nextProperty);

		// SR destinations carry no link property; map(String, Property[]) rebuilds their link from
		// the SLD fields.
		if (d.getDestinationType() != 2) {
			nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_Url), d.getDestinationLink(),
					properties.size());
			properties.add(nextProperty);
		}

		if (d.getClient() != null) {
			nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_Client), d.getClient(), properties.size());
			properties.add(nextProperty);
		}

		String systemType = d.getClient() == null ? DESTINATION_System_JAVA
				: DESTINATION_System_ABAP;
		nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
				DESTINATION_System), systemType, properties.size());
		properties.add(nextProperty);

		// The SLD id is parsed in the layout built by generateABAPSystemSLDID or
		// generateJavaSystemSLDID. For example,
		// 100.SystemName.ABC.SystemNumber.123.SystemHome.host1 gives Hostname host1, SID ABC and
		// Installation 123.
		if (d.getSldId() != null) {
			String sldId = d.getSldId();
			nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_Hostname), getSubstring(sldId, "SystemHome.",
					null), properties.size());
			properties.add(nextProperty);

			String sid = getSubstring(sldId, "SystemName.", SLD_DELIMITER
					+ "SystemNumber.");
			// A Java id such as ABC.SystemHome.host1 has no SystemName., so the SID is the text
			// before the first dot. An id with neither makes substring throw
			// StringIndexOutOfBoundsException.
			if (sid == null) {
				sid = sldId.substring(0, sldId.indexOf(SLD_DELIMITER));
			}
			nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
					DESTINATION_Sid), sid, properties.size());
			properties.add(nextProperty);

			// Installation number is only filled for ABAP-Systems.
			if (d.getClient() != null) {
				nextProperty = new PropertyImpl(new QName(DESTINATION_NS,
						DESTINATION_Installation), getSubstring(sldId,
						"SystemNumber.", SLD_DELIMITER + "SystemHome."),
						properties.size());
				properties.add(nextProperty);
			}
		}

		// setting authentication.
		if (d.getUsername() != null && d.getUsername().length() != 0) {
			nextProperty = new PropertyImpl(new QName(
					FeatureConstants.authenticationNS,
					"AuthenticationMethod"), "sapsp:HTTPBasic", properties
					.size());
			properties.add(nextProperty);
			nextProperty = new PropertyImpl(new QName(
					FeatureConstants.authenticationNS,
					"AuthenticationMethod.Basic.Username"), d.getUsername(),
					properties.size());
			properties.add(nextProperty);
			nextProperty = new PropertyImpl(new QName(
					FeatureConstants.authenticationNS,
					"AuthenticationMethod.Basic.Password"), d.getPassword(),
					properties.size());
			properties.add(nextProperty);
		} else {
			nextProperty = new PropertyImpl(new QName(
					FeatureConstants.authenticationNS,
					"AuthenticationMethod"), "sapsp:None", properties.size());
			properties.add(nextProperty);
		}

		// Written under timeoutNS, the namespace that map(String, Property[]) reads it from.
		nextProperty = new PropertyImpl(new QName(FeatureConstants.timeoutNS,
				"socketTimeout"), d.getTimeout() + "", properties.size());
		properties.add(nextProperty);

		// For non-SR links, the URL parts are also written in the transport binding form that
		// mapOld reads. A null or malformed link makes the URL constructor throw; the exception is
		// traced and these properties are left out.
		if (d.getDestinationType() != 2) {
			String endpointURL = d.getDestinationLink();
			try {
				URL url = new URL(endpointURL);
				if (endpointURL != null && endpointURL.length() > 0) {
					nextProperty = new PropertyImpl(new QName(
							FeatureConstants.transportbindingNS, "URLProtocol"),
							url.getProtocol(), properties.size());
					properties.add(nextProperty);
					nextProperty = new PropertyImpl(new QName(
							FeatureConstants.transportbindingNS, "URLHost"),
							url.getHost(), properties.size());
					properties.add(nextProperty);
					// getPort gives -1 when the link has no explicit port, so URLPort is then
					// "-1".
					nextProperty = new PropertyImpl(new QName(
							FeatureConstants.transportbindingNS, "URLPort"),
							url.getPort() + "", properties.size());
					properties.add(nextProperty);
					// getFile keeps the query, e.g. /sap/bc/srt/wsil?sap-client=100.
					nextProperty = new PropertyImpl(new QName(
							FeatureConstants.transportbindingNS, "URLPath"),
							url.getFile(), properties.size());
					properties.add(nextProperty);
				}
			} catch (MalformedURLException e) {
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}
		}

		return properties.toArray(new Property[properties.size()]);
	}

	/**
	 * Builds a destination from properties. Without a recognised Type value, the properties are
	 * read in the URL-part format by mapOld. The given array is stored on the destination, so
	 * map(Destination) later returns it unchanged.
	 */
	public static Destination map(String destinationName, Property[] props) {

		String destLink = null; // uris are not initialized per default
		int destType = -1;
		String client = null;
		// Kept when socketTimeout is absent or does not parse; non-positive values are also
		// replaced by this value below.
		int timeout = 60000;
		String inst = null;
		String host = null;
		String sid = null;

		// For repeated properties the later one in the array wins. This includes
		// DestinationReference and Url, which both set the link.
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			if (DESTINATION_NS.equals(prop.getName().getNamespaceURI())) {
				if (DESTINATION_TYPE.equals(prop.getName().getLocalPart())) {
					if (DESTINATION_TYPE_UDDI.equals(prop.getValue()))
						destType = 2;
					else if (DESTINATION_TYPE_WSDL.equals(prop.getValue()))
						destType = 1;
					else if (DESTINATION_TYPE_WSIL.equals(prop.getValue()))
						destType = 0;
				} else if (DESTINATION_Installation.equals(prop.getName()
						.getLocalPart()))
					inst = prop.getValue();
				else if (DESTINATION_Hostname.equals(prop.getName()
						.getLocalPart()))
					host = prop.getValue();
				else if (DESTINATION_Client.equals(prop.getName()
						.getLocalPart()))
					client = prop.getValue();
				else if (DESTINATION_Sid.equals(prop.getName().getLocalPart()))
					sid = prop.getValue();
				else if (DESTINATION_Url.equals(prop.getName().getLocalPart()))
					destLink = prop.getValue();
				else if ("Url".equals(prop.getName().getLocalPart()))
					destLink = prop.getValue();
			} else if (FeatureConstants.timeoutNS.equals(prop.getName()
					.getNamespaceURI()))
				if (DESTINATION_Timeout.equals(prop.getName().getLocalPart()))
					try {
						timeout = Integer.parseInt(prop.getValue());
					} catch (NumberFormatException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					}
		}

		if (destType == -1) {
			// map from old format
			return mapOld(destinationName, props);
		} else if (destType == 0) {
			if (destLink == null)
				throw new IllegalArgumentException(
						"no search url found for destination : " + destinationName);
			// A WSIL link with an ABAP client but no path gets ABAP_SUFFIX inserted before the
			// query. A link that already has a path keeps it.
			int sapClientIndex = destLink.indexOf(ABAP_CLIENT);
			if (sapClientIndex != -1) {
				// Find end of hostname determined by a slash in the URL String.
				// If no slash is available the end of hostname is index of
				// ABAP_CLIENT string.
				int startHostname = destLink.indexOf("://");
				// Without "://", indexOf gives -1 and the slash search starts at index 2.
				int endHostname = destLink.indexOf('/', startHostname + 3);
				if (endHostname == -1) {
					endHostname = sapClientIndex;

					// append /sap/bc/srt/wsil (as no path is available in the URL)
					StringBuffer newDestLink = new StringBuffer(destLink);
					newDestLink.insert(endHostname, ABAP_SUFFIX);
					destLink = newDestLink.toString();
				}
				// Set client if it has not been set before.
				if (client == null) {
					// The client is everything after ?sap-client=, including any further query
					// parameters.
					client = destLink.substring(destLink.indexOf(ABAP_CLIENT) + ABAP_CLIENT.length());
				}
			}
		}

		// Null unless both host and SID were given.
		String sldId = getSldId(client, inst, host, sid);

		// An SR destination without a link is addressed by its SLD id.
		if ((destLink == null) && (destType == 2)) {
			destLink = sldId;
		}

		// Reached with a null link only for WSDL, or for SR without host or SID; WSIL was checked
		// above.
		if (destLink == null) {
			throw new IllegalArgumentException(
					"no search url found for destination : " + destinationName);
		}

		Destination d = new Destination(destinationName, destLink, destType);
		d.setClient(client);
		if (timeout > 0)
			d.setTimeout(timeout);
		else
			d.setTimeout(60000);
		setCredentials(d, props);
		d.setProps(props);
		return d;
	}

	/**
	 * Rebuilds the link from URLProtocol, URLHost, URLPort and URLPath in the transport binding
	 * namespace. If none is present, or the URL cannot be built, the link stays empty and the
	 * destination becomes WSDL.
	 */
	private static Destination mapOld(String destinationName, Property[] props) {
		String inspectionURI = "";
		String client = null;
		int timeout = 60000;
		String protocol = null;
		String host = null;
		int port = -1;
		String file = null;
		boolean constructURI = false;

		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			if (FeatureConstants.transportbindingNS.equals(prop.getName()
					.getNamespaceURI())) {
				String localPart = prop.getName().getLocalPart();

				// timeoutNS is the same string as transportbindingNS, so socketTimeout is read
				// inside this branch.
				if (FeatureConstants.timeoutNS.equals(prop.getName()
						.getNamespaceURI())
						&& DESTINATION_Timeout.equals(localPart)) {
					try {
						timeout = Integer.parseInt(prop.getValue());
					} catch (NumberFormatException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					}
				} else if (localPart.equals("URLProtocol")) {
					constructURI = true;
					protocol = prop.getValue();
				} else if (localPart.equals("URLHost")) {
					constructURI = true;
					host = prop.getValue();
				} else if (localPart.equals("URLPort")) {
					constructURI = true;
					try {
						port = Integer.parseInt(prop.getValue());
					} catch (NumberFormatException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
						// -1 makes URL use the protocol's default port.
						port = -1;
					}
				} else {
					if (localPart.equals("URLPath")) {
						constructURI = true;
						file = prop.getValue();
					}
				}
			}
		}

		if (constructURI) {
			try {
				if (protocol == null || file == null) {
					throw new MalformedURLException("URL protocol or path missing");
				}
				URL url = new URL(protocol, host, port, file);
				inspectionURI = url.toString();
			} catch (MalformedURLException e) {
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
				inspectionURI = "";
			}
		}

		// Now we determine whether the destination is WSDL or WSIL.
		boolean wsdl = false;
		int sapClientIndex = inspectionURI.indexOf(ABAP_CLIENT);
		if (sapClientIndex != -1) {
			client = inspectionURI.substring(sapClientIndex + ABAP_CLIENT.length());
			// Find end of hostname determined by a slash in the URL String. If
			// no slash is available the end of hostname is index of ABAP_CLIENT string.
			int startHostname = inspectionURI.indexOf("://");
			int endHostname = inspectionURI.indexOf('/', startHostname + 3);
			if (endHostname == -1) {
				endHostname = sapClientIndex;
			} else {
				if (endHostname != sapClientIndex - 1) {
					wsdl = true;
				}
			}
			// Append /sap/bc/srt/wsil string if destination is not determined
			// as WSDL.
			if (!wsdl) {
				StringBuffer newInspectionURI = new StringBuffer(inspectionURI);
				newInspectionURI.insert(endHostname, ABAP_SUFFIX);
				inspectionURI = newInspectionURI.toString();
			}
		} else {
			// Without a client, only links ending in /inspection.wsil are WSIL.
			wsdl = !inspectionURI.endsWith("/inspection.wsil");
		}

		int type;
		if (wsdl) {
			type = 1;
		} else {
			type = 0;
		}
		Destination d = new Destination(destinationName, inspectionURI, type);
		d.setClient(client);
		d.setTimeout(timeout);
		setCredentials(d, props);
		d.setProps(props);
		return d;
	}

	/**
	 * Takes the last Basic user name and password found. Absent values are set as null, replacing
	 * earlier credentials on the destination. The authentication method property is not read.
	 */
	private static void setCredentials(Destination d, Property[] props) {
		String user = null;
		String pass = null;
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			if (FeatureConstants.authenticationNS.equals(prop.getName()
					.getNamespaceURI())) {
				if ("AuthenticationMethod.Basic.Username".equals(prop.getName()
						.getLocalPart()))
					user = prop.getValue();
				else if ("AuthenticationMethod.Basic.Password"
						.equals(prop.getName().getLocalPart()))
					pass = prop.getValue();
			}
		}
		d.setUsername(user);
		d.setPassword(pass);
	}

	/**
	 * Helper method for the generation of a SystemSLDID
	 *
	 * @param systemType
	 *            - Type of the system
	 * @param sid
	 *            - SID
	 * @param host
	 *            - Host
	 * @param client
	 *            - Client
	 * @param installationNumber
	 *            - Installation number.
	 *
	 * @return Returns generated system SLDID.
	 */
	public static String generateSystemSDLID(String systemType, String sid,
			String host, String client, String installationNumber) {
		// Type names match case-insensitively; an unknown type gives an empty string.
		if (DestinationConverter.DESTINATION_System_ABAP
				.equalsIgnoreCase(systemType)) {
			return ((DestinationConverter.generateABAPSystemSLDID(sid, host,
					client, installationNumber)));
		} else if (DestinationConverter.DESTINATION_System_JAVA
				.equalsIgnoreCase(systemType)) {
			return ((DestinationConverter.generateJavaSystemSLDID(sid, host)));
		} else if (DestinationConverter.DESTINATION_SYSTEM_IS
				.equalsIgnoreCase(systemType)) {
			// Get the SID prefix and treat it as Java SLD ID.
			if (sid.length() > 0 && sid.indexOf('_') == 3) {
				sid = sid.substring(0, 3);
			}
			return ((DestinationConverter.generateJavaSystemSLDID(sid, host)));
		} else {
			return "";
		}

	}


	/**
	 * Helper method for the generation of a ABAP SystemSLDID
	 *
	 * @param sid
	 *            - SID
	 * @param host
	 *            - Host
	 * @param client
	 *            - Client
	 * @param installationNumber
	 *            - Installation number.
	 *
	 * @return Returns generated abap system SLDID.
	 */
	public static String generateABAPSystemSLDID(String sid, String host,
			String client, String installationNumber) {
		// Null parts become empty strings, and the host is lower-cased with a fixed locale so the
		// id does not vary with the default locale. getProperties parses this layout, so the two
		// must change together.
		String sldId = ""; //$NON-NLS-1$
		sid = sid != null ? sid : ""; //$NON-NLS-1$
		host = host != null ? host.toLowerCase(Locale.ENGLISH) : ""; //$NON-NLS-1$
		client = client != null ? client : ""; //$NON-NLS-1$
		installationNumber = installationNumber != null ? installationNumber : "";//$NON-NLS-1$
		sldId = String.format("%s.SystemName.%s.SystemNumber.%s.SystemHome.%s", //$NON-NLS-1$
				client, sid, installationNumber, host);
		return sldId;
	}

	/**
	 * Helper method for the generation of a JAVA SystemSLDID
	 *
	 * @param sid
	 *            - SID
	 * @param host
	 *            - Host
	 *
	 * @return Returns generated java system SLDID.
	 */
	public static String generateJavaSystemSLDID(String sid, String host) {

		String sldId = ""; //$NON-NLS-1$
		sid = sid != null ? sid : ""; //$NON-NLS-1$

		host = host != null ? host.toLowerCase(Locale.ENGLISH) : ""; //$NON-NLS-1$

		// Example: SID ABC and host Host1 give ABC.SystemHome.host1.
		sldId = String.format("%s.SystemHome.%s", sid, host); //$NON-NLS-1$

		return sldId;

	}

	/**
	 * Helper method for the generation of the SLD ID.
	 *
	 * @param client
	 *            - Name of the client.
	 * @param inst
	 *            - Installation number.
	 * @param host
	 *            - Name of the host.
	 * @param sid
	 *            - SID
	 * @return Returns the generated SLD ID.
	 */
	private static String getSldId(String client, String inst, String host,
			String sid) {
		// The client decides the layout: without one, the Java form is used and inst is ignored. A
		// null inst becomes empty in the ABAP form.
		if (host == null || sid == null)
			return null;
		if (client == null)
			return DestinationConverter.generateJavaSystemSLDID(sid, host);
		else
			return DestinationConverter.generateABAPSystemSLDID(sid, host,
					client, inst);
	}

	/**
	 * Helper method for the extraction of a substring from the SLD ID.
	 *
	 * @param target
	 *            - The SLD ID.
	 * @param start
	 *            - Start string of the substring.
	 * @param stop
	 *            - If null, the substring runs to the end of the SLD ID;
	 *            otherwise it ends at the next delimiter.
	 * @return Returns the substring, or null if the start string is missing.
	 */
	private static String getSubstring(String target, String start, String stop) {
		// Only whether stop is null matters: a non-null stop ends the result at the first dot
		// after start, not at the stop text. If no dot follows, substring throws
		// StringIndexOutOfBoundsException. Example: SystemName. in
		// 100.SystemName.ABC.SystemNumber.123 gives ABC.
		String buffer;
		int offset = 0;
		int end = 0;
		int len = start.length();
		offset = target.indexOf(start);
		if (offset == -1)
			return null;
		if (stop == null)
			end = target.length();
		else
			end = target.indexOf(SLD_DELIMITER, offset + len);
		buffer = target.substring(offset + len, end);
		return buffer;
	}

	/**
	 * Helper method to get the property value of a service.
	 *
	 * @param propertyName
	 *            - Name of the property
	 * @param properties
	 *            - Array of properties.
	 * @return Returns the property value.
	 */
	public static String getPropertyValue(Property[] properties,
			QName propertyName) {
		// Returns the first match. A missing property and an empty value both yield an empty
		// string.
		String value = "";
		for (Property nextProperty : properties) {
			if (nextProperty.getName().getNamespaceURI()
					.equals(propertyName.getNamespaceURI())
					&& nextProperty.getName().getLocalPart()
							.equals(propertyName.getLocalPart())) {
				value = nextProperty.getValue();
				return value;

			}
		}
		return value;
	}

}
