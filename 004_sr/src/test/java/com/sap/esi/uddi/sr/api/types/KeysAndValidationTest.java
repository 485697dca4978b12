/*
 * Checks the equality rules of ServiceDefinitionKey, ServiceDefinition and
 * ClassificationSystemValueFlat: keys compare by UDDI key, ignoring case, when both have one, and
 * by logical key otherwise; entities compare by their key or code only.
 */
package com.sap.esi.uddi.sr.api.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.sap.esi.uddi.sr.api.types.flat.ClassificationSystemValueFlat;

import java.net.URI;

import org.junit.Test;

public class KeysAndValidationTest {

	/**
	 * A null uddiKey leaves the UDDI key unset, so that only the logical key can decide equality.
	 */
	private static ServiceDefinitionKey key(String uddiKey, String logicalKey) {
		ServiceDefinitionKey key = new ServiceDefinitionKey();
		if (uddiKey != null) {
			key.setUddiKey(URI.create(uddiKey));
		}
		key.setLogicalKey(logicalKey);
		return key;
	}

	@Test
	public void uddiKeyDecidesWhenBothHaveOneAndIsCaseFolded() {
		ServiceDefinitionKey a = key("uddi:Host:ABC", "one");
		ServiceDefinitionKey b = key("uddi:host:abc", "two");
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, key("uddi:host:other", "one"));
	}

	@Test
	public void logicalKeyDecidesOtherwiseAndEmptyKeysNeverMatch() {
		// One side has no UDDI key, so the logical key decides; "sys  1" equal to "sys 1" means
		// runs of blanks are expected to be collapsed before comparing.
		assertEquals(key(null, "sys  1"), key("uddi:x", "sys 1"));
		assertNotEquals(key(null, "a"), key(null, "b"));
		// Two keys with neither part set are never equal, and a ServiceKey with the same logical
		// key does not equal a ServiceDefinitionKey.
		assertNotEquals(key(null, null), key(null, null));
		ServiceKey serviceKey = new ServiceKey();
		serviceKey.setLogicalKey("a");
		assertFalse(key(null, "a").equals(serviceKey));
	}

	@Test
	public void entitiesCompareByKeyOrCodeOnly() {
		ServiceDefinition d1 = new ServiceDefinition();
		d1.setServiceDefinitionKey(key("uddi:k", null));
		d1.setWsdlURL("http://a");
		ServiceDefinition d2 = new ServiceDefinition();
		d2.setServiceDefinitionKey(key("uddi:K", null));
		assertEquals(d1, d2);
		// Two definitions with no key at all are equal, unlike two empty keys.
		assertEquals(new ServiceDefinition(), new ServiceDefinition());

		ClassificationSystemValueFlat v1 = new ClassificationSystemValueFlat();
		v1.setCode("C1");
		v1.setName("one");
		ClassificationSystemValueFlat v2 = new ClassificationSystemValueFlat();
		v2.setCode("C1");
		v2.setDisabled(true);
		assertEquals(v1, v2);
		assertEquals(v1.hashCode(), v2.hashCode());
	}
}
