package com.sap.esi.esp.service.server.dynamic;

import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIContextFactory;

/**
 * Utility class to publish contextCreator from DIIContextFactory and make it available
 * in the provide-side jar-library.
 */
public class DIIContextFactoryInitializer extends DIIContextFactory {
	
	public static void initDIIContextFactory(DIIContextCreatorImpl diiContextCreator){
		// Only the first non-null creator is kept; later calls leave it unchanged.
		if(contextCreator == null)
		{
			contextCreator = diiContextCreator;
		}
	}
	
}
