package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * Key value pair
 * 
 * 
 */
public class Pair implements Serializable {

	private static final long serialVersionUID = 9L;
	private ClassificationSystemKey key;

	private String value;

	/**
	 * @return the key
	 */
	public ClassificationSystemKey getKey() {
		return key;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(ClassificationSystemKey key) {
		this.key = key;
	}


	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Two pairs are equal if both their keys and values are equal.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// A null key or value equals only a null key or value. Keys are compared by
		// ClassificationSystemKey.equals, so matching UDDI keys decide even when the QNames
		// differ.
		boolean areEqual = false;
		if (obj instanceof Pair) {
			Pair temp = (Pair) obj;
			if ((key == null ? temp.getKey() == null : key.equals(temp.getKey()))
					&& (value == null ? temp.getValue() == null : value.equals(temp.getValue())))
				areEqual = true;
		}
		
		return areEqual;
	}

	/**
	 * The hash code is computed from both the key and the value.
	 */
	public int hashCode() {
		// A null key or value hashes as 0. The key's hash follows the same UDDI-key-first rule as
		// its equals, so equal pairs hash alike.
		return 11*(key == null ? 0 : key.hashCode()) + 137*(value == null ? 0 : value.hashCode());
	}

}
