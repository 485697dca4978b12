/*
 * Links a symbolic system name to a business system name, with equals and hashCode over both
 * strings. ScenarioConfiguration keeps an ordered list of these and compares them through this
 * equals.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;

public class SystemAssignment implements Serializable
{
	private static final long serialVersionUID = -7580419108871658600L;

    public SystemAssignment()
    {
    }
    
    private String symbolicSystemName;
    
    public void setSymbolicSystemName(String symbolicSystemName)
    {
        this.symbolicSystemName = symbolicSystemName;
    }
    
    public String getSymbolicSystemName()
    {
        return this.symbolicSystemName;
    }
    
    private String businessSystemName;
    
    public void setBusinessSystemName(String businessSystemName)
    {
        this.businessSystemName = businessSystemName;
    }
    
    public String getBusinessSystemName()
    {
        return this.businessSystemName;
    }
    
    /**
     * Returns false for null or a foreign type, then checks the symbolic name and the business
     * name in that order. Each name passes only when both are null, or both are equal strings. For
     * example, two assignments with the same symbolic name but business names "A" and "B" fail at
     * the second check.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (! (object instanceof SystemAssignment))
        {
            return false;
        }
        SystemAssignment typed = (SystemAssignment) object;
        if (this.symbolicSystemName != null)
        {
            if (typed.symbolicSystemName == null)
            {
                return false;
            }
            if (! this.symbolicSystemName.equals(typed.symbolicSystemName))
            {
                return false;
            }
        }
        else
        {
            if (typed.symbolicSystemName != null)
            {
                return false;
            }
        }
        if (this.businessSystemName != null)
        {
            if (typed.businessSystemName == null)
            {
                return false;
            }
            if (! this.businessSystemName.equals(typed.businessSystemName))
            {
                return false;
            }
        }
        else
        {
            if (typed.businessSystemName != null)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Adds the two string hashes, with a null name adding 0, so equal assignments always hash
     * alike. Symbolic "S" with a null business name, and a null symbolic name with business "S",
     * give the same hash but are unequal, since equals compares each name with its own
     * counterpart.
     */
    public int hashCode()
    {
        int result = 0;
        if (this.symbolicSystemName != null)
        {
            result += this.symbolicSystemName.hashCode();
        }
        if (this.businessSystemName != null)
        {
            result += this.businessSystemName.hashCode();
        }
        return result;
    }
    
}
