/*
 * Drives a full mass-configuration scenario on a fresh host per test and checks the destinations a
 * batch run generates. start takes a free loopback port, starts the host, finds the configuration
 * MBean and deploys a WSDL rewritten to that port. The test writes a WSIL naming that WSDL,
 * deploys a configuration archive with a consumer group, an authentication profile and WS and RFC
 * service references, then creates a provider system, accounts, assignments and a scenario linking
 * group and system. After espm -batch it checks each generated destination; after undeploying, a
 * second batch removes both configurations. stop uses host, so start must have run.
 */
package com.sap.esi.esp.admin.model.smart;

import static org.junit.Assert.assertEquals;

import com.sap.engine.host.StandInHost;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.security.core.server.destinations.api.RFCDestination;
import com.sap.security.core.server.destinations.api.WSDestinationInternal;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The batch generation for a .cfgar's service group assigned, through the mass-configuration
 * MBean, to a provider system whose WS settings name a WSIL listing the WSDL address of a
 * deployed service (read from the host over HTTP) and whose RFC settings name a repository
 * destination.
 */
public class ServiceGroupAssignmentTest {
	private static final String CD = "javax.management.openmbean.CompositeData";
	/**
	 * Property namespaces for WS destination features, RFC connectivity features and
	 * authentication features; a property name counts only within its namespace.
	 */
	private static final String DESTINATION = "http://www.sap.com/webas/720/soap/features/destination";
	private static final String RFC = "http://www.sap.com/712/soap/features/rfcConnectivity/";
	private static final String AUTH = "http://www.sap.com/webas/630/soap/features/authentication/";
	/**
	 * Application the archive is deployed under; readConfiguration looks references up by it, and
	 * the consumer group's id uses it as key namespace.
	 */
	private static final String APP = "acme.com/groups";
	/**
	 * Namespace declaration spliced into the root element of each archive entry so its c prefix
	 * resolves.
	 */
	private static final String NS = "xmlns:c='http://www.sap.com/webas/2007/03/esoa/config'";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StandInHost host;
	private MBeanServer mbs;
	private ObjectName name;

	/**
	 * Clears the port property as well, since start sets it as a system property that would
	 * otherwise outlive the test.
	 */
	@After
	public void stop() {
		host.stop();
		System.clearProperty("host.http.port");
	}

	private static SAP_ITSAMSOAObjectType type(String type) {
		SAP_ITSAMSOAObjectType result = new SAP_ITSAMSOAObjectType();
		result.setType(type);
		return result;
	}

	/**
	 * Callers pass a null namespace where an object is identified by key and type alone.
	 */
	private static SAP_ITSAMSOAObjectId id(String namespace, String key, String type) {
		SAP_ITSAMSOAObjectId id = new SAP_ITSAMSOAObjectId();
		id.setKeyNamespace(namespace);
		id.setKey(key);
		id.setType(type(type));
		return id;
	}

	/** The object, active and local, with that key (and display name) and type. */
	private static <T> T object(T object, String key, String type) throws Exception {
		// The setters are found by reflection so one helper serves every object class used below,
		// provided it has public setters with these names and exact parameter types.
		SAP_ITSAMSOAActivityStatus status = new SAP_ITSAMSOAActivityStatus();
		status.setStatus("ACTIVE");
		object.getClass().getMethod("setActivityStatus", SAP_ITSAMSOAActivityStatus.class).invoke(object, status);
		SAP_ITSAMSOADomainScope scope = new SAP_ITSAMSOADomainScope();
		scope.setScope("LOCAL");
		object.getClass().getMethod("setDomainScope", SAP_ITSAMSOADomainScope.class).invoke(object, scope);
		object.getClass().getMethod("setKey", String.class).invoke(object, key);
		object.getClass().getMethod("setDisplayName", String.class).invoke(object, key);
		object.getClass().getMethod("setType", SAP_ITSAMSOAObjectType.class).invoke(object, type(type));
		return object;
	}

