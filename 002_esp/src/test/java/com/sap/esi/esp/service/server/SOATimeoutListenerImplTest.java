package com.sap.esi.esp.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;
import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOABatchManipulator.RunInfo;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;

import java.util.Locale;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Test;

/**
 * The batch job as the timeout service runs it on its period: it generates the connectivity
 * configurations of an assignment made since its last run and records the run in its history.
 */
public class SOATimeoutListenerImplTest {

	private static final String RFC = "http://www.sap.com/712/soap/features/rfcConnectivity/";
	private static final String APP = "acme.com/orders";

	private StandInHost host;

	@After
	public void stopService() {
		if (host != null) {
			host.stop();
		}
	}

	/**
	 * Runs requested at once pass the wait queue one at a time, also when a run asks again as soon
	 * as it left (a second run beside the one holding the batch job's lock would wait for it).
	 */
	@Test
	public void waitQueueLetsOneRunThroughAtATime() throws Exception {
		final int[] running = new int[1];
		final boolean[] overlap = new boolean[1];
		Thread[] threads = new Thread[6];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread(() -> {
				for (int k = 0; k < 100; k++) {
					SOATimeoutListenerImpl.ThreadQueueItem item = new SOATimeoutListenerImpl.ThreadQueueItem();
					SOATimeoutListenerImpl.threadQueue.push(item);
					synchronized (running) {
						overlap[0] |= ++running[0] > 1;
					}
					Thread.yield();
					synchronized (running) {
						running[0]--;
					}
					SOATimeoutListenerImpl.threadQueue.pop(item);
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertTrue(!overlap[0]);
	}

	private static SOAObjectInfo info(String namespace, String key, SOAObjectType type) {
		SOAObjectInfo info = new SOAObjectInfo();
		info.setId(new SOAObjectId(namespace, key, type));
		info.setDisplayName(key);
		return info;
	}

	@Test
	public void aScheduledRunGeneratesThePendingConfigurationsAndRecordsItself() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("service.tc~esi~esp~srv.BATCH_JOB_TIMEOUT", "1");
		host = new StandInHost(settings);
		host.start(StandInHost.DEFAULT_FRAME);
		ESPServiceInterface esp = (ESPServiceInterface) host.getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
		SOAConfigurationManager soa = esp.getSoaConfigurationManager();
		// the runs the start-up conversion asks for are over once a first scheduled run is done
		assertTrue(scheduledRunFinishedSince(soa, 0));

		// a consumer group with one RFC service reference, a provider system and an account for it
		ServiceReferenceExt reference = new ServiceReferenceExt();
		reference.setId("stockReference");
		reference.setType("RFC");
		reference.setName("Stock");
		reference.setNamespace("urn:test:stock");
		reference.setAuthType(AuthenticationType.technicalUser);
		InterfaceGroup interfaces = new InterfaceGroup(APP, "Buyers");
		interfaces.addServiceReference(reference);
		ConsumerGroup group = new ConsumerGroup(new LogicalSystem(), null, new LocalizableText("", Locale.ENGLISH));
		group.setInfo(info("GP", "Buyers", SOAObjectType.CONSUMER_GROUP));
		group.addInterfaceGroup(interfaces);
		soa.createWithoutRunBatchJob(group);

		DestinationTemplate providerSystem = new DestinationTemplate();
		providerSystem.setInfo(info(null, "ERP", SOAObjectType.DESTINATION_TEMPLATE));
		providerSystem.setProperties("RFC", new Property[] { new PropertyImpl(new QName(RFC, "LoadBalancing"), "false", 0),
				new PropertyImpl(new QName(RFC, "TargetHost"), "localhost", 1),
				new PropertyImpl(new QName(RFC, "SystemNumber"), "00", 2) });
		providerSystem.setProfile("RFC", ProfileVersion.DEFAULT_RFC_PROFILE);
		soa.createWithoutRunBatchJob(providerSystem);
		// an assignment without a provider system query takes the profile of an active one
		assertEquals(ProfileVersion.DEFAULT_RFC_PROFILE, soa.getProfilePerReference(new ConfigurationElement(), reference, APP));

		UserAccount account = new UserAccount();
		account.setInfo(info(null, "rfcUser", SOAObjectType.USER_ACCOUNT));
		account.setProperties("RFC", new Property[] { new PropertyImpl(new QName(RFC, "Authentication"), "CONFIGURED_USER", 0),
				new PropertyImpl(new QName(RFC, "LogonUser"), "RFCUSER", 1), new PropertyImpl(new QName(RFC, "LogonPwd"), "secret", 2) });
		soa.createWithoutRunBatchJob(account);
		UserAccountAssignment accountAssignment = new UserAccountAssignment();
		accountAssignment.setInfo(info(null, "ERP", SOAObjectType.USER_ACCOUNT_ASSIGNMENT));
		accountAssignment.setUserAccount(account.getInfo().getId());
		soa.createWithoutRunBatchJob(accountAssignment);

		// the pending assignment of the group to the provider system
		ConfigurationScenario scenario = new ConfigurationScenario();
		scenario.setInfo(info(null, "SCENARIO", SOAObjectType.CONFIGURATION_SCENARIO));
		ConfigurationElement assignment = scenario.newAssignment();
		assignment.setSourceObject(group.getInfo().getId());
		SOAObjectQuery destination = new SOAObjectQuery();
		destination.setKey("ERP");
		destination.setType(SOAObjectType.DESTINATION_TEMPLATE);
		assignment.setDestinationObject(destination);
		scenario.addAssignment(assignment);
		soa.createWithoutRunBatchJob(scenario);
		long created = System.currentTimeMillis();

		assertTrue(scheduledRunFinishedSince(soa, created));
		ConfigurationElement processed = ((ConfigurationScenario) soa.read(scenario.getInfo().getId())).getAssignments()[0];
		assertEquals(SOAObjectId.ProcessingState.PROCESSED, processed.getInfo().getId().getProcessingState());

		ESBConfigurationObject configuration = esp.getConnectivityConfigurationManager().readConfiguration(APP, reference.getId())
				.iterator().next();
		assertEquals("RFC", configuration.getBindingType());
		assertTrue(DestinationServiceLocator.getPrivilegedInstance().existsDestination("RFC", configuration.getDestinationName()));
	}

	/** A period of 2,500,000 s (about 29 days) brings no scheduled run soon after the start. */
	@Test
	public void aLongPeriodBringsNoScheduledRunAtTheStart() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("service.tc~esi~esp~srv.BATCH_JOB_TIMEOUT", "2500000");
		host = new StandInHost(settings);
		host.start(StandInHost.DEFAULT_FRAME);
		ESPServiceInterface esp = (ESPServiceInterface) host.getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
		assertFalse(scheduledRunFinishedSince(esp.getSoaConfigurationManager(), 0));
	}

	/** Waits up to 10 s for the history to show a scheduled run started at or after the time given. */
	private static boolean scheduledRunFinishedSince(SOAConfigurationManager soa, long time) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (RunInfo run : soa.getSoaBatchManipulator().getLastRuns()) {
				if (run.getType() == RunInfo.TYPE.INTERVAL && run.getState() == RunInfo.State.FINISHED && run.getStartTime() >= time) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}
}
