/*
 * Drives SilentConversion with test convertors that count their runs. The overridden
 * getConfiguration replaces the real convertor set, and the fixture service is started once for
 * the whole class. The three conversion runs in the test share that service, so the assertions
 * rely on the service keeping track of which convertors have already executed. Dependencies
 * declared by a convertor decide whether it may run after a predecessor fails.
 */
package com.sap.esi.esp.service.server.conversion;

import static org.junit.Assert.assertEquals;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.EspTestFixture;

import java.util.Collections;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SilentConversionTest {

	private static ESPServiceInterface espService;

	@BeforeClass
	public static void start() throws Exception {
		espService = EspTestFixture.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		EspTestFixture.stop();
	}

	/** Counts its runs; fails as often as told first. */
	private static class CountingConvertor implements IConvertor {
		private final String id;
		private final Set<String> dependsOn;
		/**
		 * Decremented on every run, so a value of n makes exactly the first n runs fail.
		 */
		private int failures;
		int runs;

		CountingConvertor(String id, int failures, Set<String> dependsOn) {
			this.id = id;
			this.failures = failures;
			this.dependsOn = dependsOn;
		}

		public void execute() throws TechnicalException {
			runs++;
			// The decrement comes after the comparison: with failures at 1, the first run sees 1
			// and throws, and the second sees 0 and succeeds.
			if (failures-- > 0) {
				throw new TechnicalException("conversion of " + id + " failed");
			}
		}

		public String getId() {
			return id;
		}

		public String getLocalaizableErrorMessage() {
			return "CONVERTOR_TEST";
		}

		public Set<String> dependsOnConvertors() {
			// Null means the convertor depends on no other.
			return dependsOn;
		}
	}

	/** A conversion as a service start runs it, over the given convertors. */
	private static void runConversion(final IConvertor... convertors) {
		new SilentConversion(espService) {
			private IConvertorConfiguration configuration;

			@Override
			protected IConvertorConfiguration getConfiguration() {
				// The configuration is built lazily once per conversion, so repeated calls return
				// the same registered convertors.
				if (configuration == null) {
					configuration = new ConvertorConfiguration(espService);
					for (IConvertor convertor : convertors) {
						configuration.registerConvertor(convertor);
					}
				}
				return configuration;
			}
		}.start();
	}

	@Test
	public void aConvertorRunsOnceAndAFailedOneAgainWithTheOnesItBlocked() {
		// dependent is registered first but names test.failing as its predecessor, so registration
		// order does not make it run first.
		CountingConvertor dependent = new CountingConvertor("test.dependent", 0, Collections.singleton("test.failing"));
		CountingConvertor failing = new CountingConvertor("test.failing", 1, null);
		CountingConvertor plain = new CountingConvertor("test.plain", 0, null);

		runConversion(dependent, failing, plain);
		assertEquals(1, plain.runs);
		assertEquals(1, failing.runs);
		assertEquals("blocked by its failed predecessor", 0, dependent.runs);

		// On the second run plain is skipped as already done, failing succeeds, and dependent runs
		// now that it is unblocked.
		runConversion(dependent, failing, plain);
		assertEquals("executed ones are not run again", 1, plain.runs);
		assertEquals(2, failing.runs);
		assertEquals(1, dependent.runs);

		// On the third run every convertor has succeeded, so the counts stay the same.
		runConversion(dependent, failing, plain);
		assertEquals(1, plain.runs);
		assertEquals(2, failing.runs);
		assertEquals(1, dependent.runs);
	}
}
