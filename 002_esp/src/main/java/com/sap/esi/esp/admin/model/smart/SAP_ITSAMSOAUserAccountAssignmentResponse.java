/*
 * Carries the outcome of an operation on a user account assignment: the assignment itself, an
 * integer result code that starts at 0 and an error message that starts as null, all settable.
 * Caption, Description and ElementName are fixed by the three-argument constructor and have no
 * setters, so the no-argument constructor leaves them null.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAUserAccountAssignmentResponse {
	private SAP_ITSAMSOAUserAccountAssignment Result;
	private int ResultCode = 0;
	private String ErrorMessage = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
		
	public SAP_ITSAMSOAUserAccountAssignmentResponse() {
	}
	
	public SAP_ITSAMSOAUserAccountAssignmentResponse(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
		
	}
	
	public SAP_ITSAMSOAUserAccountAssignment getResult() {
		return Result;
	}
	
	public void setResult(SAP_ITSAMSOAUserAccountAssignment Result) {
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
