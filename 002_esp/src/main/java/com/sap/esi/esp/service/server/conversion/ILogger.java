package com.sap.esi.esp.service.server.conversion;

/**
 * The trace methods return a trace id, which start() passes into logError to link the log message
 * to its trace.
 */
public interface ILogger {

    void logError(String template, Object... substitutes);

    /**
     * @param e exception describing error
     * @return Trace Id in Log table connected to last message which contains
     * error message and stack trace.
     */
    String traceError(Exception e);

    /**
     * @param blockedConvertorId
     * @param predecessorConvertorId
     * @return Trace Id in Log table to error message informing that
     * predecessor convertor failed, so this convertor was not started.
     */
    String traceBlockedError(String blockedConvertorId, String predecessorConvertorId);
}
