/*
 * Builds and removes RFC destinations in the destination service for ESB service references, and
 * returns the generated destination name inside an ESBConfigurationObject. The public
 * createConfigurations collects RFC properties from the destination template and the optional user
 * account. The private overload then checks the provider system through the SOA configuration
 * manager, turns system connection, profile SNC and user account properties into JCo properties,
 * matches the reference's authentication type against the account's method, and stores or updates
 * the destination. removeConfigurations deletes destinations by the names held in previously
 * returned objects. The service and SOA manager are static, so each constructor call replaces them
 * for every instance.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.security.api.IPrincipal;
import com.sap.security.api.UMFactory;
import com.sap.security.api.umap.IUserMappingData;
import com.sap.security.api.umap.NoLogonDataAvailableException;
import com.sap.security.api.umap.system.ExceptionInImplementationException;
import com.sap.security.api.umap.system.ISystemLandscape;
import com.sap.security.api.umap.system.ISystemLandscapeObject;
import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.security.core.server.destinations.api.RFCDestination;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * <p>Title: RFC Configuration Generator</p>
 * <p>Description: This module is used for creating and deleting RFC destinations. RFC destination name will be returned and set in ESBConfiguration Object  </p>
 */

public class RFCConfigurationGenerator implements ConfigurationGenerator {

    //Tracer
    private static final Location LOCATION = Location.getLocation(RFCConfigurationGenerator.class);

    /**
     * Property names are matched with QName.equals, which compares both namespace URI and local
     * part, so a property carrying the right local name under a different namespace is ignored.
     * SID and Client use a different namespace from the connectivity keys below.
     */
    private static final QName SID = new QName(
            "http://www.sap.com/webas/720/soap/features/destination","SID");

    private static final QName Client = new QName(
            "http://www.sap.com/webas/720/soap/features/destination","Client");

    /**
     * Property key whose value, compared case-insensitively with "true", chooses LOAD_BALANCING;
     * any other value chooses DIRECT_CONNECTION. If it is absent the connection mode stays empty
     * and no host properties of either kind are written.
     */
    private static final QName Load_Balancing = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LoadBalancing");
    /**
     * When true, the direct connection host and system number come from fixed values instead of
     * the configured properties.
     */
    private static final QName Local_Call = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LocalCall");

    private static final QName System_Number = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","SystemNumber");

    private static final QName Target_Host = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","TargetHost");

    private static final QName Server_Host_Name = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","ServerHostName");

    private static final QName MSServ = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","MSServ");

    private static final QName Logon_Group = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LogonGroup");

    private static final QName Gateway_Host = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","GatewayHost");

    private static final QName Gateway_Service = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","GatewayService");

    /**
     * Property key whose value, compared with "true", chooses POOL_MODE_POOLED; only in that mode
     * are the four pool limit properties below copied.
     */
    private static final QName Pooled_Connection_Mode = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","PooledConnectionMode");

    private static final QName Max_Connections = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","MaxConnections");

    private static final QName Max_Pool_Size = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","MaxPoolSize");

    private static final QName Max_Wait_Time = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","MaxWaitTime");

    private static final QName Expiration_Time = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","ExpirationTime");

    private static final QName SAP_Router_String = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","SAPRouterString");

    private static final QName RFC_Trace = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","RFCTrace");

    private static final QName CPIC_Trace = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","CPICTrace");

    private static final QName Client_Codepage = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","ClientCodepage");

    /**
     * User account property whose value selects the authentication mode; it must equal one of the
     * four mode strings below, ignoring case, or generation fails.
     */
    private static final QName authenticationMethod = new QName(
                "http://www.sap.com/712/soap/features/rfcConnectivity/","Authentication");
    private static final QName username = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LogonUser");
    private static final QName password = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LogonPwd");

    /**
     * The four authentication mode strings. A user account value matches one of them
     * case-insensitively, and the matching constant, as written here, is what goes to
     * setJcoProperties.
     */
    private static final String currentUser = "CURRENT_USER";
    private static final String configuredUser = "CONFIGURED_USER";
    private static final String assertionTicket = "ASSERTION_TICKET";
    private static final String userMapping = "USER_MAPPING";


    private static final QName Logon_Language = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","LogonLanguage");

