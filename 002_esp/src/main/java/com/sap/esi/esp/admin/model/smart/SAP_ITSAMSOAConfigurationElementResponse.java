/*
 * Wraps one configuration element returned from an operation, together with an integer result code
 * and an error message. Caption, description and element name are fixed by the constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAConfigurationElementResponse {
    /**
     * Starts null and is filled only through setResult, so a response from either constructor
     * carries no element until a caller sets one. Check the result code and error message before
     * relying on it.
     */
    private SAP_ITSAMSOAConfigurationElement Result;
    private int ResultCode = 0;
    private String ErrorMessage = null;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOAConfigurationElementResponse(){
    }
    
    public SAP_ITSAMSOAConfigurationElementResponse(String Caption, String Description, String ElementName){
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;    
    }
    public SAP_ITSAMSOAConfigurationElement getResult(){
        return Result;
    }
    public void setResult(SAP_ITSAMSOAConfigurationElement Result){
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
