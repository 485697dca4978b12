/*
 * Extends the DescriptionType mapping with a required serviceKey string element, using its own
 * static attribute and field tables built once at class load. It also keeps its own location value
 * and flag, which the overriding location accessors use, while the discoveryURL members stay
 * inherited. On first use, _getFields pulls the parent's already merged table through super and
 * caches the combination in this class's FIELDINFO.
 */
package com.sap.engine.services.webservices.wsil.descriptors.wsiluddi;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

public class ServiceDescription
extends com.sap.engine.services.webservices.wsil.descriptors.wsiluddi.DescriptionType
{
  private static final long serialVersionUID = -5064809465976470837L;


private  static AttributeInfo[] ATTRIBUTEINFO;
private  static FieldInfo[] FIELDINFO;
/**
 * These private fields hide DescriptionType's. The location accessors below touch only these, so
 * the parent's location value and flag stay unset.
 */
private java.lang.String _a_Location;
private boolean _a_hasLocation;
private java.lang.String _f_ServiceKey;
public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/"; }
public java.lang.String _d_originalLocalName() { return ""; }


  private static synchronized void initAttribs() {
    if (ATTRIBUTEINFO !=null) return;
    ATTRIBUTEINFO = new AttributeInfo[1];
    ATTRIBUTEINFO[0] = new AttributeInfo();
    ATTRIBUTEINFO[0].fieldLocalName = "location";
    ATTRIBUTEINFO[0].fieldUri ="";
    ATTRIBUTEINFO[0].fieldJavaName = "Location";
    ATTRIBUTEINFO[0].typeName = "anyURI";
    ATTRIBUTEINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    ATTRIBUTEINFO[0].typeJavaName = "java.lang.String";
    ATTRIBUTEINFO[0].defaultValue = null;
    ATTRIBUTEINFO[0].required = false;
    ATTRIBUTEINFO[0].setterMethod = "setLocation";
    ATTRIBUTEINFO[0].getterMethod = "getLocation";
    ATTRIBUTEINFO[0].checkMethod = "hasLocation";
  }


  private static synchronized void initFields() {
    if (FIELDINFO!=null) return;
    FIELDINFO = new FieldInfo[1];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].defaultValue = null;
    FIELDINFO[0].fieldJavaName = "ServiceKey";
    FIELDINFO[0].fieldLocalName = "serviceKey";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 1 marks serviceKey as required. Because of that, no check method is named and no
    // presence flag exists for it.
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "java.lang.String";
    FIELDINFO[0].typeLocalName = "serviceKey";
    FIELDINFO[0].typeUri = "urn:uddi-org:api_v2";
    FIELDINFO[0].getterMethod = "getServiceKey";
    FIELDINFO[0].setterMethod = "setServiceKey";
    FIELDINFO[0].checkMethod = null;
  }


  public int _getModelType() { return 3; }

  public ServiceDescription() {
  }


  public void setLocation(java.lang.String _Location) {
    _a_Location = _Location; _a_hasLocation = true;
  }
  public void clearLocation(java.lang.String _Location) {
    _a_hasLocation = false;
  }
  public java.lang.String getLocation() {
    return _a_Location;
  }
  public boolean hasLocation() { return _a_hasLocation; }

  /**
   * With no flag, a null value is the only sign that the key was never set.
   */
  public void setServiceKey(java.lang.String _ServiceKey) {
    _f_ServiceKey = _ServiceKey;
  }
  public java.lang.String getServiceKey() {
    return _f_ServiceKey;
  }

  private static boolean init = false;

  static {
	initFields();
	initAttribs();
  }

  public synchronized FieldInfo[] _getFields() {
   synchronized (ServiceDescription.class) {
	if (!init) {
	  // The super call runs DescriptionType's own one-time merge first, so this class combines its
	  // entry with the parent's merged table.
	  FieldInfo[] parent = super._getFields();
	  FIELDINFO = _insertFieldInfo(parent,FIELDINFO);
	  init= true;
	}
    return FIELDINFO;
   }
  }


  public int _getNumberOfFields() {
	// Counts through _getFields, which triggers the merge on first use, so the result always
	// reflects the merged table.
	return _getFields().length;
  }
  public AttributeInfo[] _getAttributes() {
    // Returns only this class's location entry; the parent's attribute table is not consulted.
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
