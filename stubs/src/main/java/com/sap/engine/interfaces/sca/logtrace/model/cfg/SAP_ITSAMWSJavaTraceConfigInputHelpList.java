/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the interfaces offered by the input help with the outcome. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigInputHelpList {
	private SAP_ITSAMWSJavaTraceConfigOperationInfo OperationInfo;
	private SAP_ITSAMWSJavaTraceConfigInputHelpListElem[] InputHelpList;

	public SAP_ITSAMWSJavaTraceConfigInputHelpList() {
	}

	public SAP_ITSAMWSJavaTraceConfigOperationInfo getOperationInfo() {
		return OperationInfo;
	}

	public void setOperationInfo(SAP_ITSAMWSJavaTraceConfigOperationInfo operationInfo) {
		this.OperationInfo = operationInfo;
	}

	public SAP_ITSAMWSJavaTraceConfigInputHelpListElem[] getInputHelpList() {
		return InputHelpList;
	}

	public void setInputHelpList(SAP_ITSAMWSJavaTraceConfigInputHelpListElem[] inputHelpList) {
		this.InputHelpList = inputHelpList;
	}
}
