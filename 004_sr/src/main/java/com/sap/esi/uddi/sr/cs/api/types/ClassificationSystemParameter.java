package com.sap.esi.uddi.sr.cs.api.types;

import com.sap.esi.uddi.sr.cs.utils.StringUtil;

/**
 * This class is  a container for key-value pair
 */
public class ClassificationSystemParameter {
	
	private String name;
	private String value;
	/**
	 * Default constructor
	 */
	public ClassificationSystemParameter () {}
	
	/**
	 * Creates a parameter with the given name and value
	 * @param name 
	 * @param value
	 */
	public ClassificationSystemParameter (String name, String value) {
		// This constructor stores name and value unchanged, while the setters collapse whitespace.
		this.name = name;
		this.value = value;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = StringUtil.collapseAllWhiteSpaces(name);
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = StringUtil.collapseAllWhiteSpaces(value);
	}

	/**
	 * returns true only in case both keys and values are equal
	 */
	@Override
	public boolean equals(Object arg0) {
		// Returns false for null or for an argument of another type. A null name or value
		// is equal only to a null name or value.
		if (!(arg0 instanceof ClassificationSystemParameter)) return false;
		ClassificationSystemParameter param = (ClassificationSystemParameter)arg0;
		return (this.name == null ? param.getName() == null : this.name.equals(param.getName()))
				&& (this.value == null ? param.getValue() == null : this.value.equals(param.getValue()));
	}

	@Override
	public int hashCode() {
		// Matches equals by using both fields; a null field hashes as 0.
		return (name == null ? 0 : name.hashCode())*11 + (value == null ? 0 : value.hashCode());
	}
}
