package com.sap.esi.esp.service.server;
import com.sap.engine.services.webservices.espbase.espsrv.ESPServiceProxy;
import com.sap.esi.esp.interfaces.server.WSConfigurationInterface;
import com.sap.esi.esp.lib.ctc.CTCUtils;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.LogicalPortInfo;
import com.sap.esi.esp.lib.mm.config.SRConfigurationManager;
import com.sap.esi.esp.lib.mm.config.ShellConfigurationManager;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.tc.logging.Location;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.xml.namespace.QName;

/**
 * Edits the logical ports, held as BindingData, of the first runtime configuration of an interface
 * definition. Each change is stored by building a new ServiceData and passing it to
 * updateRuntimeConfiguration.
 */
public abstract class WSConfigurationImpl extends WSConfigManagerImpl
        implements WSConfigurationInterface, ShellConfigurationManager, SRConfigurationManager, ESPServiceProxy, CTCUtils {

    protected static final LogResourceAccessor logResourceAccessor = LogResourceAccessor
            .getResourceAccessor();

    protected static final Location LOCATION = Location.getLocation(WSConfigurationImpl.class);

    /**
     * Builds a copy of oldData whose first property list has socketTimeout replaced by timeout.
     * Property lists after the first are not carried over. oldData needs at least one property
     * list, or indexing [0] throws.
     */
    private static BindingData getTimeoutLPBindingData(BindingData oldData, int timeout) {
        List<Property> array = new ArrayList<>();
        Property[] oldProps = oldData.getPropertyLists()[0].getProperties();
        for (int i = 0; i < oldProps.length; i++) {
            // This empty branch drops any existing socketTimeout, so the result holds exactly one.
            if (oldProps[i].getName().getNamespaceURI().equals(
                                      "http://www.sap.com/webas/710/soap/features/transportbinding/")
                && oldProps[i].getName().getLocalPart().equals("socketTimeout")) {
            } else {
                array.add(oldProps[i]);
            }
        }
        // The new property takes the next free index, so with three kept properties it gets index
        // 3. timeout + "" turns 30000 into "30000".
        Property timeoutProperty = new PropertyImpl(new QName("http://www.sap.com/webas/710/soap/features/transportbinding/",
                                            "socketTimeout"), timeout + "", array.size());
        array.add(timeoutProperty);
        PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array.size()]));

        BindingData result = new BindingData(true, oldData.getDisplayName(), oldData
                .getConfigurationId(), oldData.getName(), new PropertyList[]{list}, oldData
                .getBindingOperationData());
        return result;
    }

    public String getDefaultLogicalPort(String ifdefName) throws ObjectNotExistsException,
            TechnicalException {
        String defaultLogicalPortName = null;
        RuntimeConfiguration[] rtConfigs = getRuntimeConfigurations(true, ifdefName);
        // Exactly one runtime configuration is required. Both none and several lead to
        // TechnicalException.
        if (rtConfigs == null || rtConfigs.length == 0 || rtConfigs.length > 1) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("No runtime configurations were found. rtConfigs: " + rtConfigs);
            }
            throw new TechnicalException("not expected result :" + rtConfigs);
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        for (BindingData logicalPort : logicalPorts) {
            // Only ports with exactly one property list are examined.
            if (logicalPort.getPropertyLists().length == 1) {
                Property[] propertyArray = logicalPort.getPropertyLists()[0].getProperties();
                for (Property property : propertyArray) {
                    // The match on "true" is case-sensitive.
                    if (property.getName().getNamespaceURI().equals(
                        "http://www.sap.com/webas/java/webservices/framework/")
                        && property.getName().getLocalPart().equals("default-lp")
                        && property.getValue().equals("true")) {
                        // The loop does not stop at a match, so if several ports are flagged, the
                        // last one wins.
                        defaultLogicalPortName = logicalPort.getDisplayName();
                    }
                }
            }
        }
        if (defaultLogicalPortName == null) {
            throw new ObjectNotExistsException("No default logical port");
        }
        return defaultLogicalPortName;
    }

    public void deleteLogicalPorts(String ifdefName, String[] logicalPortNames)
            throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition ifDef = getInterfaceDefinition(true, ifdefName);
        deleteLogicalPorts(logicalPortNames, ifDef);
    }

    public void deleteLogicalPorts(String ifdefName, String[] logicalPortNames, String appName,
            int mode) throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition ifDef = getInterfaceDefinition(true, ifdefName, appName, mode);
        deleteLogicalPorts(logicalPortNames, ifDef);
    }

    /**
     * logicalPortNames must not be null, because the loop below reads its length.
     */
    private void deleteLogicalPorts(String[] logicalPortNames, InterfaceDefinition ifDef)
            throws ObjectNotExistsException, TechnicalException {

        // The entry is written if either category has info enabled, and the names go in as
        // separate arguments.
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION,
                LOGManipulator.CATEGORY_CHANGES, LOCATION, "Delete logical ports", (Object[]) logicalPortNames);
        }
        if (LOCATION.beDebug()) {
            LOCATION.debugT("deleteLogicalPorts(" + ifDef.getName() + ")");
            if (logicalPortNames == null)
                ;
            else {
                LOCATION.debugT("deleteLogicalPorts(" + logicalPortNames.length + ")");
                for (int i = 0; i < logicalPortNames.length; i++) {
                    LOCATION.debugT("deleteLogicalPorts(" + logicalPortNames[i] + ")");
                }
            }
        }

        // Only the first runtime configuration is edited. If there is none,
        // ObjectNotExistsException is thrown.
        RuntimeConfiguration[] rtConfigs = ifDef.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("proxy definition : " + ifDef.getName());
        }
        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();
        BindingData[] newDatas = logicalPorts;
        // Names are handled one after another. Each removal shrinks the array that the next name
        // is searched in, and only the first port with a matching display name is removed.
        for (int k = 0; k < logicalPortNames.length; k++) {
            String logicalPortName = logicalPortNames[k];
            int index = -1;
            for (int i = 0; i < logicalPorts.length; i++) {
                BindingData logicalPort = logicalPorts[i];
                if (logicalPort.getDisplayName().equals(logicalPortName)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // copy every logical port except the one at index
                newDatas = new BindingData[logicalPorts.length - 1];
                int j = 0;
                // i walks newDatas and j walks logicalPorts. At the removed slot i is stepped back
                // and then forward again, so it stays put while j skips one entry. Clearing index
                // makes the skip happen only once. Example: four ports, index 1, gives [p0, p2,
                // p3]. When index is the last slot, the loop ends before reaching it.
                for (int i = 0; i < newDatas.length; j++) {
                    if (index != i) {
                        newDatas[i] = logicalPorts[j];
                    } else {
                        i--;
                        index = -1;
                    }
                    i++;
                }
            } else if (LOCATION.beDebug()) {
                LOCATION.debugT("logical port : " + logicalPortName
                        + " is not existing. Will skip its deletion.");
            }
            // The next name is searched in the already shrunk array. A name given twice is removed
            // once, and the second copy is skipped as unknown. If a name is not found, newDatas
            // keeps the previous result.
            logicalPorts = newDatas;
        }

        // Only the binding data is replaced. The service name and its property lists are carried
        // over.
        ServiceData newServiceData = new ServiceData(newDatas, rtConfigs[0].getServiceData()
                .getName(), rtConfigs[0].getServiceData().getPropertyLists());
        // The full list of requested names is passed on, including names that were skipped.
        updateRuntimeConfiguration(true, rtConfigs[0], ifDef.getName(), newServiceData,
            logicalPortNames, Boolean.valueOf(true));
    }

    public void createLogicalPorts(String ifdefName, LogicalPortInfo[] logicalPortInfos)
            throws ObjectNotExistsException, TechnicalException {
        createLogicalPort(ifdefName, logicalPortInfos);
    }

    public void createLogicalPortNoAuth(String ifdefName, String logicalPortName, String endpointUrl)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setAuthType("AUTH_NONE");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void createLogicalPortUser(String ifdefName, String logicalPortName, String endpointUrl,
            String user, String pass) throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setUser(user);
        info.setPass(pass);
        info.setAuthType("AUTH_USER");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void createLogicalPortUser(String ifdefName, String logicalPortName, String endpointUrl,
            String user, String pass, int timeout) throws ObjectNotExistsException,
            TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setUser(user);
        info.setPass(pass);
        info.setAuthType("AUTH_USER");
        // Only this overload sets a timeout on the port info.
        info.setTimeout(timeout);
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    /**
     * The keystore view and alias travel in the user and pass fields of LogicalPortInfo.
     */
    public void createLogicalPortHTTPX509(String ifdefName, String logicalPortName,
            String endpointUrl, String keystoreView, String keystoreAlias)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setAuthType("LP_AUTH_HTTPX509");
        info.setUser(keystoreView);
        info.setPass(keystoreAlias);
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void createLogicalPortSSO(String ifdefName, String logicalPortName, String endpointUrl)
            throws ObjectNotExistsException, TechnicalException {
        LogicalPortInfo info = new LogicalPortInfo();
        info.setLpName(logicalPortName);
        info.setEndpointURL(endpointUrl);
        info.setAuthType("AUTH_SSO");
        createLogicalPort(ifdefName, new LogicalPortInfo[]{info});
    }

    public void updateLogicalPortEndpoint(String ifdefName, String logicalPortName,
            String endpointUrl) throws ObjectNotExistsException, TechnicalException {

        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();

        if (rtConfigs.length == 0)
            throw new ObjectNotExistsException("Runtime Configuration for Proxy Definition : "
                    + ifdefName);

        BindingData[] logicalPorts = rtConfigs[0].getServiceData().getBindingData();

        int index = -1;
        for (int i = 0; i < logicalPorts.length; i++) {
            BindingData logicalPort = logicalPorts[i];
            if (logicalPort.getDisplayName().equals(logicalPortName)) {
                index = i;
                break;
            }
        }
        // An unknown port name is an error here, while deletion skips unknown names.
        if (index == -1)
            throw new ObjectNotExistsException("Logical port <" + logicalPortName
                    + "> for Proxy Definition <" + ifdefName + ">");

        ArrayList<Property> array = new ArrayList<>();

        // Only the first property list is read, and the rebuilt port below carries only that one
        // list.
        Property[] props = logicalPorts[index].getPropertyLists()[0].getProperties();

        // keep every property except the old URL ones, which are replaced below
        for (int i = 0; i < props.length; i++) {
            Property prop = props[i];
            if (!prop.getName().getNamespaceURI().equals(
                "http://www.sap.com/webas/710/soap/features/transportbinding/")
                || (!prop.getName().getLocalPart().equals("URLProtocol")
                && !prop.getName().getLocalPart().equals("URLHost")
                && !prop.getName().getLocalPart().equals("URLPort")
                && !prop.getName().getLocalPart().equals("URLPath"))) {
                // Kept properties are copied with their index set to their new position, so
                // indexes stay contiguous after the URL entries are dropped. Example: [A, URLHost,
                // B] gives A at 0 and B at 1.
                array.add(new PropertyImpl(prop.getName(), prop.getDisplayName(), prop.getState(),
                        prop.getValue(), array.size()));
            }
        }

        // A null or empty endpoint removes the URL properties and adds none back.
        if (endpointUrl != null && endpointUrl.length() > 0) {
            URL bindingDataURL;

            try {
                // A malformed URL throws before anything is written.
                bindingDataURL = new URL(endpointUrl);
            } catch (MalformedURLException ex) {

                throw new TechnicalException(ex);
            }

            String urlPath = bindingDataURL.getFile();
            String urlProtocol = bindingDataURL.getProtocol();
            String urlHost = bindingDataURL.getHost();
            String urlPort = String.valueOf(bindingDataURL.getPort());

            array
                    .add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLProtocol"), urlProtocol, array.size()));
            array.add(new PropertyImpl(new QName(
                    "http://www.sap.com/webas/710/soap/features/transportbinding/", "URLHost"),
                    urlHost, array.size()));
            array.add(new PropertyImpl(new QName(
                    "http://www.sap.com/webas/710/soap/features/transportbinding/", "URLPort"),
                    urlPort, array.size()));
            array
                    .add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPath"), urlPath, array.size()));
        }

        PropertyList list = new PropertyListImpl(0, array.toArray(new Property[array
                .size()]));

        logicalPorts[index] = new BindingData(true, logicalPorts[index].getDisplayName(),
                logicalPorts[index].getConfigurationId(), logicalPorts[index].getName(),
                new PropertyList[]{list}, logicalPorts[index].getBindingOperationData());

        ServiceData newServiceData = new ServiceData(logicalPorts, rtConfigs[0].getServiceData()
                .getName(), rtConfigs[0].getServiceData().getPropertyLists());

        updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData,
            logicalPortName, Boolean.valueOf(false));
    }

    private void createLogicalPort(String ifdefName, LogicalPortInfo[] logicalPortInfos)
            throws ObjectNotExistsException, TechnicalException {
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
            LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION,
                LOGManipulator.CATEGORY_CHANGES, LOCATION, "Create logical ports", (Object[]) logicalPortInfos);
        }

        if (LOCATION.beDebug()) {
            LOCATION.debugT("createLogicalPort(" + ifdefName + ")");
            if (logicalPortInfos == null)
                ;
            else {
                LOCATION.debugT("deleteLogicalPorts(" + logicalPortInfos.length + ")");
                for (int i = 0; i < logicalPortInfos.length; i++) {
                    LogicalPortInfo logicalPortName = logicalPortInfos[i];
                    LOCATION.debugT("deleteLogicalPorts(" + logicalPortName.toString() + ")");
                }
            }
        }

        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();
        if (rtConfigs.length == 0) {
            throw new ObjectNotExistsException("proxy definition : " + ifdefName);
        }
        BindingData[] oldLogicalPorts = rtConfigs[0].getServiceData().getBindingData();
        BindingData[] newLogicalPorts = oldLogicalPorts;
        String endpointUrl;
        // logicalPortInfos must not be null, because its length is read here.
        String[] lpNames = new String[logicalPortInfos.length];
        for (int k = 0; k < logicalPortInfos.length; k++) {
            LogicalPortInfo logicalPortInfo = logicalPortInfos[k];
            String logicalPortName = logicalPortInfo.getLpName();
            lpNames[k] = logicalPortName;
            endpointUrl = logicalPortInfo.getEndpointURL();
            String user = logicalPortInfo.getUser();
            String pass = logicalPortInfo.getPass();
            String authType = logicalPortInfo.getAuthType();
            int timeout = logicalPortInfo.getTimeout();
            int index = -1;
            // The lookup runs over the array grown by earlier entries, so a name repeated later in
            // the batch updates the port added earlier.
            for (int i = 0; i < oldLogicalPorts.length; i++) {
                BindingData logicalPort = oldLogicalPorts[i];
                if (logicalPort.getDisplayName().equals(logicalPortName)) {
                    index = i;
                    break;
                }
            }
            boolean newLP = false;
            if (index == -1) {
                newLP = true;
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("this is a new LP : " + logicalPortName + ")");
                }
                // A new port is appended at the end, so its index is the old length.
                newLogicalPorts = new BindingData[oldLogicalPorts.length + 1];
                index = oldLogicalPorts.length;
            } else {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("updating existing LP : " + logicalPortName + ")");
                }
                newLogicalPorts = new BindingData[oldLogicalPorts.length];
            }
            // Only references are copied, so an existing port at index is the same object as
            // before.
            System.arraycopy(oldLogicalPorts, 0, newLogicalPorts, 0, oldLogicalPorts.length);

            // The merge path runs only for an existing port when no authType is given. Otherwise
            // the port is rebuilt from scratch below, which drops every property it had before.
            if (!newLP && authType == null) {
                // update properties
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("merge properties for existing LP : " + logicalPortName + ")");
                }

                String urlPath;
                String urlProtocol;
                String urlHost;
                String urlPort;

                try {
                    URL bindingDataURL = new URL(endpointUrl);

                    urlPath = bindingDataURL.getFile();
                    urlProtocol = bindingDataURL.getProtocol();
                    urlHost = bindingDataURL.getHost();
                    urlPort = bindingDataURL.getPort() + "";

                } catch (MalformedURLException e) {
                    // an unparsable endpoint is traced and stored as it is in every URL property
                    LOCATION.traceThrowableT(500, e.getMessage(), e);

                    urlPath = endpointUrl;
                    urlProtocol = endpointUrl;
                    urlHost = endpointUrl;
                    urlPort = endpointUrl;
                }
                Property[] props = newLogicalPorts[index].getPropertyLists()[0].getProperties();
                boolean added = false;
                // added turns true if any one of the four URL properties exists. Only the
                // properties already present are overwritten, and missing ones are not appended in
                // that case.
                for (int i = 0; i < props.length; i++) {
                    Property prop = props[i];
                    if (prop.getName().getNamespaceURI().equals(
                        "http://www.sap.com/webas/710/soap/features/transportbinding/")) {

                        if (prop.getName().getLocalPart().equals("URLProtocol")) {
                            added = true;
                            prop.setValue(urlProtocol);
                        } else if (prop.getName().getLocalPart().equals("URLHost")) {
                            added = true;
                            prop.setValue(urlHost);
                        } else if (prop.getName().getLocalPart().equals("URLPort")) {
                            added = true;
                            prop.setValue(urlPort);
                        } else if (prop.getName().getLocalPart().equals("URLPath")) {
                            added = true;
                            prop.setValue(urlPath);
                        }
                    }
                }

                // The appended indexes continue after the existing ones. Example: five existing
                // properties give indexes 5, 6, 7 and 8.
                if (!added) {
                    List<Property> list = new ArrayList<>();

                    list
                            .add(new PropertyImpl(new QName(
                                    "http://www.sap.com/webas/710/soap/features/transportbinding/",
                                    "URLProtocol"), urlProtocol, props.length));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLHost"), urlHost, props.length + 1));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPort"), urlPort, props.length + 2));
                    list.add(new PropertyImpl(new QName(
                            "http://www.sap.com/webas/710/soap/features/transportbinding/",
                            "URLPath"), urlPath, props.length + 3));

                    // This changes the existing property list in place instead of building a new
                    // BindingData, as the setValue calls above also do.
                    newLogicalPorts[index].getPropertyLists()[0].addProperties(list);
                }
            } else {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("create all properties for LP : " + logicalPortName + ")");
                }

                // Display name and name are both set to logicalPortName, and no extra properties
                // are passed.
                newLogicalPorts[index] = createConsumerBindingData(interfaceDefinition
                        .getInternalInterfaceDefinition(), logicalPortName, logicalPortName,
                        new Property[0], endpointUrl, user, pass, authType, timeout);
            }

            // The next entry works on the array that already holds this entry's change.
            oldLogicalPorts = newLogicalPorts;
        }

        // With an empty logicalPortInfos this still writes the unchanged ports back. lpNames holds
        // every requested name in order.
        ServiceData newServiceData = new ServiceData(newLogicalPorts, rtConfigs[0]
                .getServiceData().getName(), rtConfigs[0].getServiceData().getPropertyLists());
        updateRuntimeConfiguration(true, rtConfigs[0].getName(), ifdefName, newServiceData,
            lpNames, Boolean.valueOf(false));

        // One info message is logged for the whole batch. It carries only the runtime
        // configuration name and ifdefName.
        if (LOCATION.beInfo()) {
            Object[] args = new Object[]{rtConfigs[0].getName(), ifdefName};
            String message = logResourceAccessor.getMessageText(Locale.getDefault(),
                "CONFIG_INFO_SIGNLE_LOGICAL_PORT_CREATED");
            LOGManipulator.multipleCategoriesLog(300, LOGManipulator.CATEGORY_CONFIGURATION, null,
                LOCATION, "SOA.cfg.000030", message + "{0}", args);
        }
    }

    public String getLogicalPortEnpointUrl(String ifdefName, String logicalPortName)
            throws ObjectNotExistsException, TechnicalException {
        InterfaceDefinition interfaceDefinition = getInterfaceDefinition(true, ifdefName);
        return getLogicalPortEndpointUrlInner(ifdefName, logicalPortName, interfaceDefinition);
    }

}
