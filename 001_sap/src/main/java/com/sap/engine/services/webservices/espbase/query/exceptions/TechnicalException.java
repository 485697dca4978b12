/*
 * Root of the query exceptions, built on the platform's BaseException. Constructors that take no
 * Location log against this class's own location, and text messages are wrapped in
 * LocalizableText, so they are returned without localization.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

import com.sap.exception.BaseException;
import com.sap.tc.logging.Location;

public class TechnicalException extends BaseException {

	private static final long serialVersionUID = -5056427754462160493L;

	/**
	 * Shared by every constructor without a Location argument, including those of subclasses that
	 * call super with only a message.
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

	public TechnicalException(String msg) {
		super(location, new LocalizableText(msg));
	}

	public TechnicalException(Location location, String msg) {
		super(location, new LocalizableText(msg));
	}

	public TechnicalException(String message, Throwable cause) {
		super(location, new LocalizableText(message), cause);
	}

	public TechnicalException(Location location, String message, Throwable cause) {
		super(location, new LocalizableText(message), cause);
	}
}
