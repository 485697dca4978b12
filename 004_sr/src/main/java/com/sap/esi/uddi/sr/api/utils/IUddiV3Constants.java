package com.sap.esi.uddi.sr.api.utils;

/**
 * Keys and values of standard uddi.org tModels used when describing WSDL entities in UDDI v3.
 */
public interface IUddiV3Constants {
	  /**
	   * TModel Key for XML Namespace 
	   */
	  public static final String XML_Namespace_tModel = "uddi:uddi.org:xml:namespace";

	  
	  /**
	   * TModel Key for XML Local Name  
	   */
	  public static final String XML_Local_Name_tModel = "uddi:uddi.org:xml:localname";
	  
	  
	  /**
	   * TModel Key for WSDL Entity Type
	   */
	  public static final String WSDL_Entity_Type_tModel    	 = "uddi:uddi.org:wsdl:types";

	  
	  /**
	   * Use-Type of the TModel instance defined in Bindings uddi v3 
	   */
	  public final static String ACCESS_POINT_USE_TYPE_ENDPOINT = "endPoint";
	  
	  /**
	   * The TModel for portType Reference
	   */
	  public static final String WSDL_portType_Reference_tModel  = "uddi:uddi.org:wsdl:porttypereference";
	  
	  
	  /**
	   * The key name of portType Reference
	   */
	  public static final String WSDL_portType_namespace_name     = "portType namespace";
	  
	  /**
	   * TModel Key for transport and protocol Category System
	   */
	  public static final String UDDI_CATEGORIZATION_TYPES_TMODEL = "uddi:uddi.org:categorization:types";
	  
	  
	  /**
	   * Transport Value
	   */
	  public static final String UDDI_CATEGORIZATION_TYPES_TRANSPORT_VALUE = "transport";
	  
	  /**
	   * Protocol Value
	   */
	  public static final String UDDI_CATEGORIZATION_TYPES_PROTOCOL_VALUE = "protocol";
	  
	  /**
	   * Key name and value of the uddi-org:types pair that marks a tModel as a categorization
	   * system. The Group pair below marks a categorization group instead.
	   */
	  public static final String WsdlSpec_CSTmodelName                     = "uddi-org:types:categorization";
	  
	  public static final String WsdlSpec_CSTmodelValue                    = "categorization";
	  
	  public static final String WsdlSpec_GCSTmodelName                    = "uddi-org:types:categorizationGroup";
	  
	  public static final String WsdlSpec_GCSTmodelValue                   = "categorizationGroup";

	  
	  // Binding TModel attribute
	  public static final String BindingTmodel_WsdlSpec_Key  = "uddi-org:types";
	  /**
	   * Paired with BindingTmodel_WsdlSpec_Key to mark a binding tModel as a WSDL description.
	   */
	  public static final String BindingTmodel_WsdlSpec_Value= "wsdlSpec";

}
