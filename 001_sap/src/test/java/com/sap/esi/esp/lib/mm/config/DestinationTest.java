/*
 * Tests DestinationConverter in both directions. A Destination mapped to properties and back keeps
 * its type, link, system data and logon settings. Properties in the older form, with only
 * protocol, host and path, are read into a destination link and a client.
 */
package com.sap.esi.esp.lib.mm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import javax.xml.namespace.QName;

import org.junit.Test;

public class DestinationTest {

	@Test
	public void registryDestinationKeepsItsSystemThroughItsProperties() {
		// The system data is read back from this link: SID ABC, installation 123 and host host1,
		// as the asserts below check.
		String sldId = "100.SystemName.ABC.SystemNumber.123.SystemHome.host1";
		Destination d = new Destination("ABC_100", sldId, 2);
		d.setClient("100");
		d.setUsername("u");
		d.setPassword("p");
		d.setTimeout(3000);

		Property[] props = DestinationConverter.map(d);
		Destination read = DestinationConverter.map("ABC_100", props);

		assertEquals(2, read.getDestinationType());
		assertEquals(sldId, read.getDestinationLink());
		// For type 2 both the link and the system id come back as the string given at
		// construction.
		assertEquals(sldId, read.getSldId());
		assertEquals("ABC", read.getSID());
		assertEquals("host1", read.getHost());
		assertEquals("123", read.getInstallation());
		assertEquals("100", read.getClient());
		assertEquals("u", read.getUsername());
		assertEquals(3000, read.getTimeout());
	}

	@Test
	public void wsilDestinationHasNoSystemWithoutHostAndSid() {
		Destination read = DestinationConverter.map("W", DestinationConverter.map(new Destination("W",
				"http://h:8000/inspection.wsil", 0)));
		assertEquals(0, read.getDestinationType());
		assertEquals("http://h:8000/inspection.wsil", read.getDestinationLink());
		// This link is a plain URL with no host and SID in that form, so no system id is derived.
		assertNull(read.getSldId());
	}

	@Test
	public void oldFormatAbapDestinationKeepsClientAndDefaultPort() {
		String ns = FeatureConstants.transportbindingNS;
		Property[] props = new Property[] {
				new PropertyImpl(new QName(ns, "URLProtocol"), "http", 0),
				new PropertyImpl(new QName(ns, "URLHost"), "erp.example.com", 1),
				new PropertyImpl(new QName(ns, "URLPath"), "/sap/bc/srt/wsil?sap-client=100", 2) };

		Destination read = DestinationConverter.map("ERP_100", props);

		// The link is joined from protocol, host and path with no port added. The client comes
		// from the sap-client parameter in the path.
		assertEquals("http://erp.example.com/sap/bc/srt/wsil?sap-client=100", read.getDestinationLink());
		assertEquals("100", read.getClient());
	}
}
