package com.sap.esi.esp.lib.mm.config.exceptions;

/**
 * A dependency rule found no valid value for a combination of settings; the reason comes from
 * the rule.
 */
public class NotApplicableConfigTypeException extends TechnicalException {

	private static final long serialVersionUID = -1370592260432874914L;

	private final String reason;

	public NotApplicableConfigTypeException(String message, String reason) {
		super(message);
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

}
