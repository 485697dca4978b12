/*
 * Checks how ProxyMappingsReaderImpl parses a comma-separated list of port=(Key:value,...) entries
 * into proxy mappings per port, and how it answers lookups by port, by port and scheme, and for
 * WSDL. setUp builds a reader with a null argument and gives it four entries: two for port 80, one
 * for 443 and one for 90 that holds only a Port key. The first and third tests read that shared
 * state, and the second builds its own reader.
 */
package com.sap.esi.esp.service.server.proxymappings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.engine.services.webservices.espbase.proxymappings.ProxyMappings;

import org.junit.Before;
import org.junit.Test;

public class ProxyMappingsReaderImplTest {

	private ProxyMappingsReaderImpl reader;

	@Before
	public void setUp() {
		reader = new ProxyMappingsReaderImpl(null);
		// The second port 80 entry must not replace the first, and the port 90 entry, with a
		// single key, must yield no mapping.
		reader.setProxyMappings("80=(Host:proxy.example,Port:8080,Scheme:http),"
				+ "443=(Host:proxy.example,Port:8443,Scheme:https),"
				+ "80=(Host:other.example,Port:9090,Scheme:http),"
				+ "90=(Port:1)");
	}

	@Test
	public void mappingsAreParsedPerPortFirstEntryWinsShortOnesIgnored() {
		ProxyMappings http = reader.getProxyMappingsForPort(80);
		assertEquals("proxy.example", http.getHost());
		assertEquals(8080, http.getPort());
		assertEquals("http", http.getScheme());
		assertEquals(8443, reader.getProxyMappingsForPort(443).getPort());
		assertNull(reader.getProxyMappingsForPort(90));
		// Two mappings remain: the first one for port 80 and the one for 443.
		assertEquals(2, reader.getAllProxyMappings().length);

		// mappings set again replace the cached ones
		reader.setProxyMappings("80=(Host:proxy.example,Port:7070,Scheme:http)");
		assertEquals(7070, reader.getProxyMappingsForPort(80).getPort());
		// Port 443 is gone afterwards, so a new string replaces the whole map rather than merging
		// into it.
		assertNull(reader.getProxyMappingsForPort(443));
	}

	@Test
	public void aPortAsTheLastKeyOfTheLastMappingIsRead() {
		reader = new ProxyMappingsReaderImpl(null);
		// Port comes last here, just before the parenthesis that ends the whole string, so the
		// parser must end that value at the string's end.
		reader.setProxyMappings("80=(Host:proxy.example,Scheme:http,Port:8080)");
		assertEquals(8080, reader.getProxyMappingsForPort(80).getPort());
	}

	@Test
	public void endpointMappingFallsBackToAMappingOfTheWantedScheme() throws Exception {
		// Port 80 has an http mapping, which is returned for http; for https the 443 mapping,
		// whose scheme is https, comes back although port 80 was asked.
		assertEquals(8080, reader.getEndpointMapping(80, "http").getPort());
		assertEquals(8443, reader.getEndpointMapping(80, "https").getPort());
		// Port 81 has no entry, and both lookups for it return null.
		assertNull(reader.getEndpointMapping(81, "http"));
		assertNull(reader.getWSDLMapping(81));
	}
}
