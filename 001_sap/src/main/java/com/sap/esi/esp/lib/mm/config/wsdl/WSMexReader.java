/*
 * Static facade over one registered implementation that fetches a service WSDL from a metadata
 * exchange endpoint and supplies a URI resolver for its imports. WSDLReader calls the static
 * methods, and both throw TechnicalException until setInnerObject installs an implementation.
 */
package com.sap.esi.esp.lib.mm.config.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.NSURIResolver;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import org.w3c.dom.Node;

public abstract class WSMexReader {
	/**
	 * A single static slot with no synchronization; the last setter call wins, and setting null
	 * disables mex again.
	 */
	private static WSMexReader innerObject;

	protected WSMexReader() {
	}

	public static void setInnerObject(WSMexReader wsMexReader) {
		innerObject = wsMexReader;
	}

	public static Node getServiceWSDL(String mexEndpointUrl, String user,
			String pass, int socketTimeout) throws TechnicalException {
		if (innerObject != null) {
			return innerObject.getServiceWSDLInner(mexEndpointUrl, user, pass,
					socketTimeout);
		}
		throw new TechnicalException(
				"esp service is not providing ws-mex functuanality");
	}

	public static NSURIResolver getURIResolver() throws TechnicalException {
		if (innerObject != null) {
			return innerObject.getURIResolverInner();
		}
		throw new TechnicalException(
				"esp service is not providing ws-mex functuanality");
	}

	/**
	 * A null return is treated by WSDLReader as a failure to read the endpoint.
	 */
	protected abstract Node getServiceWSDLInner(String mexEndpointUrl,
			String user, String pass, int socketTimeout)
			throws TechnicalException;

	protected abstract NSURIResolver getURIResolverInner()
			throws TechnicalException;
}
