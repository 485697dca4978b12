/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the MBean that exposes the service over JMX; the JDK's MXBean mapping turns the model objects into open data (CompositeData) a JMX client reads without these classes. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;
import javax.management.StandardMBean;

public class SAP_ITSAMWSJavaTraceConfigurationServiceWrapper extends StandardMBean {
	public SAP_ITSAMWSJavaTraceConfigurationServiceWrapper(SAP_ITSAMWSJavaTraceConfigurationService service) {
		super(service, SAP_ITSAMWSJavaTraceConfigurationService.class, true);
	}
}
