/*
 * Stand-in for the host application server's service framework: the context of an application
 * service. The stand-in host (com.sap.engine.host) builds one. Not the real library.
 */
package com.sap.engine.frame;

public interface ApplicationServiceContext extends ServiceContext {
}
