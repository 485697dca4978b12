/*
 * Stand-in for the host application server's localization API (com.sap.localization):
 * thrown when a text cannot be localized. Not the real library.
 */
package com.sap.localization;

public class LocalizationException extends Exception {

	private static final long serialVersionUID = 1L;
}
