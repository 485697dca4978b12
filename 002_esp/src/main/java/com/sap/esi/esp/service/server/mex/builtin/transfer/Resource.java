/*
 * Remote port whose single operation returns a Metadata document.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer;

public interface Resource extends java.rmi.Remote, javax.xml.rpc.Stub {
  public com.sap.esi.esp.service.server.mex.builtin.transfer.types.p3.Metadata get () throws java.rmi.RemoteException;
}
