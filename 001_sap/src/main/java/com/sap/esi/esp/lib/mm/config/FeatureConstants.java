/*
 * Namespace URIs for SOAP feature properties, which DestinationConverter combines with local names
 * to build property QNames.
 */
package com.sap.esi.esp.lib.mm.config;

public class FeatureConstants
{

    public static final String transportguaranteeNS = "http://www.sap.com/webas/630/soap/features/transportguarantee/";
    public static final String transportbindingNS = "http://www.sap.com/webas/710/soap/features/transportbinding/";
    public static final String authenticationNS = "http://www.sap.com/webas/630/soap/features/authentication/";
    /**
     * Same URI as transportbindingNS, so socketTimeout shares the transport binding namespace.
     */
    public static final String timeoutNS = "http://www.sap.com/webas/710/soap/features/transportbinding/";
    public static final String timeoutNSOld = "http://www.sap.com/webas/630/soap/features/timeout/";
}
