package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

/**
 * The object a configuration element is assigned from: its key (namespace and localpart) and its
 * SOA object type name. Any field may be null; equal when all three match.
 */
public class SourceObject implements Serializable {
	private static final long serialVersionUID = -3306571259245880418L;
	private String namespace;
	private String localpart;
	private String type;

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setLocalpart(String localpart) {
		this.localpart = localpart;
	}

	public String getLocalpart() {
		return localpart;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public boolean equals(Object object) {
		if (!(object instanceof SourceObject)) {
			return false;
		}
		SourceObject typed = (SourceObject) object;
		return same(namespace, typed.namespace) && same(localpart, typed.localpart) && same(type, typed.type);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		int result = 0;
		if (this.namespace != null) {
			result += this.namespace.hashCode();
		}
		if (this.localpart != null) {
			result += this.localpart.hashCode();
		}
		if (this.type != null) {
			result += this.type.hashCode();
		}
		return result;
	}
}
