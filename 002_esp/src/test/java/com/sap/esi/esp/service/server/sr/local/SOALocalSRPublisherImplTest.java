/*
 * Checks how SOALocalSRPublisherImpl writes the local physical system and interface definitions
 * into the local services registry, and how it finds them again. Each test starts the service with
 * EspTestFixture, and tearDown stops it. publish sends a set of definitions with their application
 * names and an array of null publication data. found searches across all systems for one side and
 * keeps the local names in urn:test:quote. publishedSystems counts the registry's systems that
 * have a given logical key.
 */
package com.sap.esi.esp.service.server.sr.local;

import static org.junit.Assert.assertEquals;

import com.sap.engine.services.webservices.espbase.query.WSIL2UDDIHelper;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionInfo;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemSearchAttributes;
import com.sap.esi.uddi.sr.local.facade.LocalPersistencyFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SOALocalSRPublisherImplTest {

	@After
	public void tearDown() throws Exception {
		EspTestFixture.stop();
	}

	@Test
	public void localSystemIsPublishedOnce() throws Exception {
		ESPServiceInterfaceImpl esp = EspTestFixture.start();
		String engine = WSIL2UDDIHelper.getJ2EEClusterEngineName();
		// Starting the service already publishes the engine's system exactly once.
		assertEquals(1, publishedSystems(engine));

		// a second publisher (as after a restart) finds the system and does not publish it again
		SOALocalSRPublisherImpl second = new SOALocalSRPublisherImpl(esp);
		assertEquals(1, publishedSystems(engine));
		// Looking the system up by the engine name returns a system whose logical key is that
		// name.
		assertEquals(engine, second.getPhysicalSystem(engine).getLogicalKey());
	}

	@Test
	public void serviceAndProxyDefinitionsAreFoundApartAndHiddenByTheCleanUp() throws Exception {
		ESPServiceInterfaceImpl esp = EspTestFixture.start();
		// The cast is needed because the helpers take the implementation type.
		SOALocalSRPublisherImpl publisher = (SOALocalSRPublisherImpl) esp.getSOALocalSRPublisher();
		// false publishes the service definitions and true publishes the proxy ones; found uses
		// the same flag to choose which side to search.
		publish(publisher, esp.getInterfaceDefinitions(false), false);
		publish(publisher, esp.getInterfaceDefinitions(true), true);

		// Each side returns only its own definition, so the two kinds are kept apart in the
		// registry.
		assertEquals(Arrays.asList(EspTestFixture.SERVICE_DEFINITION), found(publisher, false));
		assertEquals(Arrays.asList(EspTestFixture.PROXY_DEFINITION), found(publisher, true));

		// After cleanLocalSR, neither search finds a definition.
		publisher.cleanLocalSR();
		assertEquals(0, found(publisher, false).size());
		assertEquals(0, found(publisher, true).size());
	}

	private static void publish(SOALocalSRPublisherImpl publisher, InterfaceDefinition[] definitions, boolean consumer)
			throws Exception {
		String[] applications = new String[definitions.length];
		for (int i = 0; i < definitions.length; i++) {
			applications[i] = definitions[i].getApplicationName();
		}
		// The publication data array has one null slot per definition; the last argument, 1, is
		// passed as it is.
		publisher.publishInterfaceDefinitions(publisher.getPhysicalSystemId(), definitions, applications,
				new SrPublicationData[definitions.length], consumer, 1);
	}

	private static List<String> found(SOALocalSRPublisherImpl publisher, boolean consumer) throws Exception {
		TechnicalSearchAttributes allSystems = new TechnicalSearchAttributes();
		// "*" as the system id spans every physical system, including the local one.
		allSystems.setPhysicalSystemSldIDs(new String[] { "*" });
		List<String> names = new ArrayList<String>();
		for (ServiceDefinitionInfo info : publisher.findInterfaceDefinitionsByName("*", null, allSystems, 0, 100, consumer)
				.getServiceDefinitionInfos()) {
			// Only this namespace is kept, so definitions of other deployed content cannot change
			// the compared lists.
			if (info.getName().getNamespaceURI().equals("urn:test:quote")) {
				names.add(info.getName().getLocalPart());
			}
		}
		return names;
	}

	private static int publishedSystems(String logicalKey) throws Exception {
		int count = 0;
		for (PhysicalSystem system : LocalPersistencyFacade.getLocalServicesRegistry()
				.findPhysicalSystems(new PhysicalSystemSearchAttributes()).getPhysicalSystems()) {
			// Systems are counted by logical key, so publishing twice would give 2 instead of 1.
			if (logicalKey.equals(system.getPhysicalSystemKey().getLogicalKey())) {
				count++;
			}
		}
		return count;
	}
}
