package com.sap.esi.sea.api.uom.adm;

import com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException;
import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.persistence.uom.IUomFactory;
import com.sap.esi.sea.api.syncronization.WSException;

import javax.ejb.Local;

/**
 * IMainAdministrator represents the main interface for managing of all units of measures data.
 * 
 * 
 * 
 */
@Local
public interface IMainAdministrator {

	/**
	 * Retrieves all UoMs from the customizing web service and returns them as a bunch data implementation
	 * 
	 * @return IUomBunchData
	 */
	public IUomBunchData synchronizeExternal() throws WSException;

	/**
	 * Retrieves all UoMs from the persistence layer and returns them as a bunch data implementation
	 * 
	 * @return IUomBunchData
	 */
	public IUomBunchData retrieveInternal();

	/**
	 * Persists / merges the data composed in toPersist UoM bunch data and deletes the data given in toDelete
	 * 
	 * @param toPersist
	 * @param toDelete
	 */
	public void persistAndDelete(IUomBunchData toPersist, IUomBunchData toDelete) throws SeaEntityNotFoundException,
			DataInconsistencyException;

	/**
	 * Persists / merges the data composed in toPersist UoM bunch data
	 * 
	 * @param toPersist
	 */
	public void persist(IUomBunchData toPersist) throws SeaEntityNotFoundException, DataInconsistencyException;

	/**
	 * Deletes the data composed in toDelete UoM bunch data
	 * 
	 * @param toDelete
	 */
	public void delete(IUomBunchData toDelete);

	/**
	 * returns the factory class for creating all UoM related persistence objects
	 * 
	 * @return IUomFactory
	 */
	public IUomFactory getUomFactory();

	/**
	 * returns an empty UoM bunch data implementation
	 * 
	 * @return IUomBunchData
	 */
	public IUomBunchData createUomBunchData();

	/**
	 * Export the UoM data and delivers them to the caller as byte array
	 * 
	 * @return exported UoM content
	 */
	public byte[] exportUoMContent();

}
