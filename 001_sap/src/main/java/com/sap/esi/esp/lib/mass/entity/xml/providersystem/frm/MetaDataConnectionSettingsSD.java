/*
 * Gives the serialization framework the XML description of the metaDataConnectionSettings type:
 * its namespace, its local name, an empty attribute list, and a single element field mapped to
 * getMetaDataConnectionSettingsData and setMetaDataConnectionSettingsData with an array element
 * type. Both static arrays are built once when the class loads. _getFields then combines them with
 * the superclass's field metadata on first use, holding the class lock so the combination happens
 * once.
 */
package com.sap.esi.esp.lib.mass.entity.xml.providersystem.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * This class is used by batch serialization framework in order to get all needed
 * metadata from the javabean class MetaDataConnectionSettings while serializing
 * the MetaDataConnectionSettings
 */
public class MetaDataConnectionSettingsSD extends GeneratedComplexType {
  
  public String _d_originalUri() {
    return "http://sap.com/xi/BASIS";
  }
  
  public String _d_originalLocalName() {
    return "metaDataConnectionSettings";
  }
  
  private static AttributeInfo[] ATTRIBUTEINFO;
  private static synchronized void initAttribs() { 
    if (ATTRIBUTEINFO != null) return;
    ATTRIBUTEINFO = new AttributeInfo[] 
    {
     
    };
  }
  
  private static FieldInfo[] FIELDINFO;
  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[] 
    {
      new FieldInfo(), 
      };
  
  FIELDINFO[0].defaultValue  = null;
  FIELDINFO[0].fieldJavaName  = "MetaDataConnectionSettingsData";
  FIELDINFO[0].fieldLocalName  = "metaDataConnectionSettingsData";
  FIELDINFO[0].fieldModel  = 1;
  FIELDINFO[0].fieldUri  = "";
  FIELDINFO[0].isSoapArray  = false;
  FIELDINFO[0].maxOccurs  = 2147483647;
  // Unlike the field in ConnectivityMapSD, minOccurs is 0 here, so the element may be absent;
  // maxOccurs is Integer.MAX_VALUE, the largest int.
  FIELDINFO[0].minOccurs  = 0;
  FIELDINFO[0].nillable  = false;
  FIELDINFO[0].soapArrayDimensions  = 0;
  FIELDINFO[0].soapArrayItemTypeJavaName  = null;
  FIELDINFO[0].soapArrayItemTypeLocalName  = null;
  FIELDINFO[0].soapArrayItemTypeUri  = null;
  FIELDINFO[0].typeJavaName  = "com.sap.esi.esp.lib.mass.entity.xml.providersystem.MetaDataConnectionSettingsData[]";
  FIELDINFO[0].typeLocalName  = "metaDataConnectionSettingsData";
  FIELDINFO[0].typeUri  = "http://sap.com/xi/BASIS";
  FIELDINFO[0].getterMethod  = "getMetaDataConnectionSettingsData";
  FIELDINFO[0].setterMethod  = "setMetaDataConnectionSettingsData";
  FIELDINFO[0].checkMethod  = null;
  
  }
  public int _getModelType() {
      return 3;
  }
  static {
    // Runs both initializers at class loading, so FIELDINFO and ATTRIBUTEINFO are non-null before
    // any instance method reads them. The null checks inside make any later call a no-op.
    initFields();
    initAttribs();
  }

  private static boolean init = false;
  public synchronized FieldInfo[] _getFields() {
    synchronized (MetaDataConnectionSettingsSD.class) {
    if (init) return FIELDINFO;
    else {
      // The merged array replaces FIELDINFO for good, and setting init makes later calls skip the
      // merge.
      FieldInfo[] superInfo = super._getFields();
      FIELDINFO = _insertFieldInfo(superInfo, FIELDINFO);
      init = true;
      return FIELDINFO;
    }
  
    }
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length + super._getNumberOfFields();
  
  }
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }
  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
