/*
 * Builds and removes provider-side runtime endpoint configurations for one service definition and
 * one profile within a configuration scenario. createRuntimeConfig looks up the internal interface
 * definition and reads the Transport property to choose a local-call endpoint, HTTP-based
 * endpoints or both. For HTTP it picks a lazily loaded list of pre-configured endpoint types
 * according to the profile's AuthenticationMethod values, and each candidate is kept only if the
 * HTTP or HTTPS access point it needs is open. Surviving endpoints are tagged with a profile id of
 * the form key$configId, then merged into an existing runtime configuration or stored as a new
 * one. removeRuntimeConfig walks the application's single services and uses that same tag, via
 * providerBindingDataMatches, to delete the matching endpoints, or the whole configuration when
 * every endpoint matches.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.dependency.ConfigTypesLoader;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.exceptions.NotApplicableConfigTypeException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * State is the service implementation and configuration manager fixed at construction, plus two
 * lazily filled pairs of endpoint-type arrays whose names are set together with the types.
 */
public class RuntimeConfigGeneratorImpl {

    /** Qualified name for the LocalCall property. */
    public static final QName LOCAL_CALL_PROP
            = new QName("http://www.sap.com/webas/710/soap/features/transportbinding/",
            "LocalCall");

    /** Identifier of the local transport type. */
    public static final String LOCAL_TRANSPORT = "local";
    /** Identifier of the http transport type. */
    public static final String HTTP_TRANSPORT = "http";
    /** Identifier of the combined local and http transport type. */
    public static final String LOCAL_HTTP_TRANSPORT = "local_http";

    /**
     * Used by logOnNonSecEndpoints to fetch the localized warning texts by message key.
     */
    private static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

    private static final Location LOCATION = Location.getLocation(RuntimeConfigGeneratorImpl.class);
    /**
     * The constant false passed as the first argument to getInterfaceDefinitions,
     * readRuntimeConfiguration, updateRuntimeConfiguration and deleteRuntimeConfiguration; every
     * call site here passes this same value.
     */
    private static final boolean PROVIDER = false;

    // The WS Application service.
    private ESPServiceInterfaceImpl espServiceImpl;
    /**
     * Used only at the end of createRuntimeConfig, to move a published service definition to the
     * UPDATED status.
     */
    private SOAConfigurationManager soaManager;

    /**
     * Cached on the first call to getProviderCfgTypes; null means not loaded yet, and a failed
     * load leaves it null, so the next call tries again.
     */
    private ConfigType[] providerCfgTypes = null;
    /**
     * Paired by index with providerCfgTypes: simpleCreateRTConfig reads pCfgNames[i] for every
     * type index i, so this array must be at least as long as the loaded type list. It is assigned
     * only after a successful load.
     */
    private String[] providerCfgNames = null;

    /**
     * No-auth counterparts of the two fields above, filled the same way by
     * getProviderNoAuthCfgTypes.
     */
    private ConfigType[] providerNoAuthCfgTypes = null;
    private String[] providerNoAuthCfgNames = null;

