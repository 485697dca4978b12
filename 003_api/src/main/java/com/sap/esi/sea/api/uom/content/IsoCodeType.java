package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IsoCodeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IsoCodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isoCodeLocalizedTexts" type="{http://sap.com/esi/sea/api/uom/content}IsoCodeLocalizedTextsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "IsoCodeType", propOrder = { 
    "code",
    "isoCodeLocalizedTexts"
  })
public class IsoCodeType {

  // code and the localized-text holder are both required in the schema, yet either can be null
  // after unmarshalling input that lacks them unless validation is on. The whole type is optional
  // inside UnitOfMeasureType.
  @XmlElement(required = true)
  protected String code;
  // This holder is not created on demand, so getIsoCodeLocalizedTexts returns null until it is
  // set.
  @XmlElement(required = true)
  protected IsoCodeLocalizedTextsType isoCodeLocalizedTexts;

  /**
   * Gets the value of the code property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCode() {
    return code;
  }

  /**
   * Sets the value of the code property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setCode(String value) {
    this.code = value;
  }

  /**
   * Gets the value of the isoCodeLocalizedTexts property.
   * 
   * @return possible object is {@link IsoCodeLocalizedTextsType }
   * 
   */
  public IsoCodeLocalizedTextsType getIsoCodeLocalizedTexts() {
    return isoCodeLocalizedTexts;
  }

  /**
   * Sets the value of the isoCodeLocalizedTexts property.
   * 
   * @param value
   *          allowed object is {@link IsoCodeLocalizedTextsType }
   * 
   */
  public void setIsoCodeLocalizedTexts(IsoCodeLocalizedTextsType value) {
    this.isoCodeLocalizedTexts = value;
  }
}
