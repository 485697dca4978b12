package com.sap.esi.uddi.sr.api.types;

import java.io.Serializable;
import java.net.URI;

import javax.xml.namespace.QName;

/**
 * Short form of a service definition returned by a search: its UDDI key and its name. Identity
 * rests on the key alone, as for ServiceDefinition.
 */
public class ServiceDefinitionInfo implements Serializable {
    static final long serialVersionUID = 2371869516342851029L;

    private URI key;
    private QName name;

    public URI getKey() {
        return key;
    }

    public void setKey(URI key) {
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
                "key=" + key +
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
