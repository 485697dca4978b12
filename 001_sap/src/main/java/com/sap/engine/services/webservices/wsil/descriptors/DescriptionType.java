/*
 * Maps the WSIL descriptionType onto a Java bean for the encoding framework. It has two
 * attributes, referencedNamespace (required) and location, and one optional wildcard child kept as
 * a DOM element. The static initializer fills two shared metadata tables: one for the attributes
 * and one for the child element. Each entry names the XML name, the schema type, the Java type
 * and, as strings, the accessor methods. The _get methods hand those tables out, while the setters
 * and getters hold the values of one instance.
 */
package com.sap.engine.services.webservices.wsil.descriptors;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * Binding for the WSIL descriptionType: the namespace of the referenced description, its
 * location, and the extension element that carries it inline (a SAP or a UDDI description).
 */
public class DescriptionType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 7797403447419521604L;

  /**
   * Shared by every instance and filled once in the static block. _getAttributes returns this
   * array itself, not a copy, so changing an entry affects all instances.
   */
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;
  private java.lang.String _a_ReferencedNamespace;
  private java.lang.String _a_Location;
  private org.w3c.dom.Element _f__any;
  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "descriptionType"; }

  /**
   * Synchronized and guarded by the null check, so a second call returns without rebuilding the
   * table. The getter and setter names below are plain strings and must match the accessor methods
   * exactly, since the compiler does not check them.
   */
  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[2];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "referencedNamespace";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "ReferencedNamespace";
    ATTRIBUTEINFO[0].typeName = "anyURI";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    // Only referencedNamespace is required; location at index 1 may be absent, and getLocation
    // stays null until setLocation is called.
    ATTRIBUTEINFO[0].required = true;
    ATTRIBUTEINFO[0].setterMethod = "setReferencedNamespace";
    ATTRIBUTEINFO[0].getterMethod = "getReferencedNamespace";
    ATTRIBUTEINFO[1] = new AttributeInfo();
    ATTRIBUTEINFO[1].fieldLocalName = "location";
    ATTRIBUTEINFO[1].fieldUri = "";
    ATTRIBUTEINFO[1].fieldJavaName = "Location";
    ATTRIBUTEINFO[1].typeName = "anyURI";
    ATTRIBUTEINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[1].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[1].required = false;
    ATTRIBUTEINFO[1].setterMethod = "setLocation";
    ATTRIBUTEINFO[1].getterMethod = "getLocation";
  }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "_any";
    FIELDINFO[0].fieldLocalName = "";
    // fieldModel 5: a wildcard, any element, kept as DOM.
    FIELDINFO[0].fieldModel = 5;
    FIELDINFO[0].fieldUri = "";
    // With minOccurs 0 and maxOccurs 1 there is at most one extension child, held as a single
    // Element rather than an array; get_any stays null unless set_any was called.
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].typeJavaName = "org.w3c.dom.Element";
    FIELDINFO[0].typeLocalName = "anyType";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "get_any";
    FIELDINFO[0].setterMethod = "set_any";
  }

  public int _getModelType() { return 3; }

  public DescriptionType() {
  }

  public void setReferencedNamespace(java.lang.String _ReferencedNamespace) {
    _a_ReferencedNamespace = _ReferencedNamespace;
  }
  public java.lang.String getReferencedNamespace() {
    return _a_ReferencedNamespace;
  }

  public void setLocation(java.lang.String _Location) {
    _a_Location = _Location;
  }
  public java.lang.String getLocation() {
    return _a_Location;
  }

  public void set_any(org.w3c.dom.Element _any) {
    _f__any = _any;
  }
  public org.w3c.dom.Element get_any() {
    return _f__any;
  }

  static {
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
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
