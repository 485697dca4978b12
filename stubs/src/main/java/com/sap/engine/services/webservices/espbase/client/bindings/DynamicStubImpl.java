/*
 * Stand-in for the host application server's web-services client: the stub of a logical port with
 * its properties (e.g. the endpoint address, from its binding data). Not the real library.
 */
package com.sap.engine.services.webservices.espbase.client.bindings;

import com.sap.engine.services.webservices.espbase.configuration.BindingData;

import java.rmi.Remote;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.rpc.Stub;

public class DynamicStubImpl implements Stub, Remote {
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public void _setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object _getProperty(String name) {
		return properties.get(name);
	}

	public Iterator _getPropertyNames() {
		return properties.keySet().iterator();
	}

	void init(BindingData bindingData) {
		if (bindingData.getUrl() != null) {
			_setProperty(ENDPOINT_ADDRESS_PROPERTY, bindingData.getUrl());
		}
	}
}
