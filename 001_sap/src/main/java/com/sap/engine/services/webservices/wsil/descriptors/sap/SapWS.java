package com.sap.engine.services.webservices.wsil.descriptors.sap;

/**
 * Binding for the older SAP WSIL extension element sapWS. Nothing in it is read: WSILParser only
 * converts it between a DOM element and this object.
 */
public class SapWS
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = -1841452372339616205L;

  public java.lang.String _d_originalUri() { return "http://www.sap.com/ws/inspection/"; }
  public java.lang.String _d_originalLocalName() { return "sapWS"; }

  public SapWS() {
  }
}
