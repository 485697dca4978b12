/*
 * Checks the WSConfigManager and SAMLConfigManager MBeans end to end over JMX. Before each test
 * the fixture service is started and both MBeans are registered on a new private MBeanServer under
 * the test domain. Results come back through call, which passes every answer through
 * throughClient, so the test fails if a reply carries any project class. Arguments are built with
 * client, which makes open-type composites from name and value pairs. item walks nested composites
 * by key to reach the values that are asserted.
 */
package com.sap.esi.esp.service.server.admin;

import static org.junit.Assert.assertEquals;

import com.sap.engine.interfaces.webservices.admin.ui.UIMetaData;
import com.sap.engine.interfaces.webservices.admin.ui.UIMetaDataProvider;
import com.sap.engine.interfaces.webservices.admin.ui.UIProperty;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.EspTestFixture;
import com.sap.esi.esp.service.server.SAMLConfigManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The WSConfigManager and SAMLConfigManager MBeans registered as EspServiceFrame registers them,
 * called through the MBeanServer; what they answer is read as a JMX client without the project's
 * classes reads it, and what they are sent is built as such a client builds it.
 */
public class WSConfigManagerTest {

	private static final String IF = EspTestFixture.SERVICE_DEFINITION;

	/**
	 * The JMX signature name of a CompositeData array, used wherever an operation takes such an
	 * array.
	 */
	private static final String CDS = CompositeData[].class.getName();

	private ESPServiceInterfaceImpl esp;

	private MBeanServer mbs;

	/**
	 * Built in a field initializer, which is why name() wraps the checked exception of
	 * ObjectName's constructor.
	 */
	private ObjectName ws = name("WSConfigManager");

	private ObjectName saml = name("SAMLConfigManager");

	@Before
	public void startService() throws Exception {
		esp = EspTestFixture.start();
		// newMBeanServer returns a server that MBeanServerFactory keeps no reference to, so no
		// release is needed at teardown.
		mbs = MBeanServerFactory.newMBeanServer();
		mbs.registerMBean(new WSConfigManager(esp), ws);
		// The cast is needed because SAMLManager takes the implementation together with its modify
		// manager.
		SAMLConfigManagerImpl samlConfigManager = (SAMLConfigManagerImpl) esp.getSAMLConfigManager();
		mbs.registerMBean(new SAMLManager(samlConfigManager, samlConfigManager.getSAMLModifyManager()), saml);
	}

	@After
	public void stopService() throws Exception {
		EspTestFixture.stop();
	}

	private static ObjectName name(String name) {
		try {
			return new ObjectName("test:name=" + name);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Serializes as a JMX connector does and reads back as a client without the project's classes. */
	private static Object throughClient(Object value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// Serialization is the path a remote JMX connector takes, so any value that does not
		// serialize fails here too.
		out.writeObject(value);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Refusing every class whose name contains com.sap. makes readObject throw when
				// the answer holds a project type. Only JDK classes, including the open MBean
				// types, can be read back.
				if (desc.getName().contains("com.sap.")) {
					throw new ClassNotFoundException(desc.getName());
				}
				return super.resolveClass(desc);
			}
		}.readObject();
	}

	private Object call(ObjectName mbean, String operation, Object[] args, String... signature) throws Exception {
		// With null args and an empty signature this calls operations that take no parameters, as
		// retrieveSAMLIssuers does below.
		return throughClient(mbs.invoke(mbean, operation, args, signature));
	}

