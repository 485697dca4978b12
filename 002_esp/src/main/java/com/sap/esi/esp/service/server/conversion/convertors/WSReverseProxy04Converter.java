/*
 * Moves a reverse proxy configuration, kept as a Java-serialized entry named "WS_REVERSE_PROXY",
 * into the current storage. readSerializationEntry opens the entry through
 * BinaryPersistentUtilImpl and deserializes it with WSReverseProxyInputStream, which maps four old
 * class names onto the current reverse proxy classes. execute then hands the result to
 * binaryPersistentHelper.storeReverseProxy, and a missing entry leaves nothing to store.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.engine.services.webservices.reverseproxy.URLPathMapping;
import com.sap.engine.services.webservices.reverseproxy.URLPathPrefix;
import com.sap.engine.services.webservices.reverseproxy.WSHttpMapping;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.storage.BinaryPersistentUtilImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Set;

public class WSReverseProxy04Converter extends AbstractConvertor {
 
    final static String ID = "MIGRATE_6.40_7.0X_REVERSE_PROXY";


    public WSReverseProxy04Converter(ESPServiceInterface espService) {
        super(espService);
    }
    
     
    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }
    
    @Override
    public void execute() throws TechnicalException {

        // Any object in the entry that is not a WSReverseProxy ends the run with a
        // ClassCastException here.
        final WSReverseProxy reverseProxy = (WSReverseProxy)readSerializationEntry("WS_REVERSE_PROXY");

        if (reverseProxy != null) {
            binaryPersistentHelper.storeReverseProxy(reverseProxy);
        }
        
        
    }
    
    @Override
    public String getId() {
        return ID;
    }
    
    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_REVERSE_PROXY";
    }
    
    /**
     * Synchronized on the convertor instance. Returns null when readEntry returns null; any
     * exception from building the object stream or from readObject is wrapped in
     * TechnicalException.
     */
    protected synchronized Object readSerializationEntry(String fileName) throws TechnicalException {
        // Requires espService to be an ESPServiceInterfaceImpl, whose application service context
        // the persistence utility is built from.
        final BinaryPersistentUtil persistentUtil = new BinaryPersistentUtilImpl(((ESPServiceInterfaceImpl)espService).getApplicationServiceContext());

        InputStream in = null;
        ObjectInputStream objReader = null;
        Object o;
        try {
            in = persistentUtil.readEntry(fileName);
            if (in == null) {
                return null;
            }

            try {
                objReader = new WSReverseProxyInputStream(in);

                o = objReader.readObject();
            } catch (Exception e) {
                throw new TechnicalException(e);
            }
        } finally {
            // Both streams are closed whatever happens, the wrapping reader first; objReader is
            // still null here if the entry was missing or the reader could not be built.
            persistentUtil.closeStream(objReader);
            persistentUtil.closeStream(in);
        }
        return o;
    }
    
    /**
     * Subclass needed because of the new package of the reverse proxy classes
     */
    private class WSReverseProxyInputStream extends ObjectInputStream {

        public WSReverseProxyInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            // Each class named in the stream is looked up by its fully qualified name; the four
            // old reverse proxy names resolve to the classes imported here, so objects written
            // under them can be read.
            String name = desc.getName();

            if ("com.sap.engine.interfaces.webservices.runtime.reverseproxy.WSReverseProxy".equals(name)) {
                return WSReverseProxy.class;
            }

            if ("com.sap.engine.interfaces.webservices.runtime.reverseproxy.URLPathPrefix".equals(name)) {
                return URLPathPrefix.class;
            }

            if ("com.sap.engine.interfaces.webservices.runtime.reverseproxy.URLPathMapping".equals(name)) {
                return URLPathMapping.class;
            }

            if ("com.sap.engine.interfaces.webservices.runtime.reverseproxy.WSHttpMapping".equals(name)) {
                return WSHttpMapping.class;
            }

            // Every other class, including nested field types, resolves the default way.
            return super.resolveClass(desc);
        }
    }


    
}
