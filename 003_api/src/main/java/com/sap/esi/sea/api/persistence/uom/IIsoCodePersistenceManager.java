/*
 * Local EJB contract for reading ISO codes and for saving, deleting and finding their per-language
 * texts. It declares no persist or delete for ISO code entities, only for their texts.
 */
package com.sap.esi.sea.api.persistence.uom;

import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IIsoCode;
import com.sap.esi.sea.api.uom.types.IIsoCodeLocalizedTexts;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

@Local
public interface IIsoCodePersistenceManager {

	public IIsoCode findById(long id);
	public IIsoCode findByCode(String code);
	public List<IIsoCode> findAll();

	public void persist(IIsoCodeLocalizedTexts ord) throws SeaEntityNotFoundException;
	public void deleteTextById(long id);
	public IIsoCodeLocalizedTexts findTextsById(long id);
	public IIsoCodeLocalizedTexts findTextsByIsoCodeLang(long isoCodeId, String lang);
	public Collection<IIsoCodeLocalizedTexts> findTextsByIsoCodeId(long isoCodeId);
	/**
	 * Unlike findTextsByIsoCodeLang, this method declares LocalizedTextNotFoundException.
	 */
	public IIsoCodeLocalizedTexts findIsoCodeTextsUseFallback(long isoCodeId, String lang) throws LocalizedTextNotFoundException;
	public List<IIsoCodeLocalizedTexts> findAllTexts();
}
