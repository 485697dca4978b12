package com.sap.esi.sea.api.currency.adm;

import com.sap.esi.sea.api.currency.types.ICurrency;
import com.sap.esi.sea.api.currency.types.ICurrencyLocalizedTexts;
import com.sap.esi.sea.api.persistence.currency.ICurrencyFactory;
import com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException;
import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.syncronization.WSException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;

import java.util.Collection;

import javax.ejb.Local;

/**
 * An administrator interface for the currencies.
 * It will allow for night batches and CRUD operations on the currencies managed by SEA
 * 
 * 
 */
@Local
public interface ICurrencyAdministrator {

	/**
	 * Return all currencies persisted
	 */
	public Collection<ICurrency> findAllCurrencies();

	/**
	 * Returns all localized texts available
	 */
	public Collection<ICurrencyLocalizedTexts> findAllCurrencyTexts();

	/**
	 * Find a currency using its unique id
	 */
	public ICurrency findCurrencyById(long id);

	/**
	 * Returns the currency with the requested SD code 
	 */
	public ICurrency findCurrencyByCode(String code);

	/**
	 * Returns the currency with the requested ISO 4217 currency code
	 * It doesn't check to make sure only one (1) currency ISO code is present. Make sure to validate 
	 * the syncronization is not allowing several different currencies with same ISO code
	 */
	public ICurrency findCurrencyByIsoCode(String isoCode);

	/**
	 * Persist a single currency
	 * @throws com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException 
	 */
	public void persistCurrency(ICurrency uom) throws DataInconsistencyException;

	/**
	 * Persist several (bunch) of currencies  
	 * @throws com.sap.esi.sea.api.persistence.exceptions.DataInconsistencyException 
	 */
	public void persistCurrencies(Collection<ICurrency> uoms) throws DataInconsistencyException;

	/**
	 * Delete a single currency 
	 */
	public void deleteCurrency(ICurrency uom);

	/**
	 * Delete several (bunch) of currencies 
	 */
	public void deleteCurrencies(Collection<ICurrency> uoms);

	/**
	 * Persist a currency localized text to persistence
	 * @throws SeaEntityNotFoundException 
	 */
	public void persistCurrencyText(ICurrencyLocalizedTexts uomT) throws SeaEntityNotFoundException;

	/**
	 * Persist a bunch of localized texts
	 * @throws SeaEntityNotFoundException
	 */
	public void persistCurrencyTexts(Collection<ICurrencyLocalizedTexts> uomTs) throws SeaEntityNotFoundException;

	/**
	 * Deletes a single localized text
	 */
	public void deleteCurrencyText(ICurrencyLocalizedTexts uomT);

	/**
	 * Deletes a collection of localized texts  
	 */
	public void deleteCurrencyTexts(Collection<ICurrencyLocalizedTexts> uomTs);

	/**
	 * Retrieve a single currency localized text identified by id  
	 */
	public ICurrencyLocalizedTexts findCurrencyTextById(long id);

	/**
	 * Retrieve available localized text available for the requested lang parameter   
	 */
	public Collection<ICurrencyLocalizedTexts> findCurrencyTextsByLang(String lang);

	/**
	 * Retrieve the currency text for the requested currency and language localized text pair    
	 */
	public ICurrencyLocalizedTexts findCurrencyTextByLang(long currencyId, String lang);

	/**
	 * Returns the localized texts for the requested currency id   
	 */
	public Collection<ICurrencyLocalizedTexts> findCurrencyTextsByCurrencyId(long currencyId);

	/**
	 * Retrieve the currency text for the requested currency and language, using a fallback
	 * language if no text exists in the requested one
	 * @throws LocalizedTextNotFoundException
	 */
	public ICurrencyLocalizedTexts findCurrencyTextUseFallback(long currencyId, String lang)
			throws LocalizedTextNotFoundException;

	/**
	 * The methods calls the external currency handler and returns raw data 
	 * to be consumed to bootstrap synchronization with an external file/server
	 * @throws WSException 
	 */
	public ICurrencyBunchData syncronizeExternal() throws WSException;

	/**
	 * Returns all currencies and their localized texts as a bunch collection
	 */
	public ICurrencyBunchData retrieveInternal();

	/**
	 * Consumer of the retrieveInternal() function. Allows persisting of the 
	 * toPersist data collection and deleting the toDelete data collection
	 * @throws DataInconsistencyException 
	 */
	public void persistAndDelete(ICurrencyBunchData toPersist,
			ICurrencyBunchData toDelete) throws SeaEntityNotFoundException, DataInconsistencyException;

	/**
	 * Persists the data in the bunch passed 
	 * @throws DataInconsistencyException 
	 */
	public void persist(ICurrencyBunchData bd) throws SeaEntityNotFoundException, DataInconsistencyException;

	/**
	 * Deletes the data in the bunch passed  
	 */
	public void delete(ICurrencyBunchData bd);

	/**
	 * A factory to create new instances of currencies and currency texts
	 */
	public ICurrencyFactory getCurrencyFactory();

	/**
	 * Allows one to create a new empty bunch 
	 */
	public ICurrencyBunchData createCurrencyBunchData();

	/**
	 * No checked exception is declared, so any failure here reaches callers as an unchecked
	 * exception.
	 */
	public byte[] exportCurrencyContent();
}
