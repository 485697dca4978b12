package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DimensionType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DimensionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dimensionLocalizedTexts" type="{http://sap.com/esi/sea/api/uom/content}DimensionLocalizedTextsType"/>
 *         &lt;element name="unitOfMeasures" type="{http://sap.com/esi/sea/api/uom/content}UnitOfMeasuresType"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "DimensionType", propOrder = { 
    "code",
    "dimensionLocalizedTexts",
    "unitOfMeasures",
    "description"
  })
public class DimensionType {

  // Output element order follows propOrder. Renaming a field without updating propOrder makes JAXB
  // context creation fail.
  @XmlElement(required = true)
  protected String code;
  // Being required does not stop unmarshalling from leaving this null when the element is absent,
  // unless a schema is set on the unmarshaller.
  @XmlElement(required = true)
  protected DimensionLocalizedTextsType dimensionLocalizedTexts;
  // These nested holders are not created lazily, unlike the lists inside them. The getter returns
  // null until the field is set or unmarshalled.
  @XmlElement(required = true)
  protected UnitOfMeasuresType unitOfMeasures;
  // description is optional and is written last, after unitOfMeasures, matching the schema
  // sequence.
  protected String description;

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
   * Gets the value of the dimensionLocalizedTexts property.
   * 
   * @return possible object is {@link DimensionLocalizedTextsType }
   * 
   */
  public DimensionLocalizedTextsType getDimensionLocalizedTexts() {
    // This can be null, so check it before calling getDimensionLocalizedText on the result.
    return dimensionLocalizedTexts;
  }

  /**
   * Sets the value of the dimensionLocalizedTexts property.
   * 
   * @param value
   *          allowed object is {@link DimensionLocalizedTextsType }
   * 
   */
  public void setDimensionLocalizedTexts(
      DimensionLocalizedTextsType value) {
    this.dimensionLocalizedTexts = value;
  }

  /**
   * Gets the value of the unitOfMeasures property.
   * 
   * @return possible object is {@link UnitOfMeasuresType }
   * 
   */
  public UnitOfMeasuresType getUnitOfMeasures() {
    return unitOfMeasures;
  }

  /**
   * Sets the value of the unitOfMeasures property.
   * 
   * @param value
   *          allowed object is {@link UnitOfMeasuresType }
   * 
   */
  public void setUnitOfMeasures(UnitOfMeasuresType value) {
    this.unitOfMeasures = value;
  }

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
}
