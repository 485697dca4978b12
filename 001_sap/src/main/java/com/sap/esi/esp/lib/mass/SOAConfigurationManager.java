/*
 * Declares the configuration store for SOA objects: queries, reads and existence checks, and the
 * create, update, delete, activate and deactivate life cycle. It also covers assignment lookups,
 * publication status, keystore views and aliases, and access to a link manager and a batch
 * manipulator. Each life-cycle operation comes in two forms, a plain one and one named
 * WithoutRunBatchJob. Three shared constants sit on the interface and are set up once, when it is
 * first initialized.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Category;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public interface SOAConfigurationManager {

    /**
     * Fixed id built from the BATCH_JOB type, with that constant's toString() as the id string and
     * the type itself as the type.
     */
    public static final SOAObjectId BATCH_LOCK_OBJECT = new SOAObjectId(SOAObjectType.BATCH_JOB.toString(), SOAObjectType.BATCH_JOB);
    /**
     * Pattern whose namespace URI and local part are both "*".
     */
    public static final QName ALL_ENTITIES_PATTERN = new QName("*", "*");
    /**
     * Logging category under the enterprise-services system category with the name "Publish"; the
     * lookup runs when the interface is initialized.
     */
    public static final Category CATEGORY_PUBLIC = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES, "Publish");
    

    public SOAObjectInfo[] find(SOAObjectQuery query) throws TechnicalException;

    public SOAObject[] findObjects(SOAObjectQuery query) throws TechnicalException;
    
    /**
     * Assignment lookup in two shapes: this one takes an object version and returns a flat array,
     * while the overload below groups elements by ConfigurationScenario in a map.
     */
    public ConfigurationElement[] findAssignments( String objectVersion, SOAObjectId objectId ) throws TechnicalException;

    
    public ConfigurationElement[] findAllAssignments() throws TechnicalException;


    public Map<ConfigurationScenario, List<ConfigurationElement>> findAssignments(SOAObjectId objectId) throws TechnicalException;

    public SOAObject read(SOAObjectId objectId) throws ObjectNotExistsException, TechnicalException;

    public boolean exists(SOAObjectId objectId) throws TechnicalException;

    public void create(SOAObject soaObject) throws ObjectExistsException, ObjectLockedException, TechnicalException;

    public void createWithoutRunBatchJob(SOAObject soaObject) throws ObjectExistsException, ObjectLockedException, TechnicalException;

    public void update(SOAObject soaObject) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    /**
     * Unlike the other WithoutRunBatchJob variants, this one takes the ProcessingState to set and
     * declares only TechnicalException.
     */
    public void updateWithoutRunBatchJob(SOAObject soaObject, SOAObjectId.ProcessingState stateToSet) throws TechnicalException;

    public void delete(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void deleteWithoutRunBatchJob(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void activate(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void activateWithoutRunBatchJob(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void deactivate(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void deactivateWithoutRunBatchJob(SOAObjectId objectId) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public void setPublicationStatus(SOAPublicationObject publicationObject, SOAPublicationObject.SERVICE_REGISTRY_STATUS status) throws ObjectNotExistsException, ObjectLockedException, TechnicalException;

    public SOAObject[] getObjectsToProcess(SOAObjectType objectType) throws TechnicalException;

    public SOABatchManipulator getSoaBatchManipulator();

    public String[] getKeystoreViews() throws TechnicalException;

    public Set<String> getKeystoreAliases(String keystoreView) throws TechnicalException;

    public SOAConfigurationLinkManager getLinkManager() throws TechnicalException;

    public SOAObjectInfo[] getDestinationTemplates(SOAObjectQuery desclaredDestinationTemplates, String[] namespaces) throws TechnicalException;

    public SOAObjectInfo[] getSOAConnectivitySpecificObjects(SOAObjectQuery query, String[] namespaces) throws TechnicalException;


    public SOAObjectId getProfilePerReference(ConfigurationElement ce, ServiceReferenceExt refExt, String keyAlias)  throws TechnicalException;
}
