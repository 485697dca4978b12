package com.sap.esi.esp.lib.mm.config.dt;

import com.sap.engine.services.webservices.espbase.configuration.Description;
import com.sap.esi.esp.lib.mm.config.types.ConfigNode;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;

/**
 * Configuration node for an engine variant. Its type is "CD" when it belongs to a client and "SD"
 * otherwise.
 */
public class Variant implements ConfigNode {
	private com.sap.engine.services.webservices.espbase.configuration.Variant internalVariant = new com.sap.engine.services.webservices.espbase.configuration.Variant();
	private InterfaceDefinition interfaceDefinition;
	private final boolean isClient;
	private InterfaceData interfaceData;
	private String configType;

	protected Variant(
			com.sap.engine.services.webservices.espbase.configuration.Variant internalVariant, InterfaceDefinition interfaceDefinition) {
		this.internalVariant = internalVariant;
		this.interfaceDefinition = interfaceDefinition;
		this.isClient = interfaceDefinition.isClient();
	}

	/**
	 * This constructor leaves interfaceDefinition null, so variants created through getVariant
	 * return null from getInterfaceDefinition.
	 */
	protected Variant(com.sap.engine.services.webservices.espbase.configuration.Variant internalVariant, boolean isClient) {
		this.internalVariant = internalVariant;
		this.isClient = isClient;
	}

	public String getName() {
		return internalVariant.getName();
	}

	public InterfaceData getInterfaceData() {
		// Created once, with this variant as its parent.
		if (interfaceData == null) {
			interfaceData = new InterfaceData(this.internalVariant.getInterfaceData(), this);
		}
		return interfaceData;
	}

	/**
	 * This method returns the state of an entry as a String. The valid states are: [A]djusted [D]irty [T]ransported [V]ersioned An empty String is returned, if
	 * no change can be noticed.
	 *
	 * @return The state of the node
	 */
	public String getState() {
		return "A";
	}

	/**
	 * Always empty. The interface data is reached through getInterfaceData instead.
	 */
	public SubjectNode[] getSubjectNodes() {
		return new SubjectNode[0];
	}

	/**
	 * This method returns the type of the configuration node
	 *
	 * @return "CD" for a client variant, "SD" otherwise
	 */
	public String getType() {
		if (configType == null) {
			configType = isClient ? "CD" : "SD";
		}
		return configType;
	}

	public String getDescription(String locale) {
		// Locales are matched with equals, so only an exact string matches. The long text of the
		// first match is returned, and null when nothing matches.
		Description[] internalDescription = internalVariant.getInterfaceData().getDescription();
		for (int i = 0; i < internalDescription.length; i++) {
			if (internalDescription[i].getLocale().equals(locale)) {
				return internalDescription[i].getLongText();
			}
		}
		return null;
	}

	public InterfaceDefinition getInterfaceDefinition() {
		return interfaceDefinition;
	}

	public static Variant getVariant(com.sap.engine.services.webservices.espbase.configuration.Variant internalVariant, boolean isClient) {
		return new Variant(internalVariant, isClient);
	}

	public String toString() {
		// getInterfaceData builds and caches the InterfaceData here, and its toString in turn
		// loads property lists and operations.
		return "Variant{" +
			   ", isClient=" + isClient +
			   ", interfaceData=" + getInterfaceData() +
			   ", configType='" + getType() + '\'' +
			   '}';
	}
}
