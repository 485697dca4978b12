package com.sap.esi.esp.admin.model.smart;

import java.util.Date;

/**
 * Describes one service definition. Here Description has a setter and the constructor takes only
 * Caption and ElementName. So Description can change after construction, while Caption and
 * ElementName cannot.
 */
public class  SAP_ITSAMSOAServiceDefinition {

        private String ApplicationName;
        /**
         * The SAP_ITSAMSOARegistryStatus is held by reference. Calling setStatus on it after
         * setServiceRegistryStatus shows through getServiceRegistryStatus.
         */
        private SAP_ITSAMSOARegistryStatus ServiceRegistryStatus;
        private SAP_ITSAMSOAActivityStatus ActivityStatus;
  
        /**
         * The accessors are getCreateByUser and setCreateByUser, so the property is createByUser,
         * not createdByUser.
         */
        private String CreateByUser;
        /**
         * Date is mutable and is stored and returned without a copy. Calling setTime on the
         * instance passed to setCreatedOnDate, or on the one returned by getCreatedOnDate, changes
         * this object's value. The same holds for LastModifiedOnDate.
         */
        private Date  CreatedOnDate;
        
        
        private String DisplayName;
        /**
         * Of Caption, Description and ElementName, only this field is not set by a constructor. It
         * stays null until setDescription is called.
         */
        private String Description  = null; 
        private SAP_ITSAMSOADomainScope DomainScope;
        /**
         * IsHiddenObject, IsSystemObject and Delete are primitives, so they read false on a fresh
         * instance and can never be null. An unset flag and false look the same.
         */
        private boolean IsHiddenObject;
        private boolean IsSystemObject;
        
        /**
         * No ordering between CreatedOnDate and LastModifiedOnDate is enforced. Each setter
         * accepts any Date, including null.
         */
        private Date  LastModifiedOnDate;
        private String LastModifiedByUser;
        /**
         * Setting Delete only records a flag; nothing in this class acts on it.
         */
        private boolean Delete;
        
        private String ProcessingTraceId;
        private SAP_ITSAMSOAProcessingState ProcessingState;
        

        /**
         * Key and KeyNamespace are separate strings with no check that they are set together, so
         * either can be null while the other is not.
         */
        private String Key;
        private String KeyNamespace;
        
        private SAP_ITSAMSOAObjectType  Type;
        
        private String Caption  = null; 
        private String ElementName  = null; 

        /**
         * Leaves every reference field null and every boolean false.
         */
        public SAP_ITSAMSOAServiceDefinition() {
        
        
        }
        
