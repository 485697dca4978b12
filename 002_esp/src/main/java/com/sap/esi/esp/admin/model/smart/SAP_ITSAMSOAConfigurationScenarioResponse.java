/*
 * Returns a configuration scenario from a read or update call, together with an integer result
 * code and an error message. Caption, description and element name are set only by the
 * constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAConfigurationScenarioResponse {
    private SAP_ITSAMSOAConfigurationScenario Result;
    /**
     * Starts at 0, and ErrorMessage at null, until the producer sets them. This class does not
     * define what each code means, so callers must not read 0 as success on its own authority.
     */
    private int ResultCode = 0;
    private String ErrorMessage = null;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOAConfigurationScenarioResponse(){
    }
    
    public SAP_ITSAMSOAConfigurationScenarioResponse(String Caption, String Description, String ElementName){
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;    
    }
    public SAP_ITSAMSOAConfigurationScenario getResult(){
        return Result;
    }
    public void setResult(SAP_ITSAMSOAConfigurationScenario Result){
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
