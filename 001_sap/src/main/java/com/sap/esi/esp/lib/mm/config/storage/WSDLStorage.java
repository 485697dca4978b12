package com.sap.esi.esp.lib.mm.config.storage;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Map;

/**
 * Provides methods to store/read WSDLs.
 *
 */
public abstract class WSDLStorage {
	
	/**
	 * One shared instance for all callers. getInstance returns null until setInstance has been
	 * called, and each setInstance call replaces the instance for everyone.
	 */
	protected static WSDLStorage instance;

	/**
	 * Call during setup, before any caller uses getInstance. The field is a plain static, so a
	 * later call silently swaps the storage used everywhere.
	 */
	public static void setInstance(WSDLStorage instance) {
		WSDLStorage.instance = instance;
	}

	public static WSDLStorage getInstance() {
		return instance;
	}
	
	/**
	 * Stores all provided <code>WSDLInputStreams</code>
	 * @param refID ID of the <code>ServiceReference</code> which <code>WSDLInputStreams</code> belong to
	 * @param refFolder title of the <code>ServiceReference</code> WSDLs folder
	 * @param wsdls map name of the WSDL file->InputStream of this WSDL file
	 * @return Map object containing WSDL file names as keys and full paths to wsdl files as values
	 * @throws ConfigurationException if configuration data is not available or cannot be accessed
	 * @throws WSDLException if WSDL documents are unreadable
	 * @throws FileNotFoundException if it is not possible to access files in storage
	 */
	public abstract Map<String, String> storeWSDL(String refID, String refFolder, Map<String, InputStream> wsdls)throws ConfigurationException, WSDLException, FileNotFoundException;
	
	/**
	 * Stores all provided <code>WSDLInputStreams</code>
	 * @param refID ID of the <code>ServiceReference</code> which <code>WSDLInputStreams</code> belong to
	 * @param refFolder title of the <code>ServiceReference</code> WSDLs folder
	 * @param wsdls map name of the WSDL file->InputStream of this WSDL file
	 * @return Map object containing WSDL file names as keys and full paths to wsdl files as values
	 * @throws ConfigurationException if configuration data is not available or cannot be accessed
	 * @throws WSDLException if WSDL documents are unreadable
	 * @throws FileNotFoundException if it is not possible to access files in storage
	 * @throws MalformedURLException if required URL cannot be constructed
	 */
	public abstract Map<String, String> storeWSDLForURL(String refID, String refFolder, Map<String, InputStream> wsdls)throws ConfigurationException, WSDLException, FileNotFoundException, MalformedURLException;
	
	/**
	 * Reads content of a stored file
	 * @param filePath path to file
	 * @return InputStream containing file content
	 * @throws ConfigurationException if configuration data is not available or cannot be accessed
	 * @throws MalformedURLException if required URL cannot be constructed
	 * @throws FileNotFoundException  if it is not possible to access files in storage
	 * @throws IOException if I/O errors occur
	 */
	public abstract InputStream readWSDL(String filePath) throws MalformedURLException, ConfigurationException, FileNotFoundException, IOException;
	
	/**
	 * Deletes all stored files of the given application
	 * @param applicationName name of the mass config application
	 * @throws ConfigurationException if configuration data is not available or cannot be accessed
	 */
	public abstract void clearStorageByApplication(String applicationName) throws ConfigurationException;
	
	/**
	 * Deletes all stored files of the given <code>ServiceReference</code>
	 * @param refID ID of the <code>ServiceReference</code> which <code>WSDLInputStreams</code> belong to
	 * @param refFolder title of the <code>ServiceReference</code> WSDLs folder
	 * @throws ConfigurationException if configuration data is not available or cannot be accessed
	 */
	public abstract void clearStorageByReference(String refID, String refFolder) throws ConfigurationException;
	
	/**
	 * Looks up by reference ID and folder title, the same pair ServiceReferenceWSDLS uses for
	 * equals and hashCode. ObjectNotExistsException is declared alongside the access failures.
	 */
	public abstract ServiceReferenceWSDLS getServiceReferenceWSDLS(String refID, String refFolder) throws ConfigurationException, IOException, ObjectNotExistsException;
	
	/**
	 * Takes the application name, the same key clearStorageByApplication uses. The ID and folder
	 * come from serviceRefWSDLS. It declares only ConfigurationException, unlike storeWSDL.
	 */
	public abstract Map<String, String> storeServiceReferenceWSDLS(String applicationName, ServiceReferenceWSDLS serviceRefWSDLS) throws ConfigurationException;
	
}
