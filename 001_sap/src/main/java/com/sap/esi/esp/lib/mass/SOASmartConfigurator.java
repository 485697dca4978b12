/*
 * Creates and links connectivity configuration objects through a configuration manager. It creates
 * or updates provider systems (destination templates) and user accounts, assigns user accounts to
 * provider systems, and adds service groups or service definitions to the one configuration
 * scenario that getDefaultConfigurationScenario finds or creates. It also reports how far a
 * service group's assignment has been processed. Both constructors look up the service proxy
 * through JNDI; the manager comes either from the caller or from that proxy. Many write methods
 * save with the WithoutRunBatchJob variants and then start one batch run explicitly, so a write
 * and its processing stay paired.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.proxy.ctc;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * SOA Smart Configurator - provides high level methods for executing the workflow for creaing provider systems, consumers,
 * doing the assignemnts between default profile and service definitions
 * 
 */
public class SOASmartConfigurator {
    /**
     * Service proxy from the JNDI lookup in both constructors; it serves the interface-definition
     * searches, and the RFC account and status methods use its own configuration manager instead
     * of soaManager.
     */
    private ESPServiceProxy espService;
    /** Logging location. */
    private static Location LOCATION = Location.getLocation(SOASmartConfigurator.class);

    /**
     * Manager used by most methods; supplied by the caller in the one-argument constructor, or
     * taken from espService in the no-argument one.
     */
    private SOAConfigurationManager soaManager;

    /**
     * Constant for authentication feature
     */
    public static final String AUTHENTICATION_FEATURE = "http://www.sap.com/webas/630/soap/features/authentication/";

    /**
     * Constant for transport guarantee feature
     */
    public static final String TRANSPORTGUARANTEE_FEATURE = "http://www.sap.com/webas/630/soap/features/transportguarantee/";

    /**
     * Constant for transport type property name
     */
    public static final String TRANSPORT_TYPE = "TLSType";

    /**
     * Constant value for HTTP transport type property
     */
    public static final String TRANSPORT_TYPE_HTTP = "sapsp:HTTP";

    /**
     * Constant value for HTTPs transport type property
     */
    public static final String TRANSPORT_TYPE_HTTPS = "sapsp:HTTPS";

    /**
     * Constant value for authentication method property name
     */
    public static final String AUTHENTICATION_METHOD = "AuthenticationMethod";

    /**
     * Property names for the outgoing signing key; createUserAccount stores them under the
     * transport guarantee feature, not the authentication feature.
     */
    private static final String OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_VIEW = "OutgoingSignature.SigningKey.Keystore.View";

    private static final String OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_ALIAS = "OutgoingSignature.SigningKey.Keystore.Alias";

    /**
     * Keystore view and alias names for X.509 authentication; createUserAccount writes them only
     * when both values are given.
     */
    private static final String AUTHENTICATION_METHOD_X509_KEYSTORE_VIEW = "AuthenticationMethod.X509.Keystore.View";

    private static final String AUTHENTICATION_METHOD_X509_KEYSTORE_ALIAS = "AuthenticationMethod.X509.Keystore.Alias";

    /**
     * Basic-authentication property names; the password one is written with the "E" marker, the
     * username one with "D".
     */
    private static final String AUTHENTICATION_METHOD_BASIC_USERNAME = "AuthenticationMethod.Basic.Username";

    private static final String AUTHENTICATION_METHOD_BASIC_PASSWORD = "AuthenticationMethod.Basic.Password";

    /**
     * Values for the AuthenticationMethod property; createUserAccount writes the username-token
     * value with basic credentials and the X.509 value with a signing keystore.
     */
    public static final String WSSE_USERNAME_TOKEN = "wsse:UsernameToken";
    public static final String WSSE_X509_V_3 = "wsse:X509v3";
    public static final String WSSE_SAML_ASSERTION = "wsse:SAMLAssertion";

    /**
     * HTTP-level AuthenticationMethod values; createUserAccount writes HTTP_BASIC next to the
     * username token and HTTP_X509 for the X.509 keystore pair.
     */
    public static final String HTTP_X509 = "sapsp:HTTPX509";
    public static final String HTTP_BASIC = "sapsp:HTTPBasic";
    public static final String HTTP_SSO2 = "sapsp:HTTPSSO2";
    public static final String AUTH_METHOD_NONE = "sapsp:None";

    /**
     * RFC authentication feature
     */
    private static final String RFC_AUTHENTICATION_FEATURE = "http://www.sap.com/712/soap/features/rfcConnectivity/";

    /**
     * Logon user property
     */
    private static final String LOGON_USER = "LogonUser";

    /**
     * Logon password property
     */
    private static final String LOGON_PASSORD = "LogonPwd";

    /**
     * Authentication property
     */
    private static final String AUTNENTICATION = "Authentication";

    /**
     * Authentication type values
     */
    private static final String AUTHENTICATION_VALUE_CURRENT_USER = "CURRENT_USER";
    /**
     * The four accepted values of the authentication argument of createRFCUserAccount; each one
     * selects which RFC logon properties are written.
     */
    private static final String AUTHENTICATION_VALUE_CONFIGURED_USER = "CONFIGURED_USER";
    private static final String AUTHENTICATION_VALUE_ASSERTION_TICKET = "ASSERTION_TICKET";
    private static final String AUTHENTICATION_VALUE_USER_MAPPING = "USER_MAPPING";

    /**
     * Logon Language property
     */
    private static final String LOGON_LANGUAGE = "LogonLanguage";

    /**
     * Target System property
     */
    private static final String TARGET_SYSTEM_NAME = "TargetSystemName";

    /**
     * RFC logon user QName
     */
    private static final javax.xml.namespace.QName RFC_LOGON_USER = new javax.xml.namespace.QName(RFC_AUTHENTICATION_FEATURE, LOGON_USER);

