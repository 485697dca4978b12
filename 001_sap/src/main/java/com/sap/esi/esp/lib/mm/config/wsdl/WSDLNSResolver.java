package com.sap.esi.esp.lib.mm.config.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.NSURIResolver;
import com.sap.engine.services.webservices.espbase.wsdl.wsdl11.WSDL11Constants;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects WSDL and schema elements per target namespace into one private DOM document and returns
 * them to a WSDL loader by namespace. Entries are never removed. Because previouslyResolvedNS
 * carries over between calls, results depend on call order.
 */
public class WSDLNSResolver implements NSURIResolver
{
	/**
	 * Map key for elements added with a null or empty namespace, so all such elements share one
	 * entry.
	 */
	private final String DEFAULT_NAMESPACE = "DEFAULT_NAMESPACE";
	private final String NS_MAP_ROOT = "NS_MAP_ROOT";
	private HashMap<String, Element> nsMap;
	private String previouslyResolvedNS;
	private Document nsDocument;
	private static Location LOCATION = Location.getLocation(WSDLNSResolver.class);

	/**
	  * Constructor creates the inner HashMap object and the document
	  * holding the collected elements.
	  *
	  */
	public WSDLNSResolver()
	  {
	    this.nsMap = new HashMap<String, Element>();
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // Namespace awareness is needed for the getElementsByTagNameNS lookups of import, service
	    // and port elements.
	    factory.setNamespaceAware(true);
	    try {
	        this.nsDocument = factory.newDocumentBuilder().newDocument();
	        // Every collected element hangs under this single root, so the document keeps one
	        // document element however many namespaces are added.
	        Element rootElement = this.nsDocument.createElement(NS_MAP_ROOT);
	        this.nsDocument.appendChild(rootElement);
	    } catch (ParserConfigurationException e) {
	        LOCATION.errorT("Exception occured while initializing WSDLNSResolver");
	        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
	    }
	}
	/**
	  * Adds a new Element object into the HashMap.
	  *
	  * @param ns The String representation of the namespace
	  * @param element The Element representation of the nsElement.
	  * The element is appended if a 'ns' value is present in the map.
	  * Otherwise the element is added for the first time.
	  */
	public void addElement(String ns, Element element)
	{
	    try
	    {
	        if(LOCATION.beDebug())
	        {
	            LOCATION.entering("addElement", new Object[]{ns, element});
	        }
	        String namespace = ns;
	        if(namespace == null || namespace.equals(""))
	        {
	            namespace = DEFAULT_NAMESPACE;
	        }
	        // The first element for a namespace is deep-copied and becomes the map entry. Later
	        // elements for the same namespace contribute only their children, which are appended
	        // to that entry, so their own attributes are dropped. Example: two schema parts with
	        // targetNamespace "urn:a" yield one element that holds the children of both.
	        if (!this.nsMap.containsKey(namespace))
	        {
	            try
	            {
	                // importNode works on a copy, so later import removal and binding rewrites
	                // never touch the caller's element.
	                Node child = this.nsDocument.importNode(element, true);
	                this.nsDocument.getDocumentElement().appendChild(child);
	                this.nsMap.put(namespace, (Element)child);
	            } catch(DOMException ex){
	            	LOCATION.errorT("Exception occured while processing: " + namespace);
	            	LOCATION.traceThrowableT(Severity.ERROR, ex.getMessage(), ex);
	            }
	        } else {
	            try
	            {
	                Element nsElement = this.nsMap.get(namespace);
	                Node wsdlNode = nsElement;
	                appendNodeList(element.getChildNodes(), wsdlNode);
	                this.nsMap.put(namespace,  (Element) wsdlNode);
	            }catch(DOMException ex){
	            	LOCATION.errorT("Exception occured while processing: " + namespace);
	            	LOCATION.traceThrowableT(Severity.ERROR, ex.getMessage(), ex);
	            }
	        }
	    }finally{
	         if(LOCATION.beDebug()){
	             LOCATION.exiting();
	         }
	    }
	}
	/**
	  * Find the namespace in the ns Map and construct the appropriate DOMSource.
	  *
	  * @param ns The namespace.
	  * @return javax.xml.transform.Source The DOMSource object.
	  * @throws javax.xml.transform.TransformerException
	  */
	@SuppressWarnings("all")
	public Source resolveByNS(String ns)throws TransformerException
	{
	    if(LOCATION.beDebug()){
	        LOCATION.entering("resolveByNS", new Object[]{ns});
	    }
	    // Like addElement, this lookup maps a null or empty ns to DEFAULT_NAMESPACE. An unknown
	    // namespace yields null.
	    Element element = this.nsMap.get((ns == null || ns.equals("")) ? DEFAULT_NAMESPACE : ns);
	    if(element == null)
	    {
	        return null;
	    }
	    // Order matters here. removeMergedImports may set previouslyResolvedNS on the first call,
	    // and removeResolvedImports then drops imports of that namespace. Afterwards ns becomes
	    // the namespace whose imports the next call removes.
	    removeMergedImports(element,  ns);
	    removeResolvedImports(element);
	    this.previouslyResolvedNS = ns;
	    DOMSource source = new DOMSource(element);
	    // The system id is the MEX namespace followed by the element's hash code, giving each
	    // resolved element its own id.
	    source.setSystemId(MetaDataExchangeConstants.NS_MEX + String.valueOf(element.hashCode()));
	    return source;
	}
	/**
	  * Removes the resolved imports from the XML Document.
	  *
	  * @param node org.w3c.dom.Element
	  */
	private void removeResolvedImports(Element node)
	{
	    try
	    {
	        if(LOCATION.beDebug())
	        {
	            LOCATION.entering("removeResolvedImports", new Object[]{node});
	        }
	        // This runs three passes: schema imports, then WSDL 1.1 imports, then elements whose
	        // qualified name is exactly "import". Only imports whose namespace attribute equals
	        // previouslyResolvedNS are removed.
	        NodeList schemaImports = node.getElementsByTagNameNS(MetaDataExchangeConstants.NS_SCHEMA, MetaDataExchangeConstants.TAG_IMPORT);
	        for(int i = schemaImports.getLength() - 1; i >= 0; i--)
	        {
	            Element importElement = (Element) schemaImports.item(i);
	            String importNS = importElement.getAttribute("namespace");
	            if(importNS.equals(this.previouslyResolvedNS))
	            {
	                importElement.getParentNode().removeChild(importElement);
	            }
	        }
	        NodeList wsdlImports = node.getElementsByTagNameNS(MetaDataExchangeConstants.NS_WSDL_11, MetaDataExchangeConstants.TAG_IMPORT);
	        for(int i = wsdlImports.getLength() - 1; i >= 0; i--)
	        {
	            Node importNode = wsdlImports.item(i);
	            Element importElement = (Element) importNode;
	            String importNS = importElement.getAttribute("namespace");
	            if(importNS.equals(this.previouslyResolvedNS))
	            {
	                importNode.getParentNode().removeChild(importNode);
	            }
	        }

	        wsdlImports = node.getElementsByTagName("import");
	        for(int i = wsdlImports.getLength() - 1; i >= 0; i--)
	        {
	            Node importNode = wsdlImports.item(i);
	            Element importElement = (Element) importNode;
	            String importNS = importElement.getAttribute("namespace");
	            if(importNS.equals(this.previouslyResolvedNS))
	            {
	                importNode.getParentNode().removeChild(importNode);
	            }
	        }
	    }finally{
	            if(LOCATION.beDebug())
	            {
	                    LOCATION.exiting();
	            }
	    }
	}
	/**
	  * This method will append all the nodes
	  * in the 'src' NodeList to the 'dest' Node.
	  *
	  * @param src The source NodeList
	  * @param dest The destination Node where nodes from src will be appended.
	  */
	private void appendNodeList(NodeList src, Node dest)
	{
	    // Each child is deep-copied into dest's document, so the source element keeps its
	    // children.
	    for(int i = 0; i < src.getLength(); i++)
	    {
	        Node node = src.item(i);
	        Document document = dest.getOwnerDocument();
	        Node sourceNode = document.importNode(node, true);
	        dest.appendChild(sourceNode);
	    }
	}
 /**
  * Not implemented
  * @param href
  * @param base
  * @return Source always null.
  * @throws javax.xml.transform.TransformerException
  */
 public Source resolve(String href, String base)throws TransformerException
 {
     // Resolution by href always returns null, so only namespace-based lookup through resolveByNS
     // yields documents.
     return null;
 }
  /**
   * If nothing was resolved yet and the element contains WSDL imports,
   * remembers the given namespace as the previously resolved one.
   *
   * @param element org.w3c.dom.Element
   * @param namespace the namespace of the element
   */
  private void removeMergedImports(Element element, String namespace)
  {
      // This acts only before any namespace has been resolved. The first resolved element that
      // contains WSDL imports marks its own namespace, so imports of that namespace are then
      // stripped from it.
      if(this.previouslyResolvedNS == null)
      {
          NodeList wsdlImports = element.getElementsByTagNameNS(MetaDataExchangeConstants.NS_WSDL_11, MetaDataExchangeConstants.TAG_IMPORT);
          if(wsdlImports.getLength() > 0)
          {
              this.previouslyResolvedNS = namespace;
          }
      }
  }
  /**
   * This method will return the document element where the
   * 'service' node is declared.
   *
   * @return org.w3c.dom.Element The service wsdl
   */
  public Element getServiceWSDL()
  {
      Element serviceWSDL = null;
      String serviceWSDLTargetNamespace = null;
      // HashMap iteration order is unspecified. If several namespaces contain a service element,
      // which one is returned is not fixed.
      for(String targetNS : nsMap.keySet()){
          Element element = nsMap.get(targetNS);
          NodeList serviceList = element.getElementsByTagNameNS(WSDL11Constants.WSDL_NS,
          "service");
          if(serviceList.getLength() > 0)
          {
              serviceWSDLTargetNamespace = targetNS;
              serviceWSDL = element;
              break;
          }
      }
      if(serviceWSDL != null)
      {
          // Marks the service WSDL's own namespace as resolved, so its imports of that namespace
          // are removed before it is returned.
          this.previouslyResolvedNS = serviceWSDLTargetNamespace;
          removeResolvedImports(serviceWSDL);
          // re-prefix the value of the "binding" attribute with "tns"
          NodeList portNodesList = serviceWSDL.getElementsByTagNameNS(WSDL11Constants.WSDL_NS,
          "port");
          if(portNodesList.getLength() > 0)
          {
              for(int i = 0; i < portNodesList.getLength(); i++)
              {
                  Element portElement = (Element)portNodesList.item(i);
                  Node bindingAttribute = portElement.getAttributeNode("binding");
                  // A binding of "ns0:MyBinding" becomes "tns:MyBinding". An unprefixed value is
                  // left unchanged.
                  if(bindingAttribute.getNodeValue().contains(":"))
                  {
                      String nodeValue = bindingAttribute.getNodeValue().substring(bindingAttribute.getNodeValue().indexOf(':') + 1);
                      bindingAttribute.setNodeValue("tns:" + nodeValue);
                  }
              }
          }
      }
      return serviceWSDL;
  }
}
