/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): a web-service destination, the configuration of
 * one binding of a service: names of the application, service, interface and binding, the WSDL, the
 * user, a property list and the settings of its operations. Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WSDestinationInternal extends DestinationBase {

	private static final long serialVersionUID = 1L;

	private String applicationName;
	private String serviceName;
	private String serviceDataName;
	private String serviceDataNS;
	private String interfaceName;
	private String interfaceId;
	private String interfaceMappingId;
	private String bindingName;
	private String wsdlBindingName;
	private String wsdlBindingNS;
	private String profileName;
	private String wsdlUrl;
	private String userName;
	private String userPass;
	private int wsdlTimeout;
	private int type;
	private Object propertyList;
	private final Map<String, WSOperation> operations = new LinkedHashMap<String, WSOperation>();

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceDataName() {
		return serviceDataName;
	}

	public void setServiceDataName(String serviceDataName) {
		this.serviceDataName = serviceDataName;
	}

	public String getServiceDataNS() {
		return serviceDataNS;
	}

	public void setServiceDataNS(String serviceDataNS) {
		this.serviceDataNS = serviceDataNS;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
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

	public String getBindingName() {
		return bindingName;
	}

	public void setBindingName(String bindingName) {
		this.bindingName = bindingName;
	}

	public String getWSDLBindingName() {
		return wsdlBindingName;
	}

	public void setWSDLBindingName(String wsdlBindingName) {
		this.wsdlBindingName = wsdlBindingName;
	}

	public String getWSDLBindingNS() {
		return wsdlBindingNS;
	}

	public void setWSDLBindingNS(String wsdlBindingNS) {
		this.wsdlBindingNS = wsdlBindingNS;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getWsdlUrl() {
		return wsdlUrl;
	}

	public void setWsdlUrl(String wsdlUrl) {
		this.wsdlUrl = wsdlUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public int getWSDLTimeout() {
		return wsdlTimeout;
	}

	public void setWSDLTimeout(int wsdlTimeout) {
		this.wsdlTimeout = wsdlTimeout;
	}

	/** The kind of configuration the destination holds (a bit mask of its caller). */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Object propertyList) {
		this.propertyList = propertyList;
	}

	/** The names of the operations with settings, in the order they were first asked for. */
	public ArrayList<String> getWSOperationNames() {
		return new ArrayList<String>(operations.keySet());
	}

	/** The settings of the named operation; new, empty ones the first time a name is asked for. */
	public WSOperation getWSOperationSettings(String operationName) {
		WSOperation operation = operations.get(operationName);
		if (operation == null) {
			operation = new WSOperation(operationName);
			operations.put(operationName, operation);
		}
		return operation;
	}
}
