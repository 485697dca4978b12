/*
 * Builds a dynamic-invocation configuration context for one service interface by finding its
 * endpoints through a metadata destination and then choosing a SOAP 1.1 binding for the actual
 * call. The constructor resolves the metadata destination and its resolver. It then queries that
 * destination for the interface's endpoints, reads the SOAP 1.1 binding datas from each endpoint's
 * WSDL, and picks one WSDL, which is parsed into the Definitions object. The collected binding
 * datas are split into those from the chosen WSDL and those from other WSDLs, and these two lists
 * are the state that selectBindingData later reads. selectBindingData resolves an invocation
 * destination, filters and completes the caller's binding datas against the chosen WSDL, and picks
 * one by strong matching, then weak matching, then the first candidate. The constructor must have
 * finished before selectBindingData runs, because selection depends on the lists and URL it fills.
 */
package com.sap.esi.esp.service.server.dynamic;

import com.sap.engine.services.webservices.espbase.client.dynamic.configuration.DIIConfigurationContext;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.engine.services.webservices.espbase.query.SearchConfig;
import com.sap.engine.services.webservices.espbase.query.UDDIWSQuery;
import com.sap.engine.services.webservices.espbase.query.WSEndpoint;
import com.sap.engine.services.webservices.espbase.query.WSFactory;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TimeOutException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.engine.services.webservices.espbase.query.exceptions.WrongWSDLTypeException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.ResolverFactory;
import com.sap.esi.esp.lib.mm.config.exceptions.NotAuthorizedException;
import com.sap.esi.esp.lib.mm.config.wsdl.WSDLReader;
import com.sap.esi.esp.service.server.query.discovery.DestinationCreatorImpl;
import com.sap.esi.esp.service.server.query.discovery.ExtendedServiceException;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.xml.sax.EntityResolver;

/**
 * All fields except invocationDestination and selectedBDataIsFromOtherWSDL are filled once during
 * construction; each selectBindingData call overwrites those two, so concurrent calls on one
 * instance share them.
 */
public class DIIDestinationsContextImpl implements DIIConfigurationContext {

    private QName interfaceQName = null;
    /**
     * URL of the WSDL chosen by selectEndpoint; it is the WSDL parsed into definitionsObject and
     * the one named in incompatibility errors.
     */
    private String endpointWsdl = null;
    private Definitions definitionsObject = null;
    /**
     * Destination template named in the constructor; it decides how endpoints are queried (its
     * type and link), the query timeout, and the authentication method used to choose among
     * endpoint WSDLs.
     */
    private Destination metadataDestination = null;
    /**
     * Set on every selectBindingData call; its authentication method and properties drive the
     * final binding selection and the properties added to the result.
     */
    private Destination invocationDestination = null;
    /**
     * SOAP 1.1 binding datas whose endpoint WSDL URL equals endpointWsdl; the caller's binding
     * datas must each match one of these, and they supply missing endpoint URLs.
     */
    private List<BindingData> bindingDatasFromSelectedWSDL = null;
    /**
     * SOAP 1.1 binding datas from every other endpoint WSDL; they only serve as a second pool for
     * strong and weak matching.
     */
    private List<BindingData> bindingDatasFromOtherWSDLs = null;
    /**
     * Written by performSelectionOfBindingData to tell selectBindingData whether the winner came
     * from bindingDatasFromOtherWSDLs rather than from the caller's list.
     */
    private boolean selectedBDataIsFromOtherWSDL = false;
    /**
     * Resolver built from the metadata destination and passed to the endpoint query, the UDDI
     * query, every WSDLReader and the Definitions loader, so all metadata fetches go through it.
     */
    private EntityResolver metadataResolver = null;

