package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.types.Property;

import java.io.Serializable;

/**
 * A destination for web service discovery: a name, a link and the kind of document the link
 * addresses (WSIL, WSDL or a services registry entry), with credentials and the destination
 * properties it was built from. For a registry destination the link is the SLD id of the system.
 */
public class Destination implements Serializable {

	private static final long serialVersionUID = -2601489337046447325L;

	/**
	 * Destination type of a services registry entry (0 is WSIL, 1 WSDL).
	 */
	private static final int TYPE_REGISTRY = 2;

	private final String destinationName;
	private final String destinationLink;
	private final int destinationType;

	private String client;
	private String description;
	private String language;
	private String username;
	private String password;
	private int timeout;
	private Property[] props;

	/**
	 * @param destinationName name of the destination
	 * @param destinationLink URL of the WSIL or WSDL document, or the SLD id for a registry
	 * @param destinationType 0 WSIL, 1 WSDL, 2 registry
	 */
	public Destination(String destinationName, String destinationLink, int destinationType) {
		this.destinationName = destinationName;
		this.destinationLink = destinationLink;
		this.destinationType = destinationType;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public String getDestinationLink() {
		return destinationLink;
	}

	public int getDestinationType() {
		return destinationType;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * The properties this destination was built from, or null when it was built in code.
	 */
	public Property[] getProps() {
		return props;
	}

	public void setProps(Property[] props) {
		this.props = props;
	}

	/**
	 * The link of a registry destination. Otherwise the id built from the Hostname and SID
	 * properties (and Client and Installation for an ABAP system), or null without both.
	 */
	public String getSldId() {
		if (destinationType == TYPE_REGISTRY) {
			return destinationLink;
		}
		String host = getHost();
		String sid = getSID();
		if (host == null || sid == null) {
			return null;
		}
		if (client == null) {
			return DestinationConverter.generateJavaSystemSLDID(sid, host);
		}
		return DestinationConverter.generateABAPSystemSLDID(sid, host, client, getInstallation());
	}

	public String getSID() {
		return getProperty(DestinationConverter.DESTINATION_Sid);
	}

	public String getHost() {
		return getProperty(DestinationConverter.DESTINATION_Hostname);
	}

	public String getInstallation() {
		return getProperty(DestinationConverter.DESTINATION_Installation);
	}

	/**
	 * Value of the last property with this local part in the destination namespace, or null.
	 */
	private String getProperty(String localPart) {
		String value = null;
		if (props != null) {
			for (Property prop : props) {
				if (DestinationConverter.DESTINATION_NS.equals(prop.getName().getNamespaceURI())
						&& localPart.equals(prop.getName().getLocalPart())) {
					value = prop.getValue();
				}
			}
		}
		return value;
	}
}
