/*
 * Describes a configuration scenario: a key made of namespace and local part, several descriptive
 * strings and a ConfigElements container. Setters store values as given, except setDescription,
 * which turns null into an empty string. Getters return the stored references, so the returned
 * ConfigElements is the very object held here. equals compares all seven fields with null matching
 * only null, and hashCode sums their hashes, which keeps equal objects at equal sums.
 */
package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

public class ConfigurationScenario implements Serializable {
	private static final long serialVersionUID = 5675621033437751906L;

	private Key key;

	private String type;

	private String displayName;

	/**
	 * Stays null until setDescription is called; after any call it is never null.
	 */
	private String description;

	private String status;

	private String domainScope;

	private ConfigElements configurationElements;

	public void setKey(Key key) {
		this.key = key;
	}

	/**
	 * Retrieves the key of this entity.
	 */
	public Key getKey() {
		return key;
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
		// Null becomes "", so a scenario given a null description equals one given "" but not a
		// fresh one whose description was never set.
		this.description = description == null ? "" : description;
	}

	/**
	 * Retrieves the description of this entity.
	 */
	public String getDescription() {
		return description;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Retrieves the status of this entity.
	 */
	public String getStatus() {
		return status;
	}

	public void setDomainScope(String domainScope) {
		this.domainScope = domainScope;
	}

	/**
	 * Retrieves the domain scope of this entity.
	 */
	public String getDomainScope() {
		return domainScope;
	}

	public void setConfigurationElements(ConfigElements configurationElements) {
		this.configurationElements = configurationElements;
	}

	/**
	 * Retrieves the configuration elements of this entity.
	 */
	public ConfigElements getConfigurationElements() {
		// Returns the stored container itself, not a copy. Changing its elements changes the
		// results of this scenario's equals and hashCode.
		return configurationElements;
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof ConfigurationScenario)) {
			return false;
		}

		ConfigurationScenario typed = (ConfigurationScenario) object;

		if (this.key != null) {
			if (typed.key == null) {
				return false;
			}

			// Key equality is by namespace and local part.
			if (!this.key.equals(typed.key)) {
				return false;
			}
		} else if (typed.key != null) {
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

		if (this.configurationElements != null) {
			if (typed.configurationElements == null) {
				return false;
			}

			// Delegates to ConfigElements.equals, which requires the same elements in the same
			// order.
			if (!this.configurationElements.equals(typed.configurationElements)) {
				return false;
			}
		} else if (typed.configurationElements != null) {
			return false;
		}

		return true;
	}

	/**
	 * Adds the hash of each non-null field, wrapping on overflow. The key and
	 * configurationElements contribute the sums their own hashCode methods compute.
	 */
	public int hashCode() {
		int result = 0;

		if (this.key != null) {
			result += this.key.hashCode();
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

		if (this.configurationElements != null) {
			result += this.configurationElements.hashCode();
		}

		return result;
	}
}
