/*
 * Stand-in for the host application server's web-services runtime: the context a protocol or
 * deployment plug-in is handed (a request, or the static configuration of a binding). Not the real
 * library.
 */
package com.sap.engine.interfaces.webservices.esp;

public interface ConfigurationContext {
}
