package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

/**
 * Every field starts as "". setStatus and setDomainScope turn null into "", but the other setters
 * store null as given.
 */
public class QueryObject implements Serializable {
	private static final long serialVersionUID = 7966487298973474516L;

	private String namespace;

	private String localpart;

	private String type;

	private String displayName;

	/**
	 * The initializer runs before the constructor body, which is why the constructor leaves
	 * description out.
	 */
	private String description = "";

	private String status;

	private String domainScope;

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

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the type of this entity as a string.
	 */
	public String getType() {
		return type;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Retrieves the display name of this entity.
	 */
	public String getDisplayName() {
		return displayName;
	}

	public void setDescription(String description) {
		// Null is stored as is, unlike setStatus. isEmptyObject then treats this field as not empty.
		this.description = description;
	}

	/**
	 * Retrieves the description of this entity.
	 */
	public String getDescription() {
		return description;
	}

	public void setStatus(String status) {
		// Mapping null to "" keeps this field usable by isEmptyObject.
		this.status = status == null ? "" : status;
	}

	/**
	 * Retrieves the status of this entity.
	 */
	public String getStatus() {
		return status;
	}

	public void setDomainScope(String domainScope) {
		this.domainScope = domainScope == null ? "" : domainScope;
	}

	/**
	 * Retrieves the domain scope of this entity.
	 */
	public String getDomainScope() {
		return domainScope;
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof QueryObject)) {
			return false;
		}

		QueryObject typed = (QueryObject) object;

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

		if (this.type != null) {
			if (typed.type == null) {
				return false;
			}

			if (!this.type.equals(typed.type)) {
				return false;
			}
		} else if (typed.type != null) {
			return false;
		}

		if (this.displayName != null) {
			if (typed.displayName == null) {
				return false;
			}

			if (!this.displayName.equals(typed.displayName)) {
				return false;
			}
		} else if (typed.displayName != null) {
			return false;
		}

		if (this.description != null) {
			if (typed.description == null) {
				return false;
			}

			if (!this.description.equals(typed.description)) {
				return false;
			}
		} else if (typed.description != null) {
			return false;
		}

		if (this.status != null) {
			if (typed.status == null) {
				return false;
			}

			if (!this.status.equals(typed.status)) {
				return false;
			}
		} else if (typed.status != null) {
			return false;
		}

		if (this.domainScope != null) {
			if (typed.domainScope == null) {
				return false;
			}

			if (!this.domainScope.equals(typed.domainScope)) {
				return false;
			}
		} else if (typed.domainScope != null) {
			return false;
		}

		return true;
	}

	/**
	 * Creates a query object whose fields are all empty strings.
	 */
	public QueryObject() {

		// Together with the initializer of description, all seven fields are "" after
		// construction, so a new object is empty.
		displayName = "";
		domainScope = "";
		localpart = "";
		namespace = "";
		status = "";
		type = "";
	}

	/**
	 * Tells whether every field is an empty string.
	 */
	public boolean isEmptyObject() {

		// True only when all seven fields equal "". A field set to null counts as not empty.
		return ("".equals(description)
				&& "".equals(displayName)
				&& "".equals(domainScope)
				&& "".equals(localpart)
				&& "".equals(namespace)
				&& "".equals(status)
				&& "".equals(type));
	}

	/**
	 * Plain sum of the field hashes, with null counting as 0. Swapping the values of two fields
	 * gives the same hash.
	 */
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

		if (this.displayName != null) {
			result += this.displayName.hashCode();
		}

		if (this.description != null) {
			result += this.description.hashCode();
		}

		if (this.status != null) {
			result += this.status.hashCode();
		}

		if (this.domainScope != null) {
			result += this.domainScope.hashCode();
		}

		return result;
	}
}
