package com.sap.esi.sea.api.currency.content;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CurrencyLocalizedTextsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CurrencyLocalizedTextsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CurrencyLocalizedTextType" type="{http://sap.com/esi/sea/api/currency/content}CurrencyLocalizedTextType" maxOccurs="unbounded" nillable="true" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyLocalizedTextsType", propOrder = {
    "currencyLocalizedTextType"
})
public class CurrencyLocalizedTextsType {

    // Null entries are kept as xsi:nil elements, which matches the nillable declaration in the
    // schema fragment above.
    @XmlElement(nillable = true)
    protected List<CurrencyLocalizedTextType> currencyLocalizedTextType;

    /**
     * Gets the value of the currencyLocalizedTextType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the currencyLocalizedTextType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCurrencyLocalizedTextType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CurrencyLocalizedTextType }
     * 
     * 
     */
    public List<CurrencyLocalizedTextType> getCurrencyLocalizedTextType() {
        // Created lazily so that callers can add to the result directly. This getter never returns
        // null, even after an empty document.
        if (currencyLocalizedTextType == null) {
            currencyLocalizedTextType = new ArrayList<CurrencyLocalizedTextType>();
        }
        return this.currencyLocalizedTextType;
    }

}
