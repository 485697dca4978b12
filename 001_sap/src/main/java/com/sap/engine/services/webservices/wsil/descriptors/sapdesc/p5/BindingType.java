/*
 * Bean for the SAP bindingType: three optional string attributes giving the WSDL binding name, its
 * namespace and the WSDL document, with no child elements. A static AttributeInfo table, built
 * once from the static initializer, describes each attribute's XML name, schema type, Java type
 * and accessor names, and _getAttributes returns it. The setters and getters hold the values of
 * one instance, each null until set.
 */
package com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;

/**
 * The WSDL binding of an endpoint: its name, namespace and document URL.
 */
public class BindingType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  /**
   * Fixed so that serialized instances stay readable while the class shape is compatible; changing
   * it makes previously serialized objects fail to deserialize.
   */
  private static final long serialVersionUID = 4062353049548733678L;

  /**
   * Only attribute metadata: the class declares no field table.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  private java.lang.String _a_WsdlName;
  private java.lang.String _a_WsdlNamespace;
  private java.lang.String _a_Wsdl;
  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/2006/01/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "bindingType"; }

  /**
   * Synchronized with a null guard, so repeat calls return at once. The setterMethod and
   * getterMethod strings must match the methods below by name.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[3];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "wsdlName";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "WsdlName";
    ATTRIBUTEINFO[0].typeName = "string";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // All three attributes are optional (required false), so a reader of this bean should expect
    // any getter to return null.
    ATTRIBUTEINFO[0].required = false;
    ATTRIBUTEINFO[0].setterMethod = "setWsdlName";
    ATTRIBUTEINFO[0].getterMethod = "getWsdlName";
    ATTRIBUTEINFO[1] = new AttributeInfo();
    ATTRIBUTEINFO[1].fieldLocalName = "wsdlNamespace";
    ATTRIBUTEINFO[1].fieldUri = "";
    ATTRIBUTEINFO[1].fieldJavaName = "WsdlNamespace";
    ATTRIBUTEINFO[1].typeName = "string";
    ATTRIBUTEINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[1].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[1].required = false;
    ATTRIBUTEINFO[1].setterMethod = "setWsdlNamespace";
    ATTRIBUTEINFO[1].getterMethod = "getWsdlNamespace";
    ATTRIBUTEINFO[2] = new AttributeInfo();
    ATTRIBUTEINFO[2].fieldLocalName = "wsdl";
    ATTRIBUTEINFO[2].fieldUri = "";
    ATTRIBUTEINFO[2].fieldJavaName = "Wsdl";
    ATTRIBUTEINFO[2].typeName = "string";
    ATTRIBUTEINFO[2].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[2].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[2].required = false;
    ATTRIBUTEINFO[2].setterMethod = "setWsdl";
    ATTRIBUTEINFO[2].getterMethod = "getWsdl";
  }

  public int _getModelType() { return 3; }

  public BindingType() {
  }

  public void setWsdlName(java.lang.String _WsdlName) {
    _a_WsdlName = _WsdlName;
  }
  public java.lang.String getWsdlName() {
    return _a_WsdlName;
  }

  public void setWsdlNamespace(java.lang.String _WsdlNamespace) {
    _a_WsdlNamespace = _WsdlNamespace;
  }
  public java.lang.String getWsdlNamespace() {
    return _a_WsdlNamespace;
  }

  public void setWsdl(java.lang.String _Wsdl) {
    _a_Wsdl = _Wsdl;
  }
  public java.lang.String getWsdl() {
    return _a_Wsdl;
  }

  static {
    initAttribs();
  }

  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  /**
   * Always 3, the length of the table built in initAttribs, which the static block runs before any
   * instance exists.
   */
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
