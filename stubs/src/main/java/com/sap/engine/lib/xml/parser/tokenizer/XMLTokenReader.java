/*
 * Stand-in for the host application server's XML library (com.sap.engine.lib.xml.parser.tokenizer):
 * a pull reader over an XML document; the JDK's StAX reader does the work. Not the real library.
 */
package com.sap.engine.lib.xml.parser.tokenizer;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stax.StAXSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLTokenReader {

	private XMLStreamReader reader;

	XMLTokenReader() {
	}

	public void init(InputStream input) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		reader = factory.createXMLStreamReader(input);
	}

	/**
	 * Starts reading: the reader stands before the first element.
	 */
	public void begin() throws XMLStreamException {
		if (reader == null) {
			throw new XMLStreamException("init was not called");
		}
	}

	/**
	 * Moves to the start of the next element; false when the document has none.
	 */
	public boolean moveToNextElementStart() throws XMLStreamException {
		while (reader.hasNext()) {
			if (reader.next() == XMLStreamConstants.START_ELEMENT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the element the reader stands at, with all its content, as a DOM element of document
	 * (not yet inserted). The reader then stands after its end.
	 */
	public Element getDOMRepresentation(Document document) throws XMLStreamException {
		if (reader.getEventType() != XMLStreamConstants.START_ELEMENT) {
			throw new XMLStreamException("Not at an element start", reader.getLocation());
		}
		DOMResult result = new DOMResult();
		try {
			TransformerFactory.newInstance().newTransformer().transform(new StAXSource(reader), result);
		} catch (TransformerException e) {
			throw new XMLStreamException(e.getMessage(), e);
		}
		Element element = ((Document) result.getNode()).getDocumentElement();
		return (Element) document.importNode(element, true);
	}
}
