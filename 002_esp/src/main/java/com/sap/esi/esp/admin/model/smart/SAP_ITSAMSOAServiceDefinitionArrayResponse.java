package com.sap.esi.esp.admin.model.smart;

/**
 * Wraps an array of service definitions with a result code and an error message. The payload is
 * read through getResult.
 */
public class  SAP_ITSAMSOAServiceDefinitionArrayResponse {

        /**
         * The array is stored and returned by reference without copying. Element changes a caller
         * makes after setResult or getResult affect this response. Null and an empty array are
         * both kept as given.
         */
        private SAP_ITSAMSOAServiceDefinition[] Result;

        /**
         * Starts at 0, and ErrorMessage starts at null. Neither is derived from Result.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 
        
        private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 

        public SAP_ITSAMSOAServiceDefinitionArrayResponse() {
        
        
        }
        
        /**
         * This is the only way to set Caption, Description and ElementName. The no-argument
         * constructor leaves them null.
         */
        public SAP_ITSAMSOAServiceDefinitionArrayResponse(String Caption, String Description, String ElementName)  {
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
        public SAP_ITSAMSOAServiceDefinition[] getResult() {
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
        public void setResult(SAP_ITSAMSOAServiceDefinition[] Result) {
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
