package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * This class represents classification value list
 * 
 */
public class ClassificationSystemValueList implements Serializable {
	private static final long serialVersionUID = 20L;
	private long version;

	private ListDescription listDesc;
	/**
	 * Starts as an empty array rather than null, to match the zeroed list description.
	 */
	private ClassificationValue[] classificationValues = new ClassificationValue[0];

	/**
	 * Every new list has a description with counts and head at 0. getListDesc returns null only
	 * after setListDesc(null).
	 */
	public ClassificationSystemValueList() {
		ListDescription desc = new ListDescription();
		desc.setActualCount(0);
		desc.setIncludedCount(0);
		desc.setListHead(0);
		setListDesc(desc);
	}

	/**
	 * @return the classificationValues
	 */
	public ClassificationValue[] getClassificationValues() {
		return classificationValues;
	}

	/**
	 * @param classificationValues
	 *            the classificationValues to set
	 */
	public void setClassificationValues(ClassificationValue[] classificationValues) {
		// Stored as given. The list description is not updated to match the array's length.
		this.classificationValues = classificationValues;
	}

	/**
	 * @return the listDesc
	 */
	public ListDescription getListDesc() {
		return listDesc;
	}

	/**
	 * @return the version
	 */
	public long getVersion() {
		return version;
	}

	/**
	 * @param description
	 *            the listDesc to set
	 */
	public void setListDesc(ListDescription description) {
		this.listDesc = description;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(long version) {
		this.version = version;
	}

}
