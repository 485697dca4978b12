/*
 * Drives the configuration MBean only through MBeanServer.invoke, with arguments and results as
 * open data. Each test registers a new MBean on a new server over a proxy service whose
 * createRuntimeConfiguration records its arguments and then fails. The tests check that proxy
 * settings round-trip through set and get, that one bad value rejects the whole request, and that
 * an encoded property reaches the service decoded.
 */
package com.sap.esi.esp.admin.model.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.engine.host.StandInHost;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBusinessSystemProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSQName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSServiceData;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.service.server.HttpProxyHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.Before;
import org.junit.Test;

/**
 * The configuration MBean on an MBean server. The HTTP proxy settings are kept in the host's
 * configuration store; the configuration service records what it is asked.
 */
public class SAP_ITSAMWSConfigManagerJavaWrapperTest {
	/**
	 * Parameter type names for the invoke signatures; CDS is the JVM name of CompositeData[],
	 * which the server matches against the operation's parameter types.
	 */
	private static final String CD = "javax.management.openmbean.CompositeData";
	private static final String CDS = "[Ljavax.management.openmbean.CompositeData;";
	private static final String STR = "java.lang.String";
	/**
	 * Namespace of the proxy setting names; the second test shows that a name in another namespace
	 * is rejected with ResultCode 3.
	 */
	private static final String PROXY_NS = "http://www.sap.com/webas/710/soap/features/transportbinding/";

	/**
	 * Argument arrays of each createRuntimeConfiguration call, in call order.
	 */
	private final List<Object[]> created = new ArrayList<Object[]>();
	private MBeanServer mbs;
	private ObjectName name;

