package com.sap.esi.esp.lib.mm.config.exceptions;

import com.sap.engine.services.webservices.espbase.query.exceptions.LocalizableText;
import com.sap.exception.BaseException;
import com.sap.tc.logging.Location;

/**
 * Base of the configuration exceptions. Message strings are wrapped in LocalizableText, so they
 * come back word for word in any locale.
 */
public class TechnicalException extends BaseException {

	private static final long serialVersionUID = 2474851412880963620L;

	/*
	 * DO NOT LOG while conctructing the Exception.
	 */

	private static final Location location = Location
			.getLocation(TechnicalException.class);

	public TechnicalException() {
		super(location);
	}

	public TechnicalException(Location location) {
		super(location);
	}

	public TechnicalException(Throwable cause) {
		super(location, cause);
	}

	public TechnicalException(Location location, Throwable cause) {
		super(location, cause);
	}

	public TechnicalException(String message) {
		super(location, new LocalizableText(message));
	}

	public TechnicalException(Location location, String message) {
		super(location, new LocalizableText(message));
	}

	public TechnicalException(String message, Throwable cause) {
		super(location, new LocalizableText(message), cause);
	}

	public TechnicalException(Location location, String message, Throwable cause) {
		super(location, new LocalizableText(message), cause);
	}
}