    /**
     * Steps run in a fixed order: trace, validate, store the interface name, resolve the metadata
     * destination and its resolver, create the two lists, then run prepareContext. Any failure
     * along the way surfaces as an ExtendedServiceException and no context is returned.
     */
    public DIIDestinationsContextImpl(String destinationName, QName interfaceQName)
            throws ServiceException {
        super();
        // The message is built only when debug tracing is on, so the concatenation costs nothing
        // otherwise; it runs before the null check, so null inputs still show up in the trace.
        if (LOCATION.beDebug()) {
            String message = new StringBuilder(
                    "Create DIIDestinationContext with following parameters: \n Destination Name: ")
                    .append(destinationName).append("\n").append("Interface QName: ")
                    .append(interfaceQName).toString();

            LOCATION.debugT(message);
        }

        if (destinationName == null || interfaceQName == null) {
            throw new ExtendedServiceException(
                    "DIIConfigurationsContext cannot be created. "
                    + "Input parameters destinationName and interfaceQName are required.");
        }

        // Assigned before readDestinationTemplate because that method's error message includes
        // interfaceQName.
        this.interfaceQName = interfaceQName;

        // load Metadata Destination Template
        // the descriptor of the WSDL destination
        this.metadataDestination = readDestinationTemplate(destinationName);
        metadataResolver = ResolverFactory.getInstance().getResolver(metadataDestination);

        // Both lists must exist before prepareContext, because collectNeededInformation appends to
        // them during construction.
        bindingDatasFromSelectedWSDL = new ArrayList<BindingData>();
        bindingDatasFromOtherWSDLs = new ArrayList<BindingData>();

        // initialize the context
        prepareContext();
    }

    /**
     * Parsed WSDL of the endpoint chosen during construction, loaded by
     * BindingDataUtil.loadDefinitionsObject through the metadata resolver.
     */
    public Definitions getDefinitions() {
        return this.definitionsObject;
    }

    public String getWSDLUrl() {
        return this.endpointWsdl;
    }

    public QName getInterfaceName() throws ServiceException {
        return this.interfaceQName;
    }

    /**
     * Resolves the invocation destination, keeps the given binding datas that are SOAP 1.1 and
     * belong to the interface, and fills their missing URLs from the chosen WSDL. It then picks
     * one and attaches the logical destination properties the invocation destination requires.
     * Each step that leaves nothing to work with throws instead of returning null.
     */
    public BindingData selectBindingData(BindingData[] bindingDatas, String destinationName)
            throws ServiceException {
        // The check comes before the template lookup, so a null name never reaches
        // DestinationCreatorImpl.
        if (destinationName == null) {
            throw new ExtendedServiceException(
                    "DIIConfigurationsContext cannot select binding data for invocation of "
                    + interfaceQName + ". "
                    + "Input parameter destinationName is required.");
        }

        // the descriptor of the invocation destination
        this.invocationDestination = readDestinationTemplate(destinationName);

        if (LOCATION.beDebug()) {
            String msg = "DIIDestinationConfigurationContext will use "
                    + invocationDestination.getDestinationName()
                    + " for DII invocation of "
                    + interfaceQName.toString();

            LOCATION.debugT(msg);
        }

        // use only SOAP BindingData with 1.1 transport protocol
        List<BindingData> bindingDatasFiltered = BindingDataUtil.getSOAP11BindingDatas(bindingDatas);

        // An empty array, or one with no SOAP 1.1 binding, stops here before any interface
        // filtering.
        if (bindingDatasFiltered.size() == 0) {
            throw new ExtendedServiceException(
                    "No BindingData has SOAP 1.1 transport protocol.");
        }

        // Keeps only entries whose variant name equals the interface local part; for interface
        // {urn:a}Foo, any binding data with variant name Foo stays, whatever its namespace.
        bindingDatasFiltered = getBindingDatasForInterface(bindingDatasFiltered);

        // Reached when SOAP 1.1 bindings exist but none belongs to this interface.
        if (bindingDatasFiltered.size() == 0) {
            throw new ExtendedServiceException(
                    "No BindingData has PortType " + interfaceQName);
        }

        // set endpoint URL to BindingData gathered from Metadata Destination
        setEndpointUrlToBindingDatas(bindingDatasFiltered);

        // Because setEndpointUrlToBindingDatas either matched every filtered entry or threw, each
        // candidate here carries a URL from the caller or from the chosen WSDL.
        BindingData selectedBData = performSelectionOfBindingData(bindingDatasFiltered);

        if (LOCATION.beDebug()) {
            String msg = "Selected Binding Data: " + BindingData.dumpBindingData(selectedBData);
            LOCATION.debugT(msg);
        }

        // add the needed Logical Destination properties to the selected BindingData
        PropertyType[] neededProps =
                BindingDataUtil.getLogicalDestinationPropertiesForBindingData(selectedBData,
                        invocationDestination);

        // A winner from another WSDL is not one of the caller's entries, so only its URL is
        // carried over onto the first filtered entry, which is returned instead. neededProps was
        // computed from the other-WSDL winner before this swap.
        if (selectedBDataIsFromOtherWSDL) {
            // keep the endpoint URL of the selected BindingData
            // on the first filtered BindingData
            String url = selectedBData.getUrl();
            selectedBData = bindingDatasFiltered.get(0);
            selectedBData.setUrl(url);
        }

        // The logical destination properties are written into the returned binding data itself, so
        // the caller's object is changed in place.
        selectedBData.getSinglePropertyList().setProperty(neededProps);

        if (LOCATION.beDebug()) {
            LOCATION.debugT("Selected Binding Data with all configuration properties: "
                    + BindingData.dumpBindingData(selectedBData));
        }

        return selectedBData;
    }

