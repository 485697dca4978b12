package com.sap.esi.esp.lib.mm.config.dependency;

import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.DependencyListType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.SoapApplicationType;
import com.sap.esi.esp.lib.mm.config.exceptions.DependencyApplicatorException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The SOAP applications known to the configuration: which one an interface definition belongs
 * to, and the dependency rules and default values of each. The descriptors are read once from the
 * class path, on first use.
 */
public class SoapApplicationRegistry {

	private static final Location location = Location.getLocation(SoapApplicationRegistry.class);

	public static final String SERVICE = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE";
	public static final String CLIENT = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:CLIENT";
	public static final String SECURITY_SERVICE = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SECURITY:SERVICE";
	public static final String SECURITY_CLIENT = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SECURITY:CLIENT";

	private static final String DESCRIPTOR_PATH = "/com/sap/esi/esp/lib/mm/config/dependency/soapapp/";

	private static final String[] DESCRIPTORS = { "service.xml", "service_extended.xml", "client.xml",
			"client_extended.xml", "security_service.xml", "security_client.xml" };

	/**
	 * Descriptors by application id; null until they were read without error.
	 */
	private static Map<String, SoapApplicationType> applications = null;

	/**
	 * The SOAP application the interface definition names (see the host registry), checked to be
	 * known. For a consumer, null when the definition names no client application: the caller then
	 * derives the client application from the provider's.
	 */
	public static String getSoapApplicationId(InterfaceDefinition intfDef, boolean isConsumer)
			throws DependencyApplicatorException {
		String id;
		try {
			id = com.sap.engine.services.webservices.espbase.configuration.cfg.SoapApplicationRegistry
					.getSoapApplicationID(intfDef, isConsumer);
		} catch (ConfigurationException e) {
			throw new DependencyApplicatorException(e.getMessage(), e);
		}
		if (isConsumer && !id.startsWith(CLIENT)) {
			return null;
		}
		getSoapApplication(id);
		return id;
	}

	public static String getSecuritySoapApplicationId(boolean isConsumer) {
		return isConsumer ? SECURITY_CLIENT : SECURITY_SERVICE;
	}

	public static DependencyListType getSoapAppDependencies(String soapAppId) throws DependencyApplicatorException {
		DependencyListType dependencies = getSoapApplication(soapAppId).getDependencies();
		return dependencies == null ? new DependencyListType() : dependencies;
	}

	/**
	 * The application's default value of the property, or null when it defines none.
	 */
	public static String getDefaultValue(String soapAppId, String namespace, String name)
			throws DependencyApplicatorException {
		for (PType p : getSoapApplication(soapAppId).getDefault()) {
			if (namespace.equals(p.getNamespace()) && name.equals(p.getName())) {
				return p.getValue();
			}
		}
		return null;
	}

	private static synchronized SoapApplicationType getSoapApplication(String soapAppId)
			throws DependencyApplicatorException {
		if (applications == null) {
			Map<String, SoapApplicationType> loaded = new HashMap<String, SoapApplicationType>();
			for (String descriptor : DESCRIPTORS) {
				try {
					InputStream input = SoapApplicationRegistry.class.getResourceAsStream(DESCRIPTOR_PATH + descriptor);
					try {
						SoapApplicationType app = SoapAppTypeLoader.load(input);
						loaded.put(app.getId(), app);
					} finally {
						input.close();
					}
				} catch (Exception e) {
					location.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new DependencyApplicatorException("SOAP application descriptor " + descriptor
							+ " cannot be read", e);
				}
			}
			applications = loaded;
		}
		SoapApplicationType app = applications.get(soapAppId);
		if (app == null) {
			throw new DependencyApplicatorException("No SOAP application is registered with id " + soapAppId);
		}
		return app;
	}
}
