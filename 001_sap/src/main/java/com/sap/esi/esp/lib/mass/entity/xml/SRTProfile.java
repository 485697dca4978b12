/*
 * Serializable value holder for a profile's name, integer profile version, description, integer
 * XSD version and an SRTProperties set of common properties, with plain getters and setters.
 * equals and hashCode both cover all five fields, so two instances are equal exactly when every
 * field matches, and a null field matches only null.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;

public class SRTProfile implements Serializable  
{
    /**
     * Fixed serial version, so serialized instances can still be read while the class's fields
     * stay compatible.
     */
    private static final long serialVersionUID = -3531840518732382033L;

    
    


    private String _f_ProfileName;
    /**
     * The int fields start at 0 until set, so an unset version compares equal to an explicit 0.
     */
    private int _f_ProfileVersion;
    private String _f_ProfileDescription;
    private int _f_XSDVersion;
    private SRTProperties _f_CommonProperties;
    



    public void setProfileName(String _ProfileName)
    {
        _f_ProfileName = _ProfileName;
    }
    public String getProfileName()
    {
        return _f_ProfileName;
    }
    public void setProfileVersion(int _ProfileVersion)
    {
        _f_ProfileVersion = _ProfileVersion;
    }
    public int getProfileVersion()
    {
        return _f_ProfileVersion;
    }
    public void setProfileDescription(String _ProfileDescription)
    {
        _f_ProfileDescription = _ProfileDescription;
    }
    public String getProfileDescription()
    {
        return _f_ProfileDescription;
    }
    public void setXSDVersion(int _XSDVersion)
    {
        _f_XSDVersion = _XSDVersion;
    }
    public int getXSDVersion()
    {
        return _f_XSDVersion;
    }
    public void setCommonProperties(SRTProperties _CommonProperties)
    {
        _f_CommonProperties = _CommonProperties;
    }
    public SRTProperties getCommonProperties()
    {
        return _f_CommonProperties;
    }
    
    /**
     * Each reference field uses a null-safe check: null matches only null, and otherwise the
     * field's own equals decides. The ints compare by value, and instanceof also accepts
     * subclasses.
     */
    public boolean equals( Object object )
    {
        if ( object == null )
            return false;
        if ( !(object instanceof SRTProfile) )
            return false;
        SRTProfile typed = (SRTProfile)object;
        if ( _f_ProfileName != null )
        {
            if ( typed._f_ProfileName == null )
                return false;
            if ( !_f_ProfileName.equals( typed._f_ProfileName ) )
                return false;
        }
        else
        {
            if ( typed._f_ProfileName != null )
                return false;
        }
    
        if ( _f_ProfileVersion != typed._f_ProfileVersion )
            return false;
        if ( _f_ProfileDescription != null )
        {
            if ( typed._f_ProfileDescription == null )
                return false;
            if ( !_f_ProfileDescription.equals( typed._f_ProfileDescription ) )
                return false;
        }
        else
        {
            if ( typed._f_ProfileDescription != null )
                return false;
        }
    
        if ( _f_XSDVersion != typed._f_XSDVersion )
            return false;
        if ( _f_CommonProperties != null )
        {
            if ( typed._f_CommonProperties == null )
                return false;
            if ( !_f_CommonProperties.equals( typed._f_CommonProperties ) )
                return false;
        }
        else
        {
            if ( typed._f_CommonProperties != null )
                return false;
        }

        return true;
    }


    
    /**
     * Adds the field hashes without multipliers, which stays consistent with equals because it
     * reads the same fields. For example, name "a" (hash 97), profile version 2, XSD version 0 and
     * null description and properties give 99.
     */
    public int hashCode()
    {
        int result = 0;
        if ( _f_ProfileName != null )
            result += _f_ProfileName.hashCode();
    
        result += _f_ProfileVersion;
        if ( _f_ProfileDescription != null )
            result += _f_ProfileDescription.hashCode();
    
        result += _f_XSDVersion;
        if ( _f_CommonProperties != null )
            result += _f_CommonProperties.hashCode();

        return result;
    }
}
