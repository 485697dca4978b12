/*
 * Has the same shape as the array responses, but Result is a single SAP_ITSAMWSRTConfig: an int
 * code, an error message and the result, each set on its own without validation.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSRTConfigResponse {

	private int ResultCode = 0;
	private String ErrorMessage = null;
	/**
	 * Stays null until setResult is called, so a response that was given only a code and a message
	 * returns null here.
	 */
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfig Result;

	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int value) {
		this.ResultCode = value;
	}
	
	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String value) {
		this.ErrorMessage = value;
	}
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfig getResult() {
		return Result;
	}

	public void setResult(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfig value) {
		this.Result = value;
	}

}
