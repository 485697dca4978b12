/*
 * Drives the configurations container through a full deploy, update and remove of one application,
 * and through a failed deploy followed by rollback. After each step it checks what the
 * consumer-groups registry and the SOA configuration manager hold. Each test starts its own host
 * in startService, looks up the container by name and the registry through JNDI, and stops the
 * host in stopService. Archives are built on the fly as zip files in a temporary folder, from the
 * XML snippets that group and references return.
 */
package com.sap.esi.esp.service.server.deploy.cfgar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.host.StandInHost;
import com.sap.engine.services.deploy.container.ApplicationDeployInfo;
import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.engine.services.deploy.container.ContainerInterface;
import com.sap.engine.services.deploy.container.DeploymentException;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.AuthenticationProfile;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A .cfgar archive handed to the deploy container the service registers, as the deploy service
 * hands it: deployed, updated and removed, with what is stored read back.
 */
public class ConfigurationsDeployManagerTest {

	/**
	 * Serves both as the deployment name in info() and as the namespace under which the registry
	 * is queried, so every read-back is scoped to this application.
	 */
	private static final String APP = "acme.com/orders";
	private static final String NS = "xmlns:c='http://www.sap.com/webas/2007/03/esoa/config'";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StandInHost host;
	private ContainerInterface container;
	private ConsumerGroupsRegistryImpl registry;
	private SOAConfigurationManager soa;

	@Before
	public void startService() throws Exception {
		host = new StandInHost(new Properties());
		host.start(StandInHost.DEFAULT_FRAME);
		container = host.getContainerManagement().getContainer("ConfigurationsContainer");
		// The cast to the implementation class gives access to getSOAConfigurationManager, which
		// the auth-profile checks need.
		registry = (ConsumerGroupsRegistryImpl) new InitialContext().lookup("tc~esi~esp~gp~consumer~groups~api");
		soa = registry.getSOAConfigurationManager();
	}

	@After
	public void stopService() {
		host.stop();
	}

	/**
	 * The same body goes into every .consgroup entry. The group key the test expects follows the
	 * entry path instead, e.g. com/acme/Buyers.consgroup is read back as com.acme.Buyers.
	 */
	private static String group() {
		return "<c:logicalSystem " + NS + "><value><name>Country</name><code>DE</code></value></c:logicalSystem>";
	}

	/**
	 * Builds one WS reference per id, each joined to the given group and naming the com.acme.Basic
	 * profile; references("com.acme.Buyers", "ref1", "ref2") yields two c:reference elements
	 * inside one c:serviceReferences root.
	 */
	private static String references(String group, String... ids) {
		StringBuilder sb = new StringBuilder("<c:serviceReferences " + NS + ">");
		for (String id : ids) {
			sb.append("<c:reference type='WS'><id>" + id + "</id><name>StockIF</name><namespace>urn:stock</namespace>"
					+ "<logicalSystemName>" + group + "</logicalSystemName>"
					+ "<authenticationProfileName>com.acme.Basic</authenticationProfileName></c:reference>");
		}
		return sb.append("</c:serviceReferences>").toString();
	}

