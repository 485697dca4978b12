/*
 * Picks a fixed list of transport-guarantee and authentication properties out of an endpoint's
 * property map and passes on those that are present as properties to copy. The selection happens
 * once, in the constructor reached through createEndpointSetting; getPropertiesToCopy then returns
 * that result. checkEndpoint never reports errors, and compareTo treats every setting as equal.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class MiscEndpointSetting extends AbstractBaseSetting {

    /**
     * Lookup in the endpoint map needs both namespace and local name to match. The constants below
     * share the transport-guarantee namespace, except the last two.
     */
    private static final QName ALGORITHM_SUITE_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "AlgorithmSuite");

    private static final QName INCLUDE_TIMESTAMP_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncludeTimestamp");

    /**
     * Same QName as SecureCommunicationSetting.SECURE_CONVERSATION_PROP, so this flag is copied
     * here and also checked there.
     */
    private static final QName SECURE_CONVERSATION_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "SecureConversation");

    private static final QName SECURITY_TOKEN_SERVICE_URL_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "SecurityTokenService.URL");

    private static final QName INCOMING_SIGNATURE_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingSignature.IncludeToken");

    private static final QName OUTGOING_SIGNATURE_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "OutgoingSignature.IncludeToken");

    private static final QName INCOMING_ENCRYPTION_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingEncryption.IncludeToken");

    private static final QName OUTGOING_ENCRYPTION_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "OutgoingEncryption.IncludeToken");

    private static final QName INCOMING_SIGNATURE_EXPECTED_SIGNED_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "IncomingSignature.ExpectedSignedElement.MessagePart");

    private static final QName OUTGOING_SIGNATURE_SIGNED_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "OutgoingSignature.SignedElement.MessagePart");

    private static final QName INCOMING_ENCRYPTION_EXPECTED_ENCRYPTED_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "IncomingEncryption.ExpectedEncryptedElement.MessagePart");

    private static final QName OUTGOING_ENCRYPTION_ENCRYPTED_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingEncryption.EncryptedElement.MessagePart");

    private static final QName INCOMING_SIGNATURE_EXPECTED_SIGNED_OPERATION_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "IncomingSignature.ExpectedSignedElement.Operation.MessagePart");

    private static final QName OUTGOING_SIGNATURE_SIGNED__OPERATION_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingSignature.SignedElement.Operation.MessagePart");

    private static final QName INCOMING_ENCRYPTION_EXPECTED_ENCRYPTED_OPERATION_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "IncomingEncryption.ExpectedEncryptedElement.Operation.MessagePart");

    private static final QName OUTGOING_ENCRYPTION_ENCRYPTED_OPERATION_MESSAGE_PART_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingEncryption.EncryptedElement.Operation.MessagePart");

    /**
     * This constant and the next use the authentication namespace rather than the
     * transport-guarantee one.
     */
    private static final QName AUTHENTICATION_METHOD_BASIC_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.Basic.IncludeToken");

    private static final QName AUTHENTICATION_METHOD_SAML_INCLUDE_TOKEN_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/authentication/", "AuthenticationMethod.SAML.IncludeToken");

    /**
     * Holds only names from namesToCopy whose endpoint value was non-null; it is filled once, in
     * the constructor.
     */
    private HashMap<QName, String> propsToCopy = new HashMap<QName, String>();

    /**
     * Eighteen names, each also declared as a constant above, so adding a copied property means
     * touching both places. Instance field initializers run before the constructor body, so the
     * array is ready when the loop reads it.
     */
    private QName[] namesToCopy = {
        MiscEndpointSetting.ALGORITHM_SUITE_PROP,
        MiscEndpointSetting.INCLUDE_TIMESTAMP_PROP,
        MiscEndpointSetting.SECURE_CONVERSATION_PROP,
        MiscEndpointSetting.SECURITY_TOKEN_SERVICE_URL_PROP,
        MiscEndpointSetting.INCOMING_SIGNATURE_INCLUDE_TOKEN_PROP,
        MiscEndpointSetting.OUTGOING_SIGNATURE_INCLUDE_TOKEN_PROP,
        MiscEndpointSetting.INCOMING_ENCRYPTION_INCLUDE_TOKEN_PROP,
        MiscEndpointSetting.OUTGOING_ENCRYPTION_INCLUDE_TOKEN_PROP,
        MiscEndpointSetting.INCOMING_SIGNATURE_EXPECTED_SIGNED_MESSAGE_PART_PROP,
        MiscEndpointSetting.OUTGOING_SIGNATURE_SIGNED_MESSAGE_PART_PROP,
        MiscEndpointSetting.INCOMING_ENCRYPTION_EXPECTED_ENCRYPTED_MESSAGE_PART_PROP,
        MiscEndpointSetting.OUTGOING_ENCRYPTION_ENCRYPTED_MESSAGE_PART_PROP,
        MiscEndpointSetting.INCOMING_SIGNATURE_EXPECTED_SIGNED_OPERATION_MESSAGE_PART_PROP,
        MiscEndpointSetting.OUTGOING_SIGNATURE_SIGNED__OPERATION_MESSAGE_PART_PROP,
        MiscEndpointSetting.INCOMING_ENCRYPTION_EXPECTED_ENCRYPTED_OPERATION_MESSAGE_PART_PROP,
        MiscEndpointSetting.OUTGOING_ENCRYPTION_ENCRYPTED_OPERATION_MESSAGE_PART_PROP,
        MiscEndpointSetting.AUTHENTICATION_METHOD_BASIC_INCLUDE_TOKEN_PROP,
        MiscEndpointSetting.AUTHENTICATION_METHOD_SAML_INCLUDE_TOKEN_PROP};

    /**
     * endpointProps must not be null. Example: a map with AlgorithmSuite=X, no IncludeTimestamp
     * and an unrelated key gives a copy map holding just AlgorithmSuite=X; unlisted keys are
     * ignored.
     */
    private MiscEndpointSetting(final HashMap<QName, String> endpointProps) {
        for (final QName name : this.namesToCopy) {
            final String value = endpointProps.get(name);

            // An absent name and a name mapped to null are both skipped, so the copy map never
            // holds null values.
            if (value != null)
                this.propsToCopy.put(name, value);
        }
    }

    public static MiscEndpointSetting createEndpointSetting(final HashMap<QName, String> endpointProps) {
        return new MiscEndpointSetting(endpointProps);
    }

    public Set<ErrorMessage> checkEndpoint(final Endpoint endpoint) {
        // No rule is checked, and the result is always an empty set.
        return new HashSet<ErrorMessage>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final ISetting other) {
        // Treats every setting as equal.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<QName, String> getPropertiesToCopy() {
        // Returns the field itself, not a copy.
        return this.propsToCopy;
    }

}
