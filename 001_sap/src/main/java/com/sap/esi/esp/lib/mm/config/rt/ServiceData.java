/*
 * Wraps an engine service's data as a subject node. On first access it converts the name, property
 * lists and bindings into this library's types and caches them. getBindingData keeps only bindings
 * whose variant the interface definition knows, drops the default binding for clients, and records
 * whether anything was left out. The second constructor and clone build detached instances that
 * hold ready values but no engine data or parent configuration. The state comes from the bindings,
 * so any active binding makes the whole service active.
 */
package com.sap.esi.esp.lib.mm.config.rt;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.tc.logging.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

public class ServiceData implements SubjectNode, Serializable {
    private static Location LOCATION = Location.getLocation(ServiceData.class);

    private static final long serialVersionUID = 3799955614419504252L;

    /**
     * This field is not serialized, and neither is the parent configuration. The lazy getters can
     * rebuild their values only while both are set.
     */
    private transient com.sap.engine.services.webservices.espbase.configuration.ServiceData internalServiceData;

    private transient RuntimeConfiguration runtimeConfiguration;

    private QName name = null;

    private PropertyList[] propertyLists;

    private BindingData[] bindingData = null;

    /**
     * Set by getBindingData when filtering keeps fewer bindings than the engine holds.
     */
    private boolean splitted;

    /**
     * Used by clone to start an empty, detached instance.
     */
    private ServiceData() {

    }

    /**
     * Builds a detached instance from ready values. getDisplayName then returns the name's local
     * part, and getConfigurationRoot returns null.
     */
    public ServiceData(final BindingData[] bindingData, final QName name,
            final PropertyList[] propertyLists) {
        this.bindingData = bindingData;
        this.name = name;
        this.propertyLists = propertyLists;
    }

    public ServiceData(
            com.sap.engine.services.webservices.espbase.configuration.ServiceData serviceData,
            RuntimeConfiguration runtimeConfiguration) {
        this.internalServiceData = serviceData;
        this.runtimeConfiguration = runtimeConfiguration;
    }

    /**
     * Built once from the engine's namespace and name. A null name is logged and replaced by an
     * empty local part.
     */
    public QName getName() {
        if (name == null) {
            String localpart = internalServiceData.getName();
            if (localpart == null) {
                LOCATION.errorT("This is a JEE5 ws service and the serviceData name is null");
                localpart = "";
            }
            name = new QName(internalServiceData.getNamespace(), localpart);
        }
        return name;
    }

    public String getDisplayName() {
        if (internalServiceData != null) {
            return internalServiceData.getName();
        }
        return getName().getLocalPart();
    }

    public String getConfigurationRoot() {
        if (internalServiceData != null) {
            return internalServiceData.getContextRoot();
        }
        return null;
    }

    /**
     * Returns "A" at the first active binding. Otherwise it returns "U" if any binding is "U", and
     * "I" if none is. For example, states I, U, A give "A", states I, U give "U", and no bindings
     * give "I".
     */
    public String getState() {
        boolean unknown = false;

        BindingData[] bindingData = getBindingData();
        for (int i = 0; i < bindingData.length; i++) {
            if (bindingData[i].getState().equals("A"))
                return "A";
            if (bindingData[i].getState().equals("U"))
                unknown = true;
        }
        return unknown ? "U" : "I";
    }

    public String getType() {
        return "SV";
    }

    public PropertyList[] getPropertyLists() {
        // Each engine property list is wrapped in a PropertyListImpl, in order, and only on the
        // first call.
        if (propertyLists == null) {
            internalServiceData.getSinglePropertyList();

            PropertyListType[] internalPropertyLists = internalServiceData
                    .getPropertyList();

            propertyLists = new PropertyList[internalPropertyLists.length];
            for (int i = 0; i < internalPropertyLists.length; i++) {
                propertyLists[i] = new PropertyListImpl(internalPropertyLists[i]);
            }

        }
        return propertyLists;
    }

    public ConfigValue[] getConfigValues() {
        return new ConfigValue[0];
    }

    public void setBindingData(BindingData[] bindingDatas) {
        this.bindingData = bindingDatas;

    }

    /**
     * When nothing has been set yet, this needs both the parent configuration and the engine data.
     */
    public BindingData[] getBindingData() {
        if (bindingData == null) {
            Variant[] variants = getRuntimeConfiguration().getInterfaceDefinition().getVariants();
            ArrayList<BindingData> bindingDataList = new ArrayList<BindingData>();

            com.sap.engine.services.webservices.espbase.configuration.BindingData[] internalBindingData = internalServiceData
                    .getBindingData();

            // Clients drop bindings whose names start with "DefaultBinding_" followed by the
            // interface name, such as "DefaultBinding_IF".
            String defaultBindingPrefix = null;
            if (getRuntimeConfiguration().isClient())
                defaultBindingPrefix = "DefaultBinding".concat("_").concat(
                        getRuntimeConfiguration().getInterfaceDefinitionName());

            for (int i = 0; i < internalBindingData.length; i++) {
                String variantName = internalBindingData[i].getVariantName();
                // For non-clients the first test is already true, so startsWith never receives the
                // null prefix.
                if (!getRuntimeConfiguration().isClient()
                        || !internalBindingData[i].getName().startsWith(defaultBindingPrefix)) {
                    // A binding is kept at most once, and only when its variant name matches one
                    // of the interface definition's variants.
                    for (int j = 0; j < variants.length; j++) {
                        if (variants[j].getName().equals(variantName)) {
                            bindingDataList.add(new BindingData(internalBindingData[i], this));
                            break;
                        }
                    }
                }
            }
            bindingData = new BindingData[bindingDataList.size()];
            bindingDataList.toArray(bindingData);

            // For example, a client with bindings "DefaultBinding_IF" and "B1", where B1's variant
            // is known, keeps only B1. The counts 1 and 2 differ, so splitted is set.
            if (bindingData.length != internalBindingData.length)
                splitted = true;
        }

        return bindingData;
    }

    public RuntimeConfiguration getRuntimeConfiguration() {
        return runtimeConfiguration;
    }

    /**
     * Makes a deep copy: each property list (cast to PropertyListImpl) and each binding is cloned.
     * The copy gets the name but no engine data or parent, so its getters return the copied
     * values. Calling the getters here also fills this object's caches.
     */
    public ServiceData clone() {
        ServiceData result = new ServiceData();

        result.name = getName();

        PropertyList[] lists = getPropertyLists();
        PropertyList[] resultLists = new PropertyList[lists.length];
        for (int i = 0; i < resultLists.length; i++) {
            resultLists[i] = ((PropertyListImpl) lists[i]).clone();
        }
        result.propertyLists = resultLists;

        BindingData[] datas = getBindingData();
        BindingData[] resultDatas = new BindingData[datas.length];
        for (int i = 0; i < resultDatas.length; i++) {
            resultDatas[i] = datas[i].clone();
        }
        result.bindingData = resultDatas;
        return result;
    }

    /**
     * Calls the getters before reading the fields, so the lazily built values exist when they are
     * printed.
     */
    public String toString() {
        return "ServiceData{" + ", name=" + getName() + ", propertyLists="
                + (getPropertyLists() == null ? null : Arrays.asList(propertyLists))
                + ", bindingData="
                + (getBindingData() == null ? null : Arrays.asList(bindingData)) + '}';
    }

}
