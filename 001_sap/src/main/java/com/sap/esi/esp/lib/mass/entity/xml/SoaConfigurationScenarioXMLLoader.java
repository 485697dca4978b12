package com.sap.esi.esp.lib.mass.entity.xml;

import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SoaConfigScenario;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.QName;

/**
 * Loader of configuration scenarios. Reads and writes its XML through one shared
 * XMLMarshaller, configured when the class loads from
 * /com/sap/esi/esp/lib/mass/entity/xml/configurationscenario/types.xml.
 */
public class SoaConfigurationScenarioXMLLoader {
	protected static XMLMarshaller marshaller;
	protected static QName elementName;
	static {
		try {
			marshaller = new XMLMarshaller();
			marshaller.setStringTrim(true);
			InputStream config = SoaConfigurationScenarioXMLLoader.class.getResourceAsStream("/com/sap/esi/esp/lib/mass/entity/xml/configurationscenario/types.xml");
			marshaller.init(config, SoaConfigurationScenarioXMLLoader.class.getClassLoader());
			config.close();
		} catch (Exception mEx) {
			throw new ExceptionInInitializerError(mEx);
		}
		elementName = new QName("http://sap.com/xi/BASIS", "soaConfigScenario");
	}

	/**
	 * Closes the input, also when reading fails.
	 */
	public synchronized static SoaConfigScenario load(InputStream input) throws TypeMappingException, IOException {
		try {
			return (SoaConfigScenario) marshaller.unmarshal(SoaConfigScenario.class, elementName, input);
		} finally {
			input.close();
		}
	}

	/**
	 * Closes the output, also when writing fails.
	 */
	public synchronized static void store(SoaConfigScenario item, OutputStream output) throws TypeMappingException, IOException {
		try {
			marshaller.marshal(item, elementName, output);
		} finally {
			output.close();
		}
	}
}
