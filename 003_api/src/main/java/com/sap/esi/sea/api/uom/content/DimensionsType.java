package com.sap.esi.sea.api.uom.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DimensionsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DimensionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dimensions" type="{http://sap.com/esi/sea/api/uom/content}DimensionType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "DimensionsType", propOrder = { "dimensions" })
public class DimensionsType {

  // The schema allows zero dimensions, so an absent or empty list is valid. Each item is written
  // under the element name dimensions, taken from the field name.
  protected List<DimensionType> dimensions;

  /**
   * Gets the value of the dimensions property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the dimensions property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getDimensions().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link DimensionType }
   * 
   * 
   */
  public List<DimensionType> getDimensions() {
    // The list is created on first access, so this getter never returns null. Items added to the
    // returned list are what gets marshalled.
    if (dimensions == null) {
      dimensions = new ArrayList<DimensionType>();
    }
    return this.dimensions;
  }
}
