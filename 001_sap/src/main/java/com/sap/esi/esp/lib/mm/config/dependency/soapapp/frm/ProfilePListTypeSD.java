/*
 * Describes, for the web-services encoding framework, how one XML complex type maps to Java: a
 * required attribute "scope" of ScopeType and a repeatable element "property" holding a PNameType
 * array. The static block fills both descriptor arrays once at class load. On its first call,
 * _getFields replaces FIELDINFO with the superclass's descriptors merged in, guarded by the
 * class-wide init flag. The attribute and field getters return the shared static arrays.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ProfilePListTypeSD extends GeneratedComplexType
{
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static FieldInfo[] FIELDINFO;

  public String _d_originalUri()
  {
    return "http://xml.sap.com/2006/11/esi/conf/soapapplication";
  }
  public String _d_originalLocalName() { return "ProfilePListType"; } 

  private static synchronized void initAttribs()
  {
    if (ATTRIBUTEINFO != null) return;

    ATTRIBUTEINFO = new AttributeInfo[1];

    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "scope";
    ATTRIBUTEINFO[0].fieldUri = "";
    ATTRIBUTEINFO[0].fieldJavaName = "Scope";
    ATTRIBUTEINFO[0].typeName = "ScopeType";
    ATTRIBUTEINFO[0].typeUri = "http://xml.sap.com/2006/11/esi/conf/soapapplication";
    ATTRIBUTEINFO[0].typeJavaName = "com.sap.esi.esp.lib.mm.config.dependency.soapapp.ScopeType";
    ATTRIBUTEINFO[0].defaultValue = null;
    // required is true, so the attribute is marked as mandatory and no default value is supplied.
    ATTRIBUTEINFO[0].required = true;
    ATTRIBUTEINFO[0].setterMethod = "setScope";
    ATTRIBUTEINFO[0].getterMethod = "getScope";
    ATTRIBUTEINFO[0].checkMethod = null;
  }

  private static synchronized void initFields()
  {
    if (FIELDINFO != null) return;

    FIELDINFO = new FieldInfo[1];

    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "Property";
    FIELDINFO[0].fieldLocalName = "property";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // maxOccurs is Integer.MAX_VALUE and minOccurs is 0, so the element may be absent or repeat
    // without a practical bound, which matches the array Java type below.
    FIELDINFO[0].maxOccurs = 2147483647;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.esi.esp.lib.mm.config.dependency.soapapp.PNameType[]";
    FIELDINFO[0].typeLocalName = "PNameType";
    FIELDINFO[0].typeUri = "http://xml.sap.com/2006/11/esi/conf/soapapplication";
    FIELDINFO[0].getterMethod = "getProperty";
    FIELDINFO[0].setterMethod = "setProperty";
    FIELDINFO[0].checkMethod = null;
  }

  public int _getModelType() {
    return 3;
  }

  public synchronized FieldInfo[] _getFields() {
    synchronized (ProfilePListTypeSD.class) {
    // init is static, so the merge runs once per class, not once per instance; locking on the
    // class keeps two instances from merging into FIELDINFO twice.
    if (!this.init) {
      FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      this.init = true;
    }
    return FIELDINFO;
    }
  }

  public int _getNumberOfFields()
  {
    return FIELDINFO.length + super._getNumberOfFields();
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
  /**
   * Runs at class load, so both arrays are non-null before any instance method reads their length.
   */
  static
  {
    initFields();
    initAttribs(); } 
  private static boolean init = false;
}
