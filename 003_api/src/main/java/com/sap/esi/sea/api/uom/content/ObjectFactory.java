package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.sap.esi.sea.api.uom.content package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
  @XmlRegistry
public class ObjectFactory {

  /**
   * This must equal the namespace and name in the XmlElementDecl below. Otherwise the marshalled
   * root element would not map back to UnitOfMeasuresContentType on unmarshal.
   */
  private final static QName _UnitOfMeasuresContent_QNAME = new QName("http://sap.com/esi/sea/api/uom/content",
      "UnitOfMeasuresContent");

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: com.sap.esi.sea.api.uom.content
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link UnitOfMeasureType }
   * 
   */
  public UnitOfMeasureType createUnitOfMeasureType() {
    // JAXB uses this XmlRegistry class to find the package's types when a context is built from
    // the package name. Each create method only calls the no-argument constructor and fills in
    // nothing.
    return new UnitOfMeasureType();
  }

  /**
   * Create an instance of {@link UnitOfMeasuresContentType }
   * 
   */
  public UnitOfMeasuresContentType createUnitOfMeasuresContentType() {
    return new UnitOfMeasuresContentType();
  }

  /**
   * Create an instance of {@link UnitOfMeasureLocalizedTextsType }
   * 
   */
  public UnitOfMeasureLocalizedTextsType createUnitOfMeasureLocalizedTextsType() {
    return new UnitOfMeasureLocalizedTextsType();
  }

  /**
   * Create an instance of {@link DimensionsType }
   * 
   */
  public DimensionsType createDimensionsType() {
    return new DimensionsType();
  }

  /**
   * Create an instance of {@link IsoCodeType }
   * 
   */
  public IsoCodeType createIsoCodeType() {
    return new IsoCodeType();
  }

  /**
   * Create an instance of {@link DimensionLocalizedTextsType }
   * 
   */
  public DimensionLocalizedTextsType createDimensionLocalizedTextsType() {
    return new DimensionLocalizedTextsType();
  }

  /**
   * Create an instance of {@link IsoCodeLocalizedTextType }
   * 
   */
  public IsoCodeLocalizedTextType createIsoCodeLocalizedTextType() {
    return new IsoCodeLocalizedTextType();
  }

  /**
   * Create an instance of {@link UnitOfMeasureLocalizedTextType }
   * 
   */
  public UnitOfMeasureLocalizedTextType createUnitOfMeasureLocalizedTextType() {
    return new UnitOfMeasureLocalizedTextType();
  }

  /**
   * Create an instance of {@link DimensionLocalizedTextType }
   * 
   */
  public DimensionLocalizedTextType createDimensionLocalizedTextType() {
    return new DimensionLocalizedTextType();
  }

  /**
   * Create an instance of {@link IsoCodeLocalizedTextsType }
   * 
   */
  public IsoCodeLocalizedTextsType createIsoCodeLocalizedTextsType() {
    return new IsoCodeLocalizedTextsType();
  }

  /**
   * Create an instance of {@link DimensionType }
   * 
   */
  public DimensionType createDimensionType() {
    return new DimensionType();
  }

  /**
   * Create an instance of {@link UnitOfMeasuresType }
   * 
   */
  public UnitOfMeasuresType createUnitOfMeasuresType() {
    return new UnitOfMeasuresType();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}
   * {@link UnitOfMeasuresContentType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "http://sap.com/esi/sea/api/uom/content", 
  name = "UnitOfMeasuresContent")
public JAXBElement<UnitOfMeasuresContentType> createUnitOfMeasuresContent(
      UnitOfMeasuresContentType value) {
    // UnitOfMeasuresContentType has no XmlRootElement, so it cannot be marshalled on its own and
    // must be wrapped here to get the UnitOfMeasuresContent root. The null scope makes it a global
    // element. Unmarshalling returns a JAXBElement, whose getValue holds the content.
    return new JAXBElement<UnitOfMeasuresContentType>(_UnitOfMeasuresContent_QNAME,
        UnitOfMeasuresContentType.class, null, value);
  }

}
