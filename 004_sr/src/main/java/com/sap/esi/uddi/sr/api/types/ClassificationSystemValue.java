package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Classification System Value of a Classification System
 */
public class ClassificationSystemValue implements INormalizable, Serializable
{
  static final long serialVersionUID = 3682892610119605783L;

  private String Name;
  private String Code;
  private boolean Disabled;
  private ClassificationSystemValue[] Children;
  private boolean isNormalized = false;

  public boolean isNormalized()
  {
    return isNormalized;
  }

  /**
   * Walks this value and all child values depth first; each skips the work once its own flag is
   * set.
   */
  public void normalizeFields()
  {
    // do not normalize the value multiple times
    if (isNormalized)
    {
      return;
    }

    Name = ServicesRegistryUtils.normalizeString(Name);

    Code = ServicesRegistryUtils.normalizeString(Code);

    // Child values are normalized through the same method, so the whole tree is done by one call.
    if(Children != null)
    {
      for (int i = 0; i < Children.length; i++)
      {
        Children[i].normalizeFields();    
      }
    }

    // Set last, so a failure in a child leaves this value to be retried.
    isNormalized = true;
  }


  public ClassificationSystemValue()
  {
  }

  /**
   * returns all the Values in the Classification System
   *
   * @return An array of ClassificationSystemValue children
   */
  public ClassificationSystemValue[] getChildren()
  {
    return Children;
  }

  /**
   * returns the Code of the Classification System Value
   *
   * @return Name of the Code Element
   */
  public String getCode()
  {
    return Code;
  }


  /**
   * returns whether the Classification System Value is disabled
   *
   * @return true will indicate the Value is disabled, otherwise false
   */
  public boolean isDisabled()
  {
    return Disabled;
  }

  /**
   * Second getter for the same flag as isDisabled.
   */
  public boolean getDisabled()
  {
    return Disabled;
  }

  /**
   * returns the Name of the Classification System Value
   *
   * @return the Name
   */
  public String getName()
  {
    return Name;
  }

  /**
   * sets the Children of a Classification System Value
   *
   * @param children array of ClassificationSystemValues
   */
  public void setChildren(ClassificationSystemValue[] children)
  {
    Children = children;
  }

  /**
   * sets the Code of a Classification System Value
   *
   * @param code String value
   */
  public void setCode(String code)
  {
    Code = StringUtil.collapseAllWhiteSpaces(code);
  }

  /**
   * Enable ore disable this classificationSystemValue
   *
   * @param disabled boolean value
   */
  public void setDisabled(boolean disabled)
  {
    Disabled = disabled;
  }

  /**
   * sets the Name of the Classification System Value
   *
   * @param name String value
   */
  public void setName(String name)
  {
    Name = StringUtil.collapseAllWhiteSpaces(name);
  }
  /**
   * Compares the Classfication System Value
   *
   * @param obj
   * @return true if parameter obj and this are equal
   */
    public boolean equals(Object obj)
    {
        // Equality is by Code only; Name, Disabled and children do not count, matching hashCode.
        // A null Code equals only a null Code.
        return (obj instanceof ClassificationSystemValue) && (Code == null ? ((ClassificationSystemValue)obj).getCode() == null : Code.equals(((ClassificationSystemValue)obj).getCode()));
    }
   /**
    * @return  hash code of string representing
    * this value object
    */
    public int hashCode()
    {
        // A null Code hashes as 0.
        return (Code == null) ? 0 : Code.hashCode();
    }

  public String toString()
  {
    return "ClassificationSystemValue" + "{" + "Name='" + Name + '\'' + ", " + "Code='" + Code + '\'' + ", " + "Disabled=" + Disabled + ", " + "Children=" + (Children == null ? null : Arrays.asList(Children)) + '}';
  }
}
