/*
 * Holds a name and a namespace as plain strings. Unlike Description, its setters store values
 * exactly as given, with no whitespace collapsing. equals compares both fields, treating null as
 * equal only to null. hashCode combines the same two fields, so equal objects produce equal hash
 * codes.
 */
package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * Class representing the pair of name and namespace
 */
public class NameNamespace implements Serializable {
	private static final long serialVersionUID = 0L;

	private String name;
	private String namespace;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @param namespace
	 *            the namespace to set
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

    /**
     * Null fields print as the text "null", e.g. "Name=null, Namespace=urn:x".
     */
    public String toString() {
        return "Name=" + name + ", Namespace=" + namespace;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object arg0) {
        // A null argument or another type gives false.
        if (!(arg0 instanceof NameNamespace)) {
            return false;
        }

        NameNamespace nameNamespace = (NameNamespace) arg0;

        boolean areNameEqual = false;
        boolean areNamespaceEqual = false;

        // A null name matches only a null name; non-null names are compared with String.equals, so
        // the comparison is case-sensitive.
        if (this.name == null && nameNamespace.getName() == null) {
            areNameEqual = true;
		} else if (this.name != null && nameNamespace.getName() != null) {
            areNameEqual = this.name.equals(nameNamespace.getName());
        } else {
            areNameEqual = false;
        }

        if (this.namespace == null && nameNamespace.getNamespace() == null) {
            areNamespaceEqual = true;
		} else if (this.namespace != null && nameNamespace.getNamespace() != null) {
            areNamespaceEqual = this.namespace.equals(nameNamespace.getNamespace());
        } else {
            areNamespaceEqual = false;
        }

        return areNameEqual && areNamespaceEqual;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int nameHashCode = (this.name == null) ? 0 : this.name.hashCode();
        int namespaceHashCode = (this.namespace == null) ? 0 : this.namespace.hashCode();

        // With name "a" (hash 97) and namespace "b" (hash 98), the result is 121 * 97 + 17 * 98 =
        // 11737 + 1666 = 13403.
        return 121 * nameHashCode + 17 * namespaceHashCode;
    }

}
