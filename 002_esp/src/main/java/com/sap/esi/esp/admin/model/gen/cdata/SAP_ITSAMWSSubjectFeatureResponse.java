/*
 * Bundles an int result code, an error message and an array of SAP_ITSAMWSSubjectFeature entries.
 * Each is stored and returned as given, and nothing ties one field to another.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSSubjectFeatureResponse {

	private int ResultCode = 0;
	private String ErrorMessage = null;
	/**
	 * Stays null until setResult runs; the array is shared with the caller, not copied.
	 */
	private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature[] Result;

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
	
	public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature[] getResult() {
		return Result;
	}

	public void setResult(com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature[] value) {
		this.Result = value;
	}

}
