/*
 * Pairs one reference object with an integer result code and an error message, plus descriptive
 * strings that are fixed when the object is built. The payload and status are set through setters
 * after construction. The getters return exactly what was stored.
 */
package com.sap.esi.esp.admin.model.smart;

public class  SAP_ITSAMSOAReferenceObjectResponse {

     private SAP_ITSAMSOAReferenceObject Response;

     /**
      * Unless setResultCode and setErrorMessage are called, readers see 0 and null here.
      */
     private int ResultCode  = 0; 
     private String ErrorMessage  = null; 
     
     /**
      * These three are assigned only by the three-argument constructor and have no setters, so
      * they stay null after the no-argument constructor.
      */
     private String Caption  = null; 
     private String Description  = null; 
     private String ElementName  = null; 


     public SAP_ITSAMSOAReferenceObjectResponse() {


     }
 
     public SAP_ITSAMSOAReferenceObjectResponse(String Caption, String Description, String ElementName)  {
         this.Caption = Caption;
         this.Description = Description;
         this.ElementName = ElementName;
     }
     
     public SAP_ITSAMSOAReferenceObject getResponse() {
         return Response;
     }
 
     /**
      * Holds the given reference without copying it; passing null clears the payload.
      */
     public void setResponse(SAP_ITSAMSOAReferenceObject Response) {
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
