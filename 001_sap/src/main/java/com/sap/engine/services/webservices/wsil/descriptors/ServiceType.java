/*
 * Bean for the WSIL serviceType with three repeatable child lists: abstract strings, name strings
 * and description entries of type DescriptionType, in that table order. A static FieldInfo table,
 * built once by initFields from the static initializer, describes each list with its XML name,
 * schema type, Java array type and accessor names. The instance fields hold the values, and only
 * getDescription substitutes an empty array for null.
 */
package com.sap.engine.services.webservices.wsil.descriptors;

import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * Binding for the WSIL serviceType: abstracts and names, then the descriptions of the service
 * (a WSDL reference, a SAP or a UDDI description).
 */
public class ServiceType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = -3170620930591441163L;

  /**
   * Shared by all instances and returned itself by _getFields.
   */
  private static FieldInfo[] FIELDINFO;
  private java.lang.String[] _f_Abstract;
  private java.lang.String[] _f_Name;
  private DescriptionType[] _f_Description;
  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "serviceType"; }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[3];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "Abstract";
    FIELDINFO[0].fieldLocalName = "abstract";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
    // minOccurs 0 with maxOccurs Integer.MAX_VALUE lets the list be empty or long; the field stays
    // null when nothing was set.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].typeJavaName = "java.lang.String[]";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getAbstract";
    FIELDINFO[0].setterMethod = "setAbstract";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].fieldJavaName = "Name";
    FIELDINFO[1].fieldLocalName = "name";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
    FIELDINFO[1].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[1].minOccurs = 0;
    FIELDINFO[1].typeJavaName = "java.lang.String[]";
    FIELDINFO[1].typeLocalName = "string";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    // The accessor names are strings; they must match getName and setName exactly, which the
    // compiler does not check.
    FIELDINFO[1].getterMethod = "getName";
    FIELDINFO[1].setterMethod = "setName";
    FIELDINFO[2] = new FieldInfo();
    FIELDINFO[2].fieldJavaName = "Description";
    FIELDINFO[2].fieldLocalName = "description";
    FIELDINFO[2].fieldModel = 1;
    FIELDINFO[2].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
    FIELDINFO[2].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[2].minOccurs = 0;
    FIELDINFO[2].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.DescriptionType[]";
    FIELDINFO[2].typeLocalName = "descriptionType";
    FIELDINFO[2].typeUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
    FIELDINFO[2].getterMethod = "getDescription";
    FIELDINFO[2].setterMethod = "setDescription";
  }

  public int _getModelType() { return 3; }

  public ServiceType() {
  }

  public void setAbstract(java.lang.String[] _Abstract) {
    _f_Abstract = _Abstract;
  }
  public java.lang.String[] getAbstract() {
    // May return null: there is no empty-array fallback here, unlike getDescription.
    return _f_Abstract;
  }

  public void setName(java.lang.String[] _Name) {
    _f_Name = _Name;
  }
  public java.lang.String[] getName() {
    return _f_Name;
  }

  public void setDescription(DescriptionType[] _Description) {
    _f_Description = _Description;
  }
  /**
   * Never null: a service without descriptions gives an empty array.
   */
  public DescriptionType[] getDescription() {
    // The empty array is new on each call and not kept, so writing into it does not add
    // descriptions.
    return _f_Description == null ? new DescriptionType[0] : _f_Description;
  }

  static {
    // FIELDINFO has no initializer in its declaration, so the table set here is not reset by a
    // later static field initializer.
    initFields();
  }

  public FieldInfo[] _getFields() {
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length;
  }
}
