package com.sap.esi.esp.lib.mm.config;

import org.xml.sax.EntityResolver;

/**
 * This resolver factory provides entity resolvers for a destination.
 */
public abstract class ResolverFactory {

    /**
     * The singleton instance of the resolver factory.
     */
    protected static ResolverFactory instance;

    /**
     * Retrieves the resolver factory instance.
     *
     * @return the resolver factory.
     */
    public static final ResolverFactory getInstance() {
        // Returns null until a subclass assigns the protected static instance.
        return instance;
    }

    /**
     * Retrieves the entity resolver for a destination
     */
    public abstract EntityResolver getResolver(Destination destination);
}
