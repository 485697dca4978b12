/*
 * Returns one SAP_ITSAMWSBindingData as a call result, with a result code and an error message
 * beside it.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSBindingDataResponse {
	 /**
	  * The code defaults to 0, and the other two fields default to null if never set.
	  */
	 private int ResultCode = 0;
	 private java.lang.String ErrorMessage = null;
	 private SAP_ITSAMWSBindingData Result = null;

	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int aResultCode) {
		ResultCode = aResultCode;
	}

	public java.lang.String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(java.lang.String aErrorMessage) {
		ErrorMessage = aErrorMessage;
	}

	public SAP_ITSAMWSBindingData getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSBindingData aResult) {
		Result = aResult;
	}
}
