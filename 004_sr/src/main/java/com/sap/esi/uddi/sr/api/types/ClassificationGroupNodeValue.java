/*
 * A serializable classification value holding a name, a code, a disabled flag and an array of
 * child ClassificationGroupNode objects, which forms the inner level of a group-node tree. The
 * setters pass name and code through StringUtil.collapseAllWhiteSpaces. normalizeFields later
 * passes them through ServicesRegistryUtils.normalizeString and recurses once into the children.
 * equals and hashCode cover all four fields, while compareTo orders by code only.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Classification Group Node Value of a Classification Group Node
 */
public class ClassificationGroupNodeValue
  implements INormalizable, Serializable, Comparable<ClassificationGroupNodeValue>
{
  static final long serialVersionUID = -7656369727192072379L;

  private String Name;
  private String Code;
  private boolean Disabled;
  private ClassificationGroupNode[] Children;
  /**
   * Guards normalizeFields so that a value reached more than once in the tree is processed only
   * once.
   */
  private boolean isNormalized = false;

  public ClassificationGroupNodeValue()
  {
  }

  public boolean isNormalized()
  {
    return isNormalized;
  }

  public void normalizeFields()
  {
    // do not normalize the value multiple times
    if (isNormalized)
    {
      return;
    }

    Name = ServicesRegistryUtils.normalizeString(Name);

    Code = ServicesRegistryUtils.normalizeString(Code);


    if(Children != null)
    {
      for (int i = 0; i < Children.length; i++)
      {
        // The recursion alternates between node and value, and a child node that is already
        // normalized returns without doing any work.
        Children[i].normalizeFields();
      }
    }
    isNormalized = true;
  }

  public ClassificationGroupNode[] getChildren()
  {
    return Children;
  }

  public String getCode()
  {
    return Code;
  }

  public boolean isDisabled()
  {
    return Disabled;
  }

  public boolean getDisabled()
  {
    return Disabled;
  }

  public String getName()
  {
    return Name;
  }

  public void setChildren(ClassificationGroupNode[] children)
  {
    Children = children;
  }

  public void setCode(String code)
  {
    Code = StringUtil.collapseAllWhiteSpaces(code);
  }

  public void setDisabled(boolean disabled)
  {
    Disabled = disabled;
  }

  public void setName(String name)
  {
    Name = StringUtil.collapseAllWhiteSpaces(name);
  }

  public String toString()
  {
    return "ClassificationGroupNodeValue" + "{" + "Name='" + Name + '\'' + ", " + "Code='" + Code + '\'' + ", " + "Disabled=" + Disabled + ", " + "Children=" + (Children == null ? null : Arrays.asList(Children)) + '}';
  }

  public int hashCode()
  {
    final int PRIME = 31;
    int result = 1;
    // Arrays.hashCode hashes the children by content, which matches the Arrays.equals check in
    // equals, so equal values get equal hashes.
    result = PRIME * result + Arrays.hashCode(Children);
    result = PRIME * result + ((Code == null) ? 0 : Code.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    result = PRIME * result + (Disabled ? 1231 : 1237);
    result = PRIME * result + ((Name == null) ? 0 : Name.hashCode());
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final ClassificationGroupNodeValue other = (ClassificationGroupNodeValue) obj;
    if (!Arrays.equals(Children, other.Children))
      return false;
    if (Code == null)
    {
      if (other.Code != null)
        return false;
    }
    else if (!Code.equals(other.Code))
      return false;
    if (Disabled != other.Disabled)
      return false;
    if (Name == null)
    {
      if (other.Name != null)
        return false;
    }
    else if (!Name.equals(other.Name))
      return false;
    return true;
  }


  /**
   * compares gvien classification value to this
   *
   * @param value
   * @return 0 if strings are equal
   */
  public int compareTo(ClassificationGroupNodeValue value)
  {
    // Orders by code alone, so two values with the same code compare as 0 even when their name,
    // flag or children differ, unlike equals.
    return this.Code.compareTo(value.getCode());
  }
}
