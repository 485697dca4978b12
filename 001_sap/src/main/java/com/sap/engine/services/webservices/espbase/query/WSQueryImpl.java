/*
 * Finds web-service interfaces and endpoints by reading an inspection (WSIL) document, or a single
 * WSDL document handed back by a resolver, and then filtering what was read against a
 * SearchConfig. initialize reads and parses the documents and fills the shared fields
 * serviceTypes, wsdlDefinitions and isSapWSdescriptionType. The public find methods call
 * initialize while holding the object lock, copy those fields to locals, and then filter without
 * the lock. WSDL documents that lack embedded descriptions are parsed by WSDLReader runnables,
 * which may run on other threads. The startedThreads counter, guarded by monitor, limits how many
 * start at once, and waitMain blocks until the count drains or the timeout passes.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.lib.xml.parser.URLLoader;
import com.sap.engine.lib.xml.parser.handlers.SimpleAttr;
import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TimeOutException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.engine.services.webservices.espbase.query.exceptions.WrongWSDLTypeException;
import com.sap.engine.services.webservices.espbase.wsdl.Binding;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.Endpoint;
import com.sap.engine.services.webservices.espbase.wsdl.Interface;
import com.sap.engine.services.webservices.espbase.wsdl.ObjectList;
import com.sap.engine.services.webservices.espbase.wsdl.SOAPBinding;
import com.sap.engine.services.webservices.espbase.wsdl.Service;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.jaxrpc.exceptions.XmlUnmarshalException;
import com.sap.engine.services.webservices.wsdl.WSDLBinding;
import com.sap.engine.services.webservices.wsdl.WSDLDefinitions;
import com.sap.engine.services.webservices.wsdl.WSDLImport;
import com.sap.engine.services.webservices.wsdl.WSDLPort;
import com.sap.engine.services.webservices.wsdl.WSDLPortType;
import com.sap.engine.services.webservices.wsdl.WSDLService;
import com.sap.engine.services.webservices.wsil.WSILParser;
import com.sap.engine.services.webservices.wsil.descriptors.DescriptionType;
import com.sap.engine.services.webservices.wsil.descriptors.Inspection;
import com.sap.engine.services.webservices.wsil.descriptors.ServiceType;
import com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.BindingType;
import com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.EndpointType;
import com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.PortTypeType;
import com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.SapWSdescriptionType;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Title: WSQueryImpl Description: This class implemetns WSQuery interface.<br>
 * Before the find methods are invoked it must be checked if there is need to
 * perform ws-inspection and all used intermediate objects are initialized. the
 * showed synchronized is important so that not to allow to techically two
 * threads to make ws-inspection.
 */
public class WSQueryImpl implements WSQuery {
	/**
	 * Public identifier passed to the resolver in initialize, so a resolver can tell the request
	 * is for its default document and not for a named entity.
	 */
	public static final String DESTINATION_DEFAULT_URL_PUBLIC_ID = "DESTINATION_DEFAULT_URL_PUBLIC_ID";
	private static Location LOCATION = Location.getLocation(WSQueryImpl.class);
	/**
	 * Upper bound on WSDLReader runnables counted in startedThreads at one time; initialize waits
	 * on monitor when the count reaches it.
	 */
	private static final int MAX_THREAD_COUNT = 20;
	/**
	 * Null only through the URL constructor; initialize then opens wsilURL directly instead of
	 * asking a resolver.
	 */
	private final EntityResolver metaDataResolver;
	/**
	 * Null in destination mode, where the resolver must deliver the document by itself.
	 */
	private String wsilURL;
	/**
	 * When set, initialize ignores embedded SapWSdescriptionType data and parses every referenced
	 * WSDL.
	 */
	private boolean useOlderWsilSchema;
	/**
	 * Null in URL mode; readers then run on plain new threads.
	 */
	private ThreadSystem threadSystem;
	/**
	 * Lock and wait/notify object guarding startedThreads; it is separate from the object lock
	 * that the find methods hold.
	 */
	private final Object monitor = new Object();
	/**
	 * Readers counted as started and not yet reported back through notifyMain; waitMain returns
	 * only once this is zero.
	 */
	private int startedThreads = 0;
	/**
	 * Services whose WSDL was parsed in the last successful initialize; null until then, and a
	 * non-null value is what counts as a cache when reuseCache is on.
	 */
	private ArrayList serviceTypes;
	/**
	 * Keyed by WSDL URL; values are SapWSdescriptionType for services with embedded descriptions,
	 * otherwise WSDLDefinitions objects parsed from the WSDL.
	 */
	private HashMap wsdlDefinitions;
	/**
	 * Created lazily on first use and kept for later initialize calls.
	 */
	private WSILParser wsilXMLParser = null;
	/**
	 * Set from the local flag only at the end of a successful initialize, so a failed run leaves
	 * the previous value.
	 */
	private boolean isSapWSdescriptionType; // describes if there are any
	// services in the current wsil with
	// sap definitions
	private boolean reuseCache = false;
	/**
	 * Set to true by createSapDescriptionType when the WSDL has no service and only bindings;
	 * findWSEndpoints then returns an empty array instead of throwing.
	 */
	private boolean bindingWSDL = false;

	/**
	 * This constructor should be used if it is desirable to use the engine
	 * destinations service directly.
	 */
	protected WSQueryImpl(EntityResolver metaDataResolver, ThreadSystem threadSystem) {
		// Destination mode: wsilURL stays null, so initialize passes a null system ID to the
		// resolver and fails if the resolver returns nothing.
		if (LOCATION.beDebug()) {
			LOCATION.debugT("using the Query Api through destination");
			LOCATION.debugT("metaDataResolver = " + metaDataResolver);
			LOCATION.debugT("threadSystem = " + threadSystem);
		}
		if (metaDataResolver == null) {
			throw new NullPointerException("no resolver specified");
		}
		this.threadSystem = threadSystem;
		this.metaDataResolver = metaDataResolver;
	}

