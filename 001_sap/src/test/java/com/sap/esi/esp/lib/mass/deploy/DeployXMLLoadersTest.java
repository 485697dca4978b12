/*
 * Feeds small XML texts to the deploy loaders and checks the objects they build: service
 * references, a logical system and an authentication profile. Only the root elements carry the c:
 * namespace prefix; their children are unqualified.
 */
package com.sap.esi.esp.lib.mass.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class DeployXMLLoadersTest {

	private static final String NS = "xmlns:c='http://www.sap.com/webas/2007/03/esoa/config'";

	private static InputStream xml(String text) throws Exception {
		// Encodes as UTF-8, the XML default for a document that has no declaration.
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	@Test
	public void serviceReferencesReadWithAttributesAndRepeatedElements() throws Exception {
		ServiceReferences refs = ServiceReferencesXMLLoader.load(xml("<c:serviceReferences " + NS + ">"
				+ "<c:reference type='WS'><id>1</id><name>Orders</name></c:reference>"
				+ "<c:reference><id>2</id></c:reference></c:serviceReferences>"));
		ServiceReference[] reference = refs.getReference();
		assertEquals(2, reference.length);
		assertEquals("WS", reference[0].getType());
		// An absent type attribute reads back as null, and repeated reference elements keep their
		// document order.
		assertNull(reference[1].getType());
	}

	@Test
	public void logicalSystemAndAuthenticationProfileRead() throws Exception {
		LogicalSystem system = LogicalSystemXMLLoader.load(xml("<c:logicalSystem " + NS + "><value><name>Country</name>"
				+ "<code>DE</code></value><value><code>FR</code></value><origin>app</origin></c:logicalSystem>"));
		assertEquals(2, system.getValue().length);
		assertEquals("FR", system.getValue()[1].getCode());
		assertEquals("app", system.getOrigin());
		// assertSame: the text 'technicalUser' must map onto the enum constant itself, not onto an
		// equal copy.
		assertSame(AuthenticationType.technicalUser, AuthProfileXMLLoader.load(xml("<c:authenticationProfile " + NS
				+ "><type>technicalUser</type></c:authenticationProfile>")).getType());
	}
}