    /**
     * Each candidate is matched against bindingDatasFromSelectedWSDL on both the binding QName
     * string and the binding data name. A predefined URL on the candidate is kept, and only a null
     * URL is filled from the match. One unmatched candidate aborts the call, and URLs already
     * filled on earlier candidates stay filled.
     */
    private void setEndpointUrlToBindingDatas(List<BindingData> bindingDatas)
            throws ExtendedServiceException {
        for (BindingData nextInputBD : bindingDatas) {
            String nextInputBDQName = BindingDataUtil.getOriginalBindingDataName(nextInputBD);
            boolean found = false;

            for (BindingData nextBD : bindingDatasFromSelectedWSDL) {
                // QName.toString gives "{namespace}local", for example "{urn:a}FooBinding", or
                // just the local part when the namespace is empty. The other side comes from
                // getOriginalBindingDataName and must use the same form to match.
                String nextBDQName =
                        new QName(nextBD.getBindingNamespace(), nextBD.getBindingName()).toString();
                if (nextInputBDQName.equals(nextBDQName)
                        && nextInputBD.getName().equals(nextBD.getName())) {
                    // BindingData found
                    if (nextInputBD.getUrl() == null) {
                        // if we do not use predefined endpoint URL, then take
                        // the one, which comes from selected wsdl

                        nextInputBD.setUrl(nextBD.getUrl());
                    }

                    found = true;
                    break;
                }
            }

            // Any candidate unknown to the chosen WSDL means the runtime binding datas do not fit
            // the metadata loaded at construction, so the whole selection fails.
            if (!found) {
                // no matching BindingData from the selected WSDL
                StringBuffer message =
                        new StringBuffer("Initialy loaded WebService BindingDatas for web service interface: ");
                message.append(interfaceQName);
                message.append(" are incompatible provided Runtime BindingDatas from WSDL: ");
                message.append(endpointWsdl);

                throw new ExtendedServiceException(message.toString());
            }
        }
    }

    /**
     * Do the main selection logic for BindingData. The selection is done in the following steps: <br>
     * 1) strong matching among the given BindingDatas; <br>
     * 2) strong matching among the BindingDatas from other WSDLs; <br>
     * 3) weak matching among the given BindingDatas; <br>
     * 4) weak matching among the BindingDatas from other WSDLs; <br>
     * 5) select the first coming BindingData for service interface
     *
     * @param bindingDatas the BindingDatas to select from
     */
    private BindingData performSelectionOfBindingData(List<BindingData> bindingDatas)
            throws ServiceException {
        // Strong matching compares only this authentication method value, while weak matching
        // receives the whole invocation destination.
        String invocationAuthenticationMethod =
                BindingDataUtil.getAuthenticationMethodPropertyValue(invocationDestination.getProps());
        BindingData selectedBData = null;

        // strong matching among the given BindingDatas
        selectedBData =
                BindingDataUtil.selectStrongMatchingBindingData(bindingDatas, interfaceQName,
                        invocationAuthenticationMethod);

        // The flag is reassigned after every attempt, so at return it describes the pool of the
        // last attempt, which is the one that produced the result.
        selectedBDataIsFromOtherWSDL = false;

        if (selectedBData == null) {
            // strong matching among the BindingDatas from other WSDLs
            selectedBData =
                    BindingDataUtil.selectStrongMatchingBindingData(bindingDatasFromOtherWSDLs,
                            interfaceQName, invocationAuthenticationMethod);
            selectedBDataIsFromOtherWSDL = true;

            if (selectedBData == null) {
                // weak matching among the given BindingDatas
                selectedBData =
                        BindingDataUtil.selectWeakMatchingBindingData(bindingDatas, interfaceQName,
                                invocationDestination);
                selectedBDataIsFromOtherWSDL = false;

                if (selectedBData == null) {
                    // weak matching among the BindingDatas from other WSDLs
                    selectedBData =
                            BindingDataUtil.selectWeakMatchingBindingData(bindingDatasFromOtherWSDLs,
                                    interfaceQName, invocationDestination);
                    selectedBDataIsFromOtherWSDL = true;

                    if (selectedBData == null) {
                        // select the first coming BindingData for service interface
                        selectedBData = getFirstBindingDataForInterface(bindingDatas);
                        selectedBDataIsFromOtherWSDL = false;

                        if (LOCATION.beDebug()) {
                            String msg =
                                    "DIIDestinationConfigurationContext cannot select endpoint so for invocation of "
                                            + interfaceQName
                                                + " will be used the first one.";

                            LOCATION.debugT(msg);
                        }
                    }
                }
            }
        }
        return selectedBData;
    }

