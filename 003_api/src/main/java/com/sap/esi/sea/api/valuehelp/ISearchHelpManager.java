package com.sap.esi.sea.api.valuehelp;

import java.util.List;

import javax.ejb.Local;

/**
 * EJB local business interface, callable only in-process.
 */
@Local
public interface ISearchHelpManager {

	/**
	 * Takes the same ISearchHelpInfo as retrieveSearchHelpValues; both report connection and
	 * backend problems as checked exceptions.
	 */
	public ISearchHelpDTO retrieveSearchHelpMetadata(ISearchHelpInfo info) throws ConnectionException, BackendProcessingException;

	/**
	 * <p>
	 * Retrieves search help results giving the search help info object.
	 * 
	 * @param info
	 *            Search help info object to search help
	 * @param executionParameters
	 *            Parameters used to calculate search help results
	 * @param maxRows
	 *            Max number of rows to retrieve search help results.
	 * @return Results retrieved from the value help.
	 */
	public ISearchHelpResults retrieveSearchHelpValues(ISearchHelpInfo info,
			List<IExecutionParameter> executionParameters, int maxRows) throws ConnectionException, BackendProcessingException;

}
