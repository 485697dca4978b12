/*
 * Keeps consumer groups (called service groups in the messages) in the SOA configuration store and
 * mirrors each change into the local service registry publisher. Most mutators write through
 * soaManager with the WithoutRunBatchJob variants and then republish the group; the name-only
 * update and the GP variant of addServiceReferences also start the batch job right away. Service
 * references arrive per application and are grouped by logical system name into interface groups.
 * Each interface group is attached to the one consumer group named after that logical system,
 * validated, stored and published. Removal walks all groups, strips the application's references
 * or interface groups and hides the matching registry entries; a second set of methods works on
 * the single namespace held in GP_NAMESPACES.
 */
package com.sap.esi.esp.service.server.deploy.cfgar;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.interfaces.server.GPConsumerGroupsRegistry;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAConfigurationRegistry;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.deploy.ServiceReferences;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationProfile;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.sca.SCDLHelper;
import com.sap.esi.esp.service.server.esb.ConnectivityPluginsForDeletion;
import com.sap.esi.esp.service.server.mass.AbstractConfigurationsHelper;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class ConsumerGroupsRegistryImpl
    extends AbstractConfigurationsHelper 
    implements GPConsumerGroupsRegistry, SOAConfigurationRegistry
{
    /**
     * Logger used for the debug traces here and handed to the base class through getLocation.
     */
    private static final Location LOCATION =
        Location.getLocation(ConsumerGroupsRegistryImpl.class);
        
    /**
     * Holds one namespace, added in the static block below. Most methods for that namespace take
     * it with iterator().next(), while addServiceReferences(String, ServiceReferences) passes the
     * whole set to the group search. With more than one entry, the namespace those methods use
     * would depend on HashSet iteration order.
     */
    private static Set<String> GP_NAMESPACES = new HashSet<String>();
    static
    {
      GP_NAMESPACES.add("GP");
    }
  
    /**
     * Store for all SOA objects, looked up once in the constructor and shared with subclasses
     * through protected access.
     */
    protected SOAConfigurationManager soaManager = null;
    
    /**
     * The constructor casts the service's publisher to this implementation type, so the service
     * must supply a SOALocalSRPublisherImpl.
     */
    private SOALocalSRPublisherImpl localSRPublisher;
    /**
     * Both collaborators are fetched once here, so a later change of the service's manager or
     * publisher is not seen by this instance.
     */
    public ConsumerGroupsRegistryImpl(ESPServiceInterface espService)
    {
        super(espService);
        soaManager = espService.getSoaConfigurationManager();
        localSRPublisher = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
    }

    public SOAConfigurationManager getSOAConfigurationManager()
    {
        return soaManager;
    }
    
    public ESPServiceInterface getESPServiceInterface()
    {
        return espService;
    }
    
    /**
     * The existence check runs before anything is written, so a duplicate namespace and name pair
     * is reported as ObjectExistsException. Otherwise a visible group is built, stored without
     * starting the batch job and published to the local registry.
     */
    public ConsumerGroup addConsumerGroup(SrPublicationData classifications, String cgNamespace, 
        String cgName, LogicalSystem lsXML, LocalizableText description) 
        throws ObjectExistsException, TechnicalException
    {
        SOAObjectId cgId = 
            new SOAObjectId(cgNamespace, cgName, SOAObjectType.CONSUMER_GROUP);
        if (soaManager.exists(cgId))
        {
            throw new ObjectExistsException("ServiceGroup {" + cgNamespace +
                "}" + cgName + " already exists.");
        }
        ConsumerGroup cg = createConsumerGroup(cgNamespace, cgName, classifications, lsXML, description);
        soaManager.createWithoutRunBatchJob(cg);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
        return cg;
    }
    
    public ConsumerGroup addConsumerGroup(SrPublicationData classifications, String cgNamespace,
        String cgName, LogicalSystem lsXML) throws ObjectExistsException,
        TechnicalException 
    {
        // Uses an English LocalizableText with empty text as the description and delegates to the
        // five-argument overload.
        LocalizableText description = 
            new LocalizableText("", Locale.ENGLISH);

        return addConsumerGroup(classifications, cgNamespace, 
            cgName, lsXML, description);
    }
    
    /**
     * Deletes by the group's own id, hides the group in the registry, then hides the reference
     * proxies classified under the group's namespace as application name. The delete comes first,
     * so if it throws, the registry is left untouched.
     */
    public void removeConsumerGroup(ConsumerGroup cg) 
        throws ObjectNotExistsException, TechnicalException
    {
        soaManager.deleteWithoutRunBatchJob(cg.getInfo().getId());
        localSRPublisher.hideServiceGroupBySOAObjectId(cg.getInfo().getId());
        removeDeletedReferencesFromLocalSR(cg.getInfo().getId().getKeyNamespace(), cg);
    }
    
    /**
     * No existence check is made here, unlike the overload that takes a namespace and name; any
     * duplicate handling rests with soaManager.
     */
    public void addConsumerGroup(ConsumerGroup cg)
        throws ObjectExistsException, TechnicalException 
    {
        soaManager.createWithoutRunBatchJob(cg);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
    }
    
    /**
     * Stores the given object as it is, with processing state INITIAL, and republishes it.
     */
    public void updateConsumerGroup(ConsumerGroup cg)
        throws ObjectNotExistsException, TechnicalException
    {
        soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
    }

    /**
     * Builds the object in memory only; nothing is stored or published, and the group is marked as
     * not hidden.
     */
    public ConsumerGroup createConsumerGroup(String cgNamespace, String cgName,
        SrPublicationData classifications, LogicalSystem lsXML, LocalizableText description)
        throws ObjectNotExistsException, TechnicalException
    {
        return createConsumerGroup(cgNamespace, cgName, classifications, lsXML, description, false);
    }
    
    /**
     * The display name is the plain name and the info description is set to empty. The localized
     * description passed in is held by the ConsumerGroup itself.
     */
    private ConsumerGroup createConsumerGroup(String cgNamespace,
        String cgName, SrPublicationData classifications, 
        LogicalSystem lsXML, LocalizableText description, boolean isHiddenObject)
        throws ObjectNotExistsException, TechnicalException
    {
        SOAObjectId cgId = 
            new SOAObjectId(cgNamespace, cgName, SOAObjectType.CONSUMER_GROUP);
        ConsumerGroup cg = new ConsumerGroup(lsXML, classifications, description);
        SOAObjectInfo cgInfo = new SOAObjectInfo();
        cgInfo.setId(cgId);
        cgInfo.setDisplayName(cgName);
        cgInfo.setDescription("");
        cgInfo.setIsHiddenObject(isHiddenObject);
        cg.setInfo(cgInfo);
        return cg;     
    }
    
    public ConsumerGroup updateConsumerGroup(String cgNamespace, String cgName,
        SrPublicationData classifications, LogicalSystem lsXML, LocalizableText description)
        throws ObjectNotExistsException, TechnicalException
    {
        return updateConsumerGroup(cgNamespace, cgName, classifications, lsXML, description, false);
    }
    /**
     * Rebuilds the group from the new arguments rather than editing the stored one, so each
     * attribute is replaced except the interface groups. These are copied from the stored version
     * so references added by deployments survive. Example: stored {A}LS1 with two interface
     * groups, updated with a new logical system, yields an object with the new system and the same
     * two interface groups. That object is then stored and published.
     */
    public ConsumerGroup updateConsumerGroup(String cgNamespace,
        String cgName, SrPublicationData classifications, 
        LogicalSystem lsXML, LocalizableText description, boolean isHiddenObject)
        throws ObjectNotExistsException, TechnicalException
    {
        SOAObjectId cgId = 
            new SOAObjectId(cgNamespace, cgName, SOAObjectType.CONSUMER_GROUP);
        if (!soaManager.exists(cgId))
        {
            throw new ObjectNotExistsException("ServiceGroup {" + cgNamespace +
                "}" + cgName + " doesn't exist.");
        }
        ConsumerGroup cg = 
            createConsumerGroup(cgNamespace, cgName, classifications, lsXML, description, isHiddenObject);
        // The read follows the existence check above; the copy loop below keeps the stored
        // interface groups.
        ConsumerGroup oldCG = (ConsumerGroup) soaManager.read(cgId);
        for (InterfaceGroup intfGr : oldCG.getInterfaceGroups())
        {
            cg.addInterfaceGroup(intfGr); 
        }
        soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
        return cg;     
    }
    
    /**
     * Deletes and hides the group by id only. The registry search for its reference proxies, which
     * removeConsumerGroup performs, is not done here.
     */
    public void removeConsumerGroupByQName(String cgNamespace,
        String cgName) throws ObjectNotExistsException, TechnicalException
    {
        SOAObjectId cgId = new SOAObjectId(cgNamespace, cgName, 
            SOAObjectType.CONSUMER_GROUP);
        soaManager.deleteWithoutRunBatchJob(cgId);
        localSRPublisher.hideServiceGroupBySOAObjectId(cgId);
    }

    /**
     * Returns true when at least one group was deleted, which tells the caller that the batch job
     * has work to do. A namespace with no groups returns false and changes nothing.
     */
    public boolean removeConsumerGroupsByNamespace(String cgNamespace) throws TechnicalException {
        boolean startBJ = false;
        SOAObjectQuery cgQuery = new SOAObjectQuery();
        cgQuery.setKeyNamespace(cgNamespace);
        cgQuery.setType(SOAObjectType.CONSUMER_GROUP);
        SOAObject [] soaObjs = soaManager.findObjects(cgQuery);
        for (SOAObject o : soaObjs) {
            soaManager.deleteWithoutRunBatchJob(o.getInfo().getId());
            localSRPublisher.hideServiceGroupBySOAObjectId(o.getInfo().getId());
            startBJ = true;
        }
        return startBJ;
    }
    
    public boolean isConsumerGroupExisting(String cgNamespace, String cgName) 
        throws TechnicalException
    {
        SOAObjectId cgId = 
            new SOAObjectId(cgNamespace, cgName, SOAObjectType.CONSUMER_GROUP);
        return soaManager.exists(cgId);
    }
    
    /**
     * The query sets only the type, so groups of every namespace are returned; each result is cast
     * to ConsumerGroup on the strength of that type filter.
     */
    public Set<ConsumerGroup> getAllConsumerGroups() throws TechnicalException
    {
        SOAObjectQuery cgQuery = new SOAObjectQuery();
        cgQuery.setType(SOAObjectType.CONSUMER_GROUP);
        Set<ConsumerGroup> cgs = new HashSet<ConsumerGroup>();
        SOAObject [] soaObjs = soaManager.findObjects(cgQuery);
        for (SOAObject o : soaObjs)
        {
            cgs.add((ConsumerGroup) o);
        }
        return cgs;
    }
    
    /**
     * Same as getAllConsumerGroups, narrowed to one key namespace.
     */
    public Set<ConsumerGroup> getConsumerGroupsByNamespace(String cgNamespace)
        throws TechnicalException
    {
        SOAObjectQuery cgQuery = new SOAObjectQuery();
        cgQuery.setKeyNamespace(cgNamespace);
        cgQuery.setType(SOAObjectType.CONSUMER_GROUP);
        Set<ConsumerGroup> cgs = new HashSet<ConsumerGroup>();
        SOAObject [] soaObjs = soaManager.findObjects(cgQuery);
        for (SOAObject o : soaObjs)
        {
            cgs.add((ConsumerGroup) o);
        }
        return cgs;
    }
    
    /**
     * Same as getAllConsumerGroups, narrowed to one key, the group name, across all namespaces.
     */
    public Set<ConsumerGroup> getConsumerGroupsByName(String cgName)
        throws TechnicalException
    {
        SOAObjectQuery cgQuery = new SOAObjectQuery();
        cgQuery.setKey(cgName);
        cgQuery.setType(SOAObjectType.CONSUMER_GROUP);
        Set<ConsumerGroup> cgs = new HashSet<ConsumerGroup>();
        SOAObject [] soaObjs = soaManager.findObjects(cgQuery);
        for (SOAObject o : soaObjs)
        {
            cgs.add((ConsumerGroup) o);
        }
        return cgs;
    }
    
    /**
     * The wildcard key matches every name. A group is added once, at its first interface group
     * whose application name equals appName; the break leaves only the inner loop.
     */
    public Set<ConsumerGroup> getConsumerGroupsByInterfaceGroup(String appName)
        throws TechnicalException
    {
        SOAObjectQuery cgQuery = new SOAObjectQuery();
        cgQuery.setKey("*");
        cgQuery.setType(SOAObjectType.CONSUMER_GROUP);
        Set<ConsumerGroup> cgs = new HashSet<ConsumerGroup>();
        SOAObject [] soaObjs = soaManager.findObjects(cgQuery);
        for (SOAObject o : soaObjs)
        {
            ConsumerGroup cg = (ConsumerGroup) o;
            for (InterfaceGroup intfGr : cg.getInterfaceGroups())
            {
                if (intfGr.getAppName().equals(appName))
                {
                    cgs.add((ConsumerGroup) o);
                    break;
                }
            }
            
        }
        return cgs;
    }
    
    /**
     * An ObjectNotExistsException becomes a null return, traced at debug level, and other
     * exceptions propagate. getMatchingConsumerGroup and the description methods test for that
     * null.
     */
    public ConsumerGroup getConsumerGroupByQName(String cgNamespace,
        String cgName) throws TechnicalException
    {
        SOAObjectId lsId = new SOAObjectId(cgNamespace, cgName, 
            SOAObjectType.CONSUMER_GROUP);
        try 
        {    
            return (ConsumerGroup) soaManager.read(lsId);    
        }
        catch (ObjectNotExistsException e)
        {
            LOCATION.traceThrowableT(Severity.DEBUG,
                "ServiceGroup {" + cgNamespace + "}" + cgName +
                " doesn't exist.", e);
            return null;
        }
    }
    
    /**
     * Wraps each plain reference in ServiceReferenceExt and delegates. cgNamespaces are the
     * namespaces searched for target groups, and srvRefsNamespace becomes the application name of
     * the new interface groups. References the set treats as equal collapse into one.
     */
    public void addServiceReferences(Set<String> cgNamespaces, String srvRefsNamespace,
        ServiceReferences srviceRefs)
        throws TechnicalException
    {
        Set<ServiceReferenceExt> srvRefsExt = new HashSet<ServiceReferenceExt>(
                        srviceRefs.getReference().length);
            
        for (ServiceReference srvRef : srviceRefs.getReference())
        {
            ServiceReferenceExt extSrvRef = new ServiceReferenceExt(srvRef);
            srvRefsExt.add(extSrvRef);
        }
        addServiceReferences(cgNamespaces, srvRefsNamespace, srvRefsExt);
    }
    
    /**
     * Works in two passes. First, in each interface group of appName in any consumer group, each
     * given reference has its configurations removed through the base class and is taken out of
     * the group, and the ids of groups that lost one are remembered. Configuration failures are
     * gathered by handleException so later references are still processed, then passed to
     * rethrowException. If that throws, no group is stored and no registry entry is hidden. The
     * second pass stores and republishes only the changed groups.
     */
    public void removeServiceReferences(String appName, Set<ServiceReferenceExt> serviceRefsForDelete)
        throws TechnicalException
    {
        Set<SOAObjectId> idOfUpdatedCGs = new HashSet<SOAObjectId>();
        ExtendedGenerationException ex = null;
        // One instance is shared by every removeConfigurationsForServiceReference call in the loop
        // below.
        ConnectivityPluginsForDeletion connectivityPlugins = 
            new ConnectivityPluginsForDeletion(espService, 0);
        Set<ConsumerGroup> cgs = getAllConsumerGroups();
        for (ConsumerGroup cg : cgs)
        {
            for (InterfaceGroup iGr : cg.getInterfaceGroups())
            {
                if (iGr.getAppName().equals(appName))
                {
                    for (ServiceReferenceExt ref : serviceRefsForDelete)
                    {
                        try {
                            removeConfigurationsForServiceReference(ref, appName, connectivityPlugins);
                        } catch (TechnicalException te) {
                            ex = handleException(ex, te);
                        }

                        // Set.remove returns true only when the reference was present, so groups
                        // that did not hold it are not marked for update.
                        if (iGr.getServiceReferences().remove(ref)) {
                            idOfUpdatedCGs.add(cg.getInfo().getId());
                        }
                    }
                }
            }
        }
        rethrowException(ex);
        
        if (idOfUpdatedCGs.size() > 0)
        {
            for (ConsumerGroup cg : cgs)
            {
                if (idOfUpdatedCGs.contains(cg.getInfo().getId()))
                { 
                    // Interface groups emptied by the removal are dropped before the group is
                    // stored.
                    removeEmptyInterfaceGroups(cg);
                    soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
                    localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
                }
            }
        }
        // Runs even when no consumer group changed, so registry definitions are hidden for all
        // requested references.
        removeReferencesFromLocalRegistry(appName, serviceRefsForDelete);
    }
    
    /**
     * Removes the interface group from the in-memory object, stores and republishes it through
     * updateConsumerGroup(cg), then hides the registry definitions of the removed group's
     * references.
     */
    public void removeInterfaceGroup(ConsumerGroup cg, InterfaceGroup iGr)
        throws TechnicalException
    {
        cg.removeInterfaceGroup(iGr);
        updateConsumerGroup(cg);
        removeReferencesFromLocalRegistry(iGr.getAppName(), iGr.getServiceReferences());
    }
    
    /**
     * Each reference's registry entry is addressed by an SCDL logical key built from the
     * application name and the reference id, and all keys are hidden in one call. An empty input
     * gives an empty key array.
     */
    private void removeReferencesFromLocalRegistry(String appName, Set<ServiceReferenceExt> serviceRefsForDelete) 
        throws TechnicalException
    {
        SCDLHelper scdlHelper = new SCDLHelper();
        List<String> logicalKeys = new ArrayList<String>();
        for (ServiceReferenceExt ref : serviceRefsForDelete)
        {
            logicalKeys.add(scdlHelper.generateSCDLLogicalKey(appName, ref.getId(), 
                true, espService));
        }
        localSRPublisher.hideInterfaceDefinitionsById(
            logicalKeys.toArray(new String[logicalKeys.size()]));
    }
    
    /**
     * An interface group with zero references is removed. Such groups are gathered first and
     * removed in a second loop, so removeInterfaceGroup is not called while the group's set is
     * being iterated.
     */
    private void removeEmptyInterfaceGroups(ConsumerGroup cg)
    {
        Set<InterfaceGroup> deletedInterfaceGroups = new HashSet<InterfaceGroup>();
        for (InterfaceGroup iGroup : cg.getInterfaceGroups())
        {
            if (iGroup.getServiceReferences().size() == 0)
            {
                deletedInterfaceGroups.add(iGroup);
            }
        }
        for (InterfaceGroup iGr : deletedInterfaceGroups)
        {
            cg.removeInterfaceGroup(iGr);
        }
    }
    
    /**
     * Example: refs R1 and R2 on LS1 and R3 on LS2 for application A become interface groups (A,
     * LS1) and (A, LS2), and each must match exactly one group named LS1 or LS2 among the given
     * namespaces. An existing interface group of A that equals the new one is skipped, so an
     * unchanged redeployment writes nothing. Otherwise the old one is replaced, validated, its
     * references hidden, the new ones published and the group stored. Groups are stored inside the
     * loop, so a failure on a later interface group leaves earlier ones stored.
     */
    public void addServiceReferences(Set<String> thisAndRefAppNames, String appName, 
                        Set<ServiceReferenceExt> srvRefs) 
                            throws TechnicalException {
                
       Set<InterfaceGroup> newIntfGroups = groupReferencesByServiceGroups(appName, srvRefs);
        
        for (InterfaceGroup newIntfGroup : newIntfGroups)
        {
            ConsumerGroup cg = getMatchingConsumerGroup(thisAndRefAppNames, newIntfGroup.getLogicalSystem());
            // Null when the consumer group has no interface group for this application;
            // equals(null) is then false, and the new group is simply added.
            InterfaceGroup oldIntfGr = cg.getInterfaceGroupByAppName(newIntfGroup.getAppName());
            if (newIntfGroup.equals(oldIntfGr))
            {
                continue;
            }
            if (oldIntfGr != null)
            {
                cg.removeInterfaceGroup(oldIntfGr);
            }
            cg.getInterfaceGroups().add(newIntfGroup);
            // Validation comes before any hide, publish or store, so a rejected group leaves
            // storage and registry unchanged for this interface group, though cg itself was
            // already changed in memory.
            validateServiceGroupsContent(cg);
            
            if (oldIntfGr != null)
            {
                removeReferencesFromLocalRegistry(oldIntfGr.getAppName(), oldIntfGr.getServiceReferences());
            }
            localSRPublisher.publishReferences(cg, newIntfGroup);
            soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
            localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
        }
    }
    
    /**
     * Throws TechnicalException on the first broken rule; the heterogeneity check runs before the
     * XI assignment check.
     */
    private void validateServiceGroupsContent(ConsumerGroup serviceGroup) throws TechnicalException {

        validateServiceGroupIsNotHeterogeneous(serviceGroup);
        validateNoAssignmentsForXIReferences(serviceGroup);
    }

    /**
     * Only groups already assigned to a provider system are checked. In such a group no reference
     * of type "XI" may appear in any interface group, including ones stored earlier.
     */
    private void validateNoAssignmentsForXIReferences(ConsumerGroup serviceGroup) throws TechnicalException {
        
        final SOAObjectId serviceGroupID = serviceGroup.getInfo().getId();

        if(!isServiceGroupAssigned(serviceGroupID)) {
            return;
        }
        
        for(InterfaceGroup interfaceGroup : serviceGroup.getInterfaceGroups()) {
            
            for(ServiceReferenceExt serviceRef : interfaceGroup.getServiceReferences()) {
                // equals is called on the type, so each reference in an assigned group needs a
                // non-null type.
                if(serviceRef.getType().equals("XI")) {
                
                    throw new TechnicalException("Service Group \"" + serviceGroupID.getKey() + "\" is already assigned to a provider system, therefore it is not possible to add XI Service References to it. " +
                                                 "In order to do that you need to remove the assignment in NWA.\n" +
                                                 "   SG Application Name: " + serviceGroupID.getKeyNamespace());
                    
                }
            }
        }
    }

    /**
     * A group counts as assigned when any configuration element in any scenario returned by
     * findAssignments has a destination object; elements without one are ignored. An empty map
     * gives false, and the flag with the two breaks stops both loops at the first hit.
     */
    private boolean isServiceGroupAssigned(SOAObjectId serviceGroupID) throws TechnicalException {

        final Map<ConfigurationScenario, List<ConfigurationElement>> foundServiceGroupAssignments = 
            soaManager.findAssignments(serviceGroupID);
        
        boolean hasAssignment = false;

        for(List<ConfigurationElement> scenarioAssignments : foundServiceGroupAssignments.values()) {

            for(ConfigurationElement assignment : scenarioAssignments) {

                if(assignment.getDestinationObject() != null) {

                    hasAssignment = true;
                    break;
                }
            }

            if(hasAssignment) {

                break;
            }
        }
        return hasAssignment;
    }
    
    /**
     * Re-reads each group from storage and writes it only when its interface groups differ from
     * the stored ones, so unchanged groups are neither stored nor republished. A group missing
     * from storage makes the read throw ObjectNotExistsException.
     */
    private void storeServiceGroupsChanges(Set<ConsumerGroup> updatedCGs)
        throws ObjectNotExistsException, TechnicalException
    {
        if (updatedCGs.size() > 0)
        {
            Iterator<ConsumerGroup> cgs = updatedCGs.iterator();
            while (cgs.hasNext())
            {
                ConsumerGroup cg = cgs.next();
                ConsumerGroup dbCg = (ConsumerGroup) soaManager.read(cg.getInfo().getId());
                if (!cg.getInterfaceGroups().equals(dbCg.getInterfaceGroups()))
                {
                    soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
                    localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("Will update SG : " + cg.getInfo().getId().toString() +
                            ", there are updated service references");
                     }
                }
                else {
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT("Will not update SG : " + cg.getInfo().getId().toString() +
                        	", the service references were not changed upon redeployment");
                    }
                     
                }
            }
        }
    }

    /**
     * Example: references on LS1, LS2 and LS1 give two interface groups, LS1 holding two
     * references and LS2 one. All new groups carry the same appName; the lookup is a linear scan
     * of the groups built so far.
     */
    private Set<InterfaceGroup> groupReferencesByServiceGroups(String appName,
        Set<ServiceReferenceExt> srvRefs)
        throws TechnicalException
    {
        Set<InterfaceGroup> newIntfGroups = new HashSet<InterfaceGroup>();
        for (ServiceReferenceExt srvRef : srvRefs)
        {
            String lsName = srvRef.getLogicalSystemName();
            InterfaceGroup matchingIntfGr = null;
            for (InterfaceGroup intfGr : newIntfGroups)
            {
                if (intfGr.getLogicalSystem().equals(lsName))
                {
                    matchingIntfGr = intfGr;
                    break;
                }
            }
            if (matchingIntfGr == null)
            {
                matchingIntfGr = new InterfaceGroup(appName, lsName);
                newIntfGroups.add(matchingIntfGr);
            }
            matchingIntfGr.addServiceReference(srvRef);
        }
        return newIntfGroups;
    }

    /**
     * Each interface group is checked on its own. Mixing "XI" and other types within one interface
     * group throws, while different interface groups of one consumer group may differ. An
     * interface group with no references passes.
     */
    private void validateServiceGroupIsNotHeterogeneous(ConsumerGroup cg) throws TechnicalException {

        for(Iterator<InterfaceGroup> iter = cg.getInterfaceGroups().iterator(); iter.hasNext();) {

            InterfaceGroup next = iter.next();
            
            Set<ServiceReferenceExt> refs = next.getServiceReferences();

            boolean xiRef = false;
            boolean notXiRef = false;

            for(Iterator<ServiceReferenceExt> iterRefs = refs.iterator(); iterRefs.hasNext();) {

                ServiceReferenceExt ref = iterRefs.next();
                
                if(ref.getType().equals("XI")) {

                    xiRef = true;
                }
                else {

                    notXiRef = true;
                }
            }

            if(xiRef && notXiRef) {

                throw new TechnicalException("Deployment of heterogeneous Service groups, containing references with connectivity type XI and references with any other type is not allowed.");
            }
        }
    }

    /**
     * cgName here is the logical system name of an interface group. Exactly one hit across the
     * namespaces is required. Example: with namespaces {A, B}, finding only {A}LS1 returns it;
     * finding {A}LS1 and {B}LS1 throws TechnicalException naming both namespaces; finding neither
     * throws ObjectNotExistsException listing all searched namespaces.
     */
    private ConsumerGroup getMatchingConsumerGroup(Set<String> cgNamespaces, String cgName)
    throws TechnicalException
    {
        ConsumerGroup foundCG = null;
        for (String cgNamespace : cgNamespaces)
        {
            ConsumerGroup cg = getConsumerGroupByQName(cgNamespace, cgName);
            if (cg != null) 
            {
                if (foundCG != null)
                {
                    throw new TechnicalException("In the application, there is ServiceReference which is declared to be part of a ServiceGroup " +
                       "with name " + cgName + ". On the other hand the ServiceGroup is uniquely identified by " +
                       "namespace and name, where the namespace is the application in which the ServiceGroup is defined." +
                       " The problem is that more than one ServiceGroup with identical name " + cgName + " and different " +
                       "namespaces (applications, i.e. current application or referred once) {" + cgNamespace + 
                       "}, "+ "{" + foundCG.getInfo().getId().getKeyNamespace() + "}" + " and it's ambiguous which one " +
                       "is referred. Possible solution is to set different names for ambiguous ServiceGroups or to keep only " + 
                       "one of the ambiguous ServiceGroups.");
                }
                foundCG = cg;
            }
        }
        if (foundCG == null)
        {
            StringBuilder sb = new StringBuilder();
            for (String cgNamespace : cgNamespaces)
            {
                sb.append(" {" + cgNamespace + "} ");
            }
            throw new ObjectNotExistsException("Matching ServiceGroup for name " + cgName + " is not found. " +
                    "ServiceGroup is searched in following namespaces: " + sb); 
        }
        return foundCG;
    }
    
    /**
     * Removes whole interface groups of the application from every consumer group, then stores and
     * republishes only groups that held one. This form neither removes configurations nor hides
     * registry entries.
     */
    public void removeServiceReferences(String srvRefsNamespace) throws TechnicalException
    {
        Set<ConsumerGroup> cgs = getAllConsumerGroups();
        for (ConsumerGroup cg : cgs)
        {
            Set<InterfaceGroup> intfGroups = cg.getInterfaceGroups();
            Set<InterfaceGroup> intfGroupsForRemove = new HashSet<InterfaceGroup>();
            for (InterfaceGroup intfGroup : intfGroups)
            {
                if (intfGroup.getAppName().equals(srvRefsNamespace))
                {
                    intfGroupsForRemove.add(intfGroup);
                }
            }
            if (intfGroupsForRemove.size() > 0)
            {
                cg.removeInterfaceGroup(intfGroupsForRemove);
                soaManager.updateWithoutRunBatchJob(cg, SOAObjectId.ProcessingState.INITIAL);
                localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
            }
        }
    }
    
    /**
     * Collects the references of every interface group owned by appName across all groups. The
     * HashSet merges equal references, and the order of the result array follows set iteration.
     */
    public ServiceReferences getServiceReferences(String appName) 
        throws TechnicalException
    {
        Set<ServiceReference> allSrvRefs = new HashSet<ServiceReference>();
        Set<ConsumerGroup> cgs = getAllConsumerGroups();
        for (ConsumerGroup cg : cgs)
        {
            Set<InterfaceGroup> intfGroups = cg.getInterfaceGroups();
            for (InterfaceGroup intfGroup : intfGroups)
            {
                if (intfGroup.getAppName().equals(appName))
                {
                    Set<ServiceReferenceExt> srvRefs = intfGroup.getServiceReferences();
                    allSrvRefs.addAll(srvRefs);
                }
            }
        }
        ServiceReferences result = new ServiceReferences();
        result.setReference(allSrvRefs.toArray(new ServiceReference[allSrvRefs.size()]));
        return result;
    }
    
    /**
     * The entity is built from the id and the XML profile's type only, then created or overwritten
     * through create and update rather than the WithoutRunBatchJob variants.
     */
    public void addAuthenticationProfile(String appName, String authProfileFullName,
        AuthenticationProfile xmlAuthProfile)
        throws TechnicalException
    {  
        SOAObjectId authProfileId = 
            new SOAObjectId(appName, authProfileFullName, SOAObjectType.AUTH_PROFILE);
        SOAObjectInfo authProfileInfo = new SOAObjectInfo();
        authProfileInfo.setId(authProfileId);
        authProfileInfo.setDisplayName(authProfileFullName);
        com.sap.esi.esp.lib.mass.entity.AuthenticationProfile authProfile = 
            new com.sap.esi.esp.lib.mass.entity.AuthenticationProfile();
        authProfile.setInfo(authProfileInfo);
        authProfile.setType(xmlAuthProfile.getType());
        
        if(!soaManager.exists(authProfileId)) {

            soaManager.create(authProfile);
        }
        else {

            // If we get here, this means that there is previous deployment data lying in the SOA Repository. 
            // In this case we simply "update" the old version of the authentication profile.
            soaManager.update(authProfile);

            LOCATION.debugT("During deployment of application " + appName + ", AUTH_PROFILE {" + appName + "}" + authProfileFullName + " with the same identifier is already existing in the SOA storage. " +
                            "Possible reason for this could be an abnormal termination on previous undeployments of the application." +
                            "The old version of the AUTH_PROFILE is overwritten.");
        }                            
    }
    
    /**
     * Failures are traced at debug level and not rethrown, so the caller carries on when the
     * profile cannot be deleted.
     */
    public void removeAuthenticationProfile(String appName, String authProfileFullName)
        throws TechnicalException
    {
        SOAObjectId authProfile = 
            new SOAObjectId(appName, authProfileFullName, SOAObjectType.AUTH_PROFILE);
        try
        {
            soaManager.delete(authProfile);
        }
        catch (TechnicalException e)
        {
            LOCATION.debugT("Failed to unregister AUTHENTICATION PROFILE <" + authProfile + ">" + 
                    ". Reason " + e.getMessage());
            LOCATION.traceThrowableT(Severity.DEBUG, 
                e.getMessage(), e);
        }
    }
    
    /**
     * Replaces the text for one locale in the set returned by getDescription, in memory only;
     * callers store the group. The default locale is rejected. Example: {EN default, DE old} plus
     * a new DE text becomes {EN, DE new}, and a new FR text is simply added. The break right after
     * remove stops the for-each before it reads the changed set again.
     */
    private void updateDescription(ConsumerGroup cg, LocalizableText newDescription) 
        throws ObjectNotExistsException, TechnicalException
    {
        if (newDescription.getLocale().equals(cg.getDefaultDescription().getLocale()))
        {
            throw new TechnicalException("You are not allowed to update description for the "
                + "default Locale. ");
        }
        Locale l = newDescription.getLocale();
        Set<LocalizableText> dscr = cg.getDescription();
        for (LocalizableText d : dscr)
        {
            if (d.getLocale().equals(l))
            {
                dscr.remove(d);
                break;
            }
        }
        dscr.add(newDescription);
    }
    
    public ConsumerGroup addConsumerGroup(String cgName,
        SrPublicationData classifications, LogicalSystem lsXML,
        LocalizableText description) throws ObjectExistsException,
        TechnicalException
    {
        // Delegates with the namespace taken from GP_NAMESPACES.
        return addConsumerGroup(classifications, GP_NAMESPACES.iterator().next(), 
            cgName, lsXML, description);
    }
    
    public ConsumerGroup updateConsumerGroup(String cgName,
        SrPublicationData classifications, LogicalSystem lsXML,
        LocalizableText description) throws ObjectNotExistsException,
        TechnicalException
    {
        // The delegate already stores and publishes the group. The batch job is then started at
        // once, and the group is published a second time.
        ConsumerGroup sg = updateConsumerGroup(
            GP_NAMESPACES.iterator().next(), cgName, classifications, lsXML, description);
        soaManager.getSoaBatchManipulator().startBatchJobNow("Update service group {GP}" + cgName, true, null);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{sg});
        return sg;
    }
    
    public void removeConsumerGroupByName(String cgName)
        throws ObjectNotExistsException, TechnicalException
    {
        // Deletes and hides the group in the GP namespace by name.
        removeConsumerGroupByQName(GP_NAMESPACES.iterator().next(), cgName);
    }
    
    public void removeAllConsumerGroups() throws TechnicalException 
    {
        // Deletes every group in the GP namespace; the boolean result is discarded.
        removeConsumerGroupsByNamespace(GP_NAMESPACES.iterator().next());
    }
    
    public boolean isConsumerGroupExisting(String cgName)
        throws TechnicalException
    {
        // Existence test for a name in the GP namespace.
        return isConsumerGroupExisting(GP_NAMESPACES.iterator().next(), cgName);
    }
    
    /**
     * Target groups are searched only in the GP namespace set, and the batch job is started right
     * after all groups have been stored.
     */
    public void addServiceReferences(String srvRefsNamespace,
        ServiceReferences srvRefs) throws TechnicalException
    {
        Set<ServiceReferenceExt> srvRefsExt = new HashSet<ServiceReferenceExt>(
                        srvRefs.getReference().length);
            
        for (ServiceReference srvRef : srvRefs.getReference())
        {
            ServiceReferenceExt extSrvRef = new ServiceReferenceExt(srvRef);
            srvRefsExt.add(extSrvRef);
        }
        addServiceReferences(GP_NAMESPACES, srvRefsNamespace, srvRefsExt);
        soaManager.getSoaBatchManipulator().startBatchJobNow("Add service refernces : GP", true, null);
    }
    
    /**
     * Stores with soaManager.update; unlike the overload taking a set, this one does not republish
     * the group.
     */
    public void addDescription(String cgName, LocalizableText description)
        throws ObjectNotExistsException, TechnicalException
    {
        ConsumerGroup cg = getConsumerGroupByQName(GP_NAMESPACES.iterator().next(), cgName);
        if (cg == null)
        {
            throw new ObjectNotExistsException("ServiceGroup with name <" + cgName 
                + "> is not registered.");
        }
        updateDescription(cg, description);
        soaManager.update(cg);
    }
    
    /**
     * Each text goes through updateDescription, so a default-locale entry throws before anything
     * is stored, and texts applied earlier stay only in memory.
     */
    public void addDescription(String cgName, Set<LocalizableText> description)
        throws ObjectNotExistsException, TechnicalException
    {
        ConsumerGroup cg = getConsumerGroupByQName(GP_NAMESPACES.iterator().next(), cgName);
        if (cg == null)
        {
            throw new ObjectNotExistsException("ServiceGroup with name <" + cgName 
                + "> is not registered.");
        }
        for (LocalizableText d : description)
        {
            updateDescription(cg, d);
        }
        soaManager.update(cg);
        localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
    }
    
    /**
     * Storing and publishing happen only when a description with that locale exists. An unknown
     * locale changes nothing and throws nothing, while the default locale is rejected.
     */
    public void removeDescription(String cgName, Locale l)
        throws ObjectNotExistsException, TechnicalException
    {
        ConsumerGroup cg = getConsumerGroupByQName(GP_NAMESPACES.iterator().next(), cgName);
        if (cg == null)
        {
            throw new ObjectNotExistsException("ServiceGroup with name <" + cgName 
                + "> is not registered.");
        }
        if (l.equals(cg.getDefaultDescription().getLocale()))
        {
            throw new TechnicalException("You are not allowed to remove description for the "
                + "default Locale. ");
        }
        Set<LocalizableText> dscr = cg.getDescription();
        for (LocalizableText d : dscr)
        {
            if (d.getLocale().equals(l))
            {
                dscr.remove(d);
                soaManager.update(cg);
                localSRPublisher.publishConsumerGroups(new ConsumerGroup[]{cg});
                break;
            }
        }
    }

    @Override
    protected Location getLocation() {
        return LOCATION;
    }
    
    /**
     * Finds interface definitions of any name and any physical system that are classified with
     * this application name, the "Reference_Proxy" configuration flag and the group's key and
     * namespace. All found definitions are then hidden by their registry keys. No match gives an
     * empty key array.
     */
    public void removeDeletedReferencesFromLocalSR(String appName, ConsumerGroup sg) throws SRTechnicalException {
        Classifications classifications = 
            ClassificationFactory.createClassifications(new QName[] {
                SOALocalSRPublisher.APPLICATION_NAME_KEY,
                SOALocalSRPublisher.CONFIGURATION_FLAGS,
                SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY,
                SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY},
                
                new String[]{appName,
                "Reference_Proxy",
                sg.getInfo().getId().getKey(),
                sg.getInfo().getId().getKeyNamespace()}
               );
        TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
        technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {"*"});
        ServiceDefinitionsList scaServiceDefinitionsList = 
            localSRPublisher.findInterfaceDefinitionsByName("*", 
                classifications, 
                technicalSearchAttributes, 0, 1000, true);
        String[] uddikeys = new String[scaServiceDefinitionsList.getServiceDefinitionInfos().length];
        for (int i = 0 ; i < scaServiceDefinitionsList.getServiceDefinitionInfos().length ; i++) {
            uddikeys[i] = scaServiceDefinitionsList.getServiceDefinitionInfos()[i].getKey();
        }
        localSRPublisher.hideInterfaceDefinitions(uddikeys);
    }
}
