package com.sap.esi.sea.api.uom.adm;

import com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException;
import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasure;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasureLocalizedTexts;

import java.util.Collection;

import javax.ejb.Local;

/**
 * <p/>
 * IUomAdministrator defines the interface of an administrator that takes care of all operations required to manage unit of
 * measure objects
 * 
 */
@Local
public interface IUomAdministrator {

	
	
	/**
	 * returns a collection of all IUnitOfMeasure objects
	 * 
	 * @return collection of unit of measure objects
	 */
	public Collection<IUnitOfMeasure> findAllUnitsOfMeasures();

	/**
	 * returns a collection of all IUnitOfMeasureLocalizedTexts objects
	 * 
	 * @return collection of unit of measure text objects
	 */
	public Collection<IUnitOfMeasureLocalizedTexts> findAllUnitsOfMeasureTexts();

	/**
	 * persists an uom object
	 * 
	 * @param uom
	 *            unit of measure object to be persisted
	 */
	public void persistUom(IUnitOfMeasure uom) throws SeaEntityNotFoundException,DataInconsistencyException;

	/**
	 * persists a collection of UoM objects
	 * 
	 * @param uoms
	 *            collection of units of measure objects to be persisted
	 */
	public void persistUoms(Collection<IUnitOfMeasure> uoms) throws SeaEntityNotFoundException,DataInconsistencyException;

	/**
	 * deletes an unit of measure object
	 * 
	 * @param uom
	 *            uom object to be deleted
	 */
	public void deleteUom(IUnitOfMeasure uom);

	/**
	 * deletes a collection of UoM objects
	 * 
	 * @param uoms
	 *            collection of units of measure objects to be deleted
	 */
	public void deleteUoms(Collection<IUnitOfMeasure> uoms);

	/**
	 * returns one unit of measure object identified by the object id
	 * 
	 * @param uomId
	 *            identifies an unit of measure object
	 * 
	 */
	public IUnitOfMeasure findUomById(long uomId);

	/**
	 * returns one unit of measure object identified by its UoM code
	 * 
	 * @param code
	 *            UoM code of the unit of measure
	 * 
	 */
	public IUnitOfMeasure findUomByCode(String code);

	/**
	 * returns a collection of unit of measure objects identified by an ISO code
	 * 
	 * @param isoCode
	 *            e.g. KGM, AMP, HOT
	 */
	public Collection<IUnitOfMeasure> findUomByIsoCode(String isoCode);

	/**
	 * returns a collection of unit of measure objects identified by the ISO code of a dimension
	 * 
	 * @param dimCode
	 *            dimension code
	 */
	public Collection<IUnitOfMeasure> findUomByDimensionCode(String dimCode);
	
	/**
	 * persists an unit of measure text object
	 * 
	 * @param uomText
	 *            unit of measure text object to be persisted
	 */
	public void persistUomText(IUnitOfMeasureLocalizedTexts uomText) throws SeaEntityNotFoundException;

	/**
	 * persists a collection of unit of measure text objects
	 * 
	 * @param uomTexts
	 *            collection of unit of measure text objects to be persisted
	 */
	public void persistUomTexts(Collection<IUnitOfMeasureLocalizedTexts> uomTexts) throws SeaEntityNotFoundException;

	/**
	 * deletes an unit of measure text object
	 * 
	 * @param uomText
	 *            IUnitOfMeasureLocalizedTexts object to be deleted
	 */
	public void deleteUomText(IUnitOfMeasureLocalizedTexts uomText);

	/**
	 * deletes a collection of unit of measure text objects
	 * 
	 * @param uomTexts
	 *            collection of IUnitOfMeasureLocalizedTexts objects to be deleted
	 */
	public void deleteUomTexts(Collection<IUnitOfMeasureLocalizedTexts> uomTexts);

	/**
	 * returns one IUnitOfMeasureLocalizedTexts object out of the datastorage
	 * 
	 * @param uomTextsId
	 *            identifies an IUnitOfMeasureLocalizedTexts object
	 * 
	 */
	public IUnitOfMeasureLocalizedTexts findUomTextsById(long uomTextsId);

	/**
	 * returns one IUnitOfMeasureLocalizedTexts object out of the datastorage
	 * 
	 * @param uomId
	 *            id of the parent unit of measure object
	 * @param uomTextsLang
	 *            iso code of the texts language
	 * 
	 */
	public IUnitOfMeasureLocalizedTexts findUomTextByUomLang(long uomId, String uomTextsLang);


	/**
	 * loads and returns one IUnitOfMeasureLocalizedTexts object out of the datastorage linked to a specific language and
	 * parent IUnitOfMeasure object and uses a fallback language if no texts for requested language is found
	 * 
	 * @param unitOfMeasureId
	 *            id of the parent IUnitOfMeasure object
	 * @param language
	 *            defines the language of the IUnitOfMeasureLocalizedTexts object
	 * @return IUnitOfMeasureLocalizedTexts object linked to given parameters
	 */
	public IUnitOfMeasureLocalizedTexts findUomTextUseFallback(long unitOfMeasureId, String language) throws LocalizedTextNotFoundException;

	
	/**
	 * returns a collection of unit of measure text object identified by a unit of measure
	 * 
	 * @param uomId
	 *            id of the parent unit of measure object
	 * 
	 */
	public Collection<IUnitOfMeasureLocalizedTexts> findUomTextsByUomId(long uomId);

}
