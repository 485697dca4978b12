/*
 * Holds the string constants for WS-MetadataExchange handling: namespace URIs and their usual
 * prefixes, element and attribute names, addressing action URIs and a JNDI name. WSDLNSResolver in
 * this package uses NS_MEX, NS_SCHEMA, NS_WSDL_11 and TAG_IMPORT to find import elements and to
 * build DOMSource system ids.
 */
package com.sap.esi.esp.lib.mm.config.wsdl;

public class MetaDataExchangeConstants {

	  public static final String PROTOCOL_NAME = "WS-MetaDataExchange";

	  // namespaces for prefixes
	  public static final String NS_MEX_2004_09 = "http://schemas.xmlsoap.org/ws/2004/09/mex";
	  /**
	   * DOM Level 2 binds xmlns attributes to this namespace, so namespace declarations set with
	   * setAttributeNS must use it.
	   */
	  public static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";

	  public static final String MEX_DEFAULT_LOCATION = "msmex://wsdl/part/";

	  // prefixes
	  public static final String PREFIX_TNS = "tns";
	  /**
	   * Pairs with NS_MEX, which has the same value as NS_MEX_2004_09 declared above.
	   */
	  public static final String PREFIX_MEX = "mex";
	  public static final String PREFIX_SOAP = "s";
	  public static final String PREFIX_SOAP_11 = "s11";
	  public static final String PREFIX_SOAP_12 = "s12";
	  public static final String PREFIX_WSA_04 = "wsa04";
	  public static final String PREFIX_WSA_10 = "wsa10";
	  public static final String PREFIX_WSDL_11 = "wsdl";
	  public static final String PREFIX_WS_POLICY = "wsp";
	  public static final String PREFIX_SCHEMA = "xs";
	  public static final String PREFIX_WS_TRANSFER = "wxf";

	  // namespaces
	  public static final String NS_MEX = "http://schemas.xmlsoap.org/ws/2004/09/mex";
	  /**
	   * The SOAP 1.1 and SOAP 1.2 envelope namespaces, matching PREFIX_SOAP_11 and PREFIX_SOAP_12.
	   */
	  public static final String NS_SOAP_11 = "http://schemas.xmlsoap.org/soap/envelope/";
	  public static final String NS_SOAP_12 = "http://www.w3.org/2003/05/soap-envelope";
	  /**
	   * The 2004/08 member submission and the 2005/08 W3C WS-Addressing namespaces, matching
	   * PREFIX_WSA_04 and PREFIX_WSA_10.
	   */
	  public static final String NS_WSA_04 = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
	  public static final String NS_WSA_10 = "http://www.w3.org/2005/08/addressing";
	  public static final String NS_WSDL_11 = "http://schemas.xmlsoap.org/wsdl/";
	  public static final String NS_WS_POLICY = "http://schemas.xmlsoap.org/ws/2004/09/policy";
	  /**
	   * Combined with TAG_IMPORT, this selects the xs:import elements in a collected schema.
	   */
	  public static final String NS_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	  public static final String NS_WS_TRANSFER = "http://schemas.xmlsoap.org/ws/2004/09/transfer";

	  // tags
	  public static final String WSDL_IDENTIFIER = "wsdl:definition/@targetNamespace";
	  /**
	   * Path expressions written with the wsdl and xs prefixes defined above, each pointing at a
	   * targetNamespace attribute.
	   */
	  public static final String SCHEMA_IDENTIFIER = "xs:schema/@targetNamespace";
	  public static final String ADDRESSING_ROLE_ANONYMOUS = "http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous";
	  /**
	   * Local name only, so it matches wsdl:import and xs:import alike, depending on which
	   * namespace the lookup pairs it with.
	   */
	  public static final String TAG_IMPORT = "import";

	  // jndi services name
	  public static final String JNDI_RUNTIME_PROCESSOR = "/wsContext/RuntimeProcessor";

	  // addressing
	  public static final String ACTION_200409_GET_METADATA_REQUEST = "http://schemas.xmlsoap.org/ws/2004/09/mex/GetMetadata/Request";
	  /**
	   * WS-Addressing action URIs for a mex GetMetadata request and a WS-Transfer Get request.
	   */
	  public static final String ACTION_200409_TRANSFER_GET_REQUEST = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Get";

	  // tags
	  public static final String METADATA_TAG_NAME = "Metadata";
	  /**
	   * Element names of a metadata response; the Dialect and Identifier attributes below sit on
	   * MetadataSection.
	   */
	  public static final String METADATA_SECTION_TAG_NAME = "MetadataSection";

	  // attributes
	  public static final String METADATA_SECTION_DIALECT_ATTRIBUTE_NAME = "Dialect";
	  public static final String METADATA_SECTION_IDENTIFIER_ATTRIBUTE_NAME = "Identifier";

	}
