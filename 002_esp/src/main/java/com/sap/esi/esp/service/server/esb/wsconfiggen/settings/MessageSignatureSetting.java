/*
 * Holds the keystore view and alias used for signing outgoing messages, plus the endpoint's
 * incoming and outgoing signature flags, and turns them into endpoint configuration properties.
 * createProfileSetting takes the key data from user-account properties, and createEndpointSetting
 * layers the two flags from an endpoint map on top. checkEndpoint flags a missing view or alias
 * only for endpoints that sign outgoing messages. getPropertiesToCopy writes the flags, plus the
 * key data when outgoing signing is on.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class MessageSignatureSetting extends AbstractBaseSetting {

    /**
     * Matched against account property names by full QName; the same key is emitted again by
     * getPropertiesToCopy.
     */
    public static final QName SIGNING_KEY_VIEW_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingSignature.SigningKey.Keystore.View");

    public static final QName SIGNING_KEY_ALIAS_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingSignature.SigningKey.Keystore.Alias");

    public static final QName CLIENT_INCOMING_SIGNATURE =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingSignature");

    /**
     * Only this outgoing flag decides whether checkEndpoint looks at the key fields.
     */
    public static final QName CLIENT_OUTGOING_SIGNATURE =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "OutgoingSignature");

    private static final Location LOCATION = Location.getLocation(MessageSignatureSetting.class);

    /**
     * Null means no matching account property was seen, and checkEndpoint reports it as missing.
     */
    private String signingKeyView;

    private String signingKeyAlias;

    /**
     * Both flags are set only by createEndpointSetting and stay false for profile and test
     * instances.
     */
    private boolean outgoingSigningRequired;

    private boolean incomingSigningRequired;

    /**
     * Private constructor, so the factories are the only way in; the flags start false.
     */
    private MessageSignatureSetting(final String signingKeyView, final String signingKeyAlias) {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("Creating a MessageSignatureSetting instance with " + "signingKeyView: " + signingKeyView
                + ", signingKeyAlias: " + signingKeyAlias);
        }
        this.signingKeyView = signingKeyView;
        this.signingKeyAlias = signingKeyAlias;
    }

    public static MessageSignatureSetting createTestSetting(final String signingKeyView, final String signingKeyAlias) {
        return new MessageSignatureSetting(signingKeyView, signingKeyAlias);
    }

    public static MessageSignatureSetting createEndpointSetting(final HashMap<QName, String> endpointProps,
        final Property[] userAccountProps) {
        // Key fields come from the profile factory, then the flags are written straight into the
        // new instance. endpointProps must not be null.
        final MessageSignatureSetting setting = MessageSignatureSetting.createProfileSetting(userAccountProps);
        final String outgoingSignature = endpointProps.get(MessageSignatureSetting.CLIENT_OUTGOING_SIGNATURE);
        final String incomingSignature = endpointProps.get(MessageSignatureSetting.CLIENT_INCOMING_SIGNATURE);

        // Case is ignored: "true" and "TRUE" both enable signing, while an absent key or any other
        // text leaves it off.
        setting.outgoingSigningRequired = (outgoingSignature != null) && outgoingSignature.equalsIgnoreCase("true");
        setting.incomingSigningRequired = (incomingSignature != null) && incomingSignature.equalsIgnoreCase("true");

        if (LOCATION.beDebug()) {
            LOCATION.debugT("Setting endpoint incoming siging: " + setting.incomingSigningRequired + ", outgoing siging: "
                + setting.outgoingSigningRequired);
        }
        return setting;
    }

    /**
     * Walks all properties, and a repeated name keeps its last value. A null array leaves both
     * fields null. Example: [View=a, View=b] gives view b and no alias.
     */
    public static MessageSignatureSetting createProfileSetting(final Property[] userAccountProps) {
        String signingKeyView = null;
        String signingKeyAlias = null;

        if (userAccountProps != null)
            for (final Property accountProp : userAccountProps) {
                if (accountProp.getName().equals(MessageSignatureSetting.SIGNING_KEY_ALIAS_PROP)) {
                    signingKeyAlias = accountProp.getValue();
                } else if (accountProp.getName().equals(MessageSignatureSetting.SIGNING_KEY_VIEW_PROP)) {
                    signingKeyView = accountProp.getValue();
                }
            }

        return new MessageSignatureSetting(signingKeyView, signingKeyAlias);
    }

    public Set<ErrorMessage> checkEndpoint(final Endpoint endpoint) {
        final Set<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();
        // Uses the endpoint's own map rather than the stored flag, defaulting to false when the
        // inherited helper finds nothing.
        final boolean endpointRequiresSigning =
            this.getEndpointBooleanValue(endpoint.getEndpointProps(), MessageSignatureSetting.CLIENT_OUTGOING_SIGNATURE, false);

        if (LOCATION.beDebug()) {
            LOCATION.debugT("Endpoint " + endpoint.getEndpointPortName() + " requires signing: " + endpointRequiresSigning);
        }

        // View and alias are checked separately, so an endpoint missing both gets two errors; an
        // empty result means the endpoint passes.
        if (endpointRequiresSigning) {
            if (this.signingKeyView == null) {
                errorMessages.add(ErrorMessage.NO_SIGNING_KEY_VIEW);
            }
            if (this.signingKeyAlias == null) {
                errorMessages.add(ErrorMessage.NO_SIGNING_KEY_ALIAS);
            }
        }
        return errorMessages;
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
        // The two flag entries are always present, giving a map of two or four entries.
        final HashMap<QName, String> result = new HashMap<QName, String>();

        if (this.outgoingSigningRequired) {
            result.put(MessageSignatureSetting.CLIENT_OUTGOING_SIGNATURE, "true");
            // These values can be null when the account had no key data; HashMap stores them as
            // they are.
            result.put(MessageSignatureSetting.SIGNING_KEY_VIEW_PROP, this.signingKeyView);
            result.put(MessageSignatureSetting.SIGNING_KEY_ALIAS_PROP, this.signingKeyAlias);
        } else {
            result.put(MessageSignatureSetting.CLIENT_OUTGOING_SIGNATURE, "false");
        }

        if (this.incomingSigningRequired) {
            result.put(MessageSignatureSetting.CLIENT_INCOMING_SIGNATURE, "true");
        } else {
            result.put(MessageSignatureSetting.CLIENT_INCOMING_SIGNATURE, "false");
        }

        return result;
    }
}