    /**
     * The order matters: the endpoints must be read before selectEndpoint can pick a WSDL and fill
     * both binding data lists, and the WSDL URL must be known before it can be parsed.
     */
    private void prepareContext() throws ServiceException {
        // gather information about all endpoints for service interface
        // from metadata source described with metadataDestination
        WSEndpoint[] endpoints = readEndpointsForInterface();

        // select WS Endpoint and remember its WSDL URL
        this.endpointWsdl = selectEndpoint(endpoints);

        // parse WSDL document and store it
        this.definitionsObject = BindingDataUtil.loadDefinitionsObject(endpointWsdl, metadataResolver);
    }

    /**
     * @throws ServiceException If there is an error in retrieving WSEndpoint objects
     */
    private WSEndpoint[] readEndpointsForInterface() throws ServiceException {
        // check the timeout in the destination
        int timeOut = metadataDestination.getTimeout();

        // A timeout below 1 ms, such as 0 when none is configured, is replaced by 60000 ms. That
        // value then serves as both the search timeout and the figure quoted in the timeout error.
        if (timeOut < 1) {
            timeOut = 60000;
        }

        // use search config for getting at most 100 service endpoints for service interface
        SearchConfig defaultSearchConfig = new SearchConfig(
                "*",
                "*",
                true,
                (short) 100,
                timeOut);

        // The timeout is passed here only for the debug trace; the search itself uses the value
        // inside defaultSearchConfig.
        WSQuery wsQuery = getWSQueryForMetadataDestination(timeOut);

        // fetch metadata of service interface
        WSEndpoint[] endpoints = null;

        // Every failure except a trimmed response becomes an ExtendedServiceException carrying the
        // cause. A trimmed response is not fatal: the partial array inside the exception is used,
        // and only a trace line is written.
        try {
            endpoints = wsQuery.findWSEndpoints(interfaceQName, defaultSearchConfig);
        } catch (TimeOutException e) {
            String msg =
                    "The specified timeout [" + timeOut + "ms] in Destination Template "
                    + metadataDestination.getDestinationName()
                            + " is insufficient for retrieving the metadata"
                            + " of service interface " + interfaceQName
                            + ". Increase the value of the timeout in NetWeaver Administrator.\n";
            throw new ExtendedServiceException(msg, e);
        } catch (TrimmedResponseException e) {
            // use the trimmed results carried by the exception
            endpoints = (WSEndpoint[]) e.getResult();
            LOCATION.debugT("WSQuery found more than "
                    + "100 WS endpoints for "
                    + "service interface [" + interfaceQName.toString() + "] in provided "
                    + "destination: " + metadataDestination.getDestinationLink());
        } catch (ObjectNotExistsException e) {
            String msg =
                    "Service Interface " + interfaceQName + " does not exist or there are no"
                    + " endpoints available. Make sure the interface is available"
                    + " and configured on the system, referenced by Destination Template: "
                            + metadataDestination.getDestinationName() + ".\n";
            throw new ExtendedServiceException(msg, e);
        } catch (TechnicalException e) {
            String message;
            // A WrongWSDLTypeException gets a message asking for a WSDL that also describes
            // endpoints; any other TechnicalException gets the generic retrieval message.
            if ((Object) e instanceof WrongWSDLTypeException) {
                message =
                        "There is no service endpoints for service interface " + interfaceQName
                                + " in provided WSDL " + metadataDestination.getDestinationLink()
                        + ".\n Used Destination Template: "
                        + metadataDestination.getDestinationName()
                                + ".\n Please provide a WSDL document that describe also the service endpoints.";
            } else {
                message =
                        "Problem occurred while trying to retrieve the metadata about service interface "
                                + interfaceQName + " using Destination Template "
                        + metadataDestination.getDestinationName();
            }
            throw new ExtendedServiceException(message, e);
        } catch (NullPointerException e) {
            String msg =
                    "Problem occurred while trying to retrieve the metadata about service interface "
                            + interfaceQName + " using Destination Template "
                    + metadataDestination.getDestinationName();
            throw new ExtendedServiceException(msg, e);
        } catch (IOException e) {
            String msg =
                    "Problem occurred while trying to retrieve the metadata about service interface "
                            + interfaceQName + " using Destination Template "
                    + metadataDestination.getDestinationName();
            throw new ExtendedServiceException(msg, e);
        }

        // A null or empty result throws here, so selectEndpoint always receives at least one
        // endpoint.
        checkReturnedEndpoints(endpoints);

        return endpoints;
    }

