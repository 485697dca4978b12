package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for UnitOfMeasuresContentType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="UnitOfMeasuresContentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="origin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="exportedAt" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="provider" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dimensions" type="{http://sap.com/esi/sea/api/uom/content}DimensionsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "UnitOfMeasuresContentType", propOrder = { 
    "name",
    "origin",
    "exportedAt",
    "provider",
    "dimensions"
  })
public class UnitOfMeasuresContentType {

  // Every element of this type is required in the schema, but none is enforced on unmarshal
  // without a schema, so each getter can return null.
  @XmlElement(required = true)
  protected String name;
  @XmlElement(required = true)
  protected String origin;
  // XmlSchemaType date makes JAXB write the value in xs:date form: year, month, day and an
  // optional timezone. Hours, minutes and seconds set on the calendar are not written, and on
  // unmarshal the time fields stay undefined.
  @XmlElement(required = true)
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar exportedAt;
  @XmlElement(required = true)
  protected String provider;
  // This holder is not created on demand, so getDimensions returns null until it is set. The list
  // inside DimensionsType, however, is created on first access.
  @XmlElement(required = true)
  protected DimensionsType dimensions;

  /**
   * Gets the value of the name property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the origin property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOrigin() {
    return origin;
  }

  /**
   * Sets the value of the origin property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setOrigin(String value) {
    this.origin = value;
  }

  /**
   * Gets the value of the exportedAt property.
   * 
   * @return possible object is {@link XMLGregorianCalendar }
   * 
   */
  public XMLGregorianCalendar getExportedAt() {
    return exportedAt;
  }

  /**
   * Sets the value of the exportedAt property.
   * 
   * @param value
   *          allowed object is {@link XMLGregorianCalendar }
   * 
   */
  public void setExportedAt(XMLGregorianCalendar value) {
    this.exportedAt = value;
  }

  /**
   * Gets the value of the provider property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getProvider() {
    return provider;
  }

  /**
   * Sets the value of the provider property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setProvider(String value) {
    this.provider = value;
  }

  /**
   * Gets the value of the dimensions property.
   * 
   * @return possible object is {@link DimensionsType }
   * 
   */
  public DimensionsType getDimensions() {
    return dimensions;
  }

  /**
   * Sets the value of the dimensions property.
   * 
   * @param value
   *          allowed object is {@link DimensionsType }
   * 
   */
  public void setDimensions(DimensionsType value) {
    this.dimensions = value;
  }
}
