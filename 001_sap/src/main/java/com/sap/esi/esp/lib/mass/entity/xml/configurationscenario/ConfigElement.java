/*
 * Pairs one source object with one query object and defines value equality over that pair. Both
 * fields are plain references, set and returned unchanged. equals and hashCode delegate to each
 * field's own equals and hashCode, with null matching only null.
 */
package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

public class ConfigElement implements Serializable {
    private static final long serialVersionUID = 6935204448061698228L;

    private com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SourceObject sourceObject;

    private com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.QueryObject queryObject;

    public void setSourceObject(
        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SourceObject sourceObject) {
        this.sourceObject = sourceObject;
    }

    /**
     * Retrieves the source object.
     */
    public com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SourceObject getSourceObject() {
        return sourceObject;
    }

    public void setQueryObject(
        com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.QueryObject queryObject) {
        this.queryObject = queryObject;
    }

    /**
     * Retrieves the query object.
     */
    public com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.QueryObject getQueryObject() {
        return queryObject;
    }

    /**
     * A null field equals only a null field. Otherwise the comparison defers to
     * SourceObject.equals and QueryObject.equals, and the latter compares all seven of its string
     * fields.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof ConfigElement)) {
            return false;
        }

        ConfigElement typed = (ConfigElement) object;

        if (this.sourceObject != null) {
            if (typed.sourceObject == null) {
                return false;
            }

            if (!this.sourceObject.equals(typed.sourceObject)) {
                return false;
            }
        } else if (typed.sourceObject != null) {
            return false;
        }

        if (this.queryObject != null) {
            if (typed.queryObject == null) {
                return false;
            }

            if (!this.queryObject.equals(typed.queryObject)) {
                return false;
            }
        } else if (typed.queryObject != null) {
            return false;
        }

        return true;
    }

    /**
     * Sums the two field hashes and adds nothing for a null field, so equal pairs give equal sums;
     * overflow wraps.
     */
    public int hashCode() {
        int result = 0;

        if (this.sourceObject != null) {
            result += this.sourceObject.hashCode();
        }

        if (this.queryObject != null) {
            result += this.queryObject.hashCode();
        }

        return result;
    }
}
