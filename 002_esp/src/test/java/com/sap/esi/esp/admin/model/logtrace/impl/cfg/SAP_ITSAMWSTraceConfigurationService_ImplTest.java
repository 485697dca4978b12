/*
 * Exercises the trace configuration MBean through JMX the way a remote client would, on one host
 * started once for the whole class. start finds the MBean by its cimclass key and reads the
 * CompositeType of ChangeTraceConfig's first parameter from the operation descriptor, so elem
 * builds arguments of exactly the registered type. Tests then create, list and delete entries and
 * check the operationInfo fields isSuccess and code. Because the host and its MBean are shared,
 * the count of one listed entry in the first test holds only if the other tests leave nothing
 * listed; the ones here add only refused or already expired entries.
 */
package com.sap.esi.esp.admin.model.logtrace.impl.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;

import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The trace configuration MBean as the service registers it when the host starts it, used as a
 * JMX client does: open data in, open data out.
 */
public class SAP_ITSAMWSTraceConfigurationService_ImplTest {
	/**
	 * Signature string for the single CompositeData argument of the create and change operations.
	 */
	private static final String ELEM = CompositeData.class.getName();

	private static StandInHost host;
	private static MBeanServer mbs;
	private static ObjectName name;
	private static CompositeType elemType;

	@BeforeClass
	public static void start() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		mbs = host.getMBeanServer();
		// Takes the first MBean whose name carries this cimclass key, in any domain; the trailing
		// * in the pattern allows further key properties.
		name = mbs.queryNames(new ObjectName("*:cimclass=SAP_ITSAMWSJavaTraceConfigurationService,*"), null).iterator().next();
		for (MBeanOperationInfo op : mbs.getMBeanInfo(name).getOperations()) {
			if (op.getName().equals("ChangeTraceConfig")) {
				// The parameter's open type comes from its descriptor field openType; if no
				// ChangeTraceConfig operation exists, elemType stays null and elem cannot build
				// arguments.
				elemType = (CompositeType) op.getSignature()[0].getDescriptor().getFieldValue("openType");
			}
		}
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	/**
	 * Formats a time in the default locale's date-time style but in GMT; the listed entry must
	 * return this exact string in expirationTimestampUTC.
	 */
	private static String utc(long time) {
		DateFormat formatter = DateFormat.getDateTimeInstance();
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return formatter.format(new Date(time));
	}

	/**
	 * Only user, direction and expiration vary; interface FlightBooking in urn:flights, binding WS
	 * and trace level 1 are fixed for every element.
	 */
	private CompositeData elem(String user, String direction, String expiration) throws Exception {
		return new CompositeDataSupport(elemType,
				new String[] { "user", "direction", "interfaceName", "namespace", "binding", "traceLevel", "expirationTimestampUTC" },
				new Object[] { user, direction, "FlightBooking", "urn:flights", "WS", Integer.valueOf(1), expiration });
	}

	/**
	 * A null argument means a no-argument operation, so both arrays are empty; otherwise one
	 * argument with its type name.
	 */
	private Object invoke(String op, Object arg, String type) throws Exception {
		return mbs.invoke(name, op, arg == null ? new Object[0] : new Object[] { arg }, arg == null ? new String[0] : new String[] { type });
	}

	/**
	 * Asserts the listing call itself succeeded before returning the array, so every caller checks
	 * that implicitly.
	 */
	private CompositeData[] listed() throws Exception {
		CompositeData list = (CompositeData) invoke("RetrieveTraceConfigList", null, null);
		assertTrue((Boolean) ((CompositeData) list.get("operationInfo")).get("isSuccess"));
		return (CompositeData[]) list.get("traceConfigList");
	}

	@Test
	public void traceConfigurationIsSetListedAndDeleted() throws Exception {
		// Expiry one hour (3600000 ms) ahead keeps the entry live while the test runs.
		String expiration = utc(System.currentTimeMillis() + 3600000L);
		CompositeData info = (CompositeData) invoke("ChangeTraceConfig", elem("ALICE", "O", expiration), ELEM);
		assertEquals(Boolean.TRUE, info.get("isSuccess"));
		assertEquals("0", info.get("code"));

		CompositeData[] entries = listed();
		assertEquals(1, entries.length);
		assertEquals("ALICE", entries[0].get("user"));
		assertEquals("O", entries[0].get("direction"));
		assertEquals("FlightBooking", entries[0].get("interfaceName"));
		assertEquals(Integer.valueOf(1), entries[0].get("traceLevel"));
		assertEquals(expiration, entries[0].get("expirationTimestampUTC"));

		// the listed entry goes back in as the one to delete
		CompositeData[] toDelete = { elem("ALICE", "O", expiration) };
		// DeleteTraceConfig takes an array, so the signature is the array class name in its JVM
		// form.
		info = (CompositeData) invoke("DeleteTraceConfig", toDelete, CompositeData[].class.getName());
		assertEquals(Boolean.TRUE, info.get("isSuccess"));
		assertEquals(0, listed().length);
	}

	@Test
	public void expiredConfigurationsAreDroppedWhenListed() throws Exception {
		// The change result is not checked; the listing must show nothing, whether the entry was
		// refused or stored and then dropped as expired.
		invoke("ChangeTraceConfig", elem("BOB", "I", utc(System.currentTimeMillis() - 3600000L)), ELEM);
		assertEquals(0, listed().length);
	}

	@Test
	public void createRefusesWhatItCannotTrace() throws Exception {
		String expiration = utc(System.currentTimeMillis() + 3600000L);
		// Direction X is refused with code -7; the next call's unparsable timestamp gives a code
		// checked only by its "-3 " prefix, since text follows the number.
		CompositeData info = (CompositeData) invoke("CreateTraceConfig", elem("*", "X", expiration), ELEM);
		assertFalse((Boolean) info.get("isSuccess"));
		assertEquals("-7", info.get("code"));

		info = (CompositeData) invoke("CreateTraceConfig", elem("*", "I", "not a date"), ELEM);
		assertTrue(((String) info.get("code")).startsWith("-3 "));

		// an interface the services registry does not know cannot be traced
		info = (CompositeData) invoke("CreateTraceConfig", elem("*", "I", expiration), ELEM);
		assertEquals("-9", info.get("code"));
		// None of the three refused creates may leave an entry behind.
		assertEquals(0, listed().length);
	}
}
