/*
 * Turns one stored web-service or proxy configuration into the runtime service model, and records
 * how deployment should treat it. The three constructors fill the identity fields and the flags
 * that getType packs into a bit mask and setType unpacks. createRuntimeService either finds the
 * existing service through getRuntimeService or builds a new one. It does so through
 * loadServiceData, loadBindingData and getInternalBindingData, which copy names, properties,
 * operations and a computed URL into the runtime classes. The resulting Service is cached in
 * internalService, which is transient, so it is rebuilt or looked up again after deserialization.
 */
package com.sap.esi.esp.lib.mm.config.profiles;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.URLSchemeType;
import com.sap.esi.esp.lib.mm.config.ConfigurationRoot;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.impl.ConfigurationRootImpl;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

/**
 * Describes a single WS/proxy configuration.
 */
public class SingleService implements Serializable {

    protected static final long serialVersionUID = -3819533410854369368L;

    /**
     * The flag values are distinct bits (1, 2, 4, 8), so they can be ORed into one int and tested
     * with a mask.
     */
    public static final int INIT_FLAGS = 0;

    public static final int TYPE_OVER_DEPLOY = 1;

    public static final int TYPE_LEAVE_CREATION = 2;

    /**
     * The erase bit is only reachable through getType, setType and isErase(int); the field itself
     * is set by the two-name constructor.
     */
    private static final int TYPE_ERASE = 4;

    /**
     * getType never sets this bit; only the static isNotFull(int) tests it on masks built
     * elsewhere.
     */
    public static final int TYPE_NOT_FULL = 8;

    private static final String URL_ENCODING = "UTF-8";

    public static final String URI_PREFIX = "/sapws/";
    private static final String BINDING_NAMESPACE_SEPARATOR = "/binding/";
    public static final String URI_SEPARATOR = "/";

    private static Location location = Location.getLocation(SingleService.class);

    private boolean consumer;
    private String rtConfigName;
    private String ifDefName;
    private String applicationName;
    private ServiceData descriptor;
    private boolean erase = false;
    private boolean overDeployedService = false;
    private boolean leaveCreationOnDeploy = false;
    /**
     * Cached result of getRuntimeService, createRuntimeService or updateInternalServiceData; being
     * transient, it is null again after deserialization and must be looked up or rebuilt.
     */
    private transient Service internalService;
    /**
     * Also transient, so a deserialized instance reports false until setCreated is called.
     */
    private transient boolean created = false;

    /**
     * Built from an existing runtime configuration, so it is marked created, over-deployed and
     * leave-creation (getType gives 1|2 = 3). createRuntimeService will then look up the deployed
     * service instead of building one.
     */
    public SingleService(RuntimeConfiguration runtimeConfiguration) {
        consumer = runtimeConfiguration.isClient();
        rtConfigName = runtimeConfiguration.getName();
        ifDefName = runtimeConfiguration.getInterfaceDefinitionName();
        applicationName = runtimeConfiguration.getInterfaceDefinition().getApplicationName();
        descriptor = runtimeConfiguration.getServiceData();
        erase = false;
        overDeployedService = true;
        leaveCreationOnDeploy = true;
        created = true;
    }

    /**
     * Keeps all three flags other than over-deploy cleared, so getType returns 1 or 0 depending on
     * overDeployedService.
     */
    public SingleService(String applicationName, boolean consumer, String ifDefName, String rtConfigName,
                         ServiceData service, boolean overDeployedService) {
        this.consumer = consumer;
        this.rtConfigName = rtConfigName;
        this.ifDefName = ifDefName;
        this.applicationName = applicationName;
        this.descriptor = service;
        this.erase = false;
        this.overDeployedService = overDeployedService;
        this.leaveCreationOnDeploy = false;
        this.created = false;
    }

    /**
     * Marks a configuration to be removed: there is no descriptor and getType returns 1|4 = 5.
     * loadServiceData must not be reached for such an instance, because it reads the descriptor.
     */
    public SingleService(String applicationName, boolean consumer, String ifDefName, String rtConfigName) {
        this.consumer = consumer;
        this.rtConfigName = rtConfigName;
        this.ifDefName = ifDefName;
        this.applicationName = applicationName;
        this.descriptor = null;
        this.erase = true;
        this.overDeployedService = true;
        this.leaveCreationOnDeploy = false;
        this.created = false;
    }

    public void setLeaveCreationOnDeploy(boolean leaveCreationOnDeploy) {
        this.leaveCreationOnDeploy = leaveCreationOnDeploy;
    }

