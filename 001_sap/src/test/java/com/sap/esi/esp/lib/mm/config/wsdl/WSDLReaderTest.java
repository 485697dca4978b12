/*
 * Tests WSDLReader on WSDL documents from the test resources. The checks cover the binding data
 * read per port, including a binding taken from an imported document, the port type name, and a
 * TLS property set only for the https port. A port that refers to an unknown binding must raise
 * TechnicalException, and a document fetch refused with HTTP 401 must raise
 * NotAuthorizedException. Each test installs a resolver before the first read, so the documents
 * never come from the network.
 */
package com.sap.esi.esp.lib.mm.config.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.jaxrpc.exceptions.InvalidResponseCodeException;
import com.sap.esi.esp.lib.mm.config.exceptions.NotAuthorizedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.xml.sax.InputSource;

public class WSDLReaderTest {
	private static final String BASE = "http://wsdl.example/";
	private static final String TLS_NS = "http://www.sap.com/webas/630/soap/features/transportguarantee/";

	/**
	 * Documents under BASE, the imported one included, come from the test resources, so nothing
	 * is downloaded.
	 */
	private static WSDLReader reader(String name) {
		WSDLReader reader = new WSDLReader(BASE + name);
		reader.setResolver((publicId, systemId) -> {
			InputSource source = new InputSource(WSDLReaderTest.class.getResourceAsStream(systemId.substring(BASE.length())));
			source.setSystemId(systemId);
			return source;
		});
		return reader;
	}

	@Test
	public void readsOneBindingDataPerPortWithTheImportedBinding() throws Exception {
		WSDLReader reader = reader("quote.wsdl");
		BindingData[] datas = reader.getBindingDatas();

		// Going by the URLs asserted below, index 0 is the http port and index 1 is the https
		// port.
		assertEquals(2, datas.length);
		assertEquals(new QName("urn:test:binding", "QuoteBinding"), datas[0].getName());
		assertEquals("QuotePort", datas[0].getDisplayName());
		assertEquals("http://host:8080/quote", datas[0].getURL());
		assertEquals("https://host/quote", datas[1].getURL());
		assertEquals("getQuote", datas[0].getBindingOperationData()[0].getDisplayName());
		assertEquals(new QName("urn:test:binding", "QuotePortType"), reader.getPortTypeName());

		// Only the https port asks for TLS.
		PropertyListType[] plain = reader.getRuntimeBindingDatas()[0].getPropertyList();
		PropertyListType[] secure = reader.getRuntimeBindingDatas()[1].getPropertyList();
		// The http port has no TLSType value at all, so the lookup returns null rather than a
		// plain HTTP value.
		assertNull(plain[0].getPropertyValue(TLS_NS, "TLSType"));
		assertEquals("sapsp:HTTPS", secure[0].getPropertyValue(TLS_NS, "TLSType"));
	}

	@Test(expected = TechnicalException.class)
	public void portOfAnUnknownBindingFails() throws Exception {
		reader("unknownBinding.wsdl").getBindingDatas();
	}

	@Test(expected = NotAuthorizedException.class)
	public void refusedDownloadIsNotAuthorized() throws Exception {
		WSDLReader reader = new WSDLReader(BASE + "quote.wsdl");
		// The resolver refuses every document with status 401, so the very first fetch fails.
		reader.setResolver((publicId, systemId) -> {
			throw new InvalidResponseCodeException(401, "Unauthorized", null, systemId);
		});
		reader.getBindingDatas();
	}
}
