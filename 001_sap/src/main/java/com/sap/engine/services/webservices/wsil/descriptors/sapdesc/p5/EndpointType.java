/*
 * Bean for the SAP endpointType: two optional attributes, the port name and the endpoint URL, and
 * one required child element holding a BindingType. Two static tables, AttributeInfo for the
 * attributes and FieldInfo for the child, are built once in the static initializer and returned
 * shared by the _get methods. Instances only carry the three values. Together with PortTypeType
 * and BindingType it forms the chain from port type to endpoint to binding.
 */
package com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * One endpoint of a port type: the WSDL port name, the address and the binding used there.
 */
public class EndpointType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = -1171891163073129093L;

  private static AttributeInfo[] ATTRIBUTEINFO;
  /**
   * Field table for the single binding child, kept apart from the attribute table above.
   */
  private static FieldInfo[] FIELDINFO;
  private java.lang.String _a_PortName;
  private java.lang.String _a_EndpointURL;
  private BindingType _f_Binding;
  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/2006/01/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "endpointType"; }

  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[2];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "portName";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "PortName";
    ATTRIBUTEINFO[0].typeName = "string";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // Both attributes are optional, and getPortName and getEndpointURL return null until their
    // setters are called.
    ATTRIBUTEINFO[0].required = false;
    ATTRIBUTEINFO[0].setterMethod = "setPortName";
    ATTRIBUTEINFO[0].getterMethod = "getPortName";
    ATTRIBUTEINFO[1] = new AttributeInfo();
    ATTRIBUTEINFO[1].fieldLocalName = "endpointURL";
    ATTRIBUTEINFO[1].fieldUri = "";
    ATTRIBUTEINFO[1].fieldJavaName = "EndpointURL";
    ATTRIBUTEINFO[1].typeName = "string";
    ATTRIBUTEINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[1].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[1].required = false;
    ATTRIBUTEINFO[1].setterMethod = "setEndpointURL";
    ATTRIBUTEINFO[1].getterMethod = "getEndpointURL";
  }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "Binding";
    FIELDINFO[0].fieldLocalName = "binding";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://www.sap.com/ws/2006/01/inspection/";
    // minOccurs and maxOccurs are both 1: one binding, stored as a single object, not an array.
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.BindingType";
    FIELDINFO[0].typeLocalName = "bindingType";
    FIELDINFO[0].typeUri = "http://www.sap.com/ws/2006/01/inspection/";
    FIELDINFO[0].getterMethod = "getBinding";
    FIELDINFO[0].setterMethod = "setBinding";
  }

  public int _getModelType() { return 3; }

  public EndpointType() {
  }

  public void setPortName(java.lang.String _PortName) {
    _a_PortName = _PortName;
  }
  public java.lang.String getPortName() {
    return _a_PortName;
  }

  public void setEndpointURL(java.lang.String _EndpointURL) {
    _a_EndpointURL = _EndpointURL;
  }
  public java.lang.String getEndpointURL() {
    return _a_EndpointURL;
  }

  public void setBinding(BindingType _Binding) {
    _f_Binding = _Binding;
  }
  public BindingType getBinding() {
    // Returns null until setBinding is called; there is no fallback object.
    return _f_Binding;
  }

  static {
    // Fields are built before attributes. Each init method is guarded, so the order only decides
    // which table exists first.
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
   * Always 2, the size of the table from initAttribs.
   */
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
