/*
 * Describes one physical system by its SLD system id, system name, host, ABAP client, a byte type
 * code and optional classifications, and the setters store these values as given. The class also
 * publishes type codes 0 to 5, each declared beside a string constant with a matching name, plus a
 * placeholder for values that are not available. No method in the class converts between a code
 * and its string. Hashing rests on the SLD system id alone, while equality checks every field.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;

/**
 * Model class for a physical system.
 */
public class PhysicalSystem implements Serializable {

    private static final long serialVersionUID = -896400518614588759L;

    /**
     * Placeholder for values that are not available.
     */
    public static final String N_A_VALUE = "*";

    /**
     * Used in all cases.
     */
    public static final byte ALL = 0;

    /**
     * Paired by name with ALL. The codes below follow the same pattern, and OTHER_KREF is the one
     * string constant without the _VALUE suffix.
     */
    public static final String ALL_KREF_VALUE = "%";

    /**
     * Used in ABAP cases.
     */
    public static final byte ABAP = 1;

    public static final String ABAP_KREF_VALUE = "abap-client";
    /**
     * Used in JAVA cases.
     */
    public static final byte JAVA = 2;

    public static final String JAVA_KREF_VALUE = "sap-j2ee";
    /**
     * Used in Integration Server cases.
     */
    public static final byte IS = 3;

    public static final String IS_KREF_VALUE = "is";
    /**
     * Used in ES repository server cases.
     */
    public static final byte ESR = 4;

    public static final String ESR_KREF_VALUE = "esr";
    /**
     * Used in cases of other types of physical systems.
     */
    public static final byte OTHER = 5;

    public static final String OTHER_KREF = "other";

    /**
     * System id of physical system.
     */
    private String SLDSystemID;
    /**
     * The system name of physical system.
     */
    private String SystemName;
    /**
     * The host name of physical system.
     */
    private String Host;

    /**
     * The type of physical system.
     */
    private byte Type;

    private String ABAPClient;

    private Classifications classifications;

    public String getHost() {
        return Host;
    }

    public String getSLDSystemID() {
        return SLDSystemID;
    }

    public String getSystemName() {
        return SystemName;
    }

    /**
     * A newly built instance reports 0, which is ALL, until setType is called, because the byte
     * field starts at zero.
     */
    public byte getType() {
        return Type;
    }

    public void setHost(String host) {
        Host = host;
    }

    public void setSLDSystemID(String systemID) {
        SLDSystemID = systemID;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public void setType(byte type) {
        Type = type;
    }

    public Classifications getClassifications() {
        return classifications;
    }

    public void setClassifications(Classifications classifications) {
        this.classifications = classifications;
    }

    public String getABAPClient() {
        return ABAPClient;
    }

    public void setABAPClient(String ABAPClient) {
        this.ABAPClient = ABAPClient;
    }

    public String toString() {
        return "PhysicalSystem" +
                "{" +
                ", SLDSystemID='" + SLDSystemID + '\'' +
                ", SystemName='" + SystemName + '\'' +
                ", Host='" + Host + '\'' +
                ", Type=" + Type +
                ", ABAPClient='" + ABAPClient + '\'' +
                ", classifications=" + classifications +
                '}';
    }

    /**
     * Uses only the SLD system id, and returns 0 when it is null. Equal systems share that id, so
     * the hash is consistent with equals. Systems with the same id that differ in other fields
     * share a hash.
     */
    public int hashCode() {
        if (SLDSystemID == null) return 0;
        return SLDSystemID.hashCode();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhysicalSystem that = (PhysicalSystem) o;

        if (Type != that.Type) return false;
        if (ABAPClient != null ? !ABAPClient.equals(that.ABAPClient) : that.ABAPClient != null) return false;
        if (Host != null ? !Host.equals(that.Host) : that.Host != null) return false;
        if (SLDSystemID != null ? !SLDSystemID.equals(that.SLDSystemID) : that.SLDSystemID != null) return false;
        if (SystemName != null ? !SystemName.equals(that.SystemName) : that.SystemName != null) return false;
        // Classifications does not override equals, so this compares references: two systems
        // holding separately built but identical classifications are not equal.
        if (classifications != null ? !classifications.equals(that.classifications) : that.classifications != null)
            return false;

        return true;
    }
}
