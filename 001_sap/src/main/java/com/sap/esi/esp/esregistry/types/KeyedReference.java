/*
 * Pairs a key string with a value string and copies, compares and hashes them by both strings
 * together. equals and hashCode agree, because equal pairs always produce the same joined string.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;

public class KeyedReference implements Serializable, Cloneable {

    private static final long serialVersionUID = -3588354635370171441L;

    private String Key;

    private String Value;

    public Object clone() {
        KeyedReference kref = new KeyedReference();
        kref.setKey(Key == null ? null : new String(Key));
        kref.setValue(Value == null ? null : new String(Value));
        return kref;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String toString() {
        return "KeyedReference{" +
                "Key='" + Key + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyedReference that = (KeyedReference) o;

        if (Key != null ? !Key.equals(that.Key) : that.Key != null) return false;
        if (Value != null ? !Value.equals(that.Value) : that.Value != null) return false;

        return true;
    }

    /**
     * Hashes the key and value joined as one string, or returns 0 when the key is null. A null
     * value joins as the text null, so key "a" with a null value hashes "anull". Key "ab" with
     * value "c" collides with key "a" with value "bc".
     */
    public int hashCode() {
        if (Key == null) return 0;
        return (Key + Value).hashCode();
    }

}
