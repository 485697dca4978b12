package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IsoCodeLocalizedTextType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IsoCodeLocalizedTextType">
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
  @XmlType(name = "IsoCodeLocalizedTextType", propOrder = { 
    "description",
    "lang"
  })
public class IsoCodeLocalizedTextType {

  // JAXB binds these fields directly, so setters are not called on unmarshal. description is
  // optional and null when absent, and it is written before lang.
  protected String description;
  // required is not enforced on unmarshal without a schema, so lang can still be null here.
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
