/*
 * Manages stored web service destination templates and builds client ports from them. It creates,
 * updates, deletes and reads templates through a configuration manager, converting between
 * Destination objects and DestinationTemplate records. One instance is made by
 * initDestinationCreatorImpl and keeps the service interface and configuration manager in static
 * fields; getInstance fails until that call has run. Reads find templates by key, reject inactive
 * ones, read a profile and map the stored properties back into a Destination.
 * getPortForWSDLLogicalDestination resolves a logical destination, reads the endpoint URL from its
 * WSDL (cached per destination and port type) and writes it into the matching binding of a dynamic
 * service. Updates and deletes clear that URL cache and the generic service factory caches.
 */
package com.sap.esi.esp.service.server.query.discovery;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicServiceImpl;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.dynamic.BindingDataUtil;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.xml.sax.EntityResolver;

public class DestinationCreatorImpl implements DestinationCreator {

    /**
     * Logging location for the trace and debug output of this class; it is public, so other code
     * can log under it.
     */
    public final static com.sap.tc.logging.Location LOCATION = com.sap.tc.logging.Location
            .getLocation(DestinationCreatorImpl.class);

    /**
     * Appended to a destination name to form the key of the user account that is removed along
     * with the destination.
     */
    private static final String USER_ACCOUNT_SUFFIX = "_useracc";
    /**
     * Static, so all callers share it: maps the destination name followed by the port type QName
     * string to the endpoint URL read from the WSDL. Every access locks on the table itself.
     */
    private static Hashtable<String, String> cache = new Hashtable<String, String>();

    /**
     * Set by the constructor from the service interface; null until initDestinationCreatorImpl has
     * run.
     */
    private static SOAConfigurationManager soaManager;
    private static ESPServiceInterface espService;
    private static DestinationCreatorImpl instance = null;

