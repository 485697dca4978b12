/*
 * Holds optional endpoint and WSDL path prefixes and their normalized forms. check() applies the
 * same rule as URLPathMapping: it prepends a slash if one is missing and drops one trailing slash,
 * so "ctx/" yields "/ctx". Unlike the mapping, a null prefix is allowed and simply skipped. No
 * equals or hashCode is defined, so instances compare by identity.
 */
package com.sap.engine.services.webservices.reverseproxy;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Serializable;

public class URLPathPrefix implements Serializable {
	private static final long serialVersionUID = 5133425318026723469L;
	private String endpointPrefix;
	private String correctEndpointPrefix;
	private String wsdlPrefix;
	private String correctWsdlPrefix;

	public String getEndpointPrefix() {
		return endpointPrefix;
	}

	public void setEndpointPrefix(String endpointPrefix) {
		this.endpointPrefix = endpointPrefix;
	}

	public String getWsdlPrefix() {
		return wsdlPrefix;
	}

	public void setWsdlPrefix(String wsdlPrefix) {
		this.wsdlPrefix = wsdlPrefix;
	}

	public String getCorrectEndpointPrefix() {
		return correctEndpointPrefix;
	}

	public String getCorrectWsdlPrefix() {
		return correctWsdlPrefix;
	}

	public void check() throws TechnicalException {
		// When a prefix is null its normalized field is not touched. It stays null, or keeps the
		// value from an earlier check() if the prefix was cleared since then.
		if (endpointPrefix != null) {
			if (!endpointPrefix.startsWith("/")) {
				correctEndpointPrefix = "/" + endpointPrefix;
			} else {
				correctEndpointPrefix = endpointPrefix;
			}
			if (correctEndpointPrefix.endsWith("/")) {
				correctEndpointPrefix = correctEndpointPrefix.substring(0, correctEndpointPrefix.length() - 1);
			}
		}

		if (wsdlPrefix != null) {
			if (!wsdlPrefix.startsWith("/")) {
				correctWsdlPrefix = "/" + wsdlPrefix;
			} else {
				correctWsdlPrefix = wsdlPrefix;
			}
			if (correctWsdlPrefix.endsWith("/")) {
				correctWsdlPrefix = correctWsdlPrefix.substring(0, correctWsdlPrefix.length() - 1);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "URLPathPrefix{" + "endpointPrefix='" + endpointPrefix + '\'' + ", correctEndpointPrefix='"
				+ correctEndpointPrefix + '\'' + ", wsdlPrefix='" + wsdlPrefix + '\'' + ", correctWsdlPrefix='"
				+ correctWsdlPrefix + '\'' + '}';
	}

	/**
	 * Makes a field-by-field copy; WSReverseProxy.makeCopy uses it to copy the prefix.
	 */
	public URLPathPrefix makeCopy() {
		URLPathPrefix result = new URLPathPrefix();

		result.endpointPrefix = endpointPrefix;
		result.correctEndpointPrefix = correctEndpointPrefix;
		result.wsdlPrefix = wsdlPrefix;
		result.correctWsdlPrefix = correctWsdlPrefix;

		return result;
	}
}
