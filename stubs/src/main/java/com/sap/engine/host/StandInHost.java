/*
 * Stand-in host: stands in for the application server that hosts the service. It builds the
 * service's context (object registry, service state, core and cluster services), a JNDI name
 * space, the shell, the timeout service and the keystore service; loads the service's frame class
 * by name, starts it and tells it, as the server does, when the services it waits for are up
 * ("jmx": the platform MBeanServer, "timeout", the "shell" interface and the SCA interface
 * "tc~je~sca~spi"); provides the web-services container ("webservices") and its runtime
 * environment; answers HTTP GETs for the WSDLs its web-services runtime shows, on host.http.port;
 * runs the shell on standard input and output; stops the frame on "exit" or at the end of input.
 * Settings are system properties (see the README). Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.frame.ApplicationFrameAdaptor;
import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.cluster.ClusterContext;
import com.sap.engine.frame.cluster.message.MessageContext;
import com.sap.engine.frame.cluster.monitor.ClusterElement;
import com.sap.engine.frame.cluster.monitor.ClusterMonitor;
import com.sap.engine.frame.container.ContainerContext;
import com.sap.engine.frame.container.event.ContainerEventListener;
import com.sap.engine.frame.container.monitor.SystemMonitor;
import com.sap.engine.frame.container.registry.ObjectRegistry;
import com.sap.engine.frame.core.CoreContext;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.locking.LockingContext;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.frame.state.PersistentContainer;
import com.sap.engine.frame.state.ServiceState;
import com.sap.engine.interfaces.keystore.KeystoreManager;
import com.sap.engine.interfaces.sca.SCAEnvironment;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.webservices.esp.ApplicationWebServiceContextExt;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.engine.services.webservices.espbase.server.runtime.RuntimeProcessingEnvironment;
import com.sap.engine.services.deploy.container.ContainerInterface;
import com.sap.engine.services.deploy.container.ContainerManagement;
import com.sap.engine.services.timeout.TimeoutManager;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class StandInHost {

	private static final Location LOCATION = Location.getLocation(StandInHost.class);

	/** The frame class the host starts unless the setting "host.frame" names another. */
	public static final String DEFAULT_FRAME = "com.sap.esi.esp.service.server.EspServiceFrame";

	public static final String JMX = "jmx";
	public static final String TIMEOUT = "timeout";
	public static final String SHELL = "shell";
	public static final String SCA = "tc~je~sca~spi";
	public static final String CONTAINER = "container";
	public static final String WEBSERVICES = "webservices";
	public static final String DESTINATIONS = "tc~sec~destinations~service";

	private final Properties settings = new Properties();

	private final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();

	private final Context naming;

	private final ObjectRegistry objectRegistry;

	private final ServiceState serviceState;

	private final ApplicationServiceContext serviceContext;

	private final ThreadSystem threadSystem = new ThreadSystem();

	private final TimeoutManager timeoutManager = new TimeoutManager();

	private final HostShell shell = new HostShell();

	private final KeystoreManager keystoreManager = new KeystoreManager();

	private final ContainerManagement containerManagement = new ContainerManagement();

	private final SCAEnvironment scaEnvironment = new SCAEnvironment();

	private final WebServiceInterface webServices = new WebServiceInterface();

	private final RuntimeProcessingEnvironment runtimeEnvironment = new RuntimeProcessingEnvironment(
			webServices.getWebServicesContainerManipulator(false));

	private ApplicationFrameAdaptor frame;

	private HttpServer httpServer;

	/**
	 * Builds the host from the system properties, overridden by the settings given. A new host
	 * starts empty: it empties the in-memory JNDI name space and the destination service.
	 */
	public StandInHost(Properties overrides) throws NamingException {
		settings.putAll(System.getProperties());
		if (overrides != null) {
			settings.putAll(overrides);
		}
		String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		if (factory == null) {
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InMemoryContextFactory.class.getName());
			InMemoryContextFactory.reset();
		} else if (factory.equals(InMemoryContextFactory.class.getName())) {
			InMemoryContextFactory.reset();
		}
		naming = new InitialContext();
		DestinationServiceLocator.reset();

		String serviceName = setting("host.service.name", "tc~esi~esp~srv");
		String hostName = setting("host.name", "localhost");
		int httpPort = Integer.parseInt(setting("host.http.port", "50000"));
		int httpsPort = Integer.parseInt(setting("host.https.port", "50001"));

		// the system landscape (com.sap.lcr) reads the system's SID and database host from these
		if (System.getProperty("lcr.sid") == null) {
			System.setProperty("lcr.sid", setting("host.cluster.name", "ESP"));
		}
		if (System.getProperty("lcr.dbhost") == null) {
			System.setProperty("lcr.dbhost", hostName);
		}

		objectRegistry = new ObjectRegistry(serviceName, naming);
		objectRegistry.registerInterfaceProvider(SHELL, shell);
		objectRegistry.registerInterfaceProvider(CONTAINER, containerManagement);
		objectRegistry.registerInterfaceProvider(SCA, scaEnvironment);
		objectRegistry.registerInterfaceProvider(WEBSERVICES, webServices);

		SystemMonitor systemMonitor = new SystemMonitor();
		Properties serviceProperties = new Properties();
		for (String name : settings.stringPropertyNames()) {
			// service.<service name>.<property>=value
			if (name.startsWith("service.") && name.indexOf('.', 8) > 8) {
				String service = name.substring(8, name.indexOf('.', 8));
				String property = name.substring(name.indexOf('.', 8) + 1);
				systemMonitor.getService(service).setProperty(property, settings.getProperty(name));
				if (service.equals(serviceName)) {
					serviceProperties.setProperty(property, settings.getProperty(name));
				}
			}
		}
		serviceState = new ServiceState(serviceName, serviceProperties, new PersistentContainer());

		InetAddress address;
		try {
			address = InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {
			throw (NamingException) new NamingException("Unknown host " + hostName).initCause(e);
		}
		ClusterElement node = new ClusterElement(1, 0, address, "running");
		ClusterMonitor clusterMonitor = new ClusterMonitor(node);
		clusterMonitor.setAccessPoint("j2ee", new InetSocketAddress(hostName, httpPort));
		clusterMonitor.setAccessPoint("http", new InetSocketAddress(hostName, httpPort));

		serviceContext = new HostServiceContext(new ContainerContext(objectRegistry, systemMonitor),
				new CoreContext(new ConfigurationHandlerFactory(), new LockingContext(), threadSystem),
				new ClusterContext(new MessageContext(node.getClusterId()), clusterMonitor), serviceState);

		loadKeystoreViews();
		naming.rebind(JMX, mbeanServer);
		naming.rebind("interfaces/keystore_api", keystoreManager);
		naming.createSubcontext("wsclients/proxies");
		naming.rebind("wsContext/ServletsHelper", new HostServletsHelper());
		try {
			naming.rebind(DESTINATIONS, DestinationServiceLocator.getPrivilegedInstance());
		} catch (DestinationException e) {
			throw (NamingException) new NamingException("No destination service").initCause(e);
		}
		naming.rebind("wsContext/RuntimeEnvironment", runtimeEnvironment);
		naming.rebind("wsContext/ApplicationWebServiceContext", new ApplicationWebServiceContextExt());
		Object centralRegistry = CentralServicesRegistry.create(Thread.currentThread().getContextClassLoader(),
				setting("host.sr.version", "1.0"), webServices.getWebServicesContainerManipulator(false));
		if (centralRegistry != null) {
			naming.rebind(CentralServicesRegistry.JNDI_NAME, centralRegistry);
		}
		Map<String, ContainerInterface> deployed = new ConcurrentHashMap<String, ContainerInterface>();
		Map<String, List<String>> wsAddresses = new ConcurrentHashMap<String, List<String>>();
		shell.registerCommands(new Command[] { new HostCommands.Deploy("deploy", containerManagement, deployed, false),
				new HostCommands.Deploy("update", containerManagement, deployed, true), new HostCommands.Undeploy(deployed),
				new HostCommands.Sca(scaEnvironment),
				new HostCommands.WebServices("wsdeploy", webServices.getWebServicesContainerManipulator(false), runtimeEnvironment,
						wsAddresses, false),
				new HostCommands.WebServices("wsremove", webServices.getWebServicesContainerManipulator(false), runtimeEnvironment,
						wsAddresses, true),
				new HostCommands.WebServiceClients(webServices.getWebServicesContainerManipulator(true), runtimeEnvironment),
				new HostCommands.Metadata(webServices.getWebServicesContainerManipulator(false)) });
		registerMBean("stub:j2eeType=SAP_J2EEInstance,name=local", new LocalInstance(httpPort, httpsPort));
		registerMBean("stub:cimclass=SAP_ITSAMJ2eeCluster,name=" + ObjectName.quote(setting("host.cluster.name", "ESP")),
				new ClusterInfo(setting("host.cluster.name", "ESP")));
	}

	public String setting(String name, String defaultValue) {
		return settings.getProperty(name, defaultValue);
	}

	public ApplicationServiceContext getServiceContext() {
		return serviceContext;
	}

	public ObjectRegistry getObjectRegistry() {
		return objectRegistry;
	}

	public HostShell getShell() {
		return shell;
	}

	public MBeanServer getMBeanServer() {
		return mbeanServer;
	}

	public ContainerManagement getContainerManagement() {
		return containerManagement;
	}

	public SCAEnvironment getSCAEnvironment() {
		return scaEnvironment;
	}

	public WebServiceInterface getWebServices() {
		return webServices;
	}

	public RuntimeProcessingEnvironment getRuntimeEnvironment() {
		return runtimeEnvironment;
	}

	/**
	 * Serves the WSDLs over HTTP, loads the frame class by name, hands it the context, starts it
	 * and then tells its container-event listener that the services it registered for are up.
	 */
	public ApplicationFrameAdaptor start(String frameClassName) throws ServiceException {
		try {
			Class<?> frameClass = Class.forName(frameClassName, true, Thread.currentThread().getContextClassLoader());
			frame = (ApplicationFrameAdaptor) frameClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ServiceException("Cannot create the frame " + frameClassName, e);
		}
		serveWSDLs();
		frame.start(serviceContext);
		ContainerEventListener listener = serviceState.getContainerEventListener();
		if (listener != null) {
			Set<String> names = serviceState.getContainerEventNames();
			if (names.contains(JMX)) {
				listener.serviceStarted(JMX, mbeanServer);
			}
			if (names.contains(TIMEOUT)) {
				listener.serviceStarted(TIMEOUT, timeoutManager);
			}
			if (names.contains(SHELL)) {
				listener.interfaceAvailable(SHELL, shell);
			}
			if (names.contains(SCA)) {
				listener.interfaceAvailable(SCA, scaEnvironment);
			}
			listener.containerStarted();
		}
		return frame;
	}

	/**
	 * Stops the frame started last, telling its listener first that the container stops.
	 */
	public void stop() {
		if (httpServer != null) {
			httpServer.stop(0);
			httpServer = null;
		}
		if (frame == null) {
			return;
		}
		ContainerEventListener listener = serviceState.getContainerEventListener();
		if (listener != null) {
			listener.beginContainerStop();
		}
		try {
			frame.stop();
		} finally {
			frame = null;
		}
	}

	/**
	 * Runs the shell: reads command lines from input, runs them, writes to out; "exit" or the end
	 * of input ends it.
	 */
	public void runShell(InputStream input, PrintStream out) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
		String prompt = setting("host.prompt", "> ");
		while (true) {
			out.print(prompt);
			out.flush();
			String line = reader.readLine();
			if (line == null || line.trim().equals("exit")) {
				break;
			}
			try {
				if (!shell.execute(line, input, out, out)) {
					out.println("No command " + HostShell.split(line).get(0) + ". Type help for the list.");
				}
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
			out.flush();
		}
	}

	/**
	 * Answers, on host.name and host.http.port, an HTTP GET of an endpoint address with a query
	 * starting "wsdl" (e.g. "?wsdl&mode=sap_wsdl&style=binding") with the WSDL that the
	 * web-services runtime shows for that address, as the server does; 404 for any other.
	 */
	private void serveWSDLs() {
		final String hostName = setting("host.name", "localhost");
		final String port = setting("host.http.port", "50000");
		try {
			httpServer = HttpServer.create(new InetSocketAddress(hostName, Integer.parseInt(port)), 0);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.ERROR, "Cannot serve WSDLs on " + hostName + ":" + port, e);
			return;
		}
		httpServer.createContext("/", (HttpExchange exchange) -> {
			String query = exchange.getRequestURI().getQuery();
			int status = 404;
			byte[] body = ("No WSDL at " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
			if ("GET".equals(exchange.getRequestMethod()) && query != null && query.startsWith("wsdl")) {
				try {
					Element wsdl = runtimeEnvironment.getWSDLVisualizer()
							.getMEXData("http://" + hostName + ":" + port + exchange.getRequestURI().getPath(), null).values().iterator().next()[0];
					StringWriter text = new StringWriter();
					TransformerFactory.newInstance().newTransformer().transform(new DOMSource(wsdl), new StreamResult(text));
					body = text.toString().getBytes(StandardCharsets.UTF_8);
					status = 200;
				} catch (Exception e) {
					LOCATION.traceThrowableT(Severity.WARNING, "No WSDL for " + exchange.getRequestURI(), e);
				}
			}
			exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml; charset=UTF-8" : "text/plain");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		httpServer.start();
	}

	private void loadKeystoreViews() {
		// host.keystore.views=NAME=file[,NAME=file...], each a PKCS12 or JKS file;
		// host.keystore.password its password
		String views = setting("host.keystore.views", "");
		char[] password = setting("host.keystore.password", "").toCharArray();
		for (String view : views.split(",")) {
			int eq = view.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			File file = new File(view.substring(eq + 1).trim());
			try {
				keystoreManager.addKeystoreView(view.substring(0, eq).trim(), KeyStore.getInstance(file, password));
			} catch (IOException | GeneralSecurityException e) {
				LOCATION.traceThrowableT(Severity.ERROR, "Cannot load keystore view " + view, e);
			}
		}
	}

	private void registerMBean(String name, Object mbean) {
		try {
			ObjectName objectName = new ObjectName(name);
			if (mbeanServer.isRegistered(objectName)) {
				mbeanServer.unregisterMBean(objectName);
			}
			mbeanServer.registerMBean(mbean, objectName);
		} catch (JMException e) {
			LOCATION.traceThrowableT(Severity.ERROR, "Cannot register " + name, e);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInHost host = new StandInHost(null);
		String frameClass = host.setting("host.frame", DEFAULT_FRAME);
		host.start(frameClass);
		try {
			host.runShell(System.in, System.out);
		} finally {
			host.stop();
		}
	}
}
