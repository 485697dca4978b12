package com.sap.esi.uddi.server.proxy.depl.v3;

/**
 * The UDDI v3 inquiry port of the registry, as a JAX-RPC remote interface. The registry client
 * only holds and hands on the port (see IServicesRegistryMediator and IKssManager); no inquiry
 * operation is called from this project.
 */
public interface UDDI_Inquiry_PortType extends java.rmi.Remote {
}
