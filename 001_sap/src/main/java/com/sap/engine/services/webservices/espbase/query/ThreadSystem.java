/*
 * Abstracts thread starting; EngineWSFactory passes an implementation into each WSQueryImpl it
 * builds.
 */
package com.sap.engine.services.webservices.espbase.query;

public interface ThreadSystem {
    void startThread(Runnable runnable, boolean daemon);
}
