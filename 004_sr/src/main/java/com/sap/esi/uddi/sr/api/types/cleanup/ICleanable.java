/*
 * Contract for objects that can be reported for cleanup, exposing their QName, physical system,
 * cleanup key, WSDL URL and error code.
 */
package com.sap.esi.uddi.sr.api.types.cleanup;

import com.sap.esi.uddi.sr.api.types.PhysicalSystem;

import java.net.URI;

import javax.xml.namespace.QName;

public interface ICleanable {
	

	public QName getQName();
	
	public PhysicalSystem getPhysicalSystem();
	
	public CleanupInfoKey getCleanupInfoKey();
	
	public URI getWSDLURL();
	
	public int getErrorType();
	
	public enum CLEANABLE {SD,SE}

}
