/*
 * Returns an array of SAP_ITSAMWSInterfaceDefinitionInfo as a call result, with a result code and
 * an error message.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSInterfaceDefinitionInfoResponse {
	/**
	 * Declared before the code and message, but the order has no effect; Result starts null and
	 * ResultCode starts at 0.
	 */
	private SAP_ITSAMWSInterfaceDefinitionInfo[] Result = null;
	private int ResultCode = 0;
	private java.lang.String ErrorMessage = null;

	public SAP_ITSAMWSInterfaceDefinitionInfo[] getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSInterfaceDefinitionInfo[] aResult) {
		Result = aResult;
	}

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
}
