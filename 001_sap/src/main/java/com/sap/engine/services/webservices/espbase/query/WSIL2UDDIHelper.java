package com.sap.engine.services.webservices.espbase.query;

import com.sap.esi.esp.esregistry.types.ServiceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.lcr.api.cimclient.LcrException;
import com.sap.lcr.api.util.SystemExplorer;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import org.xml.sax.EntityResolver;

/**
 * Helper methods for accessing the cluster identity and building web service interfaces
 * from registry service definitions.
 */
public class WSIL2UDDIHelper {

    private static Location LOCATION = Location.getLocation(WSIL2UDDIHelper.class);

    /**
     * Uses the <code>SystemExplorer</code> functionality
     *
     * @return SLD identifier of the current cluster-engine intance
     */
    public static String getJ2EEClusterEngineName() throws TechnicalException {
        try {
            return SystemExplorer.getJ2EEClusterEngineName();
        } catch (LcrException e) {
       	  LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
    }

    /**
     * Uses the LCR-factories to get hold on the <code>SystemExplorer</code> functionality
     *
     * @return SID of the current cluster-engine intance in the SLD
     */
    public static String getJ2EEClusterSID() throws TechnicalException {
        try {
            return SystemExplorer.getJ2EEClusterSID();
        } catch (LcrException e) {
       	  LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
    }

    /**
     * The interface name comes from the service definition key and the WSDL URL from the
     * definition. A null serviceDefinition or key throws NullPointerException.
     */
    public static WSInterface getWSInterface(ServiceDefinition serviceDefinition, EntityResolver resolver) {
        WSInterface wsInterface = new WSInterfaceImpl(serviceDefinition.getServiceDefinitionKey().getName(),
                serviceDefinition.getWsdlURL(), resolver);
        if (LOCATION.beDebug()) {
            // The entry trace sits inside the debug check, so it is only recorded when debug
            // tracing is on.
            LOCATION.entering("getWSInterface");
            LOCATION.debugT(wsInterface.toString());
        }
        return wsInterface;
    }
}
