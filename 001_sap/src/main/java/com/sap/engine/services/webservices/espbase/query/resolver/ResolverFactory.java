/*
 * Fetches the shared ESP service proxy singleton and asks it for the SAX entity resolver tied to
 * the given destination, returning that resolver as is; any TechnicalException from the service
 * passes straight to the caller.
 */
package com.sap.engine.services.webservices.espbase.query.resolver;

import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.ESPServiceSingletonInstance;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import org.xml.sax.EntityResolver;

/**
 * Provides a static method that returns the entity resolver for a destination
 */
@SuppressWarnings("PMD.ClassNamingConventions")
public class ResolverFactory {
	public static EntityResolver getEntityResolver(Destination dest) throws TechnicalException {
		EntityResolver entityResolver = null;

		ESPServiceProxy espService = ESPServiceSingletonInstance.getInstance();
		entityResolver = espService.getEntityResolverForDestination(dest);

		return entityResolver;
	}
}
