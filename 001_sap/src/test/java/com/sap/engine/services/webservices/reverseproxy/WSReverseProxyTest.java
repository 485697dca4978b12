/*
 * Tests WSReverseProxy.check. It gives URL path mappings and the endpoint prefix a leading slash
 * and no trailing one, and makeCopy keeps those derived values. It rejects a missing output or
 * virtual host, a repeated input URI or host, and more than one host mapping marked relevant.
 */
package com.sap.engine.services.webservices.reverseproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import org.junit.Test;

public class WSReverseProxyTest {

	private static URLPathMapping path(String in, String out) {
		URLPathMapping m = new URLPathMapping();
		m.setInputURI(in);
		m.setOutputURI(out);
		return m;
	}

	private static WSHttpMapping host(String host, String virtualHost, boolean srRelevant) {
		WSHttpMapping m = new WSHttpMapping();
		m.setHost(host);
		m.setVirualHost(virtualHost);
		m.setSrRelevant(srRelevant);
		return m;
	}

	/**
	 * Passes only when check throws TechnicalException; otherwise the proxy's toString goes into
	 * the failure message.
	 */
	private static void assertRejected(WSReverseProxy proxy) {
		try {
			proxy.check();
			fail("accepted: " + proxy);
		} catch (TechnicalException expected) {
		}
	}

	@Test
	public void checkNormalisesPaths() throws Exception {
		WSReverseProxy proxy = new WSReverseProxy();
		proxy.getUrlPathMappings().add(path("svc/a/", "/int/a"));
		proxy.getUrlPathMappings().add(path("/svc/b", "int/b/"));
		URLPathPrefix prefix = new URLPathPrefix();
		prefix.setEndpointPrefix("ws/");
		proxy.setUrlPathPrefix(prefix);
		proxy.getHttpMappings().add(host("in1", "out1", true));
		proxy.getHttpMappings().add(host("in2", "out2", false));
		proxy.check();

		// 'svc/a/' becomes '/svc/a' and 'int/b/' becomes '/int/b', so both the missing leading
		// slash and the extra trailing slash are handled.
		assertEquals("/svc/a", proxy.getUrlPathMappings().get(0).getCorrectInputURI());
		assertEquals("/int/b", proxy.getUrlPathMappings().get(1).getCorrectOutputURI());
		assertEquals("/ws", prefix.getCorrectEndpointPrefix());
		// the copy keeps the derived values
		assertEquals("/int/a", proxy.makeCopy().getUrlPathMappings().get(0).getCorrectOutputURI());
	}

	@Test
	public void checkRejectsBrokenEntries() {
		WSReverseProxy proxy = new WSReverseProxy();
		proxy.getUrlPathMappings().add(path("a", null));
		assertRejected(proxy);

		proxy = new WSReverseProxy();
		proxy.getUrlPathMappings().add(path("a", "x"));
		proxy.getUrlPathMappings().add(path("a", "y"));
		assertRejected(proxy);

		proxy = new WSReverseProxy();
		proxy.getHttpMappings().add(host("in", null, false));
		assertRejected(proxy);

		proxy = new WSReverseProxy();
		proxy.getHttpMappings().add(host("in", "out1", false));
		proxy.getHttpMappings().add(host("in", "out2", false));
		assertRejected(proxy);

		// The first test passes with one relevant mapping and one not, so the rule is at most one
		// srRelevant host mapping.
		proxy = new WSReverseProxy();
		proxy.getHttpMappings().add(host("in1", "out1", true));
		proxy.getHttpMappings().add(host("in2", "out2", true));
		assertRejected(proxy);
	}
}
