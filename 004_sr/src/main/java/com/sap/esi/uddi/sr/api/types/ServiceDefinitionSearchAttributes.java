/*
 * Carries the filters and paging window for a service-definition search: physical-system logical
 * keys, config state, namespace, name, classifications, technical names, listHead and maxRows.
 * normalizeFields cleans only the logical keys, config state and technical names, and does so
 * once, writing back into the arrays it was given. equals and hashCode cover each filter and both
 * paging fields, with arrays compared by content, so two searches built separately with the same
 * filters match.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Locale;

/**
 * These attributes are used to search and filter service definitions.
 */
public class ServiceDefinitionSearchAttributes implements INormalizable, Serializable {
    static final long serialVersionUID = 8913013656386863959L;

    private String[] physicalSystemLogicalKeys;
    private String configState;
    private URI namespace;
    private String name;
    private Classifications classifcations;
    /**
     * Both paging fields are package-private and stored as given; their setters check no range, so
     * zero or negative values pass through.
     */
    int listHead;
    int maxRows;
    private String[] TechnicalNames;

    /**
     * Once true, normalizeFields returns at once; setters do not reset it.
     */
    private boolean isNormalized = false;

    public boolean isNormalized() {
        return isNormalized;
    }

    public void normalizeFields() {
        if (this.isNormalized)
            return;

        // Normalizes the elements in place, so the array passed to setPhysicalSystemLogicalKeys is
        // itself changed; null elements go to normalizeString unchanged.
        if (this.physicalSystemLogicalKeys != null) {
            for (int i = 0; i < this.physicalSystemLogicalKeys.length; i++)
                this.physicalSystemLogicalKeys[i] = ServicesRegistryUtils.normalizeString(physicalSystemLogicalKeys[i]);
        }

        if (this.configState != null) {
            this.configState = ServicesRegistryUtils.normalizeString(configState);
        }

        if (this.TechnicalNames != null)
            for (int i = 0; i < this.TechnicalNames.length; i++)
                this.TechnicalNames[i] = ServicesRegistryUtils.normalizeString(TechnicalNames[i]);

        this.isNormalized = true;
    }

    public String[] getTechnicalNames() {
        return TechnicalNames;
    }

    /**
     * Keeps the caller's array reference, which normalizeFields later edits in place.
     */
    public void setTechnicalNames(String[] technicalNames) {
        this.TechnicalNames = technicalNames;
    }

    public String toString() {
        // Classification groups and references are appended one entry at a time, each tagged with
        // its index, for example "ClassificationReference 0 is: ...".
        StringBuffer result = new StringBuffer("ServiceDefinitionSearchAttributes{" +
                "name= " + this.name +
                ", namespace = " + this.namespace +
                "PhysicalSystemSldIDs=" + (physicalSystemLogicalKeys == null ? null : Arrays.asList(physicalSystemLogicalKeys)));
        if (this.getClassifcations() != null) {
            result.append("Classifications: ");
            if (this.getClassifcations().getClassificationReferenceGroups() != null) {
                for (int i = 0; i < this.getClassifcations().getClassificationReferenceGroups().length; i++) {
                    result.append("ClassificationReferenceGroup " + i + " is: " + this.getClassifcations().getClassificationReferenceGroups()[i]);
                }
            }
            if (this.getClassifcations().getClassificationReferences() != null) {
                for (int i = 0; i < this.getClassifcations().getClassificationReferences().length; i++) {
                    result.append("ClassificationReference " + i + " is: " + this.getClassifcations().getClassificationReferences()[i]);
                }
            }
        }
        result.append(", TechnicalNames=" + (TechnicalNames == null ? null : Arrays.asList(TechnicalNames)));
        result.append(", listHead=" + this.listHead + ", maxRows= " + this.maxRows);
        result.append(", configState" + configState + '}');
        return result.toString();
    }


    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        // Lower-cased at set time with the English locale, so equals treats "Active" and "active"
        // as the same state.
        this.configState = configState;
        if (this.configState != null)
            this.configState = this.configState.toLowerCase(Locale.ENGLISH);
    }

    public URI getNamespace() {
        return namespace;
    }

    public void setNamespace(URI namespace) {
        this.namespace = namespace;
    }


    public Classifications getClassifcations() {
        return classifcations;
    }

    public void setClassifcations(Classifications classifcations) {
        this.classifcations = classifcations;
    }

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int listHead) {
        this.listHead = listHead;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getPhysicalSystemLogicalKeys() {
        return physicalSystemLogicalKeys;
    }

    public void setPhysicalSystemLogicalKeys(String[] physicalSystemLogicalKeys) {
        this.physicalSystemLogicalKeys = physicalSystemLogicalKeys;
    }

    /**
     * Each field matches when both values are null or both are equal. Arrays are compared by
     * content with Arrays.equals, so separately built {"A","B"} arrays match while {"B","A"} does
     * not.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ServiceDefinitionSearchAttributes))
            return false;
        if (obj == null)
            return false;

        ServiceDefinitionSearchAttributes sAttributes = (ServiceDefinitionSearchAttributes) obj;
        return ((name == sAttributes.name) || ((name != null) && name.equals(sAttributes.name))) &&

                ((namespace == sAttributes.namespace) || ((namespace != null) && namespace.equals(sAttributes.namespace))) &&

                ((configState == sAttributes.configState) || ((configState != null) && configState.equals(sAttributes.configState))) &&

                ((classifcations == sAttributes.classifcations) || ((classifcations != null) && classifcations.equals(sAttributes.classifcations))) &&

                (listHead == sAttributes.listHead) &&

                (maxRows == sAttributes.maxRows) &&

                ((physicalSystemLogicalKeys == sAttributes.physicalSystemLogicalKeys) || ((physicalSystemLogicalKeys != null) && Arrays.equals(physicalSystemLogicalKeys, sAttributes.physicalSystemLogicalKeys))) &&

                ((TechnicalNames == sAttributes.TechnicalNames) || ((TechnicalNames != null) && Arrays.equals(TechnicalNames, sAttributes.TechnicalNames)))
                ;
    }


    /**
     * Null reference fields are skipped rather than mixed in as 0. Both arrays always contribute
     * through Arrays.hashCode, which gives 0 for null. With every field null or zero: 1 -> 31 ->
     * 961 -> 29791 -> 923521.
     */
    public int hashCode() {
        int PRIME = 31;
        int result = 1;

        if (classifcations != null) result = PRIME * result + classifcations.hashCode();
        if (configState != null) result = PRIME * result + configState.hashCode();

        // listHead is multiplied by PRIME before it is added, so listHead 2 adds 62 to 31*result.
        result = PRIME * result + listHead * PRIME;
        result = PRIME * result + maxRows * PRIME;

        if (name != null) result = PRIME * result + name.hashCode();
        if (namespace != null) result = PRIME * result + namespace.hashCode();

        result = PRIME * result + Arrays.hashCode(physicalSystemLogicalKeys);

        result = PRIME * result + Arrays.hashCode(TechnicalNames);

        return result;
    }
}
