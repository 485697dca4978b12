package com.sap.esi.sea.api.uom.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for UnitOfMeasuresType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="UnitOfMeasuresType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="unitOfMeasure" type="{http://sap.com/esi/sea/api/uom/content}UnitOfMeasureType" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "UnitOfMeasuresType", propOrder = { "unitOfMeasure" })
public class UnitOfMeasuresType {

  // nillable writes a null entry as an xsi:nil element rather than omitting it. Reading such an
  // element puts a null in the list, so callers must check each unit before use.
  @XmlElement(nillable = true)
  protected List<UnitOfMeasureType> unitOfMeasure;

  /**
   * Gets the value of the unitOfMeasure property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the unitOfMeasure property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUnitOfMeasure().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link UnitOfMeasureType }
   * 
   * 
   */
  public List<UnitOfMeasureType> getUnitOfMeasure() {
    // The list is created on first access, so the getter never returns null. Changes to the
    // returned list are kept in this object.
    if (unitOfMeasure == null) {
      unitOfMeasure = new ArrayList<UnitOfMeasureType>();
    }
    return this.unitOfMeasure;
  }
}
