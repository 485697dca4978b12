/*
 * Describes one selection criterion on a field: lower and higher boundaries, a comparison option
 * and an include or exclude sign.
 */
package com.sap.esi.sea.api.valuehelp;

public interface IExecutionParameter {

	/**
	 * These first two constants are sign values; the constants after them are option values for
	 * getOption.
	 */
	public static final String INCLUSIVE_SEARCH = "I";

	public static final String EXCLUSIVE_SEARCH = "E";

	public static final String CONTAINS_PATTERN = "CP";

	public static final String CONTAINS_NO_PATTERN = "NP";

	public static final String EQUAL = "EQ";

	public static final String NOT_EQUAL = "NE";

	public static final String GREATER_THAN = "GT";

	public static final String LESS_OR_EQUAL = "LE";

	public static final String LESS_THAN = "LT";

	public String getFieldName();

	public String getLowerBoundary();

	public String getHigherBoundary();

	public String getOption();

	public String getSign();

}