    // Namespaces for the features that we have.
    private static final QName TLS_TYPE_PROP = new QName(
            "http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "TLSType");
    /**
     * Checked by needsHTTPS_Access; the value "true" means the endpoint requires HTTPS.
     */
    private static final QName SECCONV_TYPE_PROP = new QName(
            "http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "SecureConversation");

    private static final QName AUTH_METHOD_PROP = new QName(
            "http:/" + "/www.sap.com/webas/630/soap/features/authentication/",
            "AuthenticationMethod");
    /**
     * Looked up by getTransportValue, where the first matching property wins.
     */
    private static final QName TRANSPORT_PROP = new QName("http://www.sap.com/webas/710/soap/features/transportbinding/",
            "Transport");
    /**
     * Display names of the authentication method values.
     */
    public static final HashMap<String, String> AUTH_METHOD_DISPLAY_VALUES = new HashMap<String, String>();

    static {
        // Keys are raw AuthenticationMethod values and printAuthProperty maps them to these
        // labels. "sapsp:None" is also the value that createRuntimeConfig and
        // separateProfilePropsIfNoAuth test for.
        AUTH_METHOD_DISPLAY_VALUES.put("sapsp:None", "None");

        AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPBasic", "User Name/Password (Basic)");
        AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPX509", "X.509 Client Certificate");
        AUTH_METHOD_DISPLAY_VALUES.put("sapsp:HTTPSSO2", "SAP Logon Ticket");

        // Any value not listed in this map has no label, and a lookup for it yields null.
        AUTH_METHOD_DISPLAY_VALUES.put("wsse:UsernameToken", "User Name/Password Doc.Auth.");
        AUTH_METHOD_DISPLAY_VALUES.put("wsse:SAMLAssertion", "SAML Assertion");
        AUTH_METHOD_DISPLAY_VALUES.put("wsse:X509v3", "X.509 Certificate Doc.Auth.");
    }

    /**
     * Casts the interface to ESPServiceInterfaceImpl, so any other implementation fails here with
     * ClassCastException. The configuration manager is fetched once and reused.
     */
    public RuntimeConfigGeneratorImpl(ESPServiceInterface _espServiceImpl) {
        espServiceImpl = (ESPServiceInterfaceImpl) _espServiceImpl;
        soaManager = espServiceImpl.getSoaConfigurationManager();
    }

    /**
     * Only the first property list of the endpoint is inspected. Returns true as soon as TLSType
     * is sapsp:HTTPS or SecureConversation is true; otherwise false, meaning the endpoint can run
     * over plain HTTP. simpleCreateRTConfig uses the result to decide which access point must be
     * open.
     */
    private boolean needsHTTPS_Access(BindingData endpoint) {
        Property[] outRTProps = endpoint.getPropertyLists()[0].getProperties();
        for (Property p : outRTProps) {
            // QName equality compares namespace and local part, so a property with the same local
            // name in another namespace does not count.
            if ((p.getName().equals(TLS_TYPE_PROP) && p.getValue().equals("sapsp:HTTPS"))
                    || (p.getName().equals(SECCONV_TYPE_PROP) && p.getValue().equals("true"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins, with commas, the display labels of every property whose local name is
     * AuthenticationMethod, whatever its namespace. For HTTPBasic followed by HTTPX509 the result
     * is "User Name/Password (Basic), X.509 Client Certificate"; with no such property it is the
     * empty string.
     */
    public static String printAuthProperty(Property[] mergedProps) {
        StringBuilder msg = new StringBuilder("");
        boolean addComma = false;
        for (Property p : mergedProps) {
            if (p.getName().getLocalPart().equals("AuthenticationMethod")) {
                // A separator goes before every label except the first.
                if (addComma) {
                    msg.append(", ");
                }
                // For a value missing from the map, HashMap.get returns null, which StringBuilder
                // appends as the text null.
                msg.append(AUTH_METHOD_DISPLAY_VALUES.get(p.getValue())); // not locale dependant. 
                addComma = true;
            }
        }
        return msg.toString();
    }

    /**
     * Produces one "name = value" line per property, each ending in CRLF, with the name printed in
     * QName's {namespace}local form. The value of any property whose local name contains Password
     * (case-sensitive) is replaced by asterisks.
     */
    public static String printProperty(Property[] mergedProps) {
        StringBuilder msg = new StringBuilder();
        for (Property p : mergedProps) {
            msg.append(p.getName()).append(" = ");
            if (p.getName().getLocalPart().contains("Password")) {
                msg.append("*****");
            } else {
                msg.append(p.getValue());
            }
            msg.append("\r\n");
        }
        return msg.toString();
    }

    /**
     * Generate all (secured and non-secured) WS endpoints and store them in the
     * runtime configuration repository.
     *
     * @param sd           - the ServiceDefinition
     * @param profile      - the ProfileVersion
     * @param configId     - the id of the configuration scenario
     * @throws GenerationException - if error occurs during the creation of runtime cfg.
     */
    public void createRuntimeConfig(ServiceDefinition sd, ProfileVersion profile, String configId)
            throws GenerationException {


        // Each helper adds one message per discarded endpoint here. The list becomes the error
        // text only if no endpoint at all is produced.
        List<String> endpointGenerationProblems = new ArrayList<String>();

        if (LOCATION.beDebug()) {
            LOCATION.debugT("ServiceDefinition = " + sd
                    + ", ProfileVersion = " + profile
                    + ", configScenarioId = " + configId);
        }

        // Do not allow inactive profiles to be deployed!
        if (profile.getInfo().getActivityStatus() == SOAObjectInfo.ActivityStatus.INACTIVE
                || profile.getInfo().getId().getDelete()
                || sd.getInfo().getId().getDelete()) {
            // The same message is used for all three conditions: an inactive profile, a profile
            // marked for deletion, or a service definition marked for deletion.
            throw new GenerationException("The profile " + profile.getInfo().getDisplayName() + " is inactive");
        }

        // The service definition id supplies both lookup keys: its key is the definition name and
        // its key namespace is the application name.
        final SOAObjectId sdId = sd.getInfo().getId();
        String sdName = sdId.getKey();
        String appName = sdId.getKeyNamespace();
        InterfaceDefinition internalSD;

        try {
            // When no definition of that name exists, ObjectNotExistsException, a
            // TechnicalException, is thrown and is wrapped here.
            internalSD = getProviderInterfaceDefinition(appName, sdName);
        }
        catch (TechnicalException te) {
            throw new GenerationException(te);
        }

        // Getting the properties from the profile
        Property[] profileProps = profile.getFeatures();
        SOAObjectId profileId = profile.getInfo().getId();


        // Only the first variant's namespace is used, and it is concatenated as is. Example:
        // namespace "N/" and configId "C" give the binding namespace "N/binding/C" and the QName
        // {N/binding/C}C.
        String bindingNamespace = internalSD.getVariant()[0].getInterfaceData().getNamespace() + "binding/" + configId;
        QName bindingQName = new QName(bindingNamespace, configId);

        // Output list shared by the local-call and HTTP helpers. Its final size decides success,
        // and all of its entries are persisted together.
        List<BindingData> endpoints = new ArrayList<BindingData>();

        // A missing Transport property defaults to http. A value other than local, http or
        // local_http matches neither branch below, so the list stays empty and the call ends in
        // GenerationException.
        final String transport = getTransportValue(profileProps);

        if (transport.equals(LOCAL_TRANSPORT)
                || transport.equals(LOCAL_HTTP_TRANSPORT)) {
            // For local_http this runs first, so the local endpoint comes before the HTTP
            // endpoints in the list. Its boolean result is not needed because success is judged by
            // the list size.
            simpleCreateRTConfigLocalCall(configId, internalSD, bindingQName,
                    profileProps, profileId, endpoints,
                    endpointGenerationProblems);
        }

        if (transport.equals(HTTP_TRANSPORT)
                || transport.equals(LOCAL_HTTP_TRANSPORT)) {
            boolean noHTTPS_AccessPoint;
            boolean noHTTP_AccessPoint;
            try {
                // A port of -1 is taken to mean that access point is not open.
                int httpPort = espServiceImpl.getHttpPort();
                int httpsPort = espServiceImpl.getHttpsPort();
                noHTTPS_AccessPoint = (httpsPort == -1);
                noHTTP_AccessPoint = (httpPort == -1);
            }
            catch (TechnicalException te) {
                LOCATION.traceThrowableT(Severity.ERROR, "[PROVIDER CREATE_RT] " + te.getMessage(), te);
                // When the ports cannot be read, HTTP is treated as open and HTTPS as closed, so
                // only endpoints that do not need HTTPS survive.
                noHTTP_AccessPoint = false; // assume the HTTP access point is available
                noHTTPS_AccessPoint = true;
            }

            if (LOCATION.beDebug()) {
                LOCATION.debugT(profile.toString());
                StringBuilder msg = new StringBuilder("[PROVIDER CREATE_RT, STEP_2] original profile properties: \r\n");
                for (Property p : profile.getFeatures()) {
                    msg.append(p.getName()).append(" = ").append(p.getValue()).append("\r\n");
                }
                msg.append("noHTTPS_AccessPoint = ").append(noHTTPS_AccessPoint);
                msg.append("noHTTP_AccessPoint = ").append(noHTTP_AccessPoint);
                LOCATION.debugT(msg.toString());
            }

            boolean hasNoAuth = false; // flag which shows if profile contains a value None for the mulivalued property AuthMethod
            boolean hasOtherAuth = false; // flag which shows if profile contains any other value except None for the multivalued AuthMethod property
            // A profile may carry several AuthenticationMethod values. None together with
            // HTTPBasic sets both flags; None alone sets only hasNoAuth; with no
            // AuthenticationMethod property both flags stay false.
            for (final Property prop : profileProps) {
                if (prop.getName().equals(AUTH_METHOD_PROP)) {
                    final String value = prop.getValue();
                    if (value.equals("sapsp:None")) {
                        hasNoAuth = true;
                    }
                    else {
                        hasOtherAuth = true;
                    }
                }
            }
            // Mixing None with other methods logs a configuration warning, because None is dropped
            // in that case.
            if (hasNoAuth && hasOtherAuth) {
                logOnNonSecEndpoints(configId, profileId.getKey(), sd.getInfo().getId());
                if (LOCATION.beDebug()) {
                    String msg = " hasNoAuth in profile = " + hasNoAuth + ", hasOtherAuth = " + hasOtherAuth;
                    if (hasNoAuth && hasOtherAuth) {
                        msg += "If in one and the same profile, AuthenticationMethod has value None along with values for other security mechanisms, only secured service endpoints are generated, i.e. value None is skipped. If you need to have service endpoints with no authentication, then you should define a separate profile with only one value for the AuthenticationMethod and this value should be None.";
                    }
                    LOCATION.debugT(msg);
                }
            }
            try {

                // With only None, the no-auth endpoint types are used. Java evaluates arguments
                // left to right, so getProviderNoAuthCfgTypes() fills providerNoAuthCfgNames
                // before that field is read as the next argument. Swapping the two would pass null
                // names on the first call.
                if (hasNoAuth && !hasOtherAuth) {
                    simpleCreateRTConfig(getProviderNoAuthCfgTypes(), providerNoAuthCfgNames,
                            configId, noHTTPS_AccessPoint, noHTTP_AccessPoint,
                            internalSD, bindingQName, profileProps, profileId,
                            endpoints, endpointGenerationProblems);
                }
                else if (!hasNoAuth && hasOtherAuth) {
                    // Same left-to-right order: getProviderCfgTypes() fills providerCfgNames
                    // before it is read.
                    simpleCreateRTConfig(getProviderCfgTypes(), providerCfgNames, configId,
                            noHTTPS_AccessPoint, noHTTP_AccessPoint, internalSD,
                            bindingQName, profileProps, profileId, endpoints,
                            endpointGenerationProblems);
                }
                else { // otherwise only the non-None authentication properties are used
                    // Reached both for mixed None/other values and when the profile has no
                    // AuthenticationMethod at all. In the second case the other-auth list holds
                    // every property unchanged. The no-auth list is filled but not passed on.
                    final List<Property> outNoAuthProfilePropsList = new ArrayList<Property>();
                    final List<Property> outOtherAuthProfilePropsList = new ArrayList<Property>();
                    separateProfilePropsIfNoAuth(profileProps, outNoAuthProfilePropsList, outOtherAuthProfilePropsList);
                    final Property[] otherAuthProfileProps = outOtherAuthProfilePropsList.toArray(new Property[outOtherAuthProfilePropsList.size()]);
                    simpleCreateRTConfig(getProviderCfgTypes(), providerCfgNames, configId,
                            noHTTPS_AccessPoint, noHTTP_AccessPoint, internalSD,
                            bindingQName, otherAuthProfileProps, profileId, endpoints,
                            endpointGenerationProblems);
                }
            }
            catch (TechnicalException te) {
                // A failure to load the endpoint types aborts the whole generation. Failures of
                // single endpoints are only recorded.
                LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
                throw new GenerationException(te);
            }
        }

        // Generating nothing is an error. Any collected discard reasons replace the generic text,
        // each on its own indented line.
        if (endpoints.size() == 0) {
            TechnicalException te = new TechnicalException("No endpoint configuration were generated for service definition "
                    + "[ {" + sd.getInfo().getId().getKeyNamespace() + "}"
                    + sd.getInfo().getId().getKey() + " and profile"
                    + " [" + profileId.getKey() + ", version " + profileId.getKeyNamespace() + "]."
                    + " Check if the design time properties of the service definition are compatible with runtime properties set in the profile.");
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
            String errorMessage = null;
            if (endpointGenerationProblems.size() > 0) {
                errorMessage = constructEndpointGenerationError(endpointGenerationProblems);
            }
            else {
                errorMessage = te.getMessage();
            }
            throw new GenerationException(errorMessage);
        }

        // Becomes the namespace of the ServiceData QName when a new runtime configuration is
        // created.
        final String serviceDataNamespace = internalSD.getVariant()[0].getInterfaceData().getNamespace() + "service";

        // Generate nice name for runtime configuration.
        String rtConfigName = internalSD.getVariant()[0].getInterfaceData().getName()
                + "_" + profileId.getKey() + "_";

        // Example: interface name I, profile key P and configId C give "I_P_C". The composite
        // applications scenario gives "I_P_Service" instead.
        if (configId.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
            rtConfigName += "Service";
        }
        else {
            rtConfigName += configId;
        }

        // Store endpoints into runtime repository
        try {
            // Appends to an existing configuration of this name or creates a new one. A
            // display-name clash with an existing endpoint fails the whole call.
            persistEndpoints(rtConfigName, sdName, serviceDataNamespace, endpoints);
        }
        catch (TechnicalException te) {
            throw new GenerationException(te);
        }

        //check if publicationStatus should be reset to UPDATED
        try {
            // Runs only after the endpoints are stored. A failure here is only logged and neither
            // fails nor undoes the generation.
            if (sd.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
                soaManager.setPublicationStatus(sd, SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
            }
        }
        catch (TechnicalException te) {
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
        }

    }

    /**
     * Puts each error on a new line indented by two spaces, so the text starts with a line break.
     * Example: ["A","B"] gives "\n  A\n  B".
     */
    private String constructEndpointGenerationError(List<String> errors) {
        StringBuffer buff = new StringBuffer();
        for (String err : errors) {
            buff.append("\n");
            buff.append("  " + err);
        }
        return buff.toString();
    }


    /**
     * Fetches every definition of the application with the PROVIDER flag and returns the internal
     * definition of the first whose name equals srvDefName exactly.
     */
    private InterfaceDefinition getProviderInterfaceDefinition(String appName, String srvDefName) throws TechnicalException {
        com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition[] srvDefs
                = espServiceImpl.getInterfaceDefinitions(PROVIDER, appName);

        for (com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition srvDef : srvDefs) {
            if (srvDef.getName().equals(srvDefName)) {
                return srvDef.getInternalInterfaceDefinition();
            }
        }
        // Reached only when no definition name matched.
        throw new ObjectNotExistsException("ServiceDefinition [" + srvDefName + "] in application [ "
                + appName + "] is not found.");
    }


    /**
     * Returns the value of the first property whose full QName equals TRANSPORT_PROP. It is
     * static, so other code can read the transport without an instance.
     */
    public static String getTransportValue(Property[] profileProps) {
        // Extract the Transport property from the profile
        for (final Property prop : profileProps) {
            if (prop.getName().equals(TRANSPORT_PROP)) {
                return prop.getValue();
            }
        }
        return HTTP_TRANSPORT; // default transport
    }


    /**
     * Logs only when the configuration category has warnings enabled. The composite scenario
     * message gets three arguments (definition key, profile key, definition namespace); any other
     * scenario adds configId as a fourth.
     */
    private void logOnNonSecEndpoints(String configId, String profile, SOAObjectId serviceDefId) {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beWarning()) {
            Object[] args;
            String message;
            if (configId.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
                args = new Object[]{serviceDefId.getKey(), profile, serviceDefId.getKeyNamespace()};
                message = logResourceAccessor.getMessageText(Locale.getDefault(),
                        "APPL_CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC");
            }
            else {
                args = new Object[]{serviceDefId.getKey(), profile, serviceDefId.getKeyNamespace(), configId};
                message = logResourceAccessor.getMessageText(Locale.getDefault(),
                        "CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC");
            }

            LOGManipulator.CATEGORY_CONFIGURATION.warningT(LOCATION, message, args);
        }
    }


    /**
     * ObjectNotExistsException is the only signal to create a new configuration; any other
     * TechnicalException from the read propagates to the caller.
     */
    private void persistEndpoints(String rtConfigName, String sdName, String serviceDataNamespace, List<BindingData> endpoints) throws TechnicalException {
        RuntimeConfiguration rtConfig = null;
        boolean updatePrevious;
        try {
            rtConfig = espServiceImpl.readRuntimeConfiguration(PROVIDER, rtConfigName, sdName);
            updatePrevious = true;
        }
        catch (ObjectNotExistsException e) {
            updatePrevious = false;
        }

        if (updatePrevious) {
            final ServiceData service = rtConfig.getServiceData();
            final BindingData[] existingBDs = service.getBindingData();
            // Example: 2 existing and 3 new endpoints give a 5-slot array, with the existing ones
            // first in their original order.
            final BindingData[] updatedBDs = new BindingData[existingBDs.length + endpoints.size()];
            int index = 0;
            for (BindingData bd : existingBDs) {
                // Each existing endpoint is checked against every new one before anything is
                // written, so a duplicate display name leaves the stored configuration untouched.
                for (BindingData newBD : endpoints) {
                    if (bd.getDisplayName().equals(newBD.getDisplayName())) {
                        throw new ObjectExistsException("Endpoint with name " + "[" + bd.getDisplayName() + "] already exists in service " + rtConfigName);
                    }
                }
                updatedBDs[index++] = bd;
            }

            for (BindingData newBD : endpoints) {
                updatedBDs[index++] = newBD;
            }
            // The ServiceData read from the repository is changed in place and then written back
            // with the update call.
            service.setBindingData(updatedBDs);

            espServiceImpl.updateRuntimeConfiguration(PROVIDER, rtConfigName, sdName, service);
        }
        else {
            // A new configuration's service QName is {serviceDataNamespace}rtConfigName, and it
            // has no service-level property lists.
            final ServiceData service =
                    new ServiceData(endpoints.toArray(new BindingData[endpoints.size()]),
                            new QName(serviceDataNamespace, rtConfigName),
                            new PropertyList[0]);
            espServiceImpl.createRuntimeConfiguration(rtConfigName, sdName, service);
        }
    }


    /**
     * Creates the LocalCall service endpoint.
     *
     * @return true if the endpoint was generated
     */
    private boolean simpleCreateRTConfigLocalCall(String configId,
            InterfaceDefinition internalSD, QName bindingName,
            Property[] profileProps, SOAObjectId profileId,
            List<BindingData> outEndpoints,
            List<String> endpointGenerationProblems) {

        // A single run-time property, LocalCall set to true in the LocalCall namespace, is the
        // setup for the local endpoint.
        final PType[] rtProps = new PType[1];
        rtProps[0] = new PType();
        rtProps[0].setName(LOCAL_CALL_PROP.getLocalPart());
        rtProps[0].setNamespace(LOCAL_CALL_PROP.getNamespaceURI());
        rtProps[0].setValue("true");

        BindingData endpoint;
        // Example: profile version V gives the endpoint name "LocalEndpoint_V".
        final String endpointName = "LocalEndpoint_" + profileId.getKeyNamespace();
        try {
            // On NotApplicableConfigTypeException or TechnicalException the reason is recorded and
            // false is returned without adding an endpoint. The last argument is false here, while
            // the pre-configured types pass true.
            endpoint = WSConfigurationImpl.createProviderBindingData(internalSD,
                    bindingName, endpointName, profileProps, rtProps, false);
        }
        catch (NotApplicableConfigTypeException e) {
            addEndpointGenerationProblemToList(endpointGenerationProblems, endpointName, e.getReason());
            if (LOCATION.beDebug()) {
                LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            }
            return false;
        }
        catch (TechnicalException te) {
            addEndpointGenerationProblemToList(endpointGenerationProblems, endpointName, te.getMessage());
            if (LOCATION.beDebug()) {
                LOCATION.traceThrowableT(Severity.DEBUG, te.getMessage(), te);
            }
            return false;
        }
        // set the profile version to include "$ConfigScenarioName", so that
        // endpoints can later be matched per configuration scenario.
        final String extendedProfileName =
                profileId.getKey() + "$" + configId;
        // Keeps the profile's key namespace and changes the key to key$configId, so P and C give
        // P$C. providerBindingDataMatches splits at the last $ to undo this.
        final SOAObjectId extendedProfileId =
                new SOAObjectId(profileId.getKeyNamespace(),
                        extendedProfileName, SOAObjectType.PROFILE);
        endpoint.setProfileVersionId(extendedProfileId);
        outEndpoints.add(endpoint);
        return true;
    }


    /**
     * Generates service endpoints from the pre-configured service endpoint types,
     * combining the profile properties with the set-up properties of each type.
     * Endpoints whose HTTP or HTTPS access point is not opened are discarded.
     */
    private void simpleCreateRTConfig(ConfigType[] pCfgTypes,
            String[] pCfgNames, String configId,
            boolean noHTTPS_AccessPoint, boolean noHTTP_AccessPoint,
            InterfaceDefinition internalSD, QName bindingName,
            Property[] profileProps, SOAObjectId profileId,
            List<BindingData> outEndpoints,
            List<String> endpointGenerationProblems) {

        // Types and names are paired by index. Each type yields at most one endpoint, and a
        // failure only skips that type.
        for (int i = 0; i < pCfgTypes.length; i++) {
            // Example: type name HTTPAuthOverHTTPS and profile version V give
            // "HTTPAuthOverHTTPS_V".
            String endpointName = pCfgNames[i] + "_" + profileId.getKeyNamespace();
            // The type's setup properties, which createProviderBindingData combines with the
            // profile properties.
            final PType[] rtProps = pCfgTypes[i].getProperty();
            if (LOCATION.beDebug()) {
                StringBuilder msg = new StringBuilder(
                        "pre-configured ServiceEndpointType "
                                + pCfgNames[i] + " has setup properties: \r\n");
                for (PType p : rtProps) {
                    msg.append(p.getName()).append(" = ").append(
                            p.getValue()).append("\r\n");
                }
                LOCATION.debugT(msg.toString());
            }
            BindingData endpoint;

            try {
                endpoint = WSConfigurationImpl.createProviderBindingData(
                        internalSD, bindingName, endpointName, profileProps,
                        rtProps, true);
            }
            catch (NotApplicableConfigTypeException e) {
                addEndpointGenerationProblemToList(endpointGenerationProblems, endpointName, e.getReason());
                if (LOCATION.beDebug()) {
                    LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                }
                continue;
            }
            catch (TechnicalException te) {
                addEndpointGenerationProblemToList(endpointGenerationProblems, endpointName, te.getMessage());
                if (LOCATION.beDebug()) {
                    LOCATION.traceThrowableT(Severity.DEBUG, te.getMessage(), te);
                }
                continue;
            }

            // We have a potential endpoint, let's see what is needed to deploy it.
            if (needsHTTPS_Access(endpoint)) {
                if (noHTTPS_AccessPoint) {
                    // the defined endpoint is not applicable
                    // BECAUSE security settings require SSL
                    // conversation (HTTPS) and the HTTPS access point is no open.
                    endpointGenerationProblems.add("Endpoint: "  + endpointName + " discarded due to: HTTPS access point is not opened");
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT(
                                "[PROVIDER INNER_CREATE_RT, STEP_4] "
                                        + "to be generated ServiceEndpoint ["
                                        + endpoint.getName()
                                        + "] HTTPS access point is not opened."
                                        );
                    }
                    continue;
                }
            }
            else {
                // Any endpoint that does not need HTTPS is treated as an HTTP endpoint and
                // requires the HTTP port to be open.
                if (noHTTP_AccessPoint) {
                    // the defined endpoint is not applicable because
                    // the HTTP access point is not opened
                    endpointGenerationProblems.add("Endpoint: " + endpointName + " discarded due to: HTTP access point is not opened");
                    if (LOCATION.beDebug()) {
                        LOCATION.debugT(
                                "[PROVIDER INNER_CREATE_RT, STEP_4] "
                                        + "to be generated ServiceEndpoint ["
                                        + endpoint.getName()
                                        + "] HTTP access point is not opened."
                                        );
                    }
                    continue;
                }
            }

            // set the profile version to include "$ConfigScenarioName", so that
            // endpoints can later be matched per configuration scenario.
            String extendedProfileName =
                    profileId.getKey() + "$" + configId;
            // Same key$configId tag as the local endpoint, so removal can find HTTP and local
            // endpoints alike.
            SOAObjectId extendedProfileId = new SOAObjectId(profileId
                    .getKeyNamespace(), extendedProfileName,
                    SOAObjectType.PROFILE);
            endpoint.setProfileVersionId(extendedProfileId);
            // Added only after the access point check has passed.
            outEndpoints.add(endpoint);

            if (LOCATION.beDebug()) {
                LOCATION.debugT(
                        "[PROVIDER INNER_CREATE_RT, STEP_4] "
                                + "generated ServiceEndpoint <"
                                + endpoint.getName() + "> does not need "
                                + "SAP J2EE Engine HTTPSAccess point to be opened. Therefore "
                                + "the pre-configured ServiceEndpointType ["
                                + pCfgNames[i] + "] is applicable."
                        );
            }
        }
    }


    /**
     * Uses the same "Endpoint: ... discarded due to: ..." format as the messages added directly in
     * simpleCreateRTConfig.
     */
    private void addEndpointGenerationProblemToList(List<String> endpointGenerationProblems, String endpointName, String error) {
        endpointGenerationProblems.add("Endpoint: " + endpointName +
                " discarded due to: " +
                error);
    }

    
    /**
     * Splits the profile properties: the AuthenticationMethod value None goes to
     * the no-auth list, other AuthenticationMethod values go to the other-auth list,
     * and all remaining properties go to both lists.
     *
     * @param profileProps
     * @param outNoAuthProfileProps
     * @param outOtherAuthProfileProps
     */
    private void separateProfilePropsIfNoAuth(Property[] profileProps,
            List<Property> outNoAuthProfileProps,
            List<Property> outOtherAuthProfileProps) {
        // The lists receive the same Property references, not copies. Example: {Auth=None,
        // Auth=HTTPX509, Transport=http} gives no-auth {None, Transport} and other-auth {HTTPX509,
        // Transport}.
        for (Property prop : profileProps) {
            if (prop.getName().equals(AUTH_METHOD_PROP)) {
                String value = prop.getValue();
                if (value.equals("sapsp:None")) {
                    outNoAuthProfileProps.add(prop);
                }
                else {
                    outOtherAuthProfileProps.add(prop);
                }
            }
            else {
                // other property - lot of these can be set in one profile 
                outNoAuthProfileProps.add(prop);
                outOtherAuthProfileProps.add(prop);
            }
        }

    }

    /**
     * Loads once and caches. A failure of any kind is wrapped in TechnicalException and leaves the
     * cache null, so a later call retries.
     */
    private ConfigType[] getProviderCfgTypes() throws TechnicalException {
        if (providerCfgTypes == null) {
            try {
                providerCfgTypes = ConfigTypesLoader.
                        loadProviderConfigTypeList().getConfigType();
            }
            catch (Exception e) {
                throw new TechnicalException(
                        "Failed to load service_cfg_types.xml, with configuration "
                                + "types for provider endpoints in it.", e);
            }
            // Seven names, assigned only after a successful load. Because they are paired by
            // index, their order must match the order of the types in the loaded list.
            providerCfgNames = new String[]{
                "HTTPAuthOverHTTP",
                "MsgAuthOverHTTP",
                "HTTPAuthAndSecConvOverHTTP",
                "MsgAuthAndSecConvOverHTTP",
                "HTTPAuthOverHTTPS",
                "MsgAuthOverHTTPS",
                "MsgAuthSignedAndEncryptedOverHTTP"
            };
        }
        return providerCfgTypes;
    }


    /**
     * Same lazy loading as getProviderCfgTypes, with four no-auth names assigned after a
     * successful load.
     */
    private ConfigType[] getProviderNoAuthCfgTypes() throws TechnicalException {
        if (providerNoAuthCfgTypes == null) {
            try {
                providerNoAuthCfgTypes = ConfigTypesLoader.
                        loadProviderNoAuthConfigTypeList().getConfigType();
            }
            catch (Exception e) {
                throw new TechnicalException(
                        "Failed to load service_noauth_cfg_types.xml, " +
                                "with configuration types for provider endpoints in it.", e);
            }
            providerNoAuthCfgNames = new String[]{
                "NoAuthOverHTTP",
                "NoAuthOverHTTPS",
                "NoAuthAndSecConvOverHTTP",
                "NoAuthSignedAndEncryptedOverHTTP"
            };
        }
        return providerNoAuthCfgTypes;
    }



    /**
     * Removes the runtime configuration.
     *
     * @param serviceDef            the service definition.
     * @param profile               the activated profile.
     * @param configurationScenario the id of the configuration scenario.
     * @throws GenerationException if the services of the application could not be loaded,
     *                             or if a service or endpoint could not be deleted.
     */
    public void removeRuntimeConfig(ServiceDefinition serviceDef, ProfileVersion profile,
            String configurationScenario) throws GenerationException {
        // The profile id is matched against each endpoint's key$configId tag in
        // removeProviderSSIfMatching.
        SOAObjectId profileId = profile.getInfo().getId();
        String appName = serviceDef.getInfo().getId().getKeyNamespace();
        List<SingleService> listOfSs;
        List<LogRecord> outTraces = new ArrayList<LogRecord>();

        try {
            // Loads every single service of the application; a failure is traced and aborts the
            // removal.
            listOfSs = espServiceImpl.getApplicationServicesFromDB(appName);
        }
        catch (TechnicalException te) {
            if (LOCATION.beDebug()) {
                LogRecord debugTrace = LOCATION.debugT(
                        "Failed to load SingleService objects for application "
                                + appName);
                outTraces.add(debugTrace);
            }
            LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
            outTraces.add(trace);
            throw new GenerationException();
        }

        // Keeps going past failures so that every matching service is attempted, then reports once
        // at the end.
        boolean allRemoved = true;
        for (int i = 0; i < listOfSs.size(); i++) {
            SingleService ss = listOfSs.get(i);
            // Only services of this definition name are considered; profile and scenario are
            // checked per endpoint.
            if (ss.getIfDefName().equals(serviceDef.getInfo().getId().getKey())) {
                int size = listOfSs.size();
                if (!removeProviderSSIfMatching(ss, profileId, configurationScenario, outTraces)) {
                    allRemoved = false;
                }
                // If the list shrank during the call, i is stepped back so the element that moved
                // into position i is visited next.
                if (size > listOfSs.size()) {
                    i--;
                }
            }
        }
        // One error covers any number of failed services.
        if (!allRemoved) {
            throw new GenerationException("Failed to remove the runtime configuration of Service Definition ["
                    + serviceDef.getInfo().getId().getKey() + "] for profile [" + profileId.getKey() + "].");
        }

    }

    /**
     * Removes the provider service endpoints of the single service that match the
     * given profile and configuration scenario id; if all of them match, the whole
     * runtime configuration is removed.
     *
     * @param ss                    the single service
     * @param profileId             the activated profile
     * @param configurationScenario the id of the configuration scenario
     * @param outTraces             any traces on what failed to be deleted
     * @return false if a deletion failed
     */
    private boolean removeProviderSSIfMatching(SingleService ss, SOAObjectId profileId, String configurationScenario, List<LogRecord> outTraces) {

        // A single service without ServiceData has nothing to delete and counts as success.
        if (ss.getService() != null) {
            final BindingData[] listOfBDs = ss.getService().getBindingData();
            final List<BindingData> endpointsForDelete = new ArrayList<BindingData>();
            for (BindingData bd : listOfBDs) {
                if (providerBindingDataMatches(bd, profileId, configurationScenario)) {
                    endpointsForDelete.add(bd);
                }
            }

            if (endpointsForDelete.size() > 0) {
                // When every endpoint matches, the whole runtime configuration is deleted instead
                // of being left without endpoints.
                if (endpointsForDelete.size() == listOfBDs.length) {
                    try {
                        espServiceImpl.deleteRuntimeConfiguration(PROVIDER,
                                ss.getRtConfigName(), ss.getIfDefName());
                    }
                    catch (TechnicalException te) {
                        // The trace is kept only when error tracing is enabled; false is returned
                        // either way.
                        if (LOCATION.beError()) {
                            final LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, "Failed to delete Service [" +
                                    ss.getRtConfigName() + "] for Service Definition [" + ss.getIfDefName() + "].", te);
                            outTraces.add(trace);
                        }
                        return false;
                    }
                }
                else {
                    // When only some endpoints match, they are deleted one by one by display name.
                    // A failure is recorded and the loop continues, so one failure does not stop
                    // the rest.
                    boolean noExceptions = true;
                    for (BindingData bd : endpointsForDelete) {
                        try {
                            espServiceImpl.deleteServiceEndpoint(ss.getIfDefName(),
                                    ss.getRtConfigName(), bd.getDisplayName());
                        }
                        catch (TechnicalException te) {
                            if (LOCATION.beError()) {
                                final LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, "Failed to delete Endpoint [" +
                                        bd.getName().getLocalPart() + "] of Service " + "[" +
                                        ss.getRtConfigName() + "] for Service Definition [" + ss.getIfDefName() + "].", te);
                                outTraces.add(trace);
                            }
                            noExceptions = false;
                        }
                    }
                    return noExceptions;
                }
            }
        }
        // True when there is no service, no endpoint matched, or the whole configuration was
        // deleted.
        return true;
    }

    /**
     * Helper method.
     *
     * @param bd               the binding data.
     * @param profileId        the activated profile.
     * @param configScenarioId the configuration scenario id.
     * @return true if the profile version id of the endpoint matches the profile and configuration scenario.
     */
    protected static boolean providerBindingDataMatches(BindingData bd,
                                                        SOAObjectId profileId, String configScenarioId) {
        // An endpoint without a profile version id never matches.
        SOAObjectId bdSOAObjId = bd.getProfileVersionId();
        if (bdSOAObjId != null) {
            // The key namespaces, the profile version, must be equal.
            if (!profileId.getKeyNamespace().equals(
                    bdSOAObjId.getKeyNamespace())) {
                return false;
            }
            String extendedProfileName = bdSOAObjId.getKey();
            String extractedProfileName, extractedConfigId;
            // Splits at the last $: "P$C" gives P and C, and "A$B$C" gives "A$B" and "C", so a
            // profile key containing $ still round-trips. Without a $ the config id is empty and
            // matches only an empty configScenarioId.
            int index = extendedProfileName.lastIndexOf("$");
            if (index != -1) {
                extractedProfileName = extendedProfileName.substring(0, index);
                extractedConfigId = extendedProfileName.substring(index + 1);
            }
            else {
                extractedProfileName = extendedProfileName;
                extractedConfigId = "";
            }
            return extractedProfileName.equals(profileId.getKey())
                    && extractedConfigId.equals(configScenarioId);
        }
        return false;
    }


}
