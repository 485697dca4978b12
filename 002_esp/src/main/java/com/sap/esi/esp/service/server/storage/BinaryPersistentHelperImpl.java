/*
 * Persists runtime configuration in two stores. One is a set of named serialized entries written
 * through a BinaryPersistentUtilImpl: SAML data, SOA objects, a reverse-proxy object and a
 * destination name index. The other is the WSConsumer and WSProvider destinations of a
 * DestinationService. A runtime configuration of an application becomes a group of destinations
 * named application*configurationId*number, usually one per binding, and the store, read and
 * delete methods find a group by loading destinations and comparing their interface, service and
 * binding attributes. The index maps application*consumer*interface*runtimeConfig*binding keys to
 * destination names so per-binding calls can skip that scan; writers rebuild or back-fill it and
 * write it back. Reads turn destination groups back into SingleService objects, and a destination
 * found in an older layout is rewritten under a new name, after which a MigrationException makes
 * the public read method run once more.
 */
package com.sap.esi.esp.service.server.storage;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.WSConsumerDestinationInternal;
import com.sap.security.core.server.destinations.api.WSDestinationInternal;
import com.sap.security.core.server.destinations.api.WSOperation;
import com.sap.security.core.server.destinations.api.WSProviderDestinationInternal;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Keeps no state of its own besides the two injected services and the util. Every method that
 * needs the index reads it again from the util, and every destination lookup asks the destination
 * service again, so nothing here goes stale between calls.
 */
public class BinaryPersistentHelperImpl implements BinaryPersistentHelper {

    /**
     * A profile reference is stored on a destination as name=<key>version=<keyNamespace>, with no
     * separator between the two parts. readServiceFromDestinations splits it back at the first
     * occurrence of version=, so a key that itself contains version= would be split at the wrong
     * place.
     */
    private static final String PROFILE_NAME_PREFIX = "name=";
    private static final String PROFILE_VERSION_PREFIX = "version=";
    /**
     * Entry name under which the SAML Hashtable is serialized; storeSAML writes it with the third
     * writeSerializationEntry flag set to true.
     */
    private static final String ROOT_SAML = "SAML";

    /**
     * Entry name of the serialized reverse-proxy object; storeReverseProxy deletes this entry
     * instead of writing when it is given null.
     */
    public static final String FILE_ENTRY_REVERSE_PROXY = "WS_REVERSE_PROXY";

    private DestinationService destinationService;
    private ESPServiceInterface espService;
    /**
     * Instance logger for this class. Nearly every debugT call below sits inside a beDebug()
     * check, so the string concatenation for timing and naming messages is skipped when debug
     * tracing is off.
     */
    private Location LOCATION = Location.getLocation(BinaryPersistentHelperImpl.class);
    private BinaryPersistentUtilImpl binaryPersistentUtil;

    /**
     * The util is built from the ESP service's application service context, so all serialized
     * entries of this helper live in that context. The same service object is kept as espService
     * for interface-definition lookups and for the deployment descriptor reader used to build SOA
     * keys.
     */
    public BinaryPersistentHelperImpl(ESPServiceInterfaceImpl espServiceInterface,
                                      DestinationService destinationService) {
        espService = espServiceInterface;
        this.destinationService = destinationService;
        binaryPersistentUtil = new BinaryPersistentUtilImpl(espServiceInterface.getApplicationServiceContext());
    }

    /**
     * Returns whatever storeSAML last serialized under the SAML entry, without a cast; callers
     * decide the type they expect.
     */
    @Override
    public Object readSAML() throws TechnicalException {
        return getBinaryPersistentUtil().readSerializationEntry(ROOT_SAML);
    }


    @Override
    public void storeSAML(Hashtable samlData) throws TechnicalException {
        getBinaryPersistentUtil().writeSerializationEntry(ROOT_SAML, samlData, true);
    }

    /**
     * Looks up the same key that storeSOA writes, so an id whose delete flag is set checks the
     * *DELETED variant of the key, not the live entry.
     */
    @Override
    public boolean existsSOA(SOAObjectId soaObject) throws TechnicalException {
        String fileName = generateSOAObjectIdPersistencyKey(soaObject);
        return getBinaryPersistentUtil().entryExists(fileName);
    }

    @Override
    public void storeSOA(SOAObject soaObject) throws TechnicalException {

        // Objects of type USER_ACCOUNT or DESTINATION_TEMPLATE are written with the third
        // writeSerializationEntry flag set to true; every other type is written with it false.
        boolean encrypted = false;
        if (soaObject != null &&
            (soaObject.getInfo().getId().getType() == SOAObjectType.USER_ACCOUNT ||
             soaObject.getInfo().getId().getType() == SOAObjectType.DESTINATION_TEMPLATE)) {
            encrypted = true;
        }

        // The key comes from the object's own id, so a later readSOA, existsSOA or deleteSOA with
        // an id of the same type, key namespace, key and delete flag addresses exactly this entry.
        getBinaryPersistentUtil().writeSerializationEntry(generateSOAObjectIdPersistencyKey(soaObject.getInfo().getId()),
                                                          soaObject, encrypted);
    }

    @Override
    public SOAObject readSOA(SOAObjectId soaObjectId) throws TechnicalException {

        // The cast assumes the entry under this key was written by storeSOA; any other stored type
        // fails with ClassCastException.
        return (SOAObject)getBinaryPersistentUtil().readSerializationEntry(generateSOAObjectIdPersistencyKey(soaObjectId));

    }

    @Override
    public void deleteSOA(SOAObjectId soaObjectId) throws TechnicalException {

        // Removes only the entry for this exact key; an id differing only in its delete flag maps
        // to another entry and is left alone.
        getBinaryPersistentUtil().deleteEntry(generateSOAObjectIdPersistencyKey(soaObjectId));

    }

    @Override
    public ArrayList<SOAObject> readSOAObjects(SOAObjectType type) throws TechnicalException {

        // Entry names start with the type name followed by '*', as built by
        // generateSOAObjectIdPersistencyKey. For example, type PROFILE selects every name
        // beginning with PROFILE*, including entries whose ids carry the delete flag and therefore
        // end in *DELETED.
        String startPattern = type.name() + '*';

        // All entry names are listed at once and filtered by prefix here; entries of other kinds,
        // such as SAML or the destination index, never match a type prefix ending in '*'.
        String[] names = getBinaryPersistentUtil().listPersistentEntryNames();

        ArrayList<SOAObject> result = new ArrayList<SOAObject>();

        for (int i = 0; i < names.length; i++) {
                String name = names[i];
        if (name.startsWith(startPattern)) {
                    // A failing read of one entry is traced at ERROR and skipped, and a null read
                    // is also skipped. The returned list therefore holds every other readable
                    // object of the type, and the method fails only if listing the names fails.
                    try {
                        SOAObject next =
                            (SOAObject)getBinaryPersistentUtil().readSerializationEntry(name);

                        if (next != null) {

                            result.add(next);

                        }
                    } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                    }

                }
            }

