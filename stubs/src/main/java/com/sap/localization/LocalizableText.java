/*
 * Stand-in for the host application server's localization API (com.sap.localization):
 * a text that can be formatted for a locale. Not the real library.
 */
package com.sap.localization;

import java.io.Serializable;

public interface LocalizableText extends Serializable {

	/**
	 * The text for the default locale.
	 */
	String format() throws LocalizationException;
}
