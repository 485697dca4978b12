package com.sap.esi.uddi.sr.kss.api;

import com.sap.esi.uddi.sr.kss.api.exceptions.KssException;
import com.sap.esi.uddi.sr.kss.api.types.KssResult;

/**
 * Every method declares KssException, so callers must handle failures from search, update and
 * configuration access alike. IKssManager repeats these signatures without extending this
 * interface, so changes here are not carried over.
 */
public interface KeywordSearchService {

	
	/**
	 * Searches for the given keywords.
	 * 
	 * @param query a string containing the keywords to search for
	 * @return an array of the search results
	 */
	public KssResult[] search(String query, int from, int maxNumberOfResults)
			throws KssException;

	/**
	 * Triggers an update of the keyword search service.
	 * 
	 * @return a String returned by the update
	 * @throws KssException
	 */
	public String update() throws KssException;

	/**
	 * Returns the value of a configuration property.
	 * 
	 * @param property
	 *            the name of the configuration property to return.
	 * @return a String containing the value of the property
	 */
	public String getConfiguration(String property) throws KssException;

	/**
	 * Sets a configuration property to the given value.
	 * 
	 * @param property
	 *            the name of the configuration property to be set.
	 * @param value
	 *            a String containing the value the property will be set to.
	 */
	public void setConfiguration(String property, String value)
			throws KssException;

}
