package com.sap.esi.esp.admin.model.smart;

/**
 * Wraps one SAP_ITSAMSOAReverseProxy with a result code and an error message. The wrapped object
 * is held by reference, so changes made to it after setResponse are visible through getResponse.
 */
public class SAP_ITSAMSOAReverseProxyResponse {
        private SAP_ITSAMSOAReverseProxy Response;

        /**
         * Starts at 0 and stays 0 unless setResultCode is called. Nothing here derives it from
         * ErrorMessage or Response, so the three values are set independently.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 
        
    	private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 

        public SAP_ITSAMSOAReverseProxyResponse() {
        
        
        }
        
        /**
         * This is the only assignment of Caption, Description and ElementName. They stay null
         * after the no-argument constructor.
         */
        public SAP_ITSAMSOAReverseProxyResponse(String Caption, String Description, String ElementName)  {
            this.Caption = Caption;
            this.Description = Description;
            this.ElementName = ElementName;
        }
        
        /**
         * Gets the value of the response property.
         * 
         * @return possible object is {@link SAP_ITSAMSOAReverseProxy }
         * 
         */
        public SAP_ITSAMSOAReverseProxy getResponse() {
            return Response;
        }
    
        public void setResponse(SAP_ITSAMSOAReverseProxy Response) {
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
