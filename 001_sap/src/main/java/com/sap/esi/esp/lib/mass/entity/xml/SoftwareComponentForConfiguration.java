/*
 * Identifies one software component by three plain strings: its name, its vendor name and a
 * symbolic system name. equals and hashCode work on the values of all three. ScenarioConfiguration
 * keeps an ordered list of these and compares its lists through this equals, so all three names
 * decide whether two configurations match.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;

public class SoftwareComponentForConfiguration implements Serializable
{
	private static final long serialVersionUID = -7771693306283525869L;

    public SoftwareComponentForConfiguration()
    {
    }
    
    private String softwareComponentName;
    
    public void setSoftwareComponentName(String softwareComponentName)
    {
        this.softwareComponentName = softwareComponentName;
    }
    
    public String getSoftwareComponentName()
    {
        return this.softwareComponentName;
    }
    
    private String vendorName;
    
    public void setVendorName(String vendorName)
    {
        this.vendorName = vendorName;
    }
    
    public String getVendorName()
    {
        return this.vendorName;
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
    
    /**
     * Returns false for null or for an object of another type, then checks the component name, the
     * vendor and the symbolic system name in that order. Each field passes only when both are
     * null, or both are equal strings. For example, a name of "X" against a null name fails at the
     * first field, and the other two fields are not looked at.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (! (object instanceof SoftwareComponentForConfiguration))
        {
            return false;
        }
        SoftwareComponentForConfiguration typed = (SoftwareComponentForConfiguration) object;
        if (this.softwareComponentName != null)
        {
            if (typed.softwareComponentName == null)
            {
                return false;
            }
            if (! this.softwareComponentName.equals(typed.softwareComponentName))
            {
                return false;
            }
        }
        else
        {
            if (typed.softwareComponentName != null)
            {
                return false;
            }
        }
        if (this.vendorName != null)
        {
            if (typed.vendorName == null)
            {
                return false;
            }
            if (! this.vendorName.equals(typed.vendorName))
            {
                return false;
            }
        }
        else
        {
            if (typed.vendorName != null)
            {
                return false;
            }
        }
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
        return true;
    }
    
    /**
     * Sums the three string hashes, with a null field adding 0, so equal components always share a
     * hash. Swapped values, such as name "A" with vendor "B" against name "B" with vendor "A",
     * give the same sum but fail equals, because equals compares field by field.
     */
    public int hashCode()
    {
        int result = 0;
        if (this.softwareComponentName != null)
        {
            result += this.softwareComponentName.hashCode();
        }
        if (this.vendorName != null)
        {
            result += this.vendorName.hashCode();
        }
        if (this.symbolicSystemName != null)
        {
            result += this.symbolicSystemName.hashCode();
        }
        return result;
    }
    
}
