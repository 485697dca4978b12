/*
 * Wraps an array of service group summaries with a result code and an error message. Unlike the
 * other array responses in this package, the payload is reached through getResponse and
 * setResponse rather than getResult. Caption, Description and ElementName can only be set by the
 * three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAServiceGroupInfoArrayResponse
{
	/**
	 * This is null until setResponse is called, and the array is stored and returned by reference.
	 */
	private SAP_ITSAMSOAServiceGroupInfo[] Response;
	
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAServiceGroupInfoArrayResponse() {}
	
	public SAP_ITSAMSOAServiceGroupInfoArrayResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAServiceGroupInfo[] getResponse() {
		return Response;
	}

	public void setResponse(SAP_ITSAMSOAServiceGroupInfo[] response) {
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
