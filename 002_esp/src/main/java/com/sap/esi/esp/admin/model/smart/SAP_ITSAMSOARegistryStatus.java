package com.sap.esi.esp.admin.model.smart;

/**
 * Holds one status as free text. setStatus stores any string, including null, without checking it
 * against a fixed set.
 */
public class  SAP_ITSAMSOARegistryStatus {
	
	private String Status;
	
    private String Caption  = null; 
    private String Description  = null; 
    private String ElementName  = null; 

    public SAP_ITSAMSOARegistryStatus() {
    
    
    }
    
    /**
     * Caption, Description and ElementName have no setters and are fixed here. The no-argument
     * constructor leaves them null.
     */
    public SAP_ITSAMSOARegistryStatus(String Caption, String Description, String ElementName)  {
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;
    }


    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param Status
     * allowed object is {@link String }
     * 
     */
    public void setStatus(String Status) {
        this.Status = Status;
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