	/** An archive of name/content pairs. */
	private File cfgar(String... entries) throws Exception {
		File f = tmp.newFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f));
		// entries alternates name and content, so cfgar("a", "x", "b", "y") writes two entries; an
		// odd count reaches entries[i + 1] past the end and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < entries.length; i += 2) {
			zip.putNextEntry(new ZipEntry(entries[i]));
			zip.write(entries[i + 1].getBytes("UTF-8"));
			zip.closeEntry();
		}
		// Closing writes the zip's central directory, without which the file could not be read as
		// an archive.
		zip.close();
		return f;
	}

	private static ContainerDeploymentInfo info() {
		return new ContainerDeploymentInfo(APP, new ReferenceObjectIntf[0]);
	}

	/**
	 * The TreeSet sorts the keys, so the result compares equal to a fixed set regardless of the
	 * order the registry returns groups in.
	 */
	private Set<String> groupNames() throws Exception {
		Set<String> names = new TreeSet<String>();
		for (ConsumerGroup cg : registry.getConsumerGroupsByNamespace(APP)) {
			names.add(cg.getInfo().getId().getKey());
		}
		return names;
	}

	/**
	 * Besides collecting ids, checks each stored reference for the expected group and the
	 * technicalUser auth type; with no references stored, the result is empty and no check runs.
	 */
	private Set<String> referenceIds(String group) throws Exception {
		Set<String> ids = new TreeSet<String>();
		for (ServiceReference ref : registry.getServiceReferences(APP).getReference()) {
			assertEquals(group, ref.getLogicalSystemName());
			// the auth type comes from the profile the reference names
			assertEquals(AuthenticationType.technicalUser, ((ServiceReferenceExt) ref).getAuthType());
			ids.add(ref.getId());
		}
		return ids;
	}

	/**
	 * Key matches both the profile entry's file name and the authenticationProfileName every
	 * generated reference carries.
	 */
	private SOAObjectId profileId() {
		return new SOAObjectId(APP, "com.acme.Basic", SOAObjectType.AUTH_PROFILE);
	}

	@Test
	public void archiveDeployedUpdatedAndRemoved() throws Exception {
		String profile = "<c:authenticationProfile " + NS + "><type>technicalUser</type></c:authenticationProfile>";
		File first = cfgar("com/acme/Buyers.consgroup", group(), "WEB-INF/classes/com/acme/Basic.authprofile", profile,
				"META-INF/service-references.servicerefs", references("com.acme.Buyers", "ref1", "ref2"));

		// The stored objects are read back only after commitDeploy; the reported component names
		// are one per kind of content in the archive.
		ApplicationDeployInfo adi = container.deploy(new File[] { first }, info(), new Properties());
		container.commitDeploy(APP);
		assertEquals(new HashSet<String>(Arrays.asList("logical systems", "authentication profile", "service references")),
				new HashSet<String>(Arrays.asList(adi.getDeployedComponentNames())));
		assertEquals(new TreeSet<String>(Arrays.asList("com.acme.Buyers")), groupNames());
		assertEquals(AuthenticationType.technicalUser, ((AuthenticationProfile) soa.read(profileId())).getType());
		assertEquals(new TreeSet<String>(Arrays.asList("ref1", "ref2")), referenceIds("com.acme.Buyers"));

		// the update moves one reference to a new group and drops the old group and the other one
		File second = cfgar("com/acme/Sellers.consgroup", group(), "WEB-INF/classes/com/acme/Basic.authprofile", profile,
				"META-INF/service-references.servicerefs", references("com.acme.Sellers", "ref2"));
		// needUpdate is asserted before the update is applied, as the group entry and the
		// references both differ from the deployed archive.
		assertTrue(container.needUpdate(new File[] { second }, info(), new Properties()));
		container.makeUpdate(new File[] { second }, info(), new Properties());
		container.commitUpdate(APP);
		assertEquals(new TreeSet<String>(Arrays.asList("com.acme.Sellers")), groupNames());
		assertEquals(new TreeSet<String>(Arrays.asList("ref2")), referenceIds("com.acme.Sellers"));

		// After removal all three kinds of stored object must be gone: groups, the profile and the
		// references.
		container.remove(APP);
		assertTrue(groupNames().isEmpty());
		assertFalse(soa.exists(profileId()));
		assertEquals(0, registry.getServiceReferences(APP).getReference().length);
	}

	@Test
	public void failedDeployRolledBack() throws Exception {
		// the reference names a service group that no archive defines
		File archive = cfgar("com/acme/Buyers.consgroup", group(), "com/acme/Basic.authprofile",
				"<c:authenticationProfile " + NS + "><type>technicalUser</type></c:authenticationProfile>",
				"META-INF/service-references.servicerefs", references("com.acme.Nobody", "ref1"));
		// Deploy must throw DeploymentException, and rollbackDeploy is called before anything is
		// checked, so the assertions test what the rollback leaves: no group and no profile.
		try {
			container.deploy(new File[] { archive }, info(), new Properties());
			fail("deployed a reference to an unknown service group");
		} catch (DeploymentException expected) {
		}
		container.rollbackDeploy(APP);
		assertTrue(groupNames().isEmpty());
		assertFalse(soa.exists(profileId()));
	}
}
