package com.sap.esi.esp.admin.model.smart;

/**
 * Wraps a single SAP_ITSAMSOAServiceDefinitionInfo with a result code and an error message. The
 * payload is read through getResponse.
 */
public class SAP_ITSAMSOAServiceDefinitionInfoResponse {

        /**
         * The info object is held by reference, so setters called on it after setResponse are
         * visible through getResponse.
         */
        private SAP_ITSAMSOAServiceDefinitionInfo Response;
        /**
         * Defaults are 0 for ResultCode and null for ErrorMessage and Response. A response whose
         * setters are never called reports exactly these values.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 
    	private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 

        public SAP_ITSAMSOAServiceDefinitionInfoResponse() {
        
        
        }
        
        /**
         * Caption, Description and ElementName can be given only here. The no-argument constructor
         * leaves all three null.
         */
        public SAP_ITSAMSOAServiceDefinitionInfoResponse(String Caption, String Description, String ElementName)  {
            this.Caption = Caption;
            this.Description = Description;
            this.ElementName = ElementName;
        }
        
        /**
         * Gets the value of the response property.
         * 
         * 
         * @return possible object is
         * {@link SAP_ITSAMSOAServiceDefinitionInfo }
         * 
         */
        public SAP_ITSAMSOAServiceDefinitionInfo getResponse() {
            return Response;
        }

        /**
         * Sets the value of the response property.
         * 
         * @param Response
         * allowed object is
         * {@link SAP_ITSAMSOAServiceDefinitionInfo }
         * 
         */
        public void setResponse(SAP_ITSAMSOAServiceDefinitionInfo Response) {
            this.Response = Response;
        }
        
        /**
         * Gets the value of the ResultCode property.
         * 
         */
        public int getResultCode() {

            return ResultCode;
        }

        /**
         * Sets the value of the ResultCode property.
         * 
         */
      
        public void setResultCode(int ResultCode) {

            this.ResultCode = ResultCode;
        }

        /**
         * Gets the value of the ErrorMessage property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getErrorMessage() {

            return ErrorMessage;
        }

        /**
         * Sets the value of the ErrorMessage property.
         * 
         * @param ErrorMessage
         * allowed object is {@link String }
         * 
         */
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
