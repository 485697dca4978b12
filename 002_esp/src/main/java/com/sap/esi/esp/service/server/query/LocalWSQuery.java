/*
 * Answers web-service discovery queries from the local ESP service's provider interface
 * definitions. Interface and endpoint searches both start in findAllWSInterfaces, which filters
 * definitions by namespace and name pattern, and then walk each definition's runtime
 * configurations. Interfaces are built per runtime configuration and reduced to the first of each
 * name. Endpoints are built per matching binding that has at least one WSDL. Every URL and WSDL is
 * resolved through the service's reverse-proxy configuration with the host and port stored by
 * init, which are null until init receives properties.
 */
package com.sap.esi.esp.service.server.query;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.engine.services.webservices.espbase.query.SearchConfig;
import com.sap.engine.services.webservices.espbase.query.WSDLObject;
import com.sap.engine.services.webservices.espbase.query.WSEndpoint;
import com.sap.engine.services.webservices.espbase.query.WSEndpointImpl;
import com.sap.engine.services.webservices.espbase.query.WSInterface;
import com.sap.engine.services.webservices.espbase.query.WSInterfaceImpl;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TimeOutException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.tools.WSDLDownloadResolver;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;

public class LocalWSQuery implements WSQuery {
    private static final Location LOCATION = Location.getLocation(LocalWSQuery.class);

    private final ESPServiceInterface espService;

    /**
     * Host and port passed to every reverse-proxy URL and WSDL lookup; both stay null unless init
     * is given properties.
     */
    private String requestedHost = null;
    private Integer requestedPort = null;
    private final WSDLDownloadResolver downloadResolver;

    public LocalWSQuery(ESPServiceInterface espService) {
        this.espService = espService;
        // The WSDL download resolver is read once from the engine's service factory configuration
        // under the DynamicProxy.EntityResolver key and later handed to each WSInterfaceImpl built
        // here.
        final ServiceFactoryConfig config = GenericServiceFactory.engineHelper.getServiceFactoryConfig();
        this.downloadResolver = (WSDLDownloadResolver) config.get("DynamicProxy.EntityResolver");
    }

    /**
     * A null properties object leaves host and port unchanged. With properties, a missing or
     * non-numeric port such as "80a" makes new Integer throw NumberFormatException, which is
     * rethrown as TechnicalException after the host has already been stored.
     */
    public void init(Properties props) throws TechnicalException {
        if (props != null) {
            this.requestedHost = props.getProperty("host");

            String requestedPortString = props.getProperty("port");
            try {
                this.requestedPort = new Integer(requestedPortString);
            } catch (NumberFormatException e) {
                throw new TechnicalException("Requested port is not a valid number : " + requestedPortString, e);
            }
        }
    }

    @Override
    public WSDLObject createWSDLObject(final String wsdlURL) {
        // The WSDL object carries only the URL; the second argument is passed as null.
        return new WSDLObject(wsdlURL, null);
    }

    public WSEndpoint[] findWSEndpoints(WSInterface wsInterface, SearchConfig searchConfig) throws TimeOutException, TrimmedResponseException, IOException, NullPointerException, ObjectNotExistsException, TechnicalException {
        // Only the interface's qualified name is used for the search.
        return findWSEndpoints(wsInterface.getName(), searchConfig);
    }

    public WSEndpoint[] findWSEndpoints(QName interfaceQName, SearchConfig searchConfig, Definitions[] outWsdl)
            throws TimeOutException, TrimmedResponseException, IOException, NullPointerException, ObjectNotExistsException, TechnicalException {

        // The outWsdl array is neither read nor filled, so the call behaves like the two-argument
        // search.
        return findWSEndpoints(interfaceQName, searchConfig);
    }

