/*
 * Returns an array of SAP_ITSAMSOAObjectId values with a result code and an error message. Unlike
 * the other two array responses, its array field is named Response, so callers read it with
 * getResponse rather than getResult.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAObjectIdArrayResponse {
	/**
	 * Null, not empty, until setResponse is called, and held by reference rather than copied.
	 */
	private SAP_ITSAMSOAObjectId[] Response;
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	public SAP_ITSAMSOAObjectIdArrayResponse() {
	}
	
	public SAP_ITSAMSOAObjectIdArrayResponse(String Caption, String Description, String ElementName){
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAObjectId[] getResponse() {
		return Response;
	}
	public void setResponse(SAP_ITSAMSOAObjectId[] response) {
		Response = response;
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
