/*
 * Carries an array of SAP_ITSAMSOAObject results with a result code, which defaults to 0, and an
 * error message. The array is stored and returned by reference and is null, not empty, until
 * setResult runs. No check ties the code to whether results are present. Caption, Description and
 * ElementName come only from the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAObjectArrayResponse {
	private SAP_ITSAMSOAObject[] Result;
	private int ResultCode =0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	public SAP_ITSAMSOAObjectArrayResponse() {
	}
	
	public SAP_ITSAMSOAObjectArrayResponse(String Caption, String Description, String ElementName){
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAObject[] getResult() {
		return Result;
	}
	public void setResult(SAP_ITSAMSOAObject[] result) {
		Result = result;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public void setResultCode(int resultCode) {
		ResultCode = resultCode;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}

	
}
