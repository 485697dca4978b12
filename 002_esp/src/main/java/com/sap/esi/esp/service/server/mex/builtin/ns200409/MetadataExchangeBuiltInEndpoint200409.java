package com.sap.esi.esp.service.server.mex.builtin.ns200409;

import com.sap.esi.esp.service.server.mex.builtin.ns200409.types.GetMetadata;
import com.sap.esi.esp.service.server.mex.builtin.ns200409.types.Metadata;
import com.sap.esi.esp.service.server.mex.builtin.ns200409.types.MetadataSection;
import com.sap.esi.esp.service.server.mex.util.MetaDataExchangeHelper;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.naming.NamingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A metadata exchange mechanism enables Web services to provide resources to
 * retrieve metadata about their endpoint policies, schemas, or any other aspect
 * of their metadata and to learn metadata information from other Web services.
 * <p>
 * This class is the built-in endpoint service implementation which is used to
 * retrieve the metadata sections of all dialects provided by
 * {@link MetaDataExchangeHelper} (WS-MetadataExchange 2004/09).
 * 
 * @see com.sap.esi.esp.service.server.mex.util.MetaDataExchangeHelper
 */
public class MetadataExchangeBuiltInEndpoint200409 {

	private static final Location LOCATION =
		Location.getLocation(MetadataExchangeBuiltInEndpoint200409.class);

	/**
	 * Returns one metadata section for every metadata element of every
	 * dialect provided by the metadata exchange helper. Errors are traced
	 * and not rethrown.
	 * 
	 * @return Metadata of all dialects supported by the server, or
	 *         <code>null</code> if the helper could not be looked up.
	 */
	public Metadata getMetadata(GetMetadata body) {

		// Stays null only when the helper lookup throws NamingException. Any later checked
		// exception still returns a Metadata, which then holds no sections.
		Metadata metadata = null;
		try {
			MetaDataExchangeHelper mexHelper =
					MetaDataExchangeHelper.getInstance();
			// Create the Metadata to be returned.
			metadata = new Metadata();

			// Any URI, parser, IO, SAX or SOAP failure abandons every section built so far,
			// because setMetadataSection is reached only after the whole loop ends.
			try {
				// Fill default metadata sections.
				HashMap<String, Element[]> metadataSectionMap =
						mexHelper.getMetadataSections();

				ArrayList<MetadataSection> metadataSections =
						new ArrayList<MetadataSection>();

				SOAPFactory soapFactory = SOAPFactory.newInstance();

				Set<String> keys = metadataSectionMap.keySet();
				Iterator<String> keyIterator = keys.iterator();

				while (keyIterator.hasNext()) {
					String dialect = keyIterator.next();
					Element[] metadataSectionElements =
							metadataSectionMap.get(dialect);

					// One MetadataSection per element, so a dialect with several elements yields
					// several sections with the same dialect and identifier.
					for (int i = 0; i < metadataSectionElements.length; i++) {

						// The wrapper, named after the source element, supplies an owner document
						// to import into. The deep import copies the source, leaving the helper's
						// DOM untouched, and the copy becomes the wrapper's first child.
						SOAPElement element =
								soapFactory.createElement(metadataSectionElements[i].getNodeName());

						Node childNode =
								element.getOwnerDocument().importNode(metadataSectionElements[i], true);
						element.appendChild(childNode);

						MetadataSection metadataSection = new MetadataSection();
						// A dialect key that is not a valid URI throws URISyntaxException, which
						// ends the whole loop.
						metadataSection.setDialect(new URI(dialect));
						metadataSection.setIdentifier(mexHelper.getIdentifierForDialect(dialect));
						// The cast assumes the imported copy is a SOAPElement. A
						// ClassCastException is unchecked and is not caught by this method.
						metadataSection.set_any((SOAPElement) element.getFirstChild());

						metadataSections.add(metadataSection);

						// Debug output only. Transformation errors are traced here and never
						// change the returned sections.
						if (LOCATION.beDebug()) {
							try {
								DOMSource source =
										new DOMSource(metadataSection.get_any());
								StringWriter writer = new StringWriter();
								StreamResult result = new StreamResult(writer);

								// TransformerFactory.newInstance looks for its implementation
								// through the thread context class loader. The swap makes it use
								// this class's loader, and finally restores the caller's loader
								// even if the lookup throws.
								ClassLoader originalContextClassloader =
									Thread.currentThread().getContextClassLoader();
								TransformerFactory factory;

								try {
									Thread.currentThread().setContextClassLoader(
										this.getClass().getClassLoader());

									factory = TransformerFactory.newInstance();
								} finally {
									Thread.currentThread().setContextClassLoader(
										originalContextClassloader);
								}

								Transformer xformer = factory.newTransformer();

								// All three transforms write into the same writer, so each later
								// debug line also repeats the earlier output.
								xformer.transform(source, result);
								LOCATION.debugT("metadataSection.get_any(): " +
										writer.toString());


								source = new DOMSource(element);
								xformer.transform(source, result);
								LOCATION.debugT("element: " +
										writer.toString());

								source =
										new DOMSource(element.getFirstChild());
								xformer.transform(source, result);
								LOCATION.debugT("element.getFirstChild(): " +
										writer.toString());

							} catch (TransformerConfigurationException e) {
								LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(),
										e);
							} catch (TransformerException e) {
								LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(),
										e);
							}
						}
					}
				}

				// setMetadataSection copies this array, so the list is not shared with the result.
				metadata.setMetadataSection(metadataSections.toArray(new MetadataSection[metadataSections.size()]));

			} catch (URISyntaxException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			} catch (ParserConfigurationException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			} catch (IOException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			} catch (SAXException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			} catch (SOAPException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}
		} catch (NamingException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}
		return metadata;
	}
}
