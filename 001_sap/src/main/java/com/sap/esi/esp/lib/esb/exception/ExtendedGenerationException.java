/*
 * Builds one combined error text for a generation failure, either from a single message or from a
 * list of log records. Extra messages can be added later, and they are separated by CRLF. The
 * getMessage override returns this built text in place of the message kept by the parent class.
 */
package com.sap.esi.esp.lib.esb.exception;

import com.sap.tc.logging.LogRecord;

import java.util.List;

/**
 *  Exception to capture complex tree of messages during generation.
 *
 */
public class ExtendedGenerationException extends GenerationException {

    private static final long serialVersionUID = -5912230132187726721L;
    private static final String NEW_LINE = "\r\n";
    private StringBuilder errorMessageBuilder;
    private String lastErrorMessage;

    public ExtendedGenerationException(String errorMessage) {
        super(errorMessage);
        init(errorMessage);
    }

    public ExtendedGenerationException(String errorMessage, Exception ex) {
        super(errorMessage, ex);
        init(errorMessage);
    }

    public ExtendedGenerationException(Exception ex) {
        super(ex);
        // If the wrapped exception has no message, StringBuilder.append writes the four letters
        // null into the text.
        init(ex.getMessage());
    }

    /**
     * Each record's message is followed by CRLF. If the list is null or empty, lastErrorMessage
     * stays null, so a later addErrorMessage call adds nothing.
     */
    public ExtendedGenerationException(List<LogRecord> traces) {
        super(traces);
        errorMessageBuilder = new StringBuilder();
        if (traces != null) {
            for (LogRecord logRecord : traces) {
                errorMessageBuilder.append(logRecord.getMessage());
                errorMessageBuilder.append(NEW_LINE);
            }
            if (!traces.isEmpty()) {
                lastErrorMessage = traces.get(traces.size() - 1).getMessage();
            }
        }
    }

    public String getMessage() {
        return errorMessageBuilder.toString();
    }

    /**
     * Example: if the last message is "Step failed: No lower privileges for MCS", adding "No lower
     * privileges for MCS" is skipped, while adding "Timeout" appends CRLF and "Timeout" and then
     * makes "Timeout" the message for the next check.
     */
    public void addErrorMessage(String errorMessage) {
        // Append only when there is a previous message that does not already contain this one, for example: "No lower privileges for MCS"
        if (lastErrorMessage != null && !lastErrorMessage.contains(errorMessage)) {
            errorMessageBuilder.append(NEW_LINE);
            errorMessageBuilder.append(errorMessage);
            lastErrorMessage = errorMessage;
        }
    }

    private void init(String errorMessage) {
        lastErrorMessage = errorMessage;
        errorMessageBuilder = new StringBuilder();
        errorMessageBuilder.append(lastErrorMessage);

    }
}
