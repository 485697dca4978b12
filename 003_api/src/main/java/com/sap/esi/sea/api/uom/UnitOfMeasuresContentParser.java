/*
 * Converts unit-of-measure content between XML and the JAXB classes of the content package.
 * Parsing validates against a schema file when one can be loaded, and reads through a StAX reader
 * that has DTD support and external entities switched off. The parsed root element is then
 * unwrapped. Marshalling wraps the object in the root element from ObjectFactory and writes it to
 * the stream. Both methods are static and hold no state, so they can be called in any order.
 */
package com.sap.esi.sea.api.uom;

import com.sap.esi.sea.api.uom.content.DimensionsType;
import com.sap.esi.sea.api.uom.content.ObjectFactory;
import com.sap.esi.sea.api.uom.content.UnitOfMeasuresContentType;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * This class provides the means to unmarshall and marshal content data for the Unit of measure definitions from and to XML
 * 
 * 
 * 
 */
@SuppressWarnings("restriction")
public class UnitOfMeasuresContentParser {
	
	public static final String CONTENT_PACKAGE_SEA_UOM = "com.sap.esi.sea.api.uom.content";
	public static final String PARSER_CLASS_NAME = "UnitOfMeasuresContentParser";
	private static final Location location = Location.getLocation(UnitOfMeasuresContentParser.class);
	
	public static UnitOfMeasuresContentType parseUnitOfMeasures(final InputStream in) throws JAXBException {
		// Passing the class loader of a generated content class lets JAXB find the package's
		// classes even when the thread's context class loader cannot.
		final JAXBContext jaxbContext = JAXBContext.newInstance(CONTENT_PACKAGE_SEA_UOM, DimensionsType.class
				.getClassLoader());

		final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		try {
			final SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			// The relative path is resolved against the JVM working directory; if the file cannot
			// be loaded, a SAXException leads to unvalidated parsing.
			final Schema schema = schemaFactory.newSchema(new File("sea-uom-content.xsd"));
			unmarshaller.setSchema(schema);
		} catch (final SAXException e) {
			location.catching(
					"Error in creating validation schema for sea-uom-content.xsd. No validation of the input content will be applied",
					e);
		}

		// DTDs and external entities are not resolved while reading the content
		final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		final XMLStreamReader xmlReader;
		try {
			xmlReader = inputFactory.createXMLStreamReader(in);
		} catch (final XMLStreamException e) {
			// Wrapping keeps JAXBException as the only checked exception callers must handle.
			throw new JAXBException("Error in reading the unit of measure content", e);
		}

		// The unchecked cast relies on the root element being unmarshalled as a JAXBElement
		// holding UnitOfMeasuresContentType.
		final JAXBElement<UnitOfMeasuresContentType> root = (JAXBElement<UnitOfMeasuresContentType>) unmarshaller
				.unmarshal(xmlReader);

		return root.getValue();
	}

	public static void marchalUnitOfMeasure(final UnitOfMeasuresContentType uomContentType, final OutputStream out) throws JAXBException {
		final JAXBContext jaxbContext = JAXBContext.newInstance(CONTENT_PACKAGE_SEA_UOM);
		final ObjectFactory objectFactory = new ObjectFactory();
		// The wrapper supplies the root element name the marshaller writes.
		final JAXBElement<UnitOfMeasuresContentType> rootElement = objectFactory.createUnitOfMeasuresContent(uomContentType);
		final Marshaller marshaller = jaxbContext.createMarshaller();
		marshaller.marshal(rootElement, out);
	}
}
