package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationProfile;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;

/**
 * Loader of authentication profile files (.authprofile). Reads its XML through one shared
 * XMLMarshaller, configured when the class loads from
 * /com/sap/esi/esp/lib/mass/deploy/frm/types.xml.
 */
public class AuthProfileXMLLoader {
	protected static XMLMarshaller marshaller;
	protected static QName elementName;
	static {
		try {
			marshaller = new XMLMarshaller();
			marshaller.setStringTrim(true);
			InputStream config = AuthProfileXMLLoader.class.getResourceAsStream("/com/sap/esi/esp/lib/mass/deploy/frm/types.xml");
			marshaller.init(config, AuthProfileXMLLoader.class.getClassLoader());
			config.close();
		} catch (Exception mEx) {
			throw new ExceptionInInitializerError(mEx);
		}
		elementName = new QName("http://www.sap.com/webas/2007/03/esoa/config", "authenticationProfile");
	}

	/**
	 * Closes the input, also when reading fails.
	 */
	public synchronized static AuthenticationProfile load(InputStream input) throws TypeMappingException, IOException {
		try {
			return (AuthenticationProfile) marshaller.unmarshal(AuthenticationProfile.class, elementName, input);
		} finally {
			input.close();
		}
	}
}
