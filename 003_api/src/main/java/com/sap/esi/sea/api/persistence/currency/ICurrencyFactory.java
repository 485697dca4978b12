/*
 * Creates currency entities from an internal code and an ISO code, and creates text entities from
 * a language and an existing currency.
 */
package com.sap.esi.sea.api.persistence.currency;

import com.sap.esi.sea.api.currency.types.ICurrency;
import com.sap.esi.sea.api.currency.types.ICurrencyLocalizedTexts;

public interface ICurrencyFactory {

	public ICurrency createCurrency(String internalCode, String isoCode);
	public ICurrencyLocalizedTexts createCurrencyTexts(String lang, ICurrency entity);
}
