/*
 * Stand-in host: the server's parts that hand work to what the service registered, as host shell
 * commands (group HOST):
 *   deploy <archive> [vendor/name]   an archive to the deploy container registered for its
 *                                    extension (deploy, then commit; rollback if deploy fails)
 *   update <archive> <vendor/name>   the same for an update
 *   undeploy <vendor/name>           removes an application from the container that deployed it
 *   sca deploy|update <dir|file.composite> <vendor/name>   an SCA contribution's composites to the
 *                                    registered SCA plug-ins; sca commit|rollback|undeploy <vendor/name>
 *   wsdeploy <vendor/name> <wsdl>    a web-services application (its services from a WSDL) into the
 *                                    provider container, its deployment and start handed to the
 *                                    deployment plug-ins registered with the runtime environment
 *   wsremove <vendor/name>           its stop and removal handed to them
 *   wsclientdeploy <vendor/name> <wsdl>   an application with web-service clients: the WSDL's
 *                                    proxy definitions and logical ports into the consumer container,
 *                                    its deployment and start handed to the plug-ins as for wsdeploy
 *   mex getmetadata|get <endpoint URL>   a WS-MetadataExchange GetMetadata or WS-Transfer Get request
 *                                    to the built-in endpoint registered for it; the answer is printed
 * Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.interfaces.sca.SCAEnvironment;
import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationBuilder;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.server.runtime.RuntimeProcessingEnvironment;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.interfaces.sca.spi.ContainerPluginParameters;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.services.deploy.container.ApplicationDeployInfo;
import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.engine.services.deploy.container.ContainerInterface;
import com.sap.engine.services.deploy.container.ContainerManagement;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class HostCommands {

	static final String GROUP = "HOST";

	/** SCA container-plug-in events. */
	static final int SCA_DEPLOY = 10012;
	static final int SCA_UPDATE = 10022;
	static final int SCA_UNDEPLOY = 10040;
	static final int SCA_COMMIT = 10094;
	static final int SCA_ROLLBACK_DEPLOY = 10018;
	static final int SCA_ROLLBACK_UPDATE = 10038;

	private HostCommands() {
	}

	abstract static class HostCommand implements Command {

		private final String name;

		private final String help;

		HostCommand(String name, String help) {
			this.name = name;
			this.help = help;
		}

		public void exec(Environment environment, InputStream input, OutputStream output, String[] params) {
			PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
			try {
				run(out, params);
			} catch (IllegalArgumentException e) {
				out.println(e.getMessage());
				out.println(help);
			} catch (Exception e) {
				out.println(name + " failed: " + e);
				e.printStackTrace(new PrintStream(environment.getErrorStream(), true, StandardCharsets.UTF_8));
			}
			out.flush();
		}

		abstract void run(PrintStream out, String[] params) throws Exception;

		public String getName() {
			return name;
		}

		public String getGroup() {
			return GROUP;
		}

		public String[] getSupportedShellProviderNames() {
			return new String[] { "InQMyShell" };
		}

		public String getHelpMessage() {
			return help;
		}

		static void need(String[] params, int count) {
			if (params.length < count) {
				throw new IllegalArgumentException("Missing arguments");
			}
		}
	}

	/**
	 * deploy, update and undeploy of archives through the registered deploy containers.
	 */
	static final class Deploy extends HostCommand {

		private final ContainerManagement containers;

		private final boolean update;

		/** Which container deployed which application. */
		private final Map<String, ContainerInterface> deployed;

		Deploy(String name, ContainerManagement containers, Map<String, ContainerInterface> deployed, boolean update) {
			super(name, update ? "update <archive> <vendor/name>  - updates the application from the archive"
					: "deploy <archive> [vendor/name]  - deploys the archive (default name: host/<file name>)");
			this.containers = containers;
			this.deployed = deployed;
			this.update = update;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, update ? 2 : 1);
			File archive = new File(params[0]);
			if (!archive.isFile()) {
				throw new IllegalArgumentException("No file " + archive);
			}
			String appName = params.length > 1 ? params[1] : "host/" + archive.getName().replaceFirst("\\.[^.]*$", "");
			ContainerInterface container = containerFor(archive.getName());
			File[] files = new File[] { archive };
			ContainerDeploymentInfo info = new ContainerDeploymentInfo(appName, new ReferenceObjectIntf[0]);
			Properties props = new Properties();
			ApplicationDeployInfo result;
			if (update) {
				try {
					result = container.makeUpdate(files, info, props);
				} catch (Exception e) {
					container.rollbackUpdate(appName, null, props);
					throw e;
				}
				container.commitUpdate(appName);
			} else {
				try {
					result = container.deploy(files, info, props);
				} catch (Exception e) {
					container.rollbackDeploy(appName);
					throw e;
				}
				container.commitDeploy(appName);
			}
			deployed.put(appName, container);
			out.println((update ? "Updated " : "Deployed ") + appName + " in container " + container.getContainerInfo().getName()
					+ (result == null || result.getDeployedComponentNames() == null ? ""
							: ", components " + Arrays.toString(result.getDeployedComponentNames())));
		}

		private ContainerInterface containerFor(String fileName) {
			for (ContainerInterface container : containers.getContainers()) {
				String[] extensions = container.getContainerInfo().getFileExtensions();
				for (int i = 0; extensions != null && i < extensions.length; i++) {
					if (fileName.toLowerCase().endsWith(extensions[i].toLowerCase())) {
						return container;
					}
				}
			}
			throw new IllegalArgumentException("No deploy container is registered for " + fileName);
		}
	}

	static final class Undeploy extends HostCommand {

		private final Map<String, ContainerInterface> deployed;

		Undeploy(Map<String, ContainerInterface> deployed) {
			super("undeploy", "undeploy <vendor/name>  - removes the application from the container that deployed it");
			this.deployed = deployed;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, 1);
			ContainerInterface container = deployed.get(params[0]);
			if (container == null) {
				throw new IllegalArgumentException("No application " + params[0] + " was deployed here");
			}
			container.remove(params[0]);
			deployed.remove(params[0]);
			out.println("Removed " + params[0]);
		}
	}

	/**
	 * An SCA contribution's events handed to the plug-ins registered with the SCA environment.
	 */
	static final class Sca extends HostCommand {

		private final SCAEnvironment environment;

		private final Map<String, SCAResolver> resolvers = new HashMap<String, SCAResolver>();

		private final Map<String, Integer> lastEvent = new HashMap<String, Integer>();

		Sca(SCAEnvironment environment) {
			super("sca", "sca deploy|update <contribution dir or .composite file> <vendor/name>\r\n"
					+ "sca commit|rollback|undeploy <vendor/name>  - hands the SCA event to the registered plug-ins");
			this.environment = environment;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, 2);
			String action = params[0].toLowerCase();
			int event;
			String appName;
			SCAResolver resolver;
			if (action.equals("deploy") || action.equals("update")) {
				need(params, 3);
				File contribution = new File(params[1]);
				if (contribution.isFile()) {
					contribution = contribution.getAbsoluteFile().getParentFile();
				}
				if (!contribution.isDirectory()) {
					throw new IllegalArgumentException("No contribution " + params[1]);
				}
				appName = params[2];
				resolver = SCAResolver.load(contribution);
				resolvers.put(appName, resolver);
				event = action.equals("deploy") ? SCA_DEPLOY : SCA_UPDATE;
			} else {
				appName = params[1];
				resolver = resolvers.get(appName);
				if (action.equals("commit")) {
					event = SCA_COMMIT;
				} else if (action.equals("rollback")) {
					event = Integer.valueOf(SCA_UPDATE).equals(lastEvent.get(appName)) ? SCA_ROLLBACK_UPDATE : SCA_ROLLBACK_DEPLOY;
				} else if (action.equals("undeploy")) {
					event = SCA_UNDEPLOY;
				} else {
					throw new IllegalArgumentException("Unknown action " + params[0]);
				}
			}
			int handed = environment.getSCAExtensionRegistry().fireEvent(
					new ContainerPluginParameters(event, appName, new Properties(), null, resolver, new ReferenceObjectIntf[0]));
			lastEvent.put(appName, event);
			if (event == SCA_UNDEPLOY) {
				resolvers.remove(appName);
			}
			out.println("SCA " + action + " of " + appName + " (event " + event + ") handed to " + handed + " plug-in(s)");
		}
	}

	/**
	 * Deployment and removal of a web-services application through the runtime environment.
	 */
	static final class WebServices extends HostCommand {

		private final WebServicesContainerManipulator provider;

		private final RuntimeProcessingEnvironment environment;

		private final boolean remove;

		/** The binding addresses of each application, whose WSDL the runtime shows. */
		private final Map<String, List<String>> addresses;

		WebServices(String name, WebServicesContainerManipulator provider, RuntimeProcessingEnvironment environment,
				Map<String, List<String>> addresses, boolean remove) {
			super(name, remove ? "wsremove <vendor/name>  - stops and removes the web-services application"
					: "wsdeploy <vendor/name> <wsdl file>  - deploys (or updates) and starts a web-services application with the services of the WSDL");
			this.provider = provider;
			this.environment = environment;
			this.addresses = addresses;
			this.remove = remove;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, remove ? 1 : 2);
			String appName = params[0];
			List<String> warnings = new ArrayList<String>();
			if (remove) {
				if (!Arrays.asList(provider.getApplicationNames()).contains(appName)) {
					throw new IllegalArgumentException("No web-services application " + appName);
				}
				warnings.addAll(environment.stopApplication(appName));
				warnings.addAll(environment.removeApplication(appName));
				provider.remove(appName);
				List<String> shown = addresses.remove(appName);
				for (int i = 0; shown != null && i < shown.size(); i++) {
					environment.getWSDLVisualizer().removeWSDL(shown.get(i));
				}
				out.println("Removed web-services application " + appName + warnings(warnings));
				return;
			}
			File wsdl = new File(params[1]);
			if (!wsdl.isFile()) {
				throw new IllegalArgumentException("No file " + wsdl);
			}
			String location = wsdl.getAbsoluteFile().toURI().toString();
			ConfigurationRoot root = new ConfigurationBuilder(new ConfigurationMarshallerFactory()).create(new WSDLLoader().load(location),
					ConfigurationBuilder.PROVIDER_MODE);
			boolean update = Arrays.asList(provider.getApplicationNames()).contains(appName);
			provider.deploy(appName, root.getDTConfig().getInterfaceDefinition(), root.getRTConfig().getService());
			List<String> shown = new ArrayList<String>();
			for (Service service : root.getRTConfig().getService()) {
				for (BindingData bindingData : service.getServiceData().getBindingData()) {
					String address = provider.getBindingAddress(appName, service.getName(), bindingData.getName());
					if (address != null) {
						environment.getWSDLVisualizer().addWSDL(address, location);
						shown.add(address);
					}
				}
			}
			addresses.put(appName, shown);
			warnings.addAll(update ? environment.updateApplication(appName) : environment.deployApplication(appName));
			warnings.addAll(environment.startApplication(appName));
			out.println((update ? "Updated" : "Deployed") + " and started web-services application " + appName
					+ ", endpoints " + shown + warnings(warnings));
		}

		private static String warnings(List<String> warnings) {
			return warnings.isEmpty() ? "" : ", warnings " + warnings;
		}
	}

	/**
	 * Deployment of an application with web-service clients: a proxy definition per port type of
	 * the WSDL and a logical port per port (with its whole address) go into the consumer container;
	 * deploy, commit and start are handed to the deployment plug-ins as for wsdeploy.
	 */
	static final class WebServiceClients extends HostCommand {

		private final WebServicesContainerManipulator consumer;

		private final RuntimeProcessingEnvironment environment;

		WebServiceClients(WebServicesContainerManipulator consumer, RuntimeProcessingEnvironment environment) {
			super("wsclientdeploy", "wsclientdeploy <vendor/name> <wsdl file>  - deploys (or updates) and starts an application with"
					+ " web-service clients: a proxy definition per port type of the WSDL, a logical port per port");
			this.consumer = consumer;
			this.environment = environment;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, 2);
			File wsdl = new File(params[1]);
			if (!wsdl.isFile()) {
				throw new IllegalArgumentException("No file " + wsdl);
			}
			ConfigurationRoot root = new ConfigurationBuilder(new ConfigurationMarshallerFactory()).create(
					new WSDLLoader().load(wsdl.getAbsoluteFile().toURI().toString()));
			boolean update = Arrays.asList(consumer.getApplicationNames()).contains(params[0]);
			consumer.deploy(params[0], root.getDTConfig().getInterfaceDefinition(), root.getRTConfig().getService());
			List<String> warnings = new ArrayList<String>(update ? environment.updateApplication(params[0])
					: environment.deployApplication(params[0]));
			warnings.addAll(environment.startApplication(params[0]));
			List<String> proxies = new ArrayList<String>();
			for (InterfaceDefinition definition : root.getDTConfig().getInterfaceDefinition()) {
				proxies.add(definition.getId());
			}
			out.println((update ? "Updated" : "Deployed") + " and started web-service clients application " + params[0]
					+ ", proxy definitions " + proxies + WebServices.warnings(warnings));
		}
	}

	/**
	 * A metadata request to the built-in endpoint registered for its action at an address.
	 */
	static final class Metadata extends HostCommand {

		static final String GET_METADATA = "http://schemas.xmlsoap.org/ws/2004/09/mex/GetMetadata/Request";

		static final String TRANSFER_GET = "http://schemas.xmlsoap.org/ws/2004/09/transfer/Get";

		private final WebServicesContainerManipulator provider;

		Metadata(WebServicesContainerManipulator provider) {
			super("mex", "mex getmetadata <endpoint URL>  - WS-MetadataExchange GetMetadata request to the endpoint\r\n"
					+ "mex get <endpoint URL>          - WS-Transfer Get request to the endpoint");
			this.provider = provider;
		}

		void run(PrintStream out, String[] params) throws Exception {
			need(params, 2);
			String answer;
			if (params[0].equalsIgnoreCase("getmetadata")) {
				answer = provider.getBuiltInWSEndpointManager().invokeXML(params[1], GET_METADATA,
						"<GetMetadata xmlns=\"http://schemas.xmlsoap.org/ws/2004/09/mex\"/>");
			} else if (params[0].equalsIgnoreCase("get")) {
				answer = provider.getBuiltInWSEndpointManager().invokeXML(params[1], TRANSFER_GET, null);
			} else {
				throw new IllegalArgumentException("Unknown request " + params[0]);
			}
			out.println(answer == null ? "(no answer)" : answer);
		}
	}
}
