/*
 * Stand-in for the host application server's dynamic web-services client: holds the context
 * creator the configuration service publishes. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.dynamic.configuration;

public class DIIContextFactory {

	protected static DIIContextCreator contextCreator;
}
