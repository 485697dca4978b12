/*
 * Checks WSDLStorageImpl, which stores WSDL files per application and reference. storeWSDL takes
 * file names mapped to streams and returns the same names mapped to storage locations, and
 * readWSDL opens such a location. Storing the same reference again replaces its whole folder.
 * getServiceReferenceWSDLS reads back what a reference holds, and clearStorageByReference removes
 * it. wsdls builds streams from name and content pairs, and text reads a stream back into a
 * string.
 */
package com.sap.esi.esp.service.server.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.host.StandInHost;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.storage.ServiceReferenceWSDLS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class WSDLStorageImplTest {

	private static final String APP = "test.example/quote~client";

	@Test
	public void wsdlsOfAReferenceAreStoredReplacedReadAndCleared() throws Exception {
		WSDLStorageImpl storage = new WSDLStorageImpl(new StandInHost(new Properties()).getServiceContext());

		Map<String, String> first = storage.storeWSDL(APP, "ref1", wsdls("main.wsdl", "<definitions/>", "types.xsd", "<schema/>"));
		String main = first.get("main.wsdl");
		// The returned location is one that isFromStorage recognises as coming from the storage.
		assertTrue(WSDLStorageImpl.isFromStorage(main));
		assertEquals("<definitions/>", text(storage.readWSDL(main)));
		assertEquals("<schema/>", text(storage.readWSDL(first.get("types.xsd"))));

		// the same reference is stored again into its folder, replacing what was there
		Map<String, String> second = storage.storeWSDL(APP, "ref1", wsdls("main.wsdl", "<definitions name='v2'/>"));
		// The same application, reference and file name give the same location again.
		assertEquals(main, second.get("main.wsdl"));
		assertEquals("<definitions name='v2'/>", text(storage.readWSDL(main)));
		// types.xsd was not in the second store, so it is gone, and reading its old location
		// throws FileNotFoundException.
		try {
			storage.readWSDL(first.get("types.xsd"));
			fail("replaced file read");
		} catch (FileNotFoundException expected) {
		}
		ServiceReferenceWSDLS stored = storage.getServiceReferenceWSDLS(APP, "ref1");
		assertEquals("ref1", stored.getServiceRefID());
		// Only main.wsdl remains for the reference.
		assertEquals(1, stored.getWsdls().size());

		storage.clearStorageByReference(APP, "ref1");
		try {
			storage.getServiceReferenceWSDLS(APP, "ref1");
			fail("cleared reference read");
		} catch (ObjectNotExistsException expected) {
		}
		try {
			// A location that did not come from the storage is refused with MalformedURLException.
			storage.readWSDL("http://localhost/main.wsdl");
			fail("a location outside the storage read");
		} catch (MalformedURLException expected) {
		}
	}

	private static Map<String, InputStream> wsdls(String... namesAndContents) {
		Map<String, InputStream> result = new HashMap<String, InputStream>();
		// The arguments come in pairs: a name at the even index and its content next to it.
		// ("main.wsdl", "<definitions/>") makes one entry, and an odd count fails at i + 1.
		for (int i = 0; i < namesAndContents.length; i += 2) {
			// getBytes here and toString in text both use the platform charset, so the contents
			// round-trip unchanged.
			result.put(namesAndContents[i], new ByteArrayInputStream(namesAndContents[i + 1].getBytes()));
		}
		return result;
	}

	private static String text(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		// The stream is read in chunks of up to 256 bytes until read returns -1, and only the n
		// bytes actually read are written.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toString();
	}
}
