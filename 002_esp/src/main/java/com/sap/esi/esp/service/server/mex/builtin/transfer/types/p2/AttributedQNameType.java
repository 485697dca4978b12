package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Java content class for AttributedQName complex type.
 * <p>The following schema fragment specifies the expected content contained within this java content object.
 * <p>
 * <pre>
 * &lt;complexType name="AttributedQName"&gt;
 *    &lt;simpleContent&gt;
 *       &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>QName"&gt;
 *          &lt;anyAttribute namespace="##other" processContents="lax"/&gt;
 *       &lt;/extension&gt;
 *    &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
public class AttributedQNameType
    implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -4857285096889975285L;
    /**
     * Only the QName content is held; the schema's extra attributes have no field, so equals and
     * hashCode depend on this value alone.
     */
    private javax.xml.namespace.QName value;
    
    /**
     * Constructor.
     * 
     */
    public AttributedQNameType() {
        super();
    }
    
    /**
     * Sets the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link javax.xml.namespace.QName}
     *     
     */
    public void set_value(javax.xml.namespace.QName value) {
        this.value = value;
    }

    /**
     * Gets the value property.
     * 
     * @return
     *     possible object is
     *     {@link javax.xml.namespace.QName}
     *     
     */
    public javax.xml.namespace.QName get_value() {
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
        if (!(object instanceof AttributedQNameType)) {
            return false;
        }

        boolean result = true;

        // A null value matches only another null value. QName equality compares the namespace URI
        // and the local part and ignores the prefix, so p:a and q:a in the same namespace are
        // equal.
        AttributedQNameType typed = (AttributedQNameType)object;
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
        // A null value hashes to 0, which agrees with equals treating two nulls as equal.
        int result = 0;
        if (value != null) {
            result += value.hashCode();
        }
        return result;
    }
}
