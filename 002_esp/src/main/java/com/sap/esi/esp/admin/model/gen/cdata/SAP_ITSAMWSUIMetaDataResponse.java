/*
 * Bundles an int result code, an error message and an array of SAP_ITSAMWSUIMetaData, the class in
 * this document that groups properties under a namespace.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSUIMetaDataResponse {

	/**
	 * Starts at 0, so an unset response looks the same as one given code 0 explicitly.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaData[] Result;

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
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaData[] getResult() {
		return Result;
	}

	public void setResult(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaData[] value) {
		this.Result = value;
	}

}
