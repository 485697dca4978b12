/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the operations of the trace configuration service. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;
public interface SAP_ITSAMWSJavaTraceConfigurationService {
	public SAP_ITSAMWSJavaTraceConfigOperationInfo ChangeTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem);

	public SAP_ITSAMWSJavaTraceConfigOperationInfo CreateTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem);

	public SAP_ITSAMWSJavaTraceConfigOperationInfo DeleteTraceConfig(SAP_ITSAMWSJavaTraceConfigListElem[] traceConfigElems);

	public SAP_ITSAMWSJavaTraceConfigInputHelpList RetrieveInputHelp(SAP_ITSAMWSJavaTraceConfigInputHelpFilter inputHelpFilter);

	public SAP_ITSAMWSJavaTraceConfigList RetrieveTraceConfigList();
}
