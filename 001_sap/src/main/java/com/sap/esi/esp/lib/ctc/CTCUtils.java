package com.sap.esi.esp.lib.ctc;

/**
 * Marks the ESP service as offering the configuration checks (the methods marked with
 * {@code @ctc}); it declares no methods of its own, since no caller uses the service through it.
 */
public interface CTCUtils {
}
