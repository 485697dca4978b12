package com.sap.esi.sea.api.currency.types;

import com.sap.esi.sea.api.types.ISeaEntity;

/**
 * A currency has the purpose of providing a medium of exchange. 
 * It contains common {link: ISeaEntity} and information which are not translatable. The translatable fields are located inside {link: #ICurrencyLocalizedTexts}
 * 
 *
 */
public interface ICurrency extends ISeaEntity {

	/**
	 * Only the display decimal places can be changed. The internal and ISO codes have no setters
	 * and are passed to ICurrencyFactory.createCurrency.
	 */
	public String getInternalCode();
	public String getIsoCode();
	public int getDisplayDecimalPlaces();
	public void setDisplayDecimalPlaces(int displayDecimalPlaces);
}
