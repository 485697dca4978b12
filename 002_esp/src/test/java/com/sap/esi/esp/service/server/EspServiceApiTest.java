package com.sap.esi.esp.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIConfigurationContext;
import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIContextCreator;
import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIContextFactory;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.interfaces.server.GPConsumerGroupsRegistry;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Test;

/**
 * What another service on the server gets from the running service: the interface
 * "tc~esi~esp~api", the consumer-groups registry in JNDI, the DII contexts and the service
 * discovery the service plugs into the dynamic web-services client.
 */
public class EspServiceApiTest {

	private static final QName PORT_TYPE = new QName("urn:test:order", "Order");

	private StandInHost host;
	private HttpServer server;

	/** The dynamic client's side: the creator the service published. */
	static class DynamicClient extends DIIContextFactory {
		static DIIContextCreator creator() {
			return contextCreator;
		}
	}

	@After
	public void stop() {
		host.stop();
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves a WSDL of the port type Order on this machine; returns its URL. */
	private String serveWsdl() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/order", exchange -> {
			byte[] wsdl;
			try (InputStream in = EspServiceApiTest.class.getResourceAsStream("deploy/ws/order.wsdl")) {
				wsdl = in.readAllBytes();
			}
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, wsdl.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(wsdl);
			}
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/order?wsdl";
	}

	@Test
	public void otherServicesUseThePublishedApi() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		ESPServiceInterface esp = (ESPServiceInterface) host.getObjectRegistry().getProvidedInterface("tc~esi~esp~api");

		// consumer groups registry
		GPConsumerGroupsRegistry groups = (GPConsumerGroupsRegistry) new InitialContext()
				.lookup("tc~esi~esp~gp~consumer~groups~api");
		ConsumerGroup group = groups.addConsumerGroup("Buyers", null, new LogicalSystem(),
				new LocalizableText("Buyers", Locale.ENGLISH));
		assertTrue(groups.isConsumerGroupExisting("Buyers"));
		assertTrue(esp.getSoaConfigurationManager().exists(group.getInfo().getId()));

		// a WSDL destination made through the API serves both DII and service discovery
		String wsdlUrl = serveWsdl();
		esp.getDestinationCreator().createDestination(new Destination("ORDERS", wsdlUrl, 1));

		DIIConfigurationContext context = DynamicClient.creator().createDIIDestinationsContext("ORDERS", PORT_TYPE);
		assertEquals(wsdlUrl, context.getWSDLUrl());
		assertNotNull(context.getDefinitions());

		assertEquals(wsdlUrl, GenericServiceFactory.engineHelper.getServiceDiscovery().getWSDLUrl("ORDERS", PORT_TYPE));
	}
}
