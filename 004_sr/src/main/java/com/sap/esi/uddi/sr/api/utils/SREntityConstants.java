package com.sap.esi.uddi.sr.api.utils;

/**
 * Keyword and configuration state values. PATH_SEPARATOR equals
 * ClassificationSystemUtils.PATH_SEPARATOR, and "er-service-modelled" differs in spelling from the
 * ISAPSpecificConstants value.
 */
public class SREntityConstants {
    
   
    /**
     * SAP_Keywords for implemented services
     */
    public static final String SAP_Keywords_Implemented_Service_Value    = "er-service-implemented";

    /** 
     * SAP_Keywords for endpoint exposed services
     */
    public static final String SAP_Keywords_Endpoint_Exposed_Service_Value = "er-service-endpoint-exposed";

    /** 
     * SAP_Keywords for modelled services
     */
    public static final String SAP_Keywords_Modelled_Service_Value    = "er-service-modelled";
    
    /** 
     * SAP_Keywords for modelled services in ABAP Enterprise Service Repository
     */
    public static final String SAP_Keywords_ESR_Modelled_Service_Value= "er-service-modelled-esr";

    /**
     * Configuration state values. Only this first one carries the er-service- prefix used by the
     * keywords above.
     */
    public static final String SAP_Config_State_SR_No_Endpoint_Exposed_Service_Value  =  "er-service-unexposed"; 
    
    public static final String SAP_Config_State_Determine_State      =  "determine-state";
    
    public static final String SAP_Config_State_Without_Endpoints    =  "without-endpoints";

    public static final String SAP_Config_State_With_Endpoints        =  "with-endpoints";

    
    /**
     * Path separator used in UDDI to separate different hierarchies in key patterns 
     */
    public static final String PATH_SEPARATOR = "^";

}
