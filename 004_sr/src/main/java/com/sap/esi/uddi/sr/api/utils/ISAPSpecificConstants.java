/*
 * Collects string constants for SAP-specific UDDI categorization: tModel keys of classification
 * systems, tModel keys that describe a physical system, the SAP keyword tModel with its allowed
 * values, overview document types, and the parameter names stored on a classification system
 * entry. The interface declares no methods, so code can only read its fields or inherit them by
 * implementing it. Some strings are repeated under a second name, so comparing with either
 * constant matches the same key.
 */
package com.sap.esi.uddi.sr.api.utils;

/**
 * ABAP_Client and SAP_ABAPClient_tModel_Key hold the same string, as do Physical_system_ID and
 * SAP_PhysicalSystemSldId_tModel_Key, so changing one of a pair without the other makes checks
 * that use them disagree.
 */
public interface ISAPSpecificConstants {

	/**
	 * Every key in this block lies in the uddi:uddi.sap.com:categorization: namespace except
	 * Country.
	 */
	public static final String Deployment_unit           = "uddi:uddi.sap.com:categorization:deployment-unit";
	public static final String Process_component         = "uddi:uddi.sap.com:categorization:process-component";
	public static final String Business_scenario         = "uddi:uddi.sap.com:categorization:business-object";
	public static final String DPB_group                 = "uddi:uddi.sap.com:categorization:dpb-group";
	public static final String Interface_pattern          = "uddi:uddi.sap.com:categorization:interface-pattern";
	public static final String Internal_name             = "uddi:uddi.sap.com:categorization:ide-internal-name";
	public static final String Service_namespace         = "uddi:uddi.sap.com:categorization:service-namespace";
	public static final String Transaction_pattern       = "uddi:uddi.sap.com:categorization:pic-transaction-pattern";
	public static final String Action 					 = "uddi:uddi.sap.com:categorization:pic-action";
	public static final String Physical_system_reference = "uddi:uddi.sap.com:categorization:physical-system-reference";
	/**
	 * Unlike its neighbours, this key is in the uddi.org namespace rather than uddi.sap.com.
	 */
	public static final String Country                   = "uddi:uddi.org:ubr:categorization:iso3166";
	public static final String Industry                  = "uddi:uddi.sap.com:categorization:industry";
	public static final String Lifecycle_status          = "uddi:uddi.sap.com:categorization:life-cycle-status";
    public static final String Solution                  = "uddi:uddi.sap.com:categorization:solution";
    public static final String Area                      = "uddi:uddi.sap.com:categorization:area";
	/**
	 * Holds the same string as SAP_ABAPClient_tModel_Key below.
	 */
	public static final String ABAP_Client               = "uddi:uddi.sap.com:categorization:business-system-partition";
	
	//---------------------------- Physical System TmodelKey constants ------------------------
	public static final String PS_HOSTNAME_TMODEL_KEY   = "uddi:uddi.sap.com:categorization:hostname";
	/**
	 * Together with PS_HOSTNAME_TMODEL_KEY, these keys carry a physical system's host name, system
	 * name and system type as separate categories.
	 */
	public static final String PS_SYSTEMNAME_TMODEL_KEY = "uddi:uddi.sap.com:categorization:systemname";
	public static final String PS_TYPE_TMODEL_KEY       = "uddi:uddi.sap.com:categorization:systemtype";
	
	
	// SAP Keywords tModel
	public static final String SAP_Keywords_Name = "uddi-sap:types";
	/**
	 * The values allowed under the keyword tModel named SAP_Keywords_Name, whose key is
	 * SAP_Keywords_tModel_Key; all six start with er-.
	 */
	public static final String SAP_Keywords_Service_Value 			  = "er-service";
	/**
	 * Has the same string as SREntityConstants.SAP_Keywords_Implemented_Service_Value, so the two
	 * are interchangeable in comparisons.
	 */
	public static final String SAP_Keywords_Implemented_Service_Value = "er-service-implemented";
	/**
	 * Spelled modeled; SREntityConstants.SAP_Keywords_Modelled_Service_Value is
	 * er-service-modelled, so the two strings never compare equal.
	 */
	public static final String SAP_Keywords_Modelled_Service_Value    = "er-service-modeled";
	public static final String SAP_Keywords_PS_Value  			      = "er-physical-system";
	public static final String SAP_Keywords_Keygenerator_Value        = "er-utility";
	public static final String SAP_Keywords_CS_Value 			      = "er-classification-system";
	public static final String SAP_Keywords_tModel_Key 			      = "uddi:uddi.sap.com:categorization:types";
	
	// Physical System
	public static final String Physical_system_ID       = "uddi:uddi.sap.com:categorization:physical-system-id";	
	/**
	 * Name and value of the keyed entry that marks an entity as a physical system; the tModel key
	 * is Physical_system_ID.
	 */
	public static final String Physical_system_ID_Name  = "uddi-sap:physicalSystemID";
	public static final String Physical_system_ID_Value = "Physical system";
	
	// Overview document types
	public static final String OverviewDoc_WSDL = "wsdlInterface";
	/**
	 * Sets plain-text overview documents apart from the WSDL ones named by OverviewDoc_WSDL.
	 */
	public static final String OverviewDoc_TEXT = "text";

		
	/**
	 * Identical to ABAP_Client above.
	 */
	public static final String SAP_ABAPClient_tModel_Key         			  = "uddi:uddi.sap.com:categorization:business-system-partition";
	public static final String SAP_SoftwareComponent_tModel_Key 			  = "uddi:uddi.sap.com:categorization:software-component";
	public static final String SAP_ApplicationName_tModel_Key    			  = "uddi:uddi.sap.com:categorization:application-name";
	/**
	 * Identical to Physical_system_ID above.
	 */
	public static final String SAP_PhysicalSystemSldId_tModel_Key  			  = "uddi:uddi.sap.com:categorization:physical-system-id";

	/**
	 * Validation of Classification System Wildcard selection: IdeCusModService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_IdeCusModService   = "IdeCusModService"; 

	/**
	 * Validation of Classification System Wildcard selection: IdeCustPrgService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_IdeCustPrgService  = "IdeCustPrgService"; 

	/**
	 * Validation of Classification System Wildcard selection: IdeSapModService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_IdeSapModService   = "IdeSapModService"; 

	/**
	 * Validation of Classification System Wildcard selection: IdeSapPrgService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_IdeSapPrgService   = "IdeSapPrgService"; 

	/**
	 * Validation of Classification System Wildcard selection: MTimeCustModService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_MTimeCustModService= "MTimeCustModService";

	/**
	 * Validation of Classification System Wildcard selection: MTimeSapModService
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_MTimeSapModService = "MTimeSapModService";

	/**
	 * Validation of Classification System Wildcard selection: isPredefined
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_isPredefined 	  = "isPredefined"; 

	/**
	 * The version of values converted into the Classification System entry.
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_ValuesVersion      = "ValuesVersion";

	/**
	 * The version of values converted into the Classification System entry. When validation of all values of Valid Values key is done: CheckedValues
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_CheckedValues      = "CheckedValues";

	/**
	 * Validation of Run Time Param
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_RelevantForRuntime = "RelevantForRuntime"; 

	/**
	 * Validation of Design Time Param
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_RelevantForDesignTime = "RelevantForDesignTime"; 

	/**
	 * Validation of Technical Param
	 */
	public static final String CLASSIFICATION_SYSTEM_PARAMETER_Technical             = "Technical"; 

	}
