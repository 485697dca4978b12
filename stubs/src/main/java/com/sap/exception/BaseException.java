/*
 * Stand-in for the host application server's exception base (com.sap.exception): a checked
 * exception raised at a trace location, whose message may be a localizable text. Not the real
 * library.
 */
package com.sap.exception;

import com.sap.localization.LocalizableText;
import com.sap.localization.LocalizationException;
import com.sap.tc.logging.Location;

public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	private final LocalizableText text;

	public BaseException(Location location) {
		this(location, null, null);
	}

	public BaseException(Location location, Throwable cause) {
		this(location, null, cause);
	}

	public BaseException(Location location, LocalizableText text) {
		this(location, text, null);
	}

	public BaseException(Location location, LocalizableText text, Throwable cause) {
		super(text == null && cause != null ? cause.toString() : null);
		if (cause != null) {
			// without a cause, one may still be set later (initCause)
			initCause(cause);
		}
		this.text = text;
	}

	/**
	 * The text formatted for the default locale; without a text, the cause's description.
	 */
	public String getMessage() {
		if (text == null) {
			return super.getMessage();
		}
		try {
			return text.format();
		} catch (LocalizationException e) {
			return super.getMessage();
		}
	}
}
