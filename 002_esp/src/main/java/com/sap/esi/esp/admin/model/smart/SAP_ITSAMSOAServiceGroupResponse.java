/*
 * Wraps one full service group record with a result code and an error message; Caption,
 * Description and ElementName are set only by the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAServiceGroupResponse
{
	/**
	 * This is null until setResult is called, so readers must allow for a response without a
	 * record.
	 */
	private SAP_ITSAMSOAServiceGroup Result;
	private int ResultCode = 0;
	/**
	 * Unlike the other fields it has no explicit initializer, but as an object field it still
	 * starts as null.
	 */
	private String ErrorMessage;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAServiceGroupResponse() {}
	
	public SAP_ITSAMSOAServiceGroupResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAServiceGroup getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMSOAServiceGroup result) {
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
