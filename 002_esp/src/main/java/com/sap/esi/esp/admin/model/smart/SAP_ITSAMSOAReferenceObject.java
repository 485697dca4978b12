package com.sap.esi.esp.admin.model.smart;

/**
 * Holds the fields of one reference object. Every setter stores its argument as given, so null is
 * accepted everywhere and nothing is checked or trimmed.
 */
public class  SAP_ITSAMSOAReferenceObject {
	
    private String ServiceGroupNamespace;
    private String ServiceName;
    private String SoftwareComponent;
    /**
     * This is a primitive, so an instance that never calls the setter reports false rather than
     * null. Callers cannot tell an unset value from false.
     */
    private boolean IsReferenceProxy;
    private String ApplicationName;
    private String AuthenticationProfileName;
    /**
     * The array is stored and returned by reference, not copied. A caller that changes an element
     * after setConfigurationClassificationFlag or getConfigurationClassificationFlag changes this
     * object's value too. Null and an empty array are both kept as given.
     */
    private String[] ConfigurationClassificationFlag;
    private String ConnectivityType;
    private String Id;
    /**
     * Qname is also shared: the setter keeps the caller's instance, so later changes to that
     * instance show through getQname.
     */
    private SAP_ITSAMSOAQName Qname;
    private String ServiceGroupName;
    /**
     * Caption, Description and ElementName are written only by the three-argument constructor.
     * They have no setters, so they are fixed after construction, and they stay null when the
     * no-argument constructor is used.
     */
    private String Caption  = null; 
    private String Description  = null; 
    private String ElementName  = null; 

    /**
     * Leaves every reference field null and IsReferenceProxy false.
     */
    public SAP_ITSAMSOAReferenceObject() {
    
    
    }
    
    /**
     * The remaining fields can be filled through their setters in any order, since no setter reads
     * or depends on another field.
     */
    public SAP_ITSAMSOAReferenceObject(String Caption, String Description, String ElementName)  {
        this.Caption = Caption;
        this.Description = Description;
        this.ElementName = ElementName;
    }


    /**
     * Gets the value of the serviceGroupNamespace property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServiceGroupNamespace() {
        return ServiceGroupNamespace;
    }

    /**
     * Sets the value of the serviceGroupNamespace property.
     * 
     * @param ServiceGroupNamespace
     * allowed object is {@link String }
     * 
     */
    public void setServiceGroupNamespace(String ServiceGroupNamespace) {
        this.ServiceGroupNamespace = ServiceGroupNamespace;
    }

    /**
     * Gets the value of the serviceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServiceName() {
        return ServiceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param ServiceName
     * allowed object is {@link String }
     * 
     */
    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    /**
     * Gets the value of the softwareComponent property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSoftwareComponent() {
        return SoftwareComponent;
    }

    /**
     * Sets the value of the softwareComponent property.
     * 
     * @param SoftwareComponent
     * allowed object is {@link String }
     * 
     */
    public void setSoftwareComponent(String SoftwareComponent) {
        this.SoftwareComponent = SoftwareComponent;
    }

    /**
     * Gets the value of the isReferenceProxy property.
     * 
     */
    public boolean getIsReferenceProxy() {
        return IsReferenceProxy;
    }

    /**
     * Sets the value of the isReferenceProxy property.
     * 
     */
    public void setIsReferenceProxy(boolean IsReferenceProxy) {
        this.IsReferenceProxy = IsReferenceProxy;
    }

    /**
     * Gets the value of the applicationName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getApplicationName() {
        return ApplicationName;
    }

    /**
     * Sets the value of the applicationName property.
     * 
     * @param ApplicationName
     * allowed object is {@link String }
     * 
     */
    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    /**
     * Gets the value of the authenticationProfileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthenticationProfileName() {
        return AuthenticationProfileName;
    }

    /**
     * Sets the value of the authenticationProfileName property.
     * 
     * @param AuthenticationProfileName
     * allowed object is {@link String }
     * 
     */
    public void setAuthenticationProfileName(String AuthenticationProfileName) {
        this.AuthenticationProfileName = AuthenticationProfileName;
    }

    /**
     * Gets the value of the configurationClassificationFlag property.
     * 
     * @return possible object is an array of {@link String }
     * 
     */
    public String[] getConfigurationClassificationFlag() {
        return ConfigurationClassificationFlag;
    }

    /**
     * Sets the value of the configurationClassificationFlag property.
     * 
     * @param ConfigurationClassificationFlag
     * allowed object is an array of {@link String }
     * 
     */
    public void setConfigurationClassificationFlag(String[] ConfigurationClassificationFlag) {
        this.ConfigurationClassificationFlag = ConfigurationClassificationFlag;
    }

    /**
     * Gets the value of the connectivityType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConnectivityType() {
        return ConnectivityType;
    }

    /**
     * Sets the value of the connectivityType property.
     * 
     * @param ConnectivityType
     * allowed object is {@link String }
     * 
     */
    public void setConnectivityType(String ConnectivityType) {
        this.ConnectivityType = ConnectivityType;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return Id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param Id
     * allowed object is {@link String }
     * 
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Gets the value of the qname property.
     * 
     * @return possible object is {@link SAP_ITSAMSOAQName }
     * 
     */
    public SAP_ITSAMSOAQName getQname() {
        return Qname;
    }

    /**
     * Sets the value of the qname property.
     * 
     * @param Qname
     * allowed object is {@link SAP_ITSAMSOAQName }
     * 
     */
    public void setQname(SAP_ITSAMSOAQName Qname) {
        this.Qname = Qname;
    }

    /**
     * Gets the value of the serviceGroupName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServiceGroupName() {
        return ServiceGroupName;
    }

    /**
     * Sets the value of the serviceGroupName property.
     * 
     * @param ServiceGroupName
     * allowed object is {@link String }
     * 
     */
    public void setServiceGroupName(String ServiceGroupName) {
        this.ServiceGroupName = ServiceGroupName;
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
