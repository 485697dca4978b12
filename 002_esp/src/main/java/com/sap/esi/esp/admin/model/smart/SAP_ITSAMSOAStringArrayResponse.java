/*
 * Wraps an array of strings with a result code and an error message, following the same shape as
 * the other response classes in this package; Caption, Description and ElementName come only from
 * the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAStringArrayResponse
{
	private String[] Result = null;
	
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAStringArrayResponse() {}
	
	public SAP_ITSAMSOAStringArrayResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	/**
	 * Returns the stored array itself, so writing into it changes the content of this response.
	 */
	public String[] getResult() {
		return Result;
	}

	public void setResult(String[] result) {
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
