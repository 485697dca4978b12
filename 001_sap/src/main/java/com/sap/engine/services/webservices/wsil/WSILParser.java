/*
 * Converts between WSIL XML and typed descriptor objects (Inspection, SapWS, SapWSdescriptionType,
 * ServiceDescription) through XMLMarshaller instances set up from a per-package types.xml
 * resource. To load from a DOM Element, the element is first serialized to bytes with an identity
 * transformer and then unmarshalled against a fixed root QName. toElement does the reverse: it
 * marshals to bytes and parses them back into a namespace-aware DOM. Static methods build a new
 * marshaller on every call, while the instance methods ending in Cache build one marshaller per
 * instance on first use and reuse it afterwards.
 */
package com.sap.engine.services.webservices.wsil;

import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.wsil.descriptors.Inspection;
import com.sap.engine.services.webservices.wsil.descriptors.sap.SapWS;
import com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.SapWSdescriptionType;
import com.sap.engine.services.webservices.wsil.descriptors.wsiluddi.ServiceDescription;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WSILParser {
  
  public static final String NS_WSIL = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
  public static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
  public static final String NS_SAP_WSIL = "http://www.sap.com/ws/inspection/";
  public static final String NS_SAP_WSIL_DESCRIPTION = "http://www.sap.com/ws/2006/01/inspection/";
  public static final String NS_UDDI_WSIL = "http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/";
  public static final String NS_REF_UDDI_2 = "urn:uddi-org:api_v2";
  
  /**
   * Builds a load marshaller from typesXML and objClass only when none is given, so with a cached
   * marshaller typesXML is ignored; the caller keeps ownership of the stream, which is not closed
   * here.
   */
  private static Object load(InputStream in, String typesXML, Class objClass, 
		  QName qname, XMLMarshaller marshaller) throws IOException, TypeMappingException {
	  
		if(marshaller == null) {
			marshaller = getLoadMarshaller(typesXML, objClass);
		}
		return  marshaller.unmarshal(objClass, qname, in);
	}
 
  /**
   * indent only takes effect when a new marshaller is built here; a marshaller passed in keeps
   * whatever indent setting it was created with.
   */
  private static void save(Object obj, OutputStream output, String typesXML, QName qname, boolean indent, XMLMarshaller marshaller) throws IOException, TypeMappingException {
	  if(marshaller == null) {
		  marshaller = getSaveMarshaller(typesXML, indent);
	  }
	  marshaller.marshal(obj, qname, output);
  }
 
  /**
   * Created lazily by loadInspectionCache and reused for every later call on this instance.
   */
  private XMLMarshaller inspectionMarshaller = null;
  
  public Inspection loadInspectionCache(InputStream in) throws IOException, TypeMappingException {
    if(inspectionMarshaller == null) inspectionMarshaller =getLoadMarshaller("com/sap/engine/services/webservices/wsil/descriptors/types.xml", Inspection.class);
    return (Inspection)load(in, "com/sap/engine/services/webservices/wsil/descriptors/types.xml", 
                                   Inspection.class, 
                                   new QName(NS_WSIL, "inspection"),
                                   inspectionMarshaller);
  }
  
  /**
   * Builds a fresh marshaller, and so re-reads types.xml, on every call; the input stream is left
   * open.
   */
  public static Inspection loadInspection(InputStream in) throws IOException, TypeMappingException {
    return (Inspection)load(in, "com/sap/engine/services/webservices/wsil/descriptors/types.xml", 
                                   Inspection.class, 
                                   new QName(NS_WSIL, "inspection"),
                                   null);
  }
  
  /**
   * Writes indented XML with a root of inspection in the WSIL namespace; the output stream is not
   * closed.
   */
  public static void saveInspection(Inspection inspection, OutputStream out) throws IOException, TypeMappingException {
    save(inspection, out, "com/sap/engine/services/webservices/wsil/descriptors/types.xml", 
                 new QName(NS_WSIL, "inspection"),
                 true, null);
  }
  
  /**
   * The element is serialized to an in-memory copy, which is unmarshalled as sapWS in the SAP
   * inspection namespace and then closed.
   */
  public static SapWS loadSapWS(Element soapEl) throws TypeMappingException, TransformerException, IOException {
	  InputStream in = fromElement(soapEl);
	  SapWS sapWS = (SapWS)load(in, "com/sap/engine/services/webservices/wsil/descriptors/sap/types.xml", 
        SapWS.class, 
        new QName(NS_SAP_WSIL, "sapWS"),
        null);
	  in.close();
	  return sapWS;
  }
  
  private XMLMarshaller sapdescMarshaller = null;
  
  /**
   * Same as loadSapWSdescriptionType, but the first call creates sapdescMarshaller and later calls
   * on this instance reuse it.
   */
  public SapWSdescriptionType loadSapWSdescriptionTypeCache(Element soapEl) throws TypeMappingException, TransformerException, IOException {
	  InputStream in = fromElement(soapEl);
	  if(sapdescMarshaller == null) sapdescMarshaller = getLoadMarshaller("com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", SapWSdescriptionType.class);
	  SapWSdescriptionType sapWSdescriptionType = (SapWSdescriptionType)load(in, 
        "com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", 
        SapWSdescriptionType.class, 
        new QName(NS_SAP_WSIL_DESCRIPTION, "sapWSdescription"), sapdescMarshaller);
	  in.close();
	  return sapWSdescriptionType;
  }
  
  
  public static SapWSdescriptionType loadSapWSdescriptionType(Element soapEl) throws TypeMappingException, TransformerException, IOException {
	  InputStream in = fromElement(soapEl);
	  SapWSdescriptionType sapWSdescriptionType = (SapWSdescriptionType)load(in, 
        "com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", 
        SapWSdescriptionType.class, 
        new QName(NS_SAP_WSIL_DESCRIPTION, "sapWSdescription"), null);
	  in.close();
	  return sapWSdescriptionType;
  }
  
  /**
   * Produces a standalone, non-indented element built from the SAP inspection types.xml.
   */
  public static Element toElement(SapWS sapWS) throws TypeMappingException, ParserConfigurationException, SAXException, IOException {
    return toElement(sapWS, 
      "com/sap/engine/services/webservices/wsil/descriptors/sap/types.xml", 
      new QName(NS_SAP_WSIL, "sapWS"), null);
  }
  
  public static Element toElement(SapWSdescriptionType sapWSDescriptionType) throws TypeMappingException, ParserConfigurationException, SAXException, IOException {
    return toElement(sapWSDescriptionType, 
      "com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", 
      new QName(NS_SAP_WSIL_DESCRIPTION, "sapWSdescription"), null);
  }

  private XMLMarshaller toSOAPElementMarshaller = null;
  
  /**
   * The first call builds a non-indented save marshaller for the description types, and later
   * calls reuse it.
   */
  public Element toSOAPElementCache(SapWSdescriptionType sapWSDescriptionType) throws TypeMappingException, ParserConfigurationException, SAXException, IOException {
    if(toSOAPElementMarshaller == null) toSOAPElementMarshaller = getSaveMarshaller("com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", false);
	return toElement(sapWSDescriptionType, 
      "com/sap/engine/services/webservices/wsil/descriptors/sapdesc/types.xml", 
	  new QName(NS_SAP_WSIL_DESCRIPTION, "sapWSdescription"), toSOAPElementMarshaller);
  }
  
  /**
   * Reads a WSIL UDDI serviceDescription element through the wsiluddi types.xml.
   */
  public static ServiceDescription loadUDDI(Element soapEl) throws TypeMappingException, TransformerException, IOException {
	  InputStream in = fromElement(soapEl);
	  ServiceDescription service = (ServiceDescription)load(in, "com/sap/engine/services/webservices/wsil/descriptors/wsiluddi/types.xml", 
				ServiceDescription.class, 
				new QName(NS_UDDI_WSIL, "serviceDescription"), null);
	  in.close();
	  return service;
  }

  public static Element toElement(ServiceDescription service) throws TypeMappingException, ParserConfigurationException, SAXException, IOException {
	return toElement(service, "com/sap/engine/services/webservices/wsil/descriptors/wsiluddi/types.xml", 
      new QName(NS_UDDI_WSIL, "serviceDescription"), null);
  }
  
  /**
   * Creates new input stream over the element content
   * @param soapEl
   * @return InputStream
   * @throws TransformerException
   * @throws IOException
   */
  private static InputStream fromElement(Element soapEl) throws TransformerException, IOException {	  
//     JAXP ACTIVATION BEGIN     
    
    ClassLoader originalContextClassloader = Thread.currentThread().getContextClassLoader();
    TransformerFactory factory;
    
    // The context class loader is swapped only around the factory lookup; finally restores the
    // caller's loader even if newInstance throws.
    try {
	 	Thread.currentThread().setContextClassLoader(WSILParser.class.getClassLoader());
	    // the factory is looked up with this class's loader as context loader
	    factory = TransformerFactory.newInstance();
    } finally {
	    Thread.currentThread().setContextClassLoader(originalContextClassloader);            
    }    	
           
    
    // A transformer created without a stylesheet is an identity transform, so the element subtree
    // is copied unchanged as XML text.
    Transformer tr = factory.newTransformer(); 
//    JAXP ACTIVATION END
    DOMSource source = new DOMSource(soapEl);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The whole subtree is buffered in memory before reading, so the returned stream does not
    // depend on the DOM afterwards.
    tr.transform(source, new StreamResult(out));

    byte[] bytes = out.toByteArray();
    // Closing a ByteArrayOutputStream has no effect on the bytes already taken out.
    out.close();
    return new ByteArrayInputStream(bytes);
  }

  /**
   * Generic method for object to DOM element transformation
   * @param obj
   * @param typesXML
   * @param qname
   * @param marshaller cached marshaller, or null to create a new one
   * @return the document element of the serialized object
   * @throws TypeMappingException
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  private static Element toElement(Object obj, String typesXML, QName qname, XMLMarshaller marshaller) throws TypeMappingException, ParserConfigurationException, SAXException, IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Marshals fully into memory first; a new marshaller built here is non-indented, so no
    // whitespace-only text nodes are added between elements.
    save(obj, out, typesXML, qname, false, marshaller);
    byte[] bytes = out.toByteArray();
    out.close();

    InputStream in = new ByteArrayInputStream(bytes);

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness keeps the namespace URIs on the parsed nodes, which the QName-based
    // unmarshalling in load depends on.
    factory.setNamespaceAware(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    
    Document doc = builder.parse(in);
    // The element still belongs to the new Document, so putting it into another DOM needs
    // importNode or adoptNode.
    return doc.getDocumentElement();
  }

  /**
   * Save marshallers attach preferred prefixes for the WSIL, SAP inspection, SAP description and
   * WSIL UDDI namespaces, and they resolve types.xml and its classes through WSILParser's own
   * class loader.
   */
  private static XMLMarshaller getSaveMarshaller(String typesXML, boolean indent) throws IOException, TypeMappingException {
	  XMLMarshaller marshaller = new XMLMarshaller();
	  marshaller.setIndent(indent);
	  marshaller.setDefaultNamespaceMapping(NS_WSIL, "wsil");
	  marshaller.setDefaultNamespaceMapping(NS_SAP_WSIL, "sapwsil");
	  marshaller.setDefaultNamespaceMapping(NS_SAP_WSIL_DESCRIPTION, "sapwsdesc");
	  marshaller.setDefaultNamespaceMapping(NS_UDDI_WSIL, "uddiwsil");
	  
	  ClassLoader currentLoader = WSILParser.class.getClassLoader();
	  InputStream typesXml = currentLoader.getResourceAsStream(typesXML);
	  // A missing resource is reported as an IOException that names the path searched, instead of
	  // failing inside init.
	  if (typesXml == null) throw new IOException("Unable to find types.xml in classloader, searched resource is: " + typesXML);
	  marshaller.init(typesXml, currentLoader);
	  typesXml.close();
	  
	  return marshaller;
  }
 
  /**
   * Load marshallers resolve types.xml through objClass's loader, so the resource is found next to
   * the descriptor classes; no prefixes are set, since prefixes matter only when writing.
   */
  private static XMLMarshaller getLoadMarshaller(String typesXML, Class objClass) throws IOException, TypeMappingException {
	  XMLMarshaller marshaller = new XMLMarshaller();
	  ClassLoader currentLoader = objClass.getClassLoader();
	  InputStream typesXml = currentLoader.getResourceAsStream(typesXML);
	  if (typesXml == null) throw new IOException("Unable to find types.xml in classloader, searched resource is: " + typesXML);
	  marshaller.init(typesXml, currentLoader);
	  typesXml.close();
	  
	  return marshaller;
  }

}
