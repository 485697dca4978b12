/*
 * Builds ProfileVersion objects pre-filled with default feature properties for web-service and RFC
 * connectivity. defaultWSProfileProperties supplies a base list of authentication-method
 * properties. createLocalServiceProfile extends that list with transport-guarantee,
 * reliable-messaging and transport-binding settings, while createDefaultRFCProfile builds a
 * one-property list of its own. Every path ends in createProfile, which copies the list into the
 * profile's property array and attaches an active SOAObjectInfo whose display name is the profile
 * ID's key. Each property is made by createProperty, and each list numbers its properties with
 * consecutive IDs starting at 0.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * Holds no instance state, so each call builds fresh lists and objects and one instance can serve
 * any number of calls.
 */
public class ProfileFactory {

    /**
     * Each property name is a QName made of one of these namespaces plus a local part, so the
     * pair, not the local part alone, names a feature.
     */
    private static final String PROPERTY_AUTHENTICATION_NAMESPACE = "http://www.sap.com/webas/630/soap/features/authentication/";
    private static final String PROPERTY_AUTHENTICATION_METHOD = "AuthenticationMethod";
    private static final String PROPERTY_TRANSPORT_GUARANTEE_NAMESPACE = "http://www.sap.com/webas/630/soap/features/transportguarantee/";
    private static final String PROPERTY_TRANSPORT_GUARANTEE_SECURE_COMMUNICATION_ONLY = "SecureCommunicationOnly";
    private static final String PROPERTY_RELIABLE_MSG_NAMESPACE = "http://www.sap.com/710/soap/features/reliableMessaging";
    private static final String PROPERTY_RELIABLE_MSG_SEQUENCE_LIFETIME = "SequenceLifetime";
    private static final String PROPERTY_RELIABLE_MSG_RETRANSMISSION_INTERVAL = "RetransmissionInterval";
    private static final String PROPERTY_RELIABLE_MSG_RETRY_COUNT = "RetryCount";
    private static final String PROPERTY_RELIABLE_MSG_ACK_INTERVAL = "AckInterval";
    private static final String PROPERTY_RELIABLE_MSG_INACTIVITY_TIMEOUT = "InactivityTimeout";
    private static final String PROPERTY_RELIABLE_MSG_EXPONENTIAL_BACKOFF = "ExponentialBackoff";
    private static final String PROPERTY_TRANSPORT_BINDING_NAMESPACE = "http://www.sap.com/webas/710/soap/features/transportbinding/";
    private static final String PROPERTY_TRANSPORT_BINDING_KEEPALIVE_STATUS = "keepAliveStatus";
    private static final String PROPERTY_TRANSPORT_BINDING_COMPRESS_RESPONSE = "compressResponse";
    private static final String PROPERTY_TRANSPORT_BINDING_SOCKET_TIMEOUT = "socketTimeout";
    private static final String PROPERTY_TRANSPORT_BINDING_CHUNKED_REQUEST = "chunkedRequest";
    private static final String PROPERTY_TRANSPORT_BINDING_TRANSPORT = "Transport";

    /**
     * Used only by createDefaultRFCProfile; the WS profiles never carry this namespace.
     */
    private static final String PROPERTY_RFCCONNECTIVITY_NAMESPACE = "http://www.sap.com/712/soap/features/rfcConnectivity/";
    private static final String PROPERTY_RFCCONNECTIVITY_SNCMODE = "SNCMode";

  public ProfileFactory() {
  }

