/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the base class an implementation of the trace configuration service extends. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;
public abstract class SAP_ITSAMWSJavaTraceConfigurationService_Impl implements SAP_ITSAMWSJavaTraceConfigurationService {
	public abstract SAP_ITSAMWSJavaTraceConfigOperationInfo ChangeTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem);

	public abstract SAP_ITSAMWSJavaTraceConfigOperationInfo CreateTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem);

	public abstract SAP_ITSAMWSJavaTraceConfigOperationInfo DeleteTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem[] traceConfigElems);

	public abstract SAP_ITSAMWSJavaTraceConfigInputHelpList RetrieveInputHelp(SAP_ITSAMWSJavaTraceConfigInputHelpFilter inputHelpFilter);

	public abstract SAP_ITSAMWSJavaTraceConfigList RetrieveTraceConfigList();
}
