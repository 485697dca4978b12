/*
 * Builds the Endpoint list for one service reference. It queries the endpoints of the reference's
 * interface, loads each endpoint's binding WSDL into a configuration root, and wraps every runtime
 * binding alternative in an Endpoint. Nothing is thrown: each failure becomes an error trace in
 * outTraces. A query or builder failure ends the call with an empty list, while a WSDL,
 * configuration or Endpoint failure skips only that endpoint or alternative. A binding whose
 * authentication method is not from the WSDL is copied once per default authentication value, so
 * one endpoint can yield several entries. For HTTPS URLs the TLSType property is set in place
 * before wrapping.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationBuilder;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.query.WSDLObject;
import com.sap.engine.services.webservices.espbase.query.WSEndpoint;
import com.sap.engine.services.webservices.espbase.query.WSQuery;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.RuntimeConfigGeneratorImpl;
import com.sap.esi.esp.service.server.dynamic.BindingDataUtil;
import com.sap.esi.esp.service.server.esb.ConfigurationFactory;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.AuthenticationMethodSetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MessageSignatureSetting;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

public class EndpointListConstructor {

    private static final Location LOCATION = Location.getLocation(EndpointListConstructor.class);

    /**
     * Matched by both local part and namespace in updateTLSType.
     */
    private static final QName TLS_TYPE =
            new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/", "TLSType");

    /**
     * Always returns a list, possibly empty, never null; errors go to outTraces instead of being
     * thrown.
     */
    public static List<Endpoint> createList(ServiceReferenceExt srvRef, Property[] systemConnProps,
            DestinationTemplate dt, Property[] userAccountProps, List<LogRecord> outTraces, WSQuery wsQuery) {
        ArrayList<Endpoint> result = new ArrayList<Endpoint>();
        // Used both for the endpoint query and, later, to pick the matching InterfaceData from
        // each configuration.
        QName intfQName = new QName(srvRef.getNamespace(), srvRef.getName());

        WSEndpoint[] endpoints = null;
        try {
            // If the query returns null, the length access throws, and the catch below turns that
            // into a trace and an empty result.
            endpoints = wsQuery.findWSEndpoints(intfQName, null);
            if (endpoints.length > 1) {
                // Checks every pair with j ≥ i; the pair j == i never throws because its local
                // names are equal. The check throws only when two endpoints report equal interface
                // names but different local names, and pairs with a null local name are ignored.
                for (int i = 0; i < endpoints.length; i++) {
                    QName name0 = endpoints[i].getWSInterface().getName();
                    String localName0 = endpoints[i].getWSInterface().getLocalName();

                    for (int j = i; j < endpoints.length; j++) {
                        QName name1 = endpoints[j].getWSInterface().getName();
                        String localName1 = endpoints[j].getWSInterface().getLocalName();

                        if (name0.equals(name1) && localName0 != null && localName1 != null
                                && !localName0.equals(localName1)) {
                            // Thrown inside the try, so the catch below handles it: the whole call
                            // then yields an empty list and one error trace.
                            throw new TechnicalException(
                                    "There is more than one implementation of the same web service interface on that provider system. This is not supported. See SAP note 1606439 for further information and how to resolve that issue. Details:["
                                            + localName0 + "," + localName1 + "] for portTypeName [" + name0 + "], "
                                            + srvRef.getLogicalSystemName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogRecord trace =
                    LOCATION.traceThrowableT(Severity.ERROR, "Failed to retrieve endpoints for {"
                            + srvRef.getNamespace() + "}" + srvRef.getName(), e);
            outTraces.add(trace);
            return result;
        }

        ConfigurationBuilder builder;
        try {
            // One builder serves every endpoint, both for building configuration roots and for
            // deciding whether a binding's authentication method comes from the WSDL.
            builder = ConfigurationFactory.createConfigurationBuilder();
        } catch (TechnicalException e) {
            LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR, "Failed to create ConfigurationBuilder", e);
            outTraces.add(trace);
            return result;
        }
        for (WSEndpoint endpoint : endpoints) {
            boolean reportWarning = false;
            InterfaceData wsDTProps;
            List<BindingData> allWSRTAlts;
            WSDLObject wsdl = endpoint.getBindingWSDL();
            Definitions defs = null;
            try {
                // A WSDL that cannot be loaded skips only this endpoint; the others are still
                // processed.
                defs = wsdl.getDefinitions();
            } catch (WSDLException e) {
                String errorMsg = "Failed to access or load binding WSDL " + endpoint.getBindingWSDL().getURL();
                outTraces.add(LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e));
                continue;
            }
            try {
                ConfigurationRoot seCfg = ConfigurationFactory.createConfigurationRoot(builder, defs, 1);
                // Both lookups throw TechnicalException when nothing matches, which skips this
                // endpoint below.
                wsDTProps = getInterfaceData(seCfg, intfQName);
                allWSRTAlts = getBindingData(seCfg, endpoint, builder);
            } catch (TechnicalException e) {
                outTraces.add(LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e));
                continue;
            }
            // Must run before the loop, because each Endpoint reads its properties from these same
            // BindingData objects and needs the updated TLSType value.
            updateTLSType(allWSRTAlts, endpoint.getEndpointURL());
            for (BindingData wsRTAlt : allWSRTAlts) {
                // Only the first property list of each alternative is used.
                PropertyType[] props = wsRTAlt.getPropertyList()[0].getProperty();
                AuthenticationType authType = srvRef.getAuthType();
                // A reference without an authentication type falls back to
                // businessOrTechnicalUser.
                if (authType == null) {
                    authType = AuthenticationType.businessOrTechnicalUser;
                }
                try {
                    boolean isLocalTransport = endpoint.getEndpointURL().startsWith("http://localcallhost:711");
                    // The warning is set only for endpoints whose URL lacks the local-call prefix
                    // and whose alternative's authentication method the builder does not report as
                    // coming from the WSDL.
                    reportWarning = !isLocalTransport && !builder.isAuthenticationMethodFromWSDL(wsRTAlt);
                    Endpoint wrappedEndpoint =
                            new Endpoint(endpoint, props, authType, userAccountProps, wsDTProps, wsRTAlt, reportWarning);
                    result.add(wrappedEndpoint);
                } catch (WSConfigGenException e) {
                    outTraces.add(LOCATION.traceThrowableT(Severity.ERROR, "Skipping endpoint - Error while processing endpoint "
                            + endpoint.getPortName(), e));
                }
            }
        }
        return result;
    }

    /**
     * Changes properties in place, and only for URLs starting with "https" in any case. In each
     * alternative it stops at the first TLSType property found.
     */
    private static void updateTLSType(List<BindingData> allWSRTAlts, String endpointURL) {

        boolean httpsEndpoint = endpointURL.toLowerCase(Locale.ENGLISH).startsWith("https");
        if (httpsEndpoint) {
            for (BindingData wsRTAlt : allWSRTAlts) {
                PropertyType[] props = wsRTAlt.getPropertyList()[0].getProperty();
                for (PropertyType p : props) {
                    if (p.getName().equals(TLS_TYPE.getLocalPart()) && p.getNamespace().equals(TLS_TYPE.getNamespaceURI())) {
                        p.set_value("sapsp:HTTPS");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Takes the InterfaceData of the first variant of each interface definition and returns the
     * first whose name and namespace equal portTypeName. It throws when there are no definitions
     * or no match.
     */
    private static InterfaceData getInterfaceData(ConfigurationRoot configuration, QName portTypeName)
            throws TechnicalException {
        InterfaceDefinition interfaces[];
        interfaces = configuration.getDTConfig().getInterfaceDefinition();
        if (interfaces == null || interfaces.length == 0)
            throw new TechnicalException("Could not find InterfaceDefinition for portTypeName " + portTypeName);

        InterfaceDefinition tmpIntDefn;
        InterfaceData intfData;

        for (int i = 0; i < interfaces.length; i++) {
            tmpIntDefn = interfaces[i];
            intfData = tmpIntDefn.getVariant()[0].getInterfaceData();

            if (portTypeName.getLocalPart().equals(intfData.getName())
                    && portTypeName.getNamespaceURI().equals(intfData.getNamespace()))
                return intfData;
        }

        // throw exception if the interface is not found
        throw new TechnicalException("Could not find interface name " + portTypeName.toString());
    }

    /**
     * Collects alternatives from every service's bindings whose name and namespace match the
     * endpoint's binding QName. A match whose authentication method is not from the WSDL yields
     * one overridden copy per key of AUTH_METHOD_DISPLAY_VALUES; with N keys, one binding yields N
     * alternatives and so N Endpoints. Any other match is used as is, after an optional in-place
     * override.
     */
    private static List<BindingData> getBindingData(ConfigurationRoot wsCfg, WSEndpoint endpoint,
            ConfigurationBuilder builder) throws TechnicalException {
        List<BindingData> result = new ArrayList<BindingData>();
        QName bindingName = endpoint.getBindingName();
        Service[] srvs = wsCfg.getRTConfig().getService();
        for (Service s : srvs) {
            BindingData[] bds = s.getServiceData().getBindingData();
            for (BindingData bd : bds) {
                if (bd.getBindingName().equals(bindingName.getLocalPart())
                        && bd.getBindingNamespace().equals(bindingName.getNamespaceURI())) {
                    if (!builder.isAuthenticationMethodFromWSDL(bd)) {
                        // The alternatives follow the key-set iteration order of that map.
                        for (String defaultAuthValue : RuntimeConfigGeneratorImpl.AUTH_METHOD_DISPLAY_VALUES.keySet()) {
                            result.add(copyBindingDataOverrideAuthentication(bd, defaultAuthValue));
                        }
                    } else {
                        PropertyListType[] propList = bd.getPropertyList();
                        PropertyType[] props = propList[0].getProperty();
                        // Only whether a match exists matters: an index above -1 means the
                        // client-outgoing-signature property equals "true".
                        if (containsPropWithValue(props, MessageSignatureSetting.CLIENT_OUTGOING_SIGNATURE, "true") > -1) {
                            // Changes the original binding's properties in place, so anything else
                            // holding this BindingData sees "wsse:X509v3".
                            overrideAuthentication(propList[0], "wsse:X509v3");
                        }
                        result.add(bd);
                    }
                }
            }
        }
        // No matching binding in any service makes the caller log and skip this endpoint.
        if (result.size() == 0) {
            WSDLObject wsdl = endpoint.getBindingWSDL();
            throw new TechnicalException("Failed to load runtime properties of the endpoint " + endpoint.getPortName()
                    + ", binding WSDL  " + wsdl.getURL());
        }
        return result;
    }

    /**
     * Sets the first matching authentication-method property and stops; if none exists, the array
     * is replaced by a one-longer copy, since arrays cannot grow.
     */
    private static void overrideAuthentication(PropertyListType propList, String authMethodValue) {
        PropertyType[] props = propList.getProperty();

        for (int i = 0; i < props.length; i++) {
            if (props[i].getName().equals(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getLocalPart())
                    && props[i].getNamespace().equals(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getNamespaceURI())) {
                props[i].set_value(authMethodValue);
                return;
            }
        }
        // Auth method prop not found, so it will be added to the list
        PropertyType[] newProps = addAuthentication(props, authMethodValue);
        propList.setProperty(newProps);
    }

    /**
     * Builds fresh PropertyType objects so the source binding stays unchanged, and sets every
     * matching authentication-method property to the new value, since this loop does not stop at
     * the first; the property is appended when missing.
     */
    private static BindingData copyBindingDataOverrideAuthentication(BindingData bindingDataToCopy,
            String authMethodValue) {
        BindingData newBd = BindingDataUtil.makeCopy(bindingDataToCopy, false);

        PropertyListType[] propList = bindingDataToCopy.getPropertyList();
        PropertyType[] props = propList[0].getProperty();
        boolean hasAuthMethodProp = false;
        PropertyType[] newProps = new PropertyType[props.length];
        for (int i = 0; i < props.length; i++) {
            newProps[i] = new PropertyType();
            newProps[i].setNamespace(props[i].getNamespace());
            newProps[i].setName(props[i].getName());
            if (props[i].getName().equals(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getLocalPart())
                    && props[i].getNamespace().equals(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getNamespaceURI())) {
                newProps[i].set_value(authMethodValue);
                hasAuthMethodProp = true;
            } else {
                newProps[i].set_value(props[i].get_value());
            }
        }

        if (!hasAuthMethodProp) {
            PropertyType[] newPropsWithAuth = addAuthentication(newProps, authMethodValue);
            newProps = newPropsWithAuth;
        }

        // The copy's first property list receives the rebuilt array, so the copy must have at
        // least one property list.
        newBd.getPropertyList()[0].setProperty(newProps);
        return newBd;
    }

    /**
     * The original elements are shared, not cloned, by arraycopy; for example, 4 properties become
     * 5, with the authentication method at index 4.
     */
    private static PropertyType[] addAuthentication(PropertyType[] props, String authMethodValue) {
        PropertyType[] newProps = new PropertyType[props.length + 1];
        System.arraycopy(props, 0, newProps, 0, props.length);
        newProps[props.length] = new PropertyType();
        newProps[props.length].setNamespace(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getNamespaceURI());
        newProps[props.length].setName(AuthenticationMethodSetting.AUTHENTICATION_METHOD_PROP.getLocalPart());
        newProps[props.length].set_value(authMethodValue);
        return newProps;
    }

    /**
     * Returns the index of the first property whose name, namespace and value all match, or -1;
     * the value comparison is exact and case-sensitive, so "TRUE" does not match "true".
     */
    private static int containsPropWithValue(PropertyType[] props, QName propQName, String propValue) {
        for (int i = 0; i < props.length; i++) {
            if (props[i].getName().equals(propQName.getLocalPart())
                    && props[i].getNamespace().equals(propQName.getNamespaceURI())
                    && props[i].get_value().equals(propValue)) {
                return i;
            }
        }
        return -1;
    }

}