	/** A composite of the client's own making: name/value pairs, composites and their arrays nested. */
	private static CompositeData client(String typeName, Object... items) throws Exception {
		// Items alternate name and value, and an odd last item is ignored. Each item's type comes
		// from its value. A CompositeData array becomes a one-dimensional ArrayType of its first
		// element's type, so an empty array throws here. A composite keeps its own type, and any
		// other value is typed as STRING, so a non-string value would be refused by
		// CompositeDataSupport. Example: client("qname", "namespace", ns, "localName",
		// "namePattern") gives two STRING items. The type name also serves as its description, and
		// item names as their descriptions.
		Map<String, Object> values = new HashMap<String, Object>();
		String[] names = new String[items.length / 2];
		OpenType<?>[] types = new OpenType<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) items[2 * i];
			Object value = items[2 * i + 1];
			if (value instanceof CompositeData[]) {
				types[i] = new ArrayType<CompositeData>(1, ((CompositeData[]) value)[0].getCompositeType());
			} else {
				types[i] = value instanceof CompositeData ? ((CompositeData) value).getCompositeType() : SimpleType.STRING;
			}
			values.put(names[i], value);
		}
		return new CompositeDataSupport(new CompositeType(typeName, typeName, names, names, types), values);
	}

	private static CompositeData item(Object composite, String... path) {
		// For each key in the path, an array value is replaced by its first element. A missing key
		// yields null and fails at the next get.
		CompositeData result = (CompositeData) composite;
		for (String key : path) {
			Object value = result.get(key);
			result = (CompositeData) (value instanceof CompositeData[] ? ((CompositeData[]) value)[0] : value);
		}
		return result;
	}

	@Test
	public void configurationsReadAndCopiedOverJmx() throws Exception {
		esp.createServiceEndpoint(IF, "QuoteConfig", "endpoint", new String[] { "sapsp:None" });

		// False selects the provider side, and null criteria return every definition; only
		// QuoteService has a configuration, hence a length of 1.
		CompositeData[] all = (CompositeData[]) call(ws, "getInterfaceDefinitions", new Object[] { false, null },
				"boolean", CDS);
		assertEquals(1, all.length);
		assertEquals("QuoteConfig", item(all[0], "rtConfigs").get("name"));
		assertEquals("QuoteConfig", item(all[0], "rtConfigs", "serviceData", "bindingDatas").get("rtConfigName"));
		// A name pattern criterion of Other* matches no definition, so the filtered call must
		// return an empty array.
		CompositeData criterion = client("criterion", "name", client("qname", "namespace",
				"http://sap.com/ws/admin/search/", "localName", "namePattern"), "value", "Other*");
		assertEquals(0, ((CompositeData[]) call(ws, "getInterfaceDefinitions", new Object[] { false,
				new CompositeData[] { criterion } }, "boolean", CDS)).length);

		CompositeData config = (CompositeData) call(ws, "readRTConfig", new Object[] { false, "QuoteConfig", IF },
				"boolean", "java.lang.String", "java.lang.String");
		assertEquals("endpoint", item(config, "serviceData", "bindingData").get("displayName"));
		// The server's own composite type is reused and only the name is changed, so
		// createRTConfig receives a copy of the configuration that is valid apart from the new
		// name.
		Map<String, Object> copy = new HashMap<String, Object>();
		for (String key : config.getCompositeType().keySet()) {
			copy.put(key, config.get(key));
		}
		copy.put("name", "QuoteCopy");
		// This calls invoke directly because the result of createRTConfig is not inspected; the
		// copy is then checked through the service itself.
		mbs.invoke(ws, "createRTConfig", new Object[] { false, new CompositeDataSupport(config.getCompositeType(), copy) },
				new String[] { "boolean", CompositeData.class.getName() });
		assertEquals(1, esp.readRuntimeConfiguration(false, "QuoteCopy", IF).getServiceData().getBindingData().length);

		// The provider registered with the service is what getUIMetaData must return over JMX,
		// mapped to open types.
		esp.registerUIMetaDataProvider(new UIMetaDataProvider() {
			public UIMetaData[] getUIMetaData() {
				return new UIMetaData[] { new UIMetaData("urn:ui", new UIProperty[] { new UIProperty("maxLength", "10") }) };
			}
		});
		CompositeData[] ui = (CompositeData[]) call(ws, "getUIMetaData", new Object[] { false }, "boolean");
		assertEquals("urn:ui", ui[0].get("namespace"));
		assertEquals("10", item(ui[0], "properties").get("value"));
	}

	@Test
	public void interfaceWsdlReadOverJmx() throws Exception {
		esp.createServiceEndpoint(IF, "QuoteConfig", "endpoint", new String[] { "sapsp:None" });
		CompositeData[] wsdl = (CompositeData[]) call(ws, "getInterfaceWSDL", new Object[] { IF }, "java.lang.String");
		assertEquals("porttype", wsdl[0].get("style"));
		assertEquals("sap_wsdl", wsdl[0].get("mode"));
		// The WSDL URL must end with the style=porttype query parameter.
		assertEquals(true, ((String) wsdl[0].get("url")).endsWith("style=porttype"));
	}

	@Test
	public void samlIssuersAndDefaultAttesterWrittenAndReadOverJmx() throws Exception {
		CompositeData property = client("property", "name", client("qname", "namespace", "urn:saml", "localName",
				"IssuerName"), "value", "idp");
		CompositeData list = client("propertyList", "properties", new CompositeData[] { property });
		// The issuers go in as a client would build them: a property list holding one property
		// with a qualified name.
		mbs.invoke(saml, "updateSAMLIssuers", new Object[] { new CompositeData[] { list } }, new String[] { CDS });

		CompositeData[] issuers = (CompositeData[]) call(saml, "retrieveSAMLIssuers", null);
		assertEquals(1, issuers.length);
		// Reading the issuers back checks that the qualified name and the value survive the
		// conversion in both directions.
		assertEquals("IssuerName", item(issuers[0], "properties", "name").get("localName"));
		assertEquals("idp", item(issuers[0], "properties").get("value"));

		// The default attester name is an MBean attribute, so it is written and read with
		// setAttribute and getAttribute, not with invoke.
		mbs.setAttribute(saml, new Attribute("DefaultLocalAttesterName", "attester"));
		assertEquals("attester", mbs.getAttribute(saml, "DefaultLocalAttesterName"));
	}
}
