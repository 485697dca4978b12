/*
 * Checks that RFCConfigurationGenerator turns an RFC service reference, a provider system and a
 * user account into a connectivity configuration whose destination carries the expected JCo logon
 * settings. It also checks that removing and deleting that configuration leaves neither the
 * destination nor the stored configuration, and that the generator refuses an account or reference
 * whose authentication does not fit. setUp starts the ESP service, stores the provider system
 * without a batch-job run, and builds a generator for one assignment; tearDown stops the service.
 * Generated objects are stored and read back through the connectivity configuration manager. The
 * destination is fetched from the destination service by the name the configuration holds.
 */
package com.sap.esi.esp.service.server.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.security.core.server.destinations.api.RFCDestination;

import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RFCConfigurationGeneratorTest {

	/**
	 * Namespace of the RFC connectivity properties on both the provider system and the account;
	 * the Client property uses another namespace.
	 */
	private static final String RFC = "http://www.sap.com/712/soap/features/rfcConnectivity/";
	/**
	 * The consumer application the fixture provides; configurations are stored, read and deleted
	 * under this name and the reference id.
	 */
	private static final String APP = EspTestFixture.CONSUMER_APP;

	private ESPServiceInterfaceImpl espService;
	private DestinationTemplate providerSystem;
	private RFCConfigurationGenerator generator;

	@Before
	public void setUp() throws Exception {
		espService = EspTestFixture.start();
		// an active provider system with the RFC connection settings of a directly reached server
		providerSystem = new DestinationTemplate();
		providerSystem.setInfo(info(new SOAObjectId(null, "ERP", SOAObjectType.DESTINATION_TEMPLATE)));
		// LoadBalancing false, TargetHost localhost and SystemNumber 00 are the settings the first
		// test reads back as jco.client.ashost localhost and jco.client.sysnr 00; Client 100
		// becomes jco.client.client.
		providerSystem.setProperties("RFC", new Property[] { new PropertyImpl(new QName(RFC, "LoadBalancing"), "false", 0),
				new PropertyImpl(new QName(RFC, "TargetHost"), "localhost", 1),
				new PropertyImpl(new QName(RFC, "SystemNumber"), "00", 2),
				new PropertyImpl(new QName("http://www.sap.com/webas/720/soap/features/destination", "Client"), "100", 3) });
		providerSystem.setProfile("RFC", ProfileVersion.DEFAULT_RFC_PROFILE);
		espService.getSoaConfigurationManager().createWithoutRunBatchJob(providerSystem);

		ConfigurationElement assignment = new ConfigurationElement();
		assignment.setInfo(info(new SOAObjectId("scenario", "assignment", SOAObjectType.CONFIGURATION_ELEMENT)));
		// The assignment belongs to a scenario that is never stored; only its info is set before
		// the generator receives it.
		generator = new RFCConfigurationGenerator(espService, assignment);
	}

	@After
	public void tearDown() throws Exception {
		EspTestFixture.stop();
	}

	/**
	 * The display name repeats the id's key, e.g. ERP for the provider system.
	 */
	private static SOAObjectInfo info(SOAObjectId id) {
		SOAObjectInfo info = new SOAObjectInfo();
		info.setId(id);
		info.setDisplayName(id.getKey());
		return info;
	}

	/**
	 * Only the auth type varies between calls. The interface it names, namespace urn:test:stock
	 * with name Stock, is what the generated configuration reports as its reference interface.
	 */
	private static ServiceReferenceExt reference(AuthenticationType authType) {
		ServiceReferenceExt reference = new ServiceReferenceExt();
		reference.setId("stockReference");
		reference.setType("RFC");
		reference.setName("Stock");
		reference.setNamespace("urn:test:stock");
		reference.setAuthType(authType);
		return reference;
	}

	/**
	 * Logon user, password and language are fixed, and only the Authentication value varies.
	 * CONFIGURED_USER is the accepted case for a technicalUser reference, and CURRENT_USER a
	 * refused one.
	 */
	private static UserAccount account(String authentication) {
		UserAccount account = new UserAccount();
		account.setInfo(info(new SOAObjectId(null, "rfcUser", SOAObjectType.USER_ACCOUNT)));
		account.setProperties("RFC", new Property[] { new PropertyImpl(new QName(RFC, "Authentication"), authentication, 0),
				new PropertyImpl(new QName(RFC, "LogonUser"), "RFCUSER", 1), new PropertyImpl(new QName(RFC, "LogonPwd"), "secret", 2),
				new PropertyImpl(new QName(RFC, "LogonLanguage"), "DE", 3) });
		return account;
	}

	@Test
	public void anRfcDestinationIsGeneratedForAServiceReferenceAndRemovedAgain() throws Exception {
		ServiceReferenceExt reference = reference(AuthenticationType.technicalUser);
		// The first argument is null and a fresh ProfileVersion is passed; the resulting set is
		// stored under APP and the reference id, and the first stored object is read back.
		Set<ESBConfigurationObject> configurations = generator.createConfigurations(null, reference, APP, new ProfileVersion(),
				providerSystem, account("CONFIGURED_USER"));
		espService.getConnectivityConfigurationManager().storeConfiguration(APP, reference.getId(), configurations);

		ESBConfigurationObject configuration = espService.getConnectivityConfigurationManager()
				.readConfiguration(APP, reference.getId()).iterator().next();
		assertEquals("RFC", configuration.getBindingType());
		assertEquals(new QName("urn:test:stock", "Stock"), configuration.getReferenceInterface());
		DestinationService destinations = DestinationServiceLocator.getPrivilegedInstance();
		// Looking the destination up under the RFC type by the configuration's destination name
		// gives the JCo properties, which combine the provider system's host, system number and
		// client with the account's user and language.
		Properties jco = ((RFCDestination) destinations.getDestination("RFC", configuration.getDestinationName())).getJcoProperties();
		assertEquals("localhost", jco.getProperty("jco.client.ashost"));
		assertEquals("00", jco.getProperty("jco.client.sysnr"));
		assertEquals("100", jco.getProperty("jco.client.client"));
		assertEquals("RFCUSER", jco.getProperty("jco.client.user"));
		assertEquals("DE", jco.getProperty("jco.client.lang"));

		// Both removals run before anything is checked: the generator's for the objects it
		// generated, and the manager's for the stored configuration.
		generator.removeConfigurations(configurations);
		espService.getConnectivityConfigurationManager().deleteConfiguration(APP, reference.getId());
		assertFalse(destinations.existsDestination("RFC", configuration.getDestinationName()));
		// A read after deletion must throw ObjectNotExistsException; returning anything, even an
		// empty set, fails the test.
		try {
			espService.getConnectivityConfigurationManager().readConfiguration(APP, reference.getId());
			fail("configuration still stored");
		} catch (ObjectNotExistsException e) {
			// removed
		}
	}

	@Test
	public void theAccountsAuthenticationMustSuitTheReference() throws Exception {
		// A technicalUser reference paired with a CURRENT_USER account must be refused, and the
		// message must name the account's authentication value.
		try {
			generator.createConfigurations(null, reference(AuthenticationType.technicalUser), APP, new ProfileVersion(),
					providerSystem, account("CURRENT_USER"));
			fail("a technical-user reference accepted a current-user account");
		} catch (ExtendedGenerationException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("CURRENT_USER"));
		}
		// A CONFIGURED_USER account is refused as well when the reference asks for
		// noAuthentication, and the message must name that auth type.
		try {
			generator.createConfigurations(null, reference(AuthenticationType.noAuthentication), APP, new ProfileVersion(),
					providerSystem, account("CONFIGURED_USER"));
			fail("an RFC destination without authentication was generated");
		} catch (ExtendedGenerationException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("noAuthentication"));
		}
	}
}
