package com.sap.esi.esp.service.server.admin;

import java.util.Arrays;

import javax.management.MBeanException;
import javax.management.NotCompliantMBeanException;
import javax.management.ReflectionException;
import javax.management.StandardMBean;
import javax.management.openmbean.CompositeData;

/**
 * Standard MBean over its own management interface whose operations hand out the admin model as
 * open-MBean data. A model entity is written as a plain CompositeDataSupport, but an array of
 * entities keeps its component class (e.g. UIMetaData[]), which a JMX client without the model
 * classes cannot load; such arrays are handed out as CompositeData[].
 */
abstract class OpenDataStandardMBean extends StandardMBean {

	protected OpenDataStandardMBean(Class<?> mbeanInterface) throws NotCompliantMBeanException {
		super(mbeanInterface);
	}

	public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException,
			ReflectionException {
		Object result = super.invoke(actionName, params, signature);
		if (result instanceof CompositeData[]) {
			CompositeData[] array = (CompositeData[]) result;
			result = Arrays.copyOf(array, array.length, CompositeData[].class);
		}
		return result;
	}
}
