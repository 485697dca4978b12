package com.sap.esi.esp.admin.model.smart;

/**
 * Groups the URL path mappings, a path prefix and the HTTP mappings. Both arrays are stored and
 * returned by reference. A caller that edits either the array it passed in or the one it got back
 * changes this object.
 */
public class  SAP_ITSAMSOAReverseProxy {
	     /**
	      * Null and an empty array are stored alike. Each getter returns whichever value was set,
	      * or null if none was.
	      */
	     private SAP_ITSAMSOAUrlPathMappings[] UrlPathMappings;
	     private SAP_ITSAMSOAUrlPathPrefix UrlPathPrefix;
	     private SAP_ITSAMSOAHttpMappings[] HttpMappings;
	     
	     private String Caption  = null; 
	     private String Description  = null; 
	     private String ElementName  = null; 

	     public SAP_ITSAMSOAReverseProxy() {
	     
	     
	     }
	     
	     /**
	      * Caption, Description and ElementName can be set only here. The no-argument constructor
	      * leaves them null.
	      */
	     public SAP_ITSAMSOAReverseProxy(String Caption, String Description, String ElementName)  {
	         this.Caption = Caption;
	         this.Description = Description;
	         this.ElementName = ElementName;
	     }


	     /**
	      * Gets the value of the urlPathMappings property.
	      * 
	      * @return possible object is {@link SAP_ITSAMSOAUrlPathMappings }
	      * 
	      */
	     public SAP_ITSAMSOAUrlPathMappings[] getUrlPathMappings() {
	         return UrlPathMappings;
	     }

	     /**
	      * Sets the value of the urlPathMappings property.
	      * 
	      * @param UrlPathMappings
	      * allowed object is {@link SAP_ITSAMSOAUrlPathMappings }
	      * 
	      */
	     public void setUrlPathMappings(SAP_ITSAMSOAUrlPathMappings[] UrlPathMappings) {
	         this.UrlPathMappings = UrlPathMappings;
	     }

	     /**
	      * Gets the value of the urlPathPrefix property.
	      * 
	      * @return possible object is {@link SAP_ITSAMSOAUrlPathPrefix }
	      * 
	      */
	     public SAP_ITSAMSOAUrlPathPrefix getUrlPathPrefix() {
	         return UrlPathPrefix;
	     }

	     /**
	      * Sets the value of the urlPathPrefix property.
	      * 
	      * @param UrlPathPrefix
	      * allowed object is {@link SAP_ITSAMSOAUrlPathPrefix }
	      * 
	      */
	     public void setUrlPathPrefix(SAP_ITSAMSOAUrlPathPrefix UrlPathPrefix) {
	         this.UrlPathPrefix = UrlPathPrefix;
	     }

	     /**
	      * Gets the value of the httpMappings property.
	      * 
	      * @return possible object is {@link SAP_ITSAMSOAHttpMappings }
	      * 
	      */
	     public SAP_ITSAMSOAHttpMappings[] getHttpMappings() {
	         return this.HttpMappings;
	     }
	     
	     /**
	      * Sets the value of the httpMappings property.
	      * 
	      * @param HttpMappings
	      * allowed object is {@link SAP_ITSAMSOAHttpMappings }
	      * 
	      */
	     public void setHttpMappings(SAP_ITSAMSOAHttpMappings[] HttpMappings) {
	    	 this.HttpMappings = HttpMappings;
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
