/*
 * Bean for the SAP sapWSdescriptionType: two required child elements and no attributes. The
 * children are a service of type ServiceType from this package and a serviceDefinition of type
 * PortTypeType. One static FieldInfo table, built once in the static initializer, describes both
 * children. From getServiceDefinition a reader reaches the port type's endpoints and their
 * bindings.
 */
package com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5;

import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * Binding for the SAP WSIL description (element sapWSdescription): the service and the port type
 * (service definition) it implements, with the endpoints of that port type.
 */
public class SapWSdescriptionType
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 2248805044442119582L;

  private static FieldInfo[] FIELDINFO;
  /**
   * This ServiceType is the sapdesc.p5 class, not the WSIL ServiceType in the descriptors package,
   * as the typeJavaName below spells out.
   */
  private ServiceType _f_Service;
  private PortTypeType _f_ServiceDefinition;
  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/2006/01/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "sapWSdescriptionType"; }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "Service";
    FIELDINFO[0].fieldLocalName = "service";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://www.sap.com/ws/2006/01/inspection/";
    // minOccurs and maxOccurs are 1 for both children: each is a single object, null until its
    // setter runs.
    FIELDINFO[0].maxOccurs = 1;
    FIELDINFO[0].minOccurs = 1;
    FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.ServiceType";
    FIELDINFO[0].typeLocalName = "serviceType";
    FIELDINFO[0].typeUri = "http://www.sap.com/ws/2006/01/inspection/";
    FIELDINFO[0].getterMethod = "getService";
    FIELDINFO[0].setterMethod = "setService";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].fieldJavaName = "ServiceDefinition";
    FIELDINFO[1].fieldLocalName = "serviceDefinition";
    FIELDINFO[1].fieldModel = 1;
    FIELDINFO[1].fieldUri = "http://www.sap.com/ws/2006/01/inspection/";
    FIELDINFO[1].maxOccurs = 1;
    FIELDINFO[1].minOccurs = 1;
    FIELDINFO[1].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.PortTypeType";
    FIELDINFO[1].typeLocalName = "portTypeType";
    FIELDINFO[1].typeUri = "http://www.sap.com/ws/2006/01/inspection/";
    // The accessor names are strings that must match getServiceDefinition and setServiceDefinition
    // exactly.
    FIELDINFO[1].getterMethod = "getServiceDefinition";
    FIELDINFO[1].setterMethod = "setServiceDefinition";
  }

  public int _getModelType() { return 3; }

  public SapWSdescriptionType() {
  }

  public void setService(ServiceType _Service) {
    _f_Service = _Service;
  }
  public ServiceType getService() {
    return _f_Service;
  }

  public void setServiceDefinition(PortTypeType _ServiceDefinition) {
    _f_ServiceDefinition = _ServiceDefinition;
  }
  public PortTypeType getServiceDefinition() {
    return _f_ServiceDefinition;
  }

  static {
    initFields();
  }

  public FieldInfo[] _getFields() {
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    // Always 2, the length of the table from initFields.
    return FIELDINFO.length;
  }
}
