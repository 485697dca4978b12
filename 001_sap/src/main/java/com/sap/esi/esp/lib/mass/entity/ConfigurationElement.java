/*
 * ConfigurationElement links a source object id to a destination query and carries
 * per-service-reference profiles, a persistency status, processing details and a chain of wires.
 * Wires form a singly linked list of PriorityInfo nodes whose head is the single entry stored in
 * the priorities table; the wire methods all walk that list from getPriorityInfo() and write the
 * new head back through setPriorityInfo or clearPriorityInfo. serialize and deserialize(Element)
 * write and read only the source object and the destination query as DOM elements. Equality first
 * compares source and destination, then the wire chain, then fields of the info id.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.DomHelper;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.WireInfo;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigurationElement extends SOAObject implements Serializable {

    private static final long serialVersionUID = -5381079821964162298L;

    /**
     * Keys of the processingDetails map.
     */
    public enum ProcessingDetails {
        PROCESSING_TIME
    }

    /**
     * serialize and deserialize(Element) share these tag names, so an element written by one can
     * be read back by the other.
     */
    private final String SOURCE_OBJECT_TAG_NAME = "sourceObject";
    private final String QUERY_OBJECT_TAG_NAME = "queryObject";
    private final String LOCALPART_TAG_NAME = "localpart";
    private final String NAMESPACE_TAG_NAME = "namespace";
    private final String TYPE_TAG_NAME = "type";

    private SOAObjectId sourceObject;

    /**
     * Created on the first setProfilePerReference call and null until then; readers treat null as
     * an empty map. As a Hashtable it throws NullPointerException on a null key or value.
     */
    private Hashtable<QName, SOAObjectId> profilesPerReference;

    private SOAObjectQuery destinationObject;
    private PersistencyStatus persistencyStatus;
    /**
     * Created eagerly and handed out live by getProcessingDetails, so callers fill it in place;
     * cloneSOA leaves the clone's map empty.
     */
    private Map<ProcessingDetails, String> processingDetails = new HashMap<ConfigurationElement.ProcessingDetails, String>();

    /**
     * setPriorityInfo stores only under DUMMY_REFFERENCE_ID, so this table normally holds one
     * entry: the head of the wire list.
     */
    private Hashtable<String, PriorityInfo> priorities; // String - ServiceReference ID
    private static String DUMMY_REFFERENCE_ID = "DUMMY_REFFERENCE_ID";

    /**
     * Returns the first value the table yields, which with the single-key use is the head of the
     * wire chain; null when the table is absent or empty.
     */
    public PriorityInfo getPriorityInfo() {
        if (priorities == null)
            return null;
        else if (priorities.values().iterator().hasNext())
            return priorities.values().iterator().next();
        else
            return null;
    }

    /**
     * Replaces the head of the wire chain under the fixed key, creating the table on first use.
     */
    private void setPriorityInfo(PriorityInfo priorityInfo) {
        if (priorities == null)
            priorities = new Hashtable<String, PriorityInfo>();
        priorities.put(DUMMY_REFFERENCE_ID, priorityInfo);
    }

    /**
     * Leaves an empty table rather than null; getPriorityInfo then returns null through its
     * empty-table branch.
     */
    private void clearPriorityInfo() {
        priorities = new Hashtable<String, PriorityInfo>();
    }

    /**
     * One node of the wire chain; wireInfo and next are set only from the enclosing class.
     */
    public static class PriorityInfo implements Serializable {
        private static final long serialVersionUID = 4443359576261152588L;

        private WireInfo wireInfo;
        private PriorityInfo next;

        public String getTargetComponent() {
            if (wireInfo == null)
                return null;
            return wireInfo.getTargetComponent();
        }

        public String getTargetService() {
            if (wireInfo == null)
                return null;
            return wireInfo.getTargetService();
        }

        /**
         * A node without wireInfo reports priority 0.
         */
        public long getPriority() {
            if (wireInfo == null)
                return 0;
            return wireInfo.getPriority();
        }

        public String getApplicationName() {
            if (wireInfo == null)
                return null;
            return wireInfo.getApplicationName();
        }

        public PriorityInfo getNext() {
            return next;
        }

        @Override
        public String toString() {
            return "PriorityInfo{" + "wireInfo=" + wireInfo + ", appName='" + getApplicationName() + '\''
                    + ", priority=" + getPriority() + ", next=" + next + '}';
        }

        /**
         * Copies the chain node by node through recursion, one call per node, while the WireInfo
         * objects themselves are shared between the copies.
         */
        static public PriorityInfo clone(PriorityInfo obj) {
            final PriorityInfo result = new PriorityInfo();
            result.wireInfo = obj.wireInfo;
            if (obj.next != null)
                result.next = clone(obj.next);
            return result;
        }

        /**
         * Identity-based hash inherited from Object.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public boolean equals(Object that) {
            // Compares wire by wire down the chain, recursing through next; two chains match only
            // with the same length and equal wires in the same order. Example: A->B against A->B
            // reaches B against B, where both nexts are null, so true; A against A->B has a null
            // next on this side, so false.
            if (that != null && (that instanceof PriorityInfo)) {
                final PriorityInfo pi = (PriorityInfo) that;
                if ((wireInfo == null && pi.wireInfo != null) || (wireInfo != null && pi.wireInfo == null))
                    return false;
                if (!wireInfo.equals(pi.wireInfo))
                    return false;
                if (next == null && pi.next == null)
                    return true;
                if (next != null && next.equals(pi.next))
                    return true;
                return false;
            }
            return false;
        }
    }

    /**
     * toString gives a capitalized display name such as "Modified"; valueOf still expects the
     * constant names.
     */
    public static enum PersistencyStatus {
        UNCHANGED {
            @Override
            public String toString() {
                return "Unchanged";
            }
        },
        MODIFIED {
            @Override
            public String toString() {
                return "Modified";
            }
        },
        DELETED {
            @Override
            public String toString() {
                return "Deleted";
            }
        },
        CREATED {
            @Override
            public String toString() {
                return "Created";
            }
        }
    }

    public PersistencyStatus getPersistencyStatus() {
        return persistencyStatus;
    }

    public void setPersistencyStatus(PersistencyStatus persistencyStatus) {
        this.persistencyStatus = persistencyStatus;
    }

    public SOAObjectId getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(SOAObjectId sourceObject) {
        this.sourceObject = sourceObject;
    }

    public SOAObjectQuery getDestinationObject() {
        return destinationObject;
    }

    public void setDestinationObject(SOAObjectQuery destinationObject) {
        this.destinationObject = destinationObject;
    }

    public ConfigurationElement() {
    }

    /**
     * A later call with the same service reference overwrites its profile.
     */
    public void setProfilePerReference(QName serviceRef, SOAObjectId profile) {

        if (this.profilesPerReference == null)
            this.profilesPerReference = new Hashtable<QName, SOAObjectId>();
        this.profilesPerReference.put(serviceRef, profile);

    }

    public SOAObjectId getProfilePerReference(QName serviceRef) {
        if (this.profilesPerReference != null) {
            return this.profilesPerReference.get(serviceRef);
        }
        return null;
    }

    /**
     * Does nothing when no profile was ever set; references missing from the map are skipped, and
     * serviceRefs must not be null.
     */
    public void removeProfilesPerReferences(QName[] serviceRefs) {
        if (this.profilesPerReference != null) {
            for (int i = 0; i < serviceRefs.length; i++) {
                this.profilesPerReference.remove(serviceRefs[i]);
            }
        }
    }

    /**
     * Hashtable.contains checks values, so the key scan runs only when some reference maps to the
     * profile. The result is an empty array rather than null when nothing matches.
     */
    public QName[] getReferencesPerProfile(SOAObjectId profile) {
        ArrayList<QName> result = new ArrayList<QName>();
        if (this.profilesPerReference != null && this.profilesPerReference.contains(profile)) {

            Enumeration<QName> enumeration = this.profilesPerReference.keys();
            while (enumeration.hasMoreElements()) {
                QName key = enumeration.nextElement();
                SOAObjectId value = this.profilesPerReference.get(key);
                if (value.equals(profile)) {
                    result.add(key);
                }
            }
        }
        return result.toArray(new QName[result.size()]);
    }

    /**
     * Removes every reference currently mapped to the profile.
     */
    public void removeReferencesPerProfile(SOAObjectId profile) {
        QName[] refs = getReferencesPerProfile(profile);
        removeProfilesPerReferences(refs);
    }

    /**
     * Builds an element named elementName holding the source object's namespace, key and type,
     * followed by the destination query under the queryObject tag. The source object, its type and
     * the destination object must all be set.
     */
    public Element serialize(Document parentDocument, String elementName) {

        Element configurtionXmlElement = parentDocument.createElement(elementName);

        // write source object
        Element sourceObjectElement = parentDocument.createElement(SOURCE_OBJECT_TAG_NAME);

        Element localpartElement = parentDocument.createElement(LOCALPART_TAG_NAME);
        Element namespaceElement = parentDocument.createElement(NAMESPACE_TAG_NAME);
        Element typeElement = parentDocument.createElement(TYPE_TAG_NAME);

        localpartElement.setTextContent(getSourceObject().getKey());
        namespaceElement.setTextContent(getSourceObject().getKeyNamespace());
        typeElement.setTextContent(getSourceObject().getType().toString());

        // deserialize finds these children by tag name, so their order does not matter when
        // reading.
        sourceObjectElement.appendChild(namespaceElement);
        sourceObjectElement.appendChild(localpartElement);
        sourceObjectElement.appendChild(typeElement);

        configurtionXmlElement.appendChild(sourceObjectElement);

        // Write destination object.

        Element queryElement = getDestinationObject().serialize(parentDocument, QUERY_OBJECT_TAG_NAME);
        configurtionXmlElement.appendChild(queryElement);

        return configurtionXmlElement;
    }

    /**
     * Each part is optional: a missing sourceObject or queryObject child leaves the current value
     * in place.
     */
    public void deserialize(Element configurationXmlElement) {

        // fill in source object
        Element sourceObjectElement = DomHelper.getFirstElement(configurationXmlElement, SOURCE_OBJECT_TAG_NAME);
        if (sourceObjectElement != null) {
            Element localpartElement = DomHelper.getFirstElement(sourceObjectElement, LOCALPART_TAG_NAME);
            Element namespaceElement = DomHelper.getFirstElement(sourceObjectElement, NAMESPACE_TAG_NAME);
            Element typeElement = DomHelper.getFirstElement(sourceObjectElement, TYPE_TAG_NAME);

            String localpart = null;
            String namespace = null;
            // Once sourceObject is present, its type child must exist and its text must match an
            // SOAObjectType constant name exactly, or Enum.valueOf throws
            // IllegalArgumentException.
            SOAObjectType soaObjectType = SOAObjectType.valueOf(SOAObjectType.class, typeElement.getTextContent());
            // The key and namespace are taken only when DomHelper reports text content; otherwise
            // they stay null.
            if (DomHelper.hasTextContent(localpartElement)) {
                localpart = localpartElement.getTextContent();
            }

            if (DomHelper.hasTextContent(namespaceElement)) {
                namespace = namespaceElement.getTextContent();
            }

            setSourceObject(new SOAObjectId(localpart, namespace, soaObjectType));

        }
        // fill in destination object
        Element queryObjectElement = DomHelper.getFirstElement(configurationXmlElement, QUERY_OBJECT_TAG_NAME);
        if (queryObjectElement != null) {
            SOAObjectQuery query = new SOAObjectQuery();
            query.deserialize(queryObjectElement);
            setDestinationObject(query);
        }
    }

    /**
     * Checks run in order: identity, class, simpleEquals on source and destination, the wire chain
     * from its head, then processing fields of the info id. If the other element has no info, the
     * result is equal; if only this one lacks info, it is unequal.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        ConfigurationElement that = (ConfigurationElement) obj;

        if (!simpleEquals(that))
            return false;

        if (this.getPriorityInfo() == null) {
            if (that.getPriorityInfo() != null)
                return false;
        } else if (!this.getPriorityInfo().equals(that.getPriorityInfo()))
            return false;

        if (that.getInfo() == null) {
            return true;
        }
        if (getInfo() == null) {
            return false;
        }
        SOAObjectId currentID = getInfo().getId();
        SOAObjectId compareID = that.getInfo().getId();

        // Processing state is compared by reference, while log and trace ids are compared
        // null-safely with equals.
        if (currentID.getProcessingState() != compareID.getProcessingState())
            return false;
        if ((currentID.getProcessingLogId() == null && compareID.getProcessingLogId() != null)
                || (currentID.getProcessingLogId() != null
                        && (compareID.getProcessingLogId() == null
                                || !currentID.getProcessingLogId().equals(compareID.getProcessingLogId()))))
            return false;

        if ((currentID.getProcessingTraceId() == null && compareID.getProcessingTraceId() != null)
                || (currentID.getProcessingTraceId() != null
                        && (compareID.getProcessingTraceId() == null
                                || !currentID.getProcessingTraceId().equals(compareID.getProcessingTraceId()))))
            return false;

        if (currentID.getDelete() != compareID.getDelete())
            return false;

        return true;
    }

    /*
     * Make this equal for checking if a given ConfigurationElement is found in a given Collection.
     */
    public boolean simpleEquals(ConfigurationElement that) {

        if (that == null)
            return false;

        if (destinationObject != null ? !destinationObject.equals(that.destinationObject) : that.destinationObject != null)
            return false;
        if (sourceObject != null ? !sourceObject.equals(that.sourceObject) : that.sourceObject != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields simpleEquals checks, so equal elements share a hash. Example:
        // source hash 3 and destination hash 5 give 29 * 3 + 5 = 92.
        int result = sourceObject != null ? sourceObject.hashCode() : 0;
        result = 29 * result + (destinationObject != null ? destinationObject.hashCode() : 0);
        return result;
    }

    /**
     * Produces text such as "key (App:namespace) => destKey", with empty strings for absent parts.
     */
    public String getShortText() {
        return String.format("%s (App:%s) => %s", (sourceObject == null ? "" : sourceObject.getKey()),
                (sourceObject == null ? "" : sourceObject.getKeyNamespace()),
                (destinationObject == null ? "" : destinationObject.getKey()));
    }

    /**
     * Nested objects print with two more spaces of indent than the header line.
     */
    @Override
    public String toString(String indent) {
        StringBuffer buf = new StringBuffer();
        buf.append("\n");
        buf.append(indent)
                .append(String.format("ConfigurationElement: %s => %s",
                        (sourceObject == null ? "" : sourceObject.getKey()),
                        (destinationObject == null ? "" : destinationObject.getKey())))
                .append("\n");
        indent += "  ";
        buf.append(indent).append("sobjInf= ")
                .append(soaObjectInfo == null ? soaObjectInfo : soaObjectInfo.toString(indent)).append("\n");
        buf.append(indent).append("persSt = ").append(persistencyStatus).append("\n");
        buf.append(indent).append("srcObj = ").append(sourceObject == null ? sourceObject : sourceObject.toString(indent))
                .append("\n");
        buf.append(indent).append("desObj = ")
                .append(destinationObject == null ? destinationObject : destinationObject.toString(indent)).append("\n");
        buf.append(indent);
        buf.append("(")
                .append("priorities=" + priorities + ", profilesPerReference=" + profilesPerReference + ")");
        return buf.toString();
    }

    /**
     * Builds a new PropertyImpl from the name, display name, state, value and id of the given
     * non-null property.
     */
    public static Property cloneProperty(Property property) {
        return new PropertyImpl(property.getName(), property.getDisplayName(), property.getState(), property.getValue()
                , property.getID()
        );
    }

    public Map<ProcessingDetails, String> getProcessingDetails() {
        return processingDetails;
    }

    /**
     * The wire chain is copied node by node, and source, destination and info are cloned through
     * cloneSOA. The profile table is new, but its keys and values are shared. getInfo() must be
     * non-null.
     */
    @Override
    public ConfigurationElement cloneSOA() {

        ConfigurationElement result = new ConfigurationElement();

        if (this.priorities != null) {
            result.priorities = new Hashtable<String, PriorityInfo>(this.priorities.size());
            Enumeration<String> enumeration = this.priorities.keys();
            while (enumeration.hasMoreElements()) {
                final String srRefId = enumeration.nextElement();
                final PriorityInfo info = this.priorities.get(srRefId);
                result.priorities.put(srRefId, PriorityInfo.clone(info));
            }
        }
        if (this.sourceObject != null)
            result.setSourceObject(this.sourceObject.cloneSOA());

        if (this.destinationObject != null)
            result.setDestinationObject(this.destinationObject.cloneSOA());

        result.setPersistencyStatus(this.getPersistencyStatus());

        result.setInfo(this.getInfo().cloneSOA());

        if (this.profilesPerReference != null) {
            result.profilesPerReference = new Hashtable<QName, SOAObjectId>(this.profilesPerReference.size());
            Enumeration<QName> enumeration = this.profilesPerReference.keys();
            while (enumeration.hasMoreElements()) {
                QName key = enumeration.nextElement();
                SOAObjectId value = this.profilesPerReference.get(key);
                result.profilesPerReference.put(key, value);
            }
        }
        return result;
    }

    /**
     * Rejects an element without info, putting the element's text in the exception message.
     */
    @Override
    public void check() throws TechnicalException {
        if (soaObjectInfo == null) {
            throw new TechnicalException(this.toString());
        }
    }

    @Override
    public void deserialize(InputStream inXmlStream) throws TechnicalException {
    }

    @Override
    public Document serialize() throws TechnicalException {
        return null;
    }

    /**
     * Looks up one table entry by key; null when the table is absent or has no such key.
     */
    public PriorityInfo getPriorityInfo(String srefId) {
        if (priorities != null) {
            return priorities.get(srefId);
        }
        return null;
    }

    public boolean hasWires() {
        return getPriorityInfo() != null;
    }

    /**
     * Walks the chain; each node needs a wireInfo with a non-null application name, since equals
     * is called on that name.
     */
    public boolean hasWiresFromApplication(String applicationName) {
        PriorityInfo head = getPriorityInfo();
        while (head != null) {
            if (head.wireInfo.getApplicationName().equals(applicationName))
                return true;
            head = head.getNext();
        }
        return false;
    }

    /**
     * The application name comes from the first wire, so the list must be non-empty. If that
     * application already has wires that match the new list, nothing changes and false is
     * returned; otherwise its old wires are removed, the new ones are added, and true is returned.
     * Example: existing [p10 appA] and new [p10 appA] give false; new [p20 appA] replaces p10 with
     * p20 and gives true.
     */
    public boolean addWires(List<WireInfo> wires) throws TechnicalException {
        boolean result = false;

        final String appName = wires.get(0).getApplicationName();
        List<WireInfo> existingWiresForApp = getWiresFromApplication(appName);

        if (existingWiresForApp.size() > 0) {
            if (!equalsWires(existingWiresForApp, wires)) {
                // Removing the application's old wires first keeps checkForSamePriority from
                // rejecting a new wire because of its own predecessor.
                removeWiresFromApplication(appName);
            }
            else
            {
                return result;
            }
        }

        // Each wire is prepended, so this batch ends up in reverse order ahead of older wires. A
        // TechnicalException stops the loop partway, with earlier wires of this batch already
        // added and the old ones already removed.
        for (WireInfo wire : wires) {
            addNewWire(wire);
        }

        result = true;

        return result;
    }

    /**
     * Rejects a priority that is already in the chain, then makes the wire the new head.
     */
    private void addNewWire(WireInfo wire) throws TechnicalException {
        // Check if there exists a priority info in the collection with the same priority
        // If found we should stop here and let the user know that his application in Deployer has wrong priority
        checkForSamePriority(wire);

        PriorityInfo first = getPriorityInfo();
        first = new ConfigurationElement.PriorityInfo();
        first.wireInfo = wire;
        // The current head is linked behind the new node before the head is replaced, so the
        // existing chain is kept.
        first.next = getPriorityInfo();
        setPriorityInfo(first);
    }

    /**
     * True when the sizes match and every wire of wires1 has an equal wire in wires2. Matches are
     * not used up, so [a, a] against [a, b] counts as equal: both a's find a.
     */
    private boolean equalsWires(List<WireInfo> wires1, List<WireInfo> wires2) {

        if (wires1.size()!=wires2.size()) {
            return false;
        }
        boolean equals = true;
        for (WireInfo wire1 : wires1) {
            boolean hasEqualWire = false;
            for (WireInfo wire2 : wires2) {
                if (wire1.equals(wire2)) {
                    hasEqualWire = true;
                    break;
                }
            }
            equals = hasEqualWire;
            if (!equals) {
                break;
            }
        }

        return equals;
    }

    /**
     * Unlinks every node of the application; previous moves only past kept nodes, so adjacent
     * matches are all removed, and leading matches move the head. Example: A1->B->A2 without A
     * first sets the head to B, keeps B, then sets B.next to null, leaving B alone.
     */
    public void removeWiresFromApplication(String applicationName) {
        PriorityInfo first = getPriorityInfo();
        PriorityInfo current = first;
        PriorityInfo previous = null;
        while (current != null) {
            if (current.wireInfo.getApplicationName().equals(applicationName)) {
                if (previous == null) {
                    first = current.getNext();
                } else {
                    previous.next = current.getNext();
                }
            } else {
                previous = current;
            }

            current = current.getNext();
        }
        // An empty result clears the table, so hasWires becomes false.
        if (first == null) {
            clearPriorityInfo();
        } else {
            setPriorityInfo(first);
        }
    }

    /**
     * Compares the new wire against every existing wire in the chain.
     */
    private void checkForSamePriority(WireInfo wire) throws TechnicalException {
        PriorityInfo current = getPriorityInfo();
        while(current != null){
            checkForSamePriority(current.wireInfo, wire);
            current = current.getNext();
        }
    }

    private void checkForSamePriority(WireInfo oldWire, WireInfo newWire) throws TechnicalException {
        // Any exact priority match fails, whichever application owns the existing wire.
        if (oldWire.getPriority() == newWire.getPriority()){
            throw new TechnicalException(
                "Application ["+ oldWire.getApplicationName() +"] has already deployed wire [" + oldWire +
                "] with the same priority as the one which is being deployed now [" + newWire + "]. " +
                "\r\nPossible solutions: " +
                "\r\n1) Undeploy application ["+ oldWire.getApplicationName() +"] before deploying [" + newWire.getApplicationName() + "]" +
                "\r\n2) Change priority of the wire being deployed ");
        }
    }

    /**
     * Returns the first wire with that priority, or null; addNewWire keeps priorities unique
     * within the chain.
     */
    public WireInfo getWireByPriority(long priority) {
        PriorityInfo head = getPriorityInfo();
        while (head != null) {
            if (head.wireInfo.getPriority() == priority)
                return head.wireInfo;
            head = head.getNext();
        }
        return null;
    }


    /**
     * appName must be non-null because equals is called on it; wires keep their chain order.
     */
    private List<WireInfo> getWiresFromApplication(String appName) {
        List<WireInfo> result = new ArrayList<WireInfo>();
        PriorityInfo head = getPriorityInfo();

        while (head != null) {
            if (appName.equals(head.wireInfo.getApplicationName())) {
                result.add(head.wireInfo);
            }
            head = head.getNext();
        }
        return result;
    }

    /**
     * Lists wires from the head, so the most recently added come first.
     */
    public List<WireInfo> getWires() {
        List<WireInfo> wires = new ArrayList<WireInfo>();
        PriorityInfo head = getPriorityInfo();
        while (head != null) {
            wires.add(head.wireInfo);
            head = head.getNext();
        }
        return wires;
    }

    /**
     * An element without info counts as not deleted.
     */
    public boolean notMarkedAsDeleted() {
        return getInfo() == null || !getInfo().getId().getDelete();
    }
}