    /**
     * Does not create the instance: callers get a TechnicalException until
     * initDestinationCreatorImpl has been called.
     */
    public static DestinationCreatorImpl getInstance() throws TechnicalException {
        if (instance == null)
            throw new TechnicalException("DestinationCreatorImpl is not initialized because [tc~esi~esp~srv] service is not started.");
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their argument,
     * so the service captured on the first call stays in use.
     */
    public static DestinationCreatorImpl initDestinationCreatorImpl(ESPServiceInterface espService) {
        if (instance == null)
            instance = new DestinationCreatorImpl(espService);
        return instance;
    }

    /**
     * Writes the static fields, so all methods, including static ones, work with the managers from
     * this call.
     */
    private DestinationCreatorImpl(ESPServiceInterface espService) {
        DestinationCreatorImpl.espService = espService;
        soaManager = espService.getSoaConfigurationManager();
    }

    /**
     * The name must be the prefix of the key, because clearCacheForDestination removes entries by
     * prefix. For example, "Dest1" with port type {urn:x}Port gives "Dest1{urn:x}Port".
     */
    private String getCacheKey(String destinationName, QName portTypeName) {
        return destinationName + portTypeName.toString();
    }

    private String getFromCache(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

    private void putToCache(String key, String bindingURL) {
        synchronized (cache) {
            cache.put(key, bindingURL);
        }
    }

    /**
     * Collects the matching keys first and removes them afterwards, so the key set is not changed
     * while it is being iterated. The whole pass holds the cache lock. It is static, so it works
     * without an instance.
     */
    public static void clearCacheForDestination(String destinationName) {
        synchronized (cache) {
            String stringKey = null;
            Set<String> keys = cache.keySet();
            Set<String> keysToRemove = new HashSet<String>();
            for (Iterator<String> iter = keys.iterator(); iter.hasNext();) {
                stringKey = iter.next();
                if (stringKey.startsWith(destinationName))
                    keysToRemove.add(stringKey);
            }
            for (String key : keysToRemove) {
                cache.remove(key);
                if (LOCATION.beDebug())
                    LOCATION.debugT("cleared cached binding URL for key :" + key);
            }
        }
    }

    /**
     * Clears this class's URL cache and then the generic service factory caches for the same name,
     * so a later port lookup reads the WSDL again.
     */
    private void clearAllCachesForDestination(String destinationName) {
        clearCacheForDestination(destinationName);
        GenericServiceFactory.clearCachesForDestination(destinationName);
    }

    /**
     * Creates logical destination
     * 
     * @param destination
     *            Object specifing the destination
     * @throws TechnicalException
     *             Exception during creation of destination
     */
    public void createDestination(Destination destination) throws TechnicalException {

        // The message is built only when either category logs at info level.
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(
                    Severity.INFO,
                    LOGManipulator.CATEGORY_CONFIGURATION,
                    LOGManipulator.CATEGORY_CHANGES,
                    LOCATION,
                    "Create logical destination ",
                    destination.getDestinationName());

        }

        // A null profile selects the default profile. The overload decides between create and
        // update by whether the template already exists.
        createDestination(destination, null, false);
    }

    /**
     * Deletes logical destination
     * 
     * @param destinationName
     *            String specifying the name of the destination, which has to be
     *            deleted
     * @throws TargetNotMappedException
     * @throws TechnicalException
     *             Exception during deletion of destination
     */
    public void deleteDestination(String destinationName) throws TargetNotMappedException, TechnicalException {

        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(
                    Severity.INFO,
                    LOGManipulator.CATEGORY_CONFIGURATION,
                    LOGManipulator.CATEGORY_CHANGES,
                    LOCATION,
                    "Delete logical destination ",
                    new Object[] { destinationName });

        }

        try {

            // Finds every template with this key and deletes each one without running the batch
            // job. If the query returns null, nothing is deleted.
            SOAObjectQuery query = new SOAObjectQuery();
            query.setType(SOAObjectType.DESTINATION_TEMPLATE);
            query.setKey(destinationName);
            SOAObjectInfo[] infos = soaManager.find(query);
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    SOAObjectInfo info = infos[i];
                    soaManager.deleteWithoutRunBatchJob(info.getId());
                }
            }
        } catch (ObjectNotExistsException e) {
            // A missing object during the search or a delete is reported as a target that is not
            // mapped.
            throw new TargetNotMappedException(LOCATION, destinationName, e);
        }

        // Caches are cleared only after all templates have been removed, so no cached URL outlives
        // the template.
        clearAllCachesForDestination(destinationName);

        //delete also the user account if existing.
        SOAObjectId userAccountId = new SOAObjectId(destinationName + USER_ACCOUNT_SUFFIX, SOAObjectType.USER_ACCOUNT);
        if (soaManager.exists(userAccountId))
            soaManager.deleteWithoutRunBatchJob(userAccountId);
    }

    /**
     * Gets Array with the properties of the destination
     * 
     * @param url
     *            String specifying the URL of the Endpoint
     * @param authType
     *            String specifying the authentication type
     * @param username
     *            String specifying the username
     * @param password
     *            String specifying the password
     * @return Property[] containing the properties of the destination
     * @throws TechnicalException
     */
    public Property[] getDestinationProperties(String url, String authType, String username, String password)
            throws TechnicalException {
        Property[] props;

        //use DestinationSI interface in order to get the destination properties
        InterfaceDefinition id = espService
                .getInterfaceDefinition(true, "-6dc9b5bd:10afa36b5b0:-7fff_{urn:DestinationSi}DestinationSi");
        BindingData data = ESPServiceInterfaceImpl.createConsumerBindingData(
                id.getInternalInterfaceDefinition(),
                "dummy", "dummy", new Property[0], url, username, password, authType, 0);

        props = data.getPropertyLists()[0].getProperties();

        return props;
    }

    /**
     * Gets logical destination
     * 
     * @param ltName
     *            String specifying the name of the destination
     * @return Destination object with data about the destination
     * @throws TechnicalException
     *             Exception during getting logical destination
     */
    public Destination getLogicalDestination(String ltName) throws TargetNotMappedException, TechnicalException {

        try {
            // Passing true searches without a key namespace filter and reads the default profile
            // instead of the template's own.
            Destination physicalDestination = getPhysicalSystemDestination(ltName, true);
            // The copy takes its name from ltName and its link and type from the stored template.
            // The other fields are then copied one by one.
            Destination logicalDestination = new Destination(ltName, physicalDestination.getDestinationLink(),
                    physicalDestination.getDestinationType());

            logicalDestination.setClient(physicalDestination.getClient());
            logicalDestination.setDescription(physicalDestination.getDescription());
            logicalDestination.setLanguage(physicalDestination.getLanguage());
            logicalDestination.setPassword(physicalDestination.getPassword());
            logicalDestination.setTimeout(physicalDestination.getTimeout());
            logicalDestination.setUsername(physicalDestination.getUsername());
            logicalDestination.setProps(physicalDestination.getProps());

            return logicalDestination;
        } catch (ObjectNotExistsException e) {
            // The failure is traced at error level before it is rethrown as a target that is not
            // mapped.
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TargetNotMappedException(LOCATION, ltName, e);
        }
    }

    /**
     * Logical destinations are the active templates whose key namespace is null or empty. Physical
     * system names below are the opposite set, with a non-empty namespace.
     */
    public String[] getLogicalDestinationNames() throws TechnicalException {
        SOAObjectQuery query = new SOAObjectQuery();
        query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
        query.setType(SOAObjectType.DESTINATION_TEMPLATE);
        query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
        SOAObject[] objects = soaManager.findObjects(query);
        List<String> result = new ArrayList<String>(objects.length);
        for (int i = 0; i < objects.length; i++) {
            SOAObject next = objects[i];
            if (next.getInfo().getId().getKeyNamespace() == null
                    || next.getInfo().getId().getKeyNamespace().length() == 0) {
                result.add(objects[i].getInfo().getId().getKey());
            }
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Gets logical destination names for a physical system
     * 
     * @param physicalSystemName
     *            string specifying the name of the destination
     * @return Array containing only the given name
     * @throws TechnicalException
     *             Exception during obtaining the names
     */
    public String[] getLogicalDestinationNames(String physicalSystemName) throws TechnicalException {
        // Does no lookup: the given name is returned unchanged as the only element.
        return new String[] { physicalSystemName };
    }

    /**
     * Returns the destination for physical system.
     * 
     * @param systemName
     *            A physical system Name
     * @return Destination object containing data concerning the system
     * @throws TargetNotMappedException
     * @throws TechnicalException
     *             Exception during getting physical system destination
     */
    public Destination getPhysicalSystemDestination(String systemName) throws TargetNotMappedException,
            TechnicalException {

        // Unlike the two-argument variant, this one applies no key namespace filter and reads the
        // profile stored on the template.
        DestinationTemplate destinationObject = null;

        try {
            SOAObjectQuery query = new SOAObjectQuery();
            query.setType(SOAObjectType.DESTINATION_TEMPLATE);
            query.setKey(systemName);

            SOAObjectInfo[] infos = soaManager.find(query);

            // With no match, the method throws TargetNotMappedException. With several matches,
            // only the first one is read.
            if (infos == null || infos.length == 0)
                throw new TargetNotMappedException(LOCATION, "destination with name : " + systemName
                        + " does not exist");

            destinationObject = (DestinationTemplate) soaManager.read(infos[0].getId());
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TargetNotMappedException(LOCATION, systemName, e);
        }

        // Thrown outside the try block, so an inactive template surfaces as
        // ObjectNotExistsException and is not converted to TargetNotMappedException.
        if (destinationObject.getInfo().getActivityStatus() == SOAObjectInfo.ActivityStatus.INACTIVE) {
            throw new ObjectNotExistsException("\"" + systemName + "\" (is not active on the server)");
        }

        ProfileVersion profileVersion;

        // If the profile read fails, the error is reported as a target that is not mapped and
        // names the missing profile id.
        try {
            profileVersion = (ProfileVersion) soaManager.read(destinationObject.getProfile());
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TargetNotMappedException(LOCATION, systemName + " has no attached profile "
                    + destinationObject.getProfile().toString(), e);
        }

        return map(destinationObject, profileVersion);
    }

    public String[] getPhysicalSystemNames() throws TechnicalException {
        return getPhysicalSystemNames(null);
    }

    /**
     * Keeps the active templates that have a non-empty key namespace and are not hidden. A null or
     * empty connectivityTypes list applies no filter. Otherwise a template must support every
     * listed type; for example {"A","B"} rejects a template that supports only "A".
     */
    public String[] getPhysicalSystemNames(String[] connectivityTypes) throws TechnicalException {
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.DESTINATION_TEMPLATE);
        query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
        SOAObject[] destinationObjects = soaManager.findObjects(query);
        List<String> result = new ArrayList<String>(destinationObjects.length);
        for (SOAObject destinationObject : destinationObjects) {
            DestinationTemplate destination = (DestinationTemplate) destinationObject;
            if (destination.getInfo().getId().getKeyNamespace() != null
                    && destination.getInfo().getId().getKeyNamespace().length() != 0
                    && destination.getInfo().getIsHiddenObject() == false) {
                if (connectivityTypes == null || connectivityTypes.length == 0) {
                    result.add(destination.getInfo().getId().getKey());
                } else {
                    // Stays true only if no listed type is unsupported; the loop stops at the
                    // first failure.
                    boolean matches = true;
                    for (String connectivityType : connectivityTypes) {
                        if (!destination.isConnectivityTypeSupported(connectivityType)) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches)
                        result.add(destinationObject.getInfo().getId().getKey());
                }
            }

        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Updates destination
     * 
     * @param destination
     *            Object specifing the destination, which have to be updated
     * @throws TargetNotMappedException
     * @throws TechnicalException
     *             Exception during update destination
     */
    public void updateDestination(Destination destination) throws TargetNotMappedException, TechnicalException {

        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(
                    Severity.INFO,
                    LOGManipulator.CATEGORY_CONFIGURATION,
                    LOGManipulator.CATEGORY_CHANGES,
                    LOCATION,
                    "Update logical destination ",
                    destination.getDestinationName());

        }

        // Caches are cleared before the template is rewritten, so a port lookup cannot reuse a URL
        // read from the old WSDL link.
        clearAllCachesForDestination(destination.getDestinationName());

        createDestination(destination, null, true);
    }

    /**
     * The id's key is only the destination name, so creating and updating the same name address
     * the same stored template.
     */
    public SOAObjectId getDestinationTemplateId(Destination destination) {
        String destName = destination.getDestinationName();
        return new SOAObjectId(destName, SOAObjectType.DESTINATION_TEMPLATE);
    }

    public void createDestination(Destination destination, SOAObjectId profileId, boolean update)
            throws TechnicalException {

        SOAObjectId destinationId = getDestinationTemplateId(destination);

        // Without an explicit profile, the default profile must already be stored. Otherwise
        // creation fails before anything is written.
        if (profileId == null) {
            profileId = ProfileVersion.DEFAULT_PROFILE;

            if (!soaManager.exists(profileId))
                throw new TechnicalException("DestinationCreator: Error while trying to create destination: "
                        + destination.getDestinationName() + ". \n SAP_DEFAULT_PROFILE is missing.");
        }

        DestinationTemplate template = map(destination, destinationId, profileId);

        // Existing templates are updated with processing state INITIAL, and new ones are created.
        // Neither path runs the batch job.
        if (soaManager.exists(template.getInfo().getId())) {
            soaManager.updateWithoutRunBatchJob(template, SOAObjectId.ProcessingState.INITIAL);
        } else {
            soaManager.createWithoutRunBatchJob(template);
        }
    }

    /**
     * Stores the profile and the converted destination properties under the "WS" key, marks the
     * template active and sets its display name and description.
     */
    private DestinationTemplate map(Destination destination, SOAObjectId destinationId, SOAObjectId profileId) {
        DestinationTemplate destinationTemplate = new DestinationTemplate();
        destinationTemplate.setProfile("WS", profileId);

        Property[] metaDataProps = DestinationConverter.map(destination);
        destinationTemplate.setProperties("WS", metaDataProps);

        SOAObjectInfo info = new SOAObjectInfo();
        info.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);

        // The display name is derived from the destination's properties only when an SLD id is
        // set. It reads Hostname, Client and SID from one destination feature namespace. For
        // example, SID "ABC", client "100" and host "h1" give "ABC (100) on h1"; without a client
        // it is "ABC on h1". If SID or Hostname is missing, the key is used.
        String description = null;
        if (destination.getSldId() != null) {
            String client = null;
            String hostname = null;
            String sid = null;
            Property[] props = destination.getProps();
            if (props != null) {

                for (int i = 0; i < props.length; i++) {
                    Property property = props[i];
                    if (property.getName().getNamespaceURI()
                            .equals("http://www.sap.com/webas/720/soap/features/destination")) {
                        if (property.getName().getLocalPart().equals("Hostname"))
                            hostname = property.getValue();
                        else if (property.getName().getLocalPart().equals("Client"))
                            client = property.getValue();
                        else if (property.getName().getLocalPart().equals("SID"))
                            sid = property.getValue();
                    }
                }
            }

            if (sid != null && hostname != null) {
                if (client != null)
                    description = sid + " (" + client + ") on " + hostname;
                else
                    description = sid + " on " + hostname;
            }
        }

        if (description == null)
            description = destinationId.getKey();

        info.setDisplayName(description);
        info.setDescription(destination.getDescription());
        info.setId(destinationId);
        destinationTemplate.setInfo(info);
        return destinationTemplate;
    }

    /**
     * Converts the template's key and all "WS" properties into a Destination. It then takes the
     * timeout from the first socketTimeout property in the transport binding namespace among the
     * template's "WS" properties.
     */
    private Destination map(DestinationTemplate destinationObject, ProfileVersion profileVersion) {
        Destination result = DestinationConverter.map(destinationObject.getInfo().getId().getKey(),
                destinationObject.getAllProperties("WS"));

        Property[] props = destinationObject.getProperties("WS");

        for (int i = 0; i < props.length; i++) {
            Property prop = props[i];

            if (prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/710/soap/features/transportbinding/")
                    && prop.getName().getLocalPart().equals("socketTimeout")) {
                // A non-numeric value is traced at debug level and leaves the timeout as the
                // converter set it. For example, "30000" sets 30000, and "abc" changes nothing.
                try {
                    result.setTimeout(Integer.parseInt(prop.getValue()));
                } catch (NumberFormatException e) {
                    LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                }
                break;
            }
        }

        return result;
    }

    public Destination getPhysicalSystemDestination(String systemName, boolean logicalDestination)
            throws TargetNotMappedException, TechnicalException {

        DestinationTemplate destinationObject = null;

        try {
            SOAObjectQuery query = new SOAObjectQuery();
            query.setType(SOAObjectType.DESTINATION_TEMPLATE);
            query.setKey(systemName);
            // Without the logical flag, the search only finds templates in the "711" key
            // namespace.
            if (!logicalDestination) {
                // Logical destinations have no key namespace; restrict the search to versioned destinations.
                query.setKeyNamespace("711");
            }
            SOAObjectInfo[] infos = soaManager.find(query);

            // Same rules as the one-argument variant: no match throws TargetNotMappedException,
            // and only the first of several matches is read.
            if (infos == null || infos.length == 0)
                throw new TargetNotMappedException(LOCATION, "destination with name : " + systemName
                        + " does not exist");

            destinationObject = (DestinationTemplate) soaManager.read(infos[0].getId());
        } catch (ObjectNotExistsException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TargetNotMappedException(LOCATION, systemName, e);
        }

        // Checked outside the try block, so an inactive template surfaces as
        // ObjectNotExistsException.
        if (destinationObject.getInfo().getActivityStatus() == SOAObjectInfo.ActivityStatus.INACTIVE) {
            throw new ObjectNotExistsException("\"" + systemName + "\" (is not active on the server)");
        }

        ProfileVersion profileVersion;

        try {
            SOAObjectId profileVersionId = destinationObject.getProfile();
            // Logical destinations always read the default profile. The error message below still
            // names the template's own profile id.
            if (logicalDestination)
                profileVersionId = ProfileVersion.DEFAULT_PROFILE;
            profileVersion = (ProfileVersion) soaManager.read(profileVersionId);

        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TargetNotMappedException(LOCATION, systemName + " has no attached profile "
                    + destinationObject.getProfile().toString(), e);
        }

        return map(destinationObject, profileVersion);
    }

    public Remote getPortForWSDLLogicalDestination(String destinationName, Service service)
            throws TargetNotMappedException, ServiceException {
        // A null port type makes the lookup use the dynamic service's own interface name.
        return getPortForWSDLLogicalDestination(destinationName, service, null);
    }

    public Remote getPortForWSDLLogicalDestination(String destinationName, Service service, QName portTypeName)
            throws TargetNotMappedException, ServiceException {
        // Only DynamicServiceImpl offers the interface names and binding data used below. Any
        // other Service, or null, is rejected with ExtendedServiceException.
        if (service == null) {
            throw new ExtendedServiceException("Service object cannot be null");
        }

        if (!(service instanceof DynamicServiceImpl)) {
            throw new ExtendedServiceException("Service object is of unknown type - "
                    + service.getClass().getName());
        }

        DynamicServiceImpl dynamicService = (DynamicServiceImpl) service;

        // A given port type is resolved through the service; without one, the service's interface
        // name is used.
        if (portTypeName != null) {
            portTypeName = dynamicService.getInterfaceName(portTypeName);
        } else
            portTypeName = dynamicService.getInterfaceName();

        Destination destination;
        try {
            // A TechnicalException is wrapped as a ServiceException; a TargetNotMappedException
            // passes through unchanged.
            destination = getLogicalDestination(destinationName);
        } catch (TechnicalException e) {
            throw new ExtendedServiceException("Error while reading destination template: " + destinationName, e);
        }

        EntityResolver resolver;
        try {
            // Both resolver exception types are wrapped the same way. The resolver is built even
            // when the URL comes from the cache.
            resolver = WSEntityResolverFactory.getInstance().createEntityResolverForPhysicalSystem(destination);
        } catch (com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException e) {
            throw new ExtendedServiceException("Error while creating resolver for destination template: "
                    + destinationName, e);
        } catch (TechnicalException e) {
            throw new ExtendedServiceException("Error while creating resolver for destination template: "
                    + destinationName, e);
        }

        String key = getCacheKey(destinationName, portTypeName);

        // On a cache hit, both the destination type check and the WSDL read are skipped.
        String bindingUrl = getFromCache(key);

        if (bindingUrl == null) {
            com.sap.engine.services.webservices.espbase.configuration.BindingData[] bDatas = null;

            // only WSDL destinations (type 1) are supported
            if (destination.getDestinationType() != 1) {
                // Builds a label for the error message, such as "(2)SR" for type 2 or "(0)WSIL"
                // for type 0. Other values show only the number.
                String destType = "(" + destination.getDestinationType() + ")";
                if (destination.getDestinationType() == 0)
                    destType = destType + "WSIL";
                else if (destination.getDestinationType() == 2)
                    destType = destType + "SR";

                throw new ExtendedServiceException("Destination type: " + destType + " is not supported! "
                        + "Please provide a destination of type " + "WSDL" + " ("
                        + 1 + ").");
            }

            // Reads all bindings from the WSDL at the destination link and picks one for this
            // destination and port type. Only that binding's URL is cached.
            bDatas = BindingDataUtil.readBindingDatasForWSDL(destination.getDestinationLink(), resolver);

            com.sap.engine.services.webservices.espbase.configuration.BindingData bData = BindingDataUtil
                    .selectBindingData(destination, bDatas, portTypeName);

            bindingUrl = bData.getUrl();
            putToCache(key, bindingUrl);
        }

        com.sap.engine.services.webservices.espbase.configuration.BindingData preservedBindingData = null;
        // Picks the first logical port whose binding variant name equals the local part of the
        // port type name.
        String[] logicalPortNames = dynamicService.getLogicalPortNames();
        for (int i = 0; i < logicalPortNames.length; i++) {
            String logicalPortName = logicalPortNames[i];
            com.sap.engine.services.webservices.espbase.configuration.BindingData nextBindingData = dynamicService
                    ._getPortBindingData(new QName(logicalPortName));

            String variantName = nextBindingData.getVariantName();

            if (variantName.equals(portTypeName.getLocalPart())) {
                preservedBindingData = nextBindingData;
                break;
            }
        }

        if (preservedBindingData != null) {
            // The service's own binding data is changed in place. Its URL is replaced, and its
            // property list is replaced by properties derived from the logical destination.
            preservedBindingData.setUrl(bindingUrl);
            PropertyType[] neededProps = BindingDataUtil.getLogicalDestinationPropertiesForBindingData(
                    preservedBindingData, destination);
            preservedBindingData.getSinglePropertyList().setProperty(neededProps);
            // The port name combines the service's namespace with the binding name.
            QName portQName = new QName(service.getServiceName().getNamespaceURI(),
                    preservedBindingData.getBindingName());

            // Writes the port type, port name, binding fields and every property name to the debug
            // trace.
            if (LOCATION.beDebug()) {
                LOCATION.logT(Severity.DEBUG, "the portType name is :" + portTypeName);
                LOCATION.logT(Severity.DEBUG, "the port name is :" + portQName);

                StringBuffer stringBuffer = new StringBuffer();

                stringBuffer.append("BindingNamespace :").append(preservedBindingData.getBindingNamespace())
                        .append("\r\n");
                stringBuffer.append("BindingName :").append(preservedBindingData.getBindingName()).append("\r\n");
                stringBuffer.append("Name :").append(preservedBindingData.getName()).append("\r\n");
                stringBuffer.append("Url :").append(preservedBindingData.getUrl()).append("\r\n");
                PropertyType[] properties = preservedBindingData.getSinglePropertyList().getProperty();
                for (int i = 0; i < properties.length; i++) {
                    PropertyType property = properties[i];
                    stringBuffer.append("  {").append(property.getNamespace());
                    stringBuffer.append("}").append(property.getName());
                }

                LOCATION.logT(Severity.DEBUG, "BindingData :" + stringBuffer.toString());
            }

            // The port is created from the changed binding data, so it uses the destination's URL
            // and properties.
            return dynamicService.getPort(portTypeName, portQName, preservedBindingData);
        }

        // Reached when no logical port has a variant name matching the port type.
        throw new ExtendedServiceException("no such port type : " + portTypeName.toString());
    }

    public String getAssignedPhysicalSystemName(String serviceReferenceId, String applicationName)
            throws TechnicalException {
        // Details are loaded before the assigned provider system name is read from them.
        ReferenceDiscovery reference = new ReferenceDiscovery(serviceReferenceId, applicationName);
        reference.loadReferenceDetails();
        return reference.getAssignedProviderSystemName();
    }
}
