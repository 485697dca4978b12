/*
 * Names the WSDL entity-type tModel with its portType and binding values, plus short names of UDDI
 * v3 find qualifiers that control matching in searches.
 */
package com.sap.esi.uddi.sr.api.utils;

public interface IWsdlConstants {
	  
	  /**
	   * Same key string as IUddiV3Constants.WSDL_Entity_Type_tModel.
	   */
	  public static final String WSDL_ENTITY_TYPE_TMODEL     = "uddi:uddi.org:wsdl:types";
	  public static final String WSDL_ENTITY_NAME            = "WSDL type";
	  public static final String WSDL_ENTITY_VALUE_PORT_TYPE = "portType";
	  public static final String WSDL_ENTITY_VALUE_BINDING   = "binding";
	  
	  public static final String approximateMatch            = "approximateMatch";
	  public static final String caseInsensitiveMatch        = "caseInsensitiveMatch";
	  public static final String diacriticsInsensitiveMatch  = "diacriticsInsensitiveMatch";
	  public static final String caseSensitiveMatch          = "caseSensitiveMatch";
	  public static final String orAllKeys                   = "orAllKeys";
	  public static final String orLikeKeys                  = "orLikeKeys";
}