    /**
     * Looks up definitions matching the exact namespace and local part of interfaceQName, then
     * turns each binding of their runtime configurations whose name matches searchConfig into an
     * endpoint. A null searchConfig falls back to the default; a null interfaceQName throws
     * NullPointerException after the entry trace.
     */
    public WSEndpoint[] findWSEndpoints(QName interfaceQName, SearchConfig searchConfig) throws TimeOutException, TrimmedResponseException, IOException, NullPointerException, ObjectNotExistsException, TechnicalException {
        long start = System.currentTimeMillis();
        if (searchConfig == null) {
            searchConfig = SearchConfig.getDefaultSearchConfig();
        }
        try {
            if (LOCATION.beDebug()) {
                LOCATION.entering("findWSEndpoints", new Object[]{interfaceQName, searchConfig});
            }

            if (interfaceQName == null) {
                throw new NullPointerException();
            }
            // The interface lookup matches on the QName parts only, independent of the caller's
            // searchConfig, which filters bindings below.
            final SearchConfig interfaceSearchConfig = new SearchConfig(interfaceQName.getNamespaceURI(), interfaceQName.getLocalPart(), false, (short) 100, 60000);
            final InterfaceDefinition[] definitions = findAllWSInterfaces(interfaceSearchConfig);
            final ArrayList<WSEndpoint> endpointList = new ArrayList<WSEndpoint>();
            if (searchConfig == null)         searchConfig = SearchConfig.getDefaultSearchConfig();
            for (InterfaceDefinition interfaceDefinition : definitions) {
                RuntimeConfiguration[] rtConfigs = null;
                try {
                    // A definition whose runtime configurations cannot be read is logged and
                    // skipped rather than failing the search.
                    rtConfigs = this.espService.getRuntimeConfigurations(false, interfaceDefinition.getName());
                } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
                    LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                    continue;
                }
                for (RuntimeConfiguration rtConfig : rtConfigs) {
                    // Services without binding data contribute no endpoints.
                    if (rtConfig.getServiceData().getBindingData() == null) continue;
                    for (BindingData bindingData : rtConfig.getServiceData().getBindingData()) {

                        // The limit is checked before each binding is matched, so with maxCount 2
                        // and two endpoints collected, visiting a third binding throws
                        // TrimmedResponseException carrying those two, even if that binding would
                        // not have matched.
                        if (endpointList.size() >= searchConfig.getMaxCount()) {
                            // response is trimmed - the maximum count has been reached
                            throw new TrimmedResponseException("The results exceed the specified maximum", endpointList.subList(0, endpointList.size()).toArray(new WSEndpointImpl[endpointList.size()]));
                        }

                        try {
                            if (Utility.match(searchConfig.getNameSpace(), 0,
                                    bindingData.getName().getNamespaceURI(), 0)
                                    && Utility.match(searchConfig.getNamePattern(), 0,
                                    bindingData.getName().getLocalPart(), 0)) {
                                // Endpoint URL and binding WSDLs are both resolved for the
                                // requested host and port; a binding without any WSDL yields no
                                // endpoint and is only traced.
                                String endpointUrl = this.espService.getWsReverseProxyConfiguration().getEndpointURL(this.requestedHost, this.requestedPort, bindingData.getDisplayName(), rtConfig.getName(), rtConfig.getInterfaceDefinitionName(), false);
                                WSDLInfo[] wsdls = this.espService.getWsReverseProxyConfiguration().getBindingWSDL(this.requestedHost, this.requestedPort, bindingData.getDisplayName(), rtConfig.getName(), rtConfig.getInterfaceDefinitionName(), false);
                                if (wsdls.length > 0) {
                                    // Utility.selectWSDL picks one of the binding WSDLs as the
                                    // endpoint's WSDL, and the interface is built from the runtime
                                    // configuration's own WSDLs.
                                    String wsdlURL = Utility.selectWSDL(wsdls).getUrl();
                                    WSInterface wsInterface = getWSInterface(interfaceDefinition, rtConfig);
                                    endpointList.add(new WSEndpointImpl(bindingData.getName(), endpointUrl, wsdlURL, null, bindingData.getDisplayName(), rtConfig.getServiceData().getName(), wsInterface));
                                } else if (LOCATION.beDebug()) {
                                    LOCATION.debugT("No WSDLs loaded for BindingData.DisplayName: " + bindingData.getDisplayName() + "; rtConfig.getName:" + rtConfig.getName() + "; rtConfig.getInterfaceDefinitionName:" + rtConfig.getInterfaceDefinitionName());
                                }
                            }
                        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
                            // A failure for one binding is logged and the loop continues with the
                            // next binding.
                            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                        }

                    }
                }
            }

            return endpointList.toArray(new WSEndpointImpl[endpointList.size()]);
        } finally {
            // Runs whether the search returns or throws, so elapsed time is logged for trimmed and
            // failed searches as well.
            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();
                LOCATION.debugT("time elapsed for filtering : " + (end - start) + " ms");
                LOCATION.exiting("findWSEndpoints");
            }
        }
    }

    /**
     * Builds the interfaces of every matching definition, keeping the first of each name per
     * definition. A null searchConfig falls back to the default.
     */
    public WSInterface[] findWSInterfaces(SearchConfig searchConfig) throws IOException, TechnicalException {
        long start = System.currentTimeMillis();
        if (searchConfig == null) {
            searchConfig = SearchConfig.getDefaultSearchConfig();
        }
        try {
            if (LOCATION.beDebug()) {
                LOCATION.entering("findWSInterfaces", new Object[]{searchConfig});
            }

            final InterfaceDefinition[] interfaceDefinitions = findAllWSInterfaces(searchConfig);

            final ArrayList<WSInterface> wsInterfaceList = new ArrayList<WSInterface>();
            for (int i = 0; i < interfaceDefinitions.length; i++) {
                getWSInterface(wsInterfaceList, interfaceDefinitions[i]);
            }

            // The check runs after all interfaces are built and uses >=, so exactly maxCount
            // results also throw: with maxCount 3 and three interfaces, the
            // TrimmedResponseException carries all three. An empty list never throws.
            if ((wsInterfaceList.size() >= searchConfig.getMaxCount()) && (wsInterfaceList.size() > 0)) {
                throw new TrimmedResponseException("The results exceed the specified maximum",
                        wsInterfaceList.subList(0, searchConfig.getMaxCount()).
                                toArray(new WSInterface[searchConfig.getMaxCount()]));
            }
            return wsInterfaceList.toArray(new WSInterfaceImpl[wsInterfaceList.size()]);
        } finally {
            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();
                LOCATION.debugT("time elapsed for filtering the interfaces : " + (end - start) + " ms");
            }
        }
    }

    /**
     * Keeps definitions from getXIDisabledProviderInterfaceDefinitions that are non-null, have at
     * least one runtime configuration and whose first variant's interface name matches
     * searchConfig's namespace and name pattern; further variants are not checked.
     */
    private InterfaceDefinition[] findAllWSInterfaces(final SearchConfig searchConfig) throws TechnicalException {
        ArrayList<InterfaceDefinition> definitionsList = new ArrayList<InterfaceDefinition>();
        List<InterfaceDefinition> interfaceDefinitions = this.espService.getXIDisabledProviderInterfaceDefinitions();

        for (InterfaceDefinition definition : interfaceDefinitions) {
            // only definitions with runtime configurations whose interface name matches the search
            if (definition != null && definition.getRuntimeConfigurations() != null && definition.getRuntimeConfigurations().length > 0) {
                if (Utility.match(searchConfig.getNameSpace(), 0, definition.getVariants()[0].getInterfaceData().getName().getNamespaceURI(), 0) &&
                        Utility.match(searchConfig.getNamePattern(), 0, definition.getVariants()[0].getInterfaceData().getName().getLocalPart(), 0)) {
                    definitionsList.add(definition);
                }
            }
        }
        return definitionsList.toArray(new InterfaceDefinition[definitionsList.size()]);
    }

    /**
     * Appends to wsInterfaces one interface per runtime configuration of definition, keeping the
     * first of each name; configurations whose interface cannot be built are logged and dropped.
     */
    private void getWSInterface(ArrayList<WSInterface> wsInterfaces, InterfaceDefinition definition) {
        RuntimeConfiguration[] configs = definition.getRuntimeConfigurations();
        final ArrayList<WSInterface> wsInterfacesArray = new ArrayList<WSInterface>();
        if ((configs == null) || (configs.length == 0)) {
            if (LOCATION.beDebug()) LOCATION.debugT("no services for SD : " + definition.getName());
        } else {
            for (RuntimeConfiguration rtConfig : configs) {
                try {
                    wsInterfacesArray.add(getWSInterface(definition, rtConfig));
                } catch (Exception e) {
                    LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                }
            }
        }

        // skip interfaces whose name was already taken by an earlier one
        final ArrayList<WSInterface> wsInterfacesBoolean = new ArrayList<WSInterface>();
        // Each candidate not yet marked marks all other entries with the same name and is then
        // added. Example: A, B, C with A and C sharing a name adds A, marks C, adds B and skips C.
        // Marking relies on WSInterface equals through contains.
        for (WSInterface candidate : wsInterfacesArray) {
            if (wsInterfacesBoolean.contains(candidate)) {
                continue;
            }

            for (WSInterface other : wsInterfacesArray) {
                if (candidate.equals(other)) continue;
                if (candidate.getName().equals(other.getName())) {
                    wsInterfacesBoolean.add(other);
                }
            }
            wsInterfaces.add(candidate);
        }
    }

    private WSInterface getWSInterface(InterfaceDefinition definition, RuntimeConfiguration config) throws com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException, com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException {
        // The port-type WSDL is chosen by Utility.selectWSDL from the runtime configuration's
        // WSDLs for the requested host and port.
        final String portTypeWsdl = Utility.selectWSDL(this.espService.getWsReverseProxyConfiguration().getRTConfigWSDL(this.requestedHost, this.requestedPort, config.getName(), definition.getName(), false)).getUrl();
        // The interface name comes from the definition's first variant, not from the runtime
        // configuration, and the internal definition id is passed along.
        WSInterfaceImpl result = new WSInterfaceImpl(new QName(definition.getVariants()[0].getInterfaceData().getName().getNamespaceURI(), definition
                .getVariants()[0].getInterfaceData().getName().getLocalPart()), portTypeWsdl, this.downloadResolver,
                definition.getInternalInterfaceDefinition().getId());
        // Links the interface to this query and records the runtime configuration's name as its
        // service name.
        result.setWSQuery(this);
        result.setServiceName(config.getName());
        return result;
    }
}
