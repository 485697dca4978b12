package com.sap.esi.esp.esregistry.types;

/**
 *
 * ESR Entity representing a service definition as read from a UDDI based services registry.
 *
 */
public class UddiServiceDefinition extends ServiceDefinition {

    private static final long serialVersionUID = -7017328165914946812L;

}