    private static final QName Target_System_Name = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","TargetSystemName");

    /**
     * A value equal to thisDestination (ignoring case) makes the destination its own repository
     * and enables copying of the repository user and password; any other value is written as
     * jco.destination.repository_destination.
     */
    private static final QName Repository_Destination_Name = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","RepositoryDestinationName");

    private static final QName Repository_User = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","RepositoryUser");

    private static final QName Repository_Pwd = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","RepositoryPwd");

    /**
     * Read from the profile features rather than the system connection; "true" turns on SNC and
     * enables the two SNC properties that follow.
     */
    private static final QName SNC_Mode = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","SNCMode");
        private static final QName SNC_Quality_Of_Protection = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","SNCQualityOfProtection");
    private static final QName SNC_Partner_Name = new QName(
            "http://www.sap.com/712/soap/features/rfcConnectivity/","SNCPartnerName");

    /**
     * Sentinel compared case-insensitively with the repository destination name.
     */
    private static final String thisDestination = "This Destination";

    /**
     * Static, so they are shared by all instances and set by whichever constructor ran last;
     * private createConfigurations reads soaManager from here.
     */
    private static ESPServiceInterface espService;
    private static SOAConfigurationManager soaManager;

    /**
     * Needed by the public createConfigurations, which reads its key namespace; the one-argument
     * constructor leaves it null, so that method requires the two-argument constructor.
     */
    protected ConfigurationElement assignment;

    /**
     * Delegates to the one-argument constructor first, so the shared service and SOA manager are
     * replaced before the assignment is stored.
     */
    public RFCConfigurationGenerator(ESPServiceInterface _espService, ConfigurationElement _assignment) {
        this(_espService);
        assignment = _assignment;
    }

    public RFCConfigurationGenerator(ESPServiceInterface _espService) {
           espService = _espService;
           // Fetched once here; later calls to createConfigurations use this manager rather than
           // asking the service again.
           soaManager = espService.getSoaConfigurationManager();
    }

    /**
     * For deleting the RFC configuration
     *
     * @param  configurations Set of ESBConfigurationObject
     * @throws com.sap.esi.esp.lib.esb.exception.GenerationException
     */
    public void removeConfigurations(Set<ESBConfigurationObject> configurations) throws GenerationException {

        // Destinations are removed one by one; the first failure throws, and destinations removed
        // before it stay removed. An empty set does nothing.
        LogRecord trace;
        List<LogRecord> traceList;
        for(ESBConfigurationObject configuration : configurations) {
            try {
                removeRFCDestination(configuration.getDestinationName());

            } catch (DestinationException e) {
                String errorMsg = "Failed to delete RFC destination " + configuration.getDestinationName();
                // traceThrowableT writes the error to the location's trace and returns the
                // LogRecord, which is wrapped in a one-element list because GenerationException is
                // built from a list of records here.
                trace = LOCATION.traceThrowableT( Severity.ERROR, errorMsg, e);
                traceList = new ArrayList<LogRecord>();
                traceList.add(trace);
                throw new GenerationException(traceList);
           } catch (RemoteException e) {
                String errorMsg = "Failed to access RFC destination " + configuration.getDestinationName();
                trace = LOCATION.traceThrowableT( Severity.ERROR, errorMsg, e);
                traceList = new ArrayList<LogRecord>();
                traceList.add(trace);
                throw new GenerationException(traceList);
           }
        }
    }

    /**
     * Builds an RFCDestination from the given modes and JCo properties and saves it, overwriting
     * any destination already stored under the same name.
     */
    private void createRFCDestination(String destinationName,
                                      String authenticationMode,
                                      String connectionMode,
                                      String poolMode,
                                      Properties jcoProps)
                                      throws DestinationException, RemoteException {


        DestinationService dstService = DestinationServiceLocator.getInstance();
        // The service returns a generic Destination for type "RFC", which is cast so RFC-specific
        // setters can be used.
        Destination dst = dstService.createDestination("RFC");
        RFCDestination rfcDst = (RFCDestination) dst;

        rfcDst.setName(destinationName);

        //Set jco properties
        rfcDst.setJcoProperties(authenticationMode, connectionMode, poolMode, jcoProps);

        // Choosing update over store lets the same name be saved again without an error; with the
        // timestamped names built by createConfigurations this only happens when two calls produce
        // the same name.
        if(dstService.existsDestination("RFC", destinationName)) {
            dstService.updateDestination("RFC", rfcDst);
        } else {
            dstService.storeDestination("RFC", rfcDst);
        }
    }

