/*
 * Declares a single accessor returning a destination name as a String.
 */
package com.sap.engine.services.webservices.espbase.query;

public interface WSDestinationEntityResolver {

    String getDestinationName();

}
