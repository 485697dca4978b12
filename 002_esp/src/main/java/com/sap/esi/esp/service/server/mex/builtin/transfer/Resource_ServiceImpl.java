/*
 * Builds the JAX-RPC service for the transfer Resource port. It loads type, mapping and
 * configuration descriptors from the class path through this class's loader and hands them to the
 * parent before any port is requested. Port getters cast the parent's getPort result to Resource,
 * and Java serialization is delegated to the parent's own methods.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class Resource_ServiceImpl extends com.sap.engine.services.webservices.espbase.client.bindings.DynamicServiceImpl implements java.io.Serializable, com.sap.esi.esp.service.server.mex.builtin.transfer.Resource_Service {

    public Resource_ServiceImpl() throws com.sap.engine.services.webservices.jaxrpc.exceptions.WebserviceClientException {
        super();
        QName serviceName = new QName("http://schemas.xmlsoap.org/ws/2004/09/transfer", "Resource_Service");
        // All three descriptors are resolved by this class's loader, so they must sit beside this
        // class on its class path.
        TypeMappingRegistry types = super.loadTypeRegistry("com/sap/esi/esp/service/server/mex/builtin/transfer/types.xml", this.getClass().getClassLoader());
        com.sap.engine.services.webservices.espbase.mappings.MappingRules mapping = super.loadMappingRules("com/sap/esi/esp/service/server/mex/builtin/transfer/mapping.xml", this.getClass().getClassLoader());
        com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot config = super.loadConfiguration("com/sap/esi/esp/service/server/mex/builtin/transfer/configuration.xml", this.getClass().getClassLoader());
        // Must follow the three loads, because it consumes their results.
        super.init(serviceName, types, mapping, config, this.getClass().getClassLoader());
        super.setServiceMode(2);
    }

    public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getResource_Port() throws javax.xml.rpc.ServiceException {
        QName portName = new QName("http://schemas.xmlsoap.org/ws/2004/09/transfer", "Resource_Port");
        // Looks the port up by its full name in the transfer namespace.
        return (com.sap.esi.esp.service.server.mex.builtin.transfer.Resource) super.getPort(portName, com.sap.esi.esp.service.server.mex.builtin.transfer.Resource.class);
    }    
    
    /**
     * Serialization goes through the parent's writeObjectX and readObjectX rather than default
     * field writing.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException { super.writeObjectX(oos);  }
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, java.lang.ClassNotFoundException { super.readObjectX(ois); }

	/**
	 * Get default port.
	 */
	public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getLogicalPort() throws javax.xml.rpc.ServiceException {
		return (com.sap.esi.esp.service.server.mex.builtin.transfer.Resource) getPort(com.sap.esi.esp.service.server.mex.builtin.transfer.Resource.class);
	}

	/**
	 * Get port by its local name.
	 */
	public com.sap.esi.esp.service.server.mex.builtin.transfer.Resource getLogicalPort(String portName) throws javax.xml.rpc.ServiceException {
		// The QName has no namespace, so only the local name identifies the port.
		return (com.sap.esi.esp.service.server.mex.builtin.transfer.Resource) getPort(new javax.xml.namespace.QName(null, portName), com.sap.esi.esp.service.server.mex.builtin.transfer.Resource.class);
	}
}
