package com.sap.esi.sea.api.currency.adm;

import com.sap.esi.sea.api.currency.types.ICurrency;
import com.sap.esi.sea.api.currency.types.ICurrencyLocalizedTexts;

import java.util.List;

/**
 * A collection of currencies and their texts
 *  
 * 
 */
public interface ICurrencyBunchData {

	/**
	 * Add a currency to the internal bunch data collection
	 */
	public void addCurrency(ICurrency u);

	/**
	 * Return the entire currency basis data
	 */
	public List<ICurrency> getCurrencies();

	/**
	 * Adds a localized text to the internal collection
	 */
	public void addCurrecyText(ICurrencyLocalizedTexts ut);

	/**
	 * Returns all the collected/added currencies text 
	 */
	public List<ICurrencyLocalizedTexts> getCurrenciesTexts();
}
