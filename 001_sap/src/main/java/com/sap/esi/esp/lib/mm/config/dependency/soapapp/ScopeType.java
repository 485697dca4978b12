/*
 * Models a closed set of two string codes, GLOBAL and OPERATION, as a serializable value class in
 * the same style as LocationType: every construction and lookup path accepts only these exact
 * strings and throws IllegalArgumentException for anything else, including null.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;

public class ScopeType
    implements Serializable {

    private static final long serialVersionUID = 4655976581157872684L;

    public static final ScopeType GLOBAL = new ScopeType("GLOBAL");
    public static final ScopeType OPERATION = new ScopeType("OPERATION");
    public static final String _GLOBAL = "GLOBAL";
    public static final String _OPERATION = "OPERATION";
    protected String _value;

    public ScopeType(String value) {

        if (_GLOBAL.equals(value)) {
            _value = value;
            return;
        }
        if (_OPERATION.equals(value)) {
            _value = value;
            return;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public String getValue() {

        return _value;
    }

    /**
     * Returns the shared constant for a valid code; fromString below applies the identical check,
     * so for example "Global" fails in both because the match is case-sensitive.
     */
    public static ScopeType fromValue(String value) {
        if (_GLOBAL.equals(value)) {
            return GLOBAL;
        }
        if (_OPERATION.equals(value)) {
            return OPERATION;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public static ScopeType fromString(String value) {

        if (_GLOBAL.equals(value)) {
            return GLOBAL;
        }
        if (_OPERATION.equals(value)) {
            return OPERATION;
        }

        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    public String toString() {

        if (_GLOBAL.equals(_value)) {
            return _GLOBAL;
        }
        if (_OPERATION.equals(_value)) {
            return _OPERATION;
        }

        return String.valueOf(_value);
    }

    /**
     * Compares the stored codes, so an instance built with new ScopeType("OPERATION") equals
     * OPERATION; hashCode uses the same code, keeping the two consistent.
     */
    @Override
    public boolean equals(Object value) {

        if (value != null && value instanceof ScopeType) {
            return _value.equals(((ScopeType)value)._value);
        }

        return false;
    }

    public int hashCode() {

        return _value.hashCode();
    }
}
