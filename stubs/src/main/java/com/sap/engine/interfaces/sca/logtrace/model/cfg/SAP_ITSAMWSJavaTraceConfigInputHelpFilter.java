/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): the filter of an input help request for interfaces. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigInputHelpFilter {
	private String Binding;
	private String InterfaceName;
	private String Namespace;
	private String Direction;

	public SAP_ITSAMWSJavaTraceConfigInputHelpFilter() {
	}

	public String getBinding() {
		return Binding;
	}

	public void setBinding(String binding) {
		this.Binding = binding;
	}

	public String getInterfaceName() {
		return InterfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.InterfaceName = interfaceName;
	}

	public String getNamespace() {
		return Namespace;
	}

	public void setNamespace(String namespace) {
		this.Namespace = namespace;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String direction) {
		this.Direction = direction;
	}
}
