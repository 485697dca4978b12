/*
 * Local EJB contract for saving, deleting and finding dimensions and their per-language texts, by
 * id, code or language. Of the persist methods, only the one for texts declares a checked
 * exception, and the fallback lookup declares LocalizedTextNotFoundException.
 */
package com.sap.esi.sea.api.persistence.uom;

import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IDimension;
import com.sap.esi.sea.api.uom.types.IDimensionLocalizedTexts;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface IDimensionPersistenceManager {

	public void persist(IDimension ord);
	public void deleteById(long id);
	public List<IDimension> findAll();
	public IDimension findById(long id);
	public IDimension findByCode(String code);

	public void persist(IDimensionLocalizedTexts ord) throws SeaEntityNotFoundException;
	public void deleteTextById(long id);
	public IDimensionLocalizedTexts findTextsById(long id);
	/**
	 * This overload takes only a language and returns a list, while the two-argument overload
	 * below returns a single text entity.
	 */
	public List<IDimensionLocalizedTexts> findTextsByDimensionLang(String lang);
	public IDimensionLocalizedTexts findTextsByDimensionLang(long dimensionId, String lang);
	public IDimensionLocalizedTexts findDimensionTextsUseFallback(long dimensionId, String lang) throws LocalizedTextNotFoundException;
	public Collection<IDimensionLocalizedTexts> findTextsByDimensionId(long dimensionId);
	public List<IDimensionLocalizedTexts> findAllTexts();
}
