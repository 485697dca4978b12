/*
 * Offers static DOM helpers: finding the first element with a tag name, parsing a stream into a
 * Document with external entities turned off, creating an empty Document, and testing whether an
 * element has text. Every parser failure is wrapped in TechnicalException.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DomHelper {

    /**
     * getElementsByTagName searches all descendants in document order, not only direct children.
     * The method returns null when nothing matches.
     */
    public static Element getFirstElement(Element xmlElement, String elementName) {
        Element firstElement = null;
        NodeList elementsList = xmlElement.getElementsByTagName(elementName);
        if (elementsList.getLength() > 0) {
            firstElement = ((Element) elementsList.item(0));
        }
        return firstElement;
    }

    /**
     * The features must be set on the factory before newDocumentBuilder, because only builders
     * created afterwards use them. The stream is not closed here, so the caller still owns it.
     */
    public static Document createDocument(InputStream inXmlStream) throws TechnicalException {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        Document document = null;
        try {
            // keep external entities out of parsed documents
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Entity references stay in the tree as reference nodes and are not replaced by their
            // text.
            domFactory.setExpandEntityReferences(false);
            documentBuilder = domFactory.newDocumentBuilder();
            document = documentBuilder.parse(inXmlStream);
        } catch (ParserConfigurationException e) {
            throw new TechnicalException(e);
        } catch (SAXException e) {
            throw new TechnicalException(e);
        } catch (IOException e) {
            throw new TechnicalException(e);
        }
        return document;
    }

    /**
     * Only builds an empty document, so the entity features set in the parsing method are not
     * needed here.
     */
    public static Document createDocument() throws TechnicalException {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = domFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new TechnicalException(e);
        }
        return documentBuilder.newDocument();
    }

    /**
     * getTextContent joins the text of all descendants, so a whitespace-only or nested text still
     * returns true. A null element returns false without any call being made on it.
     */
    public static boolean hasTextContent(Element element) {
        return element != null && element.getTextContent() != null && !element.getTextContent().isEmpty();
    }
}
