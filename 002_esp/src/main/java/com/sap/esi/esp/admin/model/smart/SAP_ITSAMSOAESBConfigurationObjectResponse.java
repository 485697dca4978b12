/*
 * Returns a batch of SAP_ITSAMSOAESBConfigurationObject entries together with a result code and an
 * error message. The array is held by reference, and Result stays null, not empty, until setResult
 * is called, so readers need a null check before iterating.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAESBConfigurationObjectResponse {
	private SAP_ITSAMSOAESBConfigurationObject[] Result;
	/**
	 * Defaults to 0 whether or not Result or ErrorMessage has been set.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;

	public SAP_ITSAMSOAESBConfigurationObjectResponse() {

	}

	public SAP_ITSAMSOAESBConfigurationObjectResponse(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public SAP_ITSAMSOAESBConfigurationObject[] getResult() {
		return Result;
	}

	public void setResult(SAP_ITSAMSOAESBConfigurationObject[] Result) {
		this.Result = Result;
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
