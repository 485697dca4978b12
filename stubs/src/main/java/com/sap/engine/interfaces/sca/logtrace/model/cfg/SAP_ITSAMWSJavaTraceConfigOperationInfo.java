/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the outcome of an operation, a success flag and a code or message. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigOperationInfo {
	private boolean IsSuccess;
	private String Code;
	private String Caption;
	private String Description;
	private String ElementName;

	public SAP_ITSAMWSJavaTraceConfigOperationInfo() {
	}

	public SAP_ITSAMWSJavaTraceConfigOperationInfo(boolean IsSuccess, String Code, String Caption, String Description, String ElementName) {
		this.IsSuccess = IsSuccess;
		this.Code = Code;
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}
}
