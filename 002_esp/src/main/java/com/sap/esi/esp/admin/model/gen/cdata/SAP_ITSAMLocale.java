/*
 * Holds a locale as three separate strings for language, country and variant. Each one starts null
 * and the setter stores whatever it is given without checking it, so callers must handle null.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMLocale {
	private java.lang.String Language = null;
	private java.lang.String Country = null;
	private java.lang.String Variant = null;

	public java.lang.String getLanguage() {
		return Language;
	}

	public void setLanguage(java.lang.String aLanguage) {
		Language = aLanguage;
	}

	public java.lang.String getCountry() {
		return Country;
	}

	public void setCountry(java.lang.String aCountry) {
		Country = aCountry;
	}

	public java.lang.String getVariant() {
		return Variant;
	}

	public void setVariant(java.lang.String aVariant) {
		Variant = aVariant;
	}
}
