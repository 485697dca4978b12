/*
 * Tests that getPatternAndNormalizeString rewrites the names in place: it turns * and ? into % and
 * _, escapes literal %, _ and backslash in names holding a wildcard, collapses and trims blanks,
 * and returns whether the last non-null name held a wildcard. Also tests that StringUtil.format
 * ends when an argument contains a placeholder.
 */
package com.sap.esi.uddi.sr.api.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServicesRegistryUtilsTest {

	@Test
	public void wildcardsBecomeSearchPatternsAndLiteralsAreEscaped() {
		String[] names = { "  a  b* ", "x_y?", "100%*", "c:\\x*" };
		assertTrue(ServicesRegistryUtils.getPatternAndNormalizeString(names));
		assertArrayEquals(new String[] { "a b%", "x\\_y_", "100\\%%", "c:\\\\x%" }, names);
	}

	@Test
	public void lastNonNullNameDecidesAndPlainNamesAreOnlyNormalized() {
		String[] names = { "a*", "my  name_1 ", null };
		assertFalse(ServicesRegistryUtils.getPatternAndNormalizeString(names));
		assertArrayEquals(new String[] { "a%", "my name_1", null }, names);
		assertFalse(ServicesRegistryUtils.getPatternAndNormalizeString(null));
	}

	@Test(timeout = 5000)
	public void formatInsertsArgumentsThatContainTheirOwnPlaceholder() {
		assertEquals("id {0} of {1}", StringUtil.format("id {0} of {1}", new Object[] { "{0}", "{1}" }));
	}
}
