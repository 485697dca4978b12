package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;

/**
 * Java content class for ProblemActionType complex type.
 * <p>Holds an optional action and an optional SOAP action URI.
 * 
 */
public class ProblemActionType
    implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -3740083017972451410L;
    /**
     * Both fields are optional. action wraps its URI in AttributedURIType, while soapAction holds
     * a plain URI, and each is compared by its own equals.
     */
    private AttributedURIType action;
    private java.net.URI soapAction;

    /**
     * Constructor.
     * 
     */
    public ProblemActionType() {
        super();
    }
    
    /**
     * Sets the action property.
     * 
     * @param action
     *     allowed object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.AttributedURIType}
     *     
     */
    public void setAction(AttributedURIType action) {
        this.action = action;
    }

    /**
     * Gets the action property.
     * 
     * @return
     *     possible object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.AttributedURIType}
     *     
     */
    public AttributedURIType getAction() {
        return action;
    }

    /**
     * Sets the soapAction property.
     * 
     * @param soapAction
     *     allowed object is
     *     {@link java.net.URI }
     *     
     */
    public void setSoapAction(java.net.URI soapAction) {
        this.soapAction = soapAction;
    }

    /**
     * Gets the soapAction property.
     * 
     * @return
     *     possible object is
     *     {@link java.net.URI }
     *     
     */
    public java.net.URI getSoapAction() {
        return soapAction;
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
        if (!(object instanceof ProblemActionType)) {
            return false;
        }

        // Both fields must match, and a null field matches only null. result is only ever cleared,
        // so both fields are checked even after a mismatch.
        boolean result = true;

        ProblemActionType typed = (ProblemActionType)object;
        if (action != null) {
            if (typed.action == null) {
                result = false;
            } else if (!action.equals(typed.action)) {
                result = false;
            }
        } else {
            if (typed.action != null) {
                result = false;
            }
        }
        if (soapAction != null) {
            if (typed.soapAction == null) {
                result = false;
            } else if (!soapAction.equals(typed.soapAction)) {
                result = false;
            }
        } else {
            if (typed.soapAction != null) {
                result = false;
            }
        }
        return result; 
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        // Sum of the field hashes, with null counting as 0. For example, when only soapAction is
        // set, the result is soapAction.hashCode().
        int result = 0;
        if (action != null) {
            result += action.hashCode();
        }
        if (soapAction != null) {
            result += soapAction.hashCode();
        }
        return result;
    }
}
