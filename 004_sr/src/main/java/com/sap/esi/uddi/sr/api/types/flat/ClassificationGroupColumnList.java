/*
 * Holds a table of classification columns as an array of column values, with a version number and
 * a list description. It is a plain bean: the setters store the given references and the getters
 * return them, with no checks.
 */
package com.sap.esi.uddi.sr.api.types.flat;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

public class ClassificationGroupColumnList {
	
	private ClassificationGroupColumnValue [] columnValues;
	private long version;
	private ListDescription listDesccription;
	/**
	 * The array itself is returned rather than a copy, so a caller's changes to its elements show
	 * up here too.
	 */
	public ClassificationGroupColumnValue [] getColumnValues() {
		return columnValues;
	}
	public void setColumnValues(
			ClassificationGroupColumnValue [] columnValues) {
		this.columnValues = columnValues;
	}
	public ListDescription getListDesccription() {
		return listDesccription;
	}
	public void setListDesccription(ListDescription enumerationDescription) {
		this.listDesccription = enumerationDescription;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	
	
}
