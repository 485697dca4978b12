package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

import java.io.Serializable;

/**
 *Represents a list of Classification Group Node nodes in the UDDI registry.
 */
public class ClassificationGroupNodeList implements Serializable
{
  private static final long serialVersionUID = -1479057475610708718L;

  /**
   * The field name starts upper-case, but the getter and setter use the bean name
   * classificationGroupNodes.
   */
  private ClassificationGroupNode[] ClassificationGroupNodes;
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
  public ClassificationGroupNodeList()
  {

  }



  /**
   * returns an array of Classfication Group Node in a listset
   *
   * @return Array of ClassificationGroupNode
   */
  public ClassificationGroupNode[] getClassificationGroupNodes()
  {
    return ClassificationGroupNodes;
  }

  /**
   * sets an array of Classification Groups in a list
   *
   * @param classificationGroupNodes
   */
  public void setClassificationGroupNodes(ClassificationGroupNode[] classificationGroupNodes)
  {
    ClassificationGroupNodes = classificationGroupNodes;
  }

  /**
   * returns the version of registry snapshot used to deliver this result set.
   * The list returned must be consistent then requery return the same result
   * deterministically on the next call with the version.
   *
   * @return
   */
  public long getVersion()
  {
    return version;
  }

  public void setVersion(long version)
  {
    this.version = version;
  }

  /**
   * returns ListDescription used for this result set which contains last page
   * flag, pageIndex and pageSize
   *
   * @return
   */
  public ListDescription getListDescription()
  {
    return listDescription;
  }

  public void setListDescription(ListDescription listDescription)
  {
    this.listDescription = listDescription;
  }
}
