package com.sap.esi.esp.admin.model.smart;

/**
 * Wraps an array of SAP_ITSAMSOAServiceDefinitionInfo with a result code and an error message. The
 * payload accessor here is getResponse, not getResult.
 */
public class SAP_ITSAMSOAServiceDefinitionInfoArrayResponse {

        /**
         * The array is held by reference, so edits to its elements after setResponse, or through
         * the array from getResponse, change this response. Null and an empty array are both
         * stored unchanged.
         */
        private SAP_ITSAMSOAServiceDefinitionInfo[] Response;

        /**
         * Starts at 0, and ErrorMessage starts at null. Nothing links either one to Response.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 
        
        private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 


        public SAP_ITSAMSOAServiceDefinitionInfoArrayResponse() {
        
        
        }
        
        /**
         * This is the only assignment of Caption, Description and ElementName. They stay null
         * after the no-argument constructor.
         */
        public SAP_ITSAMSOAServiceDefinitionInfoArrayResponse(String Caption, String Description, String ElementName)  {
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
        public SAP_ITSAMSOAServiceDefinitionInfo[] getResponse() {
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
        public void setResponse(SAP_ITSAMSOAServiceDefinitionInfo[] Response) {
            this.Response = Response;
        }

        /**
         * Gets the value of the resultCode property.
         * 
         */
        public int getResultCode() {

            return ResultCode;
        }

        /**
         * Sets the value of the resultCode property.
         * 
         */
      
        public void setResultCode(int ResultCode) {

            this.ResultCode = ResultCode;
        }

        /**
         * Gets the value of the errorMessage property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getErrorMessage() {

            return ErrorMessage;
        }

        /**
         * Sets the value of the errorMessage property.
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
