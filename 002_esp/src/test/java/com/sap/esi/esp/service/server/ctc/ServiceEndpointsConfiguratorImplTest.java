/*
 * Drives the ServiceEndpointsConfigurator singleton against the fixture's provider definition
 * QuoteService. The service is started inside the test before getInstance is called, and teardown
 * stops it. The test creates, reads, updates and deletes endpoints of the runtime configuration
 * QuoteSrv. It then checks that deleting the last endpoint also removes the configuration, and
 * that deleting it again is refused.
 */
package com.sap.esi.esp.service.server.ctc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpoint;
import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpoint.AuthenticationType;
import com.sap.esi.esp.lib.mm.config.ctc.ServiceEndpointsConfigurator;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.security.api.ObjectAlreadyExistsException;

import org.junit.After;
import org.junit.Test;

public class ServiceEndpointsConfiguratorImplTest {

	private static final String ID = EspTestFixture.SERVICE_DEFINITION;

	@After
	public void tearDown() throws Exception {
		// Runs even when the test fails, so the next test does not find a running service.
		EspTestFixture.stop();
	}

	@Test
	public void endpointsAreCreatedReadUpdatedAndDeletedWithTheirConfiguration() throws Exception {
		ESPServiceInterfaceImpl esp = EspTestFixture.start();
		// Obtained only after start, so the configurator works on the service this test started.
		ServiceEndpointsConfigurator configurator = ServiceEndpointsConfigurator.getInstance();

		ServiceEndpoint basic = new ServiceEndpoint(ID, "QuoteSrv", "basicEP");
		basic.setUseHTTPS(true);
		basic.setAuthenticationTypes(AuthenticationType.HTTP_BASIC);
		configurator.createServiceEndpoint(basic);
		configurator.createServiceEndpoint(new ServiceEndpoint(ID, "QuoteSrv", "openEP"));
		try {
			// A second endpoint named basicEP in the same configuration is refused with the
			// security API's ObjectAlreadyExistsException.
			configurator.createServiceEndpoint(new ServiceEndpoint(ID, "QuoteSrv", "basicEP"));
			fail("second endpoint of the same name created");
		} catch (ObjectAlreadyExistsException expected) {
		}
		assertEquals(2, configurator.getServiceEndpoints(ID).length);

		ServiceEndpoint read = configurator.getServiceEndpoint(ID, "QuoteSrv", "basicEP");
		assertTrue(read.isUseHTTPS());
		assertArrayEquals(new AuthenticationType[] { AuthenticationType.HTTP_BASIC }, read.getAuthenticationTypes());

		basic.setUseHTTPS(false);
		// The update is made with the same object after turning HTTPS off, and the read-back must
		// show the change.
		configurator.updateServiceEndpoint(basic);
		assertFalse(configurator.getServiceEndpoint(ID, "QuoteSrv", "basicEP").isUseHTTPS());

		configurator.deleteServiceEndpoint(basic);
		assertEquals(1, configurator.getServiceEndpoints(ID).length);
		// the last endpoint goes with its runtime configuration
		configurator.deleteServiceEndpoint(new ServiceEndpoint(ID, "QuoteSrv", "openEP"));
		// No runtime configuration of the provider definition remains once its last endpoint is
		// gone.
		assertEquals(0, esp.getRuntimeConfigurations(false, ID).length);
		try {
			// The endpoint and its configuration no longer exist, so a second delete must throw
			// ObjectNotExistsException.
			configurator.deleteServiceEndpoint(new ServiceEndpoint(ID, "QuoteSrv", "openEP"));
			fail("endpoint deleted twice");
		} catch (ObjectNotExistsException expected) {
		}
	}
}
