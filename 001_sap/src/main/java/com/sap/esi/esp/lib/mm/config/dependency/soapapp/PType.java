/*
 * Holds four optional strings, namespace, name, value and reason, as a mutable serializable bean
 * compared by value. Setters replace a field with no checks, so any field may stay null. Equality
 * and hashing cover all four fields, so changing any of them after an instance is put in a
 * hash-based collection changes its hash.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;

public class PType
    implements Serializable {

    private static final long serialVersionUID = 7687523796989956465L;

    private String namespace;
    private String name;
    private String value;
    private String reason;

    public void setNamespace(String value) {
        namespace = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setName(String value) {
        name = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses this.value because the parameter shares the field's name, unlike the other setters.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setReason(String value) {
        reason = value;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Walks the fields in the order namespace, name, value, reason and returns false at the first
     * difference; two nulls count as equal. A PNameType with the same namespace and name never
     * matches, since the type check comes first.
     */
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (!(object instanceof PType)) {
            return false;
        }

        final PType typed = (PType)object;

        if (namespace != null) {
            if (typed.namespace == null) {
                return false;
            }

            if (!namespace.equals(typed.namespace)) {
                return false;
            }
        } else {
            if (typed.namespace != null) {
                return false;
            }
        }

        if (name != null) {
            if (typed.name == null) {
                return false;
            }

            if (!name.equals(typed.name)) {
                return false;
            }
        } else {
            if (typed.name != null) {
                return false;
            }
        }

        if (value != null) {
            if (typed.value == null) {
                return false;
            }

            if (!value.equals(typed.value)) {
                return false;
            }
        } else {
            if (typed.value != null) {
                return false;
            }
        }

        if (reason != null) {
            if (typed.reason == null) {
                return false;
            }

            if (!reason.equals(typed.reason)) {
                return false;
            }
        } else {
            if (typed.reason != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums the hashes of the non-null fields, so equal objects give equal hashes; the int addition
     * may wrap around without error.
     */
    public int hashCode() {

        int result = 0;

        if (namespace != null) {
            result += namespace.hashCode();
        }

        if (name != null) {
            result += name.hashCode();
        }

        if (value != null) {
            result += value.hashCode();
        }

        if (reason != null) {
            result += reason.hashCode();
        }

        return result;
    }
}
