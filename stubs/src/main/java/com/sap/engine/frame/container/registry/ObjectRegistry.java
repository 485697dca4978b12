/*
 * Stand-in for the host application server's object registry: interfaces provided by name (by the
 * server and by services) and the interface a service registers as its own. What a service
 * registers is also bound in JNDI, the own interface under the service name and a provided one
 * under "interfaces/<name>", when the registry has a naming context. In memory. Not the real
 * library.
 */
package com.sap.engine.frame.container.registry;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;

public class ObjectRegistry {

	private static final Location LOCATION = Location.getLocation(ObjectRegistry.class);

	public static final String INTERFACES_CONTEXT = "interfaces/";

	private final Map<String, Object> provided = new ConcurrentHashMap<String, Object>();

	private final String serviceName;

	private final Context naming;

	private volatile Object serviceInterface;

	/**
	 * @param serviceName the name the own interface is bound under
	 * @param naming the JNDI context to bind in, or null for none
	 */
	public ObjectRegistry(String serviceName, Context naming) {
		this.serviceName = serviceName;
		this.naming = naming;
	}

	public Object getProvidedInterface(String name) {
		return provided.get(name);
	}

	public void registerInterfaceProvider(String name, Object provider) {
		provided.put(name, provider);
		bind(INTERFACES_CONTEXT + name, provider);
	}

	public void unregisterInterfaceProvider(String name) {
		if (provided.remove(name) != null) {
			unbind(INTERFACES_CONTEXT + name);
		}
	}

	public void registerInterface(Object serviceInterface) {
		this.serviceInterface = serviceInterface;
		bind(serviceName, serviceInterface);
	}

	public void unregisterInterface() {
		if (serviceInterface != null) {
			serviceInterface = null;
			unbind(serviceName);
		}
	}

	private void bind(String name, Object value) {
		if (naming == null) {
			return;
		}
		try {
			naming.rebind(name, value);
		} catch (NamingException e) {
			LOCATION.traceThrowableT(Severity.ERROR, "Cannot bind " + name, e);
		}
	}

	private void unbind(String name) {
		if (naming == null) {
			return;
		}
		try {
			naming.unbind(name);
		} catch (NamingException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, "Cannot unbind " + name, e);
		}
	}
}
