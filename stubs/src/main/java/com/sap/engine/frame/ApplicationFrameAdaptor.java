/*
 * Stand-in for the host application server's service framework: the base of a service's start
 * class. The server hands it its context through start(ApplicationServiceContext), which keeps the
 * context and calls start(); stop() is called at shutdown. Not the real library.
 */
package com.sap.engine.frame;

public abstract class ApplicationFrameAdaptor {

	private ApplicationServiceContext serviceContext;

	public void start(ApplicationServiceContext serviceContext) throws ServiceException {
		this.serviceContext = serviceContext;
		start();
	}

	public abstract void start() throws ServiceException;

	public abstract void stop() throws ServiceRuntimeException;

	public ApplicationServiceContext getServiceContext() {
		return serviceContext;
	}
}
