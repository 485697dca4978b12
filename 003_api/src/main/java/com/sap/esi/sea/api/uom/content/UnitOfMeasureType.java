package com.sap.esi.sea.api.uom.content;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for UnitOfMeasureType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="UnitOfMeasureType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="conversionAdditiveConstant" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="conversionDenominator" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="conversionExp10" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="conversionNumerator" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="displayDecimalPlaces" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="internalCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isoCode" type="{http://sap.com/esi/sea/api/uom/content}IsoCodeType" minOccurs="0"/>
 *         &lt;element name="roundingPlaces" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="unitOfMeasureLocalizedTexts" type="{http://sap.com/esi/sea/api/uom/content}UnitOfMeasureLocalizedTextsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "UnitOfMeasureType", propOrder = { 
    "conversionAdditiveConstant",
    "conversionDenominator",
    "conversionExp10",
    "conversionNumerator",
    "displayDecimalPlaces",
    "internalCode",
    "isoCode",
    "roundingPlaces",
    "unitOfMeasureLocalizedTexts"
  })
public class UnitOfMeasureType {

  // conversionAdditiveConstant is the only optional number and stays null when absent, so callers
  // must null-check it before doing arithmetic.
  protected BigDecimal conversionAdditiveConstant;
  // The int fields are primitives, so an absent element unmarshals to 0, which cannot be told
  // apart from an explicit 0. They are also always marshalled, as 0 when never set.
  protected int conversionDenominator;
  protected int conversionExp10;
  protected int conversionNumerator;
  protected int displayDecimalPlaces;
  // internalCode is required, but without schema validation it may still be null after unmarshal.
  @XmlElement(required = true)
  protected String internalCode;
  // isoCode is optional and null when absent.
  protected IsoCodeType isoCode;
  // No range is checked for roundingPlaces or displayDecimalPlaces, so negative values are stored
  // as given.
  protected int roundingPlaces;
  // This holder is not created lazily and is null until it is set or unmarshalled.
  @XmlElement(required = true)
  protected UnitOfMeasureLocalizedTextsType unitOfMeasureLocalizedTexts;

  /**
   * Gets the value of the conversionAdditiveConstant property.
   * 
   * @return possible object is {@link BigDecimal }
   * 
   */
  public BigDecimal getConversionAdditiveConstant() {
    // BigDecimal keeps the scale of the input: "1.50" has scale 2, so equals against 1.5 is false.
    // Compare values with compareTo.
    return conversionAdditiveConstant;
  }

  /**
   * Sets the value of the conversionAdditiveConstant property.
   * 
   * @param value
   *          allowed object is {@link BigDecimal }
   * 
   */
  public void setConversionAdditiveConstant(BigDecimal value) {
    this.conversionAdditiveConstant = value;
  }

  /**
   * Gets the value of the conversionDenominator property.
   * 
   */
  public int getConversionDenominator() {
    return conversionDenominator;
  }

  /**
   * Sets the value of the conversionDenominator property.
   * 
   */
  public void setConversionDenominator(int value) {
    this.conversionDenominator = value;
  }

  /**
   * Gets the value of the conversionExp10 property.
   * 
   */
  public int getConversionExp10() {
    return conversionExp10;
  }

  /**
   * Sets the value of the conversionExp10 property.
   * 
   */
  public void setConversionExp10(int value) {
    this.conversionExp10 = value;
  }

  /**
   * Gets the value of the conversionNumerator property.
   * 
   */
  public int getConversionNumerator() {
    return conversionNumerator;
  }

  /**
   * Sets the value of the conversionNumerator property.
   * 
   */
  public void setConversionNumerator(int value) {
    this.conversionNumerator = value;
  }

  /**
   * Gets the value of the displayDecimalPlaces property.
   * 
   */
  public int getDisplayDecimalPlaces() {
    return displayDecimalPlaces;
  }

  /**
   * Sets the value of the displayDecimalPlaces property.
   * 
   */
  public void setDisplayDecimalPlaces(int value) {
    this.displayDecimalPlaces = value;
  }

  /**
   * Gets the value of the internalCode property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getInternalCode() {
    return internalCode;
  }

  /**
   * Sets the value of the internalCode property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setInternalCode(String value) {
    this.internalCode = value;
  }

  /**
   * Gets the value of the isoCode property.
   * 
   * @return possible object is {@link IsoCodeType }
   * 
   */
  public IsoCodeType getIsoCode() {
    return isoCode;
  }

  /**
   * Sets the value of the isoCode property.
   * 
   * @param value
   *          allowed object is {@link IsoCodeType }
   * 
   */
  public void setIsoCode(IsoCodeType value) {
    this.isoCode = value;
  }

  /**
   * Gets the value of the roundingPlaces property.
   * 
   */
  public int getRoundingPlaces() {
    return roundingPlaces;
  }

  /**
   * Sets the value of the roundingPlaces property.
   * 
   */
  public void setRoundingPlaces(int value) {
    this.roundingPlaces = value;
  }

  /**
   * Gets the value of the unitOfMeasureLocalizedTexts property.
   * 
   * @return possible object is {@link UnitOfMeasureLocalizedTextsType }
   * 
   */
  public UnitOfMeasureLocalizedTextsType getUnitOfMeasureLocalizedTexts() {
    return unitOfMeasureLocalizedTexts;
  }

  /**
   * Sets the value of the unitOfMeasureLocalizedTexts property.
   * 
   * @param value
   *          allowed object is {@link UnitOfMeasureLocalizedTextsType }
   * 
   */
  public void setUnitOfMeasureLocalizedTexts(
      UnitOfMeasureLocalizedTextsType value) {
    this.unitOfMeasureLocalizedTexts = value;
  }
}
