/*
 * Starts the service frame on a host, runs its shell commands, then checks that stop removes
 * everything start registered. MBean names present before start are subtracted from those after,
 * leaving the six the service adds; after stop each must be unregistered, the frame's command list
 * and the shell's esp command gone, the api interface withdrawn and the consumer-groups JNDI name
 * unbound.
 */
package com.sap.esi.esp.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.host.HostShell;
import com.sap.engine.host.StandInHost;
import com.sap.lcr.api.util.SystemExplorer;

import java.util.Properties;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.Test;

/**
 * The service as the server runs it: the stand-in host starts the frame, fires the container
 * events, runs typed shell commands and stops it.
 */
public class EspServiceFrameTest {

	@Test
	public void startRunsEachShellCommandAndStopsCleanly() throws Exception {
		StandInHost host = new StandInHost(new Properties());
		MBeanServer mbs = host.getMBeanServer();
		Set<ObjectName> before = mbs.queryNames(null, null);
		EspServiceFrame frame = (EspServiceFrame) host.start(EspServiceFrame.class.getName());
		HostShell shell = host.getShell();

		String help = shell.execute("help");
		// Help must list each of the six commands followed by a tab and its ESPX group.
		for (String name : new String[] { "esp", "espm", "query", "wsdest", "esplsr", "espsr" }) {
			assertTrue(help, help.contains(name + "\t(ESPX)"));
		}
		// Command outputs are matched as literal text, so a change in their wording fails the
		// test.
		String saml = shell.execute("esp -listsaml");
		assertTrue(saml, saml.contains("listing : retrieveSAMLIssuers()"));
		// the silent conversion at start created the default profiles
		String profiles = shell.execute("espm -list PROFILE");
		assertTrue(profiles, profiles.contains("local = SAP_DEFAULT_PROFILE"));
		// the local system was published to the local registry at start
		String systems = shell.execute("esplsr -list -ps");
		assertTrue(systems, systems.contains("getSldId = " + SystemExplorer.getJ2EEClusterEngineName()));

		Set<ObjectName> mbeans = mbs.queryNames(null, null);
		mbeans.removeAll(before);
		// Exactly six new MBeans; the message lists their names if the count differs.
		assertEquals(mbeans.toString(), 6, mbeans.size());

		host.stop();
		assertNull(frame.getShellCommands());
		assertFalse(shell.getCommands().containsKey("esp"));
		assertNull(host.getObjectRegistry().getProvidedInterface("tc~esi~esp~api"));
		for (ObjectName name : mbeans) {
			assertFalse(name.toString(), mbs.isRegistered(name));
		}
		// Only NameNotFoundException counts as unbound; a successful lookup fails the test, and
		// any other naming error propagates and fails it too.
		try {
			new InitialContext().lookup("tc~esi~esp~gp~consumer~groups~api");
			fail("the consumer-groups registry is still bound");
		} catch (NameNotFoundException expected) {
		}
	}
}
