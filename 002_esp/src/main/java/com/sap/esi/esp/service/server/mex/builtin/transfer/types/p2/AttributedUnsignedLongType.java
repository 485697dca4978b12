package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Java content class for AttributedUnsignedLong complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this java content object.
 * 
 * <pre>
 * &lt;complexType name="AttributedUnsignedLong"&gt;
 *    &lt;simpleContent&gt;
 *       &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>unsignedLong"&gt;
 *          &lt;anyAttribute namespace="##other" processContents="lax"/&gt;
 *       &lt;/extension&gt;
 *    &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
public class AttributedUnsignedLongType implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 1563905638022736658L;
    /**
     * Any BigInteger is stored as given. Nothing here keeps it within the unsignedLong range of 0
     * to 18446744073709551615, so negative or larger values pass through unchanged.
     */
    private BigInteger value;

    /**
     * Constructor.
     * 
     */
    public AttributedUnsignedLongType()
    {
        super();
    }

    /**
     * Sets the value property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void set_value(BigInteger value)
    {
        this.value = value;
    }

    /**
     * Gets the value property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger get_value()
    {
        return value;
    }

    /**
     * Compares this object to another object of the same type.
     * 
     * @param object The object to compare to.
     * @return true if the values of the fields of the two objects are equivalent; false otherwise.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (!(object instanceof AttributedUnsignedLongType))
        {
            return false;
        }

        boolean result = true;

        // BigInteger.equals compares numeric value. A null value matches only null.
        AttributedUnsignedLongType typed = (AttributedUnsignedLongType) object;
        if (value != null)
        {
            if (typed.value == null)
            {
                result = false;
            }
            else if (!value.equals(typed.value))
            {
                result = false;
            }
        }
        else
        {
            if (typed.value != null)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode()
    {
        // Null hashes to 0, matching equals, which treats two nulls as equal.
        int result = 0;
        if (value != null)
        {
            result += value.hashCode();
        }
        return result;
    }
}
