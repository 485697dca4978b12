package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;

/**
 * ServicesRegistry API ClassificationReference is used to associate a tModel with a particular
 * KeyedReference in the UDDI Registry.  Any KeyedReference provided directly to ServicesRegistry
 * API should be represented by a ClassificationReference
 */
public class ClassificationReference implements INormalizable, Serializable, Cloneable
{

  static final long serialVersionUID = -3588354635370171441L;//serial id for serialization

  private ClassificationSystemKey classificationSystemKey;
  private String value;
  private boolean isNormalized = false;
  private String valueDescription;

  public ClassificationReference()
  {
  }

/**
 * This method can be used to clone this KeyedReference ,it will do a deep cloning
 * of the tModel and its childrens.
 *@return Deep cloned instance of this object
 */
  public Object clone()
  {
    // Value and system key must be set before cloning; a null description is simply left unset in
    // the copy.
    ClassificationReference kref = new ClassificationReference();
    kref.setValue(new String(value));
    if (valueDescription != null)
    {
      kref.setValueDescription(new String(valueDescription));
    }
    kref.setClassificationSystemKey((ClassificationSystemKey) classificationSystemKey.clone());
    return kref;

  }

  public String getValue()
  {
    return value;
  }

  /**
   * Sets a value for this Classification Reference (CriteriaTModel)
   * @param value String
   */
  public void setValue(String value)
  {
    // Whitespace is collapsed on every set, so stored values never hold runs of spaces.
    this.value = StringUtil.collapseAllWhiteSpaces(value);
  }

  public String getValueDescription()
  {
    return valueDescription;
  }

  public void setValueDescription(String desc)
  {
    this.valueDescription = StringUtil.collapseAllWhiteSpaces(desc);
  }

  public boolean isNormalized()
  {
    return this.isNormalized;
  }

  public void normalizeFields()
  {
    if (isNormalized())
    {
      return;
    }

    // Only the value is normalized; the description keeps its collapsed form and the system key is
    // left as is.
    this.value = ServicesRegistryUtils.normalizeString(value);

    this.isNormalized = true;
  }


  public String toString()
  {
    return "ClassificationReference" + "{" + "Key='" + classificationSystemKey + '\'' + ", " + "Value='" + value + '\'' + ", " + "ValueDescription='" + valueDescription + '\'' + '}';
  }

  public ClassificationSystemKey getClassificationSystemKey()
  {
    return classificationSystemKey;
  }

  /**
   * Sets a Classification System (tModel) for this Classification Reference
   * @param classificationSystemKey ClassificationSystemKey
   */
  public void setClassificationSystemKey(ClassificationSystemKey classificationSystemKey)
  {
    this.classificationSystemKey = classificationSystemKey;
  }


  public int hashCode()
  {
    final int PRIME = 31;
    // Uses the key and value only, like equals; the description and the normalized flag do not
    // count.
    int result = 1;
    result = PRIME * result + ((classificationSystemKey == null) ? 0 : classificationSystemKey.hashCode());
    result = PRIME * result + ((value == null) ? 0 : value.hashCode());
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
    final ClassificationReference other = (ClassificationReference) obj;
    if (classificationSystemKey == null)
    {
      if (other.classificationSystemKey != null)
        return false;
    }
    else if (!classificationSystemKey.equals(other.classificationSystemKey))
      return false;
    if (value == null)
    {
      if (other.value != null)
        return false;
    }
    else if (!value.equals(other.value))
      return false;
    return true;
  }

}
