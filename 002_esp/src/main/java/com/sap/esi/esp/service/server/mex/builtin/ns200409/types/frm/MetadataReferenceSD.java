/*
 * Describes to the web-service encoding layer how to serialize a complex type in the 2004/09
 * metadata-exchange namespace whose content is a single wildcard field holding any number of
 * arbitrary XML elements as a SOAPElement array. The static block builds the field table once. On
 * its first call, _getFields merges the parent type's fields in front of that entry and keeps the
 * result in the shared static field. The type has no attributes.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types.frm;

public class MetadataReferenceSD extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType {

  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2004/09/mex"; }
  public java.lang.String _d_originalLocalName() { return ""; }


  /**
   * Empty, since the type declares no XML attributes.
   */
  private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
  private static com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] FIELDINFO;

  private static synchronized void initAttribs () {
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];
  }

  private static synchronized void initFields () { 
    if (FIELDINFO != null) return;
    // Holds one wildcard entry with empty local name and namespace, so it matches elements of any
    // name.
    FIELDINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[1];
    FIELDINFO[0] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "_any";
    FIELDINFO[0].fieldLocalName = "";
    FIELDINFO[0].fieldModel = 5;
    FIELDINFO[0].fieldUri = "";
    FIELDINFO[0].isSoapArray = false;
    // Integer.MAX_VALUE with minOccurs 1 means at least one element and no upper bound.
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "javax.xml.soap.SOAPElement[]";
    FIELDINFO[0].typeLocalName = "anyType";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "get_any";
    FIELDINFO[0].setterMethod = "set_any";
    FIELDINFO[0].checkMethod = null;
  }

  public int _getModelType() { return 3; }

  static {
    // Runs at class load so the tables exist before instance calls.
    initFields();
    initAttribs();
  }

  private static boolean init = false;

  @Override
  public synchronized com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] _getFields () {
    // Class-level lock because the merged table and the init flag are static and shared.
    synchronized (MetadataReferenceSD.class) {
    if (!init) {
      com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] parent = super._getFields();
      FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
      init = true;
    }
    return FIELDINFO;
    }
  }

  @Override
  public int _getNumberOfFields () {
    // Before the merge this is 1 plus the parent's count.
    return FIELDINFO.length + super._getNumberOfFields();
  }

  public com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] _getAttributes () {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes () {
    return ATTRIBUTEINFO.length;
  }

}
