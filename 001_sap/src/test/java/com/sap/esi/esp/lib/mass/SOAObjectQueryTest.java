/*
 * Round-trips an SOAObjectQuery through a DOM element. It serializes into a new document,
 * deserializes into a fresh query, and compares by equals and then field by field, enums included.
 */
package com.sap.esi.esp.lib.mass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.esi.esp.lib.mass.SOAObjectInfo.ActivityStatus;
import com.sap.esi.esp.lib.mass.SOAObjectInfo.DomainScope;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SOAObjectQueryTest {

	@Test
	public void serializedQueryReadsBack() throws Exception {
		SOAObjectQuery query = new SOAObjectQuery();
		query.setKeyNamespace("urn:ns");
		query.setKey("Orders");
		query.setType(SOAObjectType.CONSUMER_GROUP);
		query.setDisplayName("Orders group");
		query.setActivityStatus(ActivityStatus.INACTIVE);
		query.setDomainScope(DomainScope.CENTRAL);

		Document doc = DomHelper.createDocument();
		Element element = query.serialize(doc, "query");
		SOAObjectQuery read = new SOAObjectQuery();
		read.deserialize(element);

		assertEquals(query, read);
		assertEquals("Orders group", read.getDisplayName());
		// Description was never set, so after the round trip it must come back as null, not as an
		// empty string.
		assertNull(read.getDescription());
		assertEquals(ActivityStatus.INACTIVE, read.getActivityStatus());
		assertEquals(DomainScope.CENTRAL, read.getDomainScope());
	}
}
