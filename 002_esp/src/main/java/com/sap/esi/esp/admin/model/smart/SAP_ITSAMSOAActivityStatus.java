/*
 * Holds one status string with a caption, description and element name; the constructor fixes the
 * last three, and only the status can change afterwards.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAActivityStatus {
    private String Status = null;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOAActivityStatus(){
    }
    
    public SAP_ITSAMSOAActivityStatus(String Caption, String Description, String ElementName){
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;
    }    
    
    public String getStatus(){
        return Status;
    }
    
    /**
     * This is the only mutator, and the three-argument constructor leaves Status untouched, so it
     * reads null until this is called.
     */
    public void setStatus(String Status){
        this.Status = Status;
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
