/*
 * Describes one XML complex type for a generic mapper. Static attribute and field tables record
 * each property's XML name, its schema type, and the names of the getter, setter and check methods
 * to call, while instance fields hold the values with a presence flag for each. The static block
 * fills both tables once, at class load. The first _getFields call then combines the superclass's
 * field table with this one and caches the result. Setters raise a flag; clear methods lower it
 * but keep the stored value, so callers should test hasLocation or hasDiscoveryURL before trusting
 * a getter.
 */
package com.sap.engine.services.webservices.wsil.descriptors.wsiluddi;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

public class DescriptionType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 4439107295660838002L;


private  static AttributeInfo[] ATTRIBUTEINFO;
private  static FieldInfo[] FIELDINFO;
private java.lang.String _a_Location;
/**
 * Kept apart from the value so that an attribute explicitly set to null still counts as present.
 */
private boolean _a_hasLocation;
private com.sap.engine.services.webservices.wsil.descriptors.uddi.DiscoveryURL _f_DiscoveryURL;
private boolean _f_hasDiscoveryURL;
  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/"; }
  public java.lang.String _d_originalLocalName() { return "descriptionType"; }


  private static synchronized void initAttribs() {
    // The early return means repeated calls leave the table already built untouched instead of
    // rebuilding it.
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
    // The location attribute is optional, anyURI maps to String, and there is no default, so an
    // unset attribute reads as null.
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
    FIELDINFO[0].fieldJavaName = "DiscoveryURL";
    FIELDINFO[0].fieldLocalName = "discoveryURL";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/";
    FIELDINFO[0].isSoapArray = false;
    FIELDINFO[0].maxOccurs = 1;
    // minOccurs 0 with maxOccurs 1 makes discoveryURL an optional single element, which is why a
    // presence flag and a check method accompany it.
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].nillable = false;
    FIELDINFO[0].soapArrayDimensions = 0;
    FIELDINFO[0].soapArrayItemTypeJavaName = null;
    FIELDINFO[0].soapArrayItemTypeLocalName = null;
    FIELDINFO[0].soapArrayItemTypeUri = null;
    FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.uddi.DiscoveryURL";
    FIELDINFO[0].typeLocalName = "discoveryURL";
    FIELDINFO[0].typeUri = "urn:uddi-org:api_v2";
    FIELDINFO[0].getterMethod = "getDiscoveryURL";
    FIELDINFO[0].setterMethod = "setDiscoveryURL";
    FIELDINFO[0].checkMethod = "hasDiscoveryURL";
  }

  public int _getModelType() { return 3; }

  public DescriptionType() {
  }


  public void setLocation(java.lang.String _Location) {
    // Even setLocation(null) marks the attribute present.
    _a_Location = _Location; _a_hasLocation = true;
  }
  /**
   * The argument is ignored and only the flag drops, so getLocation still returns the last value
   * set.
   */
  public void clearLocation(java.lang.String _Location) {
    _a_hasLocation = false;
  }
  public java.lang.String getLocation() {
    return _a_Location;
  }
  public boolean hasLocation() { return _a_hasLocation; }

  public void setDiscoveryURL(com.sap.engine.services.webservices.wsil.descriptors.uddi.DiscoveryURL _DiscoveryURL) {
    _f_DiscoveryURL = _DiscoveryURL; _f_hasDiscoveryURL= true;
  }
  public com.sap.engine.services.webservices.wsil.descriptors.uddi.DiscoveryURL getDiscoveryURL() {
    return _f_DiscoveryURL;
  }
  public boolean hasDiscoveryURL() { return _f_hasDiscoveryURL; }
  public void clearDiscoveryURL() {
    _f_hasDiscoveryURL = false;
  }

  /**
   * Becomes true once the merged field table has replaced FIELDINFO, and is never reset.
   */
  private static boolean init = false;

  static {
	initFields();
	initAttribs();
  }

  public synchronized FieldInfo[] _getFields() {
   // Locks the class as well as the instance because FIELDINFO and init are static; the instance
   // lock alone would let two instances merge at the same time.
   synchronized (DescriptionType.class) {
	if (!init) {
	  FieldInfo[] parent = super._getFields();
	  // Overwrites the static table with the merged array, so every later call returns it
	  // directly.
	  FIELDINFO = _insertFieldInfo(parent,FIELDINFO);
	  init= true;
	}
    return FIELDINFO;
   }
  }


  /**
   * Adds the superclass count to FIELDINFO's current length, which is one until the first
   * _getFields call replaces the table.
   */
  public int _getNumberOfFields() {
	return FIELDINFO.length + super._getNumberOfFields();
  }
  /**
   * Unlike fields, attributes are not merged with the superclass's.
   */
  public AttributeInfo[] _getAttributes() {
    return ATTRIBUTEINFO;
  }

  public int _getNumberOfAttributes() {
    return ATTRIBUTEINFO.length;
  }
}
