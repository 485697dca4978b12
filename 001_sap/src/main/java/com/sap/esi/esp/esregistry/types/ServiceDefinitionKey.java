/*
 * Identifies a service definition by its QName and physical system SLD id, the only fields that
 * equals and hashCode read. The UDDI key and logical key are carried and printed but never affect
 * identity. Instances work as hash keys only while those two fields stay unchanged after
 * insertion.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Key class for a service definition. The key is based on the {@link #name} and {@link #PhysicalSystemSldID} fields.
 */
public class ServiceDefinitionKey implements Serializable, Cloneable {

    private static final long serialVersionUID = 8913013656386863979L;

    private QName name;
    private String PhysicalSystemSldID;

    private String serviceDefinitionUDDIKey;

    private String logicalKey;

    /**
     * The copy shares the QName reference. It leaves serviceDefinitionUDDIKey null, because only
     * the name, SLD id and logical key are set.
     */
    public Object clone() {
        ServiceDefinitionKey sdef_key = new ServiceDefinitionKey();
        sdef_key.setName(name);
        sdef_key.setPhysicalSystemSldID(PhysicalSystemSldID);
        sdef_key.setLogicalKey(logicalKey);
        return sdef_key;
    }

    public QName getName() {
        return name;
    }

    public void setName(QName name) {
        this.name = name;
    }

    public String getPhysicalSystemSldID() {
        return PhysicalSystemSldID;
    }

    public void setPhysicalSystemSldID(String physicalSystemSldID) {
        PhysicalSystemSldID = physicalSystemSldID;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceDefinitionKey that = (ServiceDefinitionKey) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (PhysicalSystemSldID != null ? !PhysicalSystemSldID.equals(that.PhysicalSystemSldID) : that.PhysicalSystemSldID != null)
            return false;

        return true;
    }

    /**
     * Returns 0 when both fields are null. Otherwise it hashes the SLD id (the text null if
     * absent) followed by the local part and the namespace URI, so id "SYS" with {urn:x}Op hashes
     * "SYSOpurn:x". QName.equals also ignores the prefix, which keeps this consistent with equals.
     */
    public int hashCode() {
        int code = 0;
        if (!(PhysicalSystemSldID == null && name == null)) {
            code = (PhysicalSystemSldID + (name == null ? "" : name.getLocalPart() + name.getNamespaceURI())).hashCode();
        }
        return code;
    }

    public String toString() {
        return "ServiceDefinitionKey{" +
                "Name=" + name +
                ", PhysicalSystemSldID='" + PhysicalSystemSldID + '\'' +
                ", serviceDefinitionUDDIKey='" + serviceDefinitionUDDIKey + '\'' +
                ", logicalKey='" + logicalKey + '\'' +
                '}';
    }

    public String getServiceDefinitionUDDIKey() {
        return serviceDefinitionUDDIKey;
    }

    public void setServiceDefinitionUDDIKey(String serviceDefinitionUDDIKey) {
        this.serviceDefinitionUDDIKey = serviceDefinitionUDDIKey;
    }

    public String getLogicalKey() {
        return logicalKey;
    }

    public void setLogicalKey(String logicalKey) {
        this.logicalKey = logicalKey;
    }
}
