/*
 * Gathers access details for one business system: names, a description, a profile name and
 * version, an XSD version, a list of applications, shared properties and a full SRTProfile. The
 * application list is set and read through arrays with the same copy rules as the other entity
 * lists, while the properties and the profile are stored as the references passed in. equals and
 * hashCode cover every field, and for applications, properties and profile they rely on those
 * objects' own equals and hashCode.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProfile;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperties;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemAccessData implements Serializable
{
	private static final long serialVersionUID = -1357990194209768316L;

    public SystemAccessData()
    {
    }
    
    private String businessSystem;
    
    public void setBusinessSystem(String businessSystem)
    {
        this.businessSystem = businessSystem;
    }
    
    public String getBusinessSystem()
    {
        return this.businessSystem;
    }
    
    private String sldSystemName;
    
    public void setSLDSystemName(String sldSystemName)
    {
        this.sldSystemName = sldSystemName;
    }
    
    public String getSLDSystemName()
    {
        return this.sldSystemName;
    }
    
    private String systemDescription;
    
    public void setSystemDescription(String systemDescription)
    {
        this.systemDescription = systemDescription;
    }
    
    public String getSystemDescription()
    {
        return this.systemDescription;
    }
    
    private String profileName;
    
    public void setProfileName(String profileName)
    {
        this.profileName = profileName;
    }
    
    public String getProfileName()
    {
        return this.profileName;
    }
    
    /**
     * Both version fields are plain ints that stay 0 until set, and both take part in equals and
     * hashCode.
     */
    private int profileVersion;
    
    public void setProfileVersion(int profileVersion)
    {
        this.profileVersion = profileVersion;
    }
    
    public int getProfileVersion()
    {
        return this.profileVersion;
    }
    
    private int xsdVersion;
    
    public void setXSDVersion(int xsdVersion)
    {
        this.xsdVersion = xsdVersion;
    }
    
    public int getXSDVersion()
    {
        return this.xsdVersion;
    }
    
    /**
     * Only setApplications adds to this raw list, so every element is a non-null Application and
     * the copy into a typed array in the getter succeeds.
     */
    private ArrayList applications = new ArrayList();
    
    /**
     * Replaces the list: clears it, then copies the non-null entries in order. A null array leaves
     * no applications, and [x, null] is stored as [x].
     */
    public void setApplications(Application[] applications)
    {
        this.applications.clear();
        if (applications != null)
        {
            for (int i = 0; i < applications.length; i++)
            {
                if (applications[i] != null)
                {
                    this.applications.add(applications[i]);
                }
            }
        }
    }
    
    /**
     * Returns a new array on each call, so changing the returned slots does not alter the stored
     * list. With no applications it returns a zero-length array.
     */
    public Application[] getApplications()
    {
        Application[] result = new Application[this.applications.size()];
        this.applications.toArray(result);
        return result;
    }
    
    /**
     * Stored as the reference given, not copied, so later changes made through the caller's
     * reference show up here and in equals and hashCode.
     */
    private SRTProperties commonProperties;
    
    public void setCommonProperties(SRTProperties commonProperties)
    {
        this.commonProperties = commonProperties;
    }
    
    public SRTProperties getCommonProperties()
    {
        return this.commonProperties;
    }
    
    /**
     * Also kept by reference, so the profile object is shared with whoever passed it in.
     */
    private SRTProfile profile;
    
    public void setProfile(SRTProfile profile)
    {
        this.profile = profile;
    }
    
    public SRTProfile getProfile()
    {
        return this.profile;
    }
    
    /**
     * Checks the fields in declaration order and returns false at the first mismatch. The string
     * fields pass when both are null, or both are equal.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (! (object instanceof SystemAccessData))
        {
            return false;
        }
        SystemAccessData typed = (SystemAccessData) object;
        if (this.businessSystem != null)
        {
            if (typed.businessSystem == null)
            {
                return false;
            }
            if (! this.businessSystem.equals(typed.businessSystem))
            {
                return false;
            }
        }
        else
        {
            if (typed.businessSystem != null)
            {
                return false;
            }
        }
        if (this.sldSystemName != null)
        {
            if (typed.sldSystemName == null)
            {
                return false;
            }
            if (! this.sldSystemName.equals(typed.sldSystemName))
            {
                return false;
            }
        }
        else
        {
            if (typed.sldSystemName != null)
            {
                return false;
            }
        }
        if (this.systemDescription != null)
        {
            if (typed.systemDescription == null)
            {
                return false;
            }
            if (! this.systemDescription.equals(typed.systemDescription))
            {
                return false;
            }
        }
        else
        {
            if (typed.systemDescription != null)
            {
                return false;
            }
        }
        if (this.profileName != null)
        {
            if (typed.profileName == null)
            {
                return false;
            }
            if (! this.profileName.equals(typed.profileName))
            {
                return false;
            }
        }
        else
        {
            if (typed.profileName != null)
            {
                return false;
            }
        }
        // Both version numbers must match exactly as ints.
        if (this.profileVersion != typed.profileVersion)
        {
            return false;
        }
        if (this.xsdVersion != typed.xsdVersion)
        {
            return false;
        }
        // Applications are compared by length, then position by position with Application.equals,
        // so the same applications in another order count as different.
        Application[] applications = getApplications();
        Application[] applicationsTyped = typed.getApplications();
        if (applications != null)
        {
            if (applicationsTyped == null)
            {
                return false;
            }
            if (applications.length != applicationsTyped.length)
            {
                return false;
            }
            for (int i = 0; i < applications.length; i++)
            {
                if (applications[i] != null)
                {
                    if (applicationsTyped[i] == null)
                    {
                        return false;
                    }
                    if (! applications[i].equals(applicationsTyped[i]))
                    {
                        return false;
                    }
                }
                else
                {
                    if (applicationsTyped[i] != null)
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            if (applicationsTyped != null)
            {
                return false;
            }
        }
        // Properties and profile are compared with their own equals when both sides are set; both
        // null counts as a match, and one null against one set fails.
        if (this.commonProperties != null)
        {
            if (typed.commonProperties == null)
            {
                return false;
            }
            if (! this.commonProperties.equals(typed.commonProperties))
            {
                return false;
            }
        }
        else
        {
            if (typed.commonProperties != null)
            {
                return false;
            }
        }
        if (this.profile != null)
        {
            if (typed.profile == null)
            {
                return false;
            }
            if (! this.profile.equals(typed.profile))
            {
                return false;
            }
        }
        else
        {
            if (typed.profile != null)
            {
                return false;
            }
        }
        return true;
    }
    
    public int hashCode()
    {
        int result = 0;
        if (this.businessSystem != null)
        {
            result += this.businessSystem.hashCode();
        }
        if (this.sldSystemName != null)
        {
            result += this.sldSystemName.hashCode();
        }
        if (this.systemDescription != null)
        {
            result += this.systemDescription.hashCode();
        }
        if (this.profileName != null)
        {
            result += this.profileName.hashCode();
        }
        // Versions are added as raw ints. With profileVersion 2, xsdVersion 3 and everything else
        // null or empty, the hash is 5. Versions 3 and 2 give the same 5, and equals then
        // separates the two objects.
        result += this.profileVersion;
        result += this.xsdVersion;
        Application[] applications = getApplications();
        if (applications != null)
        {
            for (int i = 0; i < applications.length; i++)
            {
                if (applications[i] != null)
                {
                    result += applications[i].hashCode();
                }
            }
        }
        // Properties and profile add their own hashes only when set, which matches equals treating
        // two nulls as equal.
        if (this.commonProperties != null)
        {
            result += this.commonProperties.hashCode();
        }
        if (this.profile != null)
        {
            result += this.profile.hashCode();
        }
        return result;
    }
    
}
