package com.sap.esi.esp.admin.model.smart;

/**
 * Wraps a single SAP_ITSAMSOAServiceDefinition with a result code and an error message. The
 * payload accessor is getResult, as in SAP_ITSAMSOAServiceDefinitionArrayResponse, not getResponse
 * as in the info responses.
 */
public class  SAP_ITSAMSOAServiceDefinitionResponse {

		/**
		 * The definition is held by reference. Setters called on it after setResult, including
		 * setDescription and the Date setters, show through getResult.
		 */
		private SAP_ITSAMSOAServiceDefinition Result;
        /**
         * ResultCode starts at 0 and ErrorMessage at null. Neither is derived from Result.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 

        
        private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 
 
        public SAP_ITSAMSOAServiceDefinitionResponse() {
        
        
        }
        
        /**
         * This response's own Caption, Description and ElementName are set only here. They are
         * separate from those of the wrapped definition.
         */
        public SAP_ITSAMSOAServiceDefinitionResponse(String Caption, String Description, String ElementName)  {
            this.Caption = Caption;
            this.Description = Description;
            this.ElementName = ElementName;
        }
        /**
         * Gets the value of the result property.
         * 
         * 
         * @return possible object is
         * {@link SAP_ITSAMSOAServiceDefinition }
         * 
         */
        public SAP_ITSAMSOAServiceDefinition getResult() {
            return Result;
        }

        /**
         * Sets the value of the result property.
         * 
         * @param Result
         * allowed object is
         * {@link SAP_ITSAMSOAServiceDefinition }
         * 
         */
        public void setResult(SAP_ITSAMSOAServiceDefinition Result) {
            this.Result = Result;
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