    /**
     * Removal is by name only, under the "RFC" destination type; errors from the service are
     * passed to the caller.
     */
    private void removeRFCDestination(String destinationName)
                                      throws DestinationException, RemoteException {

        DestinationService dstService = DestinationServiceLocator.getInstance();
        dstService.removeDestination("RFC", destinationName);
    }

    /**
     * Get user mapping data from UME
     *
     * @param targetSystem  target system alias
     * @param jcoProps      destination properties
     * @param srvRefId     reference id for error and trace
     * @throws com.sap.esi.esp.lib.esb.exception.GenerationException
     */
    private void addUserMappingData(String targetSystem, Properties jcoProps, String srvRefId)
        throws GenerationException {

        // The landscape is looked up under the "DestinationService" key; a null landscape means
        // mapping cannot be resolved and generation stops.
        ISystemLandscape landscape = UMFactory.getSystemLandscapeFactory().getLandscape("DestinationService");
        if (landscape == null)
            throw new GenerationException(srvRefId + " failed. System landscape of UME not available.");

        ISystemLandscapeObject landscapeObject = null;
        try {
            // The alias is the TargetSystemName value from the user account; failures inside the
            // user management implementation are logged and rethrown as GenerationException.
            landscapeObject = landscape.getSystemByAlias(targetSystem);
        } catch (ExceptionInImplementationException e) {
            String errorMsg = "Failed to get system by alias - " + targetSystem;
            LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
            List<LogRecord> traceList = new ArrayList<LogRecord>();
            traceList.add(trace);
            throw new GenerationException(traceList);
        }

        // Mapping data is read for the user logged in when generation runs, so the mapped
        // credentials stored in the destination are that user's.
        IPrincipal currentUser = UMFactory.getAuthenticator().getLoggedInUser();
        IUserMappingData mappingData = UMFactory.getUserMapping().getUserMappingData(landscapeObject, currentUser);

        // The map is seeded with the two keys to fill, as empty strings; enrich fills them from
        // the mapping, and if no logon data exists generation fails rather than storing blank
        // credentials.
        HashMap mappedData = new HashMap();
        mappedData.put("user","");
        mappedData.put("mappedpassword","");
        try {
            mappingData.enrich(mappedData);
        }  catch (NoLogonDataAvailableException e) {
            String errorMsg = "No Logon Data Available - " + targetSystem;
            LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
            List<LogRecord> traceList = new ArrayList<LogRecord>();
            traceList.add(trace);
            throw new GenerationException(traceList);
        }
        // These keys are the same ones the CONFIGURED_USER branch writes; the two paths never both
        // run because each is tied to a different authentication mode.
        jcoProps.setProperty("jco.client.user", (String) mappedData.get("user"));
        jcoProps.setProperty("jco.client.passwd", (String) mappedData.get("mappedpassword"));

    }

