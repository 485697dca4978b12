/*
 * Identifies an entity by a namespace string and a local part string, both stored as given,
 * including null. Two keys are equal when both strings match, with null matching only null. The
 * hash is the sum of the hashes of the non-null strings.
 */
package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

public class Key implements Serializable {
	private static final long serialVersionUID = -2830432391791922818L;
	private String namespace;
	private String localpart;

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * Retrieves the namespace.
	 */
	public String getNamespace() {
		return namespace;
	}

	public void setLocalpart(String localpart) {
		this.localpart = localpart;
	}

	/**
	 * Retrieves the localpart.
	 */
	public String getLocalpart() {
		return localpart;
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof Key)) {
			return false;
		}

		Key typed = (Key) object;

		if (this.namespace != null) {
			if (typed.namespace == null) {
				return false;
			}

			if (!this.namespace.equals(typed.namespace)) {
				return false;
			}
		} else if (typed.namespace != null) {
			return false;
		}

		if (this.localpart != null) {
			if (typed.localpart == null) {
				return false;
			}

			if (!this.localpart.equals(typed.localpart)) {
				return false;
			}
		} else if (typed.localpart != null) {
			return false;
		}

		return true;
	}

	/**
	 * Example: namespace "A" (65) and localpart "B" (66) give 131. Namespace "B" and localpart "A"
	 * also give 131, yet equals does not treat the two keys as equal.
	 */
	public int hashCode() {
		int result = 0;

		if (this.namespace != null) {
			result += this.namespace.hashCode();
		}

		if (this.localpart != null) {
			result += this.localpart.hashCode();
		}

		return result;
	}
}
