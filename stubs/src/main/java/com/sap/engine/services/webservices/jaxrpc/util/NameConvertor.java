/* Stand-in for the host application server's web-services framework (JAX-RPC tools): name
 * conversions between Java and XML. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.util;

import java.io.File;

public class NameConvertor {

	/**
	 * "a.b.c" becomes "a/b/c" (with the platform's file separator).
	 */
	public String packageToPath(String packageName) {
		return packageName.replace('.', File.separatorChar);
	}
}
