package com.sap.esi.esp.lib.mass.deploy.auth;

import java.io.Serializable;

/**
 * Enumeration of authentication types. An authentication type is either Business User,
 * Technical User, Business or Technical User, or No Authentication. An authentication type
 * can be set for a {@link AuthenticationProfile authentication profile}, which in turn can be set for services.
 * 
 */
public class AuthenticationType implements Serializable {
    private static final long serialVersionUID = 6916061168409182320L;
    /**
     * Holds one of the four constant strings below. The constructor rejects anything else,
     * including null, so this is never null after construction.
     */
    protected String _value;
    public static final String _businessUser = "businessUser";
    public static final String _technicalUser = "technicalUser";
    public static final String _noAuthentication = "noAuthentication";
    public static final String _businessOrTechnicalUser = "businessOrTechnicalUser";
    public static final AuthenticationType businessUser = new AuthenticationType(_businessUser);
    public static final AuthenticationType technicalUser = new AuthenticationType(_technicalUser);
    public static final AuthenticationType noAuthentication = new AuthenticationType(_noAuthentication);
    public static final AuthenticationType businessOrTechnicalUser = new AuthenticationType(_businessOrTechnicalUser);

    /**
     * Returns the value of type <code>String</code> that represents the authentication type.
     * @return The value of type <code>String</code> that represents the authentication type.
     */
    
    public String getValue() {
        return _value;
    }

    /**
     * Returns the type of authentication which is represented by the <code>String</code> value.
     * @param value A <code>String</code> value that represents the authentication type.
     * @return The authentication type.
     */
    
    public static AuthenticationType fromValue(String value) {
        // Returns the shared constants. Matching is exact and case-sensitive, and null or any
        // other string throws IllegalArgumentException.
        if (_businessUser.equals(value)) {
            return businessUser;
        }
        if (_technicalUser.equals(value)) {
            return technicalUser;
        }
        if (_noAuthentication.equals(value)) {
            return noAuthentication;
        }
        if (_businessOrTechnicalUser.equals(value)) {
            return businessOrTechnicalUser;
        }
        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }

    /**
     * Creates an <code>AuthenticationType</code>-type object and sets the value.
     * @param value A <code>String</code> value that represents the authentication type.
     */
    
    public AuthenticationType(String value) {
        // This public constructor creates new instances besides the four constants. Because of
        // that, instances must be compared with equals, not ==.
        if (_businessUser.equals(value)) {
            _value = value;
            return;
        }
        if (_technicalUser.equals(value)) {
            _value = value;
            return;
        }
        if (_noAuthentication.equals(value)) {
            _value = value;
            return;
        }
        if (_businessOrTechnicalUser.equals(value)) {
            _value = value;
            return;
        }
        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }
    
    /**
     * Returns the same string as getValue for every accepted value.
     */
    public String toString() {
        if (_businessUser.equals(_value)) {
            return _businessUser;
        }
        if (_technicalUser.equals(_value)) {
            return _technicalUser;
        }
        if (_noAuthentication.equals(_value)) {
            return _noAuthentication;
        }
        if (_businessOrTechnicalUser.equals(_value)) {
            return _businessOrTechnicalUser;
        }
        return String.valueOf(_value);
    }

    /**
     * Compares the object with another object of type <code>AuthenticationType</code>.
     * @param obj the object to compare with
     * @return <code>true</code> if the objects are equal, <code>false</code>, otherwise
     */
    
    public boolean equals(Object obj) {
        // Equality is by string value, so an instance from the constructor equals the matching
        // constant. _value cannot be null here because the constructor rejects it.
        if (obj == null || obj instanceof AuthenticationType == false) {
            return false;
        }
        return this._value.equals(((AuthenticationType)obj)._value);
    }

    /**
     * Returns the hash code for the enumeration item.
     * @return the hash code for the enumeration item
     */
    
    public int hashCode() {
        return this._value.hashCode();
    }

	/**
	 * Returns the type of authentication which is represented by the <code>String</code> value.
     * @param value A <code>String</code> value that represents the authentication type.
     * @return The authentication type.
	 */
    
    public static AuthenticationType fromString(String value) {
        // Behaves exactly like fromValue: same constants, same exception for null or unknown
        // input.
        if (_businessUser.equals(value)) {
            return businessUser;
        }
        if (_technicalUser.equals(value)) {
            return technicalUser;
        }
        if (_noAuthentication.equals(value)) {
            return noAuthentication;
        }
        if (_businessOrTechnicalUser.equals(value)) {
            return businessOrTechnicalUser;
        }
        throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
    }
}
