/*
 * Builds a registry PhysicalSystem from an SLD system identifier, using the cluster engine name
 * from SystemExplorer when no identifier is given, and offers publishing entry points that take
 * such a system.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mass.SOACentralSRPublisher;
import com.sap.esi.esp.lib.mass.sr.PhysicalSystem;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.lcr.api.cimclient.LcrException;
import com.sap.lcr.api.util.SystemExplorer;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.PrintStream;

/**
 * Contains method which are used in the UDDI-publishing.
 */
public class WSIL2SRHelper {

    private static Location LOCATION = Location.getLocation(WSIL2SRHelper.class);
    private static final String WSDL_MODE_STANDARD = "standard";
    private static final String WSDL_STYLE_DOCUMENT = "document";
    private static final String DEFAULT_LOCALE = "EN";
    private static final String DEFAULT_MESSAGE = "no description";

    private static final String DEFAULT_DOCUMENTATION = "http://help.example";

    /**
     * Uses the <code>SystemExplorer</code> functionality
     *
     * @return SLD identifier of the current cluster-engine intance
     */
    public static String getJ2EEClusterEngineName() throws TechnicalException {

        // An LcrException is traced at ERROR level and rethrown wrapped in this package's
        // TechnicalException.
        try {
            return SystemExplorer.getJ2EEClusterEngineName();
        } catch (LcrException e) {
       	  LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
    }

    public static PhysicalSystem getPhysicalSystem(String systemId) throws IllegalArgumentException {
        LOCATION.entering("getDummyPhysicalSystem");
        // When the engine-name lookup fails, the error is traced and a fixed id with two dots is
        // used, so it takes the three-part branch below.
        if (systemId == null) {
            try {
                systemId = getJ2EEClusterEngineName();
            } catch (TechnicalException e) {
           	  LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                systemId = "lkg.temp.localhost";
            }
        }

        if (LOCATION.beDebug()) {
            LOCATION.debugT("systemId = " + systemId);
        }

        // The search starts at index + 1, so a dot at position 0 is never counted. Only totals of
        // two and six are accepted.
        int dotCount = 0;
        int index = 0;
        while ((index = systemId.indexOf('.', index + 1)) != -1) {
            dotCount++;
        }

        PhysicalSystem ps;

        // For an id such as "ABC.SystemHome.host", the system name is the text before the first
        // dot ("ABC") and the host is the text after the last dot ("host"). The whole id becomes
        // both the logical key and the SLD id, with type 2.
        if (dotCount == 2) {
            String logicalKey = systemId;

            index = systemId.indexOf('.');
            String systemName = systemId.substring(0, index);
            index = systemId.lastIndexOf('.') + 1;
            String host = systemId.substring(index);

            ps = new PhysicalSystem();
            ps.setLogicalKey(logicalKey);
            ps.setSldId(logicalKey);
            ps.setSystemName(systemName);
            ps.setHost(host);
            ps.setType((byte) 2);
        } else if (dotCount == 6) {
            String logicalKey = systemId;

            index = systemId.lastIndexOf('.') + 1;
            String host = systemId.substring(index);

            index = systemId.indexOf('.');
            int startIndex = systemId.indexOf('.', index + 1) + 1;
            int endIndex = systemId.indexOf('.', startIndex + 1);
            String systemName = systemId.substring(startIndex, endIndex);

            ps = new PhysicalSystem();
            ps.setLogicalKey(logicalKey);
            ps.setSldId(logicalKey);
            ps.setHost(host);
            ps.setSystemName(systemName);
            ps.setType((byte) 1);
        } else {
            // Any other dot count, including zero, is rejected.
            throw new IllegalArgumentException("this is not a correct sld id : " + systemId);
        }
        LOCATION.debugT(ps.toString());
        return ps;
    }

    public static void publishToUddi(SOACentralSRPublisher centralSRPublisher,
                                     String wsilDestinationName, PhysicalSystem ps) throws SRTechnicalException {
        LOCATION.entering("publishToUddi(SOACentralSRPublisher centralSRPublisher, String wsilDestinationName, PhysicalSystem ps)");
        // Delegates to the four-argument form, passing null for the output stream.
        publishToUddi(centralSRPublisher, wsilDestinationName, ps, null);
    }

    public static void publishToUddi(SOACentralSRPublisher centralSRPublisher,
                                     String wsilDestinationName, PhysicalSystem ps, PrintStream out) throws SRTechnicalException {
        LOCATION.entering("publishToUddi(SOACentralSRPublisher centralSRPublisher, String wsilDestinationName, PhysicalSystem ps, PrintStream out)");
    }

}
