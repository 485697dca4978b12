/*
 * Describes how one internal host maps to a virtual host, with separate virtual HTTP and HTTPS
 * ports. It also carries a flag that WSReverseProxy.check allows on at most one entry. Equality
 * and hash code use the internal host alone, so two entries for the same host with different
 * virtual hosts count as duplicates. Fields are plain values set through setters, with no checks
 * here.
 */
package com.sap.engine.services.webservices.reverseproxy;

import java.io.Serializable;

/**
 * Defines a mapping between two hosts (as seen externally and internally)
 */
public class WSHttpMapping implements Serializable {
	private static final long serialVersionUID = 2777801859089400985L;
	private String host; /* virtual host as it appears internally in the SAP */
							/* ID namespace */
	private int virtualhttpPort;
	private int virtualhttpsPort;
	private String virualHost; /*
								 * server namespace
								 */
	private boolean srRelevant;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getVirtualhttpPort() {
		return virtualhttpPort;
	}

	public void setVirtualhttpPort(int virtualhttpPort) {
		this.virtualhttpPort = virtualhttpPort;
	}

	public int getVirtualhttpsPort() {
		return virtualhttpsPort;
	}

	public void setVirtualhttpsPort(int virtualhttpsPort) {
		this.virtualhttpsPort = virtualhttpsPort;
	}

	public String getVirualHost() {
		return virualHost;
	}

	public void setVirualHost(String virualHost) {
		this.virualHost = virualHost;
	}

	public boolean isSrRelevant() {
		return srRelevant;
	}

	public void setSrRelevant(boolean srRelevant) {
		this.srRelevant = srRelevant;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		WSHttpMapping that = (WSHttpMapping) o;

		// A null host equals only another null host; WSReverseProxy.check rejects null hosts
		// before comparing.
		if (host != null ? !host.equals(that.host) : that.host != null) {
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return (host != null ? host.hashCode() : 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "WSHttpMapping{" + "host='" + host + '\'' + ", virtualhttpPort=" + virtualhttpPort
				+ ", virtualhttpsPort=" + virtualhttpsPort + ", virualHost='" + virualHost + '\'' + ", srRelevant="
				+ srRelevant + '}';
	}

	/**
	 * All fields are immutable values, so the copy shares nothing mutable with the original.
	 */
	public WSHttpMapping makeCopy() {
		WSHttpMapping result = new WSHttpMapping();

		result.host = host;
		result.virtualhttpPort = virtualhttpPort;
		result.virtualhttpsPort = virtualhttpsPort;
		result.virualHost = virualHost;
		result.srRelevant = srRelevant;

		return result;
	}
}
