package com.sap.esi.sea.api.currency.content;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for CurrencyContentType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CurrencyContentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="origin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="exportedAt" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="provider" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="{http://sap.com/esi/sea/api/currency/content}CurrenciesType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyContentType", propOrder = {
    "name",
    "origin",
    "exportedAt",
    "provider",
    "currenciesType"
})
public class CurrencyContentType {

    // Required applies to schema generation. Without a schema set on the unmarshaller, a missing
    // element still leaves the field null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String origin;
    // Written as an xs:date, so only the year, month, day and an optional zone are kept, and any
    // time part is dropped.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar exportedAt;
    // This is the only optional element here, and it stays null when absent from the document.
    protected String provider;
    // Unlike the list wrappers, this is not created on demand, so getCurrenciesType returns null
    // until it is set or unmarshalled.
    @XmlElement(required = true)
    protected CurrenciesType currenciesType;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the origin property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrigin(String value) {
        this.origin = value;
    }

    /**
     * Gets the value of the exportedAt property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getExportedAt() {
        return exportedAt;
    }

    /**
     * Sets the value of the exportedAt property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setExportedAt(XMLGregorianCalendar value) {
        this.exportedAt = value;
    }

    /**
     * Gets the value of the provider property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Sets the value of the provider property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProvider(String value) {
        this.provider = value;
    }

    /**
     * Gets the value of the currenciesType property.
     *
     * @return
     *     possible object is
     *     {@link CurrenciesType }
     *
     */
    public CurrenciesType getCurrenciesType() {
        // This may return null; check it before calling getCurrencyType on the result.
        return currenciesType;
    }

    /**
     * Sets the value of the currenciesType property.
     *
     * @param value
     *     allowed object is
     *     {@link CurrenciesType }
     *
     */
    public void setCurrenciesType(CurrenciesType value) {
        this.currenciesType = value;
    }

}
