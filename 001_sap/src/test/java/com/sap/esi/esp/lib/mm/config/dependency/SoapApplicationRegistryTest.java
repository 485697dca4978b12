/*
 * Checks how SoapApplicationRegistry turns an interface definition's SOAP application property
 * into an application id for the provider and consumer sides, and how the security domain
 * applicator fits a profile to an endpoint built from a provider config type. The definition
 * helper builds the smallest interface definition the registry reads: one variant with one
 * property list, which may hold the SOAP application property. applySecurity turns a config type's
 * properties into the setup properties of an endpoint. It applies the profile to that endpoint,
 * then strips the setup properties, so the caller sees only what the applicator kept or added.
 */
package com.sap.esi.esp.lib.mm.config.dependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.engine.services.webservices.espbase.configuration.BuiltInConfigurationConstants;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ConfigType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.exceptions.DependencyApplicatorException;
import com.sap.esi.esp.lib.mm.config.exceptions.NotApplicableConfigTypeException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.junit.Test;

public class SoapApplicationRegistryTest {

	private static final String AUTH = "http://www.sap.com/webas/630/soap/features/authentication/";
	private static final String TG = "http://www.sap.com/webas/630/soap/features/transportguarantee/";

	@Test
	public void soapApplicationOfInterfaceDefinition() throws Exception {
		// Without a SOAP application property, the provider side yields the SERVICE constant; the
		// consumer side of the same definition yields CLIENT, as shown further down.
		assertEquals(SoapApplicationRegistry.SERVICE, SoapApplicationRegistry.getSoapApplicationId(definition(null), false));
		String extended = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED";
		// On the provider side, an id given in the property is returned unchanged.
		assertEquals(extended, SoapApplicationRegistry.getSoapApplicationId(definition(extended), false));
		// a consumer of a service application derives its client application itself
		assertNull(SoapApplicationRegistry.getSoapApplicationId(definition(extended), true));
		assertEquals(SoapApplicationRegistry.CLIENT, SoapApplicationRegistry.getSoapApplicationId(definition(null), true));
		// An id with no descriptor must raise DependencyApplicatorException, so fail() runs only
		// if the call returns normally.
		try {
			SoapApplicationRegistry.getSoapApplicationId(definition("URN:UNKNOWN"), false);
			fail();
		} catch (DependencyApplicatorException e) {
			// no descriptor for that application
		}
	}

	@Test
	public void endpointTypeKeepsTheProfileMethodsOfItsLevel() throws Exception {
		ConfigType[] types = ConfigTypesLoader.loadProviderConfigTypeList().getConfigType();
		// The indices 0, 1 and 4 used below rely on this list holding exactly seven types in this
		// order.
		assertEquals(7, types.length);
		// The profile offers HTTPBasic and UsernameToken, but the endpoint type keeps only
		// HTTPBasic, as the assertion below expects.
		BindingData endpoint = applySecurity(types[0], new PropertyImpl(new QName(AUTH, "AuthenticationMethod"), "sapsp:HTTPBasic"),
				new PropertyImpl(new QName(AUTH, "AuthenticationMethod"), "wsse:UsernameToken"));
		// The TreeSet sorts the name=value strings, so the comparison does not depend on the order
		// of the endpoint's properties.
		Set<String> props = new TreeSet<String>();
		for (Property p : endpoint.getPropertyLists()[0].getProperties()) {
			props.add(p.getName().getLocalPart() + "=" + p.getValue());
		}
		assertEquals("[AuthenticationMethod=sapsp:HTTPBasic, TLSType=sapsp:HTTP]", props.toString());

		// the message-level type finds no message-level method in a profile with HTTP methods only
		try {
			applySecurity(types[1], new PropertyImpl(new QName(AUTH, "AuthenticationMethod"), "sapsp:HTTPBasic"));
			fail();
		} catch (NotApplicableConfigTypeException e) {
			assertEquals("The profile has no authentication method on message level.", e.getReason());
		}
		// an HTTP endpoint type does not fit a profile that requires HTTPS, an HTTPS one does
		Property https = new PropertyImpl(new QName(TG, "TLSType"), "sapsp:HTTPS");
		Property basic = new PropertyImpl(new QName(AUTH, "AuthenticationMethod"), "sapsp:HTTPBasic");
		try {
			applySecurity(types[0], https, basic);
			fail();
		} catch (NotApplicableConfigTypeException e) {
			assertEquals("The profile requires HTTPS; the endpoint type uses HTTP.", e.getReason());
		}
		// This call passes only if it throws nothing; its result is not inspected.
		applySecurity(types[4], https, basic);
	}

	/**
	 * Each PType of the type becomes a property that carries its position i, and all of them go
	 * into the single property list of an endpoint that has no operations. The endpoint's
	 * interface data comes from a definition without a SOAP application property.
	 */
	private static BindingData applySecurity(ConfigType type, Property... profile) throws Exception {
		Property[] setup = new Property[type.getProperty().length];
		for (int i = 0; i < setup.length; i++) {
			PType p = type.getProperty()[i];
			setup[i] = new PropertyImpl(new QName(p.getNamespace(), p.getName()), p.getValue(), i);
		}
		BindingData endpoint = new BindingData(false, "ep", "", new QName("urn:b", "ep"),
				new PropertyList[] { new PropertyListImpl(0, setup) }, new BindingOperationData[0]);
		InterfaceData data = definition(null).getVariant()[0].getInterfaceData();
		// getSecuritySoapApplicationId(false) selects the provider side, and the profile
		// properties are passed as the last argument.
		DependencyApplicatorRegistry.getDomainApplicator(SoapApplicationRegistry.getSecuritySoapApplicationId(false))
				.applyProps(data, endpoint, null, profile);
		// Runs after applyProps, so the returned list holds only the properties that are not setup
		// properties.
		endpoint.getPropertyLists()[0].removeSetupProperties();
		return endpoint;
	}

	private static InterfaceDefinition definition(String soapApplication) {
		PropertyListType props = new PropertyListType();
		// With a null argument, the property list stays empty, and the registry falls back to its
		// default ids.
		if (soapApplication != null) {
			PropertyType p = new PropertyType();
			p.setNamespace(BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getNamespaceURI());
			p.setName(BuiltInConfigurationConstants.SOAPAPPLICATION_PROPERTY_QNAME.getLocalPart());
			p.set_value(soapApplication);
			props.setProperty(new PropertyType[] { p });
		}
		InterfaceData data = new InterfaceData();
		data.setPropertyList(new PropertyListType[] { props });
		Variant variant = new Variant();
		variant.setInterfaceData(data);
		InterfaceDefinition definition = new InterfaceDefinition();
		definition.setVariant(new Variant[] { variant });
		return definition;
	}
}
