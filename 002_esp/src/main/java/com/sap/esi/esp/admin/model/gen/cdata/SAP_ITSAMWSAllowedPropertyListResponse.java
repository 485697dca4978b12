/*
 * Wraps an allowed-property list as a call result, alongside a numeric result code and an error
 * message.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSAllowedPropertyListResponse {
	 /**
	  * ResultCode starts at 0, and ErrorMessage and Result start at null; nothing here ties the
	  * code to whether Result is set.
	  */
	 private int ResultCode = 0;
	 private java.lang.String ErrorMessage = null;
	 private SAP_ITSAMWSAllowedPropertyList Result = null;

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

	public SAP_ITSAMWSAllowedPropertyList getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSAllowedPropertyList aResult) {
		Result = aResult;
	}
}
