/*
 * Checked exception for keyword search operations; each constructor hands its message and/or cause
 * unchanged to Exception.
 */
package com.sap.esi.uddi.sr.kss.api.exceptions;

public class KssException extends Exception {

	private static final long serialVersionUID = -8672579187277898951L;

	public KssException(String msg, Throwable cause) {

		super(msg, cause);
	}

	public KssException(String msg) {
		super(msg);
	}

	public KssException(Throwable cause) {

		super(cause);
	}

	public KssException() {

		super();
	}

}
