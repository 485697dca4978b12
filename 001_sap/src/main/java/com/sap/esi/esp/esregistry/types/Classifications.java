/*
 * Holds two optional arrays, plain keyed references and keyed reference groups, and can produce a
 * deep copy of both. The setters store the given arrays themselves, so later changes to an array a
 * caller still holds show up here, and clone() is the way to get an independent copy. toString
 * prints the array contents rather than array identities.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Model for classifications for the ESRegistry.
 */
public class Classifications implements Serializable, Cloneable {

    private static final long serialVersionUID = 7519021474613179167L;

    private KeyedReference[] keyedReferences;

    private KeyedReferenceGroup[] keyedReferenceGroups;

    /**
     * Builds fresh arrays of the same length and clones every element into them, so a null array
     * stays null in the copy. Every element must be non-null, because each one is dereferenced for
     * clone().
     */
    public Object clone() {
        Classifications new_classifcations = new Classifications();
        KeyedReference[] krefs = null;
        KeyedReferenceGroup[] kr_groups = null;
        if (keyedReferences != null) {
            krefs = new KeyedReference[keyedReferences.length];
            for (int i = 0; i < keyedReferences.length; i++) {
                krefs[i] = (KeyedReference) keyedReferences[i].clone();
            }
        }
        if (keyedReferenceGroups != null) {
            kr_groups = new KeyedReferenceGroup[keyedReferenceGroups.length];
            for (int i = 0; i < keyedReferenceGroups.length; i++) {
                kr_groups[i] = (KeyedReferenceGroup) keyedReferenceGroups[i].clone();
            }
        }
        new_classifcations.setKeyedReferenceGroups(kr_groups);
        new_classifcations.setKeyedReferences(krefs);
        return new_classifcations;
    }

    public KeyedReferenceGroup[] getKeyedReferenceGroups() {
        return keyedReferenceGroups;
    }

    public KeyedReference[] getKeyedReferences() {
        return keyedReferences;
    }

    public void setKeyedReferenceGroups(KeyedReferenceGroup[] keyedReferenceGroups) {
        this.keyedReferenceGroups = keyedReferenceGroups;
    }

    public void setKeyedReferences(KeyedReference[] keyedReferences) {
        this.keyedReferences = keyedReferences;
    }

    public String toString() {
        return "Classifications{" +
                "keyedReferences=" + (keyedReferences == null ? null : Arrays.asList(keyedReferences)) +
                ", keyedReferenceGroups=" + (keyedReferenceGroups == null ? null : Arrays.asList(keyedReferenceGroups)) +
                '}';
    }
}
