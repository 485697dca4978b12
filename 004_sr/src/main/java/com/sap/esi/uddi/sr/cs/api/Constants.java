package com.sap.esi.uddi.sr.cs.api;

/**
 * Interface fields are implicitly public, static and final, so those declared without modifiers
 * are as public as the rest. A class implementing this interface inherits every name.
 */
public interface Constants {

  /** Separator between the codes of the nodes in a value path */
  final String VALUES_PATH_SEP = "\ufff0";
  final int MAX_PATH_SEPARATOR_LENGTH = 3;
  /**
   * A path joins node codes with VALUES_PATH_SEP, a single character. Because MAX_CODE_LENGTH
   * equals this limit, one code may fill a path alone. Two codes of 127 plus the separator make
   * exactly 255.
   */
  final int MAX_PATH_LENGTH = 255;
  final int MAX_CODE_LENGTH = 255;
  
  //$JL-ALL$
  public static final int MAX_RESULT_SET_SIZE = 500;

  //Well-known classification systems    
  public static final String[] PREDEFINED_SYSTEM_KEYS = new String []{
      "uddi:uddi.sap.com:categorization:deployment-unit",
      "uddi:uddi.sap.com:categorization:process-component",
      "uddi:uddi.sap.com:categorization:business-object",
      "uddi:uddi.sap.com:categorization:service-interface",
      "uddi:uddi.sap.com:categorization:dpb-group",
      "uddi:uddi.sap.com:categorization:service-operation",
      "uddi:uddi.sap.com:categorization:life-cycle-status",
      "uddi:uddi.sap.com:categorization:software-component-version",
      "uddi:uddi.sap.com:categorization:spb-group"
  };
  
  // Constants for transformation rules of classification system values
  public static final String SIMPLE_CODE_METHOD = "SIMPLE_CODE";
  
  /** Concatenates all node codes */
  public static final String CONCATENATE_METHOD = "CONCATENATE";
  
  /** Like concatenate, but values with lead separator */
  public static final String CONCATENATE_WITH_LEAD_SEP_METHOD = "CONCATENATE_WITH_LEAD_SEP";
  
  /** Like concatenate, but values without lead separator */
  public static final String CONCATENATE_NO_SEP_METHOD = "CONCATENATE_NO_SEP"; 
  
  /** This separator is placed between the code of classification system values during value transformation */ 
  public static final String VALUES_SORT_PATH_SEP = "!";
  
  //Constants for case sensitivity of classification system values
  /**
   * Search is case insensitive.
   */
  public final int CASE_INSENSITIVE = 1;
  /**
   * Search is case sensitive.
   */
  public final int CASE_SENSITIVE = 2; 
  /**
   * Search is case insensitive and diacritic insensitive.
   */
  public final int CASE_AND_DIACRISTIC_INSENSITIVE = 3;
  /**
   * Search is case sensitive and diacritic sensitive.
   */
  public final int CASE_AND_DIACRISTIC_SENSITIVE = 4;
  
  public static final String MTIME_SAP_MOD_SRV = "MTimeSapModService";
  public static final String MTIME_CUST_MOD_SRV = "MTimeCustModService";
  public static final String IDE_SAP_MOD_SRV = "IdeSapModService";
  public static final String IDE_SAP_PRG_SRV = "IdeSapPrgService";
  public static final String IDE_CUST_MOD_SRV = "IdeCusModService";
  public static final String IDE_CUST_PRG_SRV = "IdeCustPrgService";

}
