package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 *Represents a list of Classification System Values in the UDDI registry.
 */
public class ClassificationSystemValueList implements Serializable
{
  private static final long serialVersionUID = -450629199768856559L;

  /**
   * The field has the same name as its type; the bean name used by the getter and setter is
   * classificationSystemValue.
   */
  private ClassificationSystemValue[] ClassificationSystemValue;
  /**
   * Registry snapshot version that produced this page; 0 until set.
   */
  private long version;
  /**
   * Paging data for this result (last page flag, page index, page size); null until set.
   */
  private ListDescription listDescription;

  /**
   *default constructor
   */
  public ClassificationSystemValueList()
  {

  }

  /**
   * returns ListDescription used for this result set which contains last page
   * flag, pageIndex and pageSize
   *
   * @return ListDescription
   */
  public ListDescription getListDescription()
  {
    return listDescription;
  }

  public void setListDescription(ListDescription listDescription)
  {
    this.listDescription = listDescription;
  }

  /**
   * returns an array of Classfication System Value in a listset
   *
   * @return Array of ClassificationSystemValue
   */
  public ClassificationSystemValue[] getClassificationSystemValue()
  {
    return ClassificationSystemValue;
  }

  /**
   * sets an array of Classification Systems in a list
   *
   * @param classificationSystemValue array
   */
  public void setClassificationSystemValue(ClassificationSystemValue[] classificationSystemValue)
  {
    ClassificationSystemValue = classificationSystemValue;
  }

  /**
   * returns the version of registry snapshot used to deliver this result set.
   * The list returned must be consistent then requery return the same result
   * deterministically on the next call with the version.
   *
   * @return as long
   */
  public long getVersion()
  {
    return version;
  }

  /**
   * sets the version
   *
   * @param version as long
   */
  public void setVersion(long version)
  {
    this.version = version;
  }
}
