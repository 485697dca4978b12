/*
 * Lists the search modes, each with a fixed integer index. getByIndex maps an index back to its
 * constant, and any value other than 0, 1 or 2, such as -1 or 7, yields ALL.
 */
package com.sap.esi.uddi.sr.api.types.personalization;

public enum SearchBy {
    WSDL_PORTTYPE_NAME(0),
    INTERNAL_NAME(1),
    FREE_TEXT(2),
    ALL(3);

	private final int searchIndex;

	SearchBy(int index) {
		this.searchIndex = index;
    }

	public int getIndex() {
		return searchIndex;
	}

	public static SearchBy getByIndex(int index) {
		switch (index) {
		case 0: return WSDL_PORTTYPE_NAME;
		case 1: return INTERNAL_NAME;
		case 2: return FREE_TEXT;
        default:
            return ALL;
		}
	}
}
