/*
 * Looks up the shared ESPServiceProxy once through JNDI and keeps it in a static field, so later
 * getInstance calls return the same object without a new lookup.
 */
package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.services.webservices.proxy.WSProxyHelper;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ESPServiceSingletonInstance {

    private static Location LOCATION = Location.getLocation(WSProxyHelper.class);
    private static ESPServiceProxy espService = null;

    private ESPServiceSingletonInstance() {
    }

    public static ESPServiceProxy getInstance() throws TechnicalException {

        // Only a null cache triggers the lookup; after a failed lookup the field stays null, so
        // the next call tries again.
        if (espService == null){
            InitialContext ic = null;
            try {
                Hashtable<String, String> env = new Hashtable<String, String>();
                env.put("domain", "true");
                ic = new InitialContext(env);
                espService = (ESPServiceProxy) ic.lookup("tc~esi~esp~srv");
            } catch (NamingException e) {
                LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                throw new TechnicalException(e);
            } finally {
                if (ic != null) {
                    try {
                        ic.close();
                    } catch (NamingException e) {
                        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                    }
                }
            }
        }
        return espService;
    }



}
