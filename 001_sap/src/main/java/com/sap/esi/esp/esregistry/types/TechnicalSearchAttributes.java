/*
 * Holds the search criteria for technical attributes as a serializable bean: arrays of physical
 * system ids and technical names, a config state string and a namespace URI. Every field starts
 * null, and the setters store the given references as they are.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;

public class TechnicalSearchAttributes implements Serializable {

    private static final long serialVersionUID = 8913013656386863959L;
    private String[] PhysicalSystemSldIDs;
    private String[] TechnicalNames;
    private String configState;
    private URI namespace;

    public String[] getTechnicalNames() {
        return TechnicalNames;
    }

    public String[] getPhysicalSystemSldIDs() {
        return PhysicalSystemSldIDs;
    }

    public void setPhysicalSystemSldIDs(String[] physicalSystemSldIDs) {
        PhysicalSystemSldIDs = physicalSystemSldIDs;
    }

    public void setTechnicalNames(String[] technicalNames) {
        TechnicalNames = technicalNames;
    }

    @Override
    public String toString() {
        // A null array prints as the word null, and any other array prints through Arrays.asList
        // in bracket form, such as [A, B]. The configState and namespace fields are left out of
        // this text.
        return "TechnicalSearchAttributes{" +
            "PhysicalSystemSldIDs=" +
            (PhysicalSystemSldIDs == null ? null : Arrays.asList(PhysicalSystemSldIDs)) + ", TechnicalNames=" +
            (TechnicalNames == null ? null : Arrays.asList(TechnicalNames)) + '}';
    }

    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }


    public URI getNamespace() {
        return namespace;
    }

    public void setNamespace(URI namespace) {
        this.namespace = namespace;
    }
}
