/*
 * Declares the JAX-RPC service for the transfer Resource port, with a typed getter for that port
 * and generic and typed lookups by interface or by port name.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer;

public interface Resource_Service extends javax.xml.rpc.Service {
    
    /**
     * Returns the port named Resource_Port.
     */
    public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getResource_Port() throws javax.xml.rpc.ServiceException;

    public java.rmi.Remote getLogicalPort(java.lang.Class portInterface) throws javax.xml.rpc.ServiceException;

    public java.rmi.Remote getLogicalPort(String portName, java.lang.Class portInterface) throws javax.xml.rpc.ServiceException;

	/**
	 * Returns the port names in the service.
	 */
	public String[] getLogicalPortNames();

    /**
     * Returns the default port for the Resource interface.
     */
    public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getLogicalPort() throws javax.xml.rpc.ServiceException;
       
    /**
     * Looks the port up by its local name.
     */
    public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getLogicalPort(String portName) throws javax.xml.rpc.ServiceException; 
}
