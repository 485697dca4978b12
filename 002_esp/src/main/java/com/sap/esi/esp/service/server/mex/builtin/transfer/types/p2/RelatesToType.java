package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;

/**
 * Java content class for RelatesTo complex type. <p>Holds a URI value and
 * a RelationshipType attribute that defaults to
 * http://www.w3.org/2005/08/addressing/reply.
 * 
 */
public class RelatesToType
    implements  Serializable
{
    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 6308594216853802458L;
    /**
     * Every new instance starts with this default. setRelationshipType accepts any string, null
     * included, without checking it against RelationshipType.
     */
    private String relationshipType = "http://www.w3.org/2005/08/addressing/reply";
    private java.net.URI value;

    /**
     * Constructor.
     * 
     */
    public RelatesToType() {
        super();
    }
    
    /**
     * Sets the relationshipType property.
     * 
     * @param relationshipType
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    /**
     * Gets the relationshipType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelationshipType() {
        return relationshipType;
    }

    /**
     * Sets the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.net.URI }
     *     
     */
    public void set_value(java.net.URI value) {
        this.value = value;
    }

    /**
     * Gets the value property.
     * 
     * @return
     *     possible object is
     *     {@link java.net.URI }
     *     
     */
    public java.net.URI get_value() {
        return value;
    }

    /**
     * Compares this object to another object of the same type.
     * 
     * @param object
     *     The object to compare to.
     * @return
     *     true if the values of the fields of the two objects are equivalent; false otherwise.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof RelatesToType)) {
            return false;
        }

        boolean result = true;

        // relationshipType takes part in equality, so two instances with the same value but
        // different relationship types are unequal. A null field matches only null.
        RelatesToType typed = (RelatesToType)object;
        if (relationshipType != null) {
            if (typed.relationshipType == null) {
                result = false;
            } else if (!relationshipType.equals(typed.relationshipType)) {
                result = false;
            }
        } else {
            if (typed.relationshipType != null) {
                result = false;
            }
        }
        if (value != null) {
            if (typed.value == null) {
                result = false;
            } else if (!value.equals(typed.value)) {
                result = false;
            }
        } else {
            if (typed.value != null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        // Sum with null counting as 0. A new instance with no value set hashes to the hash of the
        // default relationship string.
        int result = 0;
        if (relationshipType != null) {
            result += relationshipType.hashCode();
        }
        if (value != null) {
            result += value.hashCode();
        }
        return result;
    }
}
