/*
 * Stand-in for the host application server's web-services runtime: where one generated WSDL of a
 * service can be read, and in which mode and style. Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

public class WSDLInfo {
	private String mode;
	private String style;
	private String url;

	public WSDLInfo() {
	}

	public WSDLInfo(String mode, String style, String url) {
		this.mode = mode;
		this.style = style;
		this.url = url;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
