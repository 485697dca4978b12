package com.sap.esi.esp.adm.be.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sap.esi.esp.adm.be.model.BindingData;
import com.sap.esi.esp.adm.be.model.BindingOperationData;
import com.sap.esi.esp.adm.be.model.Property;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.RTConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import org.junit.Test;

public class CompositeDataImplTest {

	/** Serializes as JMX does and reads back as a client that lacks the project's classes. */
	public static Object throughClient(Object value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(value);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (desc.getName().contains("com.sap.")) {
					throw new ClassNotFoundException(desc.getName());
				}
				return super.resolveClass(desc);
			}
		}.readObject();
	}

	@Test
	public void entitySentToClientAndBackKeepsNestedValues() throws Exception {
		QNameImpl name = new QNameImpl();
		name.setNamespace("urn:test");
		name.setLocalName("Port");
		PropertyImpl property = new PropertyImpl();
		property.setName(name);
		property.setValue("/path");
		PropertyListImpl list = new PropertyListImpl();
		list.setProperties(new Property[] { property });
		list.setPreference(Integer.valueOf(2));
		BindingDataImpl binding = new BindingDataImpl();
		binding.setName(name);
		binding.setPropertyLists(new PropertyList[] { list });
		binding.setOperations(new BindingOperationData[0]);
		ServiceDataImpl service = new ServiceDataImpl();
		service.setName(name);
		service.setBindingData(new BindingData[] { binding });
		RTConfigImpl config = new RTConfigImpl();
		config.setName("rt");
		config.setServiceData(service);

		CompositeData client = (CompositeData) throughClient(config);
		assertSame(CompositeDataSupport.class, client.getClass());
		CompositeData clientBinding = ((CompositeData[]) ((CompositeData) client.get("serviceData")).get("bindingData"))[0];
		CompositeData clientList = ((CompositeData[]) clientBinding.get("propertyLists"))[0];
		assertEquals("/path", ((CompositeData[]) clientList.get("properties"))[0].get("value"));
		assertEquals(config, client);

		RTConfig back = new RTConfigImpl(client);
		PropertyList backList = back.getServiceData().getBindingData()[0].getPropertyLists()[0];
		assertEquals(Integer.valueOf(2), backList.getPreference());
		assertEquals("Port", backList.getProperties()[0].getName().getLocalName());
		assertEquals(0, back.getServiceData().getBindingData()[0].getOperations().length);
	}

	@Test
	public void clientTypeWithFewerItemsIsRead() throws Exception {
		CompositeType qnameType = new CompositeType("QName", "QName", new String[] { "localName" },
				new String[] { "localName" }, new OpenType<?>[] { SimpleType.STRING });
		CompositeType criterionType = new CompositeType("Criterion", "Criterion", new String[] { "name", "value" },
				new String[] { "name", "value" }, new OpenType<?>[] { qnameType, SimpleType.STRING });
		CompositeData criterion = new CompositeDataSupport(criterionType, new String[] { "name", "value" },
				new Object[] { new CompositeDataSupport(qnameType, new String[] { "localName" }, new Object[] { "x" }), "y" });

		ConfigValueImpl value = new ConfigValueImpl(criterion);
		assertEquals("y", value.getValue());
		assertEquals("x", value.getName().getLocalName());
		assertNull(value.getName().getNamespace());
	}
}
