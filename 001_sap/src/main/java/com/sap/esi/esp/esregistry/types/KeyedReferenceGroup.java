/*
 * Groups keyed references under one key and supports deep copying, value equality and hashing.
 * equals compares the key, then compares the arrays element by element through
 * KeyedReference.equals, with null matching null. hashCode folds the same key and the element
 * hashes into one string, so the two stay consistent.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;
import java.util.Arrays;

public class KeyedReferenceGroup implements Serializable, Cloneable {

    private static final long serialVersionUID = 180610196314503368L;

    private String Key;

    private KeyedReference[] keyedReferences;

    public String getKey() {
        return Key;
    }

    /**
     * Unlike Classifications.clone, a null element here is copied as null instead of being
     * dereferenced. A null array stays null.
     */
    public Object clone() {
        KeyedReferenceGroup krg = new KeyedReferenceGroup();
        krg.setKey(Key == null ? null : new String(Key));
        KeyedReference[] new_krfes = keyedReferences == null ? null : new KeyedReference[keyedReferences.length];
        for (int i = 0; new_krfes != null && i < new_krfes.length; i++) {
            new_krfes[i] = this.getKeyedReferences()[i] == null ? null : (KeyedReference) this.getKeyedReferences()[i].clone();
        }
        krg.setKeyedReferences(new_krfes);
        return krg;
    }

    public KeyedReference[] getKeyedReferences() {
        return keyedReferences;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setKeyedReferences(KeyedReference[] keyedReferences) {
        this.keyedReferences = keyedReferences;
    }

    public String toString() {
        return "KeyedReferenceGroup{" +
                "Key='" + Key + '\'' +
                ", keyedReferences=" + (keyedReferences == null ? null : Arrays.asList(keyedReferences)) +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyedReferenceGroup that = (KeyedReferenceGroup) o;

        if (Key != null ? !Key.equals(that.Key) : that.Key != null) return false;
        if (!Arrays.equals(keyedReferences, that.keyedReferences)) return false;

        return true;
    }

    /**
     * Appends the hash of each non-null element to the key and hashes the result, returning 0 for
     * a null key. For key "g" with elements hashing 5 and -7 it hashes "g5-7". Skipping nulls
     * matches equals, because equal groups have their nulls at the same positions.
     */
    public int hashCode() {
        if (Key == null) return 0;
        String result = Key;
        KeyedReference kr = null;
        if (getKeyedReferences() != null) {
            for (int i = 0; i < getKeyedReferences().length; i++) {
                kr = getKeyedReferences()[i];
                if (kr != null) {
                    result = result + kr.hashCode();
                }
            }
        }
        return result.hashCode();
    }

}
