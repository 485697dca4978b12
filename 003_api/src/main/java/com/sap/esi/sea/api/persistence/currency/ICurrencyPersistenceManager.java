/*
 * Local EJB contract for storing, deleting and looking up currencies and their per-language text
 * entities. Lookups go by id, internal code, ISO code, currency id or language. Persisting a
 * currency declares DataInconsistencyException, while persisting its texts declares
 * SeaEntityNotFoundException, so callers handle a different checked failure for each.
 */
package com.sap.esi.sea.api.persistence.currency;

import com.sap.esi.sea.api.currency.types.ICurrency;
import com.sap.esi.sea.api.currency.types.ICurrencyLocalizedTexts;
import com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException;
import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface ICurrencyPersistenceManager {

	/**
	 * The texts variant below overloads this method, and the declared argument type picks which
	 * one is called at compile time.
	 */
	public void persist(ICurrency entity) throws DataInconsistencyException;
	public void deleteById(long id);
	public ICurrency findById(long id);
	public ICurrency findByCode(String internalCode);
	public ICurrency findByIsoCode(String isoCode);
	public Collection<ICurrency> findAll();
	
	public void persist(ICurrencyLocalizedTexts entity) throws SeaEntityNotFoundException;
	public void deleteTextById(long id);
	public ICurrencyLocalizedTexts findTextsById(long id);
	public ICurrencyLocalizedTexts findTextsByCurrencyLang(long currencyId, String lang);
	public Collection<ICurrencyLocalizedTexts> findTextsByCurrencyId(long currencyId);
	/**
	 * Unlike findTextsByCurrencyLang, this method declares LocalizedTextNotFoundException, so
	 * callers must handle a failed lookup.
	 */
	public ICurrencyLocalizedTexts findCurrencyTextsUseFallback(long currencyId, String lang) throws LocalizedTextNotFoundException;
	public Collection<ICurrencyLocalizedTexts> findTextsByLang(String lang);
	public Collection<ICurrencyLocalizedTexts> findAllTexts();
}
