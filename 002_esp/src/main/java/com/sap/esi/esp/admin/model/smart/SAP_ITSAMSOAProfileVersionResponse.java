/*
 * Wraps one SAP_ITSAMSOAProfileVersion as Result, together with an int ResultCode, an ErrorMessage
 * string, and Caption, Description and ElementName, which are fixed at construction. Getters and
 * setters read or replace fields directly. Nothing here derives ResultCode or ErrorMessage from
 * Result, or checks that they agree.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAProfileVersionResponse {

		
	private SAP_ITSAMSOAProfileVersion Result;
	/**
	 * Starts at 0, while Result and ErrorMessage start null. The no-argument constructor leaves
	 * all three unset until their setters run.
	 */
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAProfileVersionResponse() {
	}
	
	/**
	 * This constructor is the only way to set Caption, Description and ElementName, since they
	 * have no setters.
	 */
	public SAP_ITSAMSOAProfileVersionResponse(String Caption, String Description, String ElementName) {
	this.Caption = Caption;
	this.Description = Description;
	this.ElementName = ElementName;
	}
	
	public SAP_ITSAMSOAProfileVersion getResult() {
		return this.Result;
	}

	public void setResult(SAP_ITSAMSOAProfileVersion
                                       Result)
	{
		this.Result = Result;
	}
	
	public int getResultCode() {
		return this.ResultCode;
	}

	public void setResultCode(int
                                       ResultCode)
	{
		this.ResultCode = ResultCode;
	}
	
	public String getErrorMessage() {
		return this.ErrorMessage;
	}

	public void setErrorMessage(String
                                       ErrorMessage)
	{
		this.ErrorMessage = ErrorMessage;
	}
	
	public String getCaption() {
		return this.Caption;
	}

	public String getDescription() {
		return this.Description;
	}

	public String getElementName() {
		return this.ElementName;
	}
	
}
