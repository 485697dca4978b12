package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;

/**
 * PhysicalSystemSearchAttributes
 *  
 */
public class PhysicalSystemSearchAttributes implements INormalizable,
    Serializable {

	private static final long serialVersionUID = 2153645858728824706L;

	private String systemName;

	private String host;

	/**
	 * This is an int, while PhysicalSystem stores its type as a byte. Both default to 0, which
	 * PhysicalSystem names ALL.
	 */
	private int type;

	private Classifications classifications;

	/**
	 * listHead and maxRows are only stored and printed here. Any bounds on them are applied
	 * elsewhere.
	 */
	private int listHead;

	private int maxRows;

	/**
	 * flag to indicate if this structure is normalized
	 */
	private boolean isNormalized = false;

	public boolean isNormalized() {
		return this.isNormalized;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.esi.uddi.sr.api.types.INormalizable#normalizeFields()
	 */
	public void normalizeFields() {
		// Repeated calls return early. Fields set after the first call are not normalized again.
		if (this.isNormalized) {
			return;
		}

		// normalize the fields
		this.systemName = ServicesRegistryUtils.normalizeString(this.systemName);
		this.host = ServicesRegistryUtils.normalizeString(this.host);
		// A null classifications object is skipped, so a search without classifications normalizes
		// only the strings.
		if (this.classifications != null) {
			this.classifications.normalizeFields();
		}

		this.isNormalized = true;
	}

	/**
	 * Get classifications
	 * 
	 * @return classifications
	 */
	public Classifications getClassifications() {
		return classifications;
	}

	/**
	 * Set classifications
	 * 
	 * @param classifications
	 */
	public void setClassifications(Classifications classifications) {
		this.classifications = classifications;
	}

	/**
	 * Get host
	 * 
	 * @return host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Set host
	 * 
	 * @param host
	 */
	public void setHost(String host) {
		this.host = StringUtil.collapseAllWhiteSpaces(host);
	}

	/**
	 * Get list head
	 * 
	 * @return listHead
	 */

	public int getListHead() {
		return listHead;
	}

	/**
	 * Set list head
	 * 
	 * @param listHead
	 */
	public void setListHead(int listHead) {
		this.listHead = listHead;
	}

	/**
	 * Get max rows
	 * 
	 * @return maxRows
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * Set max rows
	 * 
	 * @param maxRows
	 */
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Get system name
	 * 
	 * @return String
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * Set System Name
	 * 
	 * @param systemName
	 */
	public void setSystemName(String systemName) {
		this.systemName = StringUtil.collapseAllWhiteSpaces(systemName);
	}

	/**
	 * Get System type
	 * 
	 * @return int
	 */
	public int getType() {
		return type;
	}

	/**
	 * Set system type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/*
	 * the toString method
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(
		    "PhysicalSystemSearchAttributes{" + "host= " + this.host
		        + ", system name = " + this.getSystemName() + ", type = "
		        + this.getType());

		// Groups and references are each listed with their array index, for example
		// "ClassificationReference 0 is: ...". A null array of either kind is skipped.
		if (getClassifications() != null) {
			result.append("Classifications: ");

			if (getClassifications().getClassificationReferenceGroups() != null) {
				for (int i = 0; i < getClassifications()
				    .getClassificationReferenceGroups().length; i++) {
					result.append("ClassificationReferenceGroup " + i + " is: "
					    + getClassifications().getClassificationReferenceGroups()[i]);
				}
			}

			if (getClassifications().getClassificationReferences() != null) {
				for (int i = 0; i < getClassifications().getClassificationReferences().length; i++) {
					result.append("ClassificationReference " + i + " is: "
					    + getClassifications().getClassificationReferences()[i]);
				}
			}
		}
		// Paging values are appended last, after any classification entries.
		result.append(", listHead=" + this.listHead + ", maxRows= " + this.maxRows
		    + '}');
		return result.toString();
	}
}
