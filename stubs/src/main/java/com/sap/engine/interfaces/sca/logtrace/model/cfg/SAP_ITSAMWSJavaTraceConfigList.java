/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the listed trace configurations with the outcome of the listing. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigList {
	private SAP_ITSAMWSJavaTraceConfigOperationInfo OperationInfo;
	private SAP_ITSAMWSJavaTraceConfigListElem[] TraceConfigList;
	private String Caption;
	private String Description;
	private String ElementName;

	public SAP_ITSAMWSJavaTraceConfigList() {
	}

	public SAP_ITSAMWSJavaTraceConfigList(SAP_ITSAMWSJavaTraceConfigOperationInfo OperationInfo, SAP_ITSAMWSJavaTraceConfigListElem[] TraceConfigList, String Caption, String Description, String ElementName) {
		this.OperationInfo = OperationInfo;
		this.TraceConfigList = TraceConfigList;
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMWSJavaTraceConfigOperationInfo getOperationInfo() {
		return OperationInfo;
	}

	public void setOperationInfo(SAP_ITSAMWSJavaTraceConfigOperationInfo operationInfo) {
		this.OperationInfo = operationInfo;
	}

	public SAP_ITSAMWSJavaTraceConfigListElem[] getTraceConfigList() {
		return TraceConfigList;
	}

	public void setTraceConfigList(SAP_ITSAMWSJavaTraceConfigListElem[] traceConfigList) {
		this.TraceConfigList = traceConfigList;
	}
}
