/*
 * Keeps a user's saved search settings: save returns a long id that delete(long) accepts, and a
 * saved entry can also be deleted by name.
 */
package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRPersonalizationException;
import com.sap.esi.uddi.sr.api.exceptions.SRPublicationPersonalizationException;
import com.sap.esi.uddi.sr.api.types.personalization.PersonalizationSearchAttributes;

import java.util.List;

public interface UserPersonalization {

	public long save(PersonalizationSearchAttributes personalization) throws SRPublicationPersonalizationException,
			SRPersonalizationException;

	public void update(PersonalizationSearchAttributes personalization) throws SRPersonalizationException;

	public void delete(long id) throws SRPersonalizationException;

	/**
	 * A call delete(null) resolves to this overload, since null cannot convert to the primitive
	 * long of the other one.
	 */
	public void delete(String searchAttributesName) throws SRPersonalizationException;

	List<PersonalizationSearchAttributes> listUserSearch() throws SRPersonalizationException;
	
}