    /**
     * Packs the boolean flags into a mask, e.g. leave-creation and erase together give 2|4 = 6.
     */
    public int getType() {
        int result = 0;
        if (leaveCreationOnDeploy) {
            result |= TYPE_LEAVE_CREATION;
        }
        if (overDeployedService) {
            result |= TYPE_OVER_DEPLOY;
        }
        if (erase) {
            result |= TYPE_ERASE;
        }
        return result;
    }

    /**
     * Over-deploy and leave-creation follow the mask exactly, but erase is only ever raised here.
     * A mask without bit 4 leaves an earlier erase flag set.
     */
    public void setType(int type) {
        if ((type & TYPE_OVER_DEPLOY) != 0) {
            overDeployedService = true;
        } else {
            overDeployedService = false;
        }
        if ((type & TYPE_LEAVE_CREATION) != 0) {
            leaveCreationOnDeploy = true;
        } else {
            leaveCreationOnDeploy = false;
        }
        if ((type & TYPE_ERASE) != 0) {
            erase = true;
        }
    }

    public boolean isDynamicClient() {
        // Only an exact match with this fixed configuration name counts as dynamic.
        if ("sap.com_DynamicWSProxies_serviceName".equals(rtConfigName)) {
            return true;
        }
        return false;
    }

    public static boolean isErase(int type) {
        if ((type & TYPE_ERASE) != 0) {
            return true;
        }
        return false;
    }

