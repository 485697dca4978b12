/*
 * Loads a WSDL, either from a URL or through a WS-MetadataExchange reader, and builds a
 * ConfigurationRoot from it; the getters read port type names and binding data from that root.
 * Each getter calls initialize lazily while configurationRoot is null. initialize builds
 * Definitions unless one was passed in, then runs ConfigurationBuilder with a marshaller factory
 * that all instances share. Credentials, timeout and resolver must be set before the first getter
 * call, because a successful initialize never runs again. Load failures surface as
 * TechnicalException, or as NotAuthorizedException when an HTTP 401 response is detected.
 */
package com.sap.esi.esp.lib.mm.config.wsdl;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxyResolver;
import com.sap.engine.interfaces.webservices.runtime.ServletsHelper;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationBuilder;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.configuration.marshallers.MarshallerRegistry;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.NSURIResolver;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.engine.services.webservices.jaxrpc.exceptions.InvalidResponseCodeException;
import com.sap.engine.services.webservices.tools.WSDLDownloadResolver;
import com.sap.engine.services.wssec.srt.features.configuration.SecurityConfigurationMarshaller;
import com.sap.esi.esp.lib.mm.config.exceptions.NotAuthorizedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;

import java.util.ArrayList;

import javax.management.openmbean.CompositeData;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;

public class WSDLReader {
	private String url;
	/**
	 * When true, url is treated as a mex endpoint read through WSMexReader rather than as a WSDL
	 * location.
	 */
	private boolean wsMexUrl = false;

	private ConfigurationBuilder configurationBuilder;
	private ConfigurationRoot configurationRoot;
	private String userName;
	private String password;
	/**
	 * In milliseconds; it is handed either to WSDLDownloadResolver or to WSMexReader.
	 */
	private int socketTimeout;

	/**
	 * Optional; when it is null, initialize builds a WSDLDownloadResolver from the credentials,
	 * the timeout and the JNDI proxy resolver.
	 */
	private EntityResolver resolver;
	/**
	 * If this is non-null when initialize runs, loading is skipped and ConfigurationBuilder works
	 * on it directly.
	 */
	private Definitions definitions;

	/**
	 * Static and shared by all instances, so it must be registered before any
	 * getSAP_ITSAMWSBindingDatas call.
	 */
	private static SAP_ITSAMWSWSDLReader sap_itsamwswsdlReader;
	/**
	 * Volatile so the double-checked creation in initialize publishes a fully registered factory
	 * to every thread.
	 */
	private static volatile ConfigurationMarshallerFactory configurationMarshallerFactory;

	public WSDLReader(String url, boolean wsMexUrl) {
		this(url, wsMexUrl, null);
	}
	
	public WSDLReader(String wsdlURL) {
		this(wsdlURL, false);
	}

	public WSDLReader(String url, boolean wsMexUrl, Definitions definitions) {
		super();
		// 60 * 1000 gives a 60000 ms default.
		this.socketTimeout = 60 * 1000;
		this.wsMexUrl = wsMexUrl;
		this.url = url;
		this.definitions = definitions;
	}

	public static void setSAP_ITSAMWSWSDLReader(
			SAP_ITSAMWSWSDLReader sap_itsamwswsdlReader) {
		WSDLReader.sap_itsamwswsdlReader = sap_itsamwswsdlReader;
	}

	public void setCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public void setSocketTimeout(int socketTimeout) {
		// Zero and negative values are rejected; the exception message is just the number, e.g.
		// "-5".
		if (socketTimeout <= 0) {
			throw new IllegalArgumentException(socketTimeout + "");
		}
		this.socketTimeout = socketTimeout;
	}

	public void setResolver(EntityResolver resolver) {
		this.resolver = resolver;
	}

	public QName getPortTypeName() throws TechnicalException {
		if (this.configurationRoot == null) {
			initialize();
		}
		// Only the first interface definition and its first variant are read; any others are
		// ignored.
		InterfaceDefinition[] ids = this.configurationRoot.getDTConfig()
				.getInterfaceDefinition();

		if ((ids == null) || (ids.length == 0)) {
			throw new TechnicalException();
		}

		Variant[] variants = ids[0].getVariant();

		if ((variants == null) || (variants.length == 0)) {
			throw new TechnicalException();
		}

		return new QName(variants[0].getInterfaceData().getNamespace(),
				variants[0].getInterfaceData().getName());
	}

	public Object[] getSAP_ITSAMWSBindingDatas() throws TechnicalException {
		BindingData[] bindingData = getBindingDatas();

		if (sap_itsamwswsdlReader != null) {
			return sap_itsamwswsdlReader.getSAP_ITSAMWSBindingDatas(bindingData);
		}
		throw new TechnicalException(SAP_ITSAMWSWSDLReader.class.getName() + "not initialized");
	}

	public com.sap.engine.services.webservices.espbase.configuration.BindingData[] getRuntimeBindingDatas()
			throws TechnicalException {

		if (this.configurationRoot == null) {
			initialize();
		}

		Service[] services = this.configurationRoot.getRTConfig().getService();

		// Flattens the binding data of every service, in service order; the result is empty when
		// there are no services.
		ArrayList result = new ArrayList();
		for (int i = 0; i < services.length; i++) {
			Service service = services[i];
			com.sap.engine.services.webservices.espbase.configuration.BindingData[] datas = service
					.getServiceData().getBindingData();
			for (int j = 0; j < datas.length; j++) {
				com.sap.engine.services.webservices.espbase.configuration.BindingData data = datas[j];
				result.add(data);
			}
		}
		return (com.sap.engine.services.webservices.espbase.configuration.BindingData[]) result
				.toArray(new com.sap.engine.services.webservices.espbase.configuration.BindingData[result
						.size()]);
	}

