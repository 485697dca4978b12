/*
 * Wraps one endpoint returned by a web-service query together with one of its runtime binding
 * alternatives, and derives typed setting objects from the endpoint URL and the binding's
 * properties. The constructor parses the URL into transport-binding properties and turns the
 * property array into a map keyed by namespace and name. It then builds the settings, registering
 * four for ordering and six for copying. compareTo orders endpoints by those four settings in a
 * fixed priority. applySettingCopiers merges the copyable properties of the six into a generated
 * property list. A separate factory builds a partial instance for tests without a query result.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.query.WSEndpoint;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.AuthenticationMethodSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.ISetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MessageEncryptionSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MessageSignatureSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MiscEndpointSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.SecureConversationSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.TransportCarrierSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.TransportProtocolSetting;
import com.sap.tc.logging.Location;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class Endpoint implements Comparable<Endpoint> {

    /**
     * Declaration order is the comparison priority: values() yields CARRIER first, so the carrier
     * setting decides and later keys only break ties; toString prints the settings in the same
     * order.
     */
    private static enum SettingComparator {
        CARRIER, SEC_CONV, PROTOCOL, AUTH_METHOD
    }

    private static final Location LOCATION = Location.getLocation(Endpoint.class);

    private WSEndpoint endpoint;

    private String endpointUrl;
    /**
     * Four transport-binding properties parsed from endpointUrl; the map is empty when the URL is
     * null or empty.
     */
    private HashMap<QName, String> endpointUrlProps;
    /**
     * Binding properties keyed by namespace plus local name; when the array repeats a key, the
     * later value wins.
     */
    private HashMap<QName, String> props;
    /**
     * Created empty by the public constructor and left null by the test factory; getErrorMessages
     * hands out this live set, so entries callers add decide whether toString prints VALID or
     * INVALID.
     */
    private Set<ErrorMessage> errorMessages;

    /**
     * Walks the keys in priority order and returns the first nonzero setting comparison, or 0 if
     * all four tie; o1 must hold a setting for every key reached, which a test endpoint made
     * without authType or userAccountProps does not have for AUTH_METHOD.
     */
    private class EndpointComparator implements Comparator<Endpoint> {
        public int compare(Endpoint o1, Endpoint o2) {
            for (SettingComparator key : SettingComparator.values()) {
                ISetting setting1 = o1.settingsByComparator.get(key);
                ISetting setting2 = o2.settingsByComparator.get(key);
                int result = setting1.compareTo(setting2);
                if (result != 0)
                    return result;
            }
            return 0;
        }
    }

    /**
     * The four settings used for ordering and printing, one per SettingComparator key.
     */
    private Map<SettingComparator, ISetting> settingsByComparator = new HashMap<SettingComparator, ISetting>();
    /**
     * Settings whose properties applySettingCopiers merges; list order matters because a later
     * setting overwrites an earlier one's value for the same QName.
     */
    private List<ISetting> settingsToCopy = new ArrayList<ISetting>();
    /**
     * Reads only its two arguments, never the enclosing instance's state.
     */
    private final EndpointComparator comparator = new EndpointComparator();
    private InterfaceData wsDTProps;
    private BindingData wsRTProps;
    private AuthenticationMethodSetting authenticationMethodSetting;
    private boolean isLocal;
    private AuthenticationType authType;
    /**
     * Supplied by the caller; EndpointListConstructor sets it for non-local endpoints whose
     * authentication method the builder does not report as coming from the WSDL.
     */
    private boolean warningReported;
    private String endpointPortName;

    /**
     * Used only by createEndpointForTest, so endpoint, authType, wsDTProps, wsRTProps,
     * authenticationMethodSetting and errorMessages stay null and settingsToCopy stays empty.
     */
    private Endpoint() {}

    /**
     * Fails with WSConfigGenException when the endpoint URL is non-empty but not a valid URL;
     * props must not be null, since convertProps iterates it directly.
     */
    public Endpoint(WSEndpoint endpoint, PropertyType[] props, AuthenticationType authType,
            Property[] userAccountProps, InterfaceData wsDTProps, BindingData wsRTProps, boolean warningReported)
            throws WSConfigGenException {

        this.endpoint = endpoint;
        this.endpointUrl = endpoint.getEndpointURL();
        // Parsing must come before the protocol setting is built, because that setting reads these
        // parsed properties rather than the raw URL string.
        this.endpointUrlProps = extractEndpointURLProps(endpointUrl);
        this.props = convertProps(props);
        this.authType = authType;

        this.errorMessages = new HashSet<ErrorMessage>();
        this.wsDTProps = wsDTProps;
        this.wsRTProps = wsRTProps;
        this.warningReported = warningReported;
        endpointPortName = endpoint.getPortName();
        TransportProtocolSetting transportProtocolSetting =
                TransportProtocolSetting.createEndpointSetting(this.endpointUrlProps);
        TransportCarrierSetting transportCarrierSetting =
                TransportCarrierSetting.createEndpointSetting(endpoint.getEndpointURL());
        // Locality is taken from the carrier setting, which is built from the raw URL.
        this.isLocal = transportCarrierSetting.isLocal();
        // Kept in a field because the same instance is used both for ordering under AUTH_METHOD
        // and for copying.
        this.authenticationMethodSetting =
                AuthenticationMethodSetting.createEndpointSetting(this.props, authType, userAccountProps);
        MessageSignatureSetting messageSignatureSetting =
                MessageSignatureSetting.createEndpointSetting(this.props, userAccountProps);
        MessageEncryptionSetting messageEncryptionSetting =
                MessageEncryptionSetting.createEndpointSetting(this.props, userAccountProps);
        MiscEndpointSetting miscEndpointSetting = MiscEndpointSetting.createEndpointSetting(this.props);
        SecureConversationSetting secConvSetting = SecureConversationSetting.createEndpointSetting(this.props);

        // Secure conversation is only compared and never copied, while message signature,
        // encryption and the misc setting are only copied and never compared.
        settingsByComparator.put(SettingComparator.SEC_CONV, secConvSetting);
        settingsByComparator.put(SettingComparator.PROTOCOL, transportProtocolSetting);
        settingsByComparator.put(SettingComparator.CARRIER, transportCarrierSetting);
        settingsByComparator.put(SettingComparator.AUTH_METHOD, this.getAuthenticationMethodSetting());
        // Add order sets overwrite priority: carrier and misc are added last, so their values win
        // on any QName also produced by earlier settings.
        settingsToCopy.add(this.getAuthenticationMethodSetting());
        settingsToCopy.add(messageSignatureSetting);
        settingsToCopy.add(messageEncryptionSetting);
        settingsToCopy.add(transportProtocolSetting);
        settingsToCopy.add(transportCarrierSetting);
        settingsToCopy.add(miscEndpointSetting);
    }

    /**
     * Merges every copy setting's properties into one map, wraps each entry as a PropertyImpl, and
     * appends them in one call; the appended order follows HashMap iteration and is not fixed. For
     * test endpoints the list is empty, so nothing but an empty list is added.
     */
    public void applySettingCopiers(PropertyList generatedProperties) {
        HashMap<QName, String> propertiesToCopy = new HashMap<QName, String>();
        for (ISetting setting : settingsToCopy) {
            propertiesToCopy.putAll(setting.getPropertiesToCopy());
        }
        List<Property> tempPropsList = new ArrayList<Property>();
        for (Map.Entry<QName, String> prop : propertiesToCopy.entrySet()) {
            tempPropsList.add(new PropertyImpl(prop.getKey(), prop.getValue()));
        }

        generatedProperties.addProperties(tempPropsList);
    }

    /**
     * Passes null authType and userAccountProps, so the resulting endpoint has no AUTH_METHOD
     * setting.
     */
    public static Endpoint createEndpointForTest(String endpointUrl, PropertyType[] props) throws WSConfigGenException {
        return createEndpointForTest(endpointUrl, props, null, null);
    }

    /**
     * Builds only the three URL- and property-based comparison settings, plus AUTH_METHOD when
     * both authType and userAccountProps are given; the port name is fixed and settingsToCopy
     * stays empty.
     */
    public static Endpoint createEndpointForTest(String endpointUrl, PropertyType[] props, AuthenticationType authType,
            Property[] userAccountProps) throws WSConfigGenException {

        Endpoint result = new Endpoint();
        result.endpointUrl = endpointUrl;
        result.endpointUrlProps = extractEndpointURLProps(endpointUrl);
        result.endpointPortName = "testEndpointPort";
        // Unlike the public constructor, a null property array is accepted here and becomes an
        // empty map.
        if (props != null) {
            result.props = convertProps(props);
        } else {
            result.props = new HashMap<QName, String>();
        }
        result.settingsByComparator.put(SettingComparator.SEC_CONV,
                SecureConversationSetting.createEndpointSetting(result.props));
        result.settingsByComparator.put(SettingComparator.PROTOCOL,
                TransportProtocolSetting.createEndpointSetting(result.endpointUrlProps));
        result.settingsByComparator.put(SettingComparator.CARRIER,
                TransportCarrierSetting.createEndpointSetting(endpointUrl));
        if ((authType != null) && (userAccountProps != null)) {
            result.settingsByComparator.put(SettingComparator.AUTH_METHOD,
                    AuthenticationMethodSetting.createEndpointSetting(result.props, authType, userAccountProps));
        }
        // Fixed to false regardless of the URL, whereas the public constructor asks the carrier
        // setting.
        result.isLocal = false;
        return result;
    }

    /**
     * Each property's namespace and name form the key; for a repeated key, put keeps the last
     * value.
     */
    private static HashMap<QName, String> convertProps(PropertyType[] endpointProps) {
        HashMap<QName, String> result = new HashMap<QName, String>();
        for (PropertyType prop : endpointProps) {
            QName key = new QName(prop.getNamespace(), prop.getName());
            result.put(key, prop.get_value());
        }
        return result;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public HashMap<QName, String> getEndpointProps() {
        return props;
    }

    public Set<ErrorMessage> getErrorMessages() {
        return errorMessages;
    }

    /**
     * Delegates to this instance's comparator, so two endpoints with tied settings compare as 0
     * even when their URLs differ; equals is not overridden, so this ordering does not match
     * equals.
     */
    public int compareTo(Endpoint other) {
        return comparator.compare(this, other);
    }

    public WSEndpoint getEndpoint() {
        return endpoint;
    }

    private static HashMap<QName, String> extractEndpointURLProps(String endpointUrl) throws WSConfigGenException {
        HashMap<QName, String> props = new HashMap<QName, String>();

        if ((endpointUrl != null) && (endpointUrl.length() > 0)) {

            URL bindingDataURL;
            try {
                bindingDataURL = new URL(endpointUrl);
            } catch (MalformedURLException e) {
                // The original MalformedURLException is kept as the cause.
                throw new WSConfigGenException(ErrorMessage.MALFORMED_ENDPOINT_URL, LOCATION, e);
            }
            String urlPath = bindingDataURL.getFile();
            String urlProtocol = bindingDataURL.getProtocol();
            String urlHost = bindingDataURL.getHost();
            String urlPort = String.valueOf(bindingDataURL.getPort());

            props.put(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLProtocol"),
                    urlProtocol);
            props.put(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLHost"), urlHost);
            props.put(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPort"), urlPort);
            props.put(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPath"), urlPath);
        }
        return props;
    }

    public HashMap<QName, String> getEndpointUrlProps() {
        return endpointUrlProps;
    }

    /**
     * Same four entries as getEndpointUrlProps, wrapped as a PropertyList; their order follows
     * HashMap iteration.
     */
    public PropertyList getEndpointUrlPropsAsPropertyList() {
        ArrayList<Property> rtProps = new ArrayList<Property>();
        for (Map.Entry<QName, String> entry : endpointUrlProps.entrySet()) {
            rtProps.add(new PropertyImpl(entry.getKey(), entry.getValue()));
        }
        return new PropertyListImpl(0, rtProps.toArray(new Property[] {}));
    }

    public InterfaceData getWsDTProps() {
        return wsDTProps;
    }

    public BindingData getWsRTProps() {
        return wsRTProps;
    }

    public AuthenticationMethodSetting getAuthenticationMethodSetting() {
        return authenticationMethodSetting;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public AuthenticationType getAuthType() {
        return authType;
    }

    @Override
    public String toString() {
        // Output looks like "   VALID [c\ts\tp\ta] port", with the four settings in priority
        // order; a missing setting prints as "null".
        StringBuilder result = new StringBuilder();
        // An endpoint counts as VALID only while errorMessages is null or empty.
        if (errorMessages == null || errorMessages.size() == 0) {
            result.append("   VALID ");
        } else {
            result.append(" INVALID ");
        }
        result.append("[");
        for (SettingComparator key : SettingComparator.values()) {
            ISetting setting = settingsByComparator.get(key);
            result.append(String.valueOf(setting)).append("\t");
        }
        // The enum always has four values, so a trailing tab exists and this removes it, never the
        // "[".
        result.deleteCharAt(result.length() - 1);
        result.append("] ").append(endpointPortName);
        return result.toString();
    }

    public boolean isWarningReported() {
        return warningReported;
    }

    public String getEndpointPortName() {
        return endpointPortName;
    }
}
