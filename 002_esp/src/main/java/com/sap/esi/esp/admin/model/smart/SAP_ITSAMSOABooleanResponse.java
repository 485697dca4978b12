/*
 * Carries the outcome of a yes-or-no query as a boolean result plus an integer result code and an
 * error message. The caption, description and element name beside them are set only by the
 * constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOABooleanResponse {
    /**
     * Defaults to false, so from this field alone a response whose result was never set cannot be
     * told apart from a real false answer.
     */
    private boolean Result = false;
    private int ResultCode = 0;
    private String ErrorMessage = null;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOABooleanResponse(){
    }
    
    public SAP_ITSAMSOABooleanResponse(String Caption, String Description, String ElementName){
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;    
    }
    public boolean getResult(){
        return Result;
    }
    public void setResult(boolean Result){
        this.Result = Result;
    }
    
    public int getResultCode(){
        return ResultCode;
    }
    public void setResultCode(int ResultCode){
        this.ResultCode = ResultCode;
    }
    
    public String getErrorMessage(){
        return ErrorMessage;
    }
    public void setErrorMessage(String ErrorMessage){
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
