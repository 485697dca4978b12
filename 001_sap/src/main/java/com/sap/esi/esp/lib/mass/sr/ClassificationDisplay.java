package com.sap.esi.esp.lib.mass.sr;

import javax.xml.namespace.QName;

/**
 * One classification value as it is displayed and searched for: the classification system, the
 * value code and its display name. Provider systems are looked up in the service registry by a
 * list of these.
 */
public class ClassificationDisplay {

    protected QName classificationSystem;

    protected String code;

    protected String displayName;

    public ClassificationDisplay(QName classificationSystem, String code, String displayName) {
        this.classificationSystem = classificationSystem;
        this.code = code;
        this.displayName = displayName;
    }

    public QName getClassificationSystem() {
        return classificationSystem;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
