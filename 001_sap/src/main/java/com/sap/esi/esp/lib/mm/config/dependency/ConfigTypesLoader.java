/*
 * Reads an XML classpath resource into a ConfigTypeList by moving a token reader onto the first
 * element and passing it to a marshaller that is built once and kept in a static field. Both
 * public loaders delegate to the private path-based method. All three are synchronized on the
 * class, which also guards the lazy build in getMarshaller, since that method is only called from
 * them. The marshaller's type mapping comes from a separate types resource, loaded with this
 * class's class loader.
 */
package com.sap.esi.esp.lib.mm.config.dependency;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReaderFactory;
import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigTypeList;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

public class ConfigTypesLoader {
	private static XMLMarshaller marshaller = null;		
	private static QName rootTypeName = new QName("http://xml.sap.com/2006/11/esi/conf/soapapplication/cfgtypes","ConfigTypeList");
	
	public static synchronized ConfigTypeList loadProviderConfigTypeList() throws Exception {
		return loadProviderConfigTypeList("/com/sap/esi/esp/lib/mm/config/dependency/service_cfg_types.xml");  
	}
	public static synchronized ConfigTypeList loadProviderNoAuthConfigTypeList() throws Exception {
		return loadProviderConfigTypeList("/com/sap/esi/esp/lib/mm/config/dependency/service_noauth_cfg_types.xml");  
	}
	private static synchronized ConfigTypeList loadProviderConfigTypeList(String xmlPath) throws Exception {		
		// The finally block closes this stream even when parsing throws; the null check there
		// covers a resource that getResourceAsStream could not find.
		InputStream input = ConfigTypesLoader.class.getResourceAsStream(xmlPath);		
		try {
			XMLTokenReader reader = XMLTokenReaderFactory.newInstance();		
			reader.init(input);
			reader.begin();
			// Skips past the document start to the root element, so unmarshal begins at the
			// element matching rootTypeName.
			reader.moveToNextElementStart();
			return (ConfigTypeList)getMarshaller().unmarshal(ConfigTypeList.class, rootTypeName, reader);	
		} finally {
			if (input != null) {
				input.close();
			}
		}
	}

	private static XMLMarshaller getMarshaller() throws TypeMappingException,
			IOException {
		if(marshaller == null) {			
			XMLMarshaller newMarshaller = new XMLMarshaller();									
			InputStream config = ConfigTypesLoader.class.getResourceAsStream("/com/sap/esi/esp/lib/mm/config/dependency/soapapp/frm/types.xml");
			try {
				newMarshaller.init(config, ConfigTypesLoader.class.getClassLoader());
			} finally {
				if (config != null) {
					config.close();	
				}
			}
			// The field is assigned only after init returns, so a failed init leaves it null and
			// the next call tries again.
			marshaller = newMarshaller;
		}
		return marshaller;
	}		
}
