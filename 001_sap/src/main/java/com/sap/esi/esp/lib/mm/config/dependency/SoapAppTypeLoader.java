/*
 * Parses a caller-supplied XML stream into a SoapApplicationType, using a marshaller configured
 * from a classpath types resource on first use and then kept in a static field. load is
 * synchronized on the class, which also covers the lazy build in getMarshaller because load is its
 * only caller.
 */
package com.sap.esi.esp.lib.mm.config.dependency;

import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReader;
import com.sap.engine.lib.xml.parser.tokenizer.XMLTokenReaderFactory;
import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.SoapApplicationType;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

public class SoapAppTypeLoader {
	private static XMLMarshaller marshaller = null;		
	private static QName rootTypeName = new QName("http://xml.sap.com/2006/11/esi/conf/soapapplication","SoapApplicationType");
	
	/**
	 * The caller owns the input stream; it is read here but not closed.
	 */
	public synchronized static SoapApplicationType load(InputStream input) throws Exception {		

		XMLTokenReader reader = XMLTokenReaderFactory.newInstance();		
		reader.init(input);
		reader.begin();
		reader.moveToNextElementStart();
		return (SoapApplicationType)getMarshaller().unmarshal(SoapApplicationType.class, rootTypeName, reader);
	}

	private static XMLMarshaller getMarshaller() throws TypeMappingException,
			IOException {
		if(marshaller == null) {			
			XMLMarshaller newMarshaller = new XMLMarshaller();									
			InputStream config = SoapAppTypeLoader.class.getResourceAsStream("/com/sap/esi/esp/lib/mm/config/dependency/soapapp/frm/types.xml");
			newMarshaller.init(config, SoapAppTypeLoader.class.getClassLoader());
			config.close();	
			// Stored only after init returns, so a failed init leaves the field null for a later
			// retry.
			marshaller = newMarshaller;
		}
		return marshaller;
	}		
}