    /**
     * RFC logon password QName
     */
    private static final javax.xml.namespace.QName RFC_LOGON_PASSWORD = new javax.xml.namespace.QName(RFC_AUTHENTICATION_FEATURE, LOGON_PASSORD);

    /**
     * RFC authentication property QName
     */
    private static final javax.xml.namespace.QName RFC_AUTHENTICATION_METHOD = new javax.xml.namespace.QName(RFC_AUTHENTICATION_FEATURE, AUTNENTICATION);

    /**
     * RFC logon Language property QName
     */
    private static final javax.xml.namespace.QName RFC_LOGON_LANGUAGE = new javax.xml.namespace.QName(RFC_AUTHENTICATION_FEATURE, LOGON_LANGUAGE);

    /**
     * RFC Target System property QName
     */
    private static final javax.xml.namespace.QName RFC_TARGET_SYSTEM_NAME = new javax.xml.namespace.QName(RFC_AUTHENTICATION_FEATURE, TARGET_SYSTEM_NAME);

    /**
     * Composite Application configuration scenario constant
     */
    public static final String COMPOSITE_APPLICATIONS_CORATION_SCENARIO = "COMPOSITE_APPLICATIONS_CORATION_SCENARIO";

    /**
     * @param soaManager
     * @throws TechnicalException
     */
    public SOASmartConfigurator(SOAConfigurationManager soaManager) throws TechnicalException {
        // The supplied manager is kept, but the proxy is still looked up because several methods
        // call it directly.
        this.soaManager = soaManager;
        try {
            // Naming environment passed to the context; it holds a single entry.
            Hashtable<String, String> env = new Hashtable<String, String>();
            env.put("domain", "true");
            InitialContext ic = new InitialContext(env);
            try {
                // The lookup result is cast to the proxy type; an object of another type raises
                // ClassCastException, which is not caught here.
                espService = (ESPServiceProxy) ic.lookup("tc~esi~esp~srv");
            } finally {
                try {
                    // Closed in finally so the context is released on success and on lookup
                    // failure; a close failure is only traced, so it cannot replace the lookup's
                    // own outcome.
                    ic.close();
                } catch (NamingException ce) {
                    LOCATION.traceThrowableT(Severity.ERROR, ce.getMessage(), ce);
                }
            }
        } catch (NamingException ne) {
            LOCATION.traceThrowableT(Severity.ERROR, ne.getMessage(), ne);
            // Naming failures are wrapped so construction fails, instead of leaving an object with
            // no proxy.
            throw new TechnicalException(ne);
        }
    }

    /**
     * @throws TechnicalException
     * 
     */
    @ctc
    public SOASmartConfigurator() throws TechnicalException {
        // Same lookup as the one-argument constructor; after it, the manager is taken from the
        // proxy.
        try {
            Hashtable<String, String> env = new Hashtable<String, String>();
            env.put("domain", "true");
            InitialContext ic = new InitialContext(env);
            try {
                espService = (ESPServiceProxy) ic.lookup("tc~esi~esp~srv");
            } finally {
                try {
                    ic.close();
                } catch (NamingException ce) {
                    LOCATION.traceThrowableT(Severity.ERROR, ce.getMessage(), ce);
                }
            }
            // Must run after the lookup because it reads the manager from the proxy; a
            // NamingException skips it and is rethrown as TechnicalException.
            soaManager = espService.getSoaConfigurationManager();
        } catch (NamingException ne) {
            LOCATION.traceThrowableT(Severity.ERROR, ne.getMessage(), ne);
            throw new TechnicalException(ne);
        }
    }

    /**
     * @param inXmlStream
     * @return
     * @throws ObjectNotExistsException
     * @throws TechnicalException
     */
    public String createProviderSystem(InputStream inXmlStream) throws ObjectNotExistsException, TechnicalException {
        // The template is filled from the XML stream; this method itself does not close the
        // stream.
        DestinationTemplate destinationTemplate = new DestinationTemplate();
        destinationTemplate.deserialize(inXmlStream);

        // The default web service profile is created on demand before the template references it,
        // flagged as a system object and not hidden.
        if (!soaManager.exists(ProfileVersion.DEFAULT_PROFILE)) {
            // create default web service profile
            ProfileVersion defaultProfile = new ProfileFactory().createDefaultWSProfile(ProfileVersion.DEFAULT_PROFILE);
            defaultProfile.getInfo().setIsSystemObject(true);
            defaultProfile.getInfo().setIsHiddenObject(false);
            soaManager.create(defaultProfile);
        }

        // set profile name
        destinationTemplate.setProfile(ProfileVersion.DEFAULT_PROFILE);

        // create destination template
        if (!soaManager.exists(destinationTemplate.getInfo().getId())) {
            // Create-or-update is keyed by the id read from the XML, so importing the same
            // template again updates it. The profile set just above replaces whatever profile the
            // XML held.
            soaManager.create(destinationTemplate);
        } else {
            soaManager.update(destinationTemplate);
        }

        // Returns only the local key of the id, not its namespace.
        return destinationTemplate.getInfo().getId().getKey();
    }

    /**
     * @param properties
     * @return
     * @throws ObjectNotExistsException
     * @throws TechnicalException
     */
    @ctc
    public String createProviderSystem(DestinationProperties properties) throws ObjectNotExistsException,
            TechnicalException {
        // Same as the two-argument form with an empty description.
        return createProviderSystem(properties, "");
    }

