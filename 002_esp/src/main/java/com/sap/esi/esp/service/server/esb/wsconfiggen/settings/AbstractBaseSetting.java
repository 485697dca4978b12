/*
 * Resolves setting values from two sources: an array of profile properties, and a map of endpoint
 * properties keyed by qualified name. When a property is absent, the caller's default is returned
 * instead. Each lookup writes its outcome to the debug trace when debug tracing is enabled.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen.settings;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.tc.logging.Location;

import java.util.HashMap;

import javax.xml.namespace.QName;

public abstract class AbstractBaseSetting implements ISetting
{
    private final static Location LOCATION = Location.getLocation(AbstractBaseSetting.class);
    
    protected HashMap<String, IValue> possibleValues;
    protected IValue currentValue;
    
    /**
     * A null array yields the default. Otherwise the array is scanned for a property whose QName
     * equals propName. QName equality compares namespace URI and local part, so two names that
     * differ only in prefix still match.
     */
    protected static String getProfileValue(Property[] profileProps, QName propName, String defaultValue)
    {
        if (profileProps == null)
        {
            if (LOCATION.beDebug())
            {
                LOCATION.debugT("Property: " + propName + " has no value (empty props) - returning default: "
                        + defaultValue);
            }
            return defaultValue;
        }
        // With duplicate names, the first match in array order wins and later entries are ignored.
        for (Property prop : profileProps)
        {
            if (prop.getName().equals(propName))
            {
                String value = prop.getValue();
                String outputValue = new String(value);
                if (LOCATION.beDebug())
                {
                    // When the state is "E", only the logged text becomes "***". The caller still
                    // receives the real value.
                    if("E".equals(prop.getState()))
                    {
                        outputValue = "***";
                    }
                    LOCATION.debugT("Property: " + propName + " has value: " + outputValue);
                }
                return value;              
            }
        }
        if (LOCATION.beDebug())
        {
            LOCATION.debugT("Property: " + propName + " has no value - returning default: "
                    + defaultValue);
        }
        return defaultValue;
    }
    
    protected static String getEndpointStringValue(HashMap<QName, String> endpointProps, QName propName,
            String defaultValue)
    {
        // The key's presence decides the branch. A key mapped to null returns null rather than the
        // default.
        if (endpointProps.containsKey(propName))
        {
            String value = endpointProps.get(propName);
            if (LOCATION.beDebug())
            {
                LOCATION.debugT("Property: " + propName + " has value: " + value);
            }
            return value;
        }
        if (LOCATION.beDebug())
        {
            LOCATION.debugT("Property: " + propName + " has no value - returning default: "
                    + defaultValue);
        }
        return defaultValue;
    }
    
    protected static boolean getEndpointBooleanValue(HashMap<QName, String> endpointProps,
            QName propName, boolean defaultValue)
    {
        if (endpointProps.containsKey(propName))
        {
            String value = endpointProps.get(propName);
            if (LOCATION.beDebug())
            {
                LOCATION.debugT("Property: " + propName + " has value: " + value);
            }
            // Only the exact string "true" gives true. For example, "TRUE", "yes" or a null
            // mapping all give false, even when the default is true.
            return "true".equals(value);
        }
        if (LOCATION.beDebug())
        {
            LOCATION.debugT("Property: " + propName + " has no value - returning default: "
                    + defaultValue);
        }
        return defaultValue;
    }
}
