/*
 * Describes one scenario configuration: a qualified name, two texts, an application component
 * label, an XSD version number and three ordered lists of software components, system connections
 * and system assignments. Each list is filled only through its array setter, which drops null
 * entries, and is read back as a freshly built array, so the stored lists never hold nulls. equals
 * compares every field, including the lists position by position, and hashCode sums the same
 * fields, so equal configurations always share a hash.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.namespace.QName;

public class ScenarioConfiguration implements Serializable
{
	private static final long serialVersionUID = -4304341682741880288L;

    public ScenarioConfiguration()
    {
    }
    
    private QName name;
    
    public void setName(QName name)
    {
        this.name = name;
    }
    
    public QName getName()
    {
        return this.name;
    }
    
    private String shortText;
    
    public void setShortText(String shortText)
    {
        this.shortText = shortText;
    }
    
    public String getShortText()
    {
        return this.shortText;
    }
    
    private String longText;
    
    public void setLongText(String longText)
    {
        this.longText = longText;
    }
    
    public String getLongText()
    {
        return this.longText;
    }
    
    private String applicationSoftwareComponent;
    
    public void setApplicationSoftwareComponent(String applicationSoftwareComponent)
    {
        this.applicationSoftwareComponent = applicationSoftwareComponent;
    }
    
    public String getApplicationSoftwareComponent()
    {
        return this.applicationSoftwareComponent;
    }
    
    /**
     * Plain int that stays 0 until set; equals compares it with == and hashCode adds it as is.
     */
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
     * Raw list, but only setSoftwareComponents adds to it, so every element is a non-null
     * SoftwareComponentForConfiguration and the getter's copy into a typed array cannot fail on
     * element type.
     */
    private ArrayList softwareComponents = new ArrayList();
    
    /**
     * Replaces the whole list rather than appending: it clears first, then copies the non-null
     * elements in their original order. A null array leaves the list empty. Example: [a, null, b]
     * is stored as [a, b], and the getter then returns an array of length 2.
     */
    public void setSoftwareComponents(SoftwareComponentForConfiguration[] softwareComponents)
    {
        this.softwareComponents.clear();
        if (softwareComponents != null)
        {
            for (int i = 0; i < softwareComponents.length; i++)
            {
                if (softwareComponents[i] != null)
                {
                    this.softwareComponents.add(softwareComponents[i]);
                }
            }
        }
    }
    
    /**
     * Builds a new array sized to the list on every call, so writing into the returned array's
     * slots leaves the stored list unchanged, although the elements are the same objects. An empty
     * list gives a zero-length array, never null.
     */
    public SoftwareComponentForConfiguration[] getSoftwareComponents()
    {
        SoftwareComponentForConfiguration[] result = new SoftwareComponentForConfiguration[this.softwareComponents.size()];
        this.softwareComponents.toArray(result);
        return result;
    }
    
    /**
     * Filled only by setSystemConnections, so it holds only non-null SystemConnection objects.
     */
    private ArrayList systemConnections = new ArrayList();
    
    /**
     * Same replace-then-copy rule as setSoftwareComponents: the old entries are cleared, nulls are
     * skipped, and a null array empties the list.
     */
    public void setSystemConnections(SystemConnection[] systemConnections)
    {
        this.systemConnections.clear();
        if (systemConnections != null)
        {
            for (int i = 0; i < systemConnections.length; i++)
            {
                if (systemConnections[i] != null)
                {
                    this.systemConnections.add(systemConnections[i]);
                }
            }
        }
    }
    
    /**
     * Returns a new array on each call, sized to the current list.
     */
    public SystemConnection[] getSystemConnections()
    {
        SystemConnection[] result = new SystemConnection[this.systemConnections.size()];
        this.systemConnections.toArray(result);
        return result;
    }
    
    /**
     * Filled only by setSystemAssignments, so it holds only non-null SystemAssignment objects.
     */
    private ArrayList systemAssignments = new ArrayList();
    
    /**
     * Clears, then copies the non-null assignments in order; a null array leaves the list empty.
     */
    public void setSystemAssignments(SystemAssignment[] systemAssignments)
    {
        this.systemAssignments.clear();
        if (systemAssignments != null)
        {
            for (int i = 0; i < systemAssignments.length; i++)
            {
                if (systemAssignments[i] != null)
                {
                    this.systemAssignments.add(systemAssignments[i]);
                }
            }
        }
    }
    
    /**
     * Returns a new array on each call, sized to the current list.
     */
    public SystemAssignment[] getSystemAssignments()
    {
        SystemAssignment[] result = new SystemAssignment[this.systemAssignments.size()];
        this.systemAssignments.toArray(result);
        return result;
    }
    
    /**
     * Checks fields in declaration order and returns false at the first mismatch. The name, the
     * texts and the component label pass only when both sides are null, or both are equal.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        if (! (object instanceof ScenarioConfiguration))
        {
            return false;
        }
        ScenarioConfiguration typed = (ScenarioConfiguration) object;
        if (this.name != null)
        {
            if (typed.name == null)
            {
                return false;
            }
            if (! this.name.equals(typed.name))
            {
                return false;
            }
        }
        else
        {
            if (typed.name != null)
            {
                return false;
            }
        }
        if (this.shortText != null)
        {
            if (typed.shortText == null)
            {
                return false;
            }
            if (! this.shortText.equals(typed.shortText))
            {
                return false;
            }
        }
        else
        {
            if (typed.shortText != null)
            {
                return false;
            }
        }
        if (this.longText != null)
        {
            if (typed.longText == null)
            {
                return false;
            }
            if (! this.longText.equals(typed.longText))
            {
                return false;
            }
        }
        else
        {
            if (typed.longText != null)
            {
                return false;
            }
        }
        if (this.applicationSoftwareComponent != null)
        {
            if (typed.applicationSoftwareComponent == null)
            {
                return false;
            }
            if (! this.applicationSoftwareComponent.equals(typed.applicationSoftwareComponent))
            {
                return false;
            }
        }
        else
        {
            if (typed.applicationSoftwareComponent != null)
            {
                return false;
            }
        }
        // Versions must match exactly; 0 on both sides counts as a match, including when neither
        // object was ever given a version.
        if (this.xsdVersion != typed.xsdVersion)
        {
            return false;
        }
        // Lists are compared through the getters' copies: lengths first, then position by
        // position. The same components in a different order make the configurations unequal, for
        // example [a, b] against [b, a].
        SoftwareComponentForConfiguration[] softwareComponents = getSoftwareComponents();
        SoftwareComponentForConfiguration[] softwareComponentsTyped = typed.getSoftwareComponents();
        if (softwareComponents != null)
        {
            if (softwareComponentsTyped == null)
            {
                return false;
            }
            if (softwareComponents.length != softwareComponentsTyped.length)
            {
                return false;
            }
            for (int i = 0; i < softwareComponents.length; i++)
            {
                if (softwareComponents[i] != null)
                {
                    if (softwareComponentsTyped[i] == null)
                    {
                        return false;
                    }
                    if (! softwareComponents[i].equals(softwareComponentsTyped[i]))
                    {
                        return false;
                    }
                }
                else
                {
                    if (softwareComponentsTyped[i] != null)
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            if (softwareComponentsTyped != null)
            {
                return false;
            }
        }
        // System connections are matched at each position with SystemConnection's own equals.
        SystemConnection[] systemConnections = getSystemConnections();
        SystemConnection[] systemConnectionsTyped = typed.getSystemConnections();
        if (systemConnections != null)
        {
            if (systemConnectionsTyped == null)
            {
                return false;
            }
            if (systemConnections.length != systemConnectionsTyped.length)
            {
                return false;
            }
            for (int i = 0; i < systemConnections.length; i++)
            {
                if (systemConnections[i] != null)
                {
                    if (systemConnectionsTyped[i] == null)
                    {
                        return false;
                    }
                    if (! systemConnections[i].equals(systemConnectionsTyped[i]))
                    {
                        return false;
                    }
                }
                else
                {
                    if (systemConnectionsTyped[i] != null)
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            if (systemConnectionsTyped != null)
            {
                return false;
            }
        }
        // Assignments are matched at each position with SystemAssignment.equals, which compares
        // the symbolic and the business system names.
        SystemAssignment[] systemAssignments = getSystemAssignments();
        SystemAssignment[] systemAssignmentsTyped = typed.getSystemAssignments();
        if (systemAssignments != null)
        {
            if (systemAssignmentsTyped == null)
            {
                return false;
            }
            if (systemAssignments.length != systemAssignmentsTyped.length)
            {
                return false;
            }
            for (int i = 0; i < systemAssignments.length; i++)
            {
                if (systemAssignments[i] != null)
                {
                    if (systemAssignmentsTyped[i] == null)
                    {
                        return false;
                    }
                    if (! systemAssignments[i].equals(systemAssignmentsTyped[i]))
                    {
                        return false;
                    }
                }
                else
                {
                    if (systemAssignmentsTyped[i] != null)
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            if (systemAssignmentsTyped != null)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Adds the hash of every field that equals compares, skipping nulls, so equal configurations
     * always hash alike. Because addition ignores order, reordered lists give the same hash even
     * though equals tells them apart; int overflow simply wraps.
     */
    public int hashCode()
    {
        int result = 0;
        if (this.name != null)
        {
            result += this.name.hashCode();
        }
        if (this.shortText != null)
        {
            result += this.shortText.hashCode();
        }
        if (this.longText != null)
        {
            result += this.longText.hashCode();
        }
        if (this.applicationSoftwareComponent != null)
        {
            result += this.applicationSoftwareComponent.hashCode();
        }
        // The version is added as a raw number: with every other field null or empty and
        // xsdVersion 2, the hash is 2.
        result += this.xsdVersion;
        SoftwareComponentForConfiguration[] softwareComponents = getSoftwareComponents();
        if (softwareComponents != null)
        {
            for (int i = 0; i < softwareComponents.length; i++)
            {
                if (softwareComponents[i] != null)
                {
                    result += softwareComponents[i].hashCode();
                }
            }
        }
        SystemConnection[] systemConnections = getSystemConnections();
        if (systemConnections != null)
        {
            for (int i = 0; i < systemConnections.length; i++)
            {
                if (systemConnections[i] != null)
                {
                    result += systemConnections[i].hashCode();
                }
            }
        }
        SystemAssignment[] systemAssignments = getSystemAssignments();
        if (systemAssignments != null)
        {
            for (int i = 0; i < systemAssignments.length; i++)
            {
                if (systemAssignments[i] != null)
                {
                    result += systemAssignments[i].hashCode();
                }
            }
        }
        return result;
    }
    
}
