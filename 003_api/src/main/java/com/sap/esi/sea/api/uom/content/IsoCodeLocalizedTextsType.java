package com.sap.esi.sea.api.uom.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IsoCodeLocalizedTextsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IsoCodeLocalizedTextsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="isoCodeLocalizedText" type="{http://sap.com/esi/sea/api/uom/content}IsoCodeLocalizedTextType" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "IsoCodeLocalizedTextsType", propOrder = { "isoCodeLocalizedText" })
public class IsoCodeLocalizedTextsType {

  // nillable writes a null entry as an xsi:nil element rather than skipping it. Reading such an
  // element adds a null to the list, so consumers must null-check each item.
  @XmlElement(nillable = true)
  protected List<IsoCodeLocalizedTextType> isoCodeLocalizedText;

  /**
   * Gets the value of the isoCodeLocalizedText property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the isoCodeLocalizedText property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getIsoCodeLocalizedText().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link IsoCodeLocalizedTextType }
   * 
   * 
   */
  public List<IsoCodeLocalizedTextType> getIsoCodeLocalizedText() {
    // The list is created on first access, so the getter never returns null. Changes made to the
    // returned list are kept in this object.
    if (isoCodeLocalizedText == null) {
      isoCodeLocalizedText = new ArrayList<IsoCodeLocalizedTextType>();
    }
    return this.isoCodeLocalizedText;
  }
}
