/*
 * Identifies a search help by destination, name and language for manager calls.
 */
package com.sap.esi.sea.api.valuehelp;

public interface ISearchHelpInfo {

	public String getRFCDestination();

	public String getName();

	public String getLanguage();

}