	public BindingData[] getBindingDatas() throws TechnicalException {
		if (this.configurationRoot == null) {
			initialize();
		}
		Service[] services = this.configurationRoot.getRTConfig().getService();

		ArrayList result = new ArrayList();
		for (int i = 0; i < services.length; i++) {
			Service service = services[i];
			com.sap.engine.services.webservices.espbase.configuration.BindingData[] datas = service
					.getServiceData().getBindingData();
			for (int j = 0; j < datas.length; j++) {
				com.sap.engine.services.webservices.espbase.configuration.BindingData data = datas[j];
				// Wraps each runtime binding data in this package's BindingData, passing null as
				// the second argument.
				BindingData mmBindingData = new BindingData(
						data, null);
				result.add(mmBindingData);
			}
		}
		return (BindingData[]) result.toArray(new BindingData[result.size()]);
	}

	public CompositeData[] getJMXBindingDatas() throws TechnicalException {
		return null;
	}

	private void initialize() throws TechnicalException {
		// The instance lock stops two threads from building twice; the second thread sees a
		// non-null root and returns.
		synchronized (this) {
			if (this.configurationRoot != null) {
				return;
			}
			// The factory is stored in the field only after the security marshaller is registered,
			// so no thread can get one without it.
			if (configurationMarshallerFactory == null) {
				synchronized (WSDLReader.class) {
					if (configurationMarshallerFactory == null) {
						SecurityConfigurationMarshaller securityConfigurationMarshaller = new SecurityConfigurationMarshaller();
						ConfigurationMarshallerFactory factory = MarshallerRegistry
								.getInitializedFactory();
						factory
								.registerMarshaller(securityConfigurationMarshaller);
						configurationMarshallerFactory = factory;
					}
				}
			}
			try {
				if (this.definitions == null) {
					if (!this.wsMexUrl) {
						EntityResolver resolver;
						if (this.resolver == null) {
							WSDLDownloadResolver wsdlDownloadResolver = new WSDLDownloadResolver();
							wsdlDownloadResolver
									.setHTTPProxyResolver(getHTTPProxyResolver());
							wsdlDownloadResolver.setUsername(this.userName);
							wsdlDownloadResolver.setPassword(this.password);
							wsdlDownloadResolver
									.setSocketTimeout(this.socketTimeout);
							resolver = wsdlDownloadResolver;
						} else {
							resolver = this.resolver;
						}

						WSDLLoader loader = new WSDLLoader();
						loader.setWSDLResolver(resolver);
						this.definitions = loader.load(this.url);

					} else {
						// The mex implementation returns the service WSDL node, and its URI
						// resolver lets WSDLLoader resolve the imported documents.
						Node node = WSMexReader.getServiceWSDL(this.url,
								this.userName, this.password, this.socketTimeout);

						NSURIResolver uriResolver = WSMexReader.getURIResolver();
						if (node == null) {
							throw new TechnicalException(
									"cannot read ms-mex within url : "
											+ this.url);
						}
						DOMSource domSource = new DOMSource(node);
						domSource.setSystemId("base_document");

						WSDLLoader loader = new WSDLLoader();
						loader.setURIResolver(uriResolver);
						this.definitions = loader.loadDefinitions(domSource,
								null);
					}
				}

				// Runs for all three paths: a passed-in Definitions, a URL load or a mex load.
				this.configurationBuilder = new ConfigurationBuilder(
						configurationMarshallerFactory);
				this.configurationRoot = this.configurationBuilder
						.create(this.definitions);
			} catch (Exception e) {
				// A 401 is recognised only when a WSDLException is caused by an
				// InvalidResponseCodeException whose message contains "401"; a message such as
				// "401 Unauthorized" therefore gives NotAuthorizedException.
				if (e instanceof WSDLException) {
					Throwable t = e.getCause();
					if (t != null && t instanceof InvalidResponseCodeException) {
						String message = t.getMessage();
						if (message.indexOf("401") != -1) {
							throw new NotAuthorizedException(message, e);

						}
					}

				}

				// Every other failure, including the TechnicalException thrown above, is wrapped
				// here. configurationRoot stays null, so the next getter tries again, and it
				// reuses definitions if loading had already succeeded.
				throw new TechnicalException(e.getMessage(), e);
			}

		}

	}

	public ConfigurationBuilder getConfigurationBuilder()
			throws TechnicalException {
		if (this.configurationRoot == null) {
			initialize();
		}
		// Non-null only after initialize has succeeded, which the check above guarantees.
		return this.configurationBuilder;
	}

	private static HTTPProxyResolver getHTTPProxyResolver()
			throws TechnicalException {
		try {
			// Reached only when no custom EntityResolver was set and no Definitions was supplied.
			Context ctx = new InitialContext();
			ServletsHelper servletsHelper = (ServletsHelper) ctx
					.lookup("wsContext/ServletsHelper");
			return servletsHelper.getHTTPProxyResolver();
		} catch (NamingException e) {
			throw new TechnicalException(e);
		}
	}
}
