package com.sap.esi.sea.api.uom.types;

import com.sap.esi.sea.api.types.ISeaEntity;

import java.math.BigDecimal;

/**
 * Conversion is held as an int numerator, denominator and power-of-ten exponent plus an additive
 * constant. Internal code, dimension and ISO code have no setters.
 */
public interface IUnitOfMeasure extends ISeaEntity {

	public String getInternalCode();

	public IDimension getDimension();

	public int getRoundingPlaces();

	/**
	 * Sets Rounding PLaces
	 * 
	 * @param roundingPlaces
	 */
	public void setRoundingPlaces(int roundingPlaces);

	/**
	 * BigDecimal, unlike the int conversion factors, so the offset can be fractional.
	 */
	public BigDecimal getConversionAdditiveConstant();

	/**
	 * Sets Conversion Additive Constant
	 * 
	 * @param additiveConstant
	 */
	public void setConversionAdditiveConstant(BigDecimal additiveConstant);

	public int getDisplayDecimalPlaces();

	/**
	 * Sets Display Decimal Places
	 * 
	 * @param displayDecimalPlaces
	 */
	public void setDisplayDecimalPlaces(int displayDecimalPlaces);

	public int getConversionNumerator();

	/**
	 * Sets Conversion Numerator
	 * 
	 * @param conversionNumerator
	 */
	public void setConversionNumerator(int conversionNumerator);

	public int getConversionDenominator();

	/**
	 * Sets Conversion denominator
	 * 
	 * @param conversionDenominator
	 */
	public void setConversionDenominator(int conversionDenominator);

	public int getConversionExp10();

	/**
	 * Sets Conversion Exponential factor base 10
	 * 
	 * @param convExp10
	 */
	public void setConversionExp10(int convExp10);

	public IIsoCode getIsoCode();

}
