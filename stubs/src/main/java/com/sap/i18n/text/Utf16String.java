/*
 * Stand-in for the host application server's internationalization API (com.sap.i18n.text):
 * Unicode normalization (NFC, java.text.Normalizer) and case folding of strings. Not the real
 * library.
 */
package com.sap.i18n.text;

import java.text.Normalizer;
import java.util.Locale;

public final class Utf16String {
	private Utf16String() {
	}

	/** Canonical composition (NFC); null stays null. */
	public static String normalize(String s) {
		return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFC);
	}

	/**
	 * Full case folding: upper-casing first maps special forms (final sigma, sharp s, ligatures)
	 * to their folded equivalents before lower-casing, independent of the default locale.
	 */
	public static String foldCase(String s) {
		return s == null ? null : s.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT);
	}
}
