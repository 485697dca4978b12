/*
 * A plain pair of a classification system key and a string value, stored as given with no checks.
 * Equality is the default object identity.
 */
package com.sap.esi.uddi.sr.api.types.flat;

import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;

public class PairFlat {
	private ClassificationSystemKey classificationSystemKey;
	private String value;
	public ClassificationSystemKey getClassificationSystemKey() {
		return classificationSystemKey;
	}
	public void setClassificationSystemKey(ClassificationSystemKey key) {
		this.classificationSystemKey = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
