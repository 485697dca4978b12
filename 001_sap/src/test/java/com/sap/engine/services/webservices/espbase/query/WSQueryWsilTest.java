/*
 * Tests the query API over a WSIL document and over a destination found through an EntityResolver.
 * It covers lookup of interfaces and endpoints, filtering and limiting with SearchConfig, and the
 * exceptions for an unknown interface and a trimmed result.
 */
package com.sap.engine.services.webservices.espbase.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads sample.wsil, whose two services carry SAP descriptions, through the query API.
 */
public class WSQueryWsilTest {

	private static final QName ORDERS = new QName("urn:orders", "OrderPortType");

	/**
	 * JUnit 4 makes a new test instance for each test method, so each test builds its own query
	 * from the resource next to this class.
	 */
	private final WSQuery query = WSFactory.getWSQuery(
			WSQueryWsilTest.class.getResource("sample.wsil").toString(), null);

	@Test
	public void readsInterfacesAndEndpoints() throws Exception {
		WSInterface[] interfaces = query.findWSInterfaces(null);
		assertEquals(2, interfaces.length);
		// The test does not rely on the order of the two interfaces and picks the one whose QName
		// equals ORDERS.
		WSInterface orders = interfaces[0].getName().equals(ORDERS) ? interfaces[0] : interfaces[1];
		assertEquals("Orders", orders.getLocalName());
		assertEquals("OrderService", orders.getServiceName());

		WSEndpoint[] endpoints = query.findWSEndpoints(ORDERS, null);
		assertEquals(2, endpoints.length);
		// Endpoints are checked by index, so the test expects a fixed order: the plain port first,
		// then the secure one.
		assertEquals("http://host:50000/orders", endpoints[0].getEndpointURL());
		assertEquals("OrderPortSecure", endpoints[1].getPortName());
		assertEquals(new QName("urn:orders", "OrderBindingSecure"), endpoints[1].getBindingName());
		assertEquals(new QName("urn:orders", "OrderService"), endpoints[1].getServiceName());
	}

	@Test
	public void searchConfigFiltersAndLimits() throws Exception {
		// Patterns use '*' as a wildcard, and the first pattern 'urn:cust*' leaves one of the two
		// interfaces.
		assertEquals(1, query.findWSInterfaces(new SearchConfig("urn:cust*", "*")).length);
		// endpoints are filtered by binding name
		assertEquals(1, query.findWSEndpoints(ORDERS, new SearchConfig("*", "*secure")).length);
		try {
			query.findWSEndpoints(new QName("urn:orders", "Unknown"), null);
			fail();
		} catch (ObjectNotExistsException expected) {
		}
		try {
			// With the (short) 1 argument the two interfaces no longer fit. The query throws
			// TrimmedResponseException, which still carries the one result that did fit.
			query.findWSInterfaces(new SearchConfig("*", "*", false, (short) 1, 1000));
			fail();
		} catch (TrimmedResponseException expected) {
			assertEquals(1, expected.getResult().length);
		}
	}

	@Test
	public void aBindingOnlyWsdlDestinationHasNoEndpointsAlsoFromTheCache() throws Exception {
		final String wsdl = WSQueryWsilTest.class.getResource("/com/sap/esi/esp/lib/mm/config/wsdl/quoteBinding.wsdl").toString();
		EntityResolver destination = new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				// Only the default-URL destination entity is answered. Null for any other public
				// id means 'use the default' under the EntityResolver contract.
				if (!WSQueryImpl.DESTINATION_DEFAULT_URL_PUBLIC_ID.equals(publicId)) {
					return null;
				}
				return new InputSource(new InnerInputStream(1, wsdl, null, null));
			}
		};
		WSQueryImpl cached = new WSQueryImpl(destination, null);
		// The lookup below is made twice with cache reuse on, so the second call runs on a warm
		// cache and must still find no endpoints.
		cached.setReuseCache(true);
		QName quote = new QName("urn:test:binding", "QuotePortType");
		assertEquals(0, cached.findWSEndpoints(quote, null).length);
		assertEquals(0, cached.findWSEndpoints(quote, null).length);
	}
}
