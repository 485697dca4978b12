/*
 * Exercises the runtime configuration and logical port operations of ESPServiceInterfaceImpl on
 * the applications EspTestFixture deploys: the provider definition QuoteService for service
 * endpoints and the consumer definition QuoteProxy for logical ports. Each test starts on a new
 * host and stops the service afterwards, so configurations created in one test are not seen by the
 * next. Some tests call EspTestFixture.restart partway through, which builds the service again
 * over the same host without deploying again, so a value read after it must have come from what
 * the service stored.
 */
package com.sap.esi.esp.service.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WSConfigurationImplTest {
	/**
	 * The id the fixture gives the provider's interface definition; the runtime configuration
	 * calls take it as the definition to work on.
	 */
	private static final String IF = EspTestFixture.SERVICE_DEFINITION;

	private ESPServiceInterfaceImpl esp;

	@Before
	public void startService() throws Exception {
		// EspTestFixture.start builds a new host each time, with empty JNDI, configuration store
		// and container, so each test begins with no runtime configurations.
		esp = EspTestFixture.start();
	}

	@After
	public void stopService() throws Exception {
		// Besides invalidating the service, stop unregisters every provider protocol from the
		// host's runtime.
		EspTestFixture.stop();
	}

	/**
	 * The shell's way: an endpoint creates the runtime configuration, a second one updates it,
	 * the stored configuration outlives a restart, and deleting it removes it.
	 */
	@Test
	public void runtimeConfigurationCreatedReadUpdatedAndDeleted() throws Exception {
		// No configuration named QuoteConfig exists yet, so this first endpoint creates it with
		// exactly one binding, which the next assertion checks.
		esp.createServiceEndpoint(IF, "QuoteConfig", "basicEndpoint", new String[] { "sapsp:HTTPBasic" });
		RuntimeConfiguration created = esp.readRuntimeConfiguration(false, "QuoteConfig", IF);
		assertEquals(1, created.getServiceData().getBindingData().length);
		assertArrayEquals(new String[] { "sapsp:HTTPBasic" },
				esp.getServiceEndpointAuthType(IF, "QuoteConfig", "basicEndpoint"));

		// a message-level method on the HTTP endpoint type the single endpoint is made from
		esp.createServiceEndpoint(IF, "QuoteConfig", "tokenEndpoint", new String[] { "wsse:UsernameToken" });
		// assertArrayEquals compares in order, so the names must come back in the order the
		// endpoints were created.
		assertArrayEquals(new String[] { "basicEndpoint", "tokenEndpoint" }, esp.getServiceEndpointNames(IF, "QuoteConfig"));

		// The field is reassigned because start(false) invalidates the earlier instance through
		// stop(); the token endpoint's auth type must now come from stored state.
		esp = EspTestFixture.restart();
		assertArrayEquals(new String[] { "wsse:UsernameToken" },
				esp.getServiceEndpointAuthType(IF, "QuoteConfig", "tokenEndpoint"));

		// assertDeleted runs both before and after a restart, so the test passes only if the
		// delete also reached the stored configuration.
		esp.deleteRuntimeConfiguration(false, "QuoteConfig", IF);
		assertDeleted();
		esp = EspTestFixture.restart();
		assertDeleted();
	}

	/**
	 * Passes only when the read throws ObjectNotExistsException. A normal return reaches fail(),
	 * and any other TechnicalException propagates and fails the test.
	 */
	private void assertDeleted() throws TechnicalException {
		try {
			esp.readRuntimeConfiguration(false, "QuoteConfig", IF);
			fail();
		} catch (ObjectNotExistsException e) {
			// deleted
		}
	}

	@Test
	public void createRefusesATakenOrIllegalName() throws Exception {
		esp.createServiceEndpoint(IF, "QuoteConfig", "endpoint", new String[] { "sapsp:None" });
		// The data is read back from the existing configuration, so the two creates below differ
		// from a valid call only in the name.
		ServiceData data = esp.readRuntimeConfiguration(false, "QuoteConfig", IF).getServiceData();
		try {
			// The same name as the existing configuration is refused with ObjectExistsException.
			esp.createRuntimeConfiguration("QuoteConfig", IF, data);
			fail();
		} catch (ObjectExistsException e) {
			// the name is taken
		}
		try {
			// A name starting with a digit is refused, and the exact message text is asserted.
			esp.createRuntimeConfiguration("1Quote", IF, data);
			fail();
		} catch (TechnicalException e) {
			assertEquals("service name is illegal : 1Quote", e.getMessage());
		}
	}

	/**
	 * The shell's logical port commands on the consumer configuration of a proxy definition.
	 */
	@Test
	public void logicalPortCreatedReadAndDeleted() throws Exception {
		String proxy = EspTestFixture.PROXY_DEFINITION;
		esp.createLogicalPortUser(proxy, "UserPort", "http://localhost:50000/quote/user", "quoteUser", "secret");
		// A port created with a user and password reports the auth type AUTH_USER.
		assertEquals("AUTH_USER", esp.getLogicalPortAuthType(proxy, "UserPort"));
		assertEquals("http://localhost:50000/quote/user", esp.getLogicalPortEnpointUrl(proxy, "UserPort"));

		esp.updateLogicalPortEndpoint(proxy, "UserPort", "http://localhost:50000/quote/moved");
		esp.setDefaultLogicalPort(proxy, "UserPort");
		// Both the moved endpoint URL and the new default port must survive the rebuild of the
		// service.
		esp = EspTestFixture.restart();
		assertEquals("http://localhost:50000/quote/moved", esp.getLogicalPortEnpointUrl(proxy, "UserPort"));
		assertEquals("UserPort", esp.getDefaultLogicalPort(proxy));

		esp.deleteLogicalPort(proxy, "UserPort");
		// Only QuotePort is left, the port of the QuoteProxyConfig configuration that the fixture
		// deploys.
		assertArrayEquals(new String[] { "QuotePort" }, esp.getLogicalPortNames(proxy));
	}

	/**
	 * A logical port with X.509 authentication carries the endpoint URL it was created with.
	 */
	@Test
	public void x509LogicalPortKeepsItsEndpointUrl() throws Exception {
		String proxy = EspTestFixture.PROXY_DEFINITION;
		// The last two arguments are the keystore view and the alias of the client certificate.
		esp.createLogicalPortHTTPX509(proxy, "CertPort", "http://localhost:50000/quote/cert", "keystoreView", "alias");
		assertEquals("http://localhost:50000/quote/cert", esp.getLogicalPortEnpointUrl(proxy, "CertPort"));
	}

	/**
	 * A logical port to an https URL checks the server certificate unless told otherwise.
	 */
	@Test
	public void httpsLogicalPortChecksServerCertificates() throws Exception {
		String proxy = EspTestFixture.PROXY_DEFINITION;
		esp.createLogicalPortUser(proxy, "SecurePort", "https://localhost:50001/quote/user", "quoteUser", "secret");
		// The value stays null if the port or the property is missing, so the assertion then fails
		// rather than passing on a default.
		String ignore = null;
		// The true flag matches the consumer side on which the fixture deployed the proxy
		// definition; only its first runtime configuration is searched.
		for (BindingData port : esp.getInterfaceDefinition(true, proxy).getRuntimeConfigurations()[0].getServiceData()
				.getBindingData()) {
			if (port.getDisplayName().equals("SecurePort")) {
				// Only the port's first property list is searched for the certificate flag.
				for (Property property : port.getPropertyLists()[0].getProperties()) {
					if (property.getName().getLocalPart().equals("SSLServerCerts.IgnoreSSLServerCerts")) {
						ignore = property.getValue();
					}
				}
			}
		}
		assertEquals("false", ignore);
	}
}
