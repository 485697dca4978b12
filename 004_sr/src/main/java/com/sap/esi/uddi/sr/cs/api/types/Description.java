/*
 * Holds a description text and its language code. The two-argument constructor and both setters
 * collapse whitespace through StringUtil, so stored values are already cleaned when they are set.
 * normalizeFields applies a second, separate normalization from ServicesRegistryUtils and then
 * marks the instance as normalized. equals and hashCode both use language and text together, so
 * equal descriptions hash alike and can serve as set or map keys.
 */
package com.sap.esi.uddi.sr.cs.api.types;

import com.sap.esi.uddi.sr.api.types.INormalizable;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;

/**
 * This is a container class for the lang property and description
 * 
 */
public class Description implements Serializable, INormalizable, Cloneable {

	private static final long serialVersionUID = 2058302485201861704L;
		
	
	
	/**
	 * The copy is built through the setters, so whitespace collapsing runs again on the copied
	 * strings. The normalized flag is not copied: a new Description starts with it false, so
	 * normalizeFields on the clone always runs.
	 */
	public Object clone(){
		
		Description descr = new Description();

		if (this.language != null){
			descr.setLanguage(new String(language));
		}
		if (this.text != null){
			descr.setText(new String(text));
		}
		return descr;
		
	}

	@Override
	public boolean isNormalized() {
		return isNozmalized;
	}

	@Override
	public void normalizeFields() {

		// The flag limits normalization to one run per instance. Setters do not clear it, so
		// values set after the first call are left as they are by later calls.
		if (isNozmalized) {
			return;
		}

		this.language = ServicesRegistryUtils.normalizeString(this.language);

		this.text = ServicesRegistryUtils.normalizeString(this.text);
		isNozmalized = true;
	}


	private boolean isNozmalized = false;
	private String language;
	private String text;
	/**
	 * Default constructor
	 */
	public Description () {}
	/**
	 * Creates a description with the given language and text
	 * @param language 
	 * @param text
	 */
	public Description (String language, String text) {
		this.language = StringUtil.collapseAllWhiteSpaces(language);
		this.text = StringUtil.collapseAllWhiteSpaces(text);
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = StringUtil.collapseAllWhiteSpaces(language);
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = StringUtil.collapseAllWhiteSpaces(text);
	}
    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object arg0) {
        // A null argument or another type gives false.
        if (!(arg0 instanceof Description)) {
            return false;
        }

        Description desc = (Description) arg0;

        boolean areTextEqual = false;
        boolean areLangEqual = false;

        // A null language equals only another null language; the text check below follows the same
        // rule.
        if (this.language == null && desc.getLanguage() == null) {
            areLangEqual = true;
		} else if (this.language != null && desc.getLanguage() != null) {
            areLangEqual = this.language.equals(desc.getLanguage());
        } else {
            areLangEqual = false;
        }

        if (this.text == null && desc.getText() == null) {
            areTextEqual = true;
		} else if (this.text != null && desc.getText() != null) {
            areTextEqual = this.text.equals(desc.getText());
        } else {
            areTextEqual = false;
        }

        return areTextEqual && areLangEqual;
    }
    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int languageHashCode = (this.language == null) ? 0 : this.language.hashCode();
        int textHashCode = (this.text == null) ? 0 : this.text.hashCode();

        // With language "a" (hash 97) and text null, the result is 121 * 97 + 17 * 0 = 11737.
        return 121 * languageHashCode + 17 * textHashCode;
    }
}
