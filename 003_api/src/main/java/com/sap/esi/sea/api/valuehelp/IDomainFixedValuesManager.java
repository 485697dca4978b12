package com.sap.esi.sea.api.valuehelp;

import java.util.Locale;
import java.util.Map;

import javax.ejb.Local;

/**
 * EJB local business interface, so callers run in the same application and arguments are passed by
 * reference. The three overloads differ only in how the language is given: as a string, as a
 * Locale, or not at all.
 */
@Local
public interface IDomainFixedValuesManager {

	/**
	 * <p>
	 * Retrieves text description of given value of given domain.
	 * </p>
	 *
	 * @param	rfcDestination
	 * 			Name of RFC destination where domain is defined
	 * @param 	domainName
	 * 			Name of domains (i.e. FIKRS)
	 * @param	locale
	 * 			Locale of description to be retrieved (i.e. "It", "En", "Us")
	 * @return	text description of given value of given domain.
	 */
	public Map<String,String> retrieveValues(String rfcDestination, String domainName, String locale) throws ConnectionException, BackendProcessingException;
	
	/**
	 * <p>
	 * Retrieves text description of given value of given domain.
	 * </p>
	 *
	 * @param	rfcDestination
	 * 			Name of RFC destination where domain is defined
	 * @param 	domainName
	 * 			Name of domains (i.e. FIKRS)
	 * @param	locale
	 * 			Locale of description to be retrieved (i.e. "It", "En", "Us")
	 * @return	text description of given value of given domain.
	 */
	public Map<String,String> retrieveValues(String rfcDestination, String domainName, Locale locale) throws ConnectionException, BackendProcessingException;
	
	/**
	 * <p>
	 * Retrieves text description of given value of given domain.
	 * </p>
	 *
	 * @param	rfcDestination
	 * 			Name of RFC destination where domain is defined
	 * @param 	domainName
	 * 			Name of domains (i.e. FIKRS)
	 * @return	text description of given value of given domain.
	 */
	public Map<String,String> retrieveValues(String rfcDestination, String domainName) throws ConnectionException, BackendProcessingException;
	

}
