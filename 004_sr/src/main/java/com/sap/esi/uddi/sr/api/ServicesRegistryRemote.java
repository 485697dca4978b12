/*
 * Exposes every ServicesRegistry operation under a separate type, adding no methods.
 */
package com.sap.esi.uddi.sr.api;

public interface ServicesRegistryRemote extends ServicesRegistry {

}
