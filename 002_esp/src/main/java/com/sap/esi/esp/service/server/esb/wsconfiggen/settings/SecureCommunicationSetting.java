/*
 * Checks that an endpoint is protected when the profile demands secure communication only.
 * createProfileSetting reads the SecureCommunicationOnly flag from the profile's features.
 * checkEndpoint then accepts the endpoint if it uses secure conversation, incoming encryption or
 * an https URL protocol, and otherwise reports one error. No properties are copied into the
 * configuration.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SecureCommunicationSetting extends AbstractBaseSetting {

    public static final QName SECURE_COMMS_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "SecureCommunicationOnly");

    public static final QName SECURE_CONVERSATION_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "SecureConversation");

    public static final QName URL_PROTOCOL_PROP =
        new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLProtocol");

    /**
     * Same QName as MessageEncryptionSetting.CLIENT_INCOMING_ENCRYPTION; here it only counts as a
     * form of protection.
     */
    public static final QName INCOMING_ENCRYPTION_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingEncryption");

    private static final Location LOCATION = Location.getLocation(SecureCommunicationSetting.class);

    /**
     * True only when the profile's flag is exactly "true", or when the test factory passes true.
     */
    private boolean secureCommsRequired;

    private SecureCommunicationSetting(final boolean value) {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("Creating a SecureCommunicationSetting with value: " + value);
        }
        this.secureCommsRequired = value;
    }

    public static SecureCommunicationSetting createTestSetting(final boolean value) {
        return new SecureCommunicationSetting(value);
    }

    /**
     * profile and its features array must not be null.
     */
    public static SecureCommunicationSetting createProfileSetting(final ProfileVersion profile) {
        final boolean secureCommunicationValue = SecureCommunicationSetting.getSecureCommunicationValue(profile.getFeatures());

        return new SecureCommunicationSetting(secureCommunicationValue);
    }

    /** {@inheritDoc} */
    public Set<ErrorMessage> checkEndpoint(final Endpoint endpoint) {
        final HashSet<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
        final HashMap<QName, String> endpointProps = endpoint.getEndpointProps();
        final boolean secureConversation = this.getEndpointBooleanValue(endpointProps, SecureCommunicationSetting.SECURE_CONVERSATION_PROP, false);
        final boolean incomingEncryption = this.getEndpointBooleanValue(endpointProps, SecureCommunicationSetting.INCOMING_ENCRYPTION_PROP, false);
        final HashMap<QName, String> endpointURLProps = endpoint.getEndpointUrlProps();
        // The protocol comes from the URL property map, not the general one, and "" is the default
        // passed.
        final String urlProtocol = this.getEndpointStringValue(endpointURLProps, SecureCommunicationSetting.URL_PROTOCOL_PROP, "");
        // Case-sensitive, so "HTTPS" does not count as https.
        final boolean isProtocolHttps = "https".equals(urlProtocol);

        if (LOCATION.beDebug()) {
            LOCATION.debugT("Endpoint " + endpoint.getEndpointPortName() + " properties - secureConversation: " + secureConversation
                + "incoming encryption: " + incomingEncryption + "urlProtocol: " + urlProtocol);
        }

        // All four conditions must hold for the error. Example: secure communication required,
        // protocol "http", no secure conversation and no incoming encryption gives
        // NO_SECURITY_IN_ENDPOINT; switching the protocol to "https" clears it.
        if (this.secureCommsRequired && !secureConversation && !isProtocolHttps && !incomingEncryption) {
            errorMessages.add(ErrorMessage.NO_SECURITY_IN_ENDPOINT);
        }
        return errorMessages;
    }

    /**
     * Returns at the first property with the matching name, so later duplicates are ignored. Only
     * the exact string "true" counts, so "TRUE" gives false, as does an absent property.
     */
    private static boolean getSecureCommunicationValue(final Property[] profileProps) {
        for (final Property prop : profileProps) {
            if (prop.getName().equals(SecureCommunicationSetting.SECURE_COMMS_PROP)) {
                final String value = prop.getValue();
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("secure communication value extracted: " + value);
                }
                return "true".equals(value);
            }
        }
        if (LOCATION.beDebug()) {
            LOCATION.debugT("no secure communication value found - returning default (false)");
        }
        // default value:
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final ISetting o) {
        // Compares equal to every setting.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<QName, String> getPropertiesToCopy() {
        // Copies no props
        return new HashMap<QName, String>();
    }

}
