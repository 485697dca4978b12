/*
 * Gathers every system-connection property in the metering namespace and passes it on unchanged as
 * a property to copy. It reports no endpoint errors and compares equal to any setting.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.Endpoint;
import com.sap.esi.esp.service.server.esb.wsconfiggen.ErrorMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class MeteringSetting extends AbstractBaseSetting {

    private HashMap<QName, String> meteringProps = new HashMap<QName, String>();

    /**
     * systemConnProps must not be null. Properties in other namespaces are dropped, and a repeated
     * name keeps its last value.
     */
    private MeteringSetting(final Property[] systemConnProps) {
        for (final Property prop : systemConnProps)
            if (prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/710/service/metering/")) {
                this.meteringProps.put(prop.getName(), prop.getValue());
            }
    }

    public static MeteringSetting createProfileSetting(final Property[] systemConnProps) {
        return new MeteringSetting(systemConnProps);
    }

    public Set<ErrorMessage> checkEndpoint(final Endpoint endpoint) {
        return new HashSet<ErrorMessage>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final ISetting other) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<QName, String> getPropertiesToCopy() {
        // Returns the stored map itself rather than a new one.
        return this.meteringProps;
    }

}