    /**
     * @param properties
     * @param description
     * @return
     * @throws ObjectNotExistsException
     * @throws TechnicalException
     */
    @ctc
    public String createProviderSystem(DestinationProperties properties, String description)
            throws ObjectNotExistsException, TechnicalException {
        // The WS and RFC profiles set below are only referenced; unlike the stream variant, this
        // method does not create a missing profile.
        DestinationTemplate providerSystem = new DestinationTemplate();
        String localpart = "";

        // The id is derived from system type, SID, host and related values, so calling again with
        // the same properties finds the existing system and updates it rather than adding a second
        // one.
        SOAObjectInfo info = createProviderSystemObjectInfo(properties);
        info.setDescription(description);
        providerSystem.setInfo(info);

        // set the common properties
        providerSystem.setCommonProperties(properties.getCommonProperties());

        // add the properties
        for (String connectivityType : properties.getConnectivityTypes()) {
            // Common properties were already set above, so that entry is skipped; only "RFC" and
            // "WS" get a property set and a default profile, and any other type name is ignored.
            if ("COMMON_PROPERTIES".equals(connectivityType)) {
                // skip the common properties as these are already handled
                continue;
            } else if ("RFC".equals(connectivityType)) {
                providerSystem.setProperties("RFC", properties
                        .getProperties("RFC"));
                providerSystem.setProfile("RFC", ProfileVersion.DEFAULT_RFC_PROFILE);
            } else if ("WS".equals(connectivityType)) {
                providerSystem.setProperties("WS", properties.getProperties("WS"));
                providerSystem.setProfile("WS", ProfileVersion.DEFAULT_PROFILE);
            }
        }

        // Both branches save without a batch run; an existing system is updated with processing
        // state INITIAL.
        if (!soaManager.exists(providerSystem.getInfo().getId())) {
            soaManager.createWithoutRunBatchJob(providerSystem);
        } else {
            soaManager.updateWithoutRunBatchJob(providerSystem, SOAObjectId.ProcessingState.INITIAL);
        }

        // One batch run is started once the system is saved, since neither write above starts it.
        soaManager.getSoaBatchManipulator().startBatchJobNow("SOA Configuration started from CTC template", false,null);

        return providerSystem.getInfo().getId().getKey();
    }

    /**
     * @param username
     * @param password
     * @param description
     * @param outgoingSigningKeystoreView
     * @param outgoingSigningKeystoreAlias
     * @param x509KeyStoreView
     * @param x509KeyStoreAlias
     * @return
     * @throws TechnicalException
     */
    @ctc
    public String createUserAccount(String username, String password, String description,
            String outgoingSigningKeystoreView, String outgoingSigningKeystoreAlias, String x509KeyStoreView,
            String x509KeyStoreAlias) throws TechnicalException {
        // The username doubles as display name, so the account key is the username.
        return createUserAccount(username, username, password, description, outgoingSigningKeystoreView,
                outgoingSigningKeystoreAlias, x509KeyStoreView, x509KeyStoreAlias);

    }

