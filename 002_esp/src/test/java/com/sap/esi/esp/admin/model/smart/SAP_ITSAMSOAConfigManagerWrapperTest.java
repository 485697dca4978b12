package com.sap.esi.esp.admin.model.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.Before;
import org.junit.Test;

/**
 * The mass-configuration MBean on an MBean server, over a configuration manager that keeps the
 * objects it is given.
 */
public class SAP_ITSAMSOAConfigManagerWrapperTest {
	private static final String CD = "javax.management.openmbean.CompositeData";

	private final Map<SOAObjectId, SOAObject> stored = new HashMap<SOAObjectId, SOAObject>();
	private MBeanServer mbs;
	private ObjectName name;

	@Before
	public void register() throws Exception {
		final SOAConfigurationManager manager = (SOAConfigurationManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { SOAConfigurationManager.class }, (proxy, method, args) -> {
					if (method.getName().equals("create")) {
						SOAObject object = (SOAObject) args[0];
						stored.put(object.getInfo().getId(), object);
						return null;
					}
					if (method.getName().equals("read")) {
						SOAObject object = stored.get(args[0]);
						if (object == null) {
							throw new ObjectNotExistsException("no object " + ((SOAObjectId) args[0]).getKey());
						}
						return object.cloneSOA();
					}
					throw new UnsupportedOperationException(method.getName());
				});
		ESPServiceInterface service = (ESPServiceInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ESPServiceInterface.class }, (proxy, method, args) -> {
					if (method.getName().equals("getSoaConfigurationManager")) {
						return manager;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		mbs = MBeanServerFactory.newMBeanServer();
		name = new ObjectName(":cimclass=SAP_ITSAMSOAConfigManager");
		mbs.registerMBean(new SAP_ITSAMSOAConfigManagerWrapper(new SAP_ITSAMSOAConfigManager_Impl(new SAP_ITSAMSOAConfigManager_Inner(service))), name);
	}

	private static SAP_ITSAMSOAObjectType type(String type) {
		SAP_ITSAMSOAObjectType result = new SAP_ITSAMSOAObjectType();
		result.setType(type);
		return result;
	}

	private static CompositeData id(String key) throws Exception {
		SAP_ITSAMSOAObjectId id = new SAP_ITSAMSOAObjectId();
		id.setKey(key);
		id.setKeyNamespace("urn:accounts");
		id.setType(type("USER_ACCOUNT"));
		return SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAObjectId(id);
	}

	@Test
	public void userAccountIsCreatedAndReadBack() throws Exception {
		SAP_ITSAMSOAProperty user = new SAP_ITSAMSOAProperty();
		user.setNamespace("urn:ws:auth");
		user.setName("User");
		user.setValue("alice");
		SAP_ITSAMSOAConnectivityProperties properties = new SAP_ITSAMSOAConnectivityProperties();
		properties.setConnectivityType("WS");
		properties.setProperties(new SAP_ITSAMSOAProperty[] { user });
		SAP_ITSAMSOAUserAccount account = new SAP_ITSAMSOAUserAccount();
		account.setKey("ACC1");
		account.setKeyNamespace("urn:accounts");
		account.setType(type("USER_ACCOUNT"));
		account.setDisplayName("Alice's account");
		account.setConnectivityProperties(properties);

		CompositeData response = (CompositeData) mbs.invoke(name, "createUserAccount",
				new Object[] { SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAUserAccount(account) }, new String[] { CD });
		assertEquals(0, response.get("ResultCode"));

		response = (CompositeData) mbs.invoke(name, "readUserAccount", new Object[] { id("ACC1") }, new String[] { CD });
		assertEquals(0, response.get("ResultCode"));
		CompositeData read = (CompositeData) response.get("Result");
		assertEquals("ACC1", read.get("Key"));
		assertEquals("Alice's account", read.get("DisplayName"));
		CompositeData readProperties = (CompositeData) read.get("ConnectivityProperties");
		assertEquals("WS", readProperties.get("ConnectivityType"));
		CompositeData readUser = ((CompositeData[]) readProperties.get("Properties"))[0];
		assertEquals("User", readUser.get("Name"));
		assertEquals("alice", readUser.get("Value"));
	}

	@Test
	public void readingAMissingObjectReportsCode2() throws Exception {
		CompositeData response = (CompositeData) mbs.invoke(name, "readUserAccount", new Object[] { id("NONE") }, new String[] { CD });
		assertEquals(2, response.get("ResultCode"));
		assertEquals("no object NONE", response.get("ErrorMessage"));
		assertNull(response.get("Result"));
	}
}
