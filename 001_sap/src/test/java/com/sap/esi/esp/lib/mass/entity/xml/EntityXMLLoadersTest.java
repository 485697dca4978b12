/*
 * Round-trips the entity XML loaders: a provider system, a profile and a configuration scenario
 * are stored to a byte stream, loaded again and compared with equals. The objects are built by
 * hand. A provider system holds a connectivity map of typed connectivities, each with settings
 * data and a profile key. A profile holds properties named by QName. A scenario holds keyed
 * configuration elements that point to source objects.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import static org.junit.Assert.assertEquals;

import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElements;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SoaConfigScenario;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SourceObject;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProfile;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperties;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperty;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ConnectivityMap;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ConnectivityType;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.Key;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.MetaDataConnectionSettings;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.MetaDataConnectionSettingsData;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ProviderSystem;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.SoaProviderSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;

import org.junit.Test;

public class EntityXMLLoadersTest {

	/**
	 * Key is the namespace and local-part pair these entities use to name systems, profiles and
	 * settings.
	 */
	private static Key key(String namespace, String localpart) {
		Key key = new Key();
		key.setNamespace(namespace);
		key.setLocalpart(localpart);
		return key;
	}

	@Test
	public void providerSystemWrittenAndReadBack() throws Exception {
		MetaDataConnectionSettingsData host = new MetaDataConnectionSettingsData();
		host.setKey(key("urn:destination", "Hostname"));
		host.setValue("host1");
		host.setId(7);
		MetaDataConnectionSettings settings = new MetaDataConnectionSettings();
		settings.setMetaDataConnectionSettingsData(new MetaDataConnectionSettingsData[] {host});
		ConnectivityType ws = new ConnectivityType();
		ws.setType("WS");
		ws.setProperties(settings);
		ws.setProfile(key("urn:profiles", "basic"));
		ConnectivityMap map = new ConnectivityMap();
		map.setConnectivity(new ConnectivityType[] {ws});
		ProviderSystem system = new ProviderSystem();
		system.setKey(key("urn:systems", "ERP"));
		// The display name holds '&' and '<', which the store has to escape so that the written
		// XML can be parsed and the text read back unchanged.
		system.setDisplayName("ERP & co <test>");
		system.setDescription("ERP system");
		system.setMetaDataConnectionSettingsMap(map);
		SoaProviderSystem written = new SoaProviderSystem();
		written.setDestinationTemplate(system);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SoaProviderSystemXMLLoader.store(written, out);
		SoaProviderSystem read = SoaProviderSystemXMLLoader.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(written, read);
	}

	@Test
	public void profileWithQualifiedPropertyNamesReadBack() throws Exception {
		SRTProperty property = new SRTProperty();
		// The property name is a QName with a namespace URI, so the store must write the namespace
		// as well as the local name for the load to rebuild it.
		property.setPropertyName(new QName("http://www.sap.com/webas/710/soap/features/authentication/", "AuthenticationMethod"));
		property.setPropertyValue("sapsp:HTTPBasic");
		SRTProperties properties = new SRTProperties();
		// The same property object is listed twice, and the round trip has to keep both entries
		// for the profiles to compare equal.
		properties.setProperty(new SRTProperty[] {property, property});
		SRTProfile profile = new SRTProfile();
		profile.setProfileName("basic");
		profile.setProfileVersion(3);
		profile.setCommonProperties(properties);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SRTProfileXMLLoader.store(profile, out);
		assertEquals(profile, SRTProfileXMLLoader.load(new ByteArrayInputStream(out.toByteArray())));
	}

	@Test
	public void configurationScenarioReadFromDocument() throws Exception {
		// Here the input is hand-written text rather than built objects, and only the root element
		// is namespace-qualified.
		String xml = "<b:soaConfigScenario xmlns:b='http://sap.com/xi/BASIS'><configurationScenario>"
				+ "<key><namespace>urn:s</namespace><localpart>S1</localpart></key><displayName>Scenario</displayName>"
				+ "<configurationElements><configurationElement><sourceObject><namespace>urn:g</namespace>"
				+ "<localpart>G1</localpart><type>SERVICE_GROUP</type></sourceObject></configurationElement>"
				+ "<configurationElement/></configurationElements></configurationScenario></b:soaConfigScenario>";
		// The empty second configurationElement still counts as an element, which gives the count
		// of two asserted below.
		SoaConfigScenario scenario = SoaConfigurationScenarioXMLLoader.load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		ConfigurationScenario read = scenario.getConfigurationScenario();
		assertEquals("S1", read.getKey().getLocalpart());
		ConfigElement[] elements = read.getConfigurationElements().getConfigurationElement();
		assertEquals(2, elements.length);
		assertEquals("SERVICE_GROUP", elements[0].getSourceObject().getType());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The scenario read from text is stored and loaded again, so the loader must accept its
		// own output and yield an equal scenario.
		SoaConfigurationScenarioXMLLoader.store(scenario, out);
		ConfigurationScenario again = SoaConfigurationScenarioXMLLoader.load(new ByteArrayInputStream(out.toByteArray()))
				.getConfigurationScenario();
		assertEquals(read, again);
	}
}
