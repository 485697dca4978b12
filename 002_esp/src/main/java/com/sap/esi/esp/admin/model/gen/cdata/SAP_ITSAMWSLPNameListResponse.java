/*
 * Returns an array of SAP_ITSAMWSLPName entries as a call result, with a result code and an error
 * message.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSLPNameListResponse {	
	 private int ResultCode = 0;
	 private java.lang.String ErrorMessage = null;
	 /**
	  * Stays null until setResult runs; the array is stored as given.
	  */
	 private SAP_ITSAMWSLPName[] Result = null;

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

	public SAP_ITSAMWSLPName[] getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSLPName[] aResult) {
		Result = aResult;
	}
}
