/*
 * Bundles an int result code, an error message string and an array of SAP_ITSAMWSRTConfigInfo. The
 * setters never check the fields against each other, so a reader must test the code and a null
 * Result separately.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSRTConfigInfoArrayResponse {

	/**
	 * Defaults to 0 when unset.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfo[] Result;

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
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfo[] getResult() {
		return Result;
	}

	public void setResult(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfo[] value) {
		this.Result = value;
	}

}
