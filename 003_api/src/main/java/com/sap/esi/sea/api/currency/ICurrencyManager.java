package com.sap.esi.sea.api.currency;

import com.sap.esi.sea.api.currency.dto.ICurrencyDTO;
import com.sap.esi.sea.api.currency.exception.CurrencyNotFoundException;
import com.sap.esi.sea.api.uom.expection.DecimalPlacesExceededException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;

import java.math.BigDecimal;
import java.util.Map;

/**
 * All methods dealing with the currencies are bundled in here. <br> The
 * implementor of this interface has to be both thread/process safe and stateless.
 * 
 * 
 */
public interface ICurrencyManager {

	/**
	 * A map of IISO Currency Code / ICurrencyDTO. If a translation in the
	 * requested language is not available the original ISO Currency Code is
	 * used. For informational and import purposes (where an existing currency
	 * with ISO code is mapped to a currency contained in the export).
	 * 
	 * @param language
	 *            The target language ISO639 (2 characters)
	 * @return the map of currencies using the ISO code as the identifier
	 */
	public Map<String, ICurrencyDTO> retrieveCurrencies(String language);

	/**
	 * Returns a descriptive currency representation using the currency ISO
	 * 4217 standard code.
	 * 
	 * @param isoCurrencyCode
	 *            the ISO 4217 currency code to retrieve the currency for
	 * @param language
	 *            (ISO639 2 chars) the designated language to translate all
	 *            textual informations
	 * @return a DTO with all textual informations in the requested language
	 * @throws LocalizedTextNotFoundException
	 */

	public ICurrencyDTO retrieveCurrency(String isoCurrencyCode, String language)
			throws LocalizedTextNotFoundException;

	/**
	 * Validates if the quantity has a correct number of decimal digits for the
	 * given currency. Not all currencies have a smallest fraction of one
	 * hundred. Japanese Yen, for example, has no fractions at all i.e. raising to 
	 * the power of zero these denominations. If a KRW 1.78 amount is requested
	 * and validated, the DecimalPlacesExceededException is thrown as the
	 * minimum unit is 1 KRW (1000 KRW base).
	 * 
	 * @param amount
	 *            the amount to validate for decimal place correctness
	 * @param currency
	 *            the currency used
	 * @throws DecimalPlacesExceededException
	 *             if the amount is having too many decimal places
	 * @throws CurrencyNotFoundException
	 *             the currency to validate against could not be found within
	 *             SEA
	 */
	public void validateAmount(BigDecimal amount, String currency)
			throws DecimalPlacesExceededException, CurrencyNotFoundException;

	/**
	 * Formats a BigDecimal natural/normal representation.
	 * Some amounts may have several different representations, for example, 0.2
	 * and 0.200 have the same value and are numerically equal. Formatting
	 * translates the quantities into a standard representation.
	 * 
	 * For example, the transaction document InstantCharge
	 * takes a positionQuantity value of type BigDecimal with a static value
	 * definition like "0.2E1" (2 KRW)
	 *
	 * The first step is to validate if this amount has a valid number of decimal
	 * places for KRW: if not the DecimalPlacesExceededException is thrown (see above). The second
	 * step is to format (normalize) the value to produce "2" and obtain a
	 * nicer representation.
	 * 
	 * @param amount
	 *            the amount to format
	 * @param currency
	 *            the currency to format for
	 * @return the formatted amount
	 * @throws CurrencyNotFoundException
	 *             the currency could not be found within SEA
	 */
	public BigDecimal formatAmount(BigDecimal amount, String currency)
			throws CurrencyNotFoundException;

}
