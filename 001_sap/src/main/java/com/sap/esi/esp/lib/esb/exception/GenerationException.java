package com.sap.esi.esp.lib.esb.exception;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.LogRecord;

import java.util.List;

/**
 * A TechnicalException that can carry a list of trace records in place of a single message.
 */
public class GenerationException extends TechnicalException {

    private static final long serialVersionUID = -5684601887212953648L;

    public GenerationException() {
    }

    public GenerationException(String msg) {
        super(msg);
    }

    public GenerationException(Throwable t) {
        super(t);
    }

    public GenerationException(String msg, Throwable t) {
        super(msg, t);
    }

    //---ExtendedFields--//

    private List<LogRecord> traces;
    private static final String NEW_LINE = "\r\n";


    /**
     * Constuctor fot the exception from the list of the trace capturing records as a complex Exception.
     *
     * @param traces - the trace records
     */
    public GenerationException(List<LogRecord> traces) {
        // The list itself is kept, not a copy, so records added to it later still appear in
        // getMessage.
        this.traces = traces;
    }


    /**
     * Returns a complex message, containing all traces (messages)
     */
    @Override
    public String getMessage() {
        // A non-null trace list takes precedence over any message given to super. Every record
        // ends with CRLF, so records "a" and "b" give "a\r\nb\r\n".
        if (traces != null) {
            StringBuilder message = new StringBuilder();
            for (LogRecord logRecord : traces) {
                message.append(logRecord.getMessage()).append(NEW_LINE);
            }
            return message.toString();
        }
        return super.getMessage();
    }

    public List<LogRecord> getTraceRecords() {
        return traces;
    }
}