    /**
     * Validates the provider system, translates all property sources into one JCo Properties set,
     * checks authentication rules, saves the destination and returns a set holding one
     * ESBConfigurationObject. Any failure surfaces as GenerationException, and no destination is
     * saved unless every check before the save passes.
     */
    private Set<ESBConfigurationObject> createConfigurations(ConsumerGroup consumerGroup,
                                                         ServiceReferenceExt srvRef,
                                                         String appName,
                                                         ConfigurationElement.PriorityInfo priorities,
                                                         ProfileVersion profile,
                                                         String profileNS,
                                                         DestinationTemplate dt,
                                                         Property[] systemConnProps,
                                                         String userAccountName,
                                                         Property[] userAccountProps)
                                                         throws GenerationException {

        LogRecord trace;
        List<LogRecord> traceList;

        // The template's key names the provider system; it is both checked for null and used as
        // the query key below.
        String systemConnectionName = dt.getInfo().getId().getKey();
        if(systemConnProps == null || systemConnectionName == null)
            throw new GenerationException(srvRef.getId()
                    + " failed - System connection properties not set.");

        SOAObjectInfo[] providers = null;
        try {
            SOAObjectQuery query = new SOAObjectQuery();
            query.setKey(systemConnectionName);
            query.setType(SOAObjectType.DESTINATION_TEMPLATE);
            // Only destination templates of type "RFC" are requested; the result is used only for
            // the existence and activity checks, while the connection values come from
            // systemConnProps.
            providers = soaManager.getDestinationTemplates(query, new String[]{"RFC"});
        } catch(ObjectNotExistsException e) {
            String errorMsg = "RFC Provider System - '" + systemConnectionName + "' do not exist.";
            trace = LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
            traceList = new ArrayList<LogRecord>();
            traceList.add(trace);
            throw new GenerationException(traceList);
        } catch(TechnicalException e) {
            String errorMsg = "Error occurs while obtaining RFC Provider System - '" + systemConnectionName + "'.";
            trace = LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
            traceList = new ArrayList<LogRecord>();
            traceList.add(trace);
            throw new GenerationException(traceList);
        }

        // An empty result and an inactive first entry both stop generation; entries after the
        // first are not looked at.
        if(providers.length == 0)
            throw new GenerationException("RFC Provider System - '" + systemConnectionName + "' not found." );

        if(providers[0].getActivityStatus() == SOAObjectInfo.ActivityStatus.INACTIVE)
            throw new GenerationException("RFC Provider System - '" + systemConnectionName + "' is not active." );

        
        // Only null is replaced with the default of ASSERTION_TICKET and language EN. An empty
        // array, which the public overload passes when no user account is given, leaves no
        // Authentication property, so the mode check below throws.
        if (userAccountProps == null) {
            userAccountProps = new Property[] {new PropertyImpl(authenticationMethod , assertionTicket,
                    0), new PropertyImpl(Logon_Language,"EN",0)};
        }

        // Name is the application name plus the current time in milliseconds, for example appName
        // "Orders" at time 1000 gives "ESB_Orders_1000". If the name exceeds 127 characters, the
        // cut removes the end of the timestamp first, so long application names can yield the same
        // name twice.
        String destinationName = "ESB_" + appName + "_" + new Date().getTime();
        if (destinationName.length() > 127) {
            destinationName = destinationName.substring(0, 127);
        }

        //Start filling destination properties
        //Connection Mode Property
        String connectionMode = "";
        //Pool Mode Property
        String poolMode = "";
        //Local Call Property
        boolean localCall = false;
        //SNC Property
        boolean sncMode = false;
        //Repository properties
        String repositoryDestination = null;

        // Collects every JCo setting; later writes to the same key replace earlier ones.
        Properties jcoProps = new Properties();

        //First go through system connection properties
        //Set load_balancing property
        for (Property systemConnProp : systemConnProps) {
            // The first pass only fixes the modes and repository choice, so the second pass can
            // filter host and pool properties correctly whatever order the properties arrive in.
            if(systemConnProp.getName().equals(Load_Balancing)) {
                if(systemConnProp.getValue().equalsIgnoreCase("true")) {
                    connectionMode = "LOAD_BALANCING";
                } else {
                    connectionMode = "DIRECT_CONNECTION";
                }
            }
            
            //Set local call property
            if(systemConnProp.getName().equals(Local_Call)) {
                localCall = systemConnProp.getValue().equalsIgnoreCase("true")?true:false;
            }
            
            //Set pooled connection property
            if(systemConnProp.getName().equals(Pooled_Connection_Mode)) {
                if(systemConnProp.getValue().equalsIgnoreCase("true")) {
                    poolMode = "POOL_MODE_POOLED";
                } else {
                    poolMode = "POOL_MODE_SINGLE";
                }
            }

            // getValue is called without a null check, so a repository destination property must
            // have a value.
            if(systemConnProp.getName().equals(Repository_Destination_Name)) {
                repositoryDestination = systemConnProp.getValue();                
                if(!repositoryDestination.equalsIgnoreCase(thisDestination))
                    jcoProps.setProperty("jco.destination.repository_destination", repositoryDestination);
            }                                
            
        }        

        //Now set the other properties based on the connection and pool mode
        for (Property systemConnProp : systemConnProps) {
           
            //if the connection mode is direct connection, then add the direct connection properties
            if(systemConnProp.getName().equals(Target_Host) && connectionMode.equalsIgnoreCase("DIRECT_CONNECTION")) {
                // With a local call the configured host and system number are replaced by fixed
                // values, even though the Target_Host and System_Number properties must still be
                // present to trigger these writes.
                if(!localCall) {
                    jcoProps.setProperty("jco.client.ashost", systemConnProp.getValue());
                } else {
                    jcoProps.setProperty("jco.client.ashost", "localhost");
                }
            }
            
            if(systemConnProp.getName().equals(System_Number) && connectionMode.equalsIgnoreCase("DIRECT_CONNECTION")) {
                if(!localCall) {
                    jcoProps.setProperty("jco.client.sysnr", systemConnProp.getValue());
                } else {
                    jcoProps.setProperty("jco.client.sysnr", "$$");
                }
            
            }  
            
            // Written for both connection modes, unlike the host settings around it.
            if(systemConnProp.getName().equals(SID)) 
                jcoProps.setProperty("jco.client.r3name", systemConnProp.getValue());

            //if the connection mode is loadbalancing, then add the loadbalancing properties
            if(systemConnProp.getName().equals(Server_Host_Name) && connectionMode.equalsIgnoreCase("LOAD_BALANCING"))
                    jcoProps.setProperty("jco.client.mshost", systemConnProp.getValue());

           // Message server port and logon group are written only in load balancing mode, matching
           // the message server host above.
           if(systemConnProp.getName().equals(MSServ) && connectionMode.equalsIgnoreCase("LOAD_BALANCING"))
                    jcoProps.setProperty("jco.client.msserv", systemConnProp.getValue());

           if(systemConnProp.getName().equals(Logon_Group) && connectionMode.equalsIgnoreCase("LOAD_BALANCING"))
                    jcoProps.setProperty("jco.client.group", systemConnProp.getValue());

            // Gateway settings apply in both connection modes.
            if(systemConnProp.getName().equals(Gateway_Host)) 
                    jcoProps.setProperty("jco.client.gwhost", systemConnProp.getValue());            

            if(systemConnProp.getName().equals(Gateway_Service)) 
                    jcoProps.setProperty("jco.client.gwserv", systemConnProp.getValue());

            //now if the pool mode is pooled then add the pool mode properties
            if(systemConnProp.getName().equals(Max_Connections) && poolMode.equalsIgnoreCase("POOL_MODE_POOLED")) 
                    jcoProps.setProperty("jco.destination.peak_limit", systemConnProp.getValue());

           // Pool limits are copied only in pooled mode; in single mode these properties are
           // dropped even when set.
           if(systemConnProp.getName().equals(Max_Pool_Size) && poolMode.equalsIgnoreCase("POOL_MODE_POOLED")) 
                    jcoProps.setProperty("jco.destination.pool_capacity", systemConnProp.getValue());

            if(systemConnProp.getName().equals(Max_Wait_Time) && poolMode.equalsIgnoreCase("POOL_MODE_POOLED")) 
                    jcoProps.setProperty("jco.destination.max_get_client_time", systemConnProp.getValue());

           if(systemConnProp.getName().equals(Expiration_Time) && poolMode.equalsIgnoreCase("POOL_MODE_POOLED")) 
                    jcoProps.setProperty("jco.destination.expiration_time", systemConnProp.getValue());

            //other general properties
            if(systemConnProp.getName().equals(SAP_Router_String)) 
                    jcoProps.setProperty("jco.client.saprouter", systemConnProp.getValue());

            // Trace, codepage and client values are copied as given, with no check of their
            // content.
            if(systemConnProp.getName().equals(RFC_Trace)) 
                    jcoProps.setProperty("jco.client.trace", systemConnProp.getValue()); 

            if(systemConnProp.getName().equals(CPIC_Trace)) 
                    jcoProps.setProperty("jco.client.cpic_trace", systemConnProp.getValue());

            if(systemConnProp.getName().equals(Client_Codepage)) 
                    jcoProps.setProperty("jco.client.codepage", systemConnProp.getValue());

            if(systemConnProp.getName().equals(Client)) 
                    jcoProps.setProperty("jco.client.client", systemConnProp.getValue());

            // Repository credentials are copied only when the destination is its own repository;
            // with a separate repository destination they are ignored.
            if(repositoryDestination != null && repositoryDestination.equalsIgnoreCase(thisDestination)) {
                if(systemConnProp.getName().equals(Repository_User)) 
                    jcoProps.setProperty("jco.destination.repository.user", systemConnProp.getValue());

                if(systemConnProp.getName().equals(Repository_Pwd)) 
                    jcoProps.setProperty("jco.destination.repository.passwd", systemConnProp.getValue());
            }
        }
        
        //Handle SNC properties from profile, if exist
        Property[] profileProps = profile.getFeatures();
        // The null guard also protects the second SNC loop, since sncMode can only become true
        // when profileProps is non-null.
        if(profileProps != null) {
            for (Property profileProp : profileProps) {
                if(profileProp.getName().equals(SNC_Mode)) 
                    sncMode = profileProp.getValue().equalsIgnoreCase("true")?true:false;
            }
        }
        
        // Quality of protection and partner name are read only when SNC mode is on; without it
        // they are ignored even if present in the profile.
        if(sncMode) {            
            jcoProps.setProperty("jco.client.snc_mode", "1");
            
            for (Property profileProp : profileProps) {
                if(profileProp.getName().equals(SNC_Quality_Of_Protection)) {
                    jcoProps.setProperty("jco.client.snc_qop", profileProp.getValue());
                }

                if(profileProp.getName().equals(SNC_Partner_Name)) {
                    jcoProps.setProperty("jco.client.snc_partnername", profileProp.getValue());
                }
            }
        }
                
        // This changes the caller's service reference: a missing authentication type becomes
        // businessOrTechnicalUser, which passes every mode check below.
        if(srvRef.getAuthType() == null) {
            srvRef.setAuthType(AuthenticationType.businessOrTechnicalUser);
        }        

        String authenticationMode = null;
        
        //Now handle user account properties
        for (Property uaProperty : userAccountProps) {
            // If several Authentication properties are present, the last one that matches a known
            // mode wins; unknown values leave the mode unchanged.
            if (uaProperty.getName().equals(authenticationMethod)) {
                if (uaProperty.getValue().equalsIgnoreCase(currentUser))
                    authenticationMode = currentUser;
                else if (uaProperty.getValue().equalsIgnoreCase(configuredUser))
                    authenticationMode = configuredUser;
                else if (uaProperty.getValue().equalsIgnoreCase(assertionTicket))
                    authenticationMode = assertionTicket;
                else if (uaProperty.getValue().equalsIgnoreCase(userMapping))
                    authenticationMode = userMapping;
            }
        }
        
        if (authenticationMode == null)
            throw new GenerationException("Property AuthenticationMetod is not set");

        //Compare the authentication type of Reference and destination
        //RFC destination do not allow noAuthentication option
        if (srvRef.getAuthType().equals(AuthenticationType.noAuthentication))
             throw new GenerationException(srvRef.getId() + " failed. RFCDestination do not allow noAuthentication, assign user account to provider system");

        // Business user references reject CONFIGURED_USER; technical user references accept only
        // CONFIGURED_USER. Any other reference type, such as the default set above, is not
        // restricted here.
        if (srvRef.getAuthType().equals(AuthenticationType.businessUser)) {
            if (authenticationMode.equalsIgnoreCase(configuredUser))
                throw new GenerationException(srvRef.getId() + " failed. Service Reference Authentication Type is " + srvRef.getAuthType()
                        + ", but UserAccount Authentication Type is " + authenticationMode);
        } else if (srvRef.getAuthType().equals(AuthenticationType.technicalUser)) {
             if (!authenticationMode.equalsIgnoreCase(configuredUser))
                 throw new GenerationException(srvRef.getId() + " failed. Service Reference Authentication Type is " + srvRef.getAuthType()
                         + ", but UserAccount Authentication Type is " + authenticationMode);
        }

        //client type
        jcoProps.setProperty("jco.client.type", "3");

         // Logon language is copied for every mode; user and password are taken from the account
         // only for CONFIGURED_USER, and the target system alias only for USER_MAPPING.
         String targetSystem = null;
         for (Property uaProperty : userAccountProps) {
            if (uaProperty.getName().equals(Logon_Language))
                jcoProps.setProperty("jco.client.lang", uaProperty.getValue());

            if (authenticationMode.equalsIgnoreCase(configuredUser)) {
                if (uaProperty.getName().equals(username))
                    jcoProps.setProperty("jco.client.user", uaProperty.getValue());
                if (uaProperty.getName().equals(password))
                    jcoProps.setProperty("jco.client.passwd", uaProperty.getValue());
            }
            if (authenticationMode.equalsIgnoreCase(userMapping)) {
                if (uaProperty.getName().equals(Target_System_Name))
                    targetSystem = uaProperty.getValue();
            }
         }

        // Mapped credentials are fetched after the account loop because the loop supplies the
        // target system alias they depend on.
        if(authenticationMode.equalsIgnoreCase(userMapping)) {
                if(targetSystem == null) 
                    throw new GenerationException(srvRef.getId() + " failed. Authentication type is USER_MAPPING, but Target System is not set.");

                addUserMappingData(targetSystem, jcoProps, srvRef.getId());
        }

        //create destination
        try {
            // Destination errors and remote errors are logged with different messages but both end
            // as GenerationException, and no result object is built.
            createRFCDestination(destinationName, authenticationMode, connectionMode, poolMode, jcoProps);
        } catch (DestinationException e) {
           String errorMsg = "Failed to create/update RFC destination " + destinationName;
           trace = LOCATION.traceThrowableT( Severity.ERROR, errorMsg, e);
           traceList = new ArrayList<LogRecord>();
           traceList.add(trace);
           throw new GenerationException(traceList);
        } catch (RemoteException e) {
           String errorMsg = "Failed to access RFC destination " + destinationName;
           trace = LOCATION.traceThrowableT( Severity.ERROR, errorMsg, e);
           traceList = new ArrayList<LogRecord>();
           traceList.add(trace);
           throw new GenerationException(traceList);
        }

        //destination name is set in return object
        Set<ESBConfigurationObject> result = new HashSet<ESBConfigurationObject>();
        // The returned object records the generated name so removeConfigurations can later delete
        // the same destination.
        ESBConfigurationObject rfcConfObject = new ESBConfigurationObject();
        rfcConfObject.setDestinationName(destinationName);
        rfcConfObject.setBindingType("RFC");
        rfcConfObject.setAppName(appName);
        rfcConfObject.setBindingType("RFC");
        rfcConfObject.setServiceReferenceId(srvRef.getId());
        // Reference interface is rebuilt as a QName from the service reference's namespace and
        // name.
        rfcConfObject.setReferenceInterface(new QName(srvRef.getNamespace(), srvRef.getName()));

        result.add(rfcConfObject);
        return result;
    }

