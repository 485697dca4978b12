package com.sap.esi.sea.api.currency.types;

import com.sap.esi.sea.api.types.ISeaEntity;

/**
 * An ICurrencyLocalizedTexts entity contains the translatable fields of an {@link ICurrency}
 * 
 *
 */
public interface ICurrencyLocalizedTexts extends ISeaEntity {

	/**
	 * The language and the owning currency have no setters; both are given to
	 * ICurrencyFactory.createCurrencyTexts.
	 */
	public String getLang();
	public String getShortDescription();
	public void setShortDescription(String shortDescription);
	public String getLongDescription();
	public void setLongDescription(String longDescription);
	public ICurrency getCurrency();
}
