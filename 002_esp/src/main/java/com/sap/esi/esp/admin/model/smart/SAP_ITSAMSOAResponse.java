/*
 * Holds only status data: an integer result code, an error message and three descriptive strings.
 * It carries no result object, unlike the payload-carrying response classes.
 */
package com.sap.esi.esp.admin.model.smart;

public class  SAP_ITSAMSOAResponse {


    /**
     * Defaults are 0 and null until the setters run.
     */
    private int ResultCode  = 0; 
    private String ErrorMessage  = null; 
    
    /**
     * These three are set only through the three-argument constructor; there are no setters for
     * them.
     */
    private String Caption  = null; 
    private String Description  = null; 
    private String ElementName  = null; 


    public SAP_ITSAMSOAResponse() {
    
    
    }
    
    public SAP_ITSAMSOAResponse(String Caption, String Description, String ElementName)  {
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;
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
