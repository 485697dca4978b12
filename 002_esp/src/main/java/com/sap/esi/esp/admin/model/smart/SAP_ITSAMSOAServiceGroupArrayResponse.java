/*
 * Wraps an array of service group records together with a result code and an error message, so one
 * object can carry either the data or the failure details. The result, code and message have
 * setters, while Caption, Description and ElementName are fixed by the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAServiceGroupArrayResponse
{
	/**
	 * There is no initializer, so this is null until setResult is called; null and an empty array
	 * remain distinct states.
	 */
	private SAP_ITSAMSOAServiceGroup[] Result;
	
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAServiceGroupArrayResponse() {}
	
	public SAP_ITSAMSOAServiceGroupArrayResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAServiceGroup[] getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMSOAServiceGroup[] result) {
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
