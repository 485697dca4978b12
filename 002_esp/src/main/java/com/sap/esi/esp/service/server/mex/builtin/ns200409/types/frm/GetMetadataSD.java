/*
 * Describes to the web-service encoding layer how to serialize a complex type in the 2004/09
 * metadata-exchange namespace that has two optional elements, Dialect and Identifier, both XML
 * Schema anyURI values mapped to java.net.URI. The static block fills the field and attribute
 * tables once when the class loads. On its first call, _getFields prepends the parent type's
 * fields to this table and caches the merged array in the shared static field, so later calls
 * return the merged array.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types.frm;

public class GetMetadataSD extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType {

  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2004/09/mex"; }
  public java.lang.String _d_originalLocalName() { return ""; }


  /**
   * Has no entries, because the type declares no XML attributes.
   */
  private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
  private static com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] FIELDINFO;

  /**
   * Leaves an existing table alone, so repeated calls do nothing.
   */
  private static synchronized void initAttribs () {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
  }

  private static synchronized void initFields () { 
    if (FIELDINFO != null) return;
    // Each entry names its element, its Java and schema types and its accessor names; minOccurs 0
    // with maxOccurs 1 makes each element optional and single.
    FIELDINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[2];
    FIELDINFO[0] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
    FIELDINFO[1] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "Dialect";
    FIELDINFO[0].fieldLocalName = "Dialect";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2004/09/mex";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.net.URI";
    FIELDINFO[0].typeLocalName = "anyURI";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getDialect";
    FIELDINFO[0].setterMethod = "setDialect";
    FIELDINFO[0].checkMethod = null;
    FIELDINFO[1].defaultValue = null;
    FIELDINFO[1].fieldJavaName = "Identifier";
    FIELDINFO[1].fieldLocalName = "Identifier";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "http://schemas.xmlsoap.org/ws/2004/09/mex";
    FIELDINFO[1].isSoapArray = false;
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 0;
    FIELDINFO[1].nillable = false;
    FIELDINFO[1].soapArrayDimensions = 0;
    FIELDINFO[1].soapArrayItemTypeJavaName = null;
    FIELDINFO[1].soapArrayItemTypeLocalName = null;
    FIELDINFO[1].soapArrayItemTypeUri = null;
    FIELDINFO[1].typeJavaName = "java.net.URI";
    FIELDINFO[1].typeLocalName = "anyURI";
    FIELDINFO[1].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[1].getterMethod = "getIdentifier";
    FIELDINFO[1].setterMethod = "setIdentifier";
    FIELDINFO[1].checkMethod = null;
  }

  public int _getModelType() { return 3; }

  static {
    // Runs at class load, so both tables are non-null before any instance method can read them.
    initFields();
    initAttribs();
  }

  /**
   * Guards the one-time merge with the parent's fields; shared by all instances.
   */
  private static boolean init = false;

  @Override
  public synchronized com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] _getFields () {
    // Locks on the class as well, because FIELDINFO and init are static and the method-level lock
    // covers only one instance.
    synchronized (GetMetadataSD.class) {
    if (!init) {
      com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] parent = super._getFields();
      // Replaces the static table, so each later reader sees the parent fields followed by Dialect
      // and Identifier.
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
    }
  }

  @Override
  public int _getNumberOfFields () {
    // Before _getFields has run, this is 2 plus the parent's count.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] _getAttributes () {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes () {
    return ATTRIBUTEINFO.length;
  }

}