    /**
     * Creates and returns new instance of WSQuery using metadata Destination
     *
     * @param queryTimeout timeout written to the debug trace
     */
    private WSQuery getWSQueryForMetadataDestination(int queryTimeout)
            throws ExtendedServiceException {
        // The destination link means different things per type: a URL for types 0 and 1 (WSIL and
        // WSDL, as the messages in checkReturnedEndpoints describe), and a business entity ID for
        // type 2 (the Services Registry).
        WSQuery wsQuery = null;
        String destinationUrl;

        // types 0 and 1 use a WSQuery on the destination link, type 2 a UDDIWSQuery
        switch (metadataDestination.getDestinationType()) {
            case 0:
            case 1:
                destinationUrl = metadataDestination.getDestinationLink();
                wsQuery = WSFactory.getWSQuery(destinationUrl, metadataResolver);

                if (LOCATION.beDebug()) {
                    String message =
                            "Create WSQuery for: " + destinationUrl + " with timeout: " + queryTimeout;
                    LOCATION.debugT(message);
                }
                break;
            // Building a UDDIWSQuery can fail with a TechnicalException, which is wrapped so that
            // callers see only ExtendedServiceException.
            case 2:
                String BusinessEntityID = metadataDestination.getDestinationLink();
                try {
                    wsQuery = new UDDIWSQuery(BusinessEntityID, metadataResolver);
                } catch (TechnicalException e) {
                    throw new ExtendedServiceException(e);
                }

                if (LOCATION.beDebug()) {
                    String message =
                            "Create UDDIWSQuery for: " + BusinessEntityID + " with timeout: "
                                    + queryTimeout;
                    LOCATION.debugT(message);
                }
                break;
            // An unknown source type fails before any query is sent.
            default:
                throw new ExtendedServiceException(
                        "Destination template " + metadataDestination.getDestinationName()
                                + " have unknown service source type : "
                                + metadataDestination.getDestinationType());
        }

        return wsQuery;
    }

