/*
 * Holds one shared JNDI InitialContext, built on the first lookup with the property domain=true
 * and reused for every later lookup.
 */
package com.sap.esi.esp.service.server.mex.util;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The helper provides a lookup method.
 * @see javax.naming.Context#lookup(java.lang.String)</br>
 */
public class ContextLookup {
    private static final ContextLookup instance = new ContextLookup();
    private Properties properties = new Properties();
    private Context context = null;
    
    private ContextLookup() {       
        properties.put("domain","true");        
    }
    
    public static ContextLookup getInstance() {
        return instance;
    }
    
    public Context getInitialContext() {
        return context;
    } 

    /**
     * getInitialContext returns null until this method has run once. If the InitialContext
     * constructor throws NamingException, context stays null and the next lookup tries again.
     */
    public Object lookup(String name) throws NamingException {
        if (context == null) {
            context = new InitialContext(properties);
        }
        return context.lookup(name);
    }

}
