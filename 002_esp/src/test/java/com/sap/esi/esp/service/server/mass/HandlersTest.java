package com.sap.esi.esp.service.server.mass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.esi.esp.service.server.SOATimeoutListenerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A changed or deleted object reaches the batch job through the assignments that name it: they are
 * marked for processing again, for deletion, or lose the provider system they were assigned to.
 */
public class HandlersTest {

	private static final SOAObjectId SCENARIO = new SOAObjectId(null, "SCENARIO", SOAObjectType.CONFIGURATION_SCENARIO);

	private ESPServiceInterfaceImpl espService;
	private SOAConfigurationManager soaManager;
	private ConsumerGroup group;
	private ConsumerGroupHandler handler;
	private DestinationTemplate providerSystem;
	private final Object batchJobDelay = new Object();

	@Before
	public void setUp() throws Exception {
		long started = System.currentTimeMillis();
		espService = EspTestFixture.start();
		soaManager = espService.getSoaConfigurationManager();
		// the deploy of the test applications starts a batch run in a thread of its own; it is over
		// before the scenario is made once the run id it leaves (its start) is no older than this start
		for (int i = 0; i < 100 && SOATimeoutListenerImpl.batchJobRunId < started; i++) {
			Thread.sleep(100);
		}
		group = new ConsumerGroup(null, null, null);
		group.setInfo(info(new SOAObjectId("GP", "GROUP", SOAObjectType.CONSUMER_GROUP)));

		// a scenario assigning the group to a provider system, already processed by the batch job
		ConfigurationScenario scenario = new ConfigurationScenario();
		scenario.setInfo(info(SCENARIO));
		ConfigurationElement assignment = scenario.newAssignment();
		assignment.setSourceObject(group.getInfo().getId());
		providerSystem = new DestinationTemplate();
		providerSystem.setInfo(info(new SOAObjectId(null, "ERP", SOAObjectType.DESTINATION_TEMPLATE)));
		SOAObjectQuery destination = new SOAObjectQuery();
		destination.setKey("ERP");
		destination.setType(SOAObjectType.DESTINATION_TEMPLATE);
		assignment.setDestinationObject(destination);
		assignment.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.PROCESSED);
		scenario.addAssignment(assignment);
		soaManager.createWithoutRunBatchJob(scenario);
		assertEquals(SOAObjectId.ProcessingState.PROCESSED, assignment().getInfo().getId().getProcessingState());

		handler = new ConsumerGroupHandler(espService);
		// the batch run the handlers start waits until the test is over, so the assignments are
		// read as the handlers left them
		soaManager.getSoaBatchManipulator().registerSOATimeoutListener(
				new SOATimeoutListenerImpl(espService, espService.getThreadSystem()));
		soaManager.getSoaBatchManipulator().delayNextRun(batchJobDelay, 60000);
	}

	@After
	public void tearDown() throws Exception {
		synchronized (batchJobDelay) {
			batchJobDelay.notifyAll();
		}
		EspTestFixture.stop();
	}

	private static SOAObjectInfo info(SOAObjectId id) {
		SOAObjectInfo info = new SOAObjectInfo();
		info.setId(id);
		info.setDisplayName(id.getKey());
		return info;
	}

	private ConfigurationElement assignment() throws Exception {
		return ((ConfigurationScenario) soaManager.read(SCENARIO)).getAssignments()[0];
	}

	@Test
	public void aChangedGroupSendsItsAssignmentsToTheBatchJobAgain() throws Exception {
		handler.process(group);
		assertEquals(SOAObjectId.ProcessingState.INITIAL, assignment().getInfo().getId().getProcessingState());
		assertFalse(assignment().getInfo().getId().getDelete());
	}

	@Test
	public void aDeletedGroupFlagsItsAssignmentsForDeletion() throws Exception {
		handler.delete(group);
		// flagged, or already taken out of the scenario when it was saved
		for (ConfigurationElement assignment : ((ConfigurationScenario) soaManager.read(SCENARIO)).getAssignments()) {
			assertTrue(assignment.getInfo().getId().getDelete());
		}
		assertTrue(handler.findAssignmentsByServiceGroup(group).isEmpty());
	}

	@Test
	public void aDeactivatedProviderSystemIsTakenFromItsAssignments() throws Exception {
		providerSystem.getInfo().setActivityStatus(SOAObjectInfo.ActivityStatus.INACTIVE);
		new DestinationTemplateHandler(espService).process(providerSystem);
		ConfigurationElement assignment = assignment();
		assertEquals(group.getInfo().getId(), assignment.getSourceObject());
		assertNull(assignment.getDestinationObject());
		assertEquals(SOAObjectId.ProcessingState.INITIAL, assignment.getInfo().getId().getProcessingState());
	}
}
