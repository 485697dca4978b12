/*
 * Wraps an ordered list of configuration elements. The setter replaces the list from an array and
 * skips null entries, while the getter returns a new array copy. equals and hashCode both work on
 * that copy, so equality means the same elements, by ConfigElement.equals, in the same order.
 */
package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigElements implements Serializable {
    private static final long serialVersionUID = 7742007079628838131L;

    /**
     * Holds only non-null ConfigElement values, since the setter is its sole writer. It starts
     * empty, so the getter returns a zero-length array until set.
     */
    private ArrayList configurationElement = new java.util.ArrayList();

    /**
     * Clearing first makes each call a full replacement, and a null array leaves the list empty.
     * Example: {e1, null, e2} stores [e1, e2].
     */
    public void setConfigurationElement(
        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement[] configurationElement) {
        this.configurationElement.clear();

        if (configurationElement != null) {
            for (int i = 0; i < configurationElement.length; i++) {
                if (configurationElement[i] != null) {
                    this.configurationElement.add(configurationElement[i]);
                }
            }
        }
    }

    public com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement[] getConfigurationElement() {
        // Sizing the array to the list lets toArray fill it in place. Callers get a copy and
        // cannot change the stored list through it.
        ConfigElement[] result = new ConfigElement[configurationElement.size()];
        configurationElement.toArray(result);

        return result;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof ConfigElements)) {
            return false;
        }

        ConfigElements typed = (ConfigElements) object;

        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement[] configurationElement1 = getConfigurationElement();

        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement[] configurationElement2 = typed.getConfigurationElement();

        if (configurationElement1 != null) {
            if (configurationElement2 == null) {
                return false;
            }

            // Different counts fail at once. Otherwise elements are compared pairwise by index, so
            // [e1, e2] and [e2, e1] are not equal.
            if (configurationElement1.length != configurationElement2.length) {
                return false;
            }

            for (int i1 = 0; i1 < configurationElement1.length; i1++) {
                if (configurationElement1[i1] != null) {
                    if (configurationElement2[i1] == null) {
                        return false;
                    }

                    if (!configurationElement1[i1].equals(configurationElement2[i1])) {
                        return false;
                    }
                } else if (configurationElement2[i1] != null) {
                    return false;
                }
            }
        } else if (configurationElement2 != null) {
            return false;
        }

        return true;
    }

    /**
     * Sums element hashes, so the result ignores order. Equal lists hold equal elements, so equal
     * objects still get equal sums.
     */
    public int hashCode() {
        int result = 0;

        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement[] configurationElement1 =
            getConfigurationElement();

        if (configurationElement1 != null) {
            for (int i1 = 0; i1 < configurationElement1.length; i1++) {
                if (configurationElement1[i1] != null) {
                    result += configurationElement1[i1].hashCode();
                }
            }
        }

        return result;
    }
}
