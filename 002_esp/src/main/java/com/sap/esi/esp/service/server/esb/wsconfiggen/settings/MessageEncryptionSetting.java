/*
 * Holds the keystore view and alias used for outgoing message encryption, together with the
 * endpoint's incoming and outgoing encryption flags, and turns them into endpoint configuration
 * properties. createProfileSetting reads the key view and alias from user-account properties.
 * createEndpointSetting builds on that result and adds the two flags read from an endpoint's
 * property map. checkEndpoint reports missing key data only when the endpoint asks for outgoing
 * encryption. getPropertiesToCopy emits both flags, and the key view and alias only when outgoing
 * encryption is on.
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

public class MessageEncryptionSetting extends AbstractBaseSetting {

    /**
     * Account property naming the keystore view. It is matched on both namespace and local name,
     * read by createProfileSetting and written back by getPropertiesToCopy.
     */
    public static final QName ENCRYPTING_KEY_VIEW_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingEncryption.EncryptingKey.Keystore.View");

    public static final QName ENCRYPTING_KEY_ALIAS_PROP =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
            "OutgoingEncryption.EncryptingKey.Keystore.Alias");

    public static final QName CLIENT_INCOMING_ENCRYPTION =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "IncomingEncryption");

    /**
     * Endpoint flag read by both createEndpointSetting and checkEndpoint; of the two flags, only
     * this outgoing one drives the key checks.
     */
    public static final QName CLIENT_OUTGOING_ENCRYPTION =
        new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "OutgoingEncryption");

    private static final Location LOCATION = Location.getLocation(MessageEncryptionSetting.class);

    /**
     * Stays null unless a matching account property is found; checkEndpoint treats null as
     * missing.
     */
    private String encryptingKeyView;

    private String encryptingKeyAlias;

    /**
     * Only createEndpointSetting sets the two flags. Instances from the other factories keep
     * false, so getPropertiesToCopy emits "false" for both.
     */
    private boolean outgoingEncryptionRequired;

    private boolean incomingEncryptionRequired;

    /**
     * Private, so instances come only from the static factories; the flags are left false here.
     */
    private MessageEncryptionSetting(final String encryptingKeyView, final String encryptingKeyAlias) {
        if (LOCATION.beDebug()) {
            LOCATION.debugT("Creating a MessageEncryptionSetting instance with " + "encryptingKeyView: " + encryptingKeyView
                + ", encryptingKeyAlias: " + encryptingKeyAlias);
        }
        this.encryptingKeyView = encryptingKeyView;
        this.encryptingKeyAlias = encryptingKeyAlias;
    }

    public static MessageEncryptionSetting createTestSetting(final String encryptingKeyView, final String encryptingKeyAlias) {
        return new MessageEncryptionSetting(encryptingKeyView, encryptingKeyAlias);
    }

    /**
     * Scans every property, and when a name occurs twice the later value wins. A null array gives
     * a setting with both key fields null. Example: [Alias=k1, View=v1, Alias=k2] gives view v1
     * and alias k2.
     */
    public static MessageEncryptionSetting createProfileSetting(final Property[] userAccountProps) {
        String encryptingKeyView = null;
        String encryptingKeyAlias = null;

        if (userAccountProps != null)
            for (final Property accountProp : userAccountProps) {
                if (accountProp.getName().equals(ENCRYPTING_KEY_ALIAS_PROP)) {
                    encryptingKeyAlias = accountProp.getValue();
                } else if (accountProp.getName().equals(ENCRYPTING_KEY_VIEW_PROP)) {
                    encryptingKeyView = accountProp.getValue();
                }
            }

        return new MessageEncryptionSetting(encryptingKeyView, encryptingKeyAlias);
    }

    public static MessageEncryptionSetting createEndpointSetting(final HashMap<QName, String> endpointProps,
        final Property[] userAccountProps) {
        // Reuses the profile factory for the key fields, then sets the flags directly on the new
        // instance. endpointProps must not be null.
        final MessageEncryptionSetting setting = MessageEncryptionSetting.createProfileSetting(userAccountProps);
        final String outgoingEncryption = endpointProps.get(MessageEncryptionSetting.CLIENT_OUTGOING_ENCRYPTION);
        final String incomingEncryption = endpointProps.get(MessageEncryptionSetting.CLIENT_INCOMING_ENCRYPTION);

        // The comparison ignores case, so "TRUE" or "True" gives true. A missing key, "yes" or "1"
        // gives false.
        setting.outgoingEncryptionRequired = (outgoingEncryption != null) && outgoingEncryption.equalsIgnoreCase("true");
        setting.incomingEncryptionRequired = (incomingEncryption != null) && incomingEncryption.equalsIgnoreCase("true");

        if (LOCATION.beDebug()) {
            LOCATION.debugT("Setting endpoint incoming encrption: " + setting.incomingEncryptionRequired
                + ", outgoing encryption: " + setting.outgoingEncryptionRequired);
        }
        return setting;
    }

    /**
     * Adds the two key errors independently, so an encrypting endpoint lacking both key fields
     * yields two messages. An empty set means no problem was found.
     */
    public Set<ErrorMessage> checkEndpoint(final Endpoint endpoint) {
        final Set<ErrorMessage> errorMessages = new HashSet<ErrorMessage>();

        // Reads the flag from the endpoint passed in, not from the stored field, through the
        // inherited helper with false as the default.
        final boolean endpointRequiresEncryption =
            this.getEndpointBooleanValue(endpoint.getEndpointProps(), MessageEncryptionSetting.CLIENT_OUTGOING_ENCRYPTION,
                false);
        if (LOCATION.beDebug()) {
            LOCATION.debugT("Endpoint " + endpoint.getEndpointPortName() + " requires encryption: " + endpointRequiresEncryption);
        }

        if (endpointRequiresEncryption) {
            if (this.encryptingKeyView == null) {
                errorMessages.add(ErrorMessage.NO_ENCRYPTING_KEY_VIEW);
            }
            if (this.encryptingKeyAlias == null) {
                errorMessages.add(ErrorMessage.NO_ENCRYPTING_KEY_ALIAS);
            }
        }
        return errorMessages;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final ISetting o) {
        // Every encryption setting compares as equal to any other setting.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<QName, String> getPropertiesToCopy() {
        // Both flag keys are always written, so the map holds either two or four entries.
        final HashMap<QName, String> result = new HashMap<QName, String>();

        if (this.outgoingEncryptionRequired) {
            result.put(MessageEncryptionSetting.CLIENT_OUTGOING_ENCRYPTION, "true");
            // View and alias may be null here when the account lacked them, and HashMap keeps null
            // values. The gap is reported by checkEndpoint, not here.
            result.put(MessageEncryptionSetting.ENCRYPTING_KEY_VIEW_PROP, this.encryptingKeyView);
            result.put(MessageEncryptionSetting.ENCRYPTING_KEY_ALIAS_PROP, this.encryptingKeyAlias);
        } else {
            result.put(MessageEncryptionSetting.CLIENT_OUTGOING_ENCRYPTION, "false");
        }

        if (this.incomingEncryptionRequired) {
            result.put(MessageEncryptionSetting.CLIENT_INCOMING_ENCRYPTION, "true");
        } else {
            result.put(MessageEncryptionSetting.CLIENT_INCOMING_ENCRYPTION, "false");
        }

        return result;
    }

}
