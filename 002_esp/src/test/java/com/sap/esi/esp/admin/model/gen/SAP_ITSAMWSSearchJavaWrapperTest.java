/*
 * Checks the search MBean's interface-definition queries end to end through JMX. Setup builds a
 * dynamic-proxy configuration service whose getInterfaceDefinitions records its arguments into
 * asked and returns two fixed definitions. It chains that service through the inner search, the
 * implementation and the wrapper, and registers the wrapper on a fresh MBean server under name.
 * Each test invokes an operation by name with explicit signature strings, reads the open-data
 * fields ResultCode, Result and ErrorMessage, and inspects asked to see what reached the service.
 * JUnit 4 creates a new instance for each test method and reruns register, so every test starts
 * with an empty asked and a new server.
 */
package com.sap.esi.esp.admin.model.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.model.ScaId;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.Before;
import org.junit.Test;

/**
 * The search MBean on an MBean server over the configuration service, which here answers from a
 * list of two interface definitions and records what it is asked.
 */
public class SAP_ITSAMWSSearchJavaWrapperTest {
	/**
	 * Class names the MBean server matches against the operation's declared parameter types; a
	 * mismatch means the server does not find the operation.
	 */
	private static final String CD = "javax.management.openmbean.CompositeData";
	private static final String STR = "java.lang.String";

	/**
	 * Arguments the proxy received for getInterfaceDefinitions, in order: the first argument, then
	 * the second when the call passed two.
	 */
	private final List<Object> asked = new ArrayList<Object>();
	private MBeanServer mbs;
	private ObjectName name;

	/**
	 * Builds a definition whose wrapped internal definition has this id and the display name id
	 * plus " display", tied to the given application name.
	 */
	private static InterfaceDefinition definition(String id, String app) {
		com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internal =
				new com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition();
		internal.setId(id);
		internal.setName(id + " display");
		return new InterfaceDefinition(internal, app, null, false) {
		};
	}

	@Before
	public void register() throws Exception {
		// The same two definitions come back for every query, so any narrowing seen in a result is
		// done on the MBean side, not by the service.
		final InterfaceDefinition[] all = { definition("FlightIF", "sap.com/flight_app"), definition("HotelIF", "sap.com/hotel_app") };
		// Only the two methods below are answered; any other call on the interface throws, so a
		// test fails if the search starts relying on another service method.
		ESPServiceInterface service = (ESPServiceInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ESPServiceInterface.class }, (proxy, method, args) -> {
					if (method.getName().equals("initEmptySearchCriteria")) {
						return new HashMap<String, String>();
					}
					if (method.getName().equals("getInterfaceDefinitions")) {
						// The first argument always lands at index 0, which the tests compare with
						// the Boolean each role maps to; a second argument, when present, lands at
						// index 1.
						asked.add(args[0]);
						if (args.length == 2) {
							asked.add(args[1]);
						}
						return all;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		// Two deployed components let a software-component name be mapped back to applications:
		// flight_app belongs to SC_TRAVEL and hotel_app to SC_HOTEL, so a query for SC_TRAVEL
		// keeps only the definition tied to the flight application.
		RepositoryExplorer repository = ClientFactory.getInstance().createClient().getComponentManager()
				.getRepositoryExplorerFactory().createRepositoryExplorer();
		repository.addSda(new Sda("flight_app", "sap.com", new ScaId("SC_TRAVEL", "sap.com")));
		repository.addSda(new Sda("hotel_app", "sap.com", new ScaId("SC_HOTEL", "sap.com")));
		mbs = MBeanServerFactory.newMBeanServer();
		name = new ObjectName(":cimclass=SAP_ITSAMWSSearchJava");
		// The wrapper is the MBean the server sees; only the innermost object holds the service.
		mbs.registerMBean(new SAP_ITSAMWSSearchJavaWrapper(new SAP_ITSAMWSSearchJava_Impl(new SAP_ITSAMWSearchJava_Inner(service))), name);
	}

	/**
	 * Locale argument in the open-data form the wrapper's operations expect, with language en.
	 */
	private static CompositeData locale() throws Exception {
		SAP_ITSAMLocale locale = new SAP_ITSAMLocale();
		locale.setLanguage("en");
		return SAP_ITSAMWSSearchJavaWrapper.getCDataForSAP_ITSAMLocale(locale);
	}

	@Test
	public void interfacesOfASoftwareComponentAreFound() throws Exception {
		// Role SR with software component SC_TRAVEL: of the two returned definitions only FlightIF
		// belongs to a SC_TRAVEL application, so one result comes back, and the service was asked
		// with FALSE for this role.
		CompositeData response = (CompositeData) mbs.invoke(name, "getInterfaceDefinitionsByApp",
				new Object[] { locale(), "SR", "sap.com/SC_TRAVEL", null }, new String[] { CD, STR, STR, STR });
		assertEquals(0, response.get("ResultCode"));
		CompositeData[] result = (CompositeData[]) response.get("Result");
		assertEquals(1, result.length);
		assertEquals("FlightIF", result[0].get("Name"));
		assertEquals("FlightIF display", result[0].get("DisplayName"));
		assertEquals(Boolean.FALSE, asked.get(0));
	}

	@Test
	public void namePatternReachesTheServiceAndRoleSelectsConsumers() throws Exception {
		// Role CR with pattern Fli* still yields both definitions, so the pattern is handed to the
		// service in its search-criteria map under the display-name-pattern key rather than
		// applied by the MBean to the results.
		CompositeData response = (CompositeData) mbs.invoke(name, "getInterfaceDefinitions",
				new Object[] { locale(), "CR", "Fli*" }, new String[] { CD, STR, STR });
		assertEquals(2, ((CompositeData[]) response.get("Result")).length);
		assertEquals(Boolean.TRUE, asked.get(0));
		assertEquals("Fli*", ((Map<?, ?>) asked.get(1)).get("http://sap.com/ws/admin/search/displayNamePattern"));
	}

	@Test
	public void unknownRoleIsAnError() throws Exception {
		// An unknown role yields result code 3 with the role named in the message, and asked stays
		// empty, so the role is checked before the service is called.
		CompositeData response = (CompositeData) mbs.invoke(name, "getInterfaceDefinitions",
				new Object[] { locale(), "XX", null }, new String[] { CD, STR, STR });
		assertEquals(3, response.get("ResultCode"));
		assertTrue(((String) response.get("ErrorMessage")).contains("XX"));
		assertTrue(asked.isEmpty());
	}
}
