/*
 * Models search help results as rows of named columns; a row's column can also be looked up by
 * name, and isEmpty covers the no-result case.
 */
package com.sap.esi.sea.api.valuehelp;

import java.util.Collection;

public interface ISearchHelpResults {

	public Collection<IResultRow> getRows();

	public boolean isEmpty();

	static public interface IResultRow {
		public Collection<IResultColumn> getColumns();

		public IResultColumn getColumnByName(String columnName);
	}

	static public interface IResultColumn {
		public String getName();

		public Object getValue();
	}

}
