/*
 * Answers the transfer Get operation by building the Metadata locally from sections that
 * MetaDataExchangeHelper supplies, keyed by dialect. For each element under each dialect, it wraps
 * a deep copy in a MetadataSection element carrying Dialect and Identifier attributes. It then
 * blanks the location attributes of XML Schema and WSDL imports inside the copy and adds it to the
 * Metadata's any array. Checked parse, I/O and SOAP failures are traced and rethrown as
 * RemoteException, while factory and DOM failures surface as RuntimeException. The SOAPFactory is
 * created lazily once per stub.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer;

import com.sap.esi.esp.service.server.mex.util.MetaDataExchangeHelper;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Resource_Binding_Stub extends com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl implements com.sap.esi.esp.service.server.mex.builtin.transfer.Resource {
	private static final Location LOCATION = Location.getLocation(Resource_Binding_Stub.class);
	/**
	 * Reach this only through getSOAPFactory, which fills it on first use.
	 */
	private SOAPFactory soapFactory=null;

	/**
	 * returns the metadata sections as Metadata
	 */
	public com.sap.esi.esp.service.server.mex.builtin.transfer.types.p3.Metadata get() throws java.rmi.RemoteException {

		com.sap.esi.esp.service.server.mex.builtin.transfer.types.p3.Metadata metadata = new com.sap.esi.esp.service.server.mex.builtin.transfer.types.p3.Metadata();
		
		MetaDataExchangeHelper mexHelper;
		try {
			// A lookup failure here aborts the call as a RemoteException before any section is
			// built.
			mexHelper = MetaDataExchangeHelper.getInstance();
		} catch (NamingException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		}		
		
		try {
			java.util.Map<String,Element[]> metadataSectionMap = mexHelper.getMetadataSections();
			
			// A null map leaves the Metadata's any content unset, while an empty map yields an
			// empty array.
			if ( metadataSectionMap != null ) {
				java.util.List<SOAPElement> metadataSections = new java.util.ArrayList<SOAPElement>();
			
				java.util.Set<String> keys = metadataSectionMap.keySet();
				Iterator<String> keyIterator = keys.iterator();
				while ( keyIterator.hasNext() ) {
					String dialect = keyIterator.next();
					Element[] metadataSectionElements = metadataSectionMap.get(dialect);
					
					// create a MetadataSection element for each Element
					for ( int i=0; i<metadataSectionElements.length; i++ ) {	
						Name dialectName = this.getSOAPFactory().createName("Dialect", "yq1", "http://schemas.xmlsoap.org/ws/2004/09/mex");
						Name identifier = this.getSOAPFactory().createName("Identifier", "yq1", "http://schemas.xmlsoap.org/ws/2004/09/mex");
						// The section's Identifier comes from the wrapped element's
						// targetNamespace attribute, not from the dialect key.
						String targetNamespace = metadataSectionElements[i].getAttribute("targetNamespace");
					
						SOAPElement metadataSection = createMetadataSectionElement(dialectName, identifier, dialect, targetNamespace, metadataSectionElements[i]);
						
						/**
						 * Clear the import locations
						 */
						emptyImportLocations(metadataSection);
						
						metadataSections.add(metadataSection);
					}
				}
				
				// For example, two dialect keys holding 2 and 1 elements give an array of 3
				// sections, in the map's iteration order.
				metadata.set_any(metadataSections.toArray(new SOAPElement[metadataSections.size()]));
			}
			
		} catch (ParserConfigurationException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			// RemoteException is a subclass of IOException, so it is passed on as is rather than
			// wrapped a second time.
			if ( e instanceof RemoteException ) {
				throw (RemoteException)e;
			}
			throw new RemoteException(e.getMessage(), e);
		} catch (SAXException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		} catch (SOAPException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		}

		return metadata;
	}
	
	/**
	 * Covers both XML Schema imports (schemaLocation) and WSDL imports (location).
	 */
	private void emptyImportLocations(Element element) {

		removeImportLocationValues(element, "http://www.w3.org/2001/XMLSchema", "schemaLocation");
		removeImportLocationValues(element, "http://schemas.xmlsoap.org/wsdl/", "location");
	}
	
	private void removeImportLocationValues(Element element, String namespaceURI, String importAttributeName) {
		
		// Matches only descendants of the given element, by namespace and the local name import.
		NodeList schemaImportNodeList = element.getElementsByTagNameNS(namespaceURI, "import");
		for ( int i=0; i<schemaImportNodeList.getLength(); i++ ) {
			Node importNode = schemaImportNodeList.item(i);
			Node importAttribute = importNode.getAttributes().getNamedItem(importAttributeName);
			// imports without a location attribute are left as they are
			if ( importAttribute != null ) {
				// Keeps the attribute but sets its value to an empty string.
				importAttribute.setNodeValue("");
			}
		}
	}

	private SOAPElement createMetadataSectionElement(Name dialectName, Name identifier, String dialect, String targetNamespace, Element element) {
		SOAPElement metadataSectionElement;
		try {
			metadataSectionElement = this.getSOAPFactory().createElement("MetadataSection", "yq1", "http://schemas.xmlsoap.org/ws/2004/09/mex");
			// Both attributes are set with no namespace.
			metadataSectionElement.setAttributeNS("", "Dialect", dialect);
			metadataSectionElement.setAttributeNS("", "Identifier", targetNamespace);
					
			// A deep import copies the element and its whole subtree into the wrapper's document
			// so it can be appended; the source node is left unchanged.
			Node childNode = metadataSectionElement.getOwnerDocument().importNode(element, true);
			// The cast relies on the wrapper's owner document producing SOAPElement nodes.
			metadataSectionElement.addChildElement((SOAPElement)childNode);
		
			traceDebugInformation(metadataSectionElement, (SOAPElement)childNode);
		} catch (SOAPException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			// Unchecked, so it bypasses get's RemoteException wrapping and reaches the caller
			// directly.
			throw new RuntimeException("Could not create new element with SOAPFactory processing is interrupted", e);
		} catch (DOMException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new RuntimeException("Could not create new element with SOAPFactory processing is interrupted", e);
		}
		
		return metadataSectionElement;
	}

	private SOAPFactory getSOAPFactory() {
		// Not synchronized; one stub instance caches one factory.
		if ( soapFactory == null ) {
			try {
				soapFactory = SOAPFactory.newInstance();
			} catch (SOAPException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new RuntimeException("Could not create instance of SOAPFactory processing is interrupted", e);
			}		
		}
		return soapFactory;
	}

	/**
	 * Does work only when debug tracing is on. The writer is cleared between traces, so each
	 * trace shows only its own text.
	 */
	private void traceDebugInformation(SOAPElement metadataSectionElement, SOAPElement element) {
		if ( LOCATION.beDebug() ) {
			try {
			 	DOMSource source = new DOMSource(metadataSectionElement);
				
			 	StringWriter writer = new StringWriter();
				StreamResult streamResult = new StreamResult(writer);
				
				// TransformerFactory is looked up through this class's loader, and the finally
				// block restores the caller's loader even when the lookup fails.
				ClassLoader originalContextClassloader = Thread.currentThread().getContextClassLoader();
				
				TransformerFactory factory = null;
				try{
					Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
					factory = TransformerFactory.newInstance();
				} finally {
				
				//reset context classloader
					Thread.currentThread().setContextClassLoader(originalContextClassloader);
				}
				Transformer xformer = factory.newTransformer();
				xformer.transform(source, streamResult);
				
				LOCATION.debugT("metadataSection.get_any(): " + writer.toString());
				// The same writer is reused, so its buffer is cleared before the next trace.
				writer.getBuffer().setLength(0);
				
				source = new DOMSource(element);
				xformer.transform(source, streamResult);
				LOCATION.debugT("element: " + writer.toString());
				writer.getBuffer().setLength(0);
				
			 	// The third trace shows only the first child of the wrapped element.
			 	source = new DOMSource(element.getFirstChild());
				xformer.transform(source, streamResult);
				LOCATION.debugT("element.getFirstChild(): " + writer.toString());				
			} catch (TransformerException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}
		}

	}	
	
}
