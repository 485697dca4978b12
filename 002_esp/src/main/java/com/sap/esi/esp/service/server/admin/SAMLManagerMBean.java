/*
 * Management interface published by SAMLManager: three read operations returning PropertyList
 * arrays, a getter and setter for the default local attester name, and three update operations
 * taking open-type CompositeData arrays.
 */
package com.sap.esi.esp.service.server.admin;

import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import javax.management.openmbean.CompositeData;

public interface SAMLManagerMBean {

	public abstract PropertyList[] retrieveLocalSAMLAttesters()
			throws TechnicalException;

	public abstract PropertyList[] retrieveSAMLAttestingEntities()
			throws TechnicalException;

	public abstract PropertyList[] retrieveSAMLIssuers()
			throws TechnicalException;

	public abstract String getDefaultLocalAttesterName()
			throws TechnicalException;

	public abstract void setDefaultLocalAttesterName(
			String defaultLocalAttesterName) throws TechnicalException;

	/**
	 * Each CompositeData is converted into a property list on the server side; passing null leaves
	 * the stored data untouched.
	 */
	public abstract void updateLocalSAMLAttesters(
			CompositeData[] compositeDatas) throws TechnicalException;

	public abstract void updateSAMLAttestingEntities(
			CompositeData[] compositeDatas) throws TechnicalException;

	public abstract void updateSAMLIssuers(CompositeData[] compositeDatas)
			throws TechnicalException;

}
