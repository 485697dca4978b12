package com.sap.esi.sea.api.currency.content;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.sap.esi.sea.api.currency.content package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace must match the one in package-info and in the XmlElementDecl below, or the
     * root element will not be recognised.
     */
    private final static QName _CurrencyContent_QNAME = new QName("http://sap.com/esi/sea/api/currency/content", "CurrencyContent");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.sap.esi.sea.api.currency.content
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CurrencyContentType }
     * 
     */
    public CurrencyContentType createCurrencyContentType() {
        return new CurrencyContentType();
    }

    /**
     * Create an instance of {@link CurrenciesType }
     * 
     */
    public CurrenciesType createCurrenciesType() {
        return new CurrenciesType();
    }

    /**
     * Create an instance of {@link CurrencyLocalizedTextsType }
     * 
     */
    public CurrencyLocalizedTextsType createCurrencyLocalizedTextsType() {
        return new CurrencyLocalizedTextsType();
    }

    /**
     * Create an instance of {@link CurrencyLocalizedTextType }
     * 
     */
    public CurrencyLocalizedTextType createCurrencyLocalizedTextType() {
        return new CurrencyLocalizedTextType();
    }

    /**
     * Create an instance of {@link CurrencyType }
     * 
     */
    public CurrencyType createCurrencyType() {
        return new CurrencyType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CurrencyContentType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://sap.com/esi/sea/api/currency/content", name = "CurrencyContent")
    public JAXBElement<CurrencyContentType> createCurrencyContent(CurrencyContentType value) {
        // CurrencyContentType has no root element annotation, so this wrapper is the only way to
        // marshal it as a document root. The null scope marks CurrencyContent as a global element.
        return new JAXBElement<CurrencyContentType>(_CurrencyContent_QNAME, CurrencyContentType.class, null, value);
    }

}
