package com.sap.esi.esp.admin.model.smart;

/**
 * A short form of a service definition: application name, interface id, display name and state,
 * all plain strings. Every setter stores its argument as given, so null, empty or mixed-case
 * values pass through unchecked.
 */
public class SAP_ITSAMSOAServiceDefinitionInfo {

        /**
         * The field is AppName, whereas SAP_ITSAMSOAServiceDefinition uses ApplicationName.
         * Copying a value between the two means pairing getAppName with setApplicationName, or
         * getApplicationName with setAppName.
         */
        private String AppName;
        private String InterfaceId;
        private String DisplayName;
        /**
         * This is a free string, not a SAP_ITSAMSOAProcessingState or SAP_ITSAMSOAActivityStatus,
         * so any value is accepted.
         */
        private String State;
        
        private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 

        public SAP_ITSAMSOAServiceDefinitionInfo() {
        
        
        }
        
        /**
         * Caption, Description and ElementName have no setters, so this constructor is the only
         * place they are assigned. The no-argument constructor leaves them null.
         */
        public SAP_ITSAMSOAServiceDefinitionInfo(String Caption, String Description, String ElementName)  {
            this.Caption = Caption;
            this.Description = Description;
            this.ElementName = ElementName;
        }

        /**
         * Gets the value of the appName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getAppName() {
            return AppName;
        }

        /**
         * Sets the value of the appName property.
         * 
         * @param AppName
         * allowed object is {@link String }
         * 
         */
        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        /**
         * Gets the value of the interfaceId property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInterfaceId() {
            return InterfaceId;
        }

        /**
         * Sets the value of the interfaceId property.
         * 
         * @param InterfaceId
         * allowed object is {@link String }
         * 
         */
        public void setInterfaceId(String InterfaceId) {
            this.InterfaceId = InterfaceId;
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
         * Gets the value of the state property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getState() {
            return State;
        }

        /**
         * Sets the value of the state property.
         * 
         * @param State
         * allowed object is {@link String }
         * 
         */
        public void setState(String State) {
            this.State = State;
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
