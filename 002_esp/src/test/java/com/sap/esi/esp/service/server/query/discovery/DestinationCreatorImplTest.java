/*
 * Exercises DestinationCreatorImpl against a service started by EspTestFixture. One test writes a
 * destination template, reads it back field by field, lists it and deletes it. The other test
 * shows that creation is refused when the default profile is absent. Before each test the private
 * static instance field is cleared by reflection, so initDestinationCreatorImpl builds a creator
 * for the service just started. tearDown stops that service.
 */
package com.sap.esi.esp.service.server.query.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DestinationCreatorImplTest {

	private ESPServiceInterfaceImpl esp;
	private DestinationCreatorImpl creator;

	@Before
	public void setUp() throws Exception {
		esp = EspTestFixture.start();
		// the creator is a process-wide singleton kept from the first service it was made for
		Field instance = DestinationCreatorImpl.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		creator = DestinationCreatorImpl.initDestinationCreatorImpl(esp);
	}

	@After
	public void tearDown() throws Exception {
		EspTestFixture.stop();
	}

	@Test
	public void templateIsCreatedReadBackAndDeleted() throws Exception {
		SOAConfigurationManager soa = esp.getSoaConfigurationManager();
		// The profile is created only when absent, because the other test deletes it and the two
		// may run in either order.
		if (!soa.exists(ProfileVersion.DEFAULT_PROFILE)) {
			soa.create(new ProfileFactory().createDefaultWSProfile(ProfileVersion.DEFAULT_PROFILE));
		}
		// The third constructor argument, 1, is expected back unchanged from getDestinationType.
		Destination destination = new Destination("QuoteDest", "http://localhost:50000/quote?wsdl", 1);
		destination.setUsername("quoteuser");
		destination.setPassword("secret");
		destination.setTimeout(3000);
		creator.createDestination(destination);

		// Every field set above, the password included, must survive being stored and read back.
		Destination read = creator.getLogicalDestination("QuoteDest");
		assertEquals("http://localhost:50000/quote?wsdl", read.getDestinationLink());
		assertEquals(1, read.getDestinationType());
		assertEquals("quoteuser", read.getUsername());
		assertEquals("secret", read.getPassword());
		assertEquals(3000, read.getTimeout());
		// The name must appear among the logical names.
		assertTrue(Arrays.asList(creator.getLogicalDestinationNames()).contains("QuoteDest"));
		// a logical destination (no key namespace) is no physical system
		assertFalse(Arrays.asList(creator.getPhysicalSystemNames()).contains("QuoteDest"));

		// After deletion the lookup throws TargetNotMappedException instead of returning a value.
		creator.deleteDestination("QuoteDest");
		try {
			creator.getLogicalDestination("QuoteDest");
			fail("deleted destination read");
		} catch (TargetNotMappedException expected) {
		}
	}

	@Test
	public void templateNeedsTheDefaultProfile() throws Exception {
		SOAConfigurationManager soa = esp.getSoaConfigurationManager();
		if (soa.exists(ProfileVersion.DEFAULT_PROFILE)) {
			// The profile is removed so that createDestination reaches its check for it.
			soa.delete(ProfileVersion.DEFAULT_PROFILE);
		}
		try {
			creator.createDestination(new Destination("NoProfile", "http://localhost:50000/x?wsdl", 1));
			fail("created without the default profile");
		} catch (TechnicalException expected) {
			assertTrue(expected.getMessage().contains("SAP_DEFAULT_PROFILE is missing"));
		}
		// The refused call must leave no destination of that name behind.
		assertFalse(Arrays.asList(creator.getLogicalDestinationNames()).contains("NoProfile"));
	}
}
