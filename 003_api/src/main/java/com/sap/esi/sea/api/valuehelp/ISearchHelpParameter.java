/*
 * Describes one search help parameter: its name, type and label, plus a changeable default value
 * and changeable input and output positions.
 */
package com.sap.esi.sea.api.valuehelp;

public interface ISearchHelpParameter {

	public String getName();

	public SearchHelpParameterType getType();

	public String getLabelText();

	public Object getDefaultValue();

	public void setDefaultValue(Object defaultValue);

	public int getInputPosition();

	public void setInputPosition(int inputPosition);

	public int getOutputPosition();

	public void setOutputPosition(int outputPosition);
}
