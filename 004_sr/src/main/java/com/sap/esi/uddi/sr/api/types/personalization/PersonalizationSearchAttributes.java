/*
 * Describes a saved search: a name and a description for the personalization, the service
 * definition search attributes, a free text, a SearchBy mode and a numeric id. Equality and
 * hashing cover all six fields, so two instances match only when every field matches, with null
 * treated as equal to null.
 */
package com.sap.esi.uddi.sr.api.types.personalization;

import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;

public class PersonalizationSearchAttributes{
    private String personalizationName;
    private String personalizationDescription;
    private ServiceDefinitionSearchAttributes searchAttribures;
    private String freeText;
    private SearchBy searchBy;
    private long id;

	public ServiceDefinitionSearchAttributes getSearchAttribures() {
		return searchAttribures;
	}
	public void setSearchAttribures(
			ServiceDefinitionSearchAttributes searchAttribures) {
		this.searchAttribures = searchAttribures;
	}
	public String getPersonalizationName() {
		return personalizationName;
	}
	public void setPersonalizationName(String name) {
		this.personalizationName = name;
	}
	public String getPersonalizationDescription() {
		return personalizationDescription;
	}
	public void setPersonalizationDescription(String description) {
		this.personalizationDescription = description;
	}
	public String getFreeText() {
		return freeText;
	}
	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}
	public SearchBy getSearchBy() {
		return searchBy;
	}
	public void setSearchBy(SearchBy searchBy) {
		this.searchBy = searchBy;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return id;
	}	
	/**
	 * The strings and the search attributes are compared null-safely: identical references,
	 * including two nulls, match; otherwise the left value's equals decides. The mode is compared
	 * by identity, which suffices for enum constants, and the id is compared by value.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// instanceof is false for null and accepts subclasses.
		if (!(obj instanceof PersonalizationSearchAttributes))
			return false;
		if (obj == null)
			return false;
	
		PersonalizationSearchAttributes sAttributes = (PersonalizationSearchAttributes)obj;
		
		if  (((this.personalizationName == sAttributes.personalizationName) || (this.personalizationName!=null && this.personalizationName.equals(sAttributes.personalizationName))) &&
			 ((this.freeText==sAttributes.freeText) || (this.freeText!=null && this.freeText.equals(sAttributes.freeText))) &&
			 ((this.personalizationDescription == sAttributes.personalizationDescription) || (this.personalizationDescription != null && this.personalizationDescription.equals(sAttributes.personalizationDescription))) &&			
			 ((this.searchAttribures==sAttributes.searchAttribures) || (this.searchAttribures!=null && this.searchAttribures.equals(sAttributes.searchAttribures))) &&
			 (this.searchBy == sAttributes.searchBy) && (this.id==sAttributes.id)
			)
			return true;
		else 
			return false;
	}
	
	@Override
	public int hashCode() {
		int hash = 1;
		hash = hash * 31 + ((this.personalizationName == null) ? 0 : this.personalizationName.hashCode());
		hash = hash * 31 + ((this.personalizationDescription == null) ? 0 : this.personalizationDescription.hashCode());
		hash = hash * 31 + ((this.searchAttribures == null) ? 0 : this.searchAttribures.hashCode());
		// The mode contributes its fixed index rather than the enum's identity hash, so this part
		// of the hash stays the same from run to run. A null mode adds 0.
		hash = hash * 31 + ((this.searchBy == null) ? 0 : this.searchBy.getIndex());
		// Folds the long id into an int by xoring its two halves, as Long.hashCode does. For
		// example, an id of 4294967296 (2 to the power 32) gives 1.
		hash = hash * 31 + (int)(this.id ^ (this.id >>> 32));
		hash = hash * 31 + ((this.freeText == null) ? 0 : this.freeText.hashCode());
		return hash;
		
 	}	
}
