/*
 * Stand-in for the host application server's web-services framework: a property a SOAP
 * application allows, with its defaults, scope, type, visibility and allowed values. Not the real
 * library.
 */
package com.sap.engine.services.webservices.espbase.configuration.p_set;

public class PropertyType {
	private final String name;
	private final String displayName;
	private final String description;
	private final String defaultValue;
	private final String defaultValueClient;
	private final Boolean encrypted;
	private final Token scope;
	private final Token type;
	private final boolean visible;
	private final PValueType[] pValue;

	public PropertyType(String name, String displayName, String description, String defaultValue,
			String defaultValueClient, Boolean encrypted, String scope, String type, boolean visible, PValueType[] pValue) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.defaultValue = defaultValue;
		this.defaultValueClient = defaultValueClient;
		this.encrypted = encrypted;
		this.scope = new Token(scope);
		this.type = new Token(type);
		this.visible = visible;
		this.pValue = pValue == null ? new PValueType[0] : pValue;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDefaultValueClient() {
		return defaultValueClient;
	}

	public Boolean getEncrypted() {
		return encrypted;
	}

	public Token getScope() {
		return scope;
	}

	public Token getType() {
		return type;
	}

	public boolean isVisible() {
		return visible;
	}

	public PValueType[] getPValue() {
		return pValue;
	}

	/**
	 * An enumerated attribute value (scope or type).
	 */
	public static class Token {
		private final String value;

		public Token(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
