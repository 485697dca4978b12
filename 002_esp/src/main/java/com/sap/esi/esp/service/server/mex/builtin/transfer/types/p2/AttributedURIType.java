package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;
import java.net.URI;

/**
 * Java content class for AttributedURI complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this java content object.
 * 
 * <pre>
 * &lt;complexType name="AttributedURI"&gt;
 *    &lt;simpleContent&gt;
 *       &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>anyURI"&gt;
 *          &lt;anyAttribute namespace="##other" processContents="lax"/&gt;
 *       &lt;/extension&gt;
 *    &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
public class AttributedURIType implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 1859572105887151135L;
    /**
     * Only the URI content is held; attributes allowed by the schema's anyAttribute have no field
     * here.
     */
    private URI value;

    /**
     * Constructor.
     * 
     */
    public AttributedURIType()
    {
        super();
    }

    /**
     * Sets the value property.
     * 
     * @param value allowed object is {@link URI }
     * 
     */
    public void set_value(URI value)
    {
        this.value = value;
    }

    /**
     * Gets the value property.
     * 
     * @return possible object is {@link URI }
     * 
     */
    public URI get_value()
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
        if (!(object instanceof AttributedURIType))
        {
            return false;
        }

        boolean result = true;

        // Null matches only null. Non-null values compare with URI.equals rather than by string,
        // so URIs whose scheme or host differ only in letter case still match.
        AttributedURIType typed = (AttributedURIType) object;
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
        // Null hashes to 0; otherwise URI.hashCode is used, which agrees with URI.equals.
        int result = 0;
        if (value != null)
        {
            result += value.hashCode();
        }
        return result;
    }
}
