/*
 * Describes one assignment inside a configuration scenario: a source object named by its id, a
 * query selecting destination objects, and a flag marking the assignment for removal. Caption,
 * description and element name are set only by the constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAConfigurationElement {
    private boolean Delete = false;
    /**
     * Unlike the source, this is held as a query rather than an id, so the destination is
     * described by criteria instead of being named directly.
     */
    private SAP_ITSAMSOAObjectQuery DestinationObject;
    private SAP_ITSAMSOAObjectId SourceObject;
    private String Caption = null;
    private String Description = null;
    private String ElementName = null;
    
    public SAP_ITSAMSOAConfigurationElement(){
    }
    
    public SAP_ITSAMSOAConfigurationElement(String Caption, String Description, String ElementName){
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;
    }    
    
    public boolean getDelete(){
        return Delete;
    }
    
    public void setDelete(boolean Delete){
        this.Delete = Delete;
    }
    
    public SAP_ITSAMSOAObjectQuery getDestinationObject(){
        return DestinationObject;
    }
    
    public void setDestinationObject(SAP_ITSAMSOAObjectQuery DestinationObject){
        this.DestinationObject = DestinationObject;
    }
    
    public SAP_ITSAMSOAObjectId getSourceObject(){
        return SourceObject;
    }
    
    public void setSourceObject(SAP_ITSAMSOAObjectId SourceObject){
        this.SourceObject = SourceObject;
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
