/*
 * Returns one SAP_ITSAMWSInterfaceDefinition as a call result, with a result code and an error
 * message.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSInterfaceDefinitionResponse {
	 /**
	  * The code defaults to 0 and the message and result to null, so an unset response reads as
	  * code 0 with no data.
	  */
	 private int ResultCode = 0;
	 private java.lang.String ErrorMessage = null;
	 private SAP_ITSAMWSInterfaceDefinition Result = null;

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

	public SAP_ITSAMWSInterfaceDefinition getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMWSInterfaceDefinition aResult) {
		Result = aResult;
	}	
}
