/*
 * Stand-in for the host application server's web-services framework: the runtime configuration
 * of one endpoint (logical port): its names, address, binding, variant and properties. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class BindingData extends PropertyHolder {
	private String name;
	private String bindingName;
	private String bindingNamespace;
	private String url;
	private URLSchemeType urlScheme;
	private String configurationId;
	private int configurationType;
	private String variantName;
	private String interfaceId;
	private String interfaceMappingId;
	private String groupConfigId;
	private boolean active;
	private boolean editable;
	private OperationData[] operation = new OperationData[0];
	private boolean original = true;
	private Object configValue;
	private Object uddiEntity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBindingName() {
		return bindingName;
	}

	public void setBindingName(String bindingName) {
		this.bindingName = bindingName;
	}

	public String getBindingNamespace() {
		return bindingNamespace;
	}

	public void setBindingNamespace(String bindingNamespace) {
		this.bindingNamespace = bindingNamespace;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public URLSchemeType getUrlScheme() {
		return urlScheme;
	}

	public void setUrlScheme(URLSchemeType urlScheme) {
		this.urlScheme = urlScheme;
	}

	public String getConfigurationId() {
		return configurationId;
	}

	public void setConfigurationId(String configurationId) {
		this.configurationId = configurationId;
	}

	public int getConfigurationType() {
		return configurationType;
	}

	public void setConfigurationType(int configurationType) {
		this.configurationType = configurationType;
	}

	public String getVariantName() {
		return variantName;
	}

	public void setVariantName(String variantName) {
		this.variantName = variantName;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getInterfaceMappingId() {
		return interfaceMappingId;
	}

	public void setInterfaceMappingId(String interfaceMappingId) {
		this.interfaceMappingId = interfaceMappingId;
	}

	public String getGroupConfigId() {
		return groupConfigId;
	}

	public void setGroupConfigId(String groupConfigId) {
		this.groupConfigId = groupConfigId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public OperationData[] getOperation() {
		return operation;
	}

	public void setOperation(OperationData[] operation) {
		this.operation = operation;
	}

	/**
	 * True for a binding data as read from the WSDL, false once a configuration was applied to it.
	 */
	public boolean isOriginal() {
		return original;
	}

	public void setOriginal(boolean original) {
		this.original = original;
	}

	public Object getConfigValue() {
		return configValue;
	}

	public void setConfigValue(Object configValue) {
		this.configValue = configValue;
	}

	public Object getUDDIEntity() {
		return uddiEntity;
	}

	public void setUDDIEntity(Object uddiEntity) {
		this.uddiEntity = uddiEntity;
	}

	/**
	 * A readable dump: names, address, binding, variant and the properties of the binding and of
	 * its operations.
	 */
	public static String dumpBindingData(BindingData bindingData) {
		if (bindingData == null) {
			return "null";
		}
		StringBuilder result = new StringBuilder();
		result.append("Name: ").append(bindingData.getName()).append("\r\n");
		result.append("Binding: {").append(bindingData.getBindingNamespace()).append('}').append(bindingData.getBindingName()).append("\r\n");
		result.append("Url: ").append(bindingData.getUrl()).append("\r\n");
		result.append("Variant: ").append(bindingData.getVariantName()).append(", interface: ").append(bindingData.getInterfaceId())
				.append(", original: ").append(bindingData.isOriginal()).append("\r\n");
		dumpProperties(result, "  ", bindingData.getPropertyList());
		OperationData[] operations = bindingData.getOperation();
		for (int i = 0; operations != null && i < operations.length; i++) {
			result.append("  Operation: ").append(operations[i].getName()).append("\r\n");
			dumpProperties(result, "    ", operations[i].getPropertyList());
		}
		return result.toString();
	}

	private static void dumpProperties(StringBuilder result, String indent, PropertyListType[] lists) {
		for (int i = 0; lists != null && i < lists.length; i++) {
			for (PropertyType p : lists[i].getProperty()) {
				result.append(indent).append('{').append(p.getNamespace()).append('}').append(p.getName()).append(" = ")
						.append(p.get_value()).append("\r\n");
			}
		}
	}
}
