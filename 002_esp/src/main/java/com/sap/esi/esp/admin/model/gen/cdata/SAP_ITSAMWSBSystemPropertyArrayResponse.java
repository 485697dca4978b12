/*
 * Carries an array of business-system properties as a call result, alongside a result code and an
 * error message.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSBSystemPropertyArrayResponse {

	private int ResultCode = 0;
	private String ErrorMessage = null;
	/**
	 * Result is null, not an empty array, until setResult runs, so callers must check for null
	 * before iterating.
	 */
	private SAP_ITSAMWSBusinessSystemProperty[] Result = null;

	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int aResultCode) {
		ResultCode = aResultCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String aErrorMessage) {
		ErrorMessage = aErrorMessage;
	}

	public SAP_ITSAMWSBusinessSystemProperty[] getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSBusinessSystemProperty[] aResult) {
		Result = aResult;
	}
};