    public static boolean isLeaveCreationOnDeploy(int type) {
        if ((type & TYPE_LEAVE_CREATION) != 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotFull(int type) {
        if ((type & TYPE_NOT_FULL) != 0) {
            return true;
        }
        return false;
    }

    public boolean isLeaveCreationOnDeploy() {
        return leaveCreationOnDeploy;
    }

    public boolean isOverDeployedService() {
        return overDeployedService;
    }

    public boolean isErase() {
        return erase;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    /**
     * Copies references, not contents, so afterwards both instances share the same descriptor and
     * cached Service.
     */
    public void copyFrom(SingleService otherService) {
        consumer = otherService.consumer;
        rtConfigName = otherService.rtConfigName;
        ifDefName = otherService.ifDefName;
        applicationName = otherService.applicationName;
        descriptor = otherService.descriptor;
        overDeployedService = otherService.overDeployedService;
        leaveCreationOnDeploy = otherService.leaveCreationOnDeploy;
        internalService = otherService.internalService;
        created = otherService.created;
        erase = otherService.erase;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public boolean isConsumer() {
        return consumer;
    }

    public String getIfDefName() {
        return ifDefName;
    }

    public String getRtConfigName() {
        return rtConfigName;
    }

    public ServiceData getService() {
        return descriptor;
    }

    /**
     * Requires the root to be a ConfigurationRootImpl because of the cast. The first call scans
     * the services of the interface definition and caches the match. If none matches, the cache
     * stays null and the next call scans again.
     */
    public Service getRuntimeService(ConfigurationRoot configurationRoot) {
        if (internalService == null) {
            String rtConfig = rtConfigName;
            InterfaceDefinition internalInterfaceDefinition = (InterfaceDefinition)((ConfigurationRootImpl)configurationRoot).getWsServiceCtx().getInterfaceDefinitionById(ifDefName);
            Service[] services = (Service[])((ConfigurationRootImpl)configurationRoot).getWsServiceCtx().getServicesPerInterface(internalInterfaceDefinition);
            for (int i = 0; i < services.length; i++) {
                Service service = services[i];
                String internalServiceName = service.getId();
                // A service with an empty id is matched by name. This fits createRuntimeService,
                // which gives over-deployed services a null id and the bare configuration name.
                if (internalServiceName == null || internalServiceName.length() == 0) {
                    internalServiceName = service.getName();
                }
                if (internalServiceName.equals(rtConfig)) {
                    internalService = service;
                    break;
                }
            }
        }
        return internalService;
    }

    /**
     * With leave-creation set, this only looks the service up and may return null. Otherwise it
     * builds a new Service from the descriptor and fails if the interface definition id is
     * unknown. An already cached service is returned unchanged in both cases.
     */
    public Object createRuntimeService(ConfigurationRoot configurationRoot) throws TechnicalException {
        if (internalService == null) {
            if (leaveCreationOnDeploy) {
                internalService = getRuntimeService(configurationRoot); // look up the already existing service
            } else {
                InterfaceDefinition internalInterfaceDefinition = (InterfaceDefinition)((ConfigurationRootImpl)configurationRoot).getWsServiceCtx().
                               getInterfaceDefinitionById(ifDefName);
                if (internalInterfaceDefinition == null) {
                    throw new ObjectNotExistsException("Interface Definition : " + ifDefName);
                }

                internalService = new Service();
                // Naming example with interface "IF1" and configuration "RT1": over-deployed gives
                // name "RT1" and no id. Otherwise the name is "IF1/RT1" and the id is "RT1", which
                // is the value getRuntimeService later compares against.
                if (isOverDeployedService()) {
                    internalService.setName(rtConfigName);
                    internalService.setId(null);
                } else {
                    internalService.setName(ifDefName + "/" + rtConfigName);
                    internalService.setId(rtConfigName);
                }
                internalService.setServiceData(loadServiceData(internalInterfaceDefinition));
            }
        }
        return internalService;
    }

    /**
     * Reads the descriptor, so the descriptor must be non-null. Domain id and context root are
     * always set to empty strings.
     */
    private com.sap.engine.services.webservices.espbase.configuration.ServiceData loadServiceData
        (InterfaceDefinition internalInterfaceDefinition) {
        com.sap.engine.services.webservices.espbase.configuration.ServiceData result =
            new com.sap.engine.services.webservices.espbase.configuration.ServiceData();
        QName qname = descriptor.getName();
        result.setName(qname.getLocalPart());
        result.setNamespace(qname.getNamespaceURI());
        result.setDomainId("");
        result.setPropertyList(loadPropertyList(descriptor.getPropertyLists()));
        result.setBindingData(loadBindingData(internalInterfaceDefinition, descriptor.getBindingData()));
        result.setContextRoot("");
        return result;
    }

    /**
     * Produces one runtime binding per descriptor binding, in the same order, using this
     * instance's names and consumer flag.
     */
    private BindingData[] loadBindingData(InterfaceDefinition internalInterfaceDefinition, com.sap.esi.esp.lib.mm.config.rt.BindingData[] bindingDatas) {
        BindingData result[] = new BindingData[bindingDatas.length];
        for (int i = 0; i < bindingDatas.length; i++) {
            BindingData nextBindingData = getInternalBindingData(internalInterfaceDefinition,
                                                                 bindingDatas[i],
                                                                 ifDefName, rtConfigName, consumer);
            result[i] = nextBindingData;
        }
        return result;
    }

    /**
     * Converts one binding and requires it to carry exactly one property list; zero or several
     * lists end in ArrayIndexOutOfBoundsException. Transport-binding URL properties are consumed
     * to compute the URL and dropped from the copied properties. All other properties, including
     * the transport-guarantee ones, are kept.
     */
    public static BindingData getInternalBindingData(InterfaceDefinition internalInterfaceDefinition,
                                                     com.sap.esi.esp.lib.mm.config.rt.BindingData bindingData,
                                                     String ifDefName, String rtConfigName,
                                                     boolean consumer) {
        PropertyList[] list = bindingData.getPropertyLists();
        if (list.length <= 1 && list.length != 0) {
            Property[] props = list[0].getProperties();
            ArrayList<Property> propertyList = new ArrayList<Property>();
            String urlScheme = null;

            String protocol = null;
            String host = null;
            int port = -1;
            String path = null;
            boolean urlAsProperties = false;
            boolean correctUrl = true;

            for (int i = 0; i < props.length; i++) {
                Property prop = props[i];
                QName propQname = prop.getName();
                String namespace = propQname.getNamespaceURI();
                String localName = propQname.getLocalPart();
                boolean add = true;
                if (namespace.equals("http://www.sap.com/webas/630/soap/features/transportguarantee/")) {
                    // Drops the first six characters whatever they are and lowercases the rest,
                    // e.g. "sapsp:HTTPS" becomes "https". Values no longer than the prefix leave
                    // the scheme unset, so http is used below.
                    if (localName.equals("TLSType") && prop.getValue() != null)
                        if (prop.getValue().length() > "sapsp:".length())
                            urlScheme = prop.getValue().substring("sapsp:".length()).toLowerCase(Locale.ENGLISH);
                } else if (namespace.equals("http://www.sap.com/webas/710/soap/features/transportbinding/")) {
                    String localPart = prop.getName().getLocalPart();
                    if (localPart.equals("URLProtocol")) {
                        urlAsProperties = true;
                        protocol = prop.getValue();
                        add = false;
                    } else if (localPart.equals("URLHost")) {
                        urlAsProperties = true;
                        host = prop.getValue();
                        add = false;
                    } else if (localPart.equals("URLPort")) {
                        urlAsProperties = true;
                        try {
                            // A non-numeric port is only traced; correctUrl then routes the
                            // consumer case away from URL building.
                            port = Integer.parseInt(prop.getValue());
                        } catch (NumberFormatException e) {
                            location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                            correctUrl = false;
                        }
                        add = false;
                    } else if (localPart.equals("URLPath")) {
                        urlAsProperties = true;
                        path = prop.getValue();
                        add = false;
                    }
                }
                if (add) {
                    propertyList.add(prop);
                }
            }
            String uriName;
            if (consumer) {
            	// A consumer URL is built only when at least one URL property was seen and the
            	// port parsed. A missing URLPort leaves port at -1, the protocol's default. A bad
            	// port falls back to the bare host, or to "" if there is no host.
            	if (urlAsProperties && correctUrl) {
                    try {
                    	if (protocol == null || path == null) {
                    		throw new MalformedURLException("URL protocol or path missing");
                    	}
                    	URL bindingDataURL = new URL(protocol, host, port, path);
                        uriName = bindingDataURL.toString();
                    } catch (MalformedURLException e) {
                        location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
                        uriName = getEncodedBindingDataUri(ifDefName, rtConfigName, bindingData.getName().getLocalPart());
                    }
                } else if (host != null) {
                    uriName = host;
                } else {
                    uriName = "";
                }
            } else {
                // Providers always get the encoded "/sapws/..." path, built from the display name
                // rather than the QName local part used in the consumer fallback.
                uriName = getEncodedBindingDataUri(ifDefName, rtConfigName, bindingData.getDisplayName());
            }
            BindingData nextBindingData = new BindingData();
            nextBindingData.setName(bindingData.getDisplayName());
            if (urlScheme == null) {
                nextBindingData.setUrlScheme(URLSchemeType.http);
            } else {
                nextBindingData.setUrlScheme(new URLSchemeType(urlScheme));
            }
            QName qname = bindingData.getName();
            nextBindingData.setBindingName(qname.getLocalPart());

            // Makes the namespace end in "/binding/" plus the local name without doubling it.
            // "urn:x" with binding "B" becomes "urn:x/binding/B", while "urn:x/binding/B" is kept
            // as is.
            String suffix = BINDING_NAMESPACE_SEPARATOR + qname.getLocalPart();
            if (qname.getNamespaceURI().endsWith(suffix)) {
                nextBindingData.setBindingNamespace(qname.getNamespaceURI());
            } else {
                nextBindingData.setBindingNamespace(qname.getNamespaceURI() + suffix);
            }
            nextBindingData.setUrl(uriName);
            nextBindingData.setActive(true);
            nextBindingData.setEditable(true);
            nextBindingData.setConfigurationId(bindingData.getConfigurationId());
            nextBindingData.setVariantName(bindingData.getVariantName());

            // Without a runtime interface definition, for example when called statically from
            // outside, the interface and mapping ids come from the binding data itself.
            if (internalInterfaceDefinition != null) {
                nextBindingData.setInterfaceId(internalInterfaceDefinition.getId());
                nextBindingData.setInterfaceMappingId(internalInterfaceDefinition.getInterfaceMappingId());
            } else {
                nextBindingData.setInterfaceId(bindingData.getInterfaceId());
                nextBindingData.setInterfaceMappingId(bindingData.getInterfaceMappingId());
            }
            nextBindingData.setGroupConfigId("");

            // The filtered properties are wrapped into a single selected property list.
            nextBindingData.setPropertyList(loadPropertyListWithProperties(propertyList));
            nextBindingData.setOperation(loadOperation(bindingData.getBindingOperationData()));
            return nextBindingData;
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * One OperationData per binding operation, named by the local part of its QName, with all of
     * its property lists copied.
     */
    private static OperationData[] loadOperation(BindingOperationData[] bindingOperationDatas) {
        OperationData[] result = new OperationData[bindingOperationDatas.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new OperationData();
            result[i].setName(bindingOperationDatas[i].getName().getLocalPart());
            result[i].setPropertyList(loadPropertyList(bindingOperationDatas[i].getPropertyLists()));
        }
        return result;
    }

    /**
     * Always returns a one-element array, even when the list is empty.
     */
    private static PropertyListType[] loadPropertyListWithProperties(ArrayList<Property> propertyType) {
        PropertyListType[] result = new PropertyListType[1];
        result[0] = new PropertyListType();
        result[0].setSelected(Boolean.TRUE);
        result[0].setProperty(loadPropertyType(propertyType));
        return result;
    }

    /**
     * Every copied list is marked selected, and the array has as many entries as the input.
     */
    private static PropertyListType[] loadPropertyList(PropertyList[] list) {
        PropertyListType[] result = new PropertyListType[list.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new PropertyListType();
            result[i].setSelected(Boolean.TRUE);
            result[i].setProperty(loadPropertyType(list[i].getProperties()));
        }
        return result;
    }

    /**
     * Copies the QName split into local name and namespace plus the raw value; the list overload
     * below does the same for the filtered properties.
     */
    private static PropertyType[] loadPropertyType(Property[] props) {
        PropertyType[] result = new PropertyType[props.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new PropertyType();
            result[i].setName(props[i].getName().getLocalPart());
            result[i].setNamespace(props[i].getName().getNamespaceURI());
            result[i].set_value(props[i].getValue());
        }
        return result;
    }

    private static PropertyType[] loadPropertyType(ArrayList<Property> props) {
        PropertyType[] result = new PropertyType[props.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new PropertyType();
            result[i].setName(props.get(i).getName().getLocalPart());
            result[i].setNamespace(props.get(i).getName().getNamespaceURI());
            result[i].set_value(props.get(i).getValue());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only the interface definition name, a field that equals also requires to match,
        // so equal objects get equal hashes.
        return ifDefName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SingleService) {
            SingleService p = (SingleService)obj;
            if (p.consumer == consumer &&
                p.rtConfigName != null &&
                p.rtConfigName.equals(rtConfigName) &&
                p.ifDefName != null &&
                p.ifDefName.equals(ifDefName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds "/sapws/" followed by the encoded interface, runtime and binding names, joined by
     * "/". For example, ("My If", "rt", "a/b") gives "/sapws/My+If/rt/a/b".
     */
    public static String getEncodedBindingDataUri(String ifName, String rtName, String bdName) {
        StringBuffer buffer = new StringBuffer(URI_PREFIX);
        buffer.append(getEncodedString(ifName));
        buffer.append(URI_SEPARATOR);
        buffer.append(getEncodedString(rtName));
        buffer.append(URI_SEPARATOR);
        buffer.append(getEncodedString(bdName));
        return buffer.toString();
    }

    /**
     * Encodes each "/"-separated segment as UTF-8 form data and rejoins the segments with "/", so
     * slashes survive while spaces become "+". StringTokenizer skips empty segments, so "a//b/"
     * turns into "a/b".
     */
    private static String getEncodedString(String s) {
        if (s == null)
            return null;
        StringTokenizer tokenizer = new StringTokenizer(s, URI_SEPARATOR);
        StringBuffer result = new StringBuffer(s.length());
        try {
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                result.append(URLEncoder.encode(token, URL_ENCODING));
                // Adds a separator only between segments, never after the last one.
                if (tokenizer.hasMoreElements())
                    result.append(URI_SEPARATOR);
            }
        } catch (UnsupportedEncodingException e) {
            location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        }
        return result.toString();
    }

    /**
     * Unlike createRuntimeService, this always replaces the cached service and does not check the
     * interface definition. A null definition makes the bindings take their interface ids from the
     * descriptor.
     */
    public void updateInternalServiceData(InterfaceDefinition internalInterfaceDefinition) {
        internalService = new Service();
        if (isOverDeployedService()) {
            internalService.setName(rtConfigName);
            internalService.setId(null);
        } else {
            internalService.setName(ifDefName + "/" + rtConfigName);
            internalService.setId(rtConfigName);
        }
        internalService.setServiceData(loadServiceData(internalInterfaceDefinition));
    }

    @Override
    public String toString() {
        return "SingleService{" +
               "consumer=" + consumer +
               ", rtConfigName='" + rtConfigName + '\'' +
               ", ifDefName='" + ifDefName + '\'' +
               ", applicationName='" + applicationName + '\'' +
               ", descriptor=" + descriptor +
               ", erase=" + erase +
               ", overDeployedService=" + overDeployedService +
               ", leaveCreationOnDeploy=" + leaveCreationOnDeploy +
               ", internalService=" + internalService +
               ", created=" + created +
               '}';
    }

    @Override
    public SingleService clone() {
        ServiceData newServiceData = null;
        if (this.getService() != null) {
            newServiceData = this.getService().clone();

        }
        return new SingleService(this.getApplicationName(),
                          this.isConsumer(),
                          this.getIfDefName(),
                          this.getRtConfigName(),
                          newServiceData,
                          this.isOverDeployedService());
    }
}
