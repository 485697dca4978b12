/*
 * Deploys a WSDL-based application through the host shell's wsdeploy command. It then checks
 * through the ESP service interface that the application's interface definition, its one runtime
 * configuration, its stored configurations and its local-registry entry are present. After
 * wsremove it checks that all of them are gone. EspTestFixture starts the service before the test
 * and stops it after.
 */
package com.sap.esi.esp.service.server.deploy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A web-services application handed by the host's web-services runtime to the deployment plug-in
 * the service registers: its single-service configurations come with the deployment and go with
 * the removal.
 */
public class WSDeploymentPluginTest {

	private static final String APP = "test.example/order~app";

	private ESPServiceInterfaceImpl esp;

	@Before
	public void startService() throws Exception {
		esp = EspTestFixture.start();
	}

	@After
	public void stopService() throws Exception {
		EspTestFixture.stop();
	}

	@Test
	public void deployedApplicationsConfigurationsAreAvailableUntilItIsRemoved() throws Exception {
		// order.wsdl is resolved on the classpath next to this class and turned into a file path,
		// which is what the shell command takes.
		String wsdl = new File(WSDeploymentPluginTest.class.getResource("order.wsdl").toURI()).getPath();
		String deployed = EspTestFixture.getHost().getShell().execute("wsdeploy " + APP + " " + wsdl);
		// The shell's output doubles as the assertion message, so a failed deploy shows what the
		// command said.
		assertTrue(deployed, deployed.startsWith("Deployed and started web-services application " + APP));

		InterfaceDefinition[] definitions = esp.getInterfaceDefinitions(false, APP);
		assertEquals(1, definitions.length);
		String ifName = definitions[0].getName();
		RuntimeConfiguration[] configurations = esp.getRuntimeConfigurations(false, ifName);
		assertEquals(1, configurations.length);
		// The listed configuration supplies only the name; the full configuration is read by that
		// name and the interface name before its binding data is checked.
		RuntimeConfiguration configuration = esp.readRuntimeConfiguration(false, configurations[0].getName(), ifName);
		assertEquals("OrderPort", configuration.getServiceData().getBindingData()[0].getDisplayName());
		// stored for the application, so that a restart loads them again
		assertEquals(1, esp.readConfigurationsDB(APP).size());

		// published to the local registry, and hidden there with the removal
		SOALocalSRPublisherImpl localRegistry = (SOALocalSRPublisherImpl) esp.getSOALocalSRPublisher();
		assertEquals(1, localRegistry.getInterfaceDefinitionsByApplication(APP).length);

		String removed = EspTestFixture.getHost().getShell().execute("wsremove " + APP);
		assertEquals("Removed web-services application " + APP, removed.trim());
		assertEquals(0, localRegistry.getInterfaceDefinitionsByApplication(APP).length);
		assertTrue(esp.readConfigurationsDB(APP).isEmpty());
		// No single service left may belong to the removed application.
		for (SingleService service : esp.getSingleServices()) {
			assertNotEquals(APP, service.getApplicationName());
		}
		String providers = EspTestFixture.getHost().getShell().execute("esp -listr");
		assertFalse(providers, providers.contains(APP));
		// A second removal of the same application must answer that none exists.
		String again = EspTestFixture.getHost().getShell().execute("wsremove " + APP);
		assertTrue(again, again.startsWith("No web-services application " + APP));
	}
}
