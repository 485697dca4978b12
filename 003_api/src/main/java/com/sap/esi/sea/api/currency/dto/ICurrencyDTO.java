/*
 * Read-only view of a currency: its ISO code and one description record.
 */
package com.sap.esi.sea.api.currency.dto;

public interface ICurrencyDTO {

	String getIsoCode();
	ICurrencyDescriptionDTO getCurrencyDescription();
}
