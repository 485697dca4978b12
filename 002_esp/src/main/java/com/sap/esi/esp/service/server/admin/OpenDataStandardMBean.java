package com.sap.esi.esp.service.server.admin;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;

import java.util.Arrays;

import javax.management.MBeanException;
import javax.management.NotCompliantMBeanException;
import javax.management.ReflectionException;
import javax.management.StandardMBean;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Standard MBean over its own management interface whose operations hand out the admin model as
 * open-MBean data. A model entity is written as a plain CompositeDataSupport, but an array of
 * entities keeps its component class (e.g. UIMetaData[]), which a JMX client without the model
 * classes cannot load; such arrays are handed out as CompositeData[]. The host's WSDLInfo is no
 * open data: each is handed out as a CompositeData of its mode, style and url.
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
		} else if (result instanceof WSDLInfo[]) {
			result = openData((WSDLInfo[]) result);
		}
		return result;
	}

	private static CompositeData[] openData(WSDLInfo[] wsdls) throws MBeanException {
		String[] keys = { "mode", "style", "url" };
		try {
			CompositeType type = new CompositeType(WSDLInfo.class.getName(), WSDLInfo.class.getName(), keys, keys,
					new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING });
			CompositeData[] result = new CompositeData[wsdls.length];
			for (int i = 0; i < wsdls.length; i++) {
				result[i] = new CompositeDataSupport(type, keys, new Object[] { wsdls[i].getMode(), wsdls[i].getStyle(),
						wsdls[i].getUrl() });
			}
			return result;
		} catch (OpenDataException e) {
			throw new MBeanException(e);
		}
	}
}
