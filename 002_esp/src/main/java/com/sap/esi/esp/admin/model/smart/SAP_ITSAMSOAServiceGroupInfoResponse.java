/*
 * Wraps a single service group summary with a result code and an error message; the payload uses
 * the Response name, matching the array form. Caption, Description and ElementName are set only
 * through the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAServiceGroupInfoResponse
{
	/**
	 * This is null until setResponse is called, so a response given only a code and a message has
	 * no summary.
	 */
	private SAP_ITSAMSOAServiceGroupInfo Response = null;
	/**
	 * Reads as 0 when setResultCode is never called.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAServiceGroupInfoResponse() {}
	
	public SAP_ITSAMSOAServiceGroupInfoResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAServiceGroupInfo getResponse() {
		return Response;
	}

	public void setResponse(SAP_ITSAMSOAServiceGroupInfo response) {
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
