/*
 * Logger for the conversion framework. It writes localized configuration-category log entries and
 * error traces whose trace ids can be referenced from those entries.
 */
package com.sap.esi.esp.service.server.conversion;

import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.Locale;

public class ConversionLogger implements ILogger {

	private static final Location location = Location.getLocation("com.sap.esi.esp.service.server.conversion");

	private static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

	/**
	 * Prefixes trace messages only; logError does not use it.
	 */
	private final String convertorId;

	/**
	 * Constructs logger for specified convertor id.
	 *
	 * @param convertorId id prefixed to every trace message
	 */
	public ConversionLogger(String convertorId) {
		this.convertorId = convertorId;
	}

    public void logError(String template, Object... substitutes) {
        // The template is resolved to text in the JVM default locale, and the template key,
        // resolved text and substitutes are all handed to the multi-category log.
        String message = logResourceAccessor.getMessageText(Locale.getDefault(), template);
        LOGManipulator.multipleCategoriesLog(Severity.ERROR,
            LOGManipulator.CATEGORY_CONFIGURATION, null, location,
            template, message, substitutes);
    }

    public String traceError(Exception e) {
        // The trace combines the prefix with the exception message and records the stack trace;
        // null is returned when no record comes back.
        LogRecord trace = location.traceThrowableT(Severity.ERROR, convertorId + ":" + e.getMessage(), e);
        return trace != null ? trace.getId().toString() : null;
    }

    public String traceBlockedError(String blockedConvertorId, String predecessorConvertorId) {
    	// For blocked id B and predecessor A this builds "Conversion [B] was not started because
    	// of problem in predecessor conversion [A]".
    	String msg = new StringBuilder(). append("Conversion [").append(blockedConvertorId).append("] was not started ").
					append("because of problem in predecessor conversion [").append(predecessorConvertorId).append("]").toString();
        // The prefix is this logger's own id, not the blocked convertor's id.
        LogRecord trace = location.errorT(convertorId + ":" + msg);
        return trace != null ? trace.getId().toString() : null;
    }

}
