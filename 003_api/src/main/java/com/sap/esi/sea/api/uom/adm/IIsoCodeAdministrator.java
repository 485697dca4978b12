package com.sap.esi.sea.api.uom.adm;

import com.sap.esi.sea.api.persistence.exceptions.SeaEntityNotFoundException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.types.IIsoCode;
import com.sap.esi.sea.api.uom.types.IIsoCodeLocalizedTexts;

import java.util.Collection;

import javax.ejb.Local;

/**
  * <p/>
  * IIsoCodeAdministrator defines the interface of an administrator that takes care of all operations required to manage ISO code
  * objects
  * 
  */
@Local
public interface IIsoCodeAdministrator {

	 /**
	  * returns a collection of all IIsoCode objects
	  * 
	  * @return collection of IIsoCode
	  */
	 public Collection<IIsoCode> findAllIsoCodes();

	 /**
	  * returns a collection of all IIsoCodeLocalizedTexts objects
	  * 
	  * @return collection of IIsoCodeLocalizedTexts
	  */
	 public Collection<IIsoCodeLocalizedTexts> findAllIsoCodeTexts();

	 /**
	  * persists an IIsoCode object
	  * 
	  * @param isoCode
	  *            IIsoCode object to be persisted
	  */
	 public void persistIsoCode(IIsoCode isoCode);

	 /**
	  * persists a collection of IIsoCode objects
	  * 
	  * @param isoCodes
	  *            collection of IIsoCode objects to be persisted
	  */
	 public void persistIsoCodes(Collection<IIsoCode> isoCodes);

	 /**
	  * deletes an IIsoCode object
	  * 
	  * @param isoCode
	  *            IIsoCode object to be deleted
	  */
	 public void deleteIsoCode(IIsoCode isoCode);

	 /**
	  * deletes a collection of IIsoCode objects
	  * 
	  * @param isoCodes
	  *            collection of IIsoCode objects to be deleted
	  */
	 public void deleteIsoCodes(Collection<IIsoCode> isoCodes);

	 /**
	  * returns one IIsoCode object out of the datastorage
	  * 
	  * @param isoCodeId
	  *            identifies an IIsoCode object
	  * 
	  */
	 public IIsoCode findIsoCodeById(long isoCodeId);

	 /**
	  * returns one IIsoCode object identified by the ISO code out of the datastorage
	  * 
	  * @param isoCode
	  *            e.g. KGM, AMP, HOT
	  * 
	  */
	 public IIsoCode findIsoCodeByCode(String isoCode);

	 /**
	  * persists one IIsoCodeLocalizedTexts object (only one text variant) and perform a check if associated ISO code exists
	  * 
	  * @param isoCodeText
	  *            IIsoCodeLocalizedTexts object to be persisted
	  * @throws SeaEntityNotFoundException
	  */
	 public void persistIsoCodeText(IIsoCodeLocalizedTexts isoCodeText) throws SeaEntityNotFoundException;

	 /**
	  * persists a collection of IIsoCodeLocalizedTexts objects and perform a check if associated ISO code exists
	  * 
	  * @param isoCodeTexts
	  *            collection of IIsoCodeLocalizedTexts objects to be persisted
	  * @throws SeaEntityNotFoundException
	  */
	 public void persistIsoCodeTexts(Collection<IIsoCodeLocalizedTexts> isoCodeTexts) throws SeaEntityNotFoundException;

	 /**
	  * deletes one IIsoCodeLocalizedTexts object
	  * 
	  * @param isoCodeText
	  *            IIsoCodeLocalizedTexts object to be deleted
	  */
	 public void deleteIsoCodeText(IIsoCodeLocalizedTexts isoCodeText);

	 /**
	  * deletes a collection of IIsoCodeLocalizedTexts objects
	  * 
	  * @param isoCodeTexts
	  *            collection of IIsoCodeLocalizedTexts objects to be deleted
	  */
	 public void deleteIsoCodeTexts(Collection<IIsoCodeLocalizedTexts> isoCodeTexts);

	 /**
	  * returns one IIsoCodeLocalizedTexts object identified by the object id
	  * 
	  * @param isoCodeTextsId
	  *            identifies an IIsoCodeLocalizedTexts object
	  * 
	  */
	 public IIsoCodeLocalizedTexts findIsoCodeTextsById(long isoCodeTextsId);

	 /**
	  * returns one IIsoCodeLocalizedTexts object out of the datastorage identified by a parent IsoCode and a specific
	  * language
	  * 
	  * @param isoCodeId
	  *            id of the parent ISO code
	  * @param langCode
	  *            defines the language of the IIsoCodeLocalizedTexts object
	  * @return IIsoCodeLocalizedTexts object
	  */
	 public IIsoCodeLocalizedTexts findIsoCodeTextByIsoCodeLang(long isoCodeId, String langCode);

	 /**
	  * loads and returns one IIsoCodeLocalizedTexts object out of the datastorage linked to a specific language and
	  * parent IsoCode object and uses a fallback language if no texts for requested language is found
	  * 
	  * @param isoCodeId
	  *            id of the parent ISO code
	  * @param langCode
	  *            defines the language of the IIsoCodeLocalizedTexts object
	  * @return IIsoCodeLocalizedTexts object linked to given parameters
	  */
	 public IIsoCodeLocalizedTexts findIsoCodeTextUseFallback(long isoCodeId, String langCode) throws LocalizedTextNotFoundException;

	 /**
	  * returns a collection of all IIsoCodeLocalizedTexts objects identified by a parent IsoCode
	  * 
	  * @param isoCodeId
	  *            id of the parent ISO code
	  * @return collection of IIsoCodeLocalizedTexts
	  */
	 public Collection<IIsoCodeLocalizedTexts> findIsoCodeTextsByIsoCodeId(long isoCodeId);
}
