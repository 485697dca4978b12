package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Short form of a service definition returned by a registry search: its registry key and its
 * name. Identity rests on the key alone.
 */
public class ServiceDefinitionInfo implements Serializable {

    private static final long serialVersionUID = -3981771468296713530L;

    private String key;
    private QName name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public QName getName() {
        return name;
    }

    public void setName(QName name) {
        this.name = name;
    }

    public String toString() {
        return "ServiceDefinitionInfo{" +
                "key='" + key + '\'' +
                ", name=" + name +
                '}';
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceDefinitionInfo)) return false;

        ServiceDefinitionInfo that = (ServiceDefinitionInfo) o;
        return key == null ? that.key == null : key.equals(that.key);
    }

    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