    /**
     * For a null or empty result, the error text is chosen by destination type so it points at the
     * WSIL, WSDL or Services Registry source. For a non-empty result it only writes a trace of
     * each endpoint.
     */
    private void checkReturnedEndpoints(WSEndpoint[] endpoints) throws ExtendedServiceException {
        // check if some endpoints are returned
        if (endpoints == null || endpoints.length <= 0) {
            String message = null;

            if (metadataDestination.getDestinationType() == 1) {
                message =
                        "There is no service endpoints for service interface " + interfaceQName
                                + " in provided WSDL " + metadataDestination.getDestinationLink()
                        + ".\n Used Destination Template: "
                        + metadataDestination.getDestinationName()
                                + ".\n Please provide a WSDL document that describe also the service endpoints.";
            } else if (metadataDestination.getDestinationType() == 2) {
                message =
                        "There is no service endpoints in the Services Registry for specified service interface ("
                                + interfaceQName + ") and provider system ("
                                + metadataDestination.getSldId() + ").\n"
                        + " Used Destination Template: "
                        + metadataDestination.getDestinationName()
                        + ".\n Please check service endpoints published for this service interface"
                                + " and system in the Services Registry.";
            } else if (metadataDestination.getDestinationType() == 0) {
                message =
                        "There is no service endpoints found for service interface "
                                + interfaceQName.toString()
                        + " in provided WSIL " + metadataDestination.getDestinationLink()
                        + ".\n Used Destination Template "
                        + metadataDestination.getDestinationName()
                                + ".\n Please provide a WSIL document that contains a WSDL that "
                                + "describe also the service endpoints.";
            } else {
                message =
                        "No endpoints found for interface " + interfaceQName.toString()
                                + " .\n Used Destination Template "
                        + metadataDestination.getDestinationName()
                                + " have invalid service source type.";
            }

            throw new ExtendedServiceException(message);
        }

        if (LOCATION.beDebug()) {
            StringBuffer message = new StringBuffer("Endpoints found: \n");

            for (int i = 0; i < endpoints.length; i++) {
                WSEndpoint endpoint = endpoints[i];

                QName interfaceName = null;

                // An endpoint whose interface cannot be read is still traced, with a null
                // interface name, rather than aborting the listing.
                try {
                    interfaceName = endpoint.getWSInterface().getName();
                } catch (Exception e) {
                    LOCATION.debugT("Error while getting WSInterface for the endpoint.");
                }

                message.append("Endpoint Name " + endpoint.getBindingName()
                        + "\n WSInterface Name: " + interfaceName
                                + "\n Service Name: " + endpoint.getServiceName()
                                + "\n Port Name: " + endpoint.getPortName() + "\n Endpoint URL: "
                                + endpoint.getEndpointURL());
            }

            LOCATION.debugT(message.toString());
        }
    }

    /**
     * @param endpoints Array of WSEndpoints. It is guarantee that this array is non-empty
     *
     * @return String representing the URL of selected service endpoints WSDL
     */
    private String selectEndpoint(WSEndpoint[] endpoints) throws ServiceException {
        // These two lists are kept parallel: every add to one is paired with an add to the other,
        // so index i in allBindingDatasWsdlUrls is the WSDL URL of allBindingDatas entry i.
        // selectEndpointWSDL and collectNeededInformation both rely on this.
        List<BindingData> allBindingDatas = new ArrayList<BindingData>();
        List<String> allBindingDatasWsdlUrls = new ArrayList<String>();

        for (int index = 0; index < endpoints.length; index++) {
            WSEndpoint endpoint = endpoints[index];
            // A null result means the endpoint's WSDL has no SOAP 1.1 binding, and the endpoint is
            // skipped. An unreadable WSDL, or one with no bindings at all, throws and aborts the
            // whole selection.
            List<BindingData> bindingDatas = readBindingDatasFromEndpointWSDL(endpoint);

            if (bindingDatas != null) {
                for (int j = 0; j < bindingDatas.size(); j++) {
                    BindingData nextBindingData = bindingDatas.get(j);

                    // Only binding datas whose local name and namespace both equal the endpoint's
                    // binding QName are kept. For example, endpoint binding {urn:a}FooBinding
                    // keeps only FooBinding entries in urn:a from that WSDL.
                    if (endpoint.getBindingName().getLocalPart().equals(
                            nextBindingData.getBindingName())
                            && endpoint.getBindingName().getNamespaceURI().equals(
                                    nextBindingData.getBindingNamespace())) {
                        // A URL already present in the WSDL binding data wins; the endpoint URL
                        // from the query only fills a gap.
                        if (nextBindingData.getUrl() == null) {
                            // set the endpoint destination URL
                            nextBindingData.setUrl(endpoint.getEndpointURL());
                        }

                        allBindingDatas.add(nextBindingData);

                        //remember the WSDL URL of every BindingData
                        allBindingDatasWsdlUrls.add(endpoint.getBindingWSDL().getURL());
                    }
                }
            }
        }

        // Endpoints existed, but none of their WSDLs yielded a SOAP 1.1 binding data that matches
        // the endpoint's binding name.
        if (allBindingDatas.size() == 0) {
            String message =
                    "There is no endpoints with SOAP 1.1 binding for service interface "
                            + interfaceQName;
            throw new ExtendedServiceException(message);
        }

        if (LOCATION.beDebug()) {
            StringBuffer message =
                    new StringBuffer(
                            "Collected information about service Endpoints for service interface "
                                    + interfaceQName + ":\n");

            for (int index = 0; index < allBindingDatas.size(); index++) {
                message.append("Binding Name: ");
                message.append(allBindingDatas.get(index).getName());
                message.append("; Endpoint URL: ");
                message.append(allBindingDatas.get(index).getUrl());
                message.append("; WSDL URL: ");
                message.append(allBindingDatasWsdlUrls.get(index));
                message.append("; Authentication Method: ");
                message.append(BindingDataUtil.getBindingDataRealAuthenticationMethod(
                        allBindingDatas.get(index)));
                message.append("\n");
            }

            LOCATION.debugT(message.toString());
        }

        String wsdlUrlForSelectedBD =
                selectEndpointWSDL(endpoints, allBindingDatas, allBindingDatasWsdlUrls);

        // It must run after selection and uses the same URL, so the split into selected and other
        // WSDLs agrees with endpointWsdl.
        this.collectNeededInformation(wsdlUrlForSelectedBD, allBindingDatas, allBindingDatasWsdlUrls);

        return wsdlUrlForSelectedBD;
    }

