package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * This class represents list descriptions
 */

public class ListDescription implements Serializable {
	private static final long serialVersionUID = 3L;
	/**
	 * The list types create this with all three values at 0 for an empty list. actualCount is the
	 * full list length and includedCount the number of entries returned.
	 */
	private int actualCount;
	private int includedCount;
	private int listHead;

	/**
	 * @return the listHead
	 */
	public int getListHead() {
		return listHead;
	}

	/**
	 * 
	 * @param listHead
	 *            the listHead to set
	 */
	public void setListHead(int listHead) {
		this.listHead = listHead;
	}

	/**
	 * @return the actualCount
	 */
	public int getActualCount() {
		return actualCount;
	}

	/**
	 * represents actual count (length of the list)
	 */
	public void setActualCount(int actualCount) {
		this.actualCount = actualCount;
	}

	/**
	 * @return the includedCount
	 */
	public int getIncludedCount() {
		return includedCount;
	}

	/**
	 * Represents included (returned) count
	 */
	public void setIncludedCount(int includedCount) {
		this.includedCount = includedCount;
	}

}
