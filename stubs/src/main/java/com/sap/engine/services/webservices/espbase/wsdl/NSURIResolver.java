/*
 * Stand-in for the host application server's web-services framework: resolves documents
 * referenced by a WSDL, also by target namespace alone. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

public interface NSURIResolver extends URIResolver {
	public Source resolveByNS(String namespace) throws TransformerException;
}
