/*
 * Bundles an int result code, an error message and an array of SAP_ITSAMWSWSDL entries, so one
 * response can carry several Mode, Style and Url sets.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSWSDLResponse {

	private int ResultCode = 0;
	private String ErrorMessage = null;
	/**
	 * Stays null until setResult runs, even if ResultCode has already been set.
	 */
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDL[] Result;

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
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDL[] getResult() {
		return Result;
	}

	public void setResult(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDL[] value) {
		this.Result = value;
	}

}
