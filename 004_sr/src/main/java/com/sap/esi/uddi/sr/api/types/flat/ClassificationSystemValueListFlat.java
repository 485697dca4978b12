package com.sap.esi.uddi.sr.api.types.flat;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 * Flat form of ClassificationSystemValueList: one page of values of a classification system, the
 * registry snapshot version that produced it, and its list description. Setters store the given
 * references without copying them.
 */
public class ClassificationSystemValueListFlat implements Serializable {
	private static final long serialVersionUID = -5239114602784379271L;

	private ClassificationSystemValueFlat[] classificationSystemValues;
	private long version;
	private ListDescription listDescription;

	public ClassificationSystemValueFlat[] getClassificationSystemValues() {
		return classificationSystemValues;
	}

	public void setClassificationSystemValues(ClassificationSystemValueFlat[] classificationSystemValues) {
		this.classificationSystemValues = classificationSystemValues;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public ListDescription getListDescription() {
		return listDescription;
	}

	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}
}
