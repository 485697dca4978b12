/*
 * Models a closed set of four string codes, DT, PF, RT and SE_RT, as a serializable value class.
 * The constructor, fromValue and fromString accept only these exact strings and throw
 * IllegalArgumentException for anything else, including null, so every instance holds one valid
 * code in _value. Lookups return the shared constants, while equals and hashCode compare by code.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;

public class LocationType
    implements Serializable {

    private static final long serialVersionUID = 3889985218370857762L;

    public static final LocationType DT = new LocationType("DT");
    public static final LocationType PF = new LocationType("PF");
    public static final LocationType RT = new LocationType("RT");
    public static final LocationType SE_RT = new LocationType("SE_RT");
    public static final String _DT = "DT";
    public static final String _PF = "PF";
    public static final String _RT = "RT";
    public static final String _SE_RT = "SE_RT";
    protected String _value;

    /**
     * Checks the codes in turn, case-sensitively; new LocationType("PF") keeps "PF", while "pf" or
     * null falls through to the throw.
     */
    public LocationType(String value) {

        if (_DT.equals(value)) {
            _value = value;
            return;
        }
        if (_PF.equals(value)) {
            _value = value;
            return;
        }
        if (_RT.equals(value)) {
            _value = value;
            return;
        }
        if (_SE_RT.equals(value)) {
            _value = value;
            return;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public String getValue() {

        return _value;
    }

    /**
     * Returns the shared constant, so two calls for "RT" give the same object; fromString repeats
     * this check exactly.
     */
    public static LocationType fromValue(String value) {
        if (_DT.equals(value)) {
            return DT;
        }
        if (_PF.equals(value)) {
            return PF;
        }
        if (_RT.equals(value)) {
            return RT;
        }
        if (_SE_RT.equals(value)) {
            return SE_RT;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public static LocationType fromString(String value) {

        if (_DT.equals(value)) {
            return DT;
        }
        if (_PF.equals(value)) {
            return PF;
        }
        if (_RT.equals(value)) {
            return RT;
        }
        if (_SE_RT.equals(value)) {
            return SE_RT;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public String toString() {

        if (_DT.equals(_value)) {
            return _DT;
        }
        if (_PF.equals(_value)) {
            return _PF;
        }
        if (_RT.equals(_value)) {
            return _RT;
        }
        if (_SE_RT.equals(_value)) {
            return _SE_RT;
        }

        return String.valueOf(_value);
    }

    /**
     * Matches by code, so new LocationType("DT").equals(DT) is true although the objects differ;
     * prefer this to ==, since the public constructor and deserialization can produce extra
     * instances.
     */
    @Override
    public boolean equals(Object value) {

        if (value != null && value instanceof LocationType) {
            return _value.equals(((LocationType)value)._value);
        }

        return false;
    }

    public int hashCode() {

        return _value.hashCode();
    }
}
