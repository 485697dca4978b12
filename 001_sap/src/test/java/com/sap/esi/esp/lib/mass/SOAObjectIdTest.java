/*
 * Tests SOAObjectId. Equality and hash code depend on key namespace, key and type only, not on
 * processing state, trace id or delete flag. cloneSOA copies the trace id, and the two-argument
 * constructor leaves an empty key namespace. Moving to PROCESSED clears the trace and log ids,
 * while PROCESSED_WITH_WARN keeps them.
 */
package com.sap.esi.esp.lib.mass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sap.esi.esp.lib.mass.SOAObjectId.ProcessingState;

import org.junit.Test;

public class SOAObjectIdTest {

	@Test
	public void identityIsKeyAndType() {
		SOAObjectId a = new SOAObjectId("urn:ns", "Orders", SOAObjectType.PROFILE);
		SOAObjectId b = new SOAObjectId("urn:ns", "Orders", SOAObjectType.PROFILE);
		b.setProcessingState(ProcessingState.NOT_PROCESSED);
		b.setProcessingTraceId("t1");
		b.setDelete(true);

		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertFalse(a.equals(new SOAObjectId("urn:ns", "Orders", SOAObjectType.CONSUMER_GROUP)));
		assertFalse(a.equals(new SOAObjectId("urn:other", "Orders", SOAObjectType.PROFILE)));
	}

	@Test
	public void stateChangeKeepsIdsOnlyForFailedOrWarned() {
		SOAObjectId id = new SOAObjectId("Orders", SOAObjectType.SERVICE_DEFINITION);
		id.setProcessingState(ProcessingState.NOT_PROCESSED);
		id.setProcessingTraceId("t1");
		id.setProcessingLogId("l1");

		SOAObjectId copy = id.cloneSOA();
		assertEquals("t1", copy.getProcessingTraceId());
		assertEquals("", copy.getKeyNamespace());

		id.setProcessingState(ProcessingState.PROCESSED_WITH_WARN);
		assertEquals("l1", id.getProcessingLogId());
		// The order matters: the warn state is checked first, because PROCESSED clears the ids
		// that the next asserts expect to be null.
		id.setProcessingState(ProcessingState.PROCESSED);
		assertNull(id.getProcessingTraceId());
		assertNull(id.getProcessingLogId());
	}
}