	@Before
	public void register() throws Exception {
		// Each test gets a new host over empty Properties, so the settings store starts empty; the
		// second test's empty Host read relies on this.
		HttpProxyHelper.setServiceContext(new StandInHost(new Properties()).getServiceContext());
		// Only createRuntimeConfiguration is answered: it records its arguments and throws
		// ObjectExistsException; any other service call throws, so a test that reaches one fails.
		ESPServiceInterface service = (ESPServiceInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ESPServiceInterface.class }, (proxy, method, args) -> {
					if (method.getName().equals("createRuntimeConfiguration")) {
						created.add(args);
						throw new ObjectExistsException("configuration " + args[0] + " exists");
					}
					throw new UnsupportedOperationException(method.getName());
				});
		mbs = MBeanServerFactory.newMBeanServer();
		name = new ObjectName(":cimclass=SAP_ITSAMWSConfigManagerJava");
		mbs.registerMBean(new SAP_ITSAMWSConfigManagerJavaWrapper(new SAP_ITSAMWSConfigManagerJava_Impl(
				new SAP_ITSAMWSConfigManagerJava_Inner(service))), name);
	}

	private static SAP_ITSAMWSQName qname(String local) {
		SAP_ITSAMWSQName qname = new SAP_ITSAMWSQName();
		qname.setNamespace(PROXY_NS);
		qname.setName(local);
		return qname;
	}

	private static SAP_ITSAMWSBusinessSystemProperty setting(String local, String value) {
		SAP_ITSAMWSGroupIdValue groupIdValue = new SAP_ITSAMWSGroupIdValue();
		groupIdValue.setValue(value);
		SAP_ITSAMWSGroupIdValueList list = new SAP_ITSAMWSGroupIdValueList();
		list.setWspGroupIdValues(new SAP_ITSAMWSGroupIdValue[] { groupIdValue });
		SAP_ITSAMWSBusinessSystemProperty property = new SAP_ITSAMWSBusinessSystemProperty();
		property.setQName(qname(local));
		property.setSrtWspGroupIdValueList(list);
		return property;
	}

	/**
	 * The null first argument fills the leading CompositeData parameter; the properties go as
	 * CompositeData[] built by the wrapper's static helper.
	 */
	private CompositeData set(SAP_ITSAMWSBusinessSystemProperty... properties) throws Exception {
		return (CompositeData) mbs.invoke(name, "setBusinessSystemProperties",
				new Object[] { null, SAP_ITSAMWSConfigManagerJavaWrapper.getCDataArrForSAP_ITSAMWSBusinessSystemProperty(properties) },
				new String[] { CD, CDS });
	}

	private CompositeData get(SAP_ITSAMWSQName... names) throws Exception {
		return (CompositeData) mbs.invoke(name, "getBusinessSystemProperties",
				new Object[] { null, SAP_ITSAMWSConfigManagerJavaWrapper.getCDataArrForSAP_ITSAMWSQName(names) }, new String[] { CD, CDS });
	}

	/**
	 * Walks Result[i] down to its first group id value; it assumes Result is present, which the
	 * second test shows it is not after a rejected get.
	 */
	private static String value(CompositeData response, int i) {
		CompositeData property = ((CompositeData[]) response.get("Result"))[i];
		CompositeData list = (CompositeData) property.get("SrtWspGroupIdValueList");
		return (String) ((CompositeData[]) list.get("WspGroupIdValues"))[0].get("Value");
	}

	@Test
	public void httpProxySettingsAreSavedAndReadBack() throws Exception {
		assertEquals(0, set(setting("Host", "proxy.localhost"), setting("Port", "3128")).get("ResultCode"));

		CompositeData response = get(qname("Host"), qname("Port"));
		assertEquals(0, response.get("ResultCode"));
		// Results follow the request order: Host at 0, Port at 1.
		assertEquals("proxy.localhost", value(response, 0));
		assertEquals("3128", value(response, 1));
	}

	@Test
	public void aBadSettingSavesNoneOfTheRequest() throws Exception {
		// 70000 is above the TCP port maximum of 65535, so the request gets ResultCode 3 and even
		// the valid Host is not stored, reading back as an empty string.
		CompositeData response = set(setting("Host", "proxy.localhost"), setting("Port", "70000"));
		assertEquals(3, response.get("ResultCode"));
		assertEquals("", value(get(qname("Host")), 0));

		SAP_ITSAMWSQName foreign = qname("Host");
		foreign.setNamespace("urn:other");
		response = get(foreign);
		assertEquals(3, response.get("ResultCode"));
		assertNull(response.get("Result"));
	}

	@Test
	public void encodedPropertyReachesTheServiceDecoded() throws Exception {
		SAP_ITSAMWSProperty secret = new SAP_ITSAMWSProperty();
		secret.setNamespace("urn:security");
		secret.setName("Password");
		// With state E the value is sent Base64-encoded over its UTF-8 bytes; the service must
		// receive the decoded text.
		secret.setState("E");
		secret.setValue(Base64.getEncoder().encodeToString("s\u00e9cret".getBytes("UTF-8")));
		SAP_ITSAMWSPropertyList list = new SAP_ITSAMWSPropertyList();
		list.setProperties(new SAP_ITSAMWSProperty[] { secret });
		SAP_ITSAMWSServiceData serviceData = new SAP_ITSAMWSServiceData();
		serviceData.setNamespace("urn:flights");
		serviceData.setName("FlightService");
		serviceData.setPropertyLists(new SAP_ITSAMWSPropertyList[] { list });

		CompositeData response = (CompositeData) mbs.invoke(name, "createRTConfig",
				new Object[] { null, "SR", "cfg1", "FlightIF", SAP_ITSAMWSConfigManagerJavaWrapper.getCDataForSAP_ITSAMWSServiceData(serviceData) },
				new String[] { CD, STR, STR, STR, CD });
		// The proxy's ObjectExistsException comes back as ResultCode 1 with its message; args[0]
		// is the configuration name cfg1, hence configuration cfg1 exists.
		assertEquals(1, response.get("ResultCode"));
		assertEquals("configuration cfg1 exists", response.get("ErrorMessage"));

		// The third argument of createRuntimeConfiguration is the ServiceData the MBean built from
		// the composite argument.
		ServiceData received = (ServiceData) created.get(0)[2];
		assertEquals("FlightService", received.getName().getLocalPart());
		assertEquals("s\u00e9cret", received.getPropertyLists()[0].getProperties()[0].getValue());
	}
}
