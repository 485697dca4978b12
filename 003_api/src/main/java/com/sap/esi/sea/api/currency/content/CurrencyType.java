package com.sap.esi.sea.api.currency.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CurrencyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CurrencyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="isoCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="internalCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="displayDecimalPlaces" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="currencyLocalizedTextsType" type="{http://sap.com/esi/sea/api/currency/content}CurrencyLocalizedTextsType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyType", propOrder = {
    "isoCode",
    "internalCode",
    "displayDecimalPlaces",
    "currencyLocalizedTextsType"
})
public class CurrencyType {

    // The isoCode and internalCode elements must both be present in valid content, but neither is
    // checked if schema validation is off.
    @XmlElement(required = true)
    protected String isoCode;
    @XmlElement(required = true)
    protected String internalCode;
    // This is an Integer rather than an int, so an absent element gives null, not 0. Check for
    // null before unboxing.
    protected Integer displayDecimalPlaces;
    // This holds the wrapper and not the list itself. It stays null if the element is missing and
    // validation is off.
    @XmlElement(required = true)
    protected CurrencyLocalizedTextsType currencyLocalizedTextsType;

    /**
     * Gets the value of the isoCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIsoCode() {
        return isoCode;
    }

    /**
     * Sets the value of the isoCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIsoCode(String value) {
        this.isoCode = value;
    }

    /**
     * Gets the value of the internalCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInternalCode() {
        return internalCode;
    }

    /**
     * Sets the value of the internalCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInternalCode(String value) {
        this.internalCode = value;
    }

    /**
     * Gets the value of the displayDecimalPlaces property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDisplayDecimalPlaces() {
        // A null result means the document gave no value; it does not mean zero decimal places.
        return displayDecimalPlaces;
    }

    /**
     * Sets the value of the displayDecimalPlaces property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDisplayDecimalPlaces(Integer value) {
        this.displayDecimalPlaces = value;
    }

    /**
     * Gets the value of the currencyLocalizedTextsType property.
     * 
     * @return
     *     possible object is
     *     {@link CurrencyLocalizedTextsType }
     *     
     */
    public CurrencyLocalizedTextsType getCurrencyLocalizedTextsType() {
        return currencyLocalizedTextsType;
    }

    /**
     * Sets the value of the currencyLocalizedTextsType property.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrencyLocalizedTextsType }
     *     
     */
    public void setCurrencyLocalizedTextsType(CurrencyLocalizedTextsType value) {
        this.currencyLocalizedTextsType = value;
    }

}