	/**
	 * URL mode: the resolver may be null; if one is given, initialize still asks it first and uses
	 * the URL as the system ID.
	 */
	protected WSQueryImpl(String wsilURL, EntityResolver metaDataResolver) {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("using the Query Api through url");
			LOCATION.debugT("wsilURL = " + wsilURL);
			LOCATION.debugT("metaDataResolver = " + metaDataResolver);
		}
		if (wsilURL == null) {
			throw new NullPointerException("no url specified");
		}
		this.wsilURL = wsilURL;
		this.metaDataResolver = metaDataResolver;
	}

	/**
	 * Cannot be undone on this instance; every later initialize falls back to parsing the WSDL of
	 * each service.
	 */
	public void setUseOlderWsilSchema() {
		useOlderWsilSchema = true;
	}

	/**
	 * If this flag is set on true, after a successful find* call, even if the
	 * return array is empty, the WSQuery is cached, and next calls are made
	 * without any time consuming operations like wsil parsing, wsil
	 * downloading, and reading through the proxy. One can call several find*
	 * methods for the same WSQuery instance and less time will be needed.
	 * 
	 * @return - returns on true if the objects will be reused during find*
	 *         calls.
	 */
	public boolean isReuseCache() {
		return reuseCache;
	}

	/**
	 * set the flag that through the WSQuery the find* methods would cache the
	 * read data.
	 * 
	 * @param reuseCache -
	 *            if on true the data would be cashed for next find* method
	 *            invocation.
	 */
	public void setReuseCache(boolean reuseCache) {
		this.reuseCache = reuseCache;
	}

	/**
	 * return if the current wsil and thus all the services are filled with sap
	 * specific extensions.
	 * 
	 * @return true if sap specific descriptions were found in the wsil
	 */
	public boolean isSapWSdescriptionType() {
		return isSapWSdescriptionType;
	}

	/**
	 * The returned object shares this query's resolver, so its documents are fetched the same way
	 * as the inspection document.
	 */
	public WSDLObject createWSDLObject(String wsdlURL) {
		return new WSDLObject(wsdlURL, metaDataResolver);
	}

	public WSEndpoint[] findWSEndpoints(QName interfaceQName,
			SearchConfig searchConfig) throws TimeOutException,
			TrimmedResponseException, IOException, NullPointerException,
			ObjectNotExistsException, TechnicalException {
		// Callers that do not need the loaded WSDL get a throwaway one-element holder.
		return findWSEndpoints(interfaceQName, searchConfig, new Definitions[1]);
	}

	/**
	 * outWsdl[0] receives whatever initialize returns: the Definitions parsed when the resolver
	 * delivered a WSDL document, or null for an inspection document or when the cached result is
	 * reused.
	 */
	public WSEndpoint[] findWSEndpoints(QName interfaceQName,
			SearchConfig searchConfig, Definitions[] outWsdl) throws TimeOutException,
			TrimmedResponseException, IOException, NullPointerException,
			ObjectNotExistsException, TechnicalException {
		LOCATION.entering("findWSEndpoints");
		if (outWsdl == null || outWsdl.length != 1) {
			throw new TechnicalException("Parameter <WSDLDefinitions[] outWsdl> is used to return loaded " + 
				"WSDLDefinitions. <WSDLDefinitions[] outWsdl> is wrapper of the returned WSDLDefinitions object. " + 
				"<WSDLDefinitions[] outWsdl> cannot be null and it should contain a single element.");
		}

		// getMessage of this exception is null, so the trace carries only the stack.
		if (interfaceQName == null || interfaceQName.getNamespaceURI() == null
				|| interfaceQName.getLocalPart() == null) {
			NullPointerException e = new NullPointerException();
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw e;
		}
		// A null config falls back to the defaults from SearchConfig.
		if (searchConfig == null) {
			searchConfig = SearchConfig.getDefaultSearchConfig();
		}
		// Locals shadow the fields so the filtering below sees the snapshot taken under the lock
		// and not a later initialize from another thread.
		boolean bindingWSDL = false;
		boolean isSapWSdescriptionType;
		HashMap wsdlDefinitions;
		ArrayList serviceTypes;
		// initialize mutates shared fields, so it runs under this lock. bindingWSDL is reset first,
		// unless a cached result is reused, because createSapDescriptionType only ever sets it to
		// true. The results are copied to locals so the filtering below works on one consistent snapshot.
		synchronized (this) {
			if (!reuseCache || this.serviceTypes == null) {
				this.bindingWSDL = false;
			}
			outWsdl[0] = initialize(searchConfig);
			bindingWSDL = this.bindingWSDL;
			isSapWSdescriptionType = this.isSapWSdescriptionType;
			wsdlDefinitions = this.wsdlDefinitions;
			serviceTypes = this.serviceTypes;
		}
		// A bindings-only WSDL has no real endpoints, only the generated placeholder, so the
		// method returns an empty result and skips the not-found exception.
		if (bindingWSDL) {
			if (LOCATION.beWarning()) {
				StringBuffer message = new StringBuffer("No webservice found (probably binding wsdl)");
				message.append(" using interface : ").append(interfaceQName.toString());
				if (metaDataResolver != null) {
					message.append(" using destination : ");
					if (metaDataResolver instanceof WSDestinationEntityResolver) {
						message.append(((WSDestinationEntityResolver)metaDataResolver).getDestinationName());
					} else {
						message.append(metaDataResolver.getClass().getName());
					}
				} else {
					message.append(" using url : ").append(wsilURL);
				}
				LOCATION.warningT(message.toString());
			}
			return new WSEndpoint[0];
		}

		long start = System.currentTimeMillis();

		ArrayList<WSEndpoint> result = new ArrayList<WSEndpoint>();
		// Standard mode: each remaining service type is looked up by its WSDL URL from getWSDL,
		// and endpoints are taken from that parsed document.
		if (!isSapWSdescriptionType) {
			for (int i = 0; i < serviceTypes.size(); i++) {
				String wsdlServiceURL = getWSDL((ServiceType) serviceTypes
						.get(i));
				WSDLDefinitions wsdlDefinition = (WSDLDefinitions) wsdlDefinitions
						.get(wsdlServiceURL);
				ArrayList services = wsdlDefinition.getServices();
				if (services.size() > 0) {
					// A null interface makes accumulateEndpoint build one from the matching port
					// type, which the endpoints it adds in that call then share.
					accumulateEndpoint(wsdlServiceURL, interfaceQName, null,
							searchConfig, wsdlDefinition, services, result, metaDataResolver);
				}
			}
		} else {
			// Description mode: the requested interface is matched exactly against each stored
			// description, and the search patterns are applied only to binding names.
			accumulateEndpoint(wsdlDefinitions, interfaceQName, result,
					searchConfig, metaDataResolver);
		}

		if (LOCATION.beDebug()) {
			long end = System.currentTimeMillis();
			LOCATION.debugT("time elapsed for filtering the endpoints : "
					+ (end - start) + " ms, with "
					+ (isSapWSdescriptionType ? " full wsil schema"
							: " standard wsil schema"));
		}

		// An empty result is an error for this method, unlike findWSInterfaces; the message names
		// the destination or URL used, to help find the query's source.
		if (result.size() == 0) {
			ObjectNotExistsException e = null;
			if (metaDataResolver != null) {
				if (metaDataResolver instanceof WSDestinationEntityResolver) {
					e = new ObjectNotExistsException(interfaceQName.toString() + " using destination : " + ((WSDestinationEntityResolver)metaDataResolver).getDestinationName());
				} else {
					e = new ObjectNotExistsException(interfaceQName.toString() + " using destination : " + metaDataResolver.getClass().getName());
				}
			} else {
				e = new ObjectNotExistsException(interfaceQName.toString() + " using url : " + wsilURL);
			}
			if (LOCATION.beDebug()) {
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}
			throw e;
		}

		// Endpoints keep the order of the services and descriptions they were found in.
		return result.toArray(new WSEndpoint[result.size()]);
	}

	public WSEndpoint[] findWSEndpoints(WSInterface wsInterface,
			SearchConfig searchConfig) throws TimeOutException,
			TrimmedResponseException, IOException, NullPointerException,
			ObjectNotExistsException, TechnicalException {
		LOCATION.entering("findWSEndpoints");
		// Rejected here because getName is called on it next.
		if (wsInterface == null) {
			NullPointerException e = new NullPointerException();
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw e;
		}
		return findWSEndpoints(wsInterface.getName(), searchConfig);
	}

	public WSInterface[] findWSInterfaces(SearchConfig searchConfig)
			throws TimeOutException, TrimmedResponseException, IOException,
			TechnicalException {
		LOCATION.entering("findWSInterfaces");
		// As in findWSEndpoints, a null config means the default search.
		if (searchConfig == null) {
			searchConfig = SearchConfig.getDefaultSearchConfig();
		}
		boolean bindingWSDL = false;
		boolean isSapWSdescriptionType;
		HashMap wsdlDefinitions;
		ArrayList serviceTypes;
		// Same locked initialize-and-snapshot step as in findWSEndpoints; this method ignores
		// bindingWSDL after reading it.
		synchronized (this) {
			if (!reuseCache || this.serviceTypes == null) {
				this.bindingWSDL = false;
			}
			initialize(searchConfig);
			bindingWSDL = this.bindingWSDL;
			isSapWSdescriptionType = this.isSapWSdescriptionType;
			wsdlDefinitions = this.wsdlDefinitions;
			serviceTypes = this.serviceTypes;
		}

		long start = System.currentTimeMillis();
		ArrayList<WSInterface> result = new ArrayList<WSInterface>();
		// Here the patterns from searchConfig are applied to the port types themselves, not to
		// bindings.
		if (!isSapWSdescriptionType) { // standard wsil
			for (int i = 0; i < serviceTypes.size(); i++) {
				String wsdlServiceURL = getWSDL((ServiceType) serviceTypes
						.get(i));
				WSDLDefinitions wsdlDefinition = (WSDLDefinitions) wsdlDefinitions
						.get(wsdlServiceURL);
				ArrayList services = wsdlDefinition.getServices();
				if (services.size() > 0) {
					// Every port type is tested once per service: a WSDL with two services and one
					// matching port type yields two interfaces, one for each service name.
					for (int j = 0; j < services.size(); j++) {
						WSDLService service = (WSDLService) services.get(j);
						String serviceName = service.getName();
						getWSInterface(serviceName, wsdlServiceURL,
								(WSDLDefinitions) wsdlDefinitions
										.get(wsdlServiceURL), result,
								searchConfig, metaDataResolver);
					}
				}
			}
		} else { // full wsil description

			// Descriptions that share a port type are merged into one interface by the map-based
			// overload.
			getWSInterface(wsdlDefinitions, result, searchConfig,
					metaDataResolver);

		}

		if (LOCATION.beDebug()) {
			long end = System.currentTimeMillis();
			LOCATION.debugT("time elapsed for filtering the interfaces : "
					+ (end - start) + " ms, with "
					+ (isSapWSdescriptionType ? " full wsil schema"
							: " standard wsil schema"));
		}

		// An empty array is returned when nothing matches; only hitting maxCount raises
		// TrimmedResponseException.
		return result.toArray(new WSInterface[result.size()]);
	}

	/**
	 * This method downloads wsil then all wsdli and popuate the intermediate
	 * java valued objects For specific doubts @see private method comments
	 * 
	 * If the cache is reused, the wsil is cashed for further findEndpoints
	 * call.
	 * 
	 * @param searchConfig
	 * @throws TimeOutException
	 * @throws TechnicalException
	 * @throws IOException
	 */
	public Definitions initialize(SearchConfig searchConfig) throws TimeOutException,
			TechnicalException, IOException {
		// With caching on and a prior result present, nothing is read and null is returned, so
		// outWsdl[0] in findWSEndpoints stays null.
		if (reuseCache) {
			if (serviceTypes != null) {
				return null;
			}
		}
		Definitions wsdl = null;
		String methodName = "initialize";
		LOCATION.entering(methodName);
		boolean dump = LOCATION.beDebug();
		long start = System.currentTimeMillis();

		// try anyway with either resolver or url
		Inspection.Sequence1[] sequence = null;
		// Holds the resolver's stream, or the stream opened from wsilURL; on the inspection path
		// it is closed and set to null before the readers start.
		InputStream inputStream = null;
		// True when the resolver returned a WSDL document; readers then run on the calling thread.
		boolean wsdlDestination = false;
		// Local copy so that the field changes only if the whole method completes.
		boolean isSapWSdescriptionType = false; // describes if there are any
		// services in the current wsil with
		// sap definitions
		if (dump) {
			if (metaDataResolver == null) {
				LOCATION.debugT("there is no resolver");
			} else {
				LOCATION.debugT("using resolver");
			}
			LOCATION.debugT("metaDataResolver " + metaDataResolver);
			if (wsilURL == null) {
				LOCATION.debugT("using destination");
			} else {
				LOCATION.debugT("using URL " + wsilURL);
			}
		}
		// The resolver is always tried first, even in URL mode, and its answer decides whether the
		// document is an inspection document or WSDL.
		if (metaDataResolver != null) {
			InputSource inputSource;
			try {
				// A SAXException from the resolver becomes a TechnicalException; an IOException
				// passes through as declared.
				inputSource = metaDataResolver.resolveEntity(
						DESTINATION_DEFAULT_URL_PUBLIC_ID, wsilURL);
			} catch (SAXException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new TechnicalException(e);
			}
			if (dump) {
				LOCATION.debugT("inputSource "
						+ (inputSource != null ? "not null" : null));
				long end = System.currentTimeMillis();
				LOCATION.debugT("reading with the resolver finished for (ms)"
						+ (end - start));
				start = end;
			}
			if (inputSource != null) {
				inputStream = inputSource.getByteStream();
				// Only an InnerInputStream carries a document type; any other stream is read as an
				// inspection document.
				if (inputStream instanceof InnerInputStream) {
					// type 1 denotes a wsdl document
					if (((InnerInputStream) inputStream).getType() != 1) {
						if (dump) {
							LOCATION.debugT(" type wsil");
						}
					} else {
						if (dump) {
							LOCATION.debugT(" type wsdl");
						}
						// From here a one-service inspection structure is built by hand around the
						// WSDL, so the code below handles both kinds of source the same way.
						wsdlDestination = true;
						DescriptionType descrType = new DescriptionType();
						descrType
								.setReferencedNamespace("http://schemas.xmlsoap.org/wsdl/");
						// The URL to request becomes the WSDL location and the map key used by
						// getWSDL later.
						String wsdlURL = ((InnerInputStream) inputStream)
								.getUrlToRequest();
						descrType.setLocation(wsdlURL);
						InputStream inner = ((InnerInputStream) inputStream)
								.getInner();
						// Without an inner stream the loader fetches the WSDL by URL through the
						// resolver; otherwise the bytes already delivered are parsed.
						if (inner == null) {
							wsdl = getWSDLDefinitions(wsdlURL, metaDataResolver);
						} else {
							wsdl = getWSDLDefinitions(wsdlURL, metaDataResolver,
									inner);
						}
						ServiceType service = new ServiceType();
						// Only a WSDL with at most one service and one interface gets an embedded
						// description built by createSapDescriptionType; larger ones keep just the
						// WSDL reference and are parsed again by a WSDLReader below.
						if (wsdl.getServices().getLength() > 1	|| wsdl.getInterfaces().getLength() > 1) {
							service.setDescription(new DescriptionType[] { descrType });
						} else {
							DescriptionType sapDescrType = createSapDescriptionType(wsdl, wsdlURL);
							service.setDescription(new DescriptionType[] {descrType, sapDescrType });
						}
						// A single-element sequence stands in for a parsed inspection document, so
						// the loop below needs no special case.
						Inspection.Sequence1.Choice1 choice = new Inspection.Sequence1.Choice1();
						choice.setService(service);
						Inspection.Sequence1 seq = new Inspection.Sequence1();
						seq.setChoiceGroup1(choice);
						sequence = new Inspection.Sequence1[] { seq };
						if (dump) {
							long end = System.currentTimeMillis();
							LOCATION.debugT(
									"creating objects from wsdl stream finished for (ms)"
											+ (end - start));
							start = end;
						}
					}
				} else {
					if (dump) {
						LOCATION.debugT(" type wsil");
					}
				}
			}
		}
		if (!wsdlDestination) { // if not wsdl - then wsil should be present
			// With no stream from a resolver, the only source left is wsilURL; in destination mode
			// that is null and counts as misconfiguration.
			if (inputStream == null) {
				if (wsilURL == null) {
					throw new TechnicalException(LOCATION,
							"Destination is not properly configured. Check the connection settings");
				}
				try {
					inputStream = new URL(wsilURL).openStream();
					if (dump) {
						long end = System.currentTimeMillis();
						LOCATION
								.debugT("directly reading from the url finished for (ms)"
										+ (end - start));
						start = end;
					}
				} catch (IOException e) {
					LOCATION.debugT("error while directly reading from the url "
							+ wsilURL);
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw e;
				}
			}
			Inspection inspection;
			try {
				if (wsilXMLParser == null) {
					wsilXMLParser = new WSILParser();
				}
				// Closing at once and clearing the variable keeps the finally block from closing
				// it twice; the finally block closes it only when parsing fails.
				inspection = wsilXMLParser.loadInspectionCache(inputStream);
				inputStream.close();
				inputStream = null;
				sequence = inspection.getSequenceGroup1();
				if (dump) {
					long end = System.currentTimeMillis();
					LOCATION
							.debugT("deserialization of the wsil stream finished for (ms)"
									+ (end - start));
					start = end;
				}
			} catch (XmlUnmarshalException e) {
				// An unmarshal failure usually means a WSDL was fetched where an inspection
				// document was expected, so the message gives that hint in a form suited to URL or
				// destination mode.
				TechnicalException technicalException = null;
				if (wsilURL != null) {
					String extraInfo = "Possible mistaken document type."
							+ " Recheck the type of the document you are requesting"
							+ " - You are probably trying to access WSDL document instead of WSIL.";
					technicalException = new TechnicalException(
							"Deserializing xml stream " + wsilURL + " failed : "
									+ extraInfo, e);
				} else {
					String extraInfo = "Possible mistaken destination type."
							+ " Recheck the type of the document you are requesting"
							+ " - You are probably trying to access WSDL document from WSIL destination.";
					technicalException = new TechnicalException(
							"Deserializing xml stream failed." + extraInfo, e);
				}
				LOCATION.traceThrowableT(Severity.ERROR, technicalException
						.getMessage(), technicalException);
				throw technicalException;

			} catch (TypeMappingException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new TechnicalException(e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					}
					inputStream = null;
				}
			}
		}

		// All results go into new collections and replace the fields only at the end, so an
		// exception or timeout before that leaves the previous state untouched.
		ArrayList<ServiceType> newServiceTypes = new ArrayList<ServiceType>();
		ArrayList<ServiceType> successfulServiceTypes = new ArrayList<ServiceType>();
		HashMap<String, Object> newWsdlDefinitions = new HashMap<String, Object>();
		// Only sequence entries that hold a service are kept; other kinds of entry are skipped,
		// and a failure while reading one is logged at debug level and skipped too.
		for (int i=0; i<sequence.length; i++) {
			Inspection.Sequence1 element = sequence[i];
			Inspection.Sequence1.Choice1 choice = element.getChoiceGroup1();
			if (choice.hasService()) {
				try {
					ServiceType serviceType = choice.getService();
					newServiceTypes.add(serviceType);
				} catch (Exception e) {
					LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
				}
			}
		}
		for (int i=0; i<newServiceTypes.size(); i++) {
			ServiceType serviceType = newServiceTypes.get(i);
			// A service without a WSDL-namespace description gives a null URL, which then serves
			// as its map key.
			String wsdlServiceURL = getWSDL(serviceType);
			SapWSdescriptionType wSdescriptionType;
			// An embedded description, unless disabled, is stored as is and needs no WSDL parsing;
			// such services are not added to successfulServiceTypes, because description mode
			// reads the map only.
			if (!useOlderWsilSchema && (wSdescriptionType = getSapWSdescriptionType(serviceType)) != null) {
				newWsdlDefinitions.put(wsdlServiceURL, wSdescriptionType);
				isSapWSdescriptionType = true;
			} else { 
				// the old possibility to get the wsdl and parse it again
				if (wsdlDefinitions != null
						&& wsdlDefinitions.containsKey(wsdlServiceURL)) {
					// WSDLDefinitions parsed by the previous initialize are reused by URL even
					// when reuseCache is off, so a repeat query rereads the inspection document
					// but not the unchanged WSDLs.
					newWsdlDefinitions.put(wsdlServiceURL, wsdlDefinitions
							.get(wsdlServiceURL));
					successfulServiceTypes.add(serviceType);
				} else {
					if (dump && wsdlDefinitions != null) {
						LOCATION.debugT("will try to read the details from the wsdl "
								+ wsdlServiceURL);
					}
					EntityResolver nextMetaDataResolver = metaDataResolver;
					// The reader gets the new map, the success list and this query, so it can fill
					// them in and report back; on the inspection path inputStream is null here,
					// while on the WSDL-destination path it is still the resolver's stream.
					WSDLReader reader = new WSDLReader(wsdlServiceURL,
							inputStream, nextMetaDataResolver,
							newWsdlDefinitions, successfulServiceTypes, serviceType, this);
					// adding in the main thread is safer - there can be race
					// condition
					synchronized (monitor) {
						// At the cap, the caller waits on monitor for a signal from notifyMain
						// before counting one more reader.
						if (startedThreads == MAX_THREAD_COUNT) {
							try {
								monitor.wait();
							} catch (InterruptedException e) {
								LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
								throw new TechnicalException(e);
							}
						}
						startedThreads++;
					}
					// A WSDL destination has a single service, so its reader runs on this thread
					// and checkForException is called right after it returns.
					if (wsdlDestination) {
						LOCATION
								.debugT("it is a wsdl destination will read it through current thread");
						reader.run(); // using the main thread
						reader.checkForException();
					} else if (threadSystem != null) {
						// The second argument of startThread is passed as false; its meaning
						// depends on the ThreadSystem implementation.
						threadSystem.startThread(reader, false);
					} else {
						if (dump) {
							LOCATION
									.debugT("no ThreadManager - will create new object");
						}
						Thread thread = new Thread(reader);
						thread.start();
					}
				}
			}
		}

		// Blocks until every counted reader has reported back; on timeout TimeOutException is
		// thrown and the fields keep their previous values.
		waitMain(searchConfig.getTimeOut());
		if (dump) {
			long end = System.currentTimeMillis();
			LOCATION.debugT("parsing from stream to objects finished for (ms)"
					+ (end - start));
			LOCATION.debugT("successfully parsed services "
					+ successfulServiceTypes.size());
		}

		// Published only after all readers finished, so the find methods never see partly filled
		// collections.
		serviceTypes = successfulServiceTypes;
		wsdlDefinitions = newWsdlDefinitions;
		this.isSapWSdescriptionType = isSapWSdescriptionType;
		LOCATION.exiting(methodName);
		return wsdl;
	}

	private String loadEndpointURL(Endpoint port) {
		// Reads the endpoint address from the endpoint's "url" property.
		return port.getProperty("url");
	}

	/**
	 * Loads by URL; the resolver also serves any documents the WSDL imports.
	 */
	private Definitions getWSDLDefinitions(String wsdlURL,
			EntityResolver resolver) throws TechnicalException {
		try {
			WSDLLoader wsdlLoader = new WSDLLoader();
			wsdlLoader.setWSDLResolver(resolver);
			return wsdlLoader.load(wsdlURL);
		} catch (WSDLException e) {
			String extraInfo = e.toString();
			throw new TechnicalException("Deserializing xml stream " + wsdlURL
					+ " failed." + extraInfo, e);
		}
	}

	/**
	 * Parses the stream already delivered; wsdlURL is still passed so the loader knows the
	 * document's location.
	 */
	private Definitions getWSDLDefinitions(String wsdlURL, EntityResolver resolver, InputStream inner) throws TechnicalException {
		try {
			WSDLLoader wsdlLoader = new WSDLLoader();
			wsdlLoader.setWSDLResolver(resolver);
			return wsdlLoader.load(inner, wsdlURL);
		} catch (WSDLException e) {
			String extraInfo = e.toString();
			throw new TechnicalException("Deserializing xml stream " + wsdlURL + " failed." + extraInfo, e);
		}
	}

	/**
	 * Builds an embedded description from the first interface and the first service of a parsed
	 * WSDL. If there is no service, a service named WSQueryGeneratedService_ plus the interface's
	 * local name is created from the bindings; for port type Calc that gives
	 * WSQueryGeneratedService_Calc and port WSQueryGeneratedPort_Calc. In that case bindingWSDL is
	 * set.
	 */
	private DescriptionType createSapDescriptionType(Definitions wsdlDefs, String wsdlURL) throws TechnicalException {
		ObjectList wsdlPortTypes = wsdlDefs.getInterfaces();
		// At least one interface is required, because its name becomes the port type of the
		// description.
		if (wsdlPortTypes.getLength() == 0) {
			throw new TechnicalException("Empty list of portTypes in WSDL " + wsdlURL);
		}
		QName portTypeName = ((Interface)wsdlDefs.getInterfaces().item(0)).getName();

		SapWSdescriptionType sapWSDescrType = new SapWSdescriptionType();
		
		com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.ServiceType sapService = new com.sap.engine.services.webservices.wsil.descriptors.sapdesc.p5.ServiceType();
		ObjectList wsdlServices = wsdlDefs.getServices();
		ObjectList ports = null;
		if (wsdlServices.getLength() == 0) {
			// No service and no binding leaves nothing to describe, so WrongWSDLTypeException is
			// thrown.
			if (wsdlDefs.getBindings().getLength() == 0) {
				throw new WrongWSDLTypeException("Empty list of service endpoints in WSDL " + wsdlURL);
			}
			bindingWSDL = true;
			QName serviceName = new QName(portTypeName.getNamespaceURI(), "WSQueryGeneratedService_" + portTypeName.getLocalPart());
			sapService.setName(serviceName.getLocalPart());
			sapService.setWsdlName(serviceName.getLocalPart());
			sapService.setWsdlNamespace(serviceName.getNamespaceURI());
			// The bindings stand in for the endpoints and are handled by the binding branch of the
			// loop below.
			ports = wsdlDefs.getBindings();
		} else {
			Service wsdlService = (Service)wsdlServices.item(0);
			QName serviceName = wsdlService.getName();
			sapService.setName(serviceName.getLocalPart());
			sapService.setWsdlName(serviceName.getLocalPart());
			sapService.setWsdlNamespace(serviceName.getNamespaceURI());
			ports = wsdlService.getEndpoints();
		}			
		sapService.setWsdl(wsdlURL);
		
		sapWSDescrType.setService(sapService);

		Interface wsdlPortType = (Interface)wsdlPortTypes.item(0);
		QName interfaceName = wsdlPortType.getName();
		PortTypeType sapPortType = new PortTypeType();
		sapPortType.setLocalName(interfaceName.getLocalPart());
		sapPortType.setWsdlNamespace(interfaceName.getNamespaceURI());
		sapPortType.setWsdlName(interfaceName.getLocalPart());
		sapPortType.setWsdl(wsdlURL);
		
		// One EndpointType per entry, whether the entry is a real endpoint or a binding used in
		// its place.
		EndpointType[] endpoints = new EndpointType[ports.getLength()];
		for (int i=0; i<ports.getLength(); i++) {
			QName bindingQName;
			// Entries are either Endpoint objects from the first service or bindings, which are
			// cast to SOAPBinding.
			if (ports.item(i) instanceof Endpoint) {
				Endpoint port = (Endpoint)ports.item(i);
				bindingQName = port.getBinding();
				endpoints[i] = new EndpointType();
				endpoints[i].setEndpointURL(loadEndpointURL(port));
				endpoints[i].setPortName(port.getName());
			} else {
				bindingWSDL = true;
				SOAPBinding binding = (SOAPBinding)ports.item(i);
				bindingQName = binding.getName();
				endpoints[i] = new EndpointType();
				// A fixed placeholder address, since a binding carries no endpoint address.
				endpoints[i].setEndpointURL("http://WSQueryGeneratedEndpointUrl"); 
				endpoints[i].setPortName("WSQueryGeneratedPort_" + portTypeName.getLocalPart());
			}
			
			// The binding is looked up again by QName, so an endpoint whose binding is not in this
			// WSDL gets a null here.
			Binding wsdlBinding = wsdlDefs.getBinding(bindingQName);
			QName portQName = wsdlBinding.getName();
			BindingType sapBindingType = new BindingType();
			sapBindingType.setWsdl(wsdlURL);
			sapBindingType.setWsdlName(portQName.getLocalPart());
			sapBindingType.setWsdlNamespace(portQName.getNamespaceURI());
			endpoints[i].setBinding(sapBindingType);
		}
		sapPortType.setEndpoint(endpoints);
		
		sapWSDescrType.setServiceDefinition(sapPortType);

		DescriptionType result = new DescriptionType();
		// This namespace is the one getSapWSdescriptionType looks for, so the built description is
		// picked up in the main loop of initialize.
		result.setReferencedNamespace("http://www.sap.com/ws/2006/01/inspection/");
		try {
			if (wsilXMLParser == null) {
				wsilXMLParser = new WSILParser();
			}
			// The description object is serialized into an element and stored as the description's
			// extension content.
			result.set_any(WSILParser.toElement(sapWSDescrType));
		} catch (Exception e) {
			throw new TechnicalException(e);
		}
		return result;
	}

	// runnables should notify the caller thread
	protected void notifyMain() {
		// Each call releases one reader slot and wakes one waiter, which is either the cap wait in
		// initialize or waitMain.
		synchronized (monitor) {
			startedThreads--;
			monitor.notify();
		}
	}

	// method is invoked from the main thread
	protected void waitMain(int timeout) throws TimeOutException {
		// The first check of startedThreads takes no lock; inside the lock the loop checks it
		// again.
		long start = System.currentTimeMillis();
		if (startedThreads > 0) {
			synchronized (monitor) {
				try {
					while (startedThreads > 0) {
						// The remaining time is recomputed after each wake-up: with a timeout of
						// 5000 and 3200 ms gone, the next wait is 1800 ms. A timeout of zero with
						// readers pending fails at once instead of calling wait(0), which would
						// wait without limit.
						long remaining = timeout - (System.currentTimeMillis() - start);
						if (remaining <= 0) {
							TimeOutException e = new TimeOutException(timeout
									+ "");
							LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
							throw e;
						}
						monitor.wait(remaining);
					}
				} catch (InterruptedException e) {
					LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					// The interrupt flag is restored before the interruption is reported as a
					// timeout.
					Thread.currentThread().interrupt();
					throw new TimeOutException(timeout + "");
				}
			}
		}
	}

	/**
	 * Returns the location of the first description whose namespace is the WSDL namespace, or null
	 * when there is none.
	 */
	private static String getWSDL(ServiceType service) {
		DescriptionType[] descriptionTypes = service.getDescription();
		for (int i = 0; i < descriptionTypes.length; i++) {
			DescriptionType descrType = descriptionTypes[i];
			if (descrType.getReferencedNamespace().equals(
					"http://schemas.xmlsoap.org/wsdl/")) {
				return descrType.getLocation();
			}
		}
		return null;
	}

	/**
	 * Only the first description in the extension namespace that loads is used; an IOException is
	 * logged and the next one is tried, and null means the service falls back to WSDL parsing.
	 */
	private SapWSdescriptionType getSapWSdescriptionType(ServiceType service) throws TechnicalException {
		DescriptionType[] descriptionTypes = service.getDescription();
		for (int i = 0; i < descriptionTypes.length; i++) {
			DescriptionType descrType = descriptionTypes[i];
			if (descrType.getReferencedNamespace().equals("http://www.sap.com/ws/2006/01/inspection/")) {
				try {
					if (wsilXMLParser == null) {
						wsilXMLParser = new WSILParser();
					}
					return wsilXMLParser.loadSapWSdescriptionTypeCache(descrType.get_any());
				} catch (TypeMappingException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new TechnicalException(e);
				} catch (TransformerException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new TechnicalException(e);
				} catch (IOException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				}
			}
		}
		return null;
	}

	/**
	 * Compares local names only, so the first attribute with that local name wins whatever its
	 * namespace.
	 */
	private static String getAttributeValue(ArrayList attributes, String key) {
		for (int i = 0; i < attributes.size(); i++) {
			SimpleAttr attr = (SimpleAttr) attributes.get(i);
			if (attr.localName.equals(key)) {
				return attr.value;
			}
		}
		return null;
	}

	/**
	 * Returns the first import declared for the namespace, or null, in which case the caller uses
	 * the service WSDL itself.
	 */
	private static String getImportLocation(ArrayList imports, String namespace) {
		for (int i=0; i<imports.size(); i++) {
			WSDLImport imp = (WSDLImport)imports.get(i);
			if (imp.getNamespace().equals(namespace)) {
				return imp.getLocation();
			}
		}
		return null;
	}

	
	/**
	 * Builds one interface per distinct port type among the stored descriptions. Two descriptions
	 * count as the same when their port type QName and local name are equal; while the first is
	 * handled, the second goes into matchedDescriptions and is skipped when the outer loop reaches
	 * it.
	 */
	private void getWSInterface(HashMap definitions,
			ArrayList<WSInterface> wsInterfaces, SearchConfig searchConfig, EntityResolver metaDataEntityResolver)
			throws TrimmedResponseException, TechnicalException {
		// maxCount is checked only when a matching description is about to be added; with maxCount
		// 2, the third match throws TrimmedResponseException carrying the first two.
		int maxCount = searchConfig.getMaxCount();
		String namespacePattern = searchConfig.getNameSpace();
		String namePattern = searchConfig.getNamePattern();
		boolean caseSensitive = searchConfig.isCaseSensitive();

		Iterator outerIterator = definitions.entrySet().iterator();
		ArrayList<SapWSdescriptionType> matchedDescriptions = new ArrayList<SapWSdescriptionType>();
		SapWSdescriptionType outerDescription = new SapWSdescriptionType();
		while (outerIterator.hasNext()) {
			outerDescription = (SapWSdescriptionType) ((Map.Entry) outerIterator
					.next()).getValue();
			// contains relies on equals of SapWSdescriptionType, the same test used to skip the
			// description itself in the inner loop.
			if (matchedDescriptions.contains(outerDescription)) {
				continue;
			}
			String outerLocalName = outerDescription.getServiceDefinition().getLocalName();
			String outerNamespace = outerDescription.getServiceDefinition().getWsdlNamespace();
			String outerName = outerDescription.getServiceDefinition().getWsdlName();
			QName outerPortTypeName = new QName(outerNamespace, outerName);			
			// mark the other descriptions of the same port type so that they are skipped
			Iterator innerIterator = definitions.entrySet().iterator();
			while (innerIterator.hasNext()) {
				SapWSdescriptionType innerDescription = (SapWSdescriptionType) ((Map.Entry) innerIterator.next()).getValue();
				if (outerDescription.equals(innerDescription)) {
					continue;
				}
				String innerLocalName = innerDescription.getServiceDefinition().getLocalName();
				String innerNamespace = innerDescription.getServiceDefinition().getWsdlNamespace();
				String innerName = innerDescription.getServiceDefinition().getWsdlName();
				QName innerPortTypeName = new QName(innerNamespace, innerName);				
				if (outerPortTypeName.equals(innerPortTypeName) && outerLocalName.equals(innerLocalName)) {
					matchedDescriptions.add(innerDescription);
				}
			}
			// The namespace and name patterns are tested against the port type's WSDL namespace
			// and name, not its local name.
			if (match(namespacePattern, outerNamespace, caseSensitive) && match(namePattern, outerName, caseSensitive)) {
				if (maxCount == wsInterfaces.size()) {
					throw new TrimmedResponseException(maxCount + "", wsInterfaces.toArray(new WSInterface[wsInterfaces
												.size()]));
				}
				// The interface keeps the description's WSDL URL and local name; service and
				// business name are both taken from the description's service name.
				WSInterfaceImpl wsInterface = new WSInterfaceImpl(
						new QName(outerNamespace, outerName), outerDescription.getService().getWsdl(), metaDataEntityResolver, outerLocalName);
				wsInterface.setWSQuery(this);
				wsInterface.setServiceName(outerDescription.getService().getName());
				wsInterface.setBusinessName(outerDescription.getService().getName());
				wsInterfaces.add(wsInterface);
			}
		}
	}

	private void getWSInterface(String serviceName, String wsdlServiceURL,
			WSDLDefinitions definitions, ArrayList<WSInterface> wsInterfaces,
			SearchConfig searchConfig, EntityResolver entityResolver) throws TrimmedResponseException, TechnicalException {
		// Here the size check runs before each port type is tested, so a full list ends in
		// TrimmedResponseException as soon as another port type follows, matching or not.
		int maxCount = searchConfig.getMaxCount();
		String namespacePattern = searchConfig.getNameSpace();
		String namePattern = searchConfig.getNamePattern();
		boolean caseSensitive = searchConfig.isCaseSensitive();

		ArrayList portTypes = definitions.getPortTypes();
		for (int i = 0; i < portTypes.size(); i++) {
			if (maxCount == wsInterfaces.size()) {
				throw new TrimmedResponseException(maxCount + "",
						wsInterfaces.toArray(new WSInterface[wsInterfaces
								.size()]));
			}
			WSDLPortType portType = (WSDLPortType) portTypes.get(i);
			WSInterfaceImpl wsInterface = (WSInterfaceImpl) getWSInterface(
					wsdlServiceURL, definitions, namespacePattern, namePattern,
					caseSensitive, portType, entityResolver);
			// A null result means the port type failed one of the patterns.
			if (wsInterface != null) {
				wsInterface.setWSQuery(this);
				wsInterface.setServiceName(serviceName);
				wsInterfaces.add(wsInterface);
			}
		}
	}

	private static boolean match(String pattern, String string,	boolean caseSensitive) {
		// A null pattern matches everything, so unset SearchConfig fields do not filter.
		if (pattern == null) {
			return true;
		}
		// Both strings are compared from offset zero with the case sensitivity chosen in
		// SearchConfig.
		return Utility.match(pattern, 0, string, 0, caseSensitive);
	}

	private static WSInterface getWSInterface(String wsdlServiceURL,
			WSDLDefinitions definitions, String namespacePattern,
			String namePattern, boolean caseSensitive, WSDLPortType portType, EntityResolver entityResolver) {
		// The port type's own namespace and name are what the patterns are matched against.
		String namespace = portType.getNamespace();
		String name = portType.getName();

		if (match(namespacePattern, namespace, caseSensitive)
				&& match(namePattern, name, caseSensitive)) {
			// The parsed definitions go into the WSDLObject, so the interface keeps the document
			// this query already read.
			WSDLObject wsdlObject = new WSDLObject(wsdlServiceURL, definitions, entityResolver);
			return new WSInterfaceImpl(new QName(namespace, name), wsdlObject, entityResolver);
		}
		return null;
	}

	/**
	 * Takes descriptions whose port type namespace and name equal the requested interface exactly;
	 * no patterns apply at this level.
	 */
	private static void accumulateEndpoint(HashMap definitions, QName wsQName,
			ArrayList<WSEndpoint> endpointsArray, SearchConfig searchConfig, EntityResolver metaDataResolver) throws TrimmedResponseException {
		Iterator iter = definitions.entrySet().iterator();
		while (iter.hasNext()) {
			SapWSdescriptionType sapWSdescriptionType = (SapWSdescriptionType) ((Map.Entry) iter.next()).getValue();
			String namespace = sapWSdescriptionType.getServiceDefinition().getWsdlNamespace();
			String name = sapWSdescriptionType.getServiceDefinition().getWsdlName();
			// Every matching description adds its endpoints, so one interface published by several
			// services yields endpoints from each of them.
			if (namespace.equals(wsQName.getNamespaceURI()) && name.equals(wsQName.getLocalPart())) {
					accumulateEndpoint(sapWSdescriptionType, endpointsArray, searchConfig, metaDataResolver);
			}
		}
	}
	/**
	 * Adds the endpoints of one description, filtering by their binding namespace and name. Each
	 * added endpoint gets its own new WSInterfaceImpl built from the description; the service
	 * QName pairs the service's WSDL namespace with its name.
	 */
	private static void accumulateEndpoint(SapWSdescriptionType sapWSdescriptionType, ArrayList<WSEndpoint> endpointsArray, SearchConfig searchConfig, EntityResolver metaDataResolver) throws TrimmedResponseException {
		int maxCount = searchConfig.getMaxCount();
		String namespacePattern = searchConfig.getNameSpace();
		String namePattern = searchConfig.getNamePattern();
		boolean caseSensitive = searchConfig.isCaseSensitive();

		EndpointType[] endpoints = sapWSdescriptionType.getServiceDefinition().getEndpoint();
		for (int i=0; i<endpoints.length; i++) {
			EndpointType endpoint = endpoints[i];
			String bindingDataNamespace = endpoint.getBinding().getWsdlNamespace();
			String bindingDataName = endpoint.getBinding().getWsdlName();
			if ((match(namespacePattern, bindingDataNamespace, caseSensitive)
					&& match(namePattern, bindingDataName, caseSensitive))) {
				// The check is made just before adding, so the exception carries exactly maxCount
				// endpoints.
				if (maxCount == endpointsArray.size()) {
					throw new TrimmedResponseException(maxCount+"", endpointsArray.toArray(new WSEndpoint[endpointsArray
									.size()]));
				}
				WSInterface wsInterface = new WSInterfaceImpl(new QName(sapWSdescriptionType.getServiceDefinition().getWsdlNamespace(),
						sapWSdescriptionType.getServiceDefinition().getWsdlName()), sapWSdescriptionType.getService().getWsdl(),
						metaDataResolver, sapWSdescriptionType.getServiceDefinition().getLocalName());
				((WSInterfaceImpl)wsInterface).setServiceName(sapWSdescriptionType.getService().getName());
				((WSInterfaceImpl)wsInterface).setBusinessName(sapWSdescriptionType.getService().getName());
				WSEndpointImpl wsEndpoint = new WSEndpointImpl(new QName(
						bindingDataNamespace, bindingDataName),
						endpoint.getEndpointURL(), endpoint.getBinding().getWsdl(), 
						metaDataResolver, endpoint.getPortName(), new QName(sapWSdescriptionType.getService().getWsdlNamespace(), 
							sapWSdescriptionType.getService().getName()), wsInterface);
				endpointsArray.add(wsEndpoint);
			}
		}
	}

	/**
	 * Standard-mode version: each port's binding name is tested against the patterns, then the
	 * binding's port type must equal the requested interface. Returns silently when the WSDL lacks
	 * that port type.
	 */
	private static void accumulateEndpoint(String wsdlServiceURL, QName wsQName,
			WSInterface wsInterface,
			SearchConfig searchConfig, WSDLDefinitions definition,
			ArrayList services, ArrayList<WSEndpoint> endpoints, EntityResolver metaDataResolver) throws TrimmedResponseException, IOException {
		WSDLPortType ourPortType = definition.getPortType(
				wsQName.getLocalPart(), wsQName.getNamespaceURI());
		if (ourPortType == null) {
			return;
		}
		for (int j = 0; j < services.size(); j++) {
			WSDLService service = (WSDLService) services.get(j);
			ArrayList array = service.getPorts();
			// check the port type
			for (int i = 0; i < array.size(); i++) {
				// The config values are read again for each port; they do not change during the
				// loop.
				int maxCount = searchConfig.getMaxCount();
				String namespacePattern = searchConfig.getNameSpace();
				String namePattern = searchConfig.getNamePattern();
				boolean caseSensitive = searchConfig.isCaseSensitive();

				WSDLPort port = (WSDLPort) array.get(i);
				String bindingDataName = port.getBinding().getLocalName();
				String bindingDataNamespace = port.getBinding().getURI();
				if ((match(namespacePattern, bindingDataNamespace,
						caseSensitive) && match(namePattern, bindingDataName,
						caseSensitive))) {
					WSDLBinding wsdlBinding = definition.getBinding(
							bindingDataName, bindingDataNamespace);
					// Only ports whose binding implements the requested port type are kept,
					// whatever the binding itself is called.
					if ((wsQName.getNamespaceURI().equals(wsdlBinding.getType()
							.getURI()))
							&& wsQName.getLocalPart().equals(
									wsdlBinding.getType().getName())) {
						// we have found the desired service
						if (maxCount == endpoints.size()) {
							// The exception carries exactly maxCount endpoints collected so far.
							throw new TrimmedResponseException(maxCount + "",
									endpoints
											.toArray(new WSEndpoint[endpoints
													.size()]));
						}
						QName bindingName = new QName(bindingDataNamespace,
								bindingDataName);
						QName serviceName = new QName(service.getNamespace(),
								service.getName());

						ArrayList attributes = port.getExtension()
								.getAttributes();
						// The endpoint address is the "location" attribute of the port's extension
						// element, or null when it has none.
						String endpointURL = getAttributeValue(attributes, "location");
						// A binding from an imported namespace points at the imported document,
						// resolved against the service WSDL's URL; otherwise the service WSDL
						// itself is used.
						String bindingWsdlUrl = getImportLocation(definition.getImportDeclaratuions(), bindingName.getNamespaceURI());
						if (bindingWsdlUrl == null) {
							bindingWsdlUrl = wsdlServiceURL;
						} else {
							URL serviceWsdlUrl = URLLoader.fileOrURLToURL(null, wsdlServiceURL);
							bindingWsdlUrl = URLLoader.fileOrURLToURL(serviceWsdlUrl, bindingWsdlUrl).toString(); 
						}
						
						// The parameter is reassigned, so the first matching endpoint creates the
						// interface and all later endpoints in this call share it, with the first
						// service's name.
						if (wsInterface == null) {
							WSDLObject wsdlObject = new WSDLObject(wsdlServiceURL, definition, metaDataResolver);
							wsInterface = new WSInterfaceImpl(new QName(ourPortType.getNamespace(), ourPortType.getName()), wsdlObject, metaDataResolver);
							((WSInterfaceImpl)wsInterface).setServiceName(serviceName.getLocalPart());
						}
						// Each endpoint records its binding QName, address, binding WSDL, port
						// name and service QName.
						endpoints.add(new WSEndpointImpl(bindingName,
								endpointURL, bindingWsdlUrl, metaDataResolver, port
										.getName(), serviceName, wsInterface));
					}
				}
			}
		}
	}
}
