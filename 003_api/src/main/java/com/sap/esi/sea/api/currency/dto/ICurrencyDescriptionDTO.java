/*
 * Read-only view of a currency's language code and its short and long descriptions.
 */
package com.sap.esi.sea.api.currency.dto;

public interface ICurrencyDescriptionDTO {

	String getLanguageCode();
	String getShortDescription();
	String getLongDescription();
}
