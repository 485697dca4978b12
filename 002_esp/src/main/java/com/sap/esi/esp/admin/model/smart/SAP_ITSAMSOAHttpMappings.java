/*
 * Maps a host to a virtual host with separate virtual HTTP and HTTPS ports and an SrRelevant flag,
 * each with its own getter and setter. Caption, Description and ElementName are set only by the
 * three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAHttpMappings {
	private String Host = null;
	/**
	 * Both port fields default to 0, and their setters take any int, so no range check is made
	 * here.
	 */
	private int VirtualhttpPort = 0;
	private int VirtualhttpsPort = 0;
	private String VirualHost = null;
	private boolean SrRelevant = false;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAHttpMappings() {

	}

	public SAP_ITSAMSOAHttpMappings(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getHost() {
		return Host;
	}

	public void setHost(String Host) {
		this.Host = Host;
	}

	public int getVirtualhttpPort() {
		return VirtualhttpPort;
	}

	public void setVirtualhttpPort(int VirtualhttpPort) {
		this.VirtualhttpPort = VirtualhttpPort;
	}

	public int getVirtualhttpsPort() {
		return VirtualhttpsPort;
	}

	public void setVirtualhttpsPort(int VirtualhttpsPort) {
		this.VirtualhttpsPort = VirtualhttpsPort;
	}

	public String getVirualHost() {
		return VirualHost;
	}

	public void setVirualHost(String virualHost) {
		this.VirualHost = virualHost;
	}

	/**
	 * The accessor has a get prefix rather than an is prefix, so code that finds the flag by
	 * accessor name must use getSrRelevant.
	 */
	public boolean getSrRelevant() {
		return SrRelevant;
	}

	public void setSrRelevant(boolean SrRelevant) {
		this.SrRelevant = SrRelevant;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}

	
}
