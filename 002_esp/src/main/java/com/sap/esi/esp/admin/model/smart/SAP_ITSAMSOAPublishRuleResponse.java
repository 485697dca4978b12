/*
 * Wraps one publish-rule result with an integer result code, an error message and three
 * descriptive strings. Callers fill the result and status through setters. The descriptive strings
 * can be set only through the constructor. Values are stored as given, with no checks.
 */
package com.sap.esi.esp.admin.model.smart;

public class  SAP_ITSAMSOAPublishRuleResponse {

        private SAP_ITSAMSOAPublishRule Response;

        /**
         * ResultCode starts at 0 and ErrorMessage at null, so a response whose setters are never
         * called reports 0 and null.
         */
        private int ResultCode  = 0; 
        private String ErrorMessage  = null; 
        
        /**
         * These three have no setters: only the three-argument constructor assigns them, and the
         * no-argument constructor leaves all three null.
         */
        private String Caption  = null; 
        private String Description  = null; 
        private String ElementName  = null; 


        public SAP_ITSAMSOAPublishRuleResponse() {
    
    
        }
    
        public SAP_ITSAMSOAPublishRuleResponse(String Caption, String Description, String ElementName)  {
            this.Caption = Caption;
            this.Description = Description;
            this.ElementName = ElementName;
        }
        public SAP_ITSAMSOAPublishRule getResponse() {
            return Response;
        }
    
        /**
         * Keeps the passed reference itself, so later changes to that rule object show through
         * getResponse.
         */
        public void setResponse(SAP_ITSAMSOAPublishRule Response) {
            this.Response = Response;
        }

        public int getResultCode() {

            return ResultCode;
        }

        public void setResultCode(int ResultCode) {

            this.ResultCode = ResultCode;
        }

        public String getErrorMessage() {

            return ErrorMessage;
        }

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
