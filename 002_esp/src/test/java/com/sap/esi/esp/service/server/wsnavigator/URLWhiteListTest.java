/*
 * Checks that URLWhiteList permits a URL whose host matches a saved pattern, is localhost, or is
 * the host of the server request URL, and that it refuses any other. The service context is set
 * statically before any instance is made, and a saved configuration is read back by a new instance
 * as well.
 */
package com.sap.esi.esp.service.server.wsnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;

import java.util.Properties;

import org.junit.Test;

public class URLWhiteListTest {

	@Test
	public void savedWhiteListDecidesAccessBesidesLocalAndServerHosts() throws Exception {
		URLWhiteList.setServiceContext(new StandInHost(new Properties()).getServiceContext());
		URLWhiteList list = new URLWhiteList();
		// Before anything is saved the configuration is empty and a partner host is refused.
		assertEquals("", list.readWhiteListConfiguration());
		assertFalse(list.isAccessPermited("http://partner.example.com:8080/quote?wsdl"));

		// The patterns are separated by "; ".
		list.saveWhtieListConfiguration("*.example.com; trusted.org");
		assertEquals("*.example.com; trusted.org", new URLWhiteList().readWhiteListConfiguration());
		// User info and port are ignored, and partner.example.com matches *.example.com.
		assertTrue(list.isAccessPermited("http://user@partner.example.com:8080/quote?wsdl"));
		assertTrue(list.isAccessPermited("https://trusted.org/x"));
		// Only the host is compared, so trusted.org in the path does not grant access.
		assertFalse(list.isAccessPermited("http://evil.org/trusted.org"));
		assertTrue(list.isAccessPermited("http://localhost:50000/x"));

		list.setServerRequestURL("http://myserver:50000/wsnavigator");
		// The host of the server URL is permitted even without its port and with another path.
		assertTrue(list.isAccessPermited("http://myserver/other"));
	}
}
