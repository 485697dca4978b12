/*
 * Wraps one SAP_ITSAMSOADestination with a result code and an error message, so a caller reads the
 * code and message next to the returned destination. Caption, Description and ElementName can only
 * be given through the constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOADestinationResponse {
	private SAP_ITSAMSOADestination Response;
	/**
	 * Starts at 0 and keeps that value until setResultCode is called; nothing here checks it
	 * against Response or ErrorMessage.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOADestinationResponse() {

	}

	public SAP_ITSAMSOADestinationResponse(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOADestination getResponse() {
		return Response;
	}

	public void setResponse(SAP_ITSAMSOADestination Response) {
		this.Response = Response;
	}

	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int ResultCode) {
		this.ResultCode = ResultCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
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
