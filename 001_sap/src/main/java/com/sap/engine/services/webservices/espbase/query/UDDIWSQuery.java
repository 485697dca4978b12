package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TimeOutException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.esi.esp.esregistry.types.ServiceDefinition;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionInfo;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionKey;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.esregistry.types.UddiServiceDefinition;
import com.sap.esi.esp.esregistry.types.UddiServiceEndpoint;
import com.sap.esi.esp.lib.mass.SOACentralSRPublisher;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.ESPServiceSingletonInstance;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

/**
 * Queries the central services registry through the ESP service proxy and turns its service
 * definitions and endpoints into WSInterface and WSEndpoint objects. When sldSystemId is set,
 * searches are limited to that physical system.
 */
public class UDDIWSQuery

        implements WSQuery {


    private static Location LOCATION = Location.getLocation(UDDIWSQuery.class);


    /**
     * Entity resolver to resolve the wsdl and the xsds
     */
    private EntityResolver resolver = null;

    private ESPServiceProxy espServiceProxy;

    /**
     * The sld system id of the system against which the query is run.
     */
    private String sldSystemId;

    /**
     * The system type (ABAP/Java/Integration Server/IS/Non SAP)
     */
    private String systemType;


    public UDDIWSQuery() throws TechnicalException {
        // A null SLD id means searches are not restricted to one physical system.
        this(null);
    }

    /**
     * Constructor that obtains the ESPServiceProxy singleton.
     *
     * @param sldSystemId the SLD id of the target registry
     */
    public UDDIWSQuery(String sldSystemId) throws TechnicalException {
        this.sldSystemId = sldSystemId;
        try {
            // Library failures are rewrapped in this package's TechnicalException, so callers see
            // one exception type.
            espServiceProxy = ESPServiceSingletonInstance.getInstance();
        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            throw new TechnicalException(e);
        }

    }

    /**
     * Constructor that obtains the ESPServiceProxy singleton.
     *
     * @param sldSystemId the SLD id of the target registry
     * @param systemType  The system type (ABAP/Java/Integration Server/IS/Non SAP)
     */
    public UDDIWSQuery(String sldSystemId, String systemType) throws TechnicalException {
        this(sldSystemId);
        this.systemType = systemType;
    }

    /**
     * Constructor that obtains the ESPServiceProxy singleton.
     *
     * @param sldSystemId the SLD id of the target registry
     * @param resolver    the entity resolver to resolve the wsdl and the xsds.
     *                    Can be null if not needed
     */
    public UDDIWSQuery(String sldSystemId, EntityResolver resolver)
            throws TechnicalException {
        this(sldSystemId);
        this.resolver = resolver;
    }

    /**
     * Constructs an object with initialized ESP Service proxy...
     *
     * @param resolver        The entity resolver
     * @param espServiceProxy The ESP Service proxy
     * @param sldSystemId     The sldSystemId of the system against which the query is run
     */
    public UDDIWSQuery(String sldSystemId, ESPServiceProxy espServiceProxy,
                       EntityResolver resolver) {
        // Uses the given proxy instead of the singleton, so this constructor and the one below
        // cannot throw TechnicalException.
        this.sldSystemId = sldSystemId;
        this.espServiceProxy = espServiceProxy;
        this.resolver = resolver;
    }

    /**
     * Constructs an object with initialized ESP Service proxy...
     *
     * @param sldSystemId     The sldSystemId of the system against which the query is run
     * @param systemType      The system type (ABAP/Java/Integration Server/IS/Non SAP)
     * @param resolver        The entity resolver
     * @param espServiceProxy The ESP Service proxy
     */
    public UDDIWSQuery(String sldSystemId, String systemType, ESPServiceProxy espServiceProxy,
                       EntityResolver resolver) {
        this(sldSystemId, espServiceProxy, resolver);
        this.systemType = systemType;
    }

    /**
     * Get the system sld id
     *
     * @return the SLD id
     */
    public String getSldSystemId() {
        return sldSystemId;
    }

    /**
     * Creates a object that can be used to query the WSDL parts
     * of a web service.
     *
     * @param wsdlURL An URL of a WSDL
     * @return a WSDLObject
     */
    public WSDLObject createWSDLObject(String wsdlURL) {
        return new WSDLObject(wsdlURL, resolver);
    }


    /**
     * Finds endpoints for a given interface.
     *
     * @param wsInterface  the interface
     * @param searchConfig configuration for the search. if this parameter
     *                     is null the default configuration will used
     * @return an array of endpoint implementing the interface or an empty array
     *         if none could be found
     * @throws TimeOutException          if time out occured
     * @throws TrimmedResponseException  if the repository contains more results
     * @throws IOException               if error occured during the i/o operations
     * @throws NullPointerException      if a NullPointerException is thrown
     * @throws ObjectNotExistsException  if a ObjectNotExistsException is thrown
     * @throws TechnicalException        if a TechnicalException is thrown
     */


    public WSEndpoint[] findWSEndpoints(WSInterface wsInterface,
                                        SearchConfig searchConfig)
            throws TimeOutException, TrimmedResponseException, IOException,
            NullPointerException,
            ObjectNotExistsException,
            TechnicalException {
        // Delegates using the interface's qualified name.
        return findWSEndpoints(wsInterface.getName(), searchConfig);
    }

    /**
     * Finds endpoints for a given interface
     *
     * @param interfaceQName the qualified name of the interface
     * @param searchConfig   configuration for the search if this parameter
     *                       is null the default configuration will used
     * @param outWsdl        not used
     * @return an array of endpoint implementing the interface or an empty array
     *         if none could be found
     * @throws TimeOutException          if time out occured
     * @throws TrimmedResponseException  if the repository contains more results
     * @throws IOException               if error occured during the i/o operations
     * @throws NullPointerException      if a NullPointerException is thrown
     * @throws ObjectNotExistsException  if a ObjectNotExistsException is thrown
     * @throws TechnicalException        if a TechnicalException is thrown
     */

    public WSEndpoint[] findWSEndpoints(QName interfaceQName,
                                        SearchConfig searchConfig,
                                        Definitions[] outWsdl)
            throws TimeOutException, TrimmedResponseException, IOException,
            NullPointerException,
            ObjectNotExistsException,
            TechnicalException {
        // outWsdl is ignored; the result is the same as from the two-argument overload.
        return findWSEndpoints(interfaceQName, searchConfig);
    }

    /**
     * Finds endpoints for a given interface in a batch.
     * The default search configuration parameters are:
     * <p/>
     * nameSpace = "*"
     * namePattern = "*"
     * case insensitive = true
     * <p/>
     * There is no guarantee that the entire repository is
     * searched. The only guarantee is that no more than
     * <code>maxCount</code> service definitions will be
     * found.
     *
     * @param interfaceQName the qualified name of the interface
     * @param searchConfig   configuration for the search if this parameter
     *                       is null the default configuration will used
     * @return an array of endpoint implementing the interface or an empty array
     *         if none could be found
     * @throws TimeOutException         if time out occured
     * @throws IOException              if error occured during the i/o operations
     * @throws NullPointerException     if a NullPointerException is thrown
     * @throws ObjectNotExistsException if a ObjectNotExistsException is thrown
     * @throws TechnicalException       if a TechnicalException is thrown
     */


    public WSEndpoint[] findWSEndpoints(QName interfaceQName,
                                        SearchConfig searchConfig)
            throws TimeOutException, TrimmedResponseException, IOException,
            NullPointerException,
            ObjectNotExistsException,
            TechnicalException {

        // A null configuration falls back to the shared default, with a limit of 100 results.
        if (searchConfig == null) {
            searchConfig = SearchConfig.getDefaultSearchConfig();
        }

        if (LOCATION.beDebug()) {
            LOCATION.entering("findWSEndpoints");
            LOCATION.debugT("interfaceQName = " + interfaceQName);
            LOCATION.debugT("searchConfig = " + searchConfig);
            LOCATION.debugT("sldSystemId = " + sldSystemId);
            LOCATION.debugT("systemType = " + systemType);
        }

        // Without an SLD id the attributes stay null and the registry search covers all physical
        // systems.
        TechnicalSearchAttributes technicalSearchAttributes = null;
        if (sldSystemId != null) {
            technicalSearchAttributes = new TechnicalSearchAttributes();
            technicalSearchAttributes.setPhysicalSystemSldIDs(new String[]{sldSystemId});
        }

        try {
            SOACentralSRPublisher soaCentralSRPublisher = espServiceProxy.getSOACentralSRPublisher();

            int maxCount = searchConfig.getMaxCount();
            // Null or unknown system types become 0.
            byte physicalSystemType = convertToSRPhysicalSystem(systemType);
            // The registry is searched by local part only, for at most maxCount definitions from
            // the first; the namespace is checked further down.
            ServiceDefinitionsList definitionsList = soaCentralSRPublisher.findServiceDefinitionsByName(interfaceQName.getLocalPart(), physicalSystemType, null,
                    technicalSearchAttributes, maxCount, 0);

            ServiceDefinitionInfo[] infos = definitionsList.getServiceDefinitionInfos();
            // Only a null array returns early; an empty array carries on with zero keys and ends
            // in an empty result.
            if (infos == null)
                return new WSEndpoint[0];

            String[] keys = new String[infos.length];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = infos[i].getKey();
            }

            ServiceDefinition[] definitions = soaCentralSRPublisher.getServiceDefinitions(keys);

            HashMap definitionsMatchingSearchCriteria = new HashMap();

            // Keeps only definitions whose full qualified name equals interfaceQName, so a match
            // on local name in another namespace is dropped. Keying by ServiceDefinitionKey
            // collapses definitions with the same key into one entry.
            for (int i = 0; i < definitions.length; i++) {
                if (definitions[i].getServiceDefinitionKey().getName().equals(interfaceQName))
                    definitionsMatchingSearchCriteria.put(definitions[i].getServiceDefinitionKey(), definitions[i]);
            }
            // Key order follows HashMap iteration, not the order the registry returned.
            Set set = definitionsMatchingSearchCriteria.keySet();
            Iterator iter = set.iterator();
            ServiceDefinitionKey[] sdKeys = new ServiceDefinitionKey[set.size()];
            int j = 0;
            while (iter.hasNext()) {
                sdKeys[j++] = (ServiceDefinitionKey) iter.next();
            }

            UddiServiceEndpoint[] endpoints = soaCentralSRPublisher.findWSEndpoints(sdKeys);

            WSEndpoint[] wsEndpoints = new WSEndpoint[endpoints.length];

            for (int i = 0; i < wsEndpoints.length; i++) {
                UddiServiceEndpoint endpoint = endpoints[i];
                // Each endpoint is matched back to its definition through its service definition
                // key.
                ServiceDefinition serviceDefinition =
                        (ServiceDefinition) definitionsMatchingSearchCriteria.get(endpoint.getServiceDefinitionKey());
                WSInterface wsInterface = WSIL2UDDIHelper.getWSInterface(serviceDefinition, resolver);

                ((WSInterfaceImpl) wsInterface).setServiceName(endpoint.getServiceName().getLocalPart());
                ((WSInterfaceImpl) wsInterface).setPortTypeWsdl(endpoint.getBindingWSDL());

                wsEndpoints[i] = new WSEndpointImpl(endpoint.getBindingQName(), endpoint.getEndpointTargetAddress(),
                        endpoint.getBindingWSDL(), resolver, endpoint.getEndpointName(), endpoint.getServiceName(), wsInterface);
            }

            // Exactly maxCount definitions from the registry is taken to mean more exist: with
            // maxCount 100 and 100 definitions, a TrimmedResponseException carrying all endpoints
            // is thrown instead of a return. The count is of definitions, not endpoints.
            if (maxCount == infos.length)
                throw new TrimmedResponseException(maxCount + "", wsEndpoints);

            return wsEndpoints;

        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            // Logged with the stack trace before rewrapping.
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
    }


    /**
     * Finds all interfaces matching a given search
     * configuration.
     * The default search configuration parameters are:
     * <p/>
     * nameSpace = "*"
     * namePattern = "*"
     * case insensitive = true
     * <p/>
     * <p/>
     * There is no guarantee that the entire repository is
     * searched. The only guarantee is that no more than
     * <code>maxCount</code> service definitions will be
     * found.
     *
     * @param searchConfig the search configuration object. If this parameter
     *                     is null the default configuration will used
     * @return array of found interfaces or empty array
     *         if none could be found
     * @throws TimeOutException         if time out occured
     * @throws IOException              if error occured during the i/o operations
     * @throws TechnicalException       if a TechnicalException is thrown
     */


    public WSInterface[] findWSInterfaces(SearchConfig searchConfig)
            throws TimeOutException, TrimmedResponseException, IOException,
            TechnicalException {

        if (searchConfig == null) {
            searchConfig = SearchConfig.getDefaultSearchConfig();
        }

        if (LOCATION.beDebug()) {
            LOCATION.entering("findWSInterfaces");
            LOCATION.debugT("searchConfig = " + searchConfig);
            LOCATION.debugT("sldSystemId = " + sldSystemId);
        }


        try {
            SOACentralSRPublisher soaCentralSRPublisher = espServiceProxy.getSOACentralSRPublisher();

            TechnicalSearchAttributes technicalSearchAttributes = null;
            if (sldSystemId != null) {
                technicalSearchAttributes = new TechnicalSearchAttributes();
                technicalSearchAttributes.setPhysicalSystemSldIDs(new String[]{sldSystemId});
            }

            int maxCount = searchConfig.getMaxCount();
            byte physicalSystemType = convertToSRPhysicalSystem(systemType);
            // Here the configuration's name pattern is searched, and no qualified-name filter
            // follows: every returned definition is kept.
            ServiceDefinitionsList definitionsList = soaCentralSRPublisher.findServiceDefinitionsByName(searchConfig.getNamePattern(), physicalSystemType, null, technicalSearchAttributes, maxCount,
                    0);
            ServiceDefinitionInfo[] infos = definitionsList.getServiceDefinitionInfos();
            // Unlike findWSEndpoints, an empty array also returns early.
            if (infos == null || infos.length == 0)
                return new WSInterface[0];

            String[] keys = new String[infos.length];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = infos[i].getKey();
            }

            ServiceDefinition[] definitions = soaCentralSRPublisher.getServiceDefinitions(keys);
            ArrayList<WSInterface> current = new ArrayList<WSInterface>();
            ArrayList<WSInterface> result = new ArrayList<WSInterface>();

            HashMap definitionsMatchingSearchCriteria = new HashMap();

            for (int i = 0; i < definitions.length; i++) {
                definitionsMatchingSearchCriteria.put(definitions[i].getServiceDefinitionKey(), definitions[i]);
            }

            Set set = definitionsMatchingSearchCriteria.keySet();
            Iterator iter = set.iterator();
            ServiceDefinitionKey[] sdKeys = new ServiceDefinitionKey[set.size()];
            int j = 0;
            while (iter.hasNext()) {
                sdKeys[j++] = (ServiceDefinitionKey) iter.next();
            }

            UddiServiceEndpoint[] endpoints = soaCentralSRPublisher.findWSEndpoints(sdKeys);

            // One interface is built per endpoint, so a definition with several endpoints yields
            // several interfaces; duplicates by name are removed after the loop.
            for (int i = 0; i < endpoints.length; i++) {
                UddiServiceEndpoint endpoint = endpoints[i];
                ServiceDefinition serviceDefinition =
                        (ServiceDefinition) definitionsMatchingSearchCriteria.get(endpoint.getServiceDefinitionKey());
                WSInterface wsInterface = WSIL2UDDIHelper.getWSInterface(serviceDefinition, resolver);

                ((WSInterfaceImpl) wsInterface).setServiceName(endpoint.getServiceName().getLocalPart());
                ((WSInterfaceImpl) wsInterface).setPortTypeWsdl(endpoint.getBindingWSDL());
                ((WSInterfaceImpl) wsInterface).setWSQuery(this);
                QName bindingName = endpoint.getBindingQName();
                QName serviceName = endpoint.getServiceName();

                WSEndpoint ep = new WSEndpointImpl(bindingName, endpoint.getEndpointTargetAddress(),
                        endpoint.getBindingWSDL(), null, endpoint.getEndpointName(), serviceName, wsInterface);
                List<WSEndpoint> eps = new ArrayList<WSEndpoint>();
                eps.add(ep);
                current.add(wsInterface);
            }

            ArrayList<WSInterface> wsInterfacesArray = current;

            // filter the duplicates out..

            Iterator iter0 = wsInterfacesArray.iterator();
            ArrayList<WSInterface> wsInterfacesBoolean = new ArrayList<WSInterface>();
            // For each interface not yet marked, every other non-equal interface with the same
            // name is marked and this one is kept. The first interface of a name wins, later ones
            // are skipped, and the order of first occurrence is preserved.
            while (iter0.hasNext()) {

                WSInterface wsInterface0 = (WSInterface) iter0.next();
                if (wsInterfacesBoolean.contains(wsInterface0))
                    continue;
                Iterator iter1 = wsInterfacesArray.iterator();
                while (iter1.hasNext()) {
                    WSInterface wsInterface1 = (WSInterface) iter1.next();
                    if (wsInterface0.equals(wsInterface1))
                        continue;
                    if (wsInterface0.getName().equals(wsInterface1.getName())) {
                        wsInterfacesBoolean.add(wsInterface1);
                    }

                }
                result.add(wsInterface0);

            }

            // Checked after duplicates are removed: exactly maxCount definitions from the
            // registry is taken to mean more exist, and the exception carries all interfaces.
            if (maxCount == infos.length)
                throw new TrimmedResponseException(maxCount + "", result.toArray(new WSInterface[result.size()]));

            return result.toArray(new WSInterface[result.size()]);
        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
    }


    /**
     * Looks up definitions directly by registry key; failures are wrapped in SRTechnicalException
     * rather than this package's TechnicalException.
     */
    public UddiServiceDefinition[] getServiceDefinitions(String[] keys)
            throws SRTechnicalException {
        try {
            SOACentralSRPublisher soaCentralSRPublisher = espServiceProxy.getSOACentralSRPublisher();
            return soaCentralSRPublisher.getServiceDefinitions(keys);
        } catch (com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new SRTechnicalException(e);
        }
    }

    /**
     * Maps system type names to registry codes by exact, case-sensitive match. "IS" and
     * "Integration Server" both give 3; null or any other value gives 0.
     */
    public byte convertToSRPhysicalSystem(String value) {
        if ("ABAP".equals(value))
            return 1;
        else if ("Java".equals(value))
            return 2;
        else if ("Integration Server".equals(value) || "IS".equals(value))
            return 3;
        else if ("Non SAP".equals(value))
            return 5;
        return 0;
    }
    

}