    /**
     * The port name is used only in error and trace messages.
     */
    private List<BindingData> readBindingDatasFromEndpointWSDL(WSEndpoint endpoint)
            throws ExtendedServiceException {
        return readBindingDatasFromWSDLInternal(endpoint.getBindingWSDL().getURL(),
                endpoint.getPortName());
    }

    /**
     * Passes a null port name, so any message from this path reads "for endpoint null".
     */
    public List<BindingData> readBindingDatasFromWSDL(String wsdlUrl)
            throws ExtendedServiceException {
        return readBindingDatasFromWSDLInternal(wsdlUrl, null);
    }

    private List<BindingData> readBindingDatasFromWSDLInternal(
            String wsdlUrl,
            String portName)
            throws ExtendedServiceException {
        WSDLReader wsdlReader = new WSDLReader(wsdlUrl, false, null);

        // The resolver must be set before getRuntimeBindingDatas so the WSDL and its imports are
        // fetched through the metadata destination.
        wsdlReader.setResolver(metadataResolver);

        BindingData[] bindingDatas = null;

        try {
            bindingDatas = wsdlReader.getRuntimeBindingDatas();
        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            String message;

            // NotAuthorizedException gets a message about the credentials in the metadata
            // destination; any other failure is reported as a download or parse error.
            if ((Object) e instanceof NotAuthorizedException) {
                message =
                        "Unauthorized for WSDL URL: " + wsdlUrl
                                + ". Make sure your credentials are valid in Destination Template: "
                                + metadataDestination.getDestinationName();
            } else {
                message = "Error while trying to download or parse WSDL:" + wsdlUrl;
            }

            throw new ExtendedServiceException(message, e);
        }

        // A WSDL with no bindings at all is an error, whereas one lacking only SOAP 1.1 bindings
        // returns null below so the caller can skip that endpoint.
        if (bindingDatas == null || bindingDatas.length == 0) {
            String message = "WSDL: " + wsdlUrl + " for endpoint " + portName
                    + " is invalid due to it does not contain any bindings.";

            throw new ExtendedServiceException(message);
        }

        // extract only the SOAP 1.1 BindingDatas
        List<BindingData> soap11BindingDatas = BindingDataUtil.getSOAP11BindingDatas(bindingDatas);

        if (soap11BindingDatas == null || soap11BindingDatas.size() == 0) {
            String message = "WSDL: " + wsdlUrl + " for endpoint " + portName
                    + " does not contain any SOAP 1.1 bindings.";

            if (LOCATION.beDebug()) {
                LOCATION.debugT(message);
            }

            return null;
        }

        return soap11BindingDatas;
    }

