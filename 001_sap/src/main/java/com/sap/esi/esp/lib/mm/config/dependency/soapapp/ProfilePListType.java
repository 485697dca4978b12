/*
 * Groups a scope with an ordered list of PNameType entries as a serializable bean. The entries sit
 * in an internal list that is filled only through setProperty, which drops null elements, and read
 * through getProperty, which copies them into a new array. Equality compares scope and then the
 * entries position by position, so order matters.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfilePListType
    implements Serializable {

    private static final long serialVersionUID = 4434236053450935099L;

    private ScopeType scope;

    public void setScope(ScopeType value) {
        scope = value;
    }

    public ScopeType getScope() {
        return scope;
    }

    /**
     * Raw list that only setProperty fills, so every element is a non-null PNameType.
     */
    private ArrayList property = new ArrayList();

    /**
     * Replaces the whole content rather than appending; for example an input of {a, null, b}
     * leaves two entries, and null leaves the list empty.
     */
    public void setProperty(PNameType[] value) {

        property.clear();

        if (value != null) {
            for (int i = 0; i < value.length; ++i) {
                if (value[i] != null) {
                    property.add(value[i]);
                }
            }
        }
    }

    /**
     * Returns a fresh array sized to the list on each call, so changing the returned array does
     * not change this object, though the PNameType elements are shared.
     */
    public PNameType[] getProperty() {

        final PNameType[] result = new PNameType[property.size()];
        property.toArray(result);
        return result;
    }

    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (!(object instanceof ProfilePListType)) {
            return false;
        }

        final ProfilePListType typed = (ProfilePListType)object;

        if (scope != null) {
            if (typed.scope == null) {
                return false;
            }

            if (!scope.equals(typed.scope)) {
                return false;
            }
        } else {
            if (typed.scope != null) {
                return false;
            }
        }

        final PNameType[] property_1 = getProperty();
        final PNameType[] property_2 = typed.getProperty();

        if (property_1 != null) {
            if (property_2 == null) {
                return false;
            }

            if (property_1.length != property_2.length) {
                return false;
            }

            // Entries {a, b} and {b, a} are unequal here, yet hashCode gives them the same value
            // because it adds element hashes.
            for (int i = 0; i < property_1.length; ++i) {
                if (property_1[i] != null) {
                    if (property_2[i] == null) {
                        return false;
                    }

                    if (!property_1[i].equals(property_2[i])) {
                        return false;
                    }
                } else {
                    if (property_2[i] != null) {
                        return false;
                    }
                }
            }
        } else {
            if (property_2 != null) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {

        int result = 0;

        if (scope != null) {
            result += scope.hashCode();
        }

        final PNameType[] property = getProperty();

        if (property != null) {
            for (int i = 0; i < property.length; ++i) {
                if (property[i] != null) {
                    result += property[i].hashCode();
                }
            }
        }

        return result;
    }
}