        /**
         * Caption and ElementName have no setters, so this constructor is the only way to give
         * them values. Description is not a parameter and must be set through setDescription.
         */
        public SAP_ITSAMSOAServiceDefinition(String Caption, String ElementName)  {
            this.Caption = Caption;
            this.ElementName = ElementName;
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
         * Gets the value of the serviceRegistryStatus property.
         * 
         * @return possible object is {@link SAP_ITSAMSOARegistryStatus }
         * 
         */
        public SAP_ITSAMSOARegistryStatus getServiceRegistryStatus() {
            return ServiceRegistryStatus;
        }

        /**
         * Sets the value of the serviceRegistryStatus property.
         * 
         * @param ServiceRegistryStatus
         * allowed object is {@link SAP_ITSAMSOARegistryStatus }
         * 
         */
        public void setServiceRegistryStatus(SAP_ITSAMSOARegistryStatus ServiceRegistryStatus) {
            this.ServiceRegistryStatus = ServiceRegistryStatus;
        }

        /**
         * Gets the value of the activityStatus property.
         * 
         * @return possible object is {@link SAP_ITSAMSOAActivityStatus }
         * 
         */
        public SAP_ITSAMSOAActivityStatus getActivityStatus() {
            return ActivityStatus;
        }

        /**
         * Sets the value of the activityStatus property.
         * 
         * @param ActivityStatus
         * allowed object is {@link SAP_ITSAMSOAActivityStatus }
         * 
         */
        public void setActivityStatus(SAP_ITSAMSOAActivityStatus ActivityStatus) {
            this.ActivityStatus = ActivityStatus;
        }


        /**
         * Gets the value of the createByUser property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getCreateByUser() {
            return CreateByUser;
        }

        /**
         * Sets the value of the createByUser property.
         * 
         * @param CreateByUser
         * allowed object is {@link String }
         * 
         */
        public void setCreateByUser(String CreateByUser) {
            this.CreateByUser = CreateByUser;
        }

        /**
         * Gets the value of the createdOnDate property.
         * 
         * @return possible object is {@link Date }
         * 
         */
        public Date getCreatedOnDate() {
            return CreatedOnDate;
        }

        /**
         * Sets the value of the createdOnDate property.
         * 
         * @param CreatedOnDate
         * allowed object is {@link Date }
         * 
         */
        public void setCreatedOnDate(Date CreatedOnDate) {
            this.CreatedOnDate = CreatedOnDate;
        }

        /**
         * Gets the value of the displayName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDisplayName() {
            return DisplayName;
        }

        /**
         * Sets the value of the displayName property.
         * 
         * @param DisplayName
         * allowed object is {@link String }
         * 
         */
        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        /**
         * Gets the value of the description property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDescription() {
            return Description;
        }

        /**
         * Sets the value of the description property.
         * 
         * @param Description
         * allowed object is {@link String }
         * 
         */
        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * Gets the value of the domainScope property.
         * 
         * @return possible object is {@link SAP_ITSAMSOADomainScope }
         * 
         */
        public SAP_ITSAMSOADomainScope getDomainScope() {
            return DomainScope;
        }

        /**
         * Sets the value of the domainScope property.
         * 
         * @param DomainScope
         * allowed object is {@link SAP_ITSAMSOADomainScope }
         * 
         */
        public void setDomainScope(SAP_ITSAMSOADomainScope DomainScope) {
            this.DomainScope = DomainScope;
        }

        /**
         * Gets the value of the isHiddenObject property.
         * 
         */
        public boolean getIsHiddenObject() {
            return IsHiddenObject;
        }

        /**
         * Sets the value of the isHiddenObject property.
         * 
         */
        public void setIsHiddenObject(boolean IsHiddenObject) {
            this.IsHiddenObject = IsHiddenObject;
        }

        /**
         * Gets the value of the isSystemObject property.
         * 
         */
        public boolean getIsSystemObject() {
            return IsSystemObject;
        }

        /**
         * Sets the value of the isSystemObject property.
         * 
         */
        public void setIsSystemObject(boolean IsSystemObject) {
            this.IsSystemObject = IsSystemObject;
        }

        /**
         * Gets the value of the lastModifiedOnDate property.
         * 
         * @return possible object is {@link Date }
         * 
         */
        public Date getLastModifiedOnDate() {
            return LastModifiedOnDate;
        }

        /**
         * Sets the value of the lastModifiedOnDate property.
         * 
         * @param LastModifiedOnDate
         * allowed object is {@link Date }
         * 
         */
        public void setLastModifiedOnDate(Date LastModifiedOnDate) {
            this.LastModifiedOnDate = LastModifiedOnDate;
        }

        /**
         * Gets the value of the lastModifiedByUser property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getLastModifiedByUser() {
            return LastModifiedByUser;
        }

        /**
         * Sets the value of the lastModifiedByUser property.
         * 
         * @param LastModifiedByUser
         * allowed object is {@link String }
         * 
         */
        public void setLastModifiedByUser(String LastModifiedByUser) {
            this.LastModifiedByUser = LastModifiedByUser;
        }

        /**
         * Gets the value of the delete property.
         * 
         */
        public boolean getDelete() {
            return Delete;
        }

        /**
         * Sets the value of the delete property.
         * 
         */
        public void setDelete(boolean Delete) {
            this.Delete = Delete;
        }

        /**
         * Gets the value of the processingTraceId property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getProcessingTraceId() {
            return ProcessingTraceId;
        }

        /**
         * Sets the value of the processingTraceId property.
         * 
         * @param ProcessingTraceId
         * allowed object is {@link String }
         * 
         */
        public void setProcessingTraceId(String ProcessingTraceId) {
            this.ProcessingTraceId = ProcessingTraceId;
        }

        /**
         * Gets the value of the processingState property.
         * 
         * @return possible object is {@link SAP_ITSAMSOAProcessingState }
         * 
         */
        public SAP_ITSAMSOAProcessingState getProcessingState() {
            return ProcessingState;
        }

        /**
         * Sets the value of the processingState property.
         * 
         * @param ProcessingState
         * allowed object is {@link SAP_ITSAMSOAProcessingState }
         * 
         */
        public void setProcessingState(SAP_ITSAMSOAProcessingState ProcessingState) {
            this.ProcessingState = ProcessingState;
        }

        /**
         * Gets the value of the key property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getKey() {
            return Key;
        }

        /**
         * Sets the value of the key property.
         * 
         * @param Key
         * allowed object is {@link String }
         * 
         */
        public void setKey(String Key) {
            this.Key = Key;
        }

        /**
         * Gets the value of the keyNamespace property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getKeyNamespace() {
            return KeyNamespace;
        }

        /**
         * Sets the value of the keyNamespace property.
         * 
         * @param KeyNamespace
         * allowed object is {@link String }
         * 
         */
        public void setKeyNamespace(String KeyNamespace) {
            this.KeyNamespace = KeyNamespace;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return possible object is {@link SAP_ITSAMSOAObjectType }
         * 
         */
        public SAP_ITSAMSOAObjectType getType() {
            return Type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param Type
         * allowed object is {@link SAP_ITSAMSOAObjectType }
         * 
         */
        public void setType(SAP_ITSAMSOAObjectType Type) {
            this.Type = Type;
        }

        public String getCaption() {

            return Caption;
        }

        public String getElementName() {

            return ElementName;
        }


}