	/**
	 * Reads the varargs as triples of namespace, name and value; integer division drops an
	 * incomplete trailing triple, e.g. 7 strings give 2 properties.
	 */
	private static SAP_ITSAMSOAConnectivityProperties properties(String connectivityType, String... namespaceNameValues) {
		SAP_ITSAMSOAProperty[] properties = new SAP_ITSAMSOAProperty[namespaceNameValues.length / 3];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new SAP_ITSAMSOAProperty();
			properties[i].setNamespace(namespaceNameValues[3 * i]);
			properties[i].setName(namespaceNameValues[3 * i + 1]);
			properties[i].setValue(namespaceNameValues[3 * i + 2]);
		}
		SAP_ITSAMSOAConnectivityProperties result = new SAP_ITSAMSOAConnectivityProperties();
		result.setConnectivityType(connectivityType);
		result.setProperties(properties);
		return result;
	}

	/**
	 * Links a connectivity type to the profile object with this key, in key namespace 1 and of
	 * type PROFILE.
	 */
	private static SAP_ITSAMSOAConnectivityLink profile(String connectivityType, String profile) {
		SAP_ITSAMSOAConnectivityLink link = new SAP_ITSAMSOAConnectivityLink();
		link.setConnectivityType(connectivityType);
		link.setObjectId(id("1", profile, "PROFILE"));
		return link;
	}

	private CompositeData call(String operation, CompositeData argument) throws Exception {
		return (CompositeData) mbs.invoke(name, operation, new Object[] { argument }, new String[] { CD });
	}

	/**
	 * Requires result code 0, with the operation name and the server's error message as the
	 * failure text.
	 */
	private void create(String operation, CompositeData argument) throws Exception {
		CompositeData response = call(operation, argument);
		assertEquals(operation + ": " + response.get("ErrorMessage"), 0, response.get("ResultCode"));
	}

	/**
	 * readConfiguration takes the application and the service reference id; Result is an array of
	 * configurations, and result code 2 means none exist.
	 */
	private CompositeData configuration(String serviceReferenceId) throws Exception {
		return (CompositeData) mbs.invoke(name, "readConfiguration", new Object[] { APP, serviceReferenceId },
				new String[] { "java.lang.String", "java.lang.String" });
	}

	/**
	 * Writes UTF-8 content to a new file in the per-test temporary folder; newFile throws if that
	 * name already exists there.
	 */
	private File file(String name, String content) throws Exception {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Each run on a free port of its own, which the WSDL's address names. */
	private String start() throws Exception {
		// Port 0 on loopback asks the system for a free port; the socket closes at the end of this
		// block, before the host starts, so the host can bind it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The port is kept in a system property, which the WSDL rewrite and the returned
			// address below read back.
			System.setProperty("host.http.port", String.valueOf(socket.getLocalPort()));
		}
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		mbs = host.getMBeanServer();
		name = mbs.queryNames(new ObjectName("*:cimclass=SAP_ITSAMSOAConfigManager,*"), null).iterator().next();
		// The bundled WSDL names localhost:50000; replacing that with the chosen port makes the
		// deployed service's address point at this host.
		String wsdl = new String(Files.readAllBytes(Paths.get(getClass().getResource("/com/sap/esi/esp/service/server/mex/provider/stock.wsdl").toURI())),
				StandardCharsets.UTF_8).replace("localhost:50000", "localhost:" + System.getProperty("host.http.port"));
		host.getShell().execute("wsdeploy acme.com/stock " + file("stock.wsdl", wsdl));
		// The test later expects the generated WS destination to hold exactly this WSDL address,
		// query parameters included.
		return "http://localhost:" + System.getProperty("host.http.port") + "/stock/StockService?wsdl&mode=sap_wsdl&style=binding";
	}

	@Test
	public void assignedGroupGetsWsAndRfcConfigurationsUntilItsArchiveIsRemoved() throws Exception {
		String wsdlAddress = start();
		// The WSDL address goes into an XML attribute, so its ampersands are escaped as &amp;.
		File wsil = file("inspection.wsil", "<inspection xmlns='http://schemas.xmlsoap.org/ws/2001/10/inspection/'><service><description"
				+ " referencedNamespace='http://schemas.xmlsoap.org/wsdl/' location='" + wsdlAddress.replace("&", "&amp;") + "'/></service></inspection>");
		File archive = tmp.newFile("groups.cfgar");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive.toPath()))) {
			// The array alternates entry path and entry content, hence the loop's step of two; the
			// service references name the group and profile by their paths with dots for slashes.
			String[] entries = { "com/acme/Buyers.consgroup", "<c:logicalSystem " + NS + "><value><name>Country</name><code>DE</code></value></c:logicalSystem>",
					"com/acme/Basic.authprofile", "<c:authenticationProfile " + NS + "><type>technicalUser</type></c:authenticationProfile>",
					"META-INF/service-references.servicerefs", "<c:serviceReferences " + NS + ">"
							+ "<c:reference type='WS'><id>stockWS</id><name>Stock</name><namespace>urn:test:stock</namespace>"
							+ "<logicalSystemName>com.acme.Buyers</logicalSystemName><authenticationProfileName>com.acme.Basic</authenticationProfileName></c:reference>"
							+ "<c:reference type='RFC'><id>stockRFC</id><name>BAPI_STOCK</name><namespace>urn:test:rfc</namespace>"
							+ "<logicalSystemName>com.acme.Buyers</logicalSystemName><authenticationProfileName>com.acme.Basic</authenticationProfileName></c:reference>"
							+ "</c:serviceReferences>" };
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		// Deployed under APP, which the scenario's source object below uses as key namespace.
		host.getShell().execute("deploy " + archive + " " + APP);

		// The WS property set makes the destination a WSIL reference to the file's URI; the RFC
		// set names ERP_REPOSITORY as repository destination, the value checked on the generated
		// RFC destination.
		SAP_ITSAMSOAProviderSystem providerSystem = object(new SAP_ITSAMSOAProviderSystem(), "ERP", "DESTINATION_TEMPLATE");
		providerSystem.setConnectivityProperties(new SAP_ITSAMSOAConnectivityProperties[] {
				properties("WS", DESTINATION, "Type", "WSIL", DESTINATION, "DestinationReference", wsil.toURI().toString()),
				properties("RFC", RFC, "LoadBalancing", "false", RFC, "TargetHost", "localhost", RFC, "SystemNumber", "00",
						RFC, "RepositoryDestinationName", "ERP_REPOSITORY") });
		providerSystem.setCommonProperties(new SAP_ITSAMSOAProperty[0]);
		providerSystem.setProfiles(new SAP_ITSAMSOAConnectivityLink[] { profile("WS", "SAP_DEFAULT_PROFILE"), profile("RFC", "SAP_DEFAULT_RFC_PROFILE") });
		create("createProviderSystem", SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAProviderSystem(providerSystem));
		// One account per connectivity type, keyed WS and RFC; each gets an assignment keyed ERP
		// whose key namespace is that type and whose account is found by key and type alone.
		SAP_ITSAMSOAConnectivityProperties[] accounts = { properties("WS", AUTH, "AuthenticationMethod.Basic.Username", "alice",
				AUTH, "AuthenticationMethod.Basic.Password", "secret"), properties("RFC", RFC, "Authentication", "CONFIGURED_USER",
						RFC, "LogonUser", "RFCUSER", RFC, "LogonPwd", "secret") };
		for (SAP_ITSAMSOAConnectivityProperties properties : accounts) {
			SAP_ITSAMSOAUserAccount account = object(new SAP_ITSAMSOAUserAccount(), properties.getConnectivityType(), "USER_ACCOUNT");
			account.setConnectivityProperties(properties);
			create("createUserAccount", SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAUserAccount(account));
			SAP_ITSAMSOAUserAccountAssignment accountAssignment = object(new SAP_ITSAMSOAUserAccountAssignment(), "ERP", "USER_ACCOUNT_ASSIGNMENT");
			accountAssignment.setKeyNamespace(properties.getConnectivityType());
			accountAssignment.setUserAccount(id(null, properties.getConnectivityType(), "USER_ACCOUNT"));
			create("createUserAccountAssignment", SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAUserAccountAssignment(accountAssignment));
		}

		// The destination side is a query by key ERP and type DESTINATION_TEMPLATE, matching the
		// provider system created above; the source is the consumer group in APP.
		SAP_ITSAMSOAObjectQuery destination = new SAP_ITSAMSOAObjectQuery();
		destination.setKey("ERP");
		destination.setType(type("DESTINATION_TEMPLATE"));
		SAP_ITSAMSOAConfigurationElement assignment = new SAP_ITSAMSOAConfigurationElement();
		assignment.setSourceObject(id(APP, "com.acme.Buyers", "CONSUMER_GROUP"));
		assignment.setDestinationObject(destination);
		SAP_ITSAMSOAConfigurationScenario scenario = object(new SAP_ITSAMSOAConfigurationScenario(), "SCENARIO", "CONFIGURATION_SCENARIO");
		scenario.setAssignments(new SAP_ITSAMSOAConfigurationElement[] { assignment });
		create("createConfigurationScenario", SAP_ITSAMSOAConfigManagerWrapper.getCDataForSAP_ITSAMSOAConfigurationScenario(scenario));
		CompositeData read = (CompositeData) call("readConfigurationScenario", SAP_ITSAMSOAConfigManagerWrapper
				.getCDataForSAP_ITSAMSOAObjectId(id(null, "SCENARIO", "CONFIGURATION_SCENARIO"))).get("Result");
		// Reading the scenario back confirms the assignment was stored before the batch run.
		assertEquals("com.acme.Buyers", ((CompositeData) ((CompositeData[]) read.get("Assignments"))[0].get("SourceObject")).get("Key"));

		// The batch run generates configurations for the assigned group; the first configuration
		// of each reference is checked for binding type and destination.
		host.getShell().execute("espm -batch");
		CompositeData ws = ((CompositeData[]) configuration("stockWS").get("Result"))[0];
		assertEquals("WS", ws.get("BindingType"));
		// The configuration's destination name is looked up under WSConsumer for WS and under RFC
		// for RFC; the WS destination must carry the WSDL address reached through the WSIL.
		WSDestinationInternal port = (WSDestinationInternal) DestinationServiceLocator.getPrivilegedInstance()
				.getDestination("WSConsumer", (String) ws.get("DestinationName"));
		assertEquals(wsdlAddress, port.getWsdlUrl());
		CompositeData rfc = ((CompositeData[]) configuration("stockRFC").get("Result"))[0];
		assertEquals("RFC", rfc.get("BindingType"));
		RFCDestination rfcDestination = (RFCDestination) DestinationServiceLocator.getPrivilegedInstance()
				.getDestination("RFC", (String) rfc.get("DestinationName"));
		assertEquals("ERP_REPOSITORY", rfcDestination.getJcoProperties().getProperty("jco.destination.repository_destination"));

		// Undeploying the archive and running the batch again removes both configurations, so
		// reading them gives result code 2.
		host.getShell().execute("undeploy " + APP);
		host.getShell().execute("espm -batch");
		assertEquals(2, configuration("stockWS").get("ResultCode"));
		assertEquals(2, configuration("stockRFC").get("ResultCode"));
	}
}
