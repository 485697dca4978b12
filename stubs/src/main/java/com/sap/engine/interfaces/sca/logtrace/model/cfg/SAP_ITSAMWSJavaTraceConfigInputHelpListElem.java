/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): one interface offered by the input help. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigInputHelpListElem {
	private String InterfaceName;
	private String Namespace;

	public SAP_ITSAMWSJavaTraceConfigInputHelpListElem() {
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
}
