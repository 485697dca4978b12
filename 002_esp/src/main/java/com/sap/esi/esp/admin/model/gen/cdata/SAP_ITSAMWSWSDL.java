/*
 * Holds three separate strings, Mode, Style and Url, each null until its setter assigns it; Url is
 * kept as plain text and is neither parsed nor checked.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSWSDL {

	private String Mode = null;
	private String Style = null;
	private String Url = null;

	public String getMode() {
		return Mode;
	}

	public void setMode(String value) {
		this.Mode = value;
	}
	
	public String getStyle() {
		return Style;
	}

	public void setStyle(String value) {
		this.Style = value;
	}
	
	public String getUrl() {
		return Url;
	}

	public void setUrl(String value) {
		this.Url = value;
	}

}
