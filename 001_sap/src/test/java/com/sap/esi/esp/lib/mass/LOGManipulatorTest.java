/*
 * Checks that LOGManipulator.getErrorMessage builds its text from the trace record at index 1, the
 * second one. The text starts with the given prefix, includes the exception and its cause, and
 * leaves out the first record. The exception used is handed back through the one-element array.
 */
package com.sap.esi.esp.lib.mass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LOGManipulatorTest {

	@Test
	public void errorMessageStartsWithChainOfLastException() {
		Location location = Location.getLocation(LOGManipulatorTest.class);
		IllegalStateException cause = new IllegalStateException("disk full");
		List<LogRecord> traces = new ArrayList<LogRecord>();
		traces.add(location.traceThrowableT(Severity.DEBUG, "first", new RuntimeException("skipped")));
		traces.add(location.traceThrowableT(Severity.DEBUG, "second", new RuntimeException("save failed", cause)));
		// One-element array used as an out parameter for the exception the message was built from.
		Throwable[] last = new Throwable[1];

		String msg = LOGManipulator.getErrorMessage("Job failed: ", traces, 1, last);

		assertEquals("save failed", last[0].getMessage());
		assertTrue(msg, msg.startsWith("Job failed: java.lang.RuntimeException: save failed"));
		assertTrue(msg, msg.contains("disk full"));
		assertTrue(msg, !msg.contains("skipped"));
	}
}