  /**
   * The default local service profile for web services.
   *
   * @return ProfileVersion
   */
  public ProfileVersion createLocalServiceProfile() {
    // The base list holds the seven authentication properties with IDs 0 to 6, so featureId starts
    // at 7 and the IDs added below run from 7 to 18, keeping one unbroken sequence across the
    // whole list.
    Collection<Property> defaultProfile = defaultWSProfileProperties();
    int featureId = defaultProfile.size();

    // Each add uses post-increment, so its property takes the current ID and the next add gets one
    // more. Reordering these calls changes which ID each feature gets: SecureCommunicationOnly is
    // 7 and RetryCount, added last, is 18.
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_GUARANTEE_NAMESPACE,
        PROPERTY_TRANSPORT_GUARANTEE_SECURE_COMMUNICATION_ONLY),
        "false", featureId++));

    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                              PROPERTY_RELIABLE_MSG_SEQUENCE_LIFETIME),
                                 "0", featureId++));

    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                              PROPERTY_RELIABLE_MSG_RETRANSMISSION_INTERVAL),
                                 "180000", featureId++)); //3 min

    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                              PROPERTY_RELIABLE_MSG_ACK_INTERVAL),
                                 "600", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                              PROPERTY_RELIABLE_MSG_INACTIVITY_TIMEOUT),
                                 "0", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                              PROPERTY_RELIABLE_MSG_EXPONENTIAL_BACKOFF),
                                 "true", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_BINDING_NAMESPACE,
            PROPERTY_TRANSPORT_BINDING_KEEPALIVE_STATUS), "true", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_BINDING_NAMESPACE,
            PROPERTY_TRANSPORT_BINDING_COMPRESS_RESPONSE), "false", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_BINDING_NAMESPACE,
            PROPERTY_TRANSPORT_BINDING_SOCKET_TIMEOUT), "60000", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_BINDING_NAMESPACE,
            PROPERTY_TRANSPORT_BINDING_CHUNKED_REQUEST), "false", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_TRANSPORT_BINDING_NAMESPACE,
            PROPERTY_TRANSPORT_BINDING_TRANSPORT), "local_http", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_RELIABLE_MSG_NAMESPACE,
                                        PROPERTY_RELIABLE_MSG_RETRY_COUNT),
                                       "5", featureId++));
    // The last two arguments mark this profile as both system and hidden, unlike the default WS
    // and RFC profiles, which are system but not hidden. The result holds 19 properties under the
    // fixed local-service ID.
    return createProfile("WS", ProfileVersion.DEFAULT_LOCAL_SERVICE_PROFILE,
                         "Local service profile with default properties", defaultProfile, true, true);
  }

  /**
   * The default profile for the Web Services infrastructure.
   *
   * @return ProfileVersion
   */
  public ProfileVersion createDefaultWSProfile() {
    // Delegates with the fixed default profile ID, so the result carries only the seven
    // authentication-method properties.
    return createDefaultWSProfile( ProfileVersion.DEFAULT_PROFILE );
  }

  /**
   * The property list is built fresh on each call, so profiles from separate calls share no
   * collection.
   */
  public ProfileVersion createDefaultWSProfile (SOAObjectId profileId) {
      return createProfile("WS", profileId, "this is a profile with default features", defaultWSProfileProperties(), true, false);
  }

    /**
     * The default profile for the RFC over SOAP infrastructure.
     *
     * @return ProfileVersion
     */
    public ProfileVersion createDefaultRFCProfile(SOAObjectId profileId) {
         
        // Built separately from the WS defaults, so an RFC profile carries no authentication
        // properties, and its single SNC-mode property gets ID 0.
        Collection<Property> defaultProfile = new ArrayList<Property>();

        defaultProfile.add(createProperty(new QName(PROPERTY_RFCCONNECTIVITY_NAMESPACE,
                PROPERTY_RFCCONNECTIVITY_SNCMODE), "false", 0));

        // The type "RFC" is both set on the profile and passed with the list to setProperties
        // inside createProfile.
        return createProfile("RFC", profileId, "this is a profile with default RFC features", defaultProfile, true, false);
    }
    
  /**
   * Precondition: profileId must not be null, because the display name is read back through
   * profileInfo.getId().getKey(). The collection is copied into a new array of exactly its size,
   * in iteration order, so later adds to the collection do not reach the profile.
   */
  public ProfileVersion createProfile (String connectivityType, SOAObjectId profileId, String description, Collection<Property> profileProperties,
                                       boolean system, boolean hidden) {
      ProfileVersion profile = new ProfileVersion();
      profile.setConnectivityType(connectivityType);
      profile.setProperties(connectivityType, profileProperties.toArray (new Property[profileProperties.size()]));

      SOAObjectInfo profileInfo = new SOAObjectInfo();
      profileInfo.setId (profileId);
      profileInfo.setIsHiddenObject (hidden);
      profileInfo.setIsSystemObject (system);
      // Every profile built here starts out ACTIVE; callers choose only the system and hidden
      // flags.
      profileInfo.setActivityStatus (SOAObjectInfo.ActivityStatus.ACTIVE);
      // Reads the key back from the info just set. With the key "SAP_DEFAULT_PROFILE" the display
      // name becomes that same string.
      profileInfo.setDisplayName(profileInfo.getId().getKey());
      profileInfo.setDescription (description);
      profile.setInfo (profileInfo);

      return profile;
  }

  /**
   * Returns a new mutable ArrayList on each call, which createLocalServiceProfile relies on when
   * it appends its own properties.
   */
  private Collection<Property> defaultWSProfileProperties() {
    int featureId = 0;
    Collection<Property> defaultProfile = new ArrayList<Property>();

    // All seven entries share one QName and differ only in value and ID, so AuthenticationMethod
    // appears seven times with IDs 0 to 6. A lookup by QName alone cannot tell them apart.
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                   PROPERTY_AUTHENTICATION_METHOD),
                                   "sapsp:None", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                 PROPERTY_AUTHENTICATION_METHOD),
                                 "sapsp:HTTPBasic", featureId++));

    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                              PROPERTY_AUTHENTICATION_METHOD),
                                     "sapsp:HTTPX509", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                              PROPERTY_AUTHENTICATION_METHOD),
                                     "sapsp:HTTPSSO2", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                              PROPERTY_AUTHENTICATION_METHOD),
                                     "wsse:SAMLAssertion", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                              PROPERTY_AUTHENTICATION_METHOD),
                                     "wsse:X509v3", featureId++));
    defaultProfile.add(createProperty(new QName(PROPERTY_AUTHENTICATION_NAMESPACE,
                                              PROPERTY_AUTHENTICATION_METHOD),
                                     "wsse:UsernameToken", featureId++));

    return defaultProfile;
  }

  /**
   * The QName's local part becomes the property's name, for example SequenceLifetime. The third
   * constructor argument is the same fixed string for every property made here.
   */
  private Property createProperty(QName propertyQname, String value, int propertyid) {
    return new PropertyImpl(propertyQname, propertyQname.getLocalPart(),
                              "D", value, propertyid);
  }
}
