package com.sap.esi.esp.service.server.mex.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;

import java.io.File;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class MetaDataExchangeProviderTest {

	private static final String ENDPOINT = "http://localhost:50000/stock/StockService";

	/**
	 * One host for the class: the provider and the helper are singletons that keep the first
	 * host's web-services runtime.
	 */
	private static StandInHost host;

	@BeforeClass
	public static void setUp() throws Exception {
		host = new StandInHost(new Properties());
		// as the service does at its start: the protocol registers with the web-services runtime
		MetaDataExchangeProvider.getInstance().initMetaDataExchangeProvider(host.getServiceContext());
		String wsdl = new File(MetaDataExchangeProviderTest.class.getResource("stock.wsdl").toURI()).getPath();
		String deployed = host.getShell().execute("wsdeploy test.example/stock~app " + wsdl);
		assertTrue(deployed, deployed.contains(ENDPOINT));
	}

	@Test
	public void getMetadataAndTransferGetAnswerWithTheServicesWsdlUntilTheApplicationIsRemoved() {
		String other = host.getShell().execute("mex getmetadata http://localhost:50000/stock/Other");
		assertFalse(other, other.contains("definitions"));

		// a section per dialect: the WSDL and the schema of its types
		String metadata = host.getShell().execute("mex getmetadata " + ENDPOINT);
		assertTrue(metadata, metadata.contains("MetadataSection Dialect=\"http://schemas.xmlsoap.org/wsdl/\" Identifier=\""));
		assertTrue(metadata, metadata.contains("MetadataSection Dialect=\"http://www.w3.org/2001/XMLSchema\" Identifier=\""));
		assertTrue(metadata, metadata.contains("<wsdl:definitions"));
		assertTrue(metadata, metadata.contains("<wsdl:service name=\"StockService\">"));

		String transfer = host.getShell().execute("mex get " + ENDPOINT);
		assertTrue(transfer, transfer.contains("Identifier=\"urn:test:stock\""));
		assertTrue(transfer, transfer.contains("<wsdl:binding name=\"StockBinding\""));

		// every port of a service and every service of the application answers
		for (String endpoint : new String[] { ENDPOINT, ENDPOINT + "2", ENDPOINT + "3" }) {
			metadata = host.getShell().execute("mex getmetadata " + endpoint);
			assertTrue(metadata, metadata.contains("<wsdl:service name=\"StockService\">"));
			transfer = host.getShell().execute("mex get " + endpoint);
			assertTrue(transfer, transfer.contains("<wsdl:service name=\"StockService\">"));
		}

		host.getShell().execute("wsremove test.example/stock~app");
		// the endpoints are unregistered with the application: no Metadata answer at all
		for (String endpoint : new String[] { ENDPOINT, ENDPOINT + "2", ENDPOINT + "3" }) {
			String afterRemove = host.getShell().execute("mex getmetadata " + endpoint);
			assertFalse(afterRemove, afterRemove.contains("Metadata xmlns"));
			afterRemove = host.getShell().execute("mex get " + endpoint);
			assertFalse(afterRemove, afterRemove.contains("Metadata xmlns"));
		}
	}
}
