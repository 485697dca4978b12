/*
 * Holds a namespace and name pair as a mutable serializable bean whose equality and hash depend on
 * both fields, so instances can serve as keys or list entries compared by value.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;

public class PNameType
    implements Serializable {

    private static final long serialVersionUID = 3656104285269732127L;

    private String namespace;
    private String name;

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
     * Treats two null fields as equal and a null against a non-null as different, checking
     * namespace first and then name; only another PNameType can match.
     */
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (!(object instanceof PNameType)) {
            return false;
        }

        final PNameType typed = (PNameType)object;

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

        return true;
    }

    /**
     * Adds the field hashes, using zero for a null field; swapping namespace and name gives the
     * same hash, which equals still tells apart.
     */
    public int hashCode() {

        int result = 0;

        if (namespace != null) {
            result += namespace.hashCode();
        }

        if (name != null) {
            result += name.hashCode();
        }

        return result;
    }
}
