/*
 * Feeds SCA composites to the plug-in by firing container-plugin events through the host's SCA
 * extension registry. It then reads back the consumer groups and service references in the
 * registry, and the service definitions in the local services registry. Composites are written to
 * temporary folders and loaded into resolvers. Later events for the same application reuse the
 * resolver, while some events are fired with none. Each test runs on its own host, started before
 * it and stopped after it.
 */
package com.sap.esi.esp.service.server.deploy.sca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.engine.host.StandInHost;
import com.sap.engine.interfaces.sca.SCAEnvironment.SCAExtensionRegistry;
import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.interfaces.sca.spi.ContainerPluginParameters;
import com.sap.engine.interfaces.sca.spi.PluginException;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionInfo;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;
import com.sap.esi.uddi.sr.local.facade.LocalPersistencyFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An SCA composite handed to the plug-in the service registers with the SCA container: its service
 * group and the reference joined to it are stored on deploy and commit, and removed on undeploy.
 */
public class SmartConfigPluginTest {

	private static final String APP = "acme.com/orders";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StandInHost host;
	private SCAExtensionRegistry sca;
	private ConsumerGroupsRegistryImpl registry;

	@Before
	public void startService() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		sca = host.getSCAEnvironment().getSCAExtensionRegistry();
		registry = (ConsumerGroupsRegistryImpl) new InitialContext().lookup("tc~esi~esp~gp~consumer~groups~api");
	}

	@After
	public void stopService() {
		host.stop();
	}

	/**
	 * The component's reference joins referenceGroup, and the serviceGroups section declares
	 * serviceGroup. contribution("Stock", "Stock") thus joins a declared group, while
	 * contribution("Stock", "Nobody") joins one the composite lacks.
	 */
	private SCAResolver contribution(String serviceGroup, String referenceGroup) throws Exception {
		File dir = tmp.newFolder();
		String composite = "<composite xmlns='http://www.osoa.org/xmlns/sca/1.0' xmlns:sg='urn:esp:sca:serviceGroups'"
				+ " targetNamespace='urn:acme' name='Orders'>"
				+ "<component name='OrderComp'><implementation.java class='com.acme.OrderImpl'/>"
				+ "<service name='OrderService'><interface.java interface='com.acme.OrderIF'/></service>"
				+ "<reference name='stockRef' sg:serviceGroup='" + referenceGroup + "'>"
				+ "<interface.wsdl interface='urn:stock#wsdl.portType(StockPT)'/><binding.ws/></reference>"
				+ "</component>"
				+ "<sg:serviceGroups><sg:serviceGroup sgName='" + serviceGroup + "'/></sg:serviceGroups></composite>";
		// Each call writes into a fresh folder that SCAResolver.load reads, so every resolver sees
		// only its own composite.
		FileOutputStream out = new FileOutputStream(new File(dir, "orders.composite"));
		out.write(composite.getBytes("UTF-8"));
		out.close();
		return SCAResolver.load(dir);
	}

	/**
	 * Builds a composite with one service per name, typed com.acme.<name>IF, and with no
	 * references or service groups; services("Order", "Billing") yields services typed OrderIF and
	 * BillingIF.
	 */
	private SCAResolver services(String... names) throws Exception {
		File dir = tmp.newFolder();
		StringBuilder composite = new StringBuilder("<composite xmlns='http://www.osoa.org/xmlns/sca/1.0' targetNamespace='urn:acme'"
				+ " name='Orders'><component name='OrderComp'><implementation.java class='com.acme.OrderImpl'/>");
		for (String name : names) {
			composite.append("<service name='" + name + "'><interface.java interface='com.acme." + name + "IF'/></service>");
		}
		FileOutputStream out = new FileOutputStream(new File(dir, "orders.composite"));
		out.write(composite.append("</component></composite>").toString().getBytes("UTF-8"));
		out.close();
		return SCAResolver.load(dir);
	}

	/** The local names of the service definitions the local registry finds. */
	private static Set<String> found() throws Exception {
		Set<String> names = new TreeSet<String>();
		// An empty search-attributes object is the query, and the tests expect it to return every
		// stored definition; only the local part of each name is kept, e.g. OrderIF.
		for (ServiceDefinitionInfo info : LocalPersistencyFacade.getLocalServicesRegistry()
				.findServiceDefinitions(new ServiceDefinitionSearchAttributes()).getServiceDefinitionInfos()) {
			names.add(info.getName().getLocalPart());
		}
		return names;
	}

	/**
	 * Every event is fired for APP and must make fireEvent return 1; a PluginException thrown
	 * while handling it reaches the caller.
	 */
	private void event(int id, SCAResolver resolver) throws PluginException {
		assertEquals(1, sca.fireEvent(new ContainerPluginParameters(id, APP, new Properties(), null, resolver,
				new ReferenceObjectIntf[0])));
	}

	@Test
	public void compositeDeployedCommittedAndUndeployed() throws Exception {
		SCAResolver resolver = contribution("Stock", "Stock");
		event(10012, resolver);
		// This event carries no resolver, and the stored objects are checked only after it.
		event(10094, null);

		Set<ConsumerGroup> groups = registry.getConsumerGroupsByNamespace(APP);
		assertEquals(1, groups.size());
		assertEquals("Stock", groups.iterator().next().getInfo().getId().getKey());
		ServiceReference[] refs = registry.getServiceReferences(APP).getReference();
		assertEquals(1, refs.length);
		// The logical system is the reference's service group, while name and namespace come from
		// the WSDL interface: urn:stock#wsdl.portType(StockPT) gives namespace urn:stock and name
		// StockPT.
		assertEquals("Stock", refs[0].getLogicalSystemName());
		assertEquals("WS", refs[0].getType());
		assertEquals("StockPT", refs[0].getName());
		assertEquals("urn:stock", refs[0].getNamespace());

		// The same resolver is passed again, and afterwards neither a group nor a reference may
		// remain for APP.
		event(10040, resolver);
		assertEquals(0, registry.getConsumerGroupsByNamespace(APP).size());
		assertEquals(0, registry.getServiceReferences(APP).getReference().length);
	}

	@Test
	public void failedDeployRolledBack() throws Exception {
		// the reference joins a service group the composite does not declare
		SCAResolver resolver = contribution("Stock", "Nobody");
		try {
			// The composite must be rejected with PluginException, since its reference joins a
			// group that is not declared.
			event(10012, resolver);
			fail("deployed a reference to an unknown service group");
		} catch (PluginException expected) {
		}
		// Fired with the rejected resolver, this event must leave no consumer group behind for
		// APP.
		event(10018, resolver);
		assertEquals(0, registry.getConsumerGroupsByNamespace(APP).size());
	}

	@Test
	public void updateHidesTheOldServicesAndItsRollbackRepublishesThem() throws Exception {
		event(10012, services("Order", "Billing"));
		event(10094, null);
		SCAResolver update = services("Order2");
		// The update resolver holds only Order2, while the deployed composite had Order and
		// Billing.
		event(10022, update);
		// While event 10022 is in effect, only the new composite's definition is found, and
		// OrderIF and BillingIF are hidden.
		assertEquals(new TreeSet<String>(Arrays.asList("Order2IF")), found());

		event(10038, update);
		// After event 10038 the two original definitions are found again, and Order2IF is gone.
		assertEquals(new TreeSet<String>(Arrays.asList("BillingIF", "OrderIF")), found());

		event(10040, update);
		// After event 10040 no definition is left at all.
		assertEquals(0, found().size());
	}
}
