/*
 * Adapts the engine's thread system to the query ThreadSystem interface by passing startThread
 * straight through, and owns an EngineWSFactoryImpl built with the ESP service proxy, destination
 * creator and this frame.
 */
package com.sap.esi.esp.service.server.query;

import com.sap.engine.services.webservices.espbase.query.ThreadSystem;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;

public class WSQueryFrame implements ThreadSystem {
    private com.sap.engine.frame.core.thread.ThreadSystem threadSystem;
    private EngineWSFactoryImpl factory;

    public WSQueryFrame(final ESPServiceProxy espServiceProxy, final DestinationCreator destinationCreator, final com.sap.engine.frame.core.thread.ThreadSystem threadSystem) {
        this.threadSystem = threadSystem;
        this.factory = new EngineWSFactoryImpl(espServiceProxy, destinationCreator, this);
    }

    @Override
    public void startThread(Runnable task, boolean immediate) {
        this.threadSystem.startThread(task, immediate);
    }

    /**
     * Hands this frame back to the factory it created; synchronized, so concurrent unregister
     * calls on one frame run one at a time.
     */
    public synchronized void unregister() {
        this.factory.unregister(this);
    }

}
