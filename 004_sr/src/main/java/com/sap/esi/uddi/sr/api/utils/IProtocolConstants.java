/*
 * Defines UDDI tModel keys and keyed-reference names and values used to classify WSDL bindings by
 * protocol and by transport. Each of the two category systems has its own tModel key. SOAP and
 * HTTP each get a short name, a display name and a uddi: value. The transport section gives names
 * only for HTTP and HTTPS, and standard values for HTTP, SMTP and FTP.
 */
package com.sap.esi.uddi.sr.api.utils;

/**
 * The constants used in tModels related to protocol
 */
public interface IProtocolConstants {
	// Protocol entity (WSDL Entity)

		// ------- Protocol ------------ //
		
		// TModel key for protocol Category System
		public static final String BindingTmodel_Protocol_TmodelKey = "uddi:uddi.org:wsdl:categorization:protocol";
		
		// SOAP
		public static final String BindingTmodel_Soap_Name = "soap";
		/**
		 * Display name that goes with the value on the next line; the lower-case soap above is the
		 * short form of the same protocol.
		 */
		public static final String BindingTmodel_Protocol_Soap_Name = "SOAP protocol";
		public static final String BindingTmodel_Protocol_Soap_Value = "uddi:uddi.org:protocol:soap";
		
		// HTTP
		public static final String BindingTmodel_Http_Name = "http";
		/**
		 * Display name that goes with the HTTP protocol value below, just as the SOAP pair does.
		 */
		public static final String BindingTmodel_Protocol_Http_Name = "HTTP protocol";
		public static final String BindingTmodel_Protocol_Http_Value = "uddi:uddi.org:protocol:http";
		/**
		 * Both HTTPS keys use the protocol prefix uddi:uddi.org:protocol:, not the transport one.
		 */
		public static final String BindingTmodel_Transport_HTTPS_SERVER_TmodelKey = "uddi:uddi.org:protocol:serverauthenticatedssl3";
		public static final String BindingTmodel_Transport_HTTPS_MULTI_TmodelKey = "uddi:uddi.org:protocol:mutualauthenticatedssl3";
		
		// UNKNOWN PROTOCOL
		public static final String BindingTmodel_Protocol_Unknown_Name = "uddi-org:wsdl:categorization:protocol";
		/**
		 * Ends in a colon, so appending a protocol name gives a key in the same form as the values
		 * above; for example, this prefix plus soap equals BindingTmodel_Protocol_Soap_Value.
		 */
		public static final String BindingTmodel_Protocol_Unknown_Value_Prefix = "uddi:uddi.org:protocol:";
		
		// ------- Transport ------------ //
		
		// TModel key for transport Category System
		public static final String BindingTmodel_Transport_TmodelKey = "uddi:uddi.org:wsdl:categorization:transport";
		//  Transport Key Name
		public static final String BindingTmodel_Transport_Key_Name = "uddi-org:wsdl:categorization:transport";
		
		//	HTTP
		public static final String BindingTmodel_Transport_HTTP_Name = "http";
		
		//	HTTPS
		public static final String BindingTmodel_Transport_HTTPS_Name = "https";
		
		// Standard: Transport Value
		public static final String BindingTmodel_Transport_Http_Value = "uddi:uddi.org:transport:http";
		/**
		 * Same form as the HTTP transport value; of these three, only HTTP also has a name
		 * constant above.
		 */
		public static final String BindingTmodel_Transport_Smtp_Value = "uddi:uddi.org:transport:smtp";
		public static final String BindingTmodel_Transport_Ftp_Value = "uddi:uddi.org:transport:ftp";
}
