package com.sap.esi.sea.api.uom.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DimensionLocalizedTextsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DimensionLocalizedTextsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dimensionLocalizedText" type="{http://sap.com/esi/sea/api/uom/content}DimensionLocalizedTextType" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "DimensionLocalizedTextsType", propOrder = { "dimensionLocalizedText" })
public class DimensionLocalizedTextsType {

  // nillable makes a null list entry marshal as an empty element with xsi:nil instead of being
  // dropped. Such an element unmarshals back to a null entry, so code that iterates the list must
  // allow null items.
  @XmlElement(nillable = true)
  protected List<DimensionLocalizedTextType> dimensionLocalizedText;

  /**
   * Gets the value of the dimensionLocalizedText property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the dimensionLocalizedText property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getDimensionLocalizedText().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link DimensionLocalizedTextType }
   * 
   * 
   */
  public List<DimensionLocalizedTextType> getDimensionLocalizedText() {
    // The list is created on first access, so this getter never returns null. An absent element
    // leaves the field null until then.
    if (dimensionLocalizedText == null) {
      dimensionLocalizedText = new ArrayList<DimensionLocalizedTextType>();
    }
    return this.dimensionLocalizedText;
  }
}
