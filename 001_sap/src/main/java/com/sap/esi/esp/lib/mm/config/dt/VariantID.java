/*
 * Holds a variant name together with the name of its interface definition, both set once in the
 * constructor, with getters and a toString that prints both values.
 */
package com.sap.esi.esp.lib.mm.config.dt;

public class VariantID {
	private String variantName;
	private String interfaceDefinitionName;

	public VariantID(String variantName, String interfaceDefinitionName) {
		this.variantName = variantName;
		this.interfaceDefinitionName = interfaceDefinitionName;
	}

	public String getVariantName() {
		return variantName;
	}

	public String getIfDefName() {
		return interfaceDefinitionName;
	}

	public String toString() {
		return "VariantID{" +
			   "variantName='" + variantName + '\'' +
			   ", interfaceDefinitionName='" + interfaceDefinitionName + '\'' +
			   '}';
	}
}
