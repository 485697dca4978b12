/*
 * Presents an engine service configuration and its interface definition as a configuration node,
 * whose only subject node is its service data. The service data, type, variants and lock name are
 * each computed on first request and then cached, so later changes to the bindings do not alter
 * them. Whether the configuration is a client comes from the interface definition, and that flag
 * shapes both the type and the lock name.
 */
package com.sap.esi.esp.lib.mm.config.rt;

import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.types.ConfigNode;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;

public class RuntimeConfiguration implements ConfigNode {

    /**
     * Joins the three parts of a lock name (see getLockName).
     */
    public static final String SEPARATOR = "$";

    private final com.sap.engine.services.webservices.espbase.configuration.Service internalRuntimeConfiguration;

    private final InterfaceDefinition interfaceDefinition;

    private ServiceData serviceData = null;

    private String configType;

    private Variant[] variants = null;

    private String lockName;

    protected RuntimeConfiguration(Service internalRuntimeConfiguration,
            InterfaceDefinition interfaceDefinition, ServiceData serviceData) {
        this.internalRuntimeConfiguration = internalRuntimeConfiguration;
        this.interfaceDefinition = interfaceDefinition;
        this.serviceData = serviceData;
    }

    /**
     * Leaves serviceData null, so getServiceData builds it on first use.
     */
    protected RuntimeConfiguration(
            com.sap.engine.services.webservices.espbase.configuration.Service runtimeConfiguration,
            InterfaceDefinition interfaceDefinition) {
        this.internalRuntimeConfiguration = runtimeConfiguration;
        this.interfaceDefinition = interfaceDefinition;
    }

    public String getDescription(String locale) {
        return "";
    }

    /**
     * Uses the engine's id, and falls back to its name when the id is null or empty.
     */
    public String getName() {
        String rtConfigName = internalRuntimeConfiguration.getId();
        if (rtConfigName == null || rtConfigName.length() == 0) {
            rtConfigName = internalRuntimeConfiguration.getName();
        }
        return rtConfigName;
    }

    /**
     * Passes "A" and "I" through from the service data, and reports any other state as "U".
     */
    public String getState() {
        if (getServiceData().getState().equals("A")) {
            return "A";
        } else if (getServiceData().getState().equals("I")) {
            return "I";
        } else
            return "U";
    }

    public SubjectNode[] getSubjectNodes() {
        return new SubjectNode[] { getServiceData() };
    }

    /**
     * Computed once. Clients get "SR". Other configurations get "WSSV" when their first binding
     * has a profile version id, and "CR" otherwise, including when there are no bindings. A value
     * stored by setType replaces the computed one.
     */
    public String getType() {
        if (configType == null) {
            if (interfaceDefinition.isClient())
                configType = "SR";
            else {
                BindingData[] bdatas = getServiceData().getBindingData();
                if (bdatas != null && bdatas.length > 0 && bdatas[0].getProfileVersionId() != null)
                    configType = "WSSV";
                if (configType == null)
                    configType = "CR";
            }
        }
        return configType;
    }

    public void setType(final String configType) {
        this.configType = configType;
    }

    /**
     * The new ServiceData gets this object as its parent, which its binding lookup needs in order
     * to reach the interface definition.
     */
    public ServiceData getServiceData() {
        if (serviceData == null)
            serviceData = new ServiceData(internalRuntimeConfiguration.getServiceData(), this);
        return serviceData;
    }

    public InterfaceDefinition getInterfaceDefinition() {
        return interfaceDefinition;
    }

    /**
     * Holds one variant per binding, in binding order, so an empty binding list gives an empty
     * array.
     */
    public Variant[] getVariants() {
        if (variants == null) {
            BindingData[] bindingData = getServiceData().getBindingData();
            variants = new Variant[bindingData.length];
            for (int i = 0; i < bindingData.length; i++) {
                variants[i] = bindingData[i].getVariant();
            }
        }
        return variants;
    }

    public Service getInternalService() {
        return this.internalRuntimeConfiguration;
    }

    public boolean isClient() {
        return interfaceDefinition.isClient();
    }

    public String getLockName() {
        if (lockName == null)
            lockName = getLockName(isClient(), getName(), getInterfaceDefinition().getName());
        return lockName;
    }

    public String getInterfaceDefinitionName() {
        return getInterfaceDefinition().getName();
    }

    /**
     * Concatenates the three parts with "$". For example, (true, "Cfg", "IF") gives "true$Cfg$IF".
     */
    public static String getLockName(boolean isClient, String rtConfigName, String ifDefName) {
        return isClient + SEPARATOR + rtConfigName + SEPARATOR + ifDefName;
    }

    /**
     * Building the string calls getType and getLockName, which fills their caches as a side
     * effect.
     */
    public String toString() {
        return "RuntimeConfiguration{" + ", interfaceDefinition=" + getInterfaceDefinition()
                + ", serviceData=" + getServiceData() + ", configType='" + getType() + '\''
                + ", lockName='" + getLockName() + '\'' + '}';
    }
}
