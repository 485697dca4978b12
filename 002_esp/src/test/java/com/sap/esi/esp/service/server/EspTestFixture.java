package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.host.StandInHost;
import com.sap.engine.interfaces.webservices.esp.ProviderProtocol;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.ServiceData;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;

import java.util.Properties;

/**
 * Builds the service the way EspServiceFrame does (an ESPServiceInterfaceImpl over the host's
 * context and destination service) on the stand-in host, with a web-services container holding
 * two started test applications: provider "test.example/quote~app" with the service definition
 * {@link #SERVICE_DEFINITION} (operation getQuote) and its default service, and
 * consumer "test.example/quote~client" with the proxy definition {@link #PROXY_DEFINITION} and its
 * deployed configuration QuoteProxyConfig (logical port QuotePort).
 */
public class EspTestFixture {

	public static final String PROVIDER_APP = "test.example/quote~app";
	public static final String CONSUMER_APP = "test.example/quote~client";
	public static final String SERVICE_DEFINITION = "QuoteService";
	public static final String PROXY_DEFINITION = "QuoteProxy";

	private static StandInHost host;
	private static ESPServiceInterfaceImpl service;

	/**
	 * A new host (empty JNDI, configuration store and persistent container) and the service over
	 * it, to which the host's web-services runtime hands the deployment and start of the test
	 * applications.
	 */
	public static ESPServiceInterfaceImpl start() throws Exception {
		stop();
		// the local system the service publishes is named from these settings
		if (System.getProperty("lcr.sid") == null) {
			System.setProperty("lcr.sid", "TST");
		}
		if (System.getProperty("lcr.dbhost") == null) {
			System.setProperty("lcr.dbhost", "localhost");
		}
		host = new StandInHost(new Properties());
		return start(true);
	}

	/**
	 * The service built again over the same host, as after a restart of the server: the
	 * web-services container holds only what the applications deploy, and what the service had
	 * stored is all it knows of its configurations. The host's web-services runtime starts the
	 * test applications again.
	 */
	public static ESPServiceInterfaceImpl restart() throws Exception {
		return start(false);
	}

	private static ESPServiceInterfaceImpl start(boolean deploy) throws Exception {
		stop();
		WebServiceInterface webServices = host.getWebServices();
		webServices.getWebServicesContainerManipulator(false).deploy(PROVIDER_APP,
				new InterfaceDefinition[] { definition(SERVICE_DEFINITION) },
				new Service[] { service(SERVICE_DEFINITION, "DefaultService_" + SERVICE_DEFINITION, "/QuoteService/QuotePort") });
		webServices.getWebServicesContainerManipulator(true).deploy(CONSUMER_APP,
				new InterfaceDefinition[] { definition(PROXY_DEFINITION) },
				new Service[] { service(PROXY_DEFINITION, "QuoteProxyConfig", "http://localhost:50000/QuoteService/QuotePort") });
		final ApplicationServiceContext context = host.getServiceContext();
		EspServiceFrame frame = new EspServiceFrame() {
			public ApplicationServiceContext getServiceContext() {
				return context;
			}
		};
		service = new ESPServiceInterfaceImpl(frame, context, DestinationServiceLocator.getPrivilegedInstance());
		if (deploy) {
			host.getRuntimeEnvironment().deployApplication(PROVIDER_APP);
			host.getRuntimeEnvironment().deployApplication(CONSUMER_APP);
		}
		host.getRuntimeEnvironment().startApplication(PROVIDER_APP);
		host.getRuntimeEnvironment().startApplication(CONSUMER_APP);
		return service;
	}

	public static StandInHost getHost() {
		return host;
	}

	/**
	 * Stops the service and, as a server going down, empties the web-services runtime of the
	 * protocols registered with it.
	 */
	public static void stop() throws Exception {
		if (service != null) {
			service.invalidate();
			service = null;
			for (ProviderProtocol protocol : host.getRuntimeEnvironment().getProviderProtocols()) {
				host.getRuntimeEnvironment().unregisterProviderProtocol(protocol.getProtocolName());
			}
		}
	}

	/**
	 * Interface definition of one operation, getQuote, whose id and name are the given name.
	 */
	private static InterfaceDefinition definition(String name) {
		OperationData operation = new OperationData();
		operation.setName("getQuote");
		operation.setPropertyList(new PropertyListType[] { properties() });
		InterfaceData data = new InterfaceData();
		data.setName(name);
		data.setNamespace("urn:test:quote");
		data.setOperation(new OperationData[] { operation });
		data.setPropertyList(new PropertyListType[] { properties() });
		Variant variant = new Variant();
		variant.setName("default");
		variant.setInterfaceData(data);
		InterfaceDefinition definition = new InterfaceDefinition();
		definition.setId(name);
		definition.setName(name);
		definition.setVariant(new Variant[] { variant });
		return definition;
	}

	/**
	 * A service as the application deploys it: one endpoint, QuotePort, of the definition.
	 */
	private static Service service(String definition, String name, String url) {
		BindingData port = new BindingData();
		port.setName("QuotePort");
		port.setBindingName("QuoteBinding");
		port.setBindingNamespace("urn:test:quote");
		port.setVariantName("default");
		port.setInterfaceId(definition);
		port.setUrl(url);
		port.setActive(true);
		port.setPropertyList(new PropertyListType[] { properties() });
		ServiceData data = new ServiceData();
		data.setName(name);
		data.setNamespace("urn:test:quote");
		data.setBindingData(new BindingData[] { port });
		data.setPropertyList(new PropertyListType[] { properties() });
		Service service = new Service();
		service.setName(name);
		service.setType(Integer.valueOf(0));
		service.setServiceData(data);
		return service;
	}

	private static PropertyListType properties() {
		PropertyListType list = new PropertyListType();
		list.setProperty(new PropertyType[0]);
		return list;
	}
}
