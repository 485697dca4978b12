/*
 * Stand-in for the host application server's user management API (com.sap.security.api):
 * the unique IDs found by a search. Not the real library.
 */
package com.sap.security.api;

import java.util.Iterator;

public interface ISearchResult extends Iterator<Object> {
}
