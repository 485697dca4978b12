/*
 * Holds only an int result code, 0 by default, and an error message, null by default, each with a
 * plain getter and setter.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSResponse {

	private int ResultCode = 0;
	private String ErrorMessage = null;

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

}
