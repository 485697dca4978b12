/*
 * Metadata of a search help: the info that identifies it, a caption, and its input and output
 * parameters, offered both as collections and as maps keyed by string.
 */
package com.sap.esi.sea.api.valuehelp;

import java.util.Collection;
import java.util.Map;

public interface ISearchHelpDTO {

	public ISearchHelpInfo getInfo();

	/**
	 * @return the captionText
	 */
	public String getCaptionText();

	public Collection<ISearchHelpParameter> getInputParameters();

	public Collection<ISearchHelpParameter> getOutputParameters();

	public Map<String,ISearchHelpParameter> getInputParametersAsMap();

	public Map<String,ISearchHelpParameter> getOutputParametersAsMap();
}
