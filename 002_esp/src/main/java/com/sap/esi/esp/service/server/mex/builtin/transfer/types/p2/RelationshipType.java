package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;

/**
 * Java class for Relationship.
 * <p>Enumeration whose only allowed value is
 * http://www.w3.org/2005/08/addressing/reply.
 * 
 */
public class RelationshipType
    implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -7102353853309651355L;
    public final static String _httpWwwW3Org200508AddressingReply = "http://www.w3.org/2005/08/addressing/reply";
    /**
     * The single shared instance returned by both fromValue and fromString.
     */
    public final static RelationshipType httpWwwW3Org200508AddressingReply = new RelationshipType(_httpWwwW3Org200508AddressingReply);

    protected String value;

    /**
     * Accepts only the exact reply URI string. Any other string, including null or one that
     * differs in case, throws IllegalArgumentException.
     */
    public RelationshipType(String value) {
        if (_httpWwwW3Org200508AddressingReply.equals(value)) {
            this.value = value;
            return;
        } else {
            throw new IllegalArgumentException("Invalid Enumeration value ["+value+"] passed.");
        }
    }

    public String getValue() {
        return value;
    }
    
    public static RelationshipType fromValue(String value) {
        if (_httpWwwW3Org200508AddressingReply.equals(value)) {
            return httpWwwW3Org200508AddressingReply;
        } else {
            throw new IllegalArgumentException("Invalid Enumeration value ["+value+"] passed.");
        }
    }
    
    /**
     * Performs the same check and returns the same shared instance as fromValue.
     */
    public static RelationshipType fromString(String value) {
        if (_httpWwwW3Org200508AddressingReply.equals(value)) {
            return httpWwwW3Org200508AddressingReply;
        } else {
            throw new IllegalArgumentException("Invalid Enumeration value ["+value+"] passed.");
        }
    }
    
    public String toString() {
        if (_httpWwwW3Org200508AddressingReply.equals(value)) {
            return _httpWwwW3Org200508AddressingReply;
        } else {
            return String.valueOf(value);
        }
    }

    
    /**
     * Compares this object to another object of the same type.
     * 
     * @param obj
     *     The object to compare to.
     * @return
     *     true if the values of the fields of the two objects are equivalent; false otherwise.
     */
    public boolean equals(Object obj) {
        // Compares value only; hashCode uses the same field, which keeps the two consistent.
        if (obj != null && obj instanceof RelationshipType) {
            if (value.equals(((RelationshipType)obj).value)) {
                return true;
            }
        }
        return false;
    }    

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        return value.hashCode();
    }    
}
