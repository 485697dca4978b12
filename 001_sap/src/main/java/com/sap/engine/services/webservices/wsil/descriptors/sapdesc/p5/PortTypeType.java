/*
 * Bean for the SAP portTypeType: four optional string attributes (local name, WSDL port type name,
 * namespace and document) and a repeatable list of EndpointType children. The static initializer
 * builds an AttributeInfo table of four entries and a FieldInfo table of one, both shared by all
 * instances and handed out by the _get methods. Through getEndpoint a reader reaches each
 * endpoint, and through each endpoint's getBinding its BindingType. The attribute names wsdlName,
 * wsdlNamespace and wsdl recur in BindingType for the binding.
 */
package com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * The port type a service implements: its local (display) name, its WSDL port type name,
 * namespace and document URL, and the endpoints that offer it.
 */
public class PortTypeType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 2255457649177174431L;

  /**
   * Shared tables, built once and returned without copying; an edit to an entry affects every
   * instance.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;
  private java.lang.String _a_LocalName;
  private java.lang.String _a_WsdlName;
  private java.lang.String _a_WsdlNamespace;
  private java.lang.String _a_Wsdl;
  private EndpointType[] _f_Endpoint;
  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/2006/01/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "portTypeType"; }

  /**
   * Synchronized with a null guard, so a second call does nothing. The entry order is localName,
   * wsdlName, wsdlNamespace, wsdl, and each setterMethod and getterMethod string must match a
   * method below exactly.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[4];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "localName";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "LocalName";
    ATTRIBUTEINFO[0].typeName = "string";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // All four attributes are optional, so any of the matching getters can return null until its
    // setter runs.
    ATTRIBUTEINFO[0].required = false;
    ATTRIBUTEINFO[0].setterMethod = "setLocalName";
    ATTRIBUTEINFO[0].getterMethod = "getLocalName";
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

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "Endpoint";
    FIELDINFO[0].fieldLocalName = "endpoint";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://www.sap.com/ws/2006/01/inspection/";
    // Any number of endpoints, including none, held as an EndpointType array.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    // The array type name must track the class name and package; the compiler does not check this
    // string.
    FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.EndpointType[]";
    FIELDINFO[0].typeLocalName = "endpointType";
    FIELDINFO[0].typeUri = "http://www.sap.com/ws/2006/01/inspection/";
    FIELDINFO[0].getterMethod = "getEndpoint";
    FIELDINFO[0].setterMethod = "setEndpoint";
  }

  public int _getModelType() { return 3; }

  public PortTypeType() {
  }

  public void setLocalName(java.lang.String _LocalName) {
    _a_LocalName = _LocalName;
  }
  public java.lang.String getLocalName() {
    // Null until setLocalName is called, as with the other attribute getters here.
    return _a_LocalName;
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

  public void setEndpoint(EndpointType[] _Endpoint) {
    _f_Endpoint = _Endpoint;
  }
  /**
   * Never null: no endpoints give an empty array.
   */
  public EndpointType[] getEndpoint() {
    // The empty array is built on each call and not stored, so adding to it does not change this
    // object; setEndpoint replaces the array.
    return _f_Endpoint == null ? new EndpointType[0] : _f_Endpoint;
  }

  static {
    // Field table first, then attributes; both methods guard against a second run.
    initFields();
    initAttribs();
  }

  public FieldInfo[] _getFields() {
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length;
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  /**
   * Always 4, the size of the table built by initAttribs.
   */
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
