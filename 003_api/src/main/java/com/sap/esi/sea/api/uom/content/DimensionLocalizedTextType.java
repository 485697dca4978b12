package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DimensionLocalizedTextType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DimensionLocalizedTextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lang" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "DimensionLocalizedTextType", propOrder = { 
    "description",
    "lang"
  })
public class DimensionLocalizedTextType {

  // JAXB reads and writes these fields directly because access is by field, so setters are not
  // called on unmarshal. An absent description stays null.
  protected String description;
  // required only marks lang as mandatory in the schema. Without schema validation, a missing lang
  // unmarshals to null, so readers must still check it.
  @XmlElement(required = true)
  protected String lang;

  /**
   * Gets the value of the description property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the lang property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLang() {
    return lang;
  }

  /**
   * Sets the value of the lang property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLang(String value) {
    this.lang = value;
  }
}
