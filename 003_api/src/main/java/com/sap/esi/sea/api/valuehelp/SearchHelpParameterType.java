package com.sap.esi.sea.api.valuehelp;

/**
 * Kind of value a search help parameter takes, and so of its default value.
 */
public enum SearchHelpParameterType {
	STRING, NUMBER, DATE, TIME
}