            return result;

    }

    @Override
    public void storeReverseProxy(WSReverseProxy reverseProxy) throws TechnicalException {

        // With null the stored entry is removed rather than a null value being serialized;
        // otherwise the proxy is written with the third flag set to true.
        if (reverseProxy == null) {
            getBinaryPersistentUtil().deleteEntry(FILE_ENTRY_REVERSE_PROXY);
        } else {
            getBinaryPersistentUtil().writeSerializationEntry(FILE_ENTRY_REVERSE_PROXY, reverseProxy, true);
        }
    }

    /**
     * Returns the object stored by storeReverseProxy; the cast fails if another type was stored
     * under this entry name.
     */
    @Override
    public WSReverseProxy readReverseProxy() throws TechnicalException {
        return (WSReverseProxy)getBinaryPersistentUtil().readSerializationEntry(FILE_ENTRY_REVERSE_PROXY);
    }

    @Override
    public void storeApplication(String applicationName, ArrayList<SingleService> params) throws TechnicalException {

        if (LOCATION.beDebug()) {
            LOCATION.debugT("will store " + params.size() + " configurations for application : " + applicationName);
        }

        // Each configuration is stored through storeRTConfig in list order. A TechnicalException
        // from one stops the loop, leaving earlier configurations stored and later ones untouched.
        // applicationName itself is used only in the debug message, since every SingleService
        // carries its own application name.
        for (int i = 0; i < params.size(); i++) {
            storeRTConfig(params.get(i));
        }

    }

    @Override
    public ArrayList<SingleService> readApplication(String applicationName) throws TechnicalException {
        // Reads consumer and then provider configurations of this application straight from the
        // destination service; the serialized index is not consulted for reading.
        return getAllServicesFromDB(applicationName);
    }

    @Override
    public void deleteApplication(String applicationName) throws TechnicalException {

        if (LOCATION.beDebug()) {
            LOCATION.debugT("will delete configurations for application : " + applicationName);
        }

        long start = System.currentTimeMillis();

        // The trailing '*' keeps application app from matching names of app2, because both index
        // keys and destination names start with the application name directly followed by '*'.
        String applicationPattern = applicationName + '*';

        // Index entries of the application are removed first, and the index is written back only
        // if any were removed. Destinations are removed afterwards, so a failure in that later
        // step leaves destinations without index entries; the binding methods pick such
        // destinations up again through their unindexed scan.
        HashMap<String,?> index = readDestinationServiceNameIndex();

        Iterator<String> iter = index.keySet().iterator();

        boolean updateCache = false;
        while (iter.hasNext()) {

            String key = iter.next();

            if (key.startsWith(applicationPattern)) {

                iter.remove();
                updateCache = true;
            }

        }

        if (updateCache) {
            writeDestinationServiceNameIndex(index);
        }

        try {
            // Consumer destinations are removed before provider destinations. A
            // DestinationException or RemoteException from either listing or removal stops the
            // method and is rethrown as TechnicalException, leaving the rest in place.
            List<String> dstNames = destinationService.getDestinationNames("WSConsumer");

            for (int j = 0; j < dstNames.size(); j++) {
                String nextDestName = dstNames.get(j);
                if (nextDestName.startsWith(applicationPattern)) {
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will remove old destination : " + nextDestName);
                    }
                    destinationService.removeDestination("WSConsumer", nextDestName);
                }


            }

            dstNames = destinationService.getDestinationNames("WSProvider");

            for (int j = 0; j < dstNames.size(); j++) {
                String nextDestName = dstNames.get(j);
                if (nextDestName.startsWith(applicationPattern)) {
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will remove old destination : " + nextDestName);
                    }
                    destinationService.removeDestination("WSProvider", nextDestName);
                }

            }

            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();
                LOCATION.debugT("finished deleting application for : " + (end - start) +
                                " ms ");
            }

        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        }


    }

    @Override
    public ArrayList<SingleService> getAllServicesFromDB() throws TechnicalException {
        // A null application name turns off the name filter, so every destination group of every
        // application, consumer and provider, is read and returned.
        return getAllServicesFromDB(null);
    }

    /**
     * Entry name of the serialized destination name index, a HashMap from
     * getDestinationServiceIndexKey keys to destination names, written with the third flag false.
     */
    private final String WS_DESTINATIONS_NAME_INDEX = "WS_DESTINATIONS_NAME_INDEX";

    /**
     * Returns a new empty HashMap when no index entry exists yet, so callers can modify and write
     * the map without a null check. Callers persist their changes only by passing the map to
     * writeDestinationServiceNameIndex.
     */
    private  HashMap readDestinationServiceNameIndex() throws TechnicalException {
        Object result = getBinaryPersistentUtil().readSerializationEntry(WS_DESTINATIONS_NAME_INDEX);

        if (result == null) {

            result = new HashMap<String,String>();

        }

        return (HashMap)result;
    }

    /**
     * Writes the whole map as one entry, replacing the previously stored index rather than merging
     * with it.
     */
    private void writeDestinationServiceNameIndex(HashMap index) throws TechnicalException {
        getBinaryPersistentUtil().writeSerializationEntry(WS_DESTINATIONS_NAME_INDEX, index, false);
    }

    /**
     * Builds appName*consumer*ifName*rtName*bdataName, where consumer is appended as true or
     * false. For example, ("app", "IF", "RT", "B1", true) gives app*true*IF*RT*B1. With bdataName
     * null the key ends after rtName*, as in app*true*IF*RT*, which is a prefix of every binding
     * key of that runtime configuration; storeRTConfig and deleteRTConfig use it that way to drop
     * them.
     */
    private String getDestinationServiceIndexKey(String appName, String ifName, String rtName,
                                         String bdataName, boolean consumer) throws TechnicalException {

        StringBuffer buffer = new StringBuffer(appName).append('*').append(consumer).append('*').append(ifName).append('*').append(rtName).append('*');

        if (bdataName != null) {

            buffer.append(bdataName);
        }

        return buffer.toString();

    }

    /**
     * Creates or updates one destination per binding name and returns their names in the order of
     * bindingNames. Each binding is looked up in the index first. On a miss, the application's
     * destinations not yet indexed are loaded, indexed and compared. A new name takes the
     * configuration id of a sibling destination, or the call's start time when there is none. The
     * index is written once, after all bindings succeed.
     */
    @Override
    public String[] storeRTConfigBindings(SingleService singleService, String[] bindingNames)
        throws TechnicalException {

        String[] result = new String[bindingNames.length];

        try {
            long start = System.currentTimeMillis();

            String type = "WSProvider";

            if (singleService.isConsumer()) {
                type = "WSConsumer";
            }

            // The index, the destination list and the set of index values are loaded at most once
            // per call and shared by all binding names. valueSet is a snapshot taken at the first
            // miss and is not updated by later puts into cache.
            HashMap cache = readDestinationServiceNameIndex();

            List alreadyExistingDestinations = null;

            Set valueSet = null;

            String configurationId = null;

            // prefix is the index key of this runtime configuration without a binding, for example
            // app*false*IF*RT*. It marks already-indexed destinations that belong to the same
            // configuration.
            String applicationPattern = singleService.getApplicationName() + '*';

            String prefix = getDestinationServiceIndexKey(singleService.getApplicationName(),singleService.getIfDefName(),
                                                          singleService.getRtConfigName(),null,singleService.isConsumer());

            for (int jj = 0; jj < bindingNames.length; jj++) {

                String bindingName = bindingNames[jj];


                boolean exists = false;
                String storageDestinationName = null;

                String cacheKey =
                    getDestinationServiceIndexKey(singleService.getApplicationName(), singleService.getIfDefName(),
                                                  singleService.getRtConfigName(), bindingName, singleService.isConsumer());


                // An index hit gives the destination name directly; exists then makes the code
                // below update that destination instead of creating one.
                String value = (String)cache.get(cacheKey);

                if (value != null) {
                    exists = true;
                    storageDestinationName = value;
                }

                if (!exists) {

                    // Listing is deferred to the first miss, so a call where every binding is
                    // already indexed makes no listing call to the destination service.
                    if (alreadyExistingDestinations == null) {
                        alreadyExistingDestinations = destinationService.getDestinationNames(type);
                    }

                    if (valueSet == null) {
                        valueSet = new HashSet(cache.values());
                    }

                    // Only destinations of this application that are missing from the index are
                    // loaded. Each is added to the index under a key built from its own stored
                    // attributes, so later calls find it without this scan.
                    for (int i = 0; i < alreadyExistingDestinations.size(); i++) {

                        String nextDestName = (String)alreadyExistingDestinations.get(i);

                        if (nextDestName.startsWith(applicationPattern)) {

                            if (!valueSet.contains(nextDestName)) {


                                WSDestinationInternal dest =
                                    (WSDestinationInternal)destinationService.getDestination(type, nextDestName);

                                String nextCacheKey =
                                    getDestinationServiceIndexKey(dest.getApplicationName(), dest.getInterfaceName(),
                                                                  dest.getServiceName(), dest.getBindingName(),
                                                                  singleService.isConsumer());

                                cache.put(nextCacheKey, nextDestName);

                                String interfaceName = dest.getInterfaceName();

                                if (interfaceName != null &&
                                    interfaceName.equals(singleService.getIfDefName())) {

                                    String rtName = dest.getServiceName();

                                    // A destination of the same interface and runtime
                                    // configuration supplies the configuration id, so a new
                                    // binding destination joins that group as app*id*n. If its
                                    // binding name also matches, that destination is reused and
                                    // the scan stops.
                                    if (rtName.equals(singleService.getRtConfigName())) {

                                        configurationId = getConfigurationId(nextDestName);

                                        String bdName = dest.getBindingName();

                                        if (bdName != null && bdName.equals(bindingName)) {

                                            exists = true;
                                            storageDestinationName = nextDestName;
                                            break;
                                        }

                                    }

                                }


                            } else {

                                // For an already-indexed destination, the id is taken only if its
                                // index key starts with prefix, that is, if it belongs to this
                                // runtime configuration. The search stops at the first entry whose
                                // value is that name, whether or not the key matched.
                                if (configurationId == null) {

                                    Iterator iter = cache.entrySet().iterator();

                                    while (iter.hasNext()) {
                                        Map.Entry nextEntry = (Map.Entry)iter.next();
                                        String nextKey = (String)nextEntry.getKey();

                                        String nextValue = (String)nextEntry.getValue();

                                        if (nextValue.equals(nextDestName)) {

                                            if (nextKey.startsWith(prefix)) {
                                                value = nextKey;
                                                configurationId = getConfigurationId(nextDestName);
                                            }
                                            break;

                                        }

                                    }

                                }

                            }

                        }

                    }


                    // Without any sibling destination, the call's start time in milliseconds
                    // becomes the id; for example, 1700000000000 gives names like
                    // app*1700000000000*0. configurationId lives across iterations, so later
                    // bindings of the same call reuse an id once it is found or assigned.
                    if (configurationId == null) {

                        configurationId = start + "";

                    }

                }


                // bdataIndex becomes the position of the binding data whose display name equals
                // bindingName; it also serves as the first numeric suffix tried for a new
                // destination name.
                int bdataIndex = 0;

                // A service that is null or has no binding data cannot have per-binding
                // destinations, and the call fails here. Destinations already written for earlier
                // binding names of this call stay, but the index is not written.
                if (singleService.getService() != null &&
                    singleService.getService().getBindingData().length > 0) {

                    while (bdataIndex < singleService.getService().getBindingData().length) {

                        if (singleService.getService().getBindingData()[bdataIndex].getDisplayName().equals(bindingName)) {
                            break;
                        }

                        bdataIndex++;
                    }

                } else {
                    throw new TechnicalException("illegal operation");
                }

                // The destination object is always built fresh from the current binding data, so
                // the stored destination is given the present attributes whether it is created or
                // updated.
                Destination destToModify =
                    getDestination(singleService, singleService.getService().getBindingData()[bdataIndex]);

                if (storageDestinationName == null) {

                    // A new name starts at app*id*bdataIndex and, while that name exists, tries
                    // bdataIndex+1, +2 and so on. For example, with app*17*2 taken for index 2 the
                    // name becomes app*17*3. The chosen name goes into the index at once, keyed by
                    // the binding.
                    String possibleDestinationName =
                        singleService.getApplicationName()  + '*' +
                        configurationId + '*' + bdataIndex;

                    int j = 1;
                    while (destinationService.existsDestination(type, possibleDestinationName)) {

                        possibleDestinationName =
                            singleService.getApplicationName()  + '*' + configurationId +
                            '*' + (bdataIndex + j++);

                    }

                    storageDestinationName = possibleDestinationName;

                    cache.put(cacheKey, storageDestinationName);

                }

                destToModify.setName(storageDestinationName);

                boolean created = false;

                // For a binding without a destination a create is tried first; a failure is only
                // traced at INFO. If the destination already existed or the create failed, an
                // update is tried. If that fails too, a final create runs whose exception ends the
                // call as TechnicalException.
                if (!exists) {

                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will create new destToModify : " +
                                        destToModify.getName());
                    }

                    try {
                        destinationService.storeDestination(type, destToModify);
                        created = true;
                    } catch (DestinationException e) {
                        LOCATION.traceThrowableT(Severity.INFO, e.getMessage(), e);
                    } catch (RemoteException e) {
                        LOCATION.traceThrowableT(Severity.INFO, e.getMessage(), e);
                    }


                }

                if (!created) {

                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will update existing destToModify : " +
                                        destToModify.getName());
                    }
                    try {
                        destinationService.updateDestination(type, destToModify);
                        created = true;
                    } catch (DestinationException e) {
                        LOCATION.traceThrowableT(Severity.INFO, e.getMessage(), e);
                    } catch (RemoteException e) {
                        LOCATION.traceThrowableT(Severity.INFO, e.getMessage(), e);
                    }


                    if (!created) {
                        destinationService.storeDestination(type, destToModify);
                    }


                }

                // result keeps the position of each binding name, so result[k] is the destination
                // of bindingNames[k].
                result[jj] = storageDestinationName;

            }

            // Reached only when every binding was handled. A failure midway leaves the index
            // without the names assigned in this call, although some destinations may already
            // exist; the next call finds them through the unindexed scan.
            writeDestinationServiceNameIndex(cache);

            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();

                LOCATION.debugT("finished storing configuration for : " + (end - start) +
                                " ms " + "application : " + singleService.getApplicationName() +
                                ", rtConfig : " + singleService.getRtConfigName() + ", ifName : " +
                                singleService.getIfDefName());
            }
            return result;
        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        }
    }


    /**
     * Removes the destination of each given binding name of this runtime configuration together
     * with its index key. A binding name with no destination is skipped without error, and the
     * index is written at the end only if something changed.
     */
    @Override
    public void deleteRTConfigBindings(SingleService singleService, String[] bindingNames)
        throws TechnicalException {

            try {
                long start = System.currentTimeMillis();

                String type = "WSProvider";

                if (singleService.isConsumer()) {
                    type = "WSConsumer";
                }

                String applicationPattern = singleService.getApplicationName() + '*';


                HashMap cache = readDestinationServiceNameIndex();

                List alreadyExistingDestinations = null;

                Set valueSet = null;

                boolean updateCache = false;

                for (int kk = 0; kk < bindingNames.length; kk++) {

                    String bindingName = bindingNames[kk];

                    String cacheKey =
                        getDestinationServiceIndexKey(singleService.getApplicationName(), singleService.getIfDefName(),
                                                      singleService.getRtConfigName(), bindingName,
                                                      singleService.isConsumer());


                    // An index hit is used without loading the destination; its key is removed
                    // from the index after the destination has been removed.
                    String destinationName = (String)cache.get(cacheKey);

                    boolean foundInCache = false;

                    if (destinationName != null) {
                        updateCache = true;
                        foundInCache = true;
                    } else {

                        // On a miss, the application's unindexed destinations are loaded and
                        // back-filled into the index as in storeRTConfigBindings. A destination
                        // matching interface, runtime configuration and binding name supplies the
                        // name to delete, and the key just added for it is removed again.
                        if (alreadyExistingDestinations == null) {
                            alreadyExistingDestinations = destinationService.getDestinationNames(type);
                        }

                        if (valueSet == null) {
                            valueSet = new HashSet(cache.values());
                        }

                        for (int i = 0; i < alreadyExistingDestinations.size(); i++) {

                            String nextDestName = (String)alreadyExistingDestinations.get(i);

                            if (!valueSet.contains(nextDestName) &&
                                nextDestName.startsWith(applicationPattern)) {


                                WSDestinationInternal dest =
                                    (WSDestinationInternal)destinationService.getDestination(type, nextDestName);

                                String nextCacheKey =
                                    getDestinationServiceIndexKey(dest.getApplicationName(), dest.getInterfaceName(),
                                                                  dest.getServiceName(), dest.getBindingName(),
                                                                  singleService.isConsumer());

                                cache.put(nextCacheKey, nextDestName);

                                updateCache = true;

                                String interfaceName = dest.getInterfaceName();

                                if (interfaceName.equals(singleService.getIfDefName())) {

                                    String rtConfig = dest.getServiceName();

                                    if (rtConfig.equals(singleService.getRtConfigName())) {

                                        String bdName = dest.getBindingName();

                                        if (bdName != null && bdName.equals(bindingName)) {

                                            if (LOCATION.beDebug()) {
                                                LOCATION.debugT("will remove old destination : " +
                                                                alreadyExistingDestinations.get(i));
                                            }

                                            destinationName = (String)alreadyExistingDestinations.get(i);
                                            cache.remove(nextCacheKey);
                                            break;

                                        }

                                    }

                                }


                            }

                        }


                    }

                    // An error from removeDestination propagates as TechnicalException before the
                    // index is written, so keys dropped or back-filled earlier in the call are not
                    // persisted.
                    if (destinationName != null) {

                        destinationService.removeDestination(type, destinationName);

                        if (foundInCache) {
                            cache.remove(cacheKey);

                        }

                    }

                }


                // Set when a key was found or back-filled. If nothing matched and nothing was
                // back-filled, the stored index stays as it was.
                if (updateCache) {
                    writeDestinationServiceNameIndex(cache);
                }

                if (LOCATION.beDebug()) {

                    long end = System.currentTimeMillis();

                    LOCATION.debugT("finished storing configuration for : " +
                                    (end - start) + " ms " + "application : " +
                                    singleService.getApplicationName() + ", rtConfig : " +
                                    singleService.getRtConfigName() + ", ifName : " +
                                    singleService.getIfDefName());
                }

            } catch (DestinationException e) {
                throw new TechnicalException(e);
            } catch (RemoteException e) {
                throw new TechnicalException(e);
            }


    }

    @Override
    public String storeRTConfigBinding(SingleService singleService, String bindingName)
        throws TechnicalException {
        // Single-binding form of storeRTConfigBindings; the array it gets back has one slot per
        // binding name, and the first holds the destination name for bindingName.
        String[] destNames = storeRTConfigBindings(singleService, new String[] { bindingName });
        if (destNames != null && destNames.length > 0) {
            return destNames[0];
        }

        return null;
    }

    /**
     * Returns the text between the first and second '*'; for example, app*1700*0 gives 1700. For
     * app*1700 the second search gives -1, and for app the first gives startIndex 0 and endIndex
     * -1. In both cases startIndex > endIndex, so null is returned after an error trace.
     */
    private String getConfigurationId(String nextDestName) {
        int startIndex = nextDestName.indexOf('*') + 1;
        int endIndex = nextDestName.indexOf('*', startIndex);
        if (startIndex > endIndex) {
            LOCATION.errorT("not recognized destination name syntax : " +
                            nextDestName);
            return null;
        }
        return nextDestName.substring(startIndex, endIndex);
    }

    @Override
    public void deleteRTConfigBinding(SingleService singleService, String bindingName)
        throws TechnicalException {
        // Single-binding form of deleteRTConfigBindings, with the same index handling.
        deleteRTConfigBindings(singleService, new String[] { bindingName });
    }


    /**
     * Replaces the whole destination group of a runtime configuration. Existing destinations with
     * a binding name that is still present keep their names and are updated, new bindings get new
     * destinations, and group destinations of bindings no longer present are removed. The index
     * keys of the configuration are rebuilt and written at the end.
     */
    @Override
    public void storeRTConfig(SingleService singleService) throws TechnicalException {

        try {

            long start = System.currentTimeMillis();

            String type = "WSProvider";

            if (singleService.isConsumer()) {
                type = "WSConsumer";
            }


            // All index keys of this runtime configuration are removed up front. The loop after
            // preserveIndexes puts back the keys for the final destination names.
            HashMap index = readDestinationServiceNameIndex();

            Iterator iter = index.keySet().iterator();

            boolean updateCache = false;

            String servicePattern = getDestinationServiceIndexKey(singleService.getApplicationName(),singleService.getIfDefName(),
                                                                  singleService.getRtConfigName(),null,singleService.isConsumer());

            while (iter.hasNext()) {

                String key = (String)iter.next();

                if (key.startsWith(servicePattern)) {

                    iter.remove();
                    updateCache = true;
                }

            }


            List alreadyExistingDestinations = destinationService.getDestinationNames(type);

            String configurationId = null;

            String applicationPattern = singleService.getApplicationName() + '*';
            String startPattern = null;

            // The first application destination that matches the interface and runtime
            // configuration fixes startPattern, its name up to and including the last '*', and the
            // configuration id. destinationMatches loads each candidate remotely until that match.
            // Every name not starting with startPattern is dropped from the list, including names
            // examined before the match, so the remaining list is the old group.
            for (int i = 0; i < alreadyExistingDestinations.size(); i++) {

                String nextDestName = (String)alreadyExistingDestinations.get(i);

                if (startPattern == null &&
                    nextDestName.startsWith(applicationPattern)) {

                        if (destinationMatches(singleService.getIfDefName(),
                                               singleService.getRtConfigName(),
                                               nextDestName, singleService.isConsumer())) {

                            if (nextDestName.lastIndexOf('*') == -1) {
                                LOCATION.errorT("not recognized destination name syntax : " +
                                                nextDestName);
                            continue;
                            }

                            startPattern =
                                nextDestName.substring(0, nextDestName.lastIndexOf('*') + 1);

                            configurationId = getConfigurationId(nextDestName);


                        }
                    }

                // Removing at i and stepping i back keeps the next name from being skipped after
                // the list shifts left.
                if (startPattern == null || !nextDestName.startsWith(startPattern)) {



                    alreadyExistingDestinations.remove(i);
                    i--;
                }

            }

            // With no existing group the start time becomes the id, so a new group is named
            // app*<millis>*0, app*<millis>*1 and so on.
            if (configurationId == null) {

                configurationId = start + "";

            }

            // Rebuilt as application*id*; getDestinations appends 0, 1, 2 and so on to it for the
            // generated destinations.
            startPattern = singleService.getApplicationName() + '*' + configurationId + '*';

            // getDestinations also puts index entries under the generated names, and the loop
            // after preserveIndexes overwrites them with the final names.
            Destination[] destinations = getDestinations(startPattern, singleService, index);

            // The index is written at the end in every case, because its keys for this
            // configuration were rebuilt above.
            updateCache = true;

            // After this call each destination is named either after an existing destination with
            // the same binding name, or with a startPattern name not used by any destination of
            // this type.
            preserveIndexes(destinations, startPattern, type);

            // preserveIndexes may rename the destinations, so the index entries getDestinations
            // made follow their final names.
            for (int i = 0; i < destinations.length; i++) {
                String bindingName = ((WSDestinationInternal)destinations[i]).getBindingName();
                if (bindingName != null) {
                    index.put(getDestinationServiceIndexKey(singleService.getApplicationName(), singleService.getIfDefName(),
                                                            singleService.getRtConfigName(), bindingName,
                                                            singleService.isConsumer()), destinations[i].getName());
                }
            }


            // Destinations whose name is in the old group are updated and cleared from the array.
            // Removing their names from the list leaves only old destinations that no binding
            // reuses, and the loop ends early once that list is empty.
            for (int i = 0; i < destinations.length && alreadyExistingDestinations.size() > 0; i++) {

                Destination destination = destinations[i];

                if (destination != null) {

                    if (alreadyExistingDestinations.remove(destination.getName())) {

                        if (LOCATION.beDebug()) {
                            LOCATION.debugT("will update existing destination : " +
                                            (destination).getName());
                        }

                        destinationService.updateDestination(type, destination);

                        destinations[i] = null;

                    }

                }

            }

            // Every slot still set is a destination with no stored counterpart, and it is created.
            for (int i = 0; i < destinations.length; i++) {

                Destination destination = destinations[i];

                if (destination != null) {

                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will create new destination : " +
                                        (destination).getName());
                    }

                    destinationService.storeDestination(type, destination);

                }

            }

            // Names left in the list belong to the old group but were not reused, such as
            // destinations of bindings removed from the configuration, and they are deleted.
            for (int i = 0; i < alreadyExistingDestinations.size(); i++) {

                if (LOCATION.beDebug()) {
                    LOCATION.debugT("will remove old destination : " + alreadyExistingDestinations.get(i));
                }

                destinationService.removeDestination(type,(String)alreadyExistingDestinations.get(i));

            }

            if (updateCache) {
                writeDestinationServiceNameIndex(index);
            }

            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();

                LOCATION.debugT("finished storing configuration for : " +
                                (end - start) + " ms " + "application : " +
                                singleService.getApplicationName() + ", rtConfig : " +
                                singleService.getRtConfigName() + ", ifName : " +
                                singleService.getIfDefName());
            }

        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        }
    }

    /**
     * Renames the generated destinations so a binding keeps its stored destination name. For
     * example, stored app*17*0 has binding A and app*17*1 has binding B. New bindings B and C are
     * generated as app*17*0 and app*17*1. B takes app*17*1. C then tries suffixes from 0 upward:
     * app*17*0 and app*17*1 are taken, so C becomes app*17*2. storeRTConfig later removes A's
     * app*17*0.
     */
    private void preserveIndexes(Destination[] destinations,
                                 String startPattern, String type) throws DestinationException,
                                                                          RemoteException {
        // A fresh, unfiltered list of this destination type is used, so the uniqueness check for
        // new suffixes covers every destination of the type, not just the group.
        List alreadyExistingDestinations = destinationService.getDestinationNames(type);

        boolean[] replaced = new boolean[destinations.length];

        boolean newConfigurations = true;
        for (int i = 0; i < alreadyExistingDestinations.size(); i++) {

            String nextDestName =
                (String)alreadyExistingDestinations.get(i);

            // A stored group destination that has a binding name gives its name to the first
            // generated destination carrying the same binding name. Finding any stored destination
            // under startPattern also marks the configuration as not new.
            if (nextDestName.startsWith(startPattern)) {

                WSDestinationInternal dest =
                    (WSDestinationInternal)destinationService.getDestination(type, nextDestName);

                String bdataName = dest.getBindingName();

                newConfigurations = false;

                if (bdataName != null) {

                    for (int j = 0; j < destinations.length; j++) {

                        WSDestinationInternal destination =
                            (WSDestinationInternal)destinations[j];

                        if (destination != null) {

                            if (destination.getBindingName() != null &&
                                destination.getBindingName().equals(bdataName)) {

                                ((Destination)destination).setName(nextDestName);

                                replaced[j] = true;
                                break;

                            }

                        }


                    }

                }

            }


        }

        if (newConfigurations) {
            // no stored destinations for this configuration yet, keep the generated names
            return;
        }


        // nextId keeps growing across all unmatched destinations, so two new bindings in one call
        // never receive the same suffix.
        int nextId = -1;

        for (int i = 0; i < replaced.length; i++) {

            if (!replaced[i] && destinations[i] != null) {

                String newDestinationName = null;
                do {

                    nextId++;
                    newDestinationName = startPattern + nextId;

                 } while(alreadyExistingDestinations.contains(newDestinationName));

                destinations[i].setName(newDestinationName);

            }

        }

    }

    /**
     * Returns the first destination of the interface's application whose interface and binding
     * names match, in destination-list order, or null when none does. Every application candidate
     * is loaded until a match, and the index is not used.
     */
    @Override
    public String getDestinationName(boolean consumer, String ifName, String bindingName)
        throws TechnicalException {

        long start = System.currentTimeMillis();

        // The application name comes from the interface definition held by espService, so the
        // interface must be known there before a destination can be found.
        String applicationName = espService.getInterfaceDefinition(consumer, ifName).getApplicationName();

        String applicationPattern = applicationName + '*';

        String result = null;

        String type = "WSProvider";

        if (consumer) {
            type = "WSConsumer";
        }

        try {
            List dstNames = destinationService.getDestinationNames(type);

            for (int i = 0; i < dstNames.size(); i++) {
                String nextDestinationName = (String)dstNames.get(i);
                if (nextDestinationName.startsWith(applicationPattern)) {

                    if (destinationMatchesEndpoint(ifName, bindingName,
                                                   nextDestinationName, consumer)) {
                        result = nextDestinationName;
                        break;

                    }

                }
            }

        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        } finally {

            if (LOCATION.beDebug()) {

                long end = System.currentTimeMillis();

                LOCATION.debugT("finished finding configuration for : " + (end - start) + " ms " +
                                " ifName : " + ifName + ", bindingName : " + bindingName);
            }

        }

        return result;

    }


    @Override
            public SingleService readRTConfig(String applicationName, boolean consumer, String rtConfigName,
        String ifDefName) throws TechnicalException {
            // A MigrationException means destinations were rewritten under new names during the
            // read, so the read is repeated once on the new names. A second MigrationException
            // becomes a TechnicalException.
            try {
                return readRTConfigInner(applicationName,consumer,rtConfigName,ifDefName);
            }  catch (MigrationException e) {
                LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                try {
                    return readRTConfigInner(applicationName,consumer,rtConfigName,ifDefName);
                } catch (MigrationException e1) {
                    throw new TechnicalException(e1);
                }
            }
        }

        /**
         * Finds the runtime configuration's group through its first matching destination, then
         * reads one SingleService from all destinations sharing that group prefix. Returns null
         * when no destination matches.
         */
        private SingleService readRTConfigInner(String applicationName, boolean consumer, String rtConfigName,
        String ifDefName) throws TechnicalException, MigrationException {

        long start = System.currentTimeMillis();

        String applicationPattern = applicationName + '*';

        String destType = "WSConsumer";

        if (!consumer) {
            destType = "WSProvider";
        }

        try {
            List dstNames = destinationService.getDestinationNames(destType);

            String startPattern = null;

            for (int j = 0; j < dstNames.size(); j++) {

                String nextDestName = (String)dstNames.get(j);

                // Candidates are loaded for destinationMatches only until startPattern is set;
                // after that only the prefix test runs on the remaining names.
                if (startPattern == null &&
                    nextDestName.startsWith(applicationPattern)) {

                    if (destinationMatches(ifDefName, rtConfigName,
                                           nextDestName, consumer)) {

                        if (nextDestName.lastIndexOf('*') + 1 > nextDestName.length()) {
                            LOCATION.errorT("not recognized destination name syntax : " +
                                            nextDestName);
                        continue;
                    }

                    startPattern =
                        nextDestName.substring(0, nextDestName.lastIndexOf('*') + 1);

                }

                }

                // dstNames is filtered in place down to the group; j-- compensates for the shift
                // after each removal.
                if (startPattern == null ||
                    !nextDestName.startsWith(startPattern)) {

                    //found outside the configuration or no configuration found so far
                        dstNames.remove(j);
                        j--;
                    }

            }

            if (dstNames.size() <= 0) {

                return null;

            }

            return readServiceFromDestinations(consumer, applicationName, dstNames);

        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        } finally {

            if (LOCATION.beDebug()) {

                long end = System.currentTimeMillis();

                LOCATION.debugT("finished reading configuration for : " + (end - start) + " ms " + " rtConfig : " + rtConfigName +
                                ", ifName : " + ifDefName);
            }

        }
    }

    /**
     * Drops the runtime configuration's index keys and writes the index first. It then removes,
     * while scanning, the destinations whose names start with the group prefix found as in
     * readRTConfigInner.
     */
    @Override
    public void deleteRTConfig(SingleService singleService) throws TechnicalException {

            long start = System.currentTimeMillis();

            String applicationPattern = singleService.getApplicationName() + '*';

            String destType = "WSConsumer";

            if (!singleService.isConsumer()) {
                destType = "WSProvider";
            }


            HashMap index = readDestinationServiceNameIndex();

            Iterator iter = index.keySet().iterator();

            boolean updateCache = false;

            String servicePattern = getDestinationServiceIndexKey(singleService.getApplicationName(),singleService.getIfDefName(),
                                                                  singleService.getRtConfigName(),null,singleService.isConsumer());

            while (iter.hasNext()) {

                String key = (String)iter.next();

                if (key.startsWith(servicePattern)) {

                    iter.remove();
                    updateCache = true;
                }

            }

            if (updateCache) {
                writeDestinationServiceNameIndex(index);
            }

            try {
                List dstNames = destinationService.getDestinationNames(destType);

                String startPattern = null;

                for (int j = 0; j < dstNames.size(); j++) {

                    String nextDestName = (String)dstNames.get(j);

                    if (startPattern == null &&
                        nextDestName.startsWith(applicationPattern)) {

                        if (destinationMatches(singleService.getIfDefName(),
                                               singleService.getRtConfigName(),
                                               nextDestName, singleService.isConsumer())) {

                            if (nextDestName.lastIndexOf('*') + 1 > nextDestName.length()) {
                                LOCATION.errorT("not recognized destination name syntax : " +
                                                nextDestName);
                            continue;
                        }

                        startPattern =
                            nextDestName.substring(0, nextDestName.lastIndexOf('*') + 1);

                    }

                    }

                    // Removal happens during the scan, so an error stops it with part of the group
                    // already removed while the index keys are already gone.
                    if (startPattern != null &&
                        nextDestName.startsWith(startPattern)) {


                        if (LOCATION.beDebug()) {
                                LOCATION.debugT("will remove old destination : " + nextDestName);
                            }

                            destinationService.removeDestination(destType, nextDestName);

                        }

                }

                if (LOCATION.beDebug()) {
                    long end = System.currentTimeMillis();

                    LOCATION.debugT("finished deleting configuration for : " + (end - start) + " ms " + " rtConfig : " + singleService.getRtConfigName() +
                                    ", ifName : " + singleService.getIfDefName());
                }

            } catch (DestinationException e) {
                throw new TechnicalException(e);
            } catch (RemoteException e) {
                throw new TechnicalException(e);
            }

    }

    /**
     * Builds a new, unsaved destination for one binding of the service; the caller names and
     * stores it. Attributes are copied from the service and the binding data, the properties come
     * from the binding's first property list, and the operation settings come from its binding
     * operations.
     */
    private Destination getDestination(SingleService singleService, BindingData nextBindingData) throws
                                                                                                    DestinationException,
                                                                                                    RemoteException {

        Destination destination = null;

        if (singleService.isConsumer()) {

            destination =
                    (WSConsumerDestinationInternal)destinationService.createDestination("WSConsumer");

        } else {

            destination =
                    (WSProviderDestinationInternal)destinationService.createDestination("WSProvider");

        }

        // Stored as name=<key>version=<keyNamespace>. For example, key P1 and namespace NS give
        // name=P1version=NS, which readServiceFromDestinations splits back at version=.
        if (nextBindingData.getProfileVersionId() != null) {

            SOAObjectId profileVersionId = nextBindingData.getProfileVersionId();

            ((WSDestinationInternal)destination).setProfileName(PROFILE_NAME_PREFIX + profileVersionId.getKey() + PROFILE_VERSION_PREFIX +
                                                                profileVersionId.getKeyNamespace());

        }

        ((WSDestinationInternal)destination).setServiceDataNS(singleService.getService().getName().getNamespaceURI());
        ((WSDestinationInternal)destination).setServiceDataName(singleService.getService().getName().getLocalPart());

        ((WSDestinationInternal)destination).setServiceName(singleService.getRtConfigName());
        ((WSDestinationInternal)destination).setApplicationName(singleService.getApplicationName());
        ((WSDestinationInternal)destination).setWSDLBindingNS(nextBindingData.getName().getNamespaceURI());
        ((WSDestinationInternal)destination).setWSDLBindingName(nextBindingData.getName().getLocalPart());
        ((WSDestinationInternal)destination).setBindingName(nextBindingData.getDisplayName());
        ((WSDestinationInternal)destination).setInterfaceName(singleService.getIfDefName());
        ((WSDestinationInternal)destination).setPropertyList(getPropertyListType(nextBindingData.getPropertyLists()[0].getProperties()));


        // Dynamic binding data also sets the interface ids. The user is written only together with
        // a WSDL URL, the password only together with a user, and the timeout only together with a
        // WSDL URL.
        if (nextBindingData instanceof DynamicBindingData) {
            String InterfaceId = nextBindingData.getInterfaceId();
            String InterfaceMappingId = nextBindingData.getInterfaceMappingId();

            ((WSDestinationInternal)destination).setInterfaceId(InterfaceId);
            ((WSDestinationInternal)destination).setInterfaceMappingId(InterfaceMappingId);

            String wsdl = ((DynamicBindingData)nextBindingData).getWsdlURL();
            String user = ((DynamicBindingData)nextBindingData).getUser();
            String pass = ((DynamicBindingData)nextBindingData).getPass();
            int socketTimeout = ((DynamicBindingData)nextBindingData).getSocketTimeout();
            if (wsdl != null) {
                ((WSDestinationInternal)destination).setWsdlUrl(wsdl);
                if (user != null) {
                    ((WSDestinationInternal)destination).setUserName(user);
                    if (pass != null) {
                        ((WSDestinationInternal)destination).setUserPass(pass);
                    }
                }
                ((WSDestinationInternal)destination).setWSDLTimeout(socketTimeout);
            }

        }

        getWSOperations((WSDestinationInternal)destination,
                        nextBindingData.getBindingOperationData());

        // The stored type is the service type passed through this binding's
        // getDefaultLogicalPortMask. readServiceFromDestinations reads it back for its erase,
        // not-full and leave-creation checks.
        int mask = singleService.getType();
        mask = nextBindingData.getDefaultLogicalPortMask(mask);

        ((WSDestinationInternal)destination).setType(mask);

        return destination;
    }

    /**
     * Builds a configuration's complete destination set without storing it. The configurationId
     * argument is the full prefix application*id*, and each name is that prefix plus a position.
     * There are three shapes: one destination per binding data, each also put into the index; a
     * single binding-less destination when the service has no binding data; and a single
     * WSProvider destination with only application, service, interface and type when there is no
     * service.
     */
    private Destination[] getDestinations(String configurationId, SingleService singleService, HashMap index) throws DestinationException,
                                                                                                 RemoteException {


        long start = System.currentTimeMillis();

        Destination[] result;

        if (singleService.getService() != null) {

            if (singleService.getService().getBindingData().length > 0) {
                result = new Destination[singleService.getService().getBindingData().length];

                for (int i = 0; i < result.length; i++) {

                    BindingData nextBindingData = singleService.getService().getBindingData()[i];

                    result[i] = getDestination(singleService, nextBindingData);

                    // For example, prefix app*17* and position 2 give app*17*2; preserveIndexes
                    // may rename it later.
                    String storageDestinationName = configurationId + i;
                    result[i].setName(storageDestinationName);

                    // getDestinationServiceIndexKey declares TechnicalException. A failure here is
                    // only traced, and the destination is still built without an index entry.
                    try {
                    String cacheKey =
                        getDestinationServiceIndexKey(singleService.getApplicationName(), singleService.getIfDefName(),
                                                          singleService.getRtConfigName(), nextBindingData.getDisplayName(),
                                                      singleService.isConsumer());

                        index.put(cacheKey, storageDestinationName);

                    } catch (TechnicalException e) {
                        LOCATION.traceThrowableT(Severity.ERROR, e.toString(),e);
                    }

                }

                if (LOCATION.beDebug()) {
                    LOCATION.debugT("this is a configuration with  " + result.length + " destinations ");
                }


            } else {

                // No index entry is made here, since the destination has no binding name to key
                // on; on reading, a null binding name yields a service with no binding data.
                String destinationName = configurationId + 0;

                Destination destination = null;

                if (singleService.isConsumer()) {

                    destination =
                            (WSConsumerDestinationInternal)destinationService.createDestination("WSConsumer");

                } else {

                    destination =
                            (WSProviderDestinationInternal)destinationService.createDestination("WSProvider");

                }


                ((WSDestinationInternal)destination).setServiceDataNS(singleService.getService().getName().getNamespaceURI());
                ((WSDestinationInternal)destination).setServiceDataName(singleService.getService().getName().getLocalPart());
                destination.setName(destinationName);

                ((WSDestinationInternal)destination).setServiceName(singleService.getRtConfigName());
                ((WSDestinationInternal)destination).setApplicationName(singleService.getApplicationName());
                ((WSDestinationInternal)destination).setInterfaceName(singleService.getIfDefName());

                // The type is copied unchanged from the service, without the per-binding mask that
                // getDestination applies.
                int mask = singleService.getType();

                ((WSDestinationInternal)destination).setType(mask);

                result = new Destination[] { destination };

                if (LOCATION.beDebug()) {
                    LOCATION.debugT("this is a configuration for consumer with no ports " + destinationName);
                }

            }

        } else {

            result = new Destination[1];
            // This shape is built as a WSProvider destination for consumer and provider services
            // alike; the debug text calls it an erase configuration.
            result[0] = destinationService.createDestination("WSProvider");

            String destinationName = configurationId + 0;

            result[0].setName(destinationName);

            ((WSProviderDestinationInternal)result[0]).setApplicationName(singleService.getApplicationName());
            ((WSProviderDestinationInternal)result[0]).setServiceName(singleService.getRtConfigName());
            ((WSProviderDestinationInternal)result[0]).setInterfaceName(singleService.getIfDefName());
            ((WSProviderDestinationInternal)result[0]).setType(singleService.getType());

            if (LOCATION.beDebug()) {
                LOCATION.debugT("this is an erase configuration " + destinationName);
            }

        }

        if (LOCATION.beDebug()) {
            long end = System.currentTimeMillis();

            LOCATION.debugT("finished parsing : " + result.length + " destinations for : " + (end - start) + " ms");
        }

        return result;
    }


    /**
     * Loads the destination and returns true only when its interface name equals ifDefName and its
     * binding name equals endpointName. A null interface or binding name never matches. Each call
     * costs one lookup in the destination service.
     */
    private boolean destinationMatchesEndpoint(
        String ifDefName, String endpointName, String destinationName,boolean consumer) throws
        DestinationException,
        RemoteException {

        String destType = "WSConsumer";

        if (!consumer) {
            destType = "WSProvider";
        }

        WSDestinationInternal dest = (WSDestinationInternal)destinationService.getDestination(destType, destinationName);

        String interfaceName = dest.getInterfaceName();
        if (interfaceName == null) {
            return false;
        }

        boolean matches = interfaceName.equals(ifDefName);
        if (!matches) {
            return false;
        }

        String bdName = dest.getBindingName();
        matches = bdName != null && bdName.equals(endpointName);

        return matches;
    }

    /**
     * Like destinationMatchesEndpoint, but compares the runtime configuration (service name)
     * instead of the binding, so any destination of that runtime configuration matches. rtName is
     * the receiver of equals and so must not be null.
     */
    private boolean destinationMatches(
                String ifDefName, String rtName, String destinationName, boolean consumer) throws DestinationException, RemoteException {

            String destType = "WSConsumer";

                if (!consumer) {
                    destType = "WSProvider";
                }

            WSDestinationInternal dest = (WSDestinationInternal) destinationService.getDestination(destType, destinationName);

            String interfaceName = dest.getInterfaceName();

            if (interfaceName == null) {
                return false;
            }

            if (!interfaceName.equals(ifDefName)) {
                return false;
            }
            return rtName.equals(dest.getServiceName());
        }

    private ArrayList<SingleService> getAllServicesFromDB(String applicationName) throws
                                                                                         TechnicalException {

        ArrayList<SingleService> result = new ArrayList<SingleService>();

        try {

                long start = System.currentTimeMillis();

            // Consumer groups are read before provider groups into one list; destination errors
            // from either pass become TechnicalException.
            getAllServicesFromDB(applicationName,true,result);
            getAllServicesFromDB(applicationName,false,result);

            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();

                LOCATION.debugT("finished reading " + result.size() + " configurations for : " + (end - start) +
                                " ms ");
            }

            return result;

        } catch (DestinationException e) {
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            throw new TechnicalException(e);
        }
    }

    private void getAllServicesFromDB(String applicationName,boolean consumer,ArrayList<SingleService> result) throws DestinationException,
                                                                                                   RemoteException  {
        // The pass is repeated once when migration renamed destinations. A second
        // MigrationException is wrapped in RemoteException so it can leave through this method's
        // signature and reach the caller as TechnicalException.
        try {
            getAllServicesFromDBInner(applicationName,consumer,result);
        }  catch (MigrationException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            try {
            getAllServicesFromDBInner(applicationName,consumer,result);
            }  catch (MigrationException e1) {
                throw new RemoteException(e1.getMessage(),e1);
            }
        }
    }

    /**
     * Groups the destination names by their prefix up to the last '*' and reads each group as one
     * SingleService. For example, app*17*0, other*5*0 and app*17*1 form the groups [app*17*0,
     * app*17*1] and [other*5*0]. Grouped names are removed from dstNames, so each group is read
     * once.
     */
    private void getAllServicesFromDBInner(String applicationName,boolean consumer,ArrayList<SingleService> result) throws DestinationException,
                                                                                                   RemoteException,
                                                                                                   MigrationException {


            String destType = "WSConsumer";

            if (!consumer) {
                destType = "WSProvider";
            }

            String applicationFilter = null;

            if (applicationName != null) {
                applicationFilter = applicationName + '*';
            }

            List dstNames = destinationService.getDestinationNames(destType);


            List nextServiceArea = new ArrayList();

            for (int j = 0; j < dstNames.size(); j++) {

                String nextDestName = (String)dstNames.get(j);

                if (applicationFilter == null ||
                    nextDestName.startsWith(applicationFilter)) {

                    // nextServiceArea is reused for every group. readServiceFromDestinations
                    // mutates it by replacing names with destinations, which is why it is cleared
                    // at the start of each group.
                    nextServiceArea.clear();
                    nextServiceArea.add(nextDestName);

                    int lastIndex = nextDestName.lastIndexOf('*');

                    if (lastIndex == -1) {
                        LOCATION.errorT("not recognized destination name syntax : " +
                                        nextDestName);
                        continue;
                }

                    String startPattern =
                        nextDestName.substring(0, lastIndex + 1);

                    for (int i = j + 1; i < dstNames.size(); i++) {

                        String pDestName = (String)dstNames.get(i);

                        if (pDestName.startsWith(startPattern)) {

                            nextServiceArea.add(pDestName);

                            //now remove the destination from original list so that it's not processed again

                            dstNames.remove(i);
                            i--;
                        }

                        }

                    String appName = null;

                    // Without a filter the application name is the text before the first '*'; for
                    // example, app*17*0 gives app.
                    if (applicationName == null) {

                        int firstIndex = nextDestName.indexOf('*');

                        if (firstIndex == -1) {
                            LOCATION.errorT("not recognized destination name syntax : " +
                                            nextDestName);
                            continue;
                        }

                        appName =
                                nextDestName.substring(0, firstIndex);

                    } else {
                        appName = applicationName;
                    }

                    SingleService ss =
                        readServiceFromDestinations(consumer, appName, nextServiceArea);

                    // Groups that read as null, because they are corrupted or were emptied by
                    // failed migrations, are left out of the result.
                    if (ss != null) {
                        result.add(ss);
                    }

                }

            }
    }

    /**
     * Turns a group of destination names into one SingleService. The list is changed in place:
     * each name is replaced by its loaded Destination, and names whose migration fails are
     * removed. After the call the list holds destinations, not names.
     */
    private SingleService readServiceFromDestinations(boolean consumer,
                                                      String applicationName,
                                                      List dstNames) throws DestinationException, RemoteException,
                                                                     MigrationException {

        if (dstNames.size() == 0) {
            return null;
        }

        if (LOCATION.beDebug()) {
            LOCATION.debugT("configuration consists of " + dstNames.size() + " destinations");
        }

        String type = "WSProvider";
        if (consumer) {
            type = "WSConsumer";
        }

        long start = System.currentTimeMillis();

        MigrationException e = null;

        for (int i = 0; i < dstNames.size(); i++) {

            String nextDestName = (String)dstNames.get(i);

            if (LOCATION.beDebug()) {
                LOCATION.debugT("next destination name : " + nextDestName);
            }

            Destination dest = destinationService.getDestination(type, nextDestName);

            WSDestinationInternal internalDestination = (WSDestinationInternal)dest;

            dstNames.set(i, dest);

            // Destinations whose type is reported not full are migrated one by one. After a
            // successful migration the exception is only remembered, so every destination of the
            // group is migrated before the caller is told to read again.
            if (SingleService.isNotFull(internalDestination.getType())) {

                boolean success =
                    migrateDestination(consumer, applicationName, internalDestination,
                                       nextDestName);
                if (success) {

                    e = new MigrationException("found destination to migrate : " + nextDestName);

                } else {

                    // A destination that could not be migrated is dropped, and the group is read
                    // without it.
                    dstNames.remove(i);
                    i--;

                }

            }

        }

        if (e != null) {
            throw e;
        }

        // Across the loop, interface and runtime names and the type come from the last destination
        // processed. The service data name and namespace come from the first destination that has
        // a name. deployableService stays true only while every destination carries the
        // leave-creation-on-deploy flag.
        String ifDefName = null;
        int singleServiceType = 0;
        boolean erase = false;
        boolean overDeployedService = false;

        String serviceDataNS = null;
        String serviceDataName = null;

        String rtConfigName = null;
        boolean deployableService = true;

        BindingData[] bindingDatas = new BindingData[dstNames.size()];

        for (int i = 0; i < dstNames.size(); i++) {

            WSDestinationInternal destination = (WSDestinationInternal)dstNames.get(i);
            singleServiceType = destination.getType();
            if (applicationName == null) {
                applicationName = destination.getApplicationName();
            }

            if (!SingleService.isLeaveCreationOnDeploy(singleServiceType)) {
                deployableService = false;
            }

            if (serviceDataName == null) {

                serviceDataNS = destination.getServiceDataNS();
                serviceDataName = destination.getServiceDataName();

            }

            ifDefName = destination.getInterfaceName();
            rtConfigName = destination.getServiceName();

            // An erase type ends the scan; the result then carries only the application, interface
            // and runtime names.
            if (SingleService.isErase(singleServiceType)) {
                erase = true;
                break;
            }

            String bindingName = destination.getBindingName();


            // A destination without a binding name means a service without ports. Any binding data
            // collected so far is discarded and the scan ends.
            if (bindingName == null) {
                bindingDatas = new BindingData[] { };
                break;
            }

            String WSDLBindingName = destination.getWSDLBindingName();
            String WSDLBindingNS = destination.getWSDLBindingNS();

            // Without a WSDL binding name the group cannot be rebuilt, and null is returned. For a
            // not-full type this is logged only at debug level instead of as an error.
            if (WSDLBindingName == null) {

                StringBuffer buffer =
                    new StringBuffer("configuration is corrupted, consumer : ").append(consumer);
                buffer.append(", application : ").append(applicationName).append(", destinationName :").append(dstNames.get(i));
                if (SingleService.isNotFull(singleServiceType)) {
                    LOCATION.debugT(buffer.toString() + ". Possible migration configuration");
                    return null;
                }

                LOCATION.errorT(buffer.toString());
                return null;
            }

            // The property list is rebuilt with the type's default logical-port property first,
            // followed by the stored properties. Operations come from the destination's stored
            // operation settings.
            bindingDatas[i] =
                    new BindingData(consumer, bindingName, null, new QName(WSDLBindingNS,
                                                                                                  WSDLBindingName),
                                    getPropertyList(BindingData.getDefaultLogicalPortProperty(singleServiceType, 0),
                                                    (PropertyListType)destination.getPropertyList()), getBindingOperationData(destination));
            // A stored WSDL URL turns the binding into dynamic binding data with URL, optional
            // user and password, and timeout, mirroring what getDestination wrote.
            if(destination.getWsdlUrl()!=null) {
                bindingDatas[i] = DynamicBindingData.getDynamicBindingData(bindingDatas[i]);
                ((DynamicBindingData)bindingDatas[i]).setWsdlURL(destination.getWsdlUrl());
                if(destination.getUserName()!=null)
                {
                    ((DynamicBindingData)bindingDatas[i]).setUser(destination.getUserName());
                }
                if(destination.getUserPass()!=null)
                {
                    ((DynamicBindingData)bindingDatas[i]).setPass(destination.getUserPass());
                }
                ((DynamicBindingData)bindingDatas[i]).setSocketTimeout(destination.getWSDLTimeout());
           }
            bindingDatas[i].setInterfaceId(destination.getInterfaceId());
            bindingDatas[i].setInterfaceMappingId(destination.getInterfaceMappingId());


            String profileVersionString = destination.getProfileName();

            // Splits name=<key>version=<ns> at the first version=. For example, name=P1version=NS
            // yields P1 as profileName and NS as profileVersion, and SOAObjectId receives (NS, P1,
            // PROFILE). A string without version= is logged, and the binding gets no profile.
            if (profileVersionString != null) {

                int index = profileVersionString.indexOf(PROFILE_VERSION_PREFIX);

                if (index == -1) {
                    LOCATION.errorT("not recognized profileVersionString syntax : " + profileVersionString);

                } else {

                    String profileName = profileVersionString.substring(PROFILE_NAME_PREFIX.length(), index);
                    String profileVersion = profileVersionString.substring(index + PROFILE_VERSION_PREFIX.length());

                    SOAObjectId profileVersionId = new SOAObjectId(profileVersion, profileName, SOAObjectType.PROFILE);

                    bindingDatas[i].setProfileVersionId(profileVersionId);

                }

            }

        }

        SingleService result;

        if (erase) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("this is an erase configuration : " +
                                ifDefName + " rtConfigName : " + rtConfigName);
            }

            result = new SingleService(applicationName, consumer, ifDefName, rtConfigName);

        } else {

            // A non-erase group needs a service data name; without one the group is logged as
            // corrupted with all its destinations, and null is returned.
            if (serviceDataName == null) {

                StringBuffer buffer =
                    new StringBuffer("configuration is corrupted, consumer : ").append(consumer);
                buffer.append(", application : ").append(applicationName).append(", destinationNames :");
                for (int i = 0; i < dstNames.size(); i++) {
                    buffer.append(dstNames.get(i));
                }

                LOCATION.errorT(buffer.toString());
                return null;

            }

            QName qname = new QName(serviceDataNS, serviceDataName);

            // For services read here, the service-level property list array is always empty and
            // overDeployedService is always false.
            PropertyList[] list = new PropertyList[] { };
            ServiceData descriptor = new ServiceData(bindingDatas, qname,
                                                                                    list);

            result =
                    new SingleService(applicationName, consumer, ifDefName, rtConfigName, descriptor,
                                      overDeployedService);

            result.setType(singleServiceType);
            result.setLeaveCreationOnDeploy(deployableService);

        }

        if (LOCATION.beDebug()) {
            long end = System.currentTimeMillis();

            LOCATION.debugT("finished reading service for : " +
                            (end - start) + " ms");

            LOCATION.debugT("service to string : " + (end - start) + " ms");
        }

        return result;
    }

    /**
     * Rewrites a not-full destination against the application's current interface definitions. It
     * finds the first binding data with the same display name; for a provider, the runtime
     * configuration name must also match when the destination has one. It fills the destination
     * from that binding, stores it under a new name and removes the old one. It returns false
     * after an error trace when nothing matches or a TechnicalException occurs.
     */
    private boolean migrateDestination(boolean consumer, String applicationName,
                                       WSDestinationInternal internalDestination,
                                       String destName) throws DestinationException, RemoteException {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("this is a migrated configuration from previous server version : " +
                            destName + ", it will be migrated against current server version");
        }

        String type = "WSProvider";
        if (consumer) {
            type = "WSConsumer";
        }

        // Read before fillDestination overwrites the binding and service names with those of the
        // matching configuration.
        String migratedBindingDisplayName = internalDestination.getBindingName();
        String migratedServiceName = internalDestination.getServiceName();

        try {

            InterfaceDefinition[] interfaceDefinitions = espService.getInterfaceDefinitions(consumer, applicationName);

            boolean found = false;
                loop:
                for (int j = 0; j < interfaceDefinitions.length; j++) {

                InterfaceDefinition interfaceDefinition = interfaceDefinitions[j];

                RuntimeConfiguration[] configurations =
                    interfaceDefinition.getRuntimeConfigurations();

                for (int k = 0; k < configurations.length; k++) {

                    RuntimeConfiguration configuration = configurations[k];

                    BindingData[] datas =
                        configuration.getServiceData().getBindingData();
                    for (int l = 0; l < datas.length; l++) {

                        BindingData data = datas[l];
                        String bindingDisplayName = data.getDisplayName();

                        if (bindingDisplayName.equals(migratedBindingDisplayName)) {

                            if (consumer ||

                                // for a provider the service name must match as well, when it is known
                                migratedServiceName == null ||
                                migratedServiceName.equals(configuration.getName())) {

                                internalDestination =
                                        fillDestination(type, internalDestination, configuration, data);
                                found = true;

                            }

                        }

                        // The found check runs after each binding data, so the first match ends
                        // all three loops at once.
                        if (found) {
                            break loop;
                        }

                    }

                }


            }

            // The new name joins an existing group with the same interface and runtime
            // configuration when one exists, otherwise a new group app*<millis>*. The suffix is
            // the lowest from 0 whose name is not taken; for example, if app*17*0 is taken the
            // name is app*17*1.
            if (found) {

                String newDestinationName = null;

                try {
                    List        dstNames =
                        destinationService.getDestinationNames(type);

                    String applicationPattern = applicationName + '*';

                    for (int z = 0; z < dstNames.size(); z++) {

                        String nextDestName = (String)dstNames.get(z);

                        if (nextDestName.startsWith(applicationPattern) &&
                            destinationMatches(internalDestination.getInterfaceName(),
                                               internalDestination.getServiceName(), nextDestName,
                                               consumer)) {


                                newDestinationName = nextDestName.substring(0, nextDestName.lastIndexOf('*') + 1);

                            break;
                        }

                        }


                    if (newDestinationName == null) {
                        newDestinationName =
                                applicationPattern + System.currentTimeMillis() + '*';
                    }

                    int nextId = 0;

                    String candidate = null;

                    do {

                        candidate = newDestinationName + nextId;

                        nextId++;

                    } while (destinationService.existsDestination(type, candidate));


                    newDestinationName = candidate;

                } catch (DestinationException e) {
                    throw new TechnicalException(e);
                } catch (RemoteException e) {
                    throw new TechnicalException(e);
                }

                ((Destination)internalDestination).setName(newDestinationName);

                // Store comes before remove, so a failure between them leaves both the old and the
                // new destination rather than neither.
                destinationService.storeDestination(type, (Destination)internalDestination);
                destinationService.removeDestination(type, destName);

                return true;

            } else {
                LOCATION.errorT("Cannot find matching runtime representative for configuration : " + destName);

                return false;
            }
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            return false;
        }

    }


    /**
     * Copies each property's namespace, local name and value into a PropertyType in the same
     * order; an empty array gives an empty property list.
     */
    private PropertyListType getPropertyListType(Property[] props) {

        PropertyType[] result = new PropertyType[props.length];

        for (int i = 0; i < props.length; i++) {

            Property prop = props[i];

            result[i] = new PropertyType();

            result[i].setNamespace(prop.getName().getNamespaceURI());
            result[i].setName(prop.getName().getLocalPart());
            result[i].set_value(prop.getValue());

        }

        PropertyListType propertyListType = new PropertyListType();
        propertyListType.setProperty(result);
        return propertyListType;
    }

    /**
     * Converts stored properties back into one PropertyList with id 0, or into an empty array when
     * nothing is stored. When defaultLP is given it goes first and the stored properties follow at
     * positions 1..n; for example, two stored properties give three entries with indices 0 (the
     * default), 1 and 2. Without defaultLP the positions run 0..n-1.
     */
    private PropertyList[] getPropertyList(Property defaultLP,
                                           PropertyListType propertyListType) {


        if (propertyListType == null) {
            return new PropertyList[] { };
        }

        Property[] properties = null;

        if (defaultLP == null) {

            properties = new Property[propertyListType.getProperty().length];


            for (int i = 0; i < properties.length; i++) {

                properties[i] =
                        new com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl(new QName(propertyListType.getProperty()[i].getNamespace(),
                                                                       propertyListType.getProperty()[i].getName()),
                                                      propertyListType.getProperty()[i].get_value(), i);


            }

        } else {

            properties = new Property[propertyListType.getProperty().length + 1];

            properties[0] = defaultLP;

            int i = 1;
            int j = 0;
            while (i < properties.length) {

                properties[i] =
                        new PropertyImpl(new QName(propertyListType.getProperty()[j].getNamespace(),
                                                      propertyListType.getProperty()[j].getName()),
                                         propertyListType.getProperty()[j].get_value(), i);
                i++;
                j++;

            }

        }


        PropertyList[] result = new PropertyList[1];
                result[0] = new PropertyListImpl(0, properties);


        return result;
    }

    /**
     * For each binding operation, fetches the destination's settings object under the operation's
     * local name and sets the namespace and, when present, the first property list. Any further
     * property lists of an operation are not stored.
     */
    private void getWSOperations(WSDestinationInternal nextDestination,
                                 BindingOperationData[] bindingOperationDatas) throws DestinationException {
        for (int i = 0; i < bindingOperationDatas.length; i++) {

            BindingOperationData bindingOperationData = bindingOperationDatas[i];

            WSOperation wsOperation = nextDestination.getWSOperationSettings(bindingOperationData.getName().getLocalPart());

            wsOperation.setOperationNS(bindingOperationData.getName().getNamespaceURI());

            if (bindingOperationData.getPropertyLists().length > 0) {
                wsOperation.setPropertyList(getPropertyListType(bindingOperationData.getPropertyLists()[0].getProperties()));

            }

        }

    }


    /**
     * Inverse of getWSOperations: builds one BindingOperationData per stored operation name, with
     * properties from getPropertyList without a default entry and a QName of the stored namespace
     * and operation name.
     */
    private BindingOperationData[] getBindingOperationData(WSDestinationInternal destination) throws
                                                                                                         DestinationException {

        ArrayList<String> opNames = destination.getWSOperationNames();

        BindingOperationData[] result =
            new BindingOperationData[opNames.size()];

        for (int i = 0; i < opNames.size(); i++) {

            String opName = opNames.get(i);

            WSOperation wsOperation = destination.getWSOperationSettings(opName);

            result[i] =
                    new BindingOperationData(getPropertyList(null, (PropertyListType)wsOperation.getPropertyList()), new QName(wsOperation.getOperationNS(),
                                                                                                 wsOperation.getOperationName()));
        }

        return result;
    }


    @Override
    public LogicalPortInfo readLogicalPortInfo(String destinationName,String connectivityType) throws TechnicalException {

    // Same retry as readRTConfig: one repeat after a migration, and a second MigrationException
    // becomes a TechnicalException.
    try {
        return readLogicalPortInfoInner(destinationName,connectivityType);
    } catch (MigrationException e) {
        LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        try {
            return readLogicalPortInfoInner(destinationName,connectivityType);
        } catch (MigrationException e1) {
            throw new TechnicalException(e1);
        }

    }

}


    /**
     * Reads a single WSConsumer destination as a service and turns its only binding into a
     * LogicalPortInfo. A missing destination raises ObjectNotExistsException. An erase service, a
     * service without service data, or one with zero or several bindings raises
     * TechnicalException.
     */
    private LogicalPortInfo readLogicalPortInfoInner(String destinationName,String connectivityType) throws
                                                                            TechnicalException, MigrationException {

        try {

            if (!destinationService.existsDestination("WSConsumer",
                                                      destinationName)) {
                throw new
                        ObjectNotExistsException("Destination with name : " +
                                                 destinationName +
                                                 ", type : " +
                                                 "WSConsumer" +
                                                 " does not exist");
            }

            List dstNames = new ArrayList();
            dstNames.add(destinationName);
            SingleService ss =
                readServiceFromDestinations(true, null, dstNames);

            if (ss.isErase() || ss.getService() == null || ss.getService().getBindingData() == null ||
                ss.getService().getBindingData().length == 0 || ss.getService().getBindingData().length > 1) {

                throw new TechnicalException("unexpected service read from destination : " + destinationName +
                                             ", service : " + ss + ",ss.isErase()" + ss.isErase()+ ",ss.getService()"+ ss.getService());
            }

            LogicalPortInfo result = new LogicalPortInfo(connectivityType);

            result.setApplicationName(ss.getApplicationName());

            result.setBindingData(ss.getService().getBindingData()[0]);

            // For dynamic binding data the info is marked with setDII and the interface and
            // runtime names are not set; otherwise both are copied from the service.
            if (ss.getService().getBindingData()[0] instanceof DynamicBindingData) {
                result.setDII();

            } else {

                result.setIfName(ss.getIfDefName());
                result.setRtName(ss.getRtConfigName());

            }

            result.setSeName(ss.getService().getBindingData()[0].getDisplayName());

            return result;

        } catch (DestinationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        } catch (RemoteException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        throw e;
        }

    }


    @Override
        public SingleService readRTConfig(boolean consumer,
                                          String destinationName) throws TechnicalException {
            // Reads the service of one destination and retries once after a migration like the
            // other read methods, but without tracing the first exception.
            try {
                return readRTConfigInner(consumer,destinationName);
            }  catch (MigrationException e) {
                try {
                    return readRTConfigInner(consumer,destinationName);
                } catch (MigrationException e1) {
                    throw new TechnicalException(e1);
                }
            }
        }

    /**
     * The application name is passed as null, so readServiceFromDestinations takes it from the
     * destination itself.
     */
    private SingleService readRTConfigInner(boolean consumer,
                                            String destinationName) throws TechnicalException,
                                                                           MigrationException {

 		List dstNames = new ArrayList();
                dstNames.add(destinationName);

            try {

                return readServiceFromDestinations(consumer, null,
                                                   dstNames);

            } catch (DestinationException e) {
                throw new TechnicalException(e);
            } catch (RemoteException e) {
                throw new TechnicalException(e);
            }
        }

        /**
         * Overwrites the identifying attributes of an existing destination object with those of a
         * current runtime configuration and binding. Operation settings are filled only if the
         * destination has none, so stored ones are kept, and the type is replaced by the fixed
         * value 1.
         */
        private WSDestinationInternal fillDestination(String type, WSDestinationInternal result, RuntimeConfiguration rtConfig,
                          BindingData nextBindingData) throws
                                                            DestinationException,
                                                            RemoteException {

            result.setServiceDataNS(rtConfig.getServiceData().getName().getNamespaceURI());
            result.setServiceDataName(rtConfig.getServiceData().getName().getLocalPart());
            result.setServiceName(rtConfig.getName());
            result.setApplicationName(rtConfig.getInterfaceDefinition().getApplicationName());
            result.setWSDLBindingNS(nextBindingData.getName().getNamespaceURI());
            result.setWSDLBindingName(nextBindingData.getName().getLocalPart());
            result.setBindingName(nextBindingData.getDisplayName());
            result.setInterfaceName(rtConfig.getInterfaceDefinition().getName());
            result.setInterfaceId(nextBindingData.getInterfaceId());
            result.setInterfaceMappingId(nextBindingData.getInterfaceMappingId());

            if (result.getWSOperationNames().size() == 0) {

                getWSOperations(result, nextBindingData.getBindingOperationData());

            }

            int mask = 1;

            result.setType(mask);

            return result;
        }

    /**
     * Thrown by readServiceFromDestinations after it has migrated destinations; the public read
     * methods catch it and repeat the read once so that the renamed destinations are read.
     */
    class MigrationException extends Exception {

        public MigrationException(String message) {
            super(message);
        }

    }

    /**
     * Removes one destination by name if it exists, so an unknown name is not an error. The index
     * is not changed, even if it still maps a key to this name.
     */
    @Override
        public void deleteRTConfig(boolean consumer, String destinationName) throws TechnicalException {

            String type = "WSProvider";

            if (consumer) {
                type = "WSConsumer";
            }

            try {

                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("will remove consumer : " + consumer + ", destination : " + destinationName);
                    }

                    if (destinationService.existsDestination(type,
                                                             destinationName)) {
                        destinationService.removeDestination(type,
                                                             destinationName);
                    }



            } catch (DestinationException e) {
                throw new TechnicalException(e);
            } catch (RemoteException e) {
                throw new TechnicalException(e);
            }


        }


    /**
     * Builds TYPE*<logical key>, plus *DELETED when the id's delete flag is set. The logical key
     * comes from the deployment descriptor reader for keyNamespace*key. Its second argument is 245
     * minus the prefix and suffix lengths; for example, type PROFILE gives the 8-character prefix
     * PROFILE* and an 8-character suffix, so 229 is passed. The suffix length is subtracted even
     * when no suffix is appended.
     */
    protected String generateSOAObjectIdPersistencyKey(SOAObjectId id) throws TechnicalException {

        String result = null;

        String suffix = "*DELETED";


        String prefix = id.getType().name() + '*';

        int NUMBER_OF_CHARS_TO_TRUNCATE = prefix.length() + suffix.length();

        result = prefix + espService.getWSDeploymentDescriptorReader().getLogicalKeyByID(id.getKeyNamespace() +
                                                                          '*' + id.getKey(), 245 -
                                                                          NUMBER_OF_CHARS_TO_TRUNCATE,
                                                                          4);

        if (id.getDelete()) {
            result = result + suffix;
        }
        return result;

    }

    @Override
    public DestinationService getDestinationService() {
        return destinationService;
    }

    /**
     * Every serialized-entry access in this class goes through this getter rather than the field
     * directly.
     */
    @Override
    public BinaryPersistentUtil getBinaryPersistentUtil() {
        return binaryPersistentUtil;
    }

}