    /**
     * @param displayName
     * @param username
     * @param password
     * @param description
     * @param outgoingSigningKeystoreView
     * @param outgoingSigningKeystoreAlias
     * @param x509KeyStoreView
     * @param x509KeyStoreAlias
     * @return
     * @throws TechnicalException
     */
    @ctc
    public String createUserAccount(String displayName, String username, String password, String description,
            String outgoingSigningKeystoreView, String outgoingSigningKeystoreAlias, String x509KeyStoreView,
            String x509KeyStoreAlias) throws TechnicalException {
        UserAccount userAccount = new UserAccount();
        // The id has no namespace and uses the display name as key, so accounts are told apart by
        // display name, not by login name.
        SOAObjectId userId = new SOAObjectId(null, displayName, SOAObjectType.USER_ACCOUNT);

        // Sequence number given as the last argument of each property. With all inputs set, the
        // four basic entries get 0 to 3, the three signing entries 4 to 6 and the three X.509
        // entries 7 to 9; with only an X.509 pair they get 0 to 2.
        int id = 0;
        SOAObjectInfo info = new SOAObjectInfo();
        info.setId(userId);
        info.setDescription(description);
        info.setDisplayName(displayName);
        userAccount.setInfo(info);

        ArrayList<Property> propertyList = new ArrayList<Property>();
        // A username requires a password, but a password without a username is ignored and no
        // basic properties are written.
        if (!isNullOrEmpty(username)) {
            if (isNullOrEmpty(password)) {
                throw new TechnicalException("Password is missing");
            }

            // The username is passed as both the second and the fourth argument, while the
            // password entry uses the property name as its second argument and is the only one
            // marked "E".
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_BASIC_USERNAME),
                    username, "D", username, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_BASIC_PASSWORD),
                    AUTHENTICATION_METHOD_BASIC_PASSWORD, "E", password, (id++)));
            // Two AuthenticationMethod entries with the same name are added, one with the HTTP
            // basic value and one with the username-token value.
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD),
                    AUTHENTICATION_METHOD, "D", HTTP_BASIC, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD),
                    AUTHENTICATION_METHOD, "D", WSSE_USERNAME_TOKEN, (id++)));
        }

        // A signing keystore view needs an alias, and that alias must be among the aliases the
        // manager reports for the view. Either failure throws before anything is saved.
        if (!isNullOrEmpty(outgoingSigningKeystoreView)) {
            if (isNullOrEmpty(outgoingSigningKeystoreAlias)) {
                throw new TechnicalException("Keystore alias should be provided when keystore view is set");
            }

            Set<String> aliasSet = soaManager.getKeystoreAliases(outgoingSigningKeystoreView);
            if (!aliasSet.contains(outgoingSigningKeystoreAlias)) {
                throw new TechnicalException(String.format(
                        "The provided keystore alias [%s] does not correspond to the provided keystore view [%s] ",
                        outgoingSigningKeystoreAlias, outgoingSigningKeystoreView));
            }
            // Signing entries go under the transport guarantee feature; the AuthenticationMethod
            // entry added with them stays under the authentication feature.
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(TRANSPORTGUARANTEE_FEATURE,
                    OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_VIEW),
                    OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_VIEW, "D",
                    outgoingSigningKeystoreView, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(TRANSPORTGUARANTEE_FEATURE,
                    OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_ALIAS),
                    OUTGOING_SIGNATURE_SIGNING_KEY_KEYSTORE_ALIAS, "D",
                    outgoingSigningKeystoreAlias, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD),
                    AUTHENTICATION_METHOD, "D", WSSE_X509_V_3, (id++)));
        }
        // Runs only when both view and alias are set; unlike the signing block, a view without an
        // alias is skipped silently instead of rejected.
        if (!isNullOrEmpty(x509KeyStoreView) && !isNullOrEmpty(x509KeyStoreAlias)) {
            Set<String> x509Set = soaManager.getKeystoreAliases(x509KeyStoreView);
            if (!x509Set.contains(x509KeyStoreAlias)) {
                throw new TechnicalException(String.format(
                        "The provided keystore alias [%s] does not correspond to the provided keystore view [%s] ",
                        x509KeyStoreAlias, x509KeyStoreView));
            }

            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_X509_KEYSTORE_VIEW),
                    AUTHENTICATION_METHOD_X509_KEYSTORE_VIEW, "D", x509KeyStoreView, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_X509_KEYSTORE_ALIAS),
                    AUTHENTICATION_METHOD_X509_KEYSTORE_ALIAS, "D", x509KeyStoreAlias, (id++)));
            propertyList.add(new PropertyImpl(new javax.xml.namespace.QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD),
                    AUTHENTICATION_METHOD, "D", HTTP_X509, (id++)));
        }

        // All collected entries become the account's features; with no optional inputs the array
        // is empty and the account is still saved.
        userAccount.setFeatures(propertyList.toArray(new PropertyImpl[propertyList.size()]));
        // Create-or-update keyed by the display-name id, so a repeated call overwrites the earlier
        // account's features.
        if (!soaManager.exists(userId)) {
            soaManager.create(userAccount);
        } else {
            soaManager.update(userAccount);
        }
        return userId.getKey();
    }

    /**
     * @param userId
     * @param providerSystemId
     * @throws TechnicalException
     */
    @ctc
    public void createUserAccountAssignment(String userId, String providerSystemId) throws TechnicalException {
        // Both objects are resolved by key before anything is written; a missing one ends the call
        // with ObjectNotExistsException.
        UserAccount userAccount = null;
        DestinationTemplate providerSystem = null;
        // find the source object

        SOAObjectQuery userQuery = new SOAObjectQuery();
        userQuery.setType(SOAObjectType.USER_ACCOUNT);
        userQuery.setKey(userId);

        // The query sets type and key but no namespace; if several objects match, only the first
        // is used.
        SOAObject[] userAccounts = soaManager.findObjects(userQuery);
        if (userAccounts.length > 0) {
            userAccount = (UserAccount) userAccounts[0];
        } else {
            throw new ObjectNotExistsException(userId);
        }

        // search for the destination system template
        SOAObjectQuery providerSystemQuery = new SOAObjectQuery();
        providerSystemQuery.setType(SOAObjectType.DESTINATION_TEMPLATE);
        providerSystemQuery.setKey(providerSystemId);

        // search for it
        SOAObject[] providerSystems = soaManager.findObjects(providerSystemQuery);
        if (providerSystems.length > 0) {
            // The provider system query has no namespace either, unlike the one in
            // assignServiceGroupToProviderSystem, which restricts it to "711".
            providerSystem = (DestinationTemplate) providerSystems[0];
        } else {
            throw new ObjectNotExistsException(providerSystemId);
        }

        // create the assignment
        UserAccountAssignment assignment = null;
        String providerSystemName = providerSystem.getInfo().getId().getKey();
        // The assignment id combines the fixed namespace "1" with the provider system key. Each
        // provider system therefore has at most one assignment, and assigning another user to the
        // same system replaces the account in it.
        String providerSystemNamespace = "1"; // this will be version namespace
        SOAObjectId id = new SOAObjectId(providerSystemNamespace, providerSystemName, SOAObjectType.USER_ACCOUNT_ASSIGNMENT);
        assignment = new UserAccountAssignment();

        SOAObjectInfo info = new SOAObjectInfo();
        info.setId(id);
        info.setDisplayName(providerSystemName);

        assignment.setInfo(info);

        // Only the account's id is stored, not the account object.
        assignment.setUserAccount(userAccount.getInfo().getId());
        // create or update
        if (!soaManager.exists(id)) {
            // Unlike the provider system and service group paths, this save is not followed by an
            // explicit batch run.
            soaManager.create(assignment);
        } else {
            soaManager.update(assignment);
        }
    }

    /**
     * This code will assign a service group to a provider system
     * 
     * @throws ObjectNotExistsException
     */
    @ctc
    public void assignServiceGroupToProviderSystem(String serviceGroupNS, String serviceGroupLocalpart,
            String providerSystemId) throws TechnicalException, ObjectNotExistsException {
        ConsumerGroup serviceGroup = null;
        // search for the service group
        SOAObjectQuery serviceGroupQuery = new SOAObjectQuery();
        serviceGroupQuery.setType(SOAObjectType.CONSUMER_GROUP);
        serviceGroupQuery.setKey(serviceGroupLocalpart);
        // The service group is matched on namespace and local part; the not-found message writes
        // the name as "{namespace}local".
        serviceGroupQuery.setKeyNamespace(serviceGroupNS);

        SOAObject[] serviceGroups = soaManager.findObjects(serviceGroupQuery);
        if (serviceGroups.length > 0) {
            serviceGroup = (ConsumerGroup) serviceGroups[0];
        } else {
            throw new ObjectNotExistsException(String.format("{%s}%s", serviceGroupNS, serviceGroupLocalpart));
        }

        DestinationTemplate providerSystem = null;
        // search for the destination system template
        SOAObjectQuery providerSystemQuery = new SOAObjectQuery();
        providerSystemQuery.setType(SOAObjectType.DESTINATION_TEMPLATE);
        providerSystemQuery.setKey(providerSystemId);
        // "711" is the namespace createProviderSystemObjectInfo gives every provider system id, so
        // systems created through this class are found here.
        providerSystemQuery.setKeyNamespace("711");

        // search for it
        SOAObject[] providerSystems = soaManager.findObjects(providerSystemQuery);
        if (providerSystems.length > 0) {
            providerSystem = (DestinationTemplate) providerSystems[0];
        } else {
            throw new ObjectNotExistsException(providerSystemId);
        }

        // check if the provider system contains all the needed connectivity
        // types in the service group
        providerSystem.getConnectivityTypes();
        // Collects the distinct connectivity types of all service references across all interface
        // groups of the service group.
        boolean allTypesSupported = true;
        // find all the connectivity types that are in the CG
        ArrayList<String> cgConnectivities = new ArrayList<String>();
        for (InterfaceGroup group : serviceGroup.getInterfaceGroups()) {
            for (ServiceReferenceExt ref : group.getServiceReferences()) {
                if (!cgConnectivities.contains(ref.getType())) {
                    cgConnectivities.add(ref.getType());
                }
            }
        }

        // Each group type must appear among the provider system's types. For example, a group
        // using RFC and WS on a system that only has WS fails on RFC and throws before any
        // assignment is made.
        for (String cgConnectivity : cgConnectivities) {
            boolean supportedType = false;
            // check if the type is in the provider system
            for (String destinationConnectivity : providerSystem.getConnectivityTypes()) {
                if (cgConnectivity.equals(destinationConnectivity)) {
                    supportedType = true;
                    break;
                }
            }
            if (!supportedType) {
                allTypesSupported = false;
            }
        }

        if (!allTypesSupported) {
            throw new TechnicalException(String.format(
                    "The provider system: %s does not support all the connectivity types in the service group: %s",
                    providerSystemId, serviceGroupLocalpart));
        }

        // Fetching the scenario may create and save it even if the checks below then reject the
        // assignment.
        ConfigurationScenario defaultScenario = getDefaultConfigurationScenario();
        ConfigurationElement assignment = defaultScenario.newAssignment();

        // A service group may be assigned to only one provider system in the default scenario; any
        // existing assignment blocks a new one.
        ConfigurationElement[] assignments = soaManager.findAssignments(defaultScenario.getInfo().getId().getKey(),
                serviceGroup.getInfo().getId());

        if (assignments.length == 0) {
            assignment.setSourceObject(serviceGroup.getInfo().getId());
            // The destination is stored as the query used above (type, key, namespace "711"), not
            // as the resolved system's id.
            assignment.setDestinationObject(providerSystemQuery);
            defaultScenario.addAssignment(assignment);
            // Saved with state NOT_PROCESSED and then processed by an explicit batch run.
            soaManager.updateWithoutRunBatchJob(defaultScenario, SOAObjectId.ProcessingState.NOT_PROCESSED);
            soaManager.getSoaBatchManipulator().startBatchJobNow("SOA Configuration started from CTC template", false,null);
        } else {
            // The error names the provider system already assigned; a null key becomes an empty
            // string so the message still formats.
            String providerSystemName = assignments[0].getDestinationObject().getKey();
            if (providerSystemName == null) {
                providerSystemName = "";
            }
            throw new TechnicalException(String.format(
                    "Service group [%s] is already assigned to provider system [%s]", serviceGroup.getInfo().getId(),
                    providerSystemName));
        }
    }

    /**
     * Does nothing.
     * 
     * @param serviceGroupId
     *            - the id of the service group
     * @param providerSystemId
     *            - the id of the provider system
     * @throws TechnicalException
     * @throws ObjectNotExistsException
     */
    @Deprecated
    @ctc
    public void assignServiceGroupToProviderSystem(String serviceGroupId, String providerSystemId)
            throws TechnicalException, ObjectNotExistsException {
    }

    /**
     * @param serviceDefinitions
     * @throws TechnicalException
     * @throws ObjectNotExistsException
     */
    public void assignServiceDefinitionsToDefaultProfile(String[] serviceDefinitions) throws TechnicalException,
            ObjectNotExistsException {
        // The profile is created if missing, but without the system and hidden flags that
        // createProviderSystem sets.
        if (!soaManager.exists(ProfileVersion.DEFAULT_PROFILE)) {
            // create default web service profile
            soaManager.create(new ProfileFactory().createDefaultWSProfile(ProfileVersion.DEFAULT_PROFILE));
        }

        // The scenario is read once before the loop; with an empty array it is still saved and a
        // batch run is still started.
        ConfigurationScenario defaultScenario = this.getDefaultConfigurationScenario();

        // get the default profile
        SOAObjectQuery query = new SOAObjectQuery();
        // Destination query for the default profile; the same query object is shared by every
        // element added below.
        query.setType(SOAObjectType.PROFILE);
        query.setKey(ProfileVersion.DEFAULT_PROFILE.getKey());

        // for each service definition

        for (String serviceDefinitionId : serviceDefinitions) {
            // search for the service definition
            SOAObjectQuery sdQuery = new SOAObjectQuery();
            // Each id is looked up by key only; the first unknown id throws
            // ObjectNotExistsException before the scenario update is saved, so none of the
            // elements from this call persist.
            sdQuery.setType(SOAObjectType.SERVICE_DEFINITION);
            sdQuery.setKey(serviceDefinitionId);
            SOAObject[] serviceDefs = soaManager.findObjects(sdQuery);
            ServiceDefinition serviceDef = null;
            if (serviceDefs.length > 0) {
                serviceDef = (ServiceDefinition) serviceDefs[0];
            } else {
                throw new ObjectNotExistsException(serviceDefinitionId);
            }
            // we have all we need create the assignment
            ConfigurationElement element = new ConfigurationElement();
            element.setSourceObject(serviceDef.getInfo().getId());
            element.setDestinationObject(query);

            // Elements are appended one per id without checking whether the same definition is
            // already assigned.
            defaultScenario.addAssignment(element);
        }
        // update it
        soaManager.updateWithoutRunBatchJob(defaultScenario, SOAObjectId.ProcessingState.NOT_PROCESSED);
        // run the batch
        soaManager.getSoaBatchManipulator().startBatchJobNow("SOA Configuration CTC",false, null);
    }

    /**
     * Assings the provided interface names to the default profile
     * 
     * @param serviceDefinitions
     * @throws TechnicalException
     * @throws ObjectNotExistsException
     */
    @ctc
    public void assignServiceDefinitionsToDefaultProfile(QName[] serviceDefinitions) throws TechnicalException,
            ObjectNotExistsException {

        // Internal ids of all interface definitions matched by the given names, collected for the
        // string-array overload.
        ArrayList<String> internalDefinitions = new ArrayList<String>();
        // search for the interface definition
        com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition[] ifDefinitions = espService.getInterfaceDefinitions(false, (HashMap) null);

        // A definition's internal id is added once per matching variant, so it can appear more
        // than once when several variants or names match.
        for (QName serviceQName : serviceDefinitions) {
            for (com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition ifDef : ifDefinitions) {
                for (Variant ifVariant : ifDef.getVariants()) {
                    // check if the variant for this interface contains the wanted service name
                    if (ifVariant.getInterfaceData() != null && ifVariant.getInterfaceData().getName() != null) {
                        if (ifVariant.getInterfaceData().getName().getNamespaceURI().equals(serviceQName.getNamespaceURI())
                                && ifVariant.getInterfaceData().getName().getLocalPart().equals(serviceQName.getLocalPart())) {
                            internalDefinitions.add(ifDef.getInternalInterfaceDefinition().getId());
                        }
                    }
                }
            }
        }

        // When no name matches, nothing is assigned and no exception is raised; otherwise the
        // string-array overload does the lookup, scenario update and batch run.
        if (internalDefinitions.size() > 0) {
            assignServiceDefinitionsToDefaultProfile(internalDefinitions.toArray(new String[internalDefinitions.size()]));
        }
    }

    /**
     * Creates or updates an RFC user account whose logon properties depend on the authentication
     * value. The id is the display name with no namespace and the same object type
     * createUserAccount uses, so an existing display name makes this call update that account.
     */
    @ctc
    public String createRFCUserAccount(String displayName, String username, String password, String description,
            String authentication, String language, String targetSystem) throws TechnicalException {
        ArrayList<Property> propertyList = new ArrayList<Property>();
        Property[] properties;

        // A null value is rejected with IllegalArgumentException, not the declared
        // TechnicalException.
        if (authentication == null) {
            throw new IllegalArgumentException("The value of the authentication property cannot be null");
        }

        // CONFIGURED_USER writes method, user, password and language at positions 1 to 4.
        // CURRENT_USER and ASSERTION_TICKET write method and language. USER_MAPPING adds the
        // target system at 3. Any other value leaves the list empty, and the account is still
        // saved with no RFC properties.
        if (authentication.equals(AUTHENTICATION_VALUE_CONFIGURED_USER)) {
            propertyList.add(new PropertyImpl(RFC_AUTHENTICATION_METHOD, authentication, 1));
            propertyList.add(new PropertyImpl(RFC_LOGON_USER, username, 2));
            // The password is the only RFC entry created with the "E" marker and an empty second
            // argument.
            propertyList.add(new PropertyImpl(RFC_LOGON_PASSWORD, "", "E", password, 3));
            propertyList.add(new PropertyImpl(RFC_LOGON_LANGUAGE, language, 4));
        } else if (authentication.equals(AUTHENTICATION_VALUE_CURRENT_USER)) {
            propertyList.add(new PropertyImpl(RFC_AUTHENTICATION_METHOD, authentication, 1));
            propertyList.add(new PropertyImpl(RFC_LOGON_LANGUAGE, language, 2));
        } else if (authentication.equals(AUTHENTICATION_VALUE_ASSERTION_TICKET)) {
            propertyList.add(new PropertyImpl(RFC_AUTHENTICATION_METHOD, authentication, 1));
            propertyList.add(new PropertyImpl(RFC_LOGON_LANGUAGE, language, 2));
        } else if (authentication.equals(AUTHENTICATION_VALUE_USER_MAPPING)) {
            propertyList.add(new PropertyImpl(RFC_AUTHENTICATION_METHOD, authentication, 1));
            propertyList.add(new PropertyImpl(RFC_LOGON_LANGUAGE, language, 2));
            propertyList.add(new PropertyImpl(RFC_TARGET_SYSTEM_NAME, targetSystem, 3));
        }

        properties = propertyList.toArray(new PropertyImpl[propertyList.size()]);

        UserAccount ua = new UserAccount();
        SOAObjectInfo info = new SOAObjectInfo();
        SOAObjectId id = new SOAObjectId(null, displayName, SOAObjectType.USER_ACCOUNT);
        info.setId(id);
        info.setDescription(description);
        info.setDisplayName(displayName);
        // Properties are stored under the "RFC" connectivity type, not as features as in
        // createUserAccount.
        ua.setProperties("RFC", properties);
        ua.setInfo(info);

        // Uses the proxy's manager rather than soaManager, so with the one-argument constructor
        // this can use a different manager from the other methods.
        if (!espService.getSoaConfigurationManager().exists(ua.getInfo().getId())) {
            espService.getSoaConfigurationManager().createWithoutRunBatchJob(ua);
        } else {
            espService.getSoaConfigurationManager().updateWithoutRunBatchJob(ua, SOAObjectId.ProcessingState.NOT_PROCESSED);
        }

        // Starts the batch run with the one-argument overload, unlike the other methods, which
        // pass a description text.
        espService.getSoaConfigurationManager().getSoaBatchManipulator().startBatchJobNow(false);
        return ua.getInfo().getId().getKey();
    }

    /**
     * Removes an assignment between CG and service definition or service definitions
     * 
     * @param isConsumerAssignment
     *            true if the assignment that should be removed is between two CGs; otherwise is between CG and SDs
     * @param sourceObjectId
     *            the QName id of the consumer group or service definition
     * @param destinationObjectId
     *            the Qname id of the consumer group or the first service definition in the assignment
     * @throws TechnicalException
     * @throws ObjectNotExistsException
     */
    public void removeAssignment(boolean isConsumerAssignment, QName sourceObjectId, QName destinationObjectId)
            throws TechnicalException, ObjectNotExistsException {
        // The source id is built differently per case; the destination is then matched among the
        // assignments found for it.
        SOAObjectId sourceObject = null;

        // For a service definition, the source id comes from the first interface definition whose
        // variant name equals the source QName.
        if (!isConsumerAssignment) {
            // we have two service definitions asigned
            // search for the second service definition
            String id = "";
            String appName = "";

            // search for the interface definition
            com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition[] ifDefinitions = espService.getInterfaceDefinitions(
                    false, (HashMap) null);

            main: for (com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition ifDef : ifDefinitions) {
                for (Variant ifVariant : ifDef.getVariants()) {
                    // check if the variant for this interface contains the wanted service name
                    if (ifVariant.getInterfaceData() != null && ifVariant.getInterfaceData().getName() != null) {
                        if (ifVariant.getInterfaceData().getName().getNamespaceURI().equals(
                                sourceObjectId.getNamespaceURI())
                                && ifVariant.getInterfaceData().getName().getLocalPart().equals(
                                        sourceObjectId.getLocalPart())) {
                            id = ifDef.getInternalInterfaceDefinition().getId();
                            appName = ifDef.getApplicationName();
                            // The label makes this exit both loops at the first match.
                            break main;
                        }
                    }
                }
            }

            // Namespace is the application name and key the internal id. When no variant matches,
            // both keep their initial values and the id is built from those.
            sourceObject = new SOAObjectId(appName, id, SOAObjectType.SERVICE_DEFINITION);
        } else {
            // For a consumer group, the QName's namespace and local part form the id directly.
            sourceObject = new SOAObjectId(sourceObjectId.getNamespaceURI(), sourceObjectId.getLocalPart(),
                    SOAObjectType.CONSUMER_GROUP);
        }

        // we now have the source object
        // search for the assignment based on the source object and the other
        ConfigurationElement[] assignments = soaManager.findAssignments(
                "COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO", sourceObject);

        ConfigurationElement result = null;
        // A match needs equal local part and key, and namespaces that are either both null or
        // equal. A destination with a null namespace matches only an assignment whose key
        // namespace is also null.
        for (ConfigurationElement assignment : assignments) {
            // now match the name
            if (destinationObjectId.getLocalPart().equals(assignment.getDestinationObject().getKey())
                    && ((destinationObjectId.getNamespaceURI() == null && assignment.getDestinationObject()
                            .getKeyNamespace() == null) || (destinationObjectId.getNamespaceURI() != null
                            && destinationObjectId.getNamespaceURI().equals(
                            assignment.getDestinationObject().getKeyNamespace())))) {
                result = assignment;
                break;
            }
        }

        // Only the first match is removed from the default scenario, which is then saved and
        // processed by an explicit batch run.
        if (result != null) {
            ConfigurationScenario scenario = getDefaultConfigurationScenario();
            scenario.removeAssignment(result);
            soaManager.updateWithoutRunBatchJob(scenario, SOAObjectId.ProcessingState.NOT_PROCESSED);
            soaManager.getSoaBatchManipulator().startBatchJobNow("SOA Configuration started from CTC template",false,null);
        } else {
            // An unmatched destination, or no assignments for the source, ends in
            // ObjectNotExistsException.
            throw new ObjectNotExistsException("Assignment could not be found");
        }
    }

    /**
     * Returns true only when the first assignment of the group has state PROCESSED or
     * PROCESSED_WITH_WARN. False therefore covers a missing assignment, any other state, and a
     * lookup error, which is only traced.
     */
    public boolean isServiceGroupProcessedSuccessfully(String serviceGroupNS, String serviceGroupLocalPart) {
        SOAObjectId serviceGroupId = new SOAObjectId(serviceGroupNS, serviceGroupLocalPart, SOAObjectType.CONSUMER_GROUP);
        ConfigurationElement[] assignment;
        try {
            assignment = espService.getSoaConfigurationManager().findAssignments("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO",
                    serviceGroupId);
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            return false;
        }
        if (assignment.length > 0) {
            // The processing state is read from the assignment's own id, not from the service
            // group.
            SOAObjectId.ProcessingState assignmentState = assignment[0].getInfo().getId().getProcessingState();
            if (SOAObjectId.ProcessingState.PROCESSED.equals(assignmentState)
                    || SOAObjectId.ProcessingState.PROCESSED_WITH_WARN.equals(assignmentState)) {
                return true;
            }
        } else {
            if (LOCATION.beDebug()) {
                LOCATION.debugT(String.format("There is no assignemnt for service group [%s]", serviceGroupId));
            }
        }
        return false;
    }

    /**
     * Returns the trace id of the group's first assignment; an empty string means there is no
     * assignment or the lookup failed, and the failure is traced.
     */
    public String getServiceGroupProcessingTraceId(String serviceGroupNS, String serviceGroupLocalPart) {
        String result = "";
        SOAObjectId serviceGroupId = new SOAObjectId(serviceGroupNS, serviceGroupLocalPart, SOAObjectType.CONSUMER_GROUP);
        try {
            ConfigurationElement[] assignment = espService.getSoaConfigurationManager().findAssignments(
                    "COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO", serviceGroupId);

            if (assignment.length == 0) {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT(String.format("There is no assignemnt for service group [%s]", serviceGroupId));
                }
                return "";
            }
            // The value is returned as stored on the assignment id, without any check.
            result = assignment[0].getInfo().getId().getProcessingTraceId();
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }

        return result;
    }

    /**
     * Same lookup as getServiceGroupProcessingTraceId, but returns the log id; also empty on no
     * assignment or a lookup error.
     */
    public String getServiceGroupProcessingLogId(String serviceGroupNS, String serviceGroupLocalPart) {
        String result = "";
        SOAObjectId serviceGroupId = new SOAObjectId(serviceGroupNS, serviceGroupLocalPart, SOAObjectType.CONSUMER_GROUP);
        try {

            ConfigurationElement[] assignment = espService.getSoaConfigurationManager().findAssignments(
                    "COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO", serviceGroupId);

            if (assignment.length == 0) {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT(String.format("There is no assignemnt for service group [%s]", serviceGroupId));
                }
                return "";
            }
            result = assignment[0].getInfo().getId().getProcessingLogId();
        } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Only null and "" count as empty; a value of spaces passes as set.
     */
    private boolean isNullOrEmpty(String string) {
        return string == null || string.equals("");
    }

    /**
     * Gets the default configuration scenario. If none exists creates the default one.
     * 
     * @return
     * @throws TechnicalException
     */
    private ConfigurationScenario getDefaultConfigurationScenario() throws TechnicalException {
        // Finds the scenario by its fixed key and uses the first match. If none exists, it is
        // created and saved without a batch run, leaving processing to the caller's later batch
        // start.
        ConfigurationScenario defaultScenario = null;
        // search for the default configuration scenario
        SOAObjectQuery query = new SOAObjectQuery();
        query.setType(SOAObjectType.CONFIGURATION_SCENARIO);
        query.setKey("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO");
        SOAObject[] scenarios = soaManager.findObjects(query);
        if (scenarios.length > 0) {
            // we have the default scenario
            defaultScenario = (ConfigurationScenario) scenarios[0];
        } else {
            // create default configuration scenario
            defaultScenario = ConfigurationScenario.createDefaultScenario();
            soaManager.createWithoutRunBatchJob(defaultScenario);
        }

        return defaultScenario;
    }

    /**
     * Creates provider system object info based on the properties.
     * 
     * @param properties
     * @return - ObjectInfo for creacting objectId
     */
    public static SOAObjectInfo createProviderSystemObjectInfo(DestinationProperties properties) {
        // The system type is compared case-insensitively against four names. For any other type
        // the key stays empty, no display name is set, and an id is still built.
        SOAObjectInfo info = new SOAObjectInfo();
        String localpart = "";
        if (properties.getSystemType().equalsIgnoreCase("Java")) {
            // Java example: SID "ABC" on host "h1" gives display name "ABC on h1" and key
            // "ABC.SystemHome.h1".
            info.setDisplayName(String.format("%s on %s", properties.getSid(), properties.getHostname()));

            localpart = String.format("%s.SystemHome.%s", properties.getSid(), properties.getHostname());

        } else if (properties.getSystemType().equalsIgnoreCase("ABAP")) {
            // create the systems

            info.setDisplayName(String.format("%s (%s) on %s", properties.getSid(), properties.getClient(), properties
                    .getHostname()));

            // ABAP example: client "100", SID "ABC", installation number "7" and host "h1" give
            // key "100.SystemName.ABC.SystemNumber.7.SystemHome.h1".
            localpart = String.format("%S.SystemName.%s.SystemNumber.%s.SystemHome.%s", properties.getClient(),
                    properties.getSid(), properties.getInstalationNumber(), properties.getHostname());
        } else if (properties.getSystemType().equalsIgnoreCase("Integration Server")) {
            String idLocalPart = "";
            // The key comes from the WS DestinationReference property when WS properties exist and
            // that value is non-empty, with ".IS" appended; otherwise the SID is used.
            if (properties.getProperties("WS") != null) {
                idLocalPart = DestinationConverter.getPropertyValue(properties.getProperties("WS"),
                        new javax.xml.namespace.QName("http://www.sap.com/webas/720/soap/features/destination", "DestinationReference"));
            }

            // Example: a reference "D1" gives key "D1.IS"; an empty reference falls back to the
            // SID.
            if (!"".equals(idLocalPart)) {
                idLocalPart = idLocalPart.concat(".IS");
            } else {
                idLocalPart = properties.getSid();
            }

            localpart = idLocalPart;
            info.setDisplayName(properties.getSid());

        } else if (properties.getSystemType().equalsIgnoreCase("Non SAP")) {
            // Same derivation as the integration server branch but with ".NonSAP" appended, and no
            // display name is set here.
            String idLocalPart = "";
            if (properties.getProperties("WS") != null) {
                idLocalPart = DestinationConverter.getPropertyValue(properties.getProperties("WS"),
                        new javax.xml.namespace.QName("http://www.sap.com/webas/720/soap/features/destination", "DestinationReference"));
            }

            if (!"".equals(idLocalPart)) {
                idLocalPart = idLocalPart.concat(".NonSAP");
            } else {
                idLocalPart = properties.getSid();
            }

            localpart = idLocalPart;
        }

        // Every provider system gets namespace "711", the namespace
        // assignServiceGroupToProviderSystem searches in.
        SOAObjectId id = new SOAObjectId("711", localpart, SOAObjectType.DESTINATION_TEMPLATE);

        info.setId(id);

        return info;
    }

    /**
     * Starts a batch run with no write of its own, so changes saved through the WithoutRunBatchJob
     * calls can be processed on demand.
     */
    public void forceBatchJob() throws TechnicalException {
        soaManager.getSoaBatchManipulator().startBatchJobNow("SOA Configuration force run Batch Job",false, null);

    }
}
