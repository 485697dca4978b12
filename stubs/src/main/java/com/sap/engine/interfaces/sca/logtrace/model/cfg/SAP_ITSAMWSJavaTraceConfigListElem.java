/*
 * Stand-in for the host application server's trace configuration model (the JMX model of the SCA
 * message tracing): one trace configuration. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace.model.cfg;

public class SAP_ITSAMWSJavaTraceConfigListElem {
	private String User;
	private String Direction;
	private String InterfaceName;
	private String Namespace;
	private String Binding;
	private int TraceLevel;
	private String ExpirationTimestampUTC;
	private String Caption;
	private String Description;
	private String ElementName;

	public SAP_ITSAMWSJavaTraceConfigListElem() {
	}

	public SAP_ITSAMWSJavaTraceConfigListElem(String Caption, String Description, String ElementName) {
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getUser() {
		return User;
	}

	public void setUser(String user) {
		this.User = user;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String direction) {
		this.Direction = direction;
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

	public String getBinding() {
		return Binding;
	}

	public void setBinding(String binding) {
		this.Binding = binding;
	}

	public int getTraceLevel() {
		return TraceLevel;
	}

	public void setTraceLevel(int traceLevel) {
		this.TraceLevel = traceLevel;
	}

	public String getExpirationTimestampUTC() {
		return ExpirationTimestampUTC;
	}

	public void setExpirationTimestampUTC(String expirationTimestampUTC) {
		this.ExpirationTimestampUTC = expirationTimestampUTC;
	}
}
