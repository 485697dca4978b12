/*
 * Binds the discoveryURL element: its text content goes to _value and its useType attribute to a
 * separate field. Two static tables describe these for the marshalling framework, FIELDINFO for
 * the content and ATTRIBUTEINFO for the attribute, and both are filled once when the class loads.
 * Their entries name the accessors as strings, so these must stay equal to the method names below.
 */
package com.sap.engine.services.webservices.wsil.descriptors.uddi;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * Binding for the UDDI discoveryURL: a URL as text content, with the useType attribute that says
 * what the URL is for.
 */
public class DiscoveryURL
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 6170405519532208542L;

  private static AttributeInfo[] ATTRIBUTEINFO;
  /**
   * Describes the one content field; filled by initFields before the attribute table.
   */
  private static FieldInfo[] FIELDINFO;
  private java.lang.String _a_UseType;
  private java.lang.String _f__value;
  public java.lang.String _d_originalUri() { return "urn:uddi-org:api_v2"; }
  public java.lang.String _d_originalLocalName() { return "discoveryURL"; }

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[1];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "useType";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "UseType";
    ATTRIBUTEINFO[0].typeName = "string";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // Unlike the attribute flags elsewhere, useType is marked required, so the element is
    // described as always carrying it.
    ATTRIBUTEINFO[0].required = true;
    ATTRIBUTEINFO[0].setterMethod = "setUseType";
    ATTRIBUTEINFO[0].getterMethod = "getUseType";
  }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "_value";
    FIELDINFO[0].fieldLocalName = "";
    // fieldModel 4: the text content of the element.
    FIELDINFO[0].fieldModel = 4;
    FIELDINFO[0].fieldUri = "";
    // Minimum and maximum of 1 describe exactly one text value per element.
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "get_value";
    FIELDINFO[0].setterMethod = "set_value";
  }

  public int _getModelType() { return 3; }

  public DiscoveryURL() {
  }

  public void setUseType(java.lang.String _UseType) {
    _a_UseType = _UseType;
  }
  public java.lang.String getUseType() {
    return _a_UseType;
  }

  public void set_value(java.lang.String _value) {
    _f__value = _value;
  }
  public java.lang.String get_value() {
    return _f__value;
  }

  static {
    // Each init method checks only its own array, so the order of these two calls does not change
    // the result.
    initFields();
    initAttribs();
  }

  /**
   * Returns the shared one-entry array, not a copy.
   */
  public FieldInfo[] _getFields() {
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length;
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
