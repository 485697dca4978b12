/*
 * Immutable holder for the six values of a physical system, all fixed by the constructor and
 * returned unchanged by the getters.
 */
package com.sap.engine.services.webservices.espbase.query;

public class WSPhysicalSystemImpl implements WSPhysicalSystem {

	private String physicalSystemName;

	private int systemType;

	private String system;

	private String host;

	private String installation;

	private String abapClient;

	/**
	 * The destinationName argument becomes the value returned by getName.
	 */
	public WSPhysicalSystemImpl(String destinationName, int systemType,
			String system, String host, String insallation, String abapClient) {
		this.physicalSystemName = destinationName;
		this.systemType = systemType;
		this.system = system;
		this.host = host;
		this.installation = insallation;
		this.abapClient = abapClient;
	}

	public String getName() {
		return physicalSystemName;
	}

	public int getMappedPhysicalSystemType() {
		return systemType;
	}

	public String getSystem() {
		return system;
	}

	public String getHost() {
		return host;
	}

	public String getInstallation() {
		return installation;
	}

	public String getAbapClient() {
		return abapClient;
	}

	/**
	 * Only the name and the type code are shown; system, host, installation and client are left
	 * out.
	 */
	public String toString() {
		return "WSPhysicalSystemImpl" + "{" + "physicalSystemName='"
				+ physicalSystemName + '\'' + ", systemType=" + systemType
				+ '}';
	}
}
