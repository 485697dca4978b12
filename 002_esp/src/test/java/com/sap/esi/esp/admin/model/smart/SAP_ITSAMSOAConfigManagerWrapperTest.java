/*
 * Round-trips a user account through the mass-configuration MBean over JMX, on one host started
 * for the whole class. Typed beans become open data through the wrapper's static getCDataFor
 * helpers and are sent with call; each response carries ResultCode and Result. Both tests share
 * the host, so the missing-object test depends on no test creating key NONE.
 */
package com.sap.esi.esp.admin.model.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.engine.host.StandInHost;

import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The mass-configuration MBean as the service registers it when the host starts it. */
public class SAP_ITSAMSOAConfigManagerWrapperTest {
	/**
	 * Signature type for the single open-data argument every operation here takes.
	 */
	private static final String CD = "javax.management.openmbean.CompositeData";
	/**
	 * Namespace of the authentication properties; names such as
	 * AuthenticationMethod.Basic.Username are meaningful only within it.
	 */
	private static final String AUTH = "http://www.sap.com/webas/630/soap/features/authentication/";

	private static StandInHost host;
	private static MBeanServer mbs;
	private static ObjectName name;

	@BeforeClass
	public static void start() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		mbs = host.getMBeanServer();
		name = mbs.queryNames(new ObjectName("*:cimclass=SAP_ITSAMSOAConfigManager,*"), null).iterator().next();
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	private static SAP_ITSAMSOAObjectType type(String type) {
		SAP_ITSAMSOAObjectType result = new SAP_ITSAMSOAObjectType();
		result.setType(type);
		return result;
	}

	private static SAP_ITSAMSOAProperty property(String local, String value) {
		SAP_ITSAMSOAProperty property = new SAP_ITSAMSOAProperty();
		property.setNamespace(AUTH);
		property.setName(local);
		property.setValue(value);
		return property;
	}

	/**
	 * Identifier in open-data form with the same key namespace and type the created account uses,
	 * so read and exists can find that account by key.
	 */
	private static CompositeData id(String key) throws Exception {
		SAP_ITSAMSOAObjectId id = new SAP_ITSAMSOAObjectId();
		id.setKey(key);
		id.setKeyNamespace("urn:accounts");
		id.setType(type("USER_ACCOUNT"));
		return SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAObjectId(id);
	}

	/**
	 * Every operation used here takes one CompositeData and returns a CompositeData response.
	 */
	private static CompositeData call(String operation, CompositeData argument) throws Exception {
		return (CompositeData) mbs.invoke(name, operation, new Object[] { argument }, new String[] { CD });
	}

	@Test
	public void userAccountIsCreatedAndReadBack() throws Exception {
		SAP_ITSAMSOAConnectivityProperties properties = new SAP_ITSAMSOAConnectivityProperties();
		properties.setConnectivityType("WS");
		properties.setProperties(new SAP_ITSAMSOAProperty[] { property("AuthenticationMethod.Basic.Username", "alice"),
				property("AuthenticationMethod.Basic.Password", "secret") });
		SAP_ITSAMSOAActivityStatus status = new SAP_ITSAMSOAActivityStatus();
		status.setStatus("ACTIVE");
		SAP_ITSAMSOADomainScope scope = new SAP_ITSAMSOADomainScope();
		scope.setScope("LOCAL");
		SAP_ITSAMSOAUserAccount account = new SAP_ITSAMSOAUserAccount();
		account.setKey("ACC1");
		account.setKeyNamespace("urn:accounts");
		account.setType(type("USER_ACCOUNT"));
		account.setDisplayName("Alice's account");
		account.setActivityStatus(status);
		account.setDomainScope(scope);
		account.setConnectivityProperties(properties);

		// Result code 0 means the create succeeded; the account carries status ACTIVE, scope LOCAL
		// and one WS property set.
		assertEquals(0, call("createUserAccount", SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAUserAccount(account)).get("ResultCode"));

		CompositeData response = call("readUserAccount", id("ACC1"));
		assertEquals(0, response.get("ResultCode"));
		CompositeData read = (CompositeData) response.get("Result");
		assertEquals("ACC1", read.get("Key"));
		assertEquals("Alice's account", read.get("DisplayName"));
		// The status goes in as ACTIVE but reads back as Active, so the MBean reports its own
		// spelling rather than echoing the input.
		assertEquals("Active", ((CompositeData) read.get("ActivityStatus")).get("Status"));
		CompositeData readProperties = (CompositeData) read.get("ConnectivityProperties");
		assertEquals("WS", readProperties.get("ConnectivityType"));
		// The loop accepts the username property at any position among the returned properties and
		// tolerates other entries beside it.
		boolean userFound = false;
		for (CompositeData property : (CompositeData[]) readProperties.get("Properties")) {
			userFound |= "AuthenticationMethod.Basic.Username".equals(property.get("Name")) && "alice".equals(property.get("Value"));
		}
		assertEquals(true, userFound);
		// exists answers in Result with a Boolean.
		assertEquals(Boolean.TRUE, call("exists", id("ACC1")).get("Result"));
	}

	@Test
	public void readingAMissingObjectReportsCode2() throws Exception {
		// A missing key gives result code 2 and no Result, while exists reports FALSE instead of
		// an error code.
		CompositeData response = call("readUserAccount", id("NONE"));
		assertEquals(2, response.get("ResultCode"));
		assertNull(response.get("Result"));
		assertEquals(Boolean.FALSE, call("exists", id("NONE")).get("Result"));
	}
}
