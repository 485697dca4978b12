/*
 * Holds the four optional string attributes of the serviceType element (name, WSDL name, WSDL
 * namespace and WSDL location) and describes them for the marshalling framework in a static
 * AttributeInfo table. The static block fills that table once when the class loads. Each entry
 * gives the XML attribute name, the schema type xsd:string and the getter and setter as strings,
 * so renaming an accessor means changing its string in initAttribs too. Instances share the table
 * and only keep their own four values.
 */
package com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;

/**
 * The described service: its name and its WSDL service name, namespace and document URL.
 */
public class ServiceType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = -2325968852145719967L;

  /**
   * Shared by every instance; null until the static block calls initAttribs, then four entries
   * long.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  private java.lang.String _a_Name;
  private java.lang.String _a_WsdlName;
  private java.lang.String _a_WsdlNamespace;
  private java.lang.String _a_Wsdl;
  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/2006/01/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "serviceType"; }

  /**
   * Fills the entries in the order name, wsdlName, wsdlNamespace, wsdl. Being synchronized and
   * returning early once the array exists, a second call leaves the table as it is.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[4];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "name";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "Name";
    ATTRIBUTEINFO[0].typeName = "string";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // None of the four attributes is required, so an element without them leaves the matching
    // fields null.
    ATTRIBUTEINFO[0].required = false;
    ATTRIBUTEINFO[0].setterMethod = "setName";
    ATTRIBUTEINFO[0].getterMethod = "getName";
    ATTRIBUTEINFO[1] = new AttributeInfo();
    ATTRIBUTEINFO[1].fieldLocalName = "wsdlName";
    ATTRIBUTEINFO[1].fieldUri = "";
    ATTRIBUTEINFO[1].fieldJavaName = "WsdlName";
    ATTRIBUTEINFO[1].typeName = "string";
    ATTRIBUTEINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[1].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[1].required = false;
    ATTRIBUTEINFO[1].setterMethod = "setWsdlName";
    ATTRIBUTEINFO[1].getterMethod = "getWsdlName";
    ATTRIBUTEINFO[2] = new AttributeInfo();
    ATTRIBUTEINFO[2].fieldLocalName = "wsdlNamespace";
    ATTRIBUTEINFO[2].fieldUri = "";
    ATTRIBUTEINFO[2].fieldJavaName = "WsdlNamespace";
    ATTRIBUTEINFO[2].typeName = "string";
    ATTRIBUTEINFO[2].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[2].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[2].required = false;
    ATTRIBUTEINFO[2].setterMethod = "setWsdlNamespace";
    ATTRIBUTEINFO[2].getterMethod = "getWsdlNamespace";
    ATTRIBUTEINFO[3] = new AttributeInfo();
    ATTRIBUTEINFO[3].fieldLocalName = "wsdl";
    ATTRIBUTEINFO[3].fieldUri = "";
    ATTRIBUTEINFO[3].fieldJavaName = "Wsdl";
    ATTRIBUTEINFO[3].typeName = "string";
    ATTRIBUTEINFO[3].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[3].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[3].required = false;
    ATTRIBUTEINFO[3].setterMethod = "setWsdl";
    ATTRIBUTEINFO[3].getterMethod = "getWsdl";
  }

  public int _getModelType() { return 3; }

  public ServiceType() {
  }

  public void setName(java.lang.String _Name) {
    _a_Name = _Name;
  }
  public java.lang.String getName() {
    return _a_Name;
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

  /**
   * Returns the shared array itself, so a change made through it reaches every instance.
   */
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    // Always 4, the size set in initAttribs.
    return ATTRIBUTEINFO.length;
  }
}
