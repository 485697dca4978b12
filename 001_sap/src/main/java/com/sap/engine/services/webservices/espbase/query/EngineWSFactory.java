package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.tc.logging.Location;

import org.xml.sax.EntityResolver;

/**
 * A factory for querying search systems, physical systems and logical systems.
 * The appropriate query object is returned as a result.
 * Systems refer to the contents of the SLD.
 */
public abstract class EngineWSFactory extends WSFactory {
    /**
     * Shared logger for the factory; newInstance also uses it to report that no implementation has
     * been registered.
     */
    public static Location LOCATION
            = Location.getLocation(EngineWSFactory.class);

    /**
     * Stays null until a subclass registers itself through setImplementation, and newInstance
     * fails for as long as it is null.
     */
    private static EngineWSFactory singleton;

    /**
     * Protected so that only subclasses can be created; callers get the instance through
     * newInstance.
     */
    protected EngineWSFactory() {

    }

    /**
     * Replaces any implementation registered before; passing null makes newInstance throw again.
     */
    protected static void setImplementation(EngineWSFactory singleton) {
        EngineWSFactory.singleton = singleton;
    }

    /**
     * Builds a new WSQueryImpl on every call; nothing is cached here.
     */
    protected WSQueryImpl getWSQueryImpl(EntityResolver metaDataResolver,
                                         ThreadSystem threadSystem) {
        return new WSQueryImpl(metaDataResolver, threadSystem);
    }

    /**
     * Returns a singleton of the factory.
     */
    public static EngineWSFactory newInstance()
            throws RuntimeException {
        // Despite its name, newInstance never creates an object: it returns the registered
        // singleton, or logs and throws when none has been set.
        if (singleton == null) {
            LOCATION.errorT("Object is not initialized, check if the tc~esi~esp~srv service is running");
            throw new RuntimeException("Object is not initialized, check if the tc~esi~esp~srv service is running");
        }
        return singleton;
    }

    /**
     * Returns an array of all logical destinations/systems.
     *
     * @return array of WSLogicalDestination
     * @throws TechnicalException if a technical exception is thrown
     */
    public abstract WSLogicalDestination[] getLogicalDestinations() throws TechnicalException;

    /**
     * Returns an array of physical systems from the SLD.
     *
     * @return array of WSPhysicalSystem
     * @throws TechnicalException if a technical exception is thrown
     */
    public abstract WSPhysicalSystem[] getPhysicalSystems() throws TechnicalException;

    /**
     * Returns an array of SLD ids, which have logical destinations
     *
     * @return array of <code>sldSystemId</code>-s from SLD
     * @throws TechnicalException if a technical exception is thrown
     */
    public abstract String[] getAllSldIdswithLD() throws TechnicalException;

    /**
     * Returns an array of logical destinations for a given physical system
     * identified via the <code>sldSystemID</code> from SLD
     *
     * @return array of logical destinations for the given physical system
     * @throws TechnicalException if a technical exception is thrown
     */
    public abstract String[] getLDsforSldId(String sldId) throws TechnicalException;

    /**
     * Returns a query object that can be used to query a physical WS search system given its SLD id.
     *
     * @param sldSystemId The SLD id of the WS search system
     * @return The query object
     * @throws TechnicalException       if a technical exception is thrown
     * @throws NullPointerException     if a <code>NullPointerException</code> is thrown
     * @throws ObjectNotExistsException if a <code>ObjectNotExistsException</code> is thrown
     */
    public abstract WSQuery getWSQuery(String sldSystemId)
            throws NullPointerException, ObjectNotExistsException,
            TechnicalException;

    /**
     * Returns a query object that can be used to query a physical WS search system,
     * given its <code>sldSystemId</code>.
     *
     * @param sldSystemId the SLD id of the WS search system.
     * @throws TechnicalException         if a technical exception is thrown
     * @throws NullPointerException       if a <code>NullPointerException</code> is thrown
     * @throws ObjectNotExistsException   if a <code>ObjectNotExistsException</code> is thrown
     * @return the query object
     */
    public abstract WSQuery getPhysicalSystemWSQuery(String sldSystemId) throws NullPointerException,
            ObjectNotExistsException, TechnicalException;

    /**
     * Returns a query object that can be used to query a physical WS search system,
     * given its logical destination.
     *
     * @param logicalDestination the logical destination of the WS search system
     * @throws TechnicalException if a technical exception is thrown
     * @return the query object
     */
    public abstract WSQuery getPhysicalSystemWSQuery(Destination logicalDestination) throws TechnicalException;

    /**
     * Returns a query object that can be used to query the local WS search system
     * (i.e. the local enterprise service repository).
     *
     * @throws TechnicalException if a technical exception is thrown
     * @return the local query object
     */
    public abstract WSQuery getLocalWSQuery()  throws TechnicalException;

}
