package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

/**
 * Loader of the service references file of an application. Reads its XML through one shared
 * XMLMarshaller, configured when the class loads from
 * /com/sap/esi/esp/lib/mass/deploy/frm/types.xml.
 */
public class ServiceReferencesXMLLoader {
	protected static XMLMarshaller marshaller;
	protected static QName elementName;
	static {
		try {
			marshaller = new XMLMarshaller();
			marshaller.setStringTrim(true);
			InputStream config = ServiceReferencesXMLLoader.class.getResourceAsStream("/com/sap/esi/esp/lib/mass/deploy/frm/types.xml");
			marshaller.init(config, ServiceReferencesXMLLoader.class.getClassLoader());
			config.close();
		} catch (Exception mEx) {
			throw new ExceptionInInitializerError(mEx);
		}
		elementName = new QName("http://www.sap.com/webas/2007/03/esoa/config", "serviceReferences");
	}

	/**
	 * Closes the input, also when reading fails.
	 */
	public synchronized static ServiceReferences load(InputStream input) throws TypeMappingException, IOException {
		try {
			return (ServiceReferences) marshaller.unmarshal(ServiceReferences.class, elementName, input);
		} finally {
			input.close();
		}
	}
}
