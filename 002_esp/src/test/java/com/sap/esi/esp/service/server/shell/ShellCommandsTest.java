/*
 * Drives the esp, espm, query, wsdest, esplsr and espsr shell commands through the shell of one
 * host, which is started once for the whole class. Every check is made on the printed text. setUp
 * starts the host, takes the ESP service from its object registry and deploys stock.wsdl as APP
 * with the wsdeploy command, so each test begins with that application in place. Tests share the
 * host, and several of them leave their clients, destinations or objects behind. Only the quote
 * application is removed again, in a finally block. tearDown stops the host after the last test.
 */
package com.sap.esi.esp.service.server.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.engine.host.StandInHost;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.lcr.api.util.SystemExplorer;
import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each command of the started service as the shell runs it: the typed line split into its
 * arguments. The host runs a web-services application with the services of stock.wsdl.
 */
public class ShellCommandsTest {

	/**
	 * The application name is used for the deploy, for the esplsr hide by application, and in the
	 * expected output of several commands.
	 */
	private static final String APP = "test.example/stock~app";

	private static StandInHost host;
	private static ESPServiceInterface espService;

	@BeforeClass
	public static void setUp() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		// The service is looked up under this registered name;
		// espmListsAndDeletesTheObjectsOfAType uses it to write an object without going through
		// the shell.
		espService = (ESPServiceInterface) host.getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
		// The class-path resource is turned into a file path because the command line takes a path
		// argument.
		String wsdl = new File(ShellCommandsTest.class.getResource("/com/sap/esi/esp/service/server/mex/provider/stock.wsdl").toURI()).getPath();
		String deployed = run("wsdeploy " + APP + " " + wsdl);
		// The whole output serves as the assertion message, so a failed deploy shows its reason.
		assertTrue(deployed, deployed.contains("Deployed and started web-services application " + APP));
	}

	@AfterClass
	public static void tearDown() throws Exception {
		host.stop();
	}

	private static String run(String line) {
		// Every command goes through this helper, so the tests see only the text the shell prints
		// for the line.
		return host.getShell().execute(line);
	}

	@Test
	public void espListsTheInterfacesOfTheStartedApplications() {
		// Used with -listr and no arguments, the command prints each provider application with its
		// state, interfaces and runtime configuration names.
		String providers = run("esp -listr");
		assertTrue(providers, providers.contains("application : " + APP + " is STARTED"));
		assertTrue(providers, providers.contains("interface : {urn:test:stock}Stock"));
		assertTrue(providers, providers.contains("rtConfig : StockService"));
		// Given an interface and a configuration name, -listr prints that configuration's
		// properties, including its relative url.
		String configuration = run("esp -listr {urn:test:stock}Stock StockService");
		assertTrue(configuration, configuration.contains("url = /stock/StockService"));
		String consumers = run("esp -listc");
		// The stock application provides its interface, so the interface must not show among the
		// consumers.
		assertFalse(consumers, consumers.contains("{urn:test:stock}Stock"));
	}

	@Test
	public void espCreatesListsUpdatesAndDeletesTheLogicalPortsOfADeployedClient() throws Exception {
		String wsdl = new File(ShellCommandsTest.class.getResource("/com/sap/esi/esp/service/server/deploy/ws/order.wsdl").toURI()).getPath();
		// order.wsdl is deployed as a client application, whose interface then receives logical
		// ports.
		String deployed = run("wsclientdeploy test.example/order~client " + wsdl);
		assertTrue(deployed, deployed.contains("Deployed and started web-service clients application test.example/order~client"));
		run("esp -createc {urn:test:order}Order LP1 http://localhost:50000/order/OrderService");
		run("esp -createc {urn:test:order}Order LP2 http://localhost:50000/order/OrderService2");
		// LP1 is made the default before LP2 is changed and deleted, so the final listing checks
		// that the default mark survives.
		String made = run("esp -default_lp {urn:test:order}Order LP1");
		assertTrue(made, made.contains("Default logical port has been successfully set"));
		run("esp -updatec {urn:test:order}Order LP2 https://localhost:50001/order/Other");
		String ports = run("esp -listc {urn:test:order}Order");
		// Both parts are checked on one output: updatec has replaced LP2's endpoint with the https
		// one.
		assertTrue(ports, ports.contains("logical port : LP2") && ports.contains("endpoint url : https://localhost:50001/order/Other"));
		run("esp -deletec {urn:test:order}Order LP2");
		String listed = run("esp -listlp {urn:test:order}Order");
		// After LP2 is deleted only LP1 is listed, still marked as the default logical port.
		assertTrue(listed, listed.contains("LP1 (default logical port)"));
		assertFalse(listed, listed.contains("LP2"));
	}

	@Test
	public void espMigrateDeletesThe04sDestinationsOfAnApplication() throws Exception {
		DestinationService destinations = DestinationServiceLocator.getPrivilegedInstance();
		// Two provider destinations and one consumer destination are stored with names starting
		// with old04s//, which -migrate is expected to delete.
		for (String name : new String[] { "old04s//Stock/b1", "old04s//Stock/b2" }) {
			Destination provider = destinations.createDestination("WSProvider");
			provider.setName(name);
			destinations.storeDestination("WSProvider", provider);
		}
		Destination consumer = destinations.createDestination("WSConsumer");
		consumer.setName("old04s//LP1");
		destinations.storeDestination("WSConsumer", consumer);
		String migrated = run("esp -migrate");
		// The output reports b2. The store itself is checked for b1 and for the consumer, so all
		// of them must be gone afterwards.
		assertTrue(migrated, migrated.contains("deleting provider : old04s//Stock/b2"));
		assertFalse(migrated, destinations.getDestinationNames("WSProvider").contains("old04s//Stock/b1"));
		assertFalse(migrated, destinations.getDestinationNames("WSConsumer").contains("old04s//LP1"));
	}

	@Test
	public void espmListsAndDeletesTheObjectsOfAType() throws Exception {
		UserAccount account = new UserAccount();
		SOAObjectInfo info = new SOAObjectInfo();
		// The id has null as its first argument and rfcUser as its local name, which the listing
		// prints as "local = rfcUser".
		info.setId(new SOAObjectId(null, "rfcUser", SOAObjectType.USER_ACCOUNT));
		info.setDisplayName("rfcUser");
		account.setInfo(info);
		account.setProperties("RFC", new Property[] {
				new PropertyImpl(new QName("http://www.sap.com/712/soap/features/rfcConnectivity/", "LogonUser"), "RFCUSER", 0) });
		// The account is written through the service API, so espm has to find an object that the
		// shell did not create.
		espService.getSoaConfigurationManager().createWithoutRunBatchJob(account);

		String listed = run("espm -list USER_ACCOUNT");
		assertTrue(listed, listed.contains("soa object : ") && listed.contains("local = rfcUser"));
		// Given only the type, -delete removes that type's objects and reports each one with
		// "deleting : ".
		String deleted = run("espm -delete USER_ACCOUNT");
		assertTrue(deleted, deleted.contains("deleting : ") && deleted.contains("local = rfcUser"));
		assertFalse(run("espm -list USER_ACCOUNT").contains("local = rfcUser"));
		// An unknown type name yields a message instead of a listing.
		String unknown = run("espm -list NO_SUCH_TYPE");
		assertTrue(unknown, unknown.contains("not recognized soa type : NO_SUCH_TYPE"));
	}

	@Test
	public void espmBatchdWritesTheRunToTheFileGiven() throws Exception {
		File file = File.createTempFile("batchd", ".txt");
		file.deleteOnExit();
		// With -batchd the text of the run goes to the file, so the shell output must not hold the
		// finish line.
		assertFalse(run("espm -batchd " + file.getPath()).contains("Operation finished"));
		// The bytes are decoded with the platform charset, which is enough for the plain messages
		// checked.
		String written = new String(java.nio.file.Files.readAllBytes(file.toPath()));
		assertTrue(written, written.startsWith("starting mass configuration batch job") && written.contains("Operation finished"));
	}

	@Test
	public void espmBatchHistoryKeepsTheCapacityForANegativeLength() {
		// Both counts printed for a length of -1 must match, so a negative length leaves the
		// capacity as it was.
		String kept = run("espm -batch -history -1");
		java.util.regex.Matcher was = java.util.regex.Pattern.compile("was storing information about its last : (\\d+) runs").matcher(kept);
		java.util.regex.Matcher will = java.util.regex.Pattern.compile("will be storing information about its last : (\\d+) runs").matcher(kept);
		// Both patterns must match and capture the same number; for example, "last : 10 runs" in
		// both lines passes, while 10 against 0 fails.
		assertTrue(kept, was.find() && will.find() && was.group(1).equals(will.group(1)));
	}

	@Test
	public void queryListsTheLocalInterfaces() {
		String local = run("query -local");
		assertTrue(local, local.contains("{urn:test:stock}Stock"));
		// The count line must read exactly one interface.
		assertTrue(local, local.contains("listed 1 interfaces"));
		// Here the namespace and the local name are separate arguments, unlike the {namespace}name
		// form used by the esp command.
		String endpoints = run("query -local urn:test:stock Stock");
		assertTrue(endpoints, endpoints.contains("endpoint url: http://localhost:50000/stock/StockService"));
	}

	@Test
	public void wsdestCreatesListsShowsAndDeletesADestinationTemplate() throws Exception {
		// The properties file is resolved relative to this class's package.
		String file = new File(ShellCommandsTest.class.getResource("stock-destination.properties").toURI()).getPath();
		String created = run("wsdest -CREATE STOCK_WSDL " + file);
		assertTrue(created, created.contains("successfully created the newDestination with name STOCK_WSDL"));
		// Given no arguments, wsdest lists the templates by name.
		assertTrue(run("wsdest").contains("dstName :    STOCK_WSDL"));
		String shown = run("wsdest -GET STOCK_WSDL");
		assertTrue(shown, shown.contains("destLink = http://localhost:50000/stock/StockService?wsdl"));
		assertTrue(shown, shown.contains("type = wsdl"));
		run("wsdest -DEL STOCK_WSDL");
		assertFalse(run("wsdest").contains("STOCK_WSDL"));
	}

	@Test
	public void wsdestDeletesTheProviderDestinationOfTheListedNumber() throws Exception {
		DestinationService destinations = DestinationServiceLocator.getPrivilegedInstance();
		// Two provider destinations are stored so that one can be deleted by its number while the
		// other stays.
		for (String name : new String[] { "zz-stock-b", "zz-stock-a" }) {
			Destination provider = destinations.createDestination("WSProvider");
			provider.setName(name);
			destinations.storeDestination("WSProvider", provider);
		}
		String listed = run("wsdest -LISTR");
		// Each listed line reads "[n]:    name". Everything up to zz-stock-a's entry is cut off,
		// and the number after the last '[' is taken; for "...[7]:    zz-stock-a" that gives 7.
		String line = listed.substring(0, listed.indexOf("]:    zz-stock-a"));
		run("wsdest -DELETER " + line.substring(line.lastIndexOf('[') + 1));
		assertFalse(destinations.getDestinationNames("WSProvider").contains("zz-stock-a"));
		assertTrue(destinations.getDestinationNames("WSProvider").contains("zz-stock-b"));
	}

	@Test
	public void wsdestListsTheBindingReadThroughADestinationTemplate() throws Exception {
		File file = File.createTempFile("stock-wsdl", ".properties");
		file.deleteOnExit();
		// The template's WSDL_URL is the class-path URL of stock.wsdl, so the command reads the
		// WSDL through the template.
		Files.write(file.toPath(), ("WSDL_URL=" + ShellCommandsTest.class.getResource("/com/sap/esi/esp/service/server/mex/provider/stock.wsdl"))
				.getBytes(StandardCharsets.UTF_8));
		run("wsdest -CREATE STOCK_FILE " + file.getPath());
		// Given a template, a namespace and an interface name, -LIST prints the endpoint url and
		// binding name read from that WSDL.
		String listed = run("wsdest -LIST STOCK_FILE urn:test:stock Stock");
		assertTrue(listed, listed.contains("url : http://localhost:50000/stock/StockService"));
		assertTrue(listed, listed.contains("binding name : StockBinding"));
	}

	@Test
	public void esplsrHidesAndPublishesTheServiceDefinitionsInTheLocalRegistry() {
		// The "*" pattern matches every service definition, and each is printed with its name and
		// its application as value.
		String found = run("esplsr -find -sd *");
		assertTrue(found, found.contains("getName = {urn:test:stock}Stock"));
		assertTrue(found, found.contains("getValue = " + APP));
		// Hiding every service definition removes the stock interface from -find until -publish
		// brings it back.
		run("esplsr -hide -sd *");
		String hidden = run("esplsr -find -sd *");
		assertFalse(hidden, hidden.contains("{urn:test:stock}Stock"));
		run("esplsr -publish");
		String published = run("esplsr -find -sd *");
		assertTrue(published, published.contains("getName = {urn:test:stock}Stock"));
		// Hiding by application name removes the interface as well.
		run("esplsr -hide -app " + APP);
		assertFalse(run("esplsr -find -sd *").contains("{urn:test:stock}Stock"));
	}

	@Test
	public void queryOverAServicesRegistryDestinationFindsWhatEspsrPublished() throws Exception {
		// The template file holds this engine's cluster name as BusinessEntityID. The file is
		// deleted right after -CREATE, and the later query still works, so the template keeps the
		// content rather than the path.
		Path destination = Files.createTempFile("sr-destination", ".properties");
		Files.write(destination, ("BusinessEntityID=" + SystemExplorer.getJ2EEClusterEngineName()).getBytes("UTF-8"));
		// The stock interface is republished first, so the services registry holds it when it is
		// queried.
		run("espsr -republish");
		run("wsdest -CREATE SR " + destination);
		Files.delete(destination);
		String found = run("query SR Stock");
		assertTrue(found, found.contains("portType name: {urn:test:stock}Stock"));
		assertTrue(found, found.contains("endpoint url: http://localhost:50000/stock/StockService"));
	}

	@Test
	public void queryOverAServicesRegistryDestinationListsAnInterfaceWithManyEndpointsOnce() throws Exception {
		String wsdl = new File(ShellCommandsTest.class.getResource("quote5.wsdl").toURI()).getPath();
		// A second application is deployed from quote5.wsdl, and the finally block removes it
		// again so the later tests do not see it.
		run("wsdeploy test.example/quote~app " + wsdl);
		try {
			Path destination = Files.createTempFile("sr-destination", ".properties");
			Files.write(destination, ("BusinessEntityID=" + SystemExplorer.getJ2EEClusterEngineName()).getBytes("UTF-8"));
			run("espsr -republish");
			run("wsdest -CREATE SR_QUOTE " + destination);
			Files.delete(destination);
			String listed = run("query SR_QUOTE");
			assertTrue(listed, listed.contains("{urn:test:quote}Quote"));
			// indexOf equal to lastIndexOf means the interface name occurs exactly once in the
			// whole output.
			assertTrue(listed, listed.indexOf("{urn:test:quote}Quote") == listed.lastIndexOf("{urn:test:quote}Quote"));
			assertFalse(listed, listed.contains("Result too large"));
		} finally {
			run("wsremove test.example/quote~app");
		}
	}

	@Test
	public void espsrReportsTheEngineAndTheRegistryConnection() throws Exception {
		String status = run("espsr");
		// The status reports this engine's cluster name as its sld id, along with whether the
		// registry connection is configured.
		assertTrue(status, status.contains("this sld id is : " + SystemExplorer.getJ2EEClusterEngineName()));
		assertTrue(status, status.contains("operation to registry is configured"));
	}
}
