package com.sap.esi.sea.api.uom.adm;

import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IDimension;
import com.sap.esi.sea.api.uom.types.IDimensionLocalizedTexts;

import java.util.Collection;

import javax.ejb.Local;

/**
 * <p/>
 * IDimensionAdministrator defines the interface of an administrator that takes care of all operations required to manage
 * dimension objects
 * 
 */
@Local
public interface IDimensionAdministrator {

	/**
	 * returns a collection of all IDimension objects
	 * 
	 * @return collection of IDimension
	 */
	public Collection<IDimension> findAllDimensions();

	/**
	 * returns a collection of all IDimensionLocalizedTexts objects
	 * 
	 * @return collection of IDimensionLocalizedTexts
	 */
	public Collection<IDimensionLocalizedTexts> findAllDimensionTexts();

	/**
	 * loads and returns one IDimension object out of the datastorage
	 * 
	 * @param dimensionId
	 *            identifies an IDimension object
	 * @return IDimension object identified by passed parameter
	 */
	public IDimension findDimensionById(long dimensionId);

	/**
	 * returns one IDimension object out of the datastorage
	 * 
	 * @param code
	 *            of the Dimension
	 * @return IDimension object identified by passed parameter
	 */
	public IDimension findDimensionByCode(String code);

	/**
	 * persists an IDimension object
	 * 
	 * @param dimension
	 *            IDimension object to be persisted
	 */
	public void persistDimension(IDimension dimension);

	/**
	 * persists a collection of IDimension objects
	 * 
	 * @param dimensions
	 *            collection of IDimension objects to be persisited
	 */
	public void persistDimensions(Collection<IDimension> dimensions);

	/**
	 * deletes an IDimension object
	 * 
	 * @param dimension
	 *            IDimension object to be deleted
	 */
	public void deleteDimension(IDimension dimension);

	/**
	 * deletes a collection of IDimension objects
	 * 
	 * @param dimensions
	 *            collection of IDimension objects to be deleted
	 */
	public void deleteDimensions(Collection<IDimension> dimensions);

	/**
	 * persists one IDimensionLocalizedTexts object (only one text variant) and performs a check if parent IDimension
	 * exists
	 * 
	 * @param dimensionText
	 *            IDimensionLocalizedTexts object to be persisted
	 * @throws SeaEntityNotFoundException
	 */
	public void persistDimensionText(IDimensionLocalizedTexts dimensionText) throws SeaEntityNotFoundException;

	/**
	 * persists a collection of IDimensionLocalizedTexts objects and performs a check if parent IDimension exists
	 * 
	 * @param dimensionTexts
	 *            collection of IDimensionLocalizedTexts objects to be persisted
	 * @throws SeaEntityNotFoundException
	 */
	public void persistDimensionTexts(Collection<IDimensionLocalizedTexts> dimensionTexts)
			throws SeaEntityNotFoundException;

	/**
	 * deletes an IDimensionLocalizedTexts object
	 * 
	 * @param dimensionText
	 *            IDimensionLocalizedTexts object to be deleted
	 */
	public void deleteDimensionTexts(IDimensionLocalizedTexts dimensionText);

	/**
	 * deletes a collection of IDimensionLocalizedTexts objects
	 * 
	 * @param dimensionTexts
	 *            collection of IDimensionLocalizedTexts objects to be deleted
	 */
	public void deleteDimensionTexts(Collection<IDimensionLocalizedTexts> dimensionTexts);

	/**
	 * loads and returns one IDimensionLocalizedTexts object out of the datastorage
	 * 
	 * @param textId
	 *            identifies an IDimensionLocalizedTexts object
	 * @return IDimensionLocalizedTexts object identified by passed parameter
	 */
	public IDimensionLocalizedTexts findDimensionTextsById(long textId);

	/**
	 * loads and returns a collection of IDimensionLocalizedTexts objects out of the datastorage linked to a specific
	 * language
	 * 
	 * @param langCode
	 *            defines the language of the IDimensionLocalizedTexts objects
	 * @return collecton of IDimensionLocalizedTexts objects identified by passed parameter
	 */
	public Collection<IDimensionLocalizedTexts> findDimensionTextsByDimensionLang(String langCode);

	/**
	 * loads and returns one IDimensionLocalizedTexts object out of the datastorage linked to a specific language and
	 * parent IDimensionobject
	 * 
	 * @param dimensionId
	 *            id of the parent IDimension object
	 * @param langCode
	 *            defines the language of the IDimensionLocalizedTexts object
	 * @return IDimensionLocalizedTexts object linked to given parameters
	 */
	public IDimensionLocalizedTexts findDimensionTextByDimensionLang(long dimensionId, String langCode);

	/**
	 * loads and returns one IDimensionLocalizedTexts object out of the datastorage linked to a specific language and
	 * parent IDimensionobject and uses a fallback language if no texts for requested language is found
	 * 
	 * @param dimensionId
	 *            id of the parent IDimension object
	 * @param langCode
	 *            defines the language of the IDimensionLocalizedTexts object
	 * @return IDimensionLocalizedTexts object linked to given parameters
	 */
	public IDimensionLocalizedTexts findDimensionTextUseFallback(long dimensionId, String langCode)
			throws LocalizedTextNotFoundException;

	/**
	 * loads and returns all IDimensionLocalizedTexts object out of the datastorage identified by a parent DimensionId
	 * 
	 * @param dimensionId
	 *            ID of the parent dimension
	 * @return collection of IDimensionLocalizedTexts objects linked to given parameter
	 */
	public Collection<IDimensionLocalizedTexts> findDimensionTextsByDimensionId(long dimensionId);
}
