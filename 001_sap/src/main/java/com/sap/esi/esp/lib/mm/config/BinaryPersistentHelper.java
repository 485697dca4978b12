/*
 * Declares the storage contract for web service runtime configuration: single services and their
 * bindings, applications held as lists of SingleService, reverse proxy settings, SOA objects, SAML
 * data and logical port info are stored, read or deleted through it. Every operation except
 * getDestinationService and getBinaryPersistentUtil declares TechnicalException, so callers handle
 * a storage failure on each call. getBinaryPersistentUtil hands out the lower-level entry store,
 * which works with entry names, streams and serialized objects.
 */
package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.security.core.server.destinations.api.DestinationService;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The purpose of this interface is abstracting the access from the Helper
 * retrieving/storing data from a physical storage.
 */
public interface BinaryPersistentHelper {
	static final char SEPARATOR = '*';
	/**
	 * Interface fields are implicitly public, static and final; the string form is built from the
	 * char, so changing SEPARATOR changes both.
	 */
	static final String SEPARATOR_STRING = Character.toString(SEPARATOR);
	public String storeRTConfigBinding(SingleService service, String bindingName) throws TechnicalException;

	public void deleteRTConfigBinding(SingleService service, String bindingName) throws TechnicalException;

	/**
	 * The C-style String bindings[] parameter is the same type as String[]; the batch form returns
	 * a String[] where the single form returns one String.
	 */
	public String[] storeRTConfigBindings(SingleService service, String bindings[])
			throws TechnicalException;

	public void deleteRTConfigBindings(SingleService service, String bindings[])
			throws TechnicalException;

	public void storeReverseProxy(WSReverseProxy revProxy) throws TechnicalException;

	public WSReverseProxy readReverseProxy() throws TechnicalException;

	public void storeRTConfig(SingleService service) throws TechnicalException;

	/**
	 * Overloaded lookup: this form identifies a service by default flag and service name only, the
	 * other adds application and binding name.
	 */
	public SingleService readRTConfig(boolean isDefault, String serviceName)
			throws TechnicalException;

	public SingleService readRTConfig(
			String applicationName, boolean isDefault, String serviceName, String bindingName)
			throws TechnicalException;

	/**
	 * A second deleteRTConfig further down takes the same default-flag and name pair as
	 * readRTConfig(boolean, String) instead of a service object.
	 */
	public void deleteRTConfig(SingleService service) throws TechnicalException;

	public String getDestinationName(boolean isDefault, String applicationName, String serviceName)
			throws TechnicalException;

	/**
	 * Applications are stored and read as ArrayList<SingleService>, the same shape
	 * getAllServicesFromDB returns.
	 */
	public void storeApplication(String applicationName, ArrayList<SingleService> serviceList)
			throws TechnicalException;

	public ArrayList<SingleService> readApplication(String applicationName)
			throws TechnicalException;

	public void deleteApplication(String applicationName) throws TechnicalException;

	public ArrayList<SingleService> getAllServicesFromDB() throws TechnicalException;

	public boolean existsSOA(SOAObjectId id) throws TechnicalException;

	public void storeSOA(SOAObject object) throws TechnicalException;

	public SOAObject readSOA(SOAObjectId id) throws TechnicalException;

	public void deleteSOA(SOAObjectId id) throws TechnicalException;

	public ArrayList<SOAObject> readSOAObjects(SOAObjectType type)
			throws TechnicalException;

	/**
	 * readSAML returns a plain Object and storeSAML takes a raw Hashtable, so callers cast the
	 * result themselves.
	 */
	public Object readSAML() throws TechnicalException;

	public void storeSAML(Hashtable fileNamePairs) throws TechnicalException;
	
	/**
	 * Besides TechnicalException this reader declares ObjectNotExistsException, a second checked
	 * exception callers must catch or propagate.
	 */
	public com.sap.esi.esp.lib.mass.LogicalPortInfo readLogicalPortInfo(String ApplicationName, String serviceName) throws ObjectNotExistsException, TechnicalException;

	public void deleteRTConfig(boolean isDefault, String serviceName) throws TechnicalException;
	
	public DestinationService getDestinationService();

	public BinaryPersistentUtil getBinaryPersistentUtil();
}
