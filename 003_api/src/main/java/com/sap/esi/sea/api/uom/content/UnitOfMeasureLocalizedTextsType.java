package com.sap.esi.sea.api.uom.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for UnitOfMeasureLocalizedTextsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="UnitOfMeasureLocalizedTextsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="unitOfMeasureLocalizedText" type="{http://sap.com/esi/sea/api/uom/content}UnitOfMeasureLocalizedTextType" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "UnitOfMeasureLocalizedTextsType", propOrder = { "unitOfMeasureLocalizedText" })
public class UnitOfMeasureLocalizedTextsType {

  // nillable means a null entry is written as an xsi:nil element, not dropped. Reading one back
  // adds a null to the list, so consumers must null-check each item before use.
  @XmlElement(nillable = true)
  protected List<UnitOfMeasureLocalizedTextType> unitOfMeasureLocalizedText;

  /**
   * Gets the value of the unitOfMeasureLocalizedText property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the unitOfMeasureLocalizedText property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getUnitOfMeasureLocalizedText().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link UnitOfMeasureLocalizedTextType }
   * 
   * 
   */
  public List<UnitOfMeasureLocalizedTextType> getUnitOfMeasureLocalizedText() {
    // The list is created on first access, so this getter never returns null. Adding to the
    // returned list changes what is marshalled.
    if (unitOfMeasureLocalizedText == null) {
      unitOfMeasureLocalizedText = new ArrayList<UnitOfMeasureLocalizedTextType>();
    }
    return this.unitOfMeasureLocalizedText;
  }
}