    /**
     * Entry point of the generator contract. Reads RFC properties from the template and, when
     * given, the user account, delegates to the private overload, and rewraps GenerationException
     * as ExtendedGenerationException carrying the original message and cause.
     */
    public Set<ESBConfigurationObject> createConfigurations(ConsumerGroup serviceGroup,
                                                        ServiceReferenceExt reference,
                                                        String appName,
                                                        ProfileVersion profile,
                                                        DestinationTemplate dt,
                                                        UserAccount userAccount)
                                                        throws ExtendedGenerationException {

         Set<ESBConfigurationObject> configurations = null;
         try {
            String userAccountName = "";
            // Without a user account an empty array, not null, is passed on, so the private
            // overload keeps it and fails at the authentication method check.
            Property[] userAccountProps = new PropertyImpl[0];
            if (userAccount != null) {
                userAccountName = userAccount.getInfo().getId().getKey();
                userAccountProps = userAccount.getProperties("RFC");
            }
            // Reads the assignment's key namespace, so the instance must have been created with
            // the two-argument constructor; the priority argument is passed as null.
            configurations = createConfigurations(serviceGroup, reference, appName, null, profile, assignment.getInfo().getId().getKeyNamespace(), dt, dt.getAllProperties("RFC"), userAccountName, userAccountProps);

         } catch (GenerationException e) {
            ExtendedGenerationException ex = new ExtendedGenerationException(e.getMessage(), e);
            throw ex;
         }

         return configurations;
    }
}
