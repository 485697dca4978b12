/*
 * A serializable, cloneable group that pairs one classification system key with an array of
 * ClassificationReference entries. normalizeFields normalizes each non-null reference once,
 * guarded by the isNormalized flag. clone builds a deep copy of both the array and the key. equals
 * and hashCode both cover the key and the contents of the array.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents a Group of Keyed Reference in the UDDI registry.
 */
public class ClassificationReferenceGroup implements INormalizable, Serializable, Cloneable
{

  private static final long serialVersionUID = 180610196314503368L;
  private ClassificationSystemKey classificationSystemKey;

  /**
   * Becomes true after the first normalizeFields call. clone does not copy it, so a cloned group
   * starts out unnormalized.
   */
  private boolean isNormalized = false;
  private ClassificationReference[] classificationReferences;

  public ClassificationReferenceGroup()
  {
  }

  public boolean isNormalized()
  {
    return this.isNormalized;
  }

  public void normalizeFields()
  {
    if (isNormalized())
    {
      return; //already normalized
    }

    if(classificationReferences!= null)
    {
      for ( int i=0;  i < classificationReferences.length; i++)
      {
        // Null slots in the array are allowed and are skipped here, just as clone skips them.
        if (classificationReferences[i] != null)
        {
          classificationReferences[i].normalizeFields();
        }
      }
    }

    isNormalized = true;
  }


/**
 * returns the KeyedReference tModelKey of this Group
 * This can be used for filtering references
 *@return returns the ClassificationSystemKey of this classification group
 */
  public ClassificationSystemKey getClassificationSystemKey()
  {
    return classificationSystemKey;
  }

/**
 * This method can be utilized to clone this object, this will  a deep cloning of
 * tModel of this Object and its childerns.
 *@return deep cloned instance of this Object
 */
  public Object clone()
  {

    ClassificationReferenceGroup krg = new ClassificationReferenceGroup();
    ClassificationReference[] new_krfes = null;

    // A null source array becomes an empty array in the copy, so a clone never has null
    // references. For example, null becomes a length-0 array, while a length-3 array with one null
    // slot gives a length-3 copy with that same slot still null.
    if (classificationReferences != null)
    {
      new_krfes = new ClassificationReference[classificationReferences.length];

      if(getClassificationReferences() != null)
      {
        for (int i = 0; i < getClassificationReferences().length; i++)
        {
          if(getClassificationReferences()[i] != null)
          {
            // Each reference is copied through its own clone, so the copy shares no reference
            // objects with this group.
            new_krfes[i] = (ClassificationReference) getClassificationReferences()[i].clone();
          }
        }
      }
    }
    else
    {
      new_krfes = new ClassificationReference[0];
    }

    krg.setClassificationReferences(new_krfes);

    // The key is cloned as well, so changing the copy's key leaves this group unchanged.
    krg.setClassificationSystemKey((ClassificationSystemKey) classificationSystemKey.clone());

    return krg;
  }

  public ClassificationReference[] getClassificationReferences()
  {
    return classificationReferences;
  }

  public void setClassificationReferences(ClassificationReference[] keyedReferences)
  {
    this.classificationReferences = keyedReferences;
  }

  public String toString()
  {
    StringBuilder buff = new StringBuilder();
    buff.append("ClassificationReferenceGroup").append('{')
      .append("classificationSystemKey='")
      .append(classificationSystemKey)
      .append('\'')
      .append(", classificationReferences=")
      .append(classificationReferences == null ? null : Arrays.asList(classificationReferences))
      .append('}');
    return buff.toString();
  }

 public int hashCode()
  {
    final int PRIME = 31;
    int result = 1;
    result = PRIME * result + ((classificationSystemKey == null) ? 0 : classificationSystemKey.hashCode());
    // Arrays.hashCode uses each element's hashCode and their order, so the same references in a
    // different order give a different hash.
    result = PRIME * result + Arrays.hashCode(classificationReferences);

    return result;
  }


  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Uses instanceof rather than an exact class match, so a subclass instance with an equal key
    // and equal references compares as equal.
    if (!(obj instanceof ClassificationReferenceGroup))
    {
      return false;
    }
    final ClassificationReferenceGroup other = (ClassificationReferenceGroup) obj;
    if (classificationSystemKey == null)
    {
      if (other.classificationSystemKey != null)
        return false;
    }
    else if (!classificationSystemKey.equals(other.classificationSystemKey))
      return false;
    // Arrays.equals compares length, order and each element through its equals method, and it
    // treats two null arrays as equal.
    if (!Arrays.equals(classificationReferences, other.classificationReferences))
      return false;
    return true;
  }

  /**
   * Sets a Classification System (tModel) for this Classification Reference Group
   * @param classificationSystemKey ClassificationSystemKey
   */
  public void setClassificationSystemKey(ClassificationSystemKey classificationSystemKey)
  {
    this.classificationSystemKey = classificationSystemKey;
  }

}
