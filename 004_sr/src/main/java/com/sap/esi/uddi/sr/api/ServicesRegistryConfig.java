package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.kss.api.exceptions.KssException;

/**
 * Getter and setter pairs for registry settings. getClassificationsMaxResultSize and
 * TestTREXConnection declare no checked exception, and UpdateTREX throws KssException, not
 * SRException.
 */
public interface ServicesRegistryConfig {
	
	/** The maximum number of values for a classification system. */
	int getClassificationsMaxResultSize();

	/** returns the maximum number of services in search results */
	int getServicesMaxResultSize() throws SRException;

	/** 
	 * Indicates, whether or not an authentication token is supplied when calling methods on the UDDI registry.
	 */
	boolean getSupplyUDDIAuthToken() throws SRException;

	/** the indexname of the Trex server */
	String getTREXIndexName() throws SRException;

	/** whether or not a local UDDI server is used */
	boolean getUseLocalUDDIServer() throws SRException;

	/**
	 * The maximum number of values for a classification system.
	 */
	void setClassificationsMaxResultSize(int size) throws SRException;

	/** sets the number of result size for a search in the Services Registry */
	void setServicesMaxResultSize(int size) throws SRException;

	/**
	 * Sets whether or not an authentication token is supplied when calling methods on the UDDI registry.
	 */
	void setSupplyUDDIAuthToken(boolean b) throws SRException;

	/** sets the TREX index name */
	void setTREXIndexName(String trexIndex) throws SRException;

	/**
	 * Whether or not the default UDDI is a local UDDI (true) or not (false). 
	 */
	void setUseLocalUDDIServer(boolean b) throws SRException;

	/** updates TREX index */
	String UpdateTREX() throws KssException;

	/** testing TREX Server connection */
	int TestTREXConnection();
}
