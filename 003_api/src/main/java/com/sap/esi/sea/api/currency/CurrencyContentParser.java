/*
 * Converts currency content between XML streams and the generated JAXB classes. Each parse builds
 * its own context and unmarshaller and tries to attach schema validation first. Marshalling wraps
 * the content in its root element before writing.
 */
package com.sap.esi.sea.api.currency;

import com.sap.esi.sea.api.currency.content.CurrencyContentType;
import com.sap.esi.sea.api.currency.content.CurrencyType;
import com.sap.esi.sea.api.currency.content.ObjectFactory;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class CurrencyContentParser {

	private static final Location	location	= Location.getLocation(CurrencyContentParser.class);

	public static CurrencyContentType parseCurrency(InputStream in) throws JAXBException {
	
		// The content classes' loader is passed so JAXB looks up the package through the loader
		// those classes came from.
		JAXBContext context = JAXBContext.newInstance("com.sap.esi.sea.api.currency.content",
				CurrencyType.class.getClassLoader());
		Unmarshaller umsh = context.createUnmarshaller();
		
		try {
			
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			
			// The relative path is resolved against the JVM's working directory.
			Schema schema = sf.newSchema(new File("sea-currency-content.xsd"));
			umsh.setSchema(schema);
			
		} catch (SAXException e) {
			
			// Schema failures are only logged, so parsing still runs, just without validation.
			location.catching("Error in creating validation schema for sea-currency-content.xsd. No validation of the input content will be applied", e);
		}
		
		// The root element is declared in ObjectFactory, so unmarshal returns a JAXBElement whose
		// value is the content object.
		JAXBElement<CurrencyContentType> currencyBunch = (JAXBElement<CurrencyContentType>) umsh.unmarshal(in);
		
		return currencyBunch.getValue();
	}
	
	public static void marshalCurrency(CurrencyContentType currencyType, OutputStream out) throws JAXBException {
		
		JAXBContext context = JAXBContext.newInstance("com.sap.esi.sea.api.currency.content");
		
		ObjectFactory factory = new ObjectFactory();
		
		// CurrencyContentType has no root-element annotation, so it must be wrapped before it can
		// be marshalled.
		JAXBElement<CurrencyContentType> element = factory.createCurrencyContent(currencyType);
		
		Marshaller marsh = context.createMarshaller();
		
		marsh.marshal(element, out);
		
	}
}
