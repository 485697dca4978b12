/*
 * A serializable node that ties a classification system key to an array of
 * ClassificationGroupNodeValue entries. Each value can hold its own child nodes, so the two types
 * form a tree. normalizeFields walks down that tree once, and the isNormalized flag stops any
 * repeat pass.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;

import java.io.Serializable;
import java.util.Arrays;

/**
 * API for getting Classification Group Node Details
 */

public class ClassificationGroupNode implements INormalizable, Serializable
{
  static final long serialVersionUID = 7128939048728574738L;
  private ClassificationSystemKey classificationSystemKey;
  private ClassificationGroupNodeValue[] classificationGoupNodeValues;
  /**
   * Only normalizeFields sets this flag, and once it is true later calls return at once. The
   * setters never clear it, so values assigned after normalization stay unnormalized.
   */
  private boolean isNormalized = false;

  public ClassificationGroupNode()
  {
  }

  public boolean isNormalized()
  {
    return isNormalized;
  }

  public void normalizeFields()
  {
    // do not normalize the node multiple times
    if (isNormalized)
    {
      return;
    }

    // A null value array means there is nothing to normalize, but the node is still marked as
    // normalized.
    if(classificationGoupNodeValues != null)
    {
      for (int i = 0; i < classificationGoupNodeValues.length; i++)
      {
        classificationGoupNodeValues[i].normalizeFields();    
      }
    }

    isNormalized = true;
  }

  /**
   * returns the classificationGoupNodeValues of this Classification System
   *
   * @return
   */
  public ClassificationGroupNodeValue[] getClassificationGoupNodeValues()
  {
    return classificationGoupNodeValues;
  }

  public void setClassificationGoupNodeValues(ClassificationGroupNodeValue[] classificationGoupNodeValues)
  {
    this.classificationGoupNodeValues = classificationGoupNodeValues;
  }

  public String toString()
  {
    // A null value array prints as null, not as an empty list.
    return "ClassificationGroupNode" + "{" + "ClassificationSystemId='" + classificationSystemKey + '\'' + ", " +
      "classificationGoupNodeValues=" + (classificationGoupNodeValues == null ? null : Arrays.asList(classificationGoupNodeValues)) + '}';
  }

  /**
   * Returns the classificationSystemId of this Classification System. This can
   * be used for filtering
   *
   * @return
   */
  public ClassificationSystemKey getClassificationSystemKey()
  {
    return classificationSystemKey;
  }

  public void setClassificationSystemKey(ClassificationSystemKey classificationSystemKey)
  {
    this.classificationSystemKey = classificationSystemKey;
  }
}
