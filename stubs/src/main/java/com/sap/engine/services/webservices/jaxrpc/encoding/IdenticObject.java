/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): marker of
 * the generated beans that carry an identity of their own (get__ID). Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

public interface IdenticObject {
}