    private String selectEndpointWSDL(
            WSEndpoint[] endpoints,
            List<BindingData> bindingDatas,
            List<String> correspondingWSDLUrls)
            throws ServiceException {
        BindingData selectedBD = null;

        // With a single endpoint, its first collected binding data is taken without any
        // authentication matching.
        if (endpoints.length == 1) {
            selectedBD = bindingDatas.get(0);
        } else {
            // perform selection using the metadata destination
            String destinationAuthMethod =
                    BindingDataUtil.getAuthenticationMethodPropertyValue(metadataDestination.getProps());

            // The metadata destination, not the invocation destination, drives this choice,
            // because it happens during construction before any invocation destination is known.
            selectedBD =
                    BindingDataUtil.selectStrongMatchingBindingData(bindingDatas, interfaceQName,
                            destinationAuthMethod);

            if (selectedBD == null) {
                selectedBD =
                        BindingDataUtil.selectWeakMatchingBindingData(bindingDatas, interfaceQName, metadataDestination);

                if (selectedBD == null) {
                    // use the first one
                    selectedBD = getFirstBindingDataForInterface(bindingDatas);

                    if (LOCATION.beDebug()) {
                        String msg =
                                "DIIDestinationContext cannot select endpoint for service interface "
                                        + interfaceQName + "using metadata Destination Template "
                                        + metadataDestination.getDestinationName() + " so will be used the first one.";

                        LOCATION.debugT(msg);
                    }
                }
            }
        }

        // indexOf finds the first element equal to selectedBD, and the parallel-list invariant
        // turns that index into the matching WSDL URL.
        String wsdlUrlForSelectedBD = correspondingWSDLUrls.get(bindingDatas.indexOf(selectedBD));

        if (LOCATION.beDebug()) {
            String msg =
                    new StringBuilder("DIIDestinationContext select endpoint for service interface ")
                            .append(interfaceQName).append("using metadata Destination Template ")
                            .append(metadataDestination.getDestinationName()).append(": \n")
                            .append("Endpoint WSDL URL: ").append(wsdlUrlForSelectedBD)
                            .append("; BindingName: ").append(selectedBD.getBindingName())
                            .toString();

            LOCATION.debugT(msg);
        }

        return wsdlUrlForSelectedBD;
    }

    /**
     * Splits the BindingDatas into those from the selected WSDL and those from other WSDLs.
     *
     * @param selectedWsdlUrl URL of the selected WSDL
     * @param bindingDatas all collected BindingDatas
     * @param correspondingWSDLUrls the WSDL URL of each BindingData, by index
     */
    private void collectNeededInformation(String selectedWsdlUrl, List<BindingData> bindingDatas,
                                          List<String> correspondingWSDLUrls) {
        // Example: URLs [A, B, A] with A selected put entries 0 and 2 into the selected list and
        // entry 1 into the other list. The lists are appended to, not cleared, so this relies on
        // being called once per instance.
        for (int index = 0; index < bindingDatas.size(); index++) {
            if (selectedWsdlUrl.equals(correspondingWSDLUrls.get(index))) {
                bindingDatasFromSelectedWSDL.add(bindingDatas.get(index));
            } else {
                bindingDatasFromOtherWSDLs.add(bindingDatas.get(index));
            }
        }
    }

    /**
     * Null entries are skipped, and only the interface local part is compared, so the namespace is
     * ignored. It throws when nothing matches and never returns null.
     */
    private BindingData getFirstBindingDataForInterface(
            List<BindingData> bindingDatas)
            throws ServiceException {
        for (BindingData nextBData : bindingDatas) {
            if (nextBData != null && nextBData.getVariantName().equals(interfaceQName.getLocalPart())) {
                return nextBData;
            }
        }

        throw new ExtendedServiceException("No BindingData has PortType " + interfaceQName);
    }

    /**
     * Uses the same variant-name test as getFirstBindingDataForInterface but never throws; an
     * empty result is left for the caller to reject.
     */
    private List<BindingData> getBindingDatasForInterface(
            List<BindingData> bindingDatas)
            throws ServiceException {
        List<BindingData> selectedBindingDatas = new ArrayList<BindingData>();

        for (BindingData nextBindingData : bindingDatas) {
            if (nextBindingData != null && nextBindingData.getVariantName().equals(interfaceQName.getLocalPart())) {
                selectedBindingDatas.add(nextBindingData);
            }
        }

        return selectedBindingDatas;
    }

    /**
     * An unmapped destination name becomes an error that names both the destination and the
     * interface; any other lookup failure is wrapped with its cause.
     */
    private Destination readDestinationTemplate(String destinationName)
            throws ExtendedServiceException {
        try {
            return DestinationCreatorImpl.getInstance().getLogicalDestination(destinationName);
        } catch (TargetNotMappedException e) {
            String msg =
                    "Destination Template " + destinationName
                            + " does not exist. Create such a destination in NetWeaver Administrator."
                    + " Additional info: service interface to be invoked: " + interfaceQName;
            throw new ExtendedServiceException(msg, e);
        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            throw new ExtendedServiceException(e);
        }
    }

    /**
     * Trace location for this class; most messages here are built only after beDebug() returns
     * true.
     */
    public static final Location LOCATION = Location.getLocation(DIIDestinationsContextImpl.class);
}
