/*
 * Holds one qualified name and string value pair, with equals and hashCode treating a null field
 * as a value of its own, so two fresh instances are equal.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class SRTProperty implements Serializable
{
	private static final long serialVersionUID = -7857315327649952112L;

    public SRTProperty()
    {
    }
    
    private QName propertyName;
    
    public void setPropertyName(QName propertyName)
    {
        this.propertyName = propertyName;
    }
    
    public QName getPropertyName()
    {
        return this.propertyName;
    }
    
    private String propertyValue;
    
    public void setPropertyValue(String propertyValue)
    {
        this.propertyValue = propertyValue;
    }
    
    public String getPropertyValue()
    {
        return this.propertyValue;
    }
    
    /**
     * Each field passes only when both sides are null, or both are non-null and equal by their own
     * equals; any other combination returns false at once, name first, then value.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (! (object instanceof SRTProperty))
        {
            return false;
        }
        SRTProperty typed = (SRTProperty) object;
        if (this.propertyName != null)
        {
            if (typed.propertyName == null)
            {
                return false;
            }
            if (! this.propertyName.equals(typed.propertyName))
            {
                return false;
            }
        }
        else
        {
            if (typed.propertyName != null)
            {
                return false;
            }
        }
        if (this.propertyValue != null)
        {
            if (typed.propertyValue == null)
            {
                return false;
            }
            if (! this.propertyValue.equals(typed.propertyValue))
            {
                return false;
            }
        }
        else
        {
            if (typed.propertyValue != null)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Adds the two field hashes, with a null field adding 0, so equal properties always share a
     * hash. Two fresh instances both hash to 0. Because addition ignores which field a hash came
     * from, unequal pairs can still collide, and equals tells them apart.
     */
    public int hashCode()
    {
        int result = 0;
        if (this.propertyName != null)
        {
            result += this.propertyName.hashCode();
        }
        if (this.propertyValue != null)
        {
            result += this.propertyValue.hashCode();
        }
        return result;
    }
    
}
