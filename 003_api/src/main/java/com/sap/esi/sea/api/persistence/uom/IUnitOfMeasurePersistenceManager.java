/*
 * Local EJB contract for saving, deleting and finding units of measure and their per-language
 * texts. Units can be found by id, code, ISO code or dimension code.
 */
package com.sap.esi.sea.api.persistence.uom;

import com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException;
import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasure;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasureLocalizedTexts;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface IUnitOfMeasurePersistenceManager {

	/**
	 * This method declares both SeaEntityNotFoundException and DataInconsistencyException. Both
	 * are rollback application exceptions, so either one marks the current transaction for
	 * rollback.
	 */
	public void persist(IUnitOfMeasure ord) throws SeaEntityNotFoundException, DataInconsistencyException;
	public void deleteById(long id);
	public IUnitOfMeasure findById(long id);
	public IUnitOfMeasure findByCode(String code);
	public IUnitOfMeasure findByIsoCode(String isoCode);
	public List<IUnitOfMeasure> findByDimensionCode(String dimensionCode);
	public List<IUnitOfMeasure> findAll();

	public void persist(IUnitOfMeasureLocalizedTexts ord) throws SeaEntityNotFoundException;
	public void deleteTextById(long id);
	public IUnitOfMeasureLocalizedTexts findTextsById(long id);
	public IUnitOfMeasureLocalizedTexts findTextsByUomLang(long uomId, String lang);
	/**
	 * Unlike findTextsByUomLang, this method declares LocalizedTextNotFoundException.
	 */
	public IUnitOfMeasureLocalizedTexts findUomTextsUseFallback(long uomId, String lang) throws LocalizedTextNotFoundException;
	public Collection<IUnitOfMeasureLocalizedTexts> findTextsByUomId(long uomId);
	public List<IUnitOfMeasureLocalizedTexts> findAllTexts();
}
