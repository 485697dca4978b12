/*
 * Tests how ValueHelpFactory builds search help infos and execution parameters: the language from
 * a string, from a Locale or from the um.locale system property, the defaults of an execution
 * parameter, and the rejection of a blank search help name.
 */
package com.sap.esi.sea.api.valuehelp;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ValueHelpFactoryTest {

	@Test
	public void searchHelpInfoTakesLanguageFromStringLocaleOrLoggedInUser() {
		assertEquals("en", ValueHelpFactory.createSearchHelpInfo("DEST", "SH_CURR", "en").getLanguage());
		assertEquals("de", ValueHelpFactory.createSearchHelpInfo("DEST", "SH_CURR", Locale.GERMANY).getLanguage());

		// The property is saved and restored in finally, so later tests in the same JVM see the
		// value they had before. With fr-CA the test expects only the language part, fr.
		String before = System.getProperty("um.locale");
		System.setProperty("um.locale", "fr-CA");
		try {
			ISearchHelpInfo info = ValueHelpFactory.createSearchHelpInfo("DEST", "SH_CURR");
			assertEquals("fr", info.getLanguage());
			assertEquals("DEST", info.getRFCDestination());
			assertEquals("SH_CURR", info.getName());
		} finally {
			if (before == null) {
				System.clearProperty("um.locale");
			} else {
				System.setProperty("um.locale", before);
			}
		}
	}

	@Test
	public void executionParamDefaultsToInclusiveContainsPattern() {
		IExecutionParameter given = ValueHelpFactory.createExecutionParam("WAERS", "USD", "EUR",
				IExecutionParameter.EQUAL, IExecutionParameter.EXCLUSIVE_SEARCH);
		assertEquals("EQ", given.getOption());
		assertEquals("E", given.getSign());
		assertEquals("USD", given.getHigherBoundary());

		// With no sign and no option given, the test expects option CP and sign I, and E* is kept
		// as the lower boundary unchanged.
		IExecutionParameter defaulted = ValueHelpFactory.createExecutionParam("WAERS", null, "E*");
		assertEquals("CP", defaulted.getOption());
		assertEquals("I", defaulted.getSign());
		assertEquals("E*", defaulted.getLowerBoundary());
	}

	@Test(expected = IllegalArgumentException.class)
	public void blankSearchHelpNameIsRejected() {
		ValueHelpFactory.createSearchHelpInfo("DEST", "  ", "en");
	}
}
