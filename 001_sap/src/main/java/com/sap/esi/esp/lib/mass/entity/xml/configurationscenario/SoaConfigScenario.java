/*
 * Wraps a single ConfigurationScenario as the root object of a configuration scenario document;
 * the field stays null until the setter is called.
 */
package com.sap.esi.esp.lib.mass.entity.xml.configurationscenario;

import java.io.Serializable;

/**
 * Document root of a configuration scenario in XML: wraps the ConfigurationScenario.
 */
public class SoaConfigScenario implements Serializable {
	private static final long serialVersionUID = 2851730512869731372L;

	private ConfigurationScenario configurationScenario;

	public void setConfigurationScenario(ConfigurationScenario configurationScenario) {
		this.configurationScenario = configurationScenario;
	}

	public ConfigurationScenario getConfigurationScenario() {
		return configurationScenario;
	}
}
