/*
 * Keeps an in-memory cache of configuration objects, one map per object type, backed by a
 * persistent store and kept in step across cluster nodes. Each type is loaded from the store the
 * first time it is used and again after a cluster event clears its loaded mark. Writes follow a
 * fixed order: take the cluster lock on the object id, then the type monitor, refresh the type,
 * run the type handler, put a clone in the cache, store it, send a cluster event and log the
 * change. Reads and searches hand out clones, so callers never touch cached instances; the public
 * write methods may then start the batch job.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.keystore.KeystoreManager;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOABatchManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationLinkManager;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAConnectivitySpecificObject;
import com.sap.esi.esp.lib.mass.SOADeployableObject;
import com.sap.esi.esp.lib.mass.SOAEventType;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectId.ProcessingState;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectInfo.ActivityStatus;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAObjectTypeHandler;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.security.api.IAuthentication;
import com.sap.security.api.IUser;
import com.sap.security.api.UMFactory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

@SuppressWarnings("unchecked")
public class SOAConfigurationManagerImpl implements SOAConfigurationManager {
	/**
	 * Logger for general tracing, including the debug traces written when the search skips an
	 * object and the restart notice after a concurrent change.
	 */
	private static final Location LOCATION = Location
			.getLocation(SOAConfigurationManagerImpl.class);
	/**
	 * Separate logger that receives the errors thrown by type handlers during the immediate
	 * processing in create, update, delete, activate and deactivate; those errors are traced here
	 * and never passed on to the caller.
	 */
	private static final Location SYNCH_PROCESSING_LOCATION = Location
			.getLocation("com.sap.esi.esp.SynchronousProcessing");

	/**
	 * Sends the CREATE, UPDATE, DELETE, ACTIVATE, DEACTIVATE and PUBLISHED events after each
	 * successful write, so other nodes can drop their cached copy of the type.
	 */
	private final ClusterComunicatorHelper clusterManager;
	/**
	 * Cluster-wide lock on single object ids; every write path takes it around its changes and
	 * releases it in a finally block.
	 */
	private final LockingHelper lockingManager;
	/**
	 * Persistent store; it is the source for synchronizeType and for the stored copy that
	 * innerUpdate compares against.
	 */
	private final BinaryPersistentHelper persistentManager;
	/**
	 * Cache keyed by type, then by object id. Each inner map is created once and then only
	 * cleared, never replaced, because code here synchronizes on it as the per-type container
	 * lock.
	 */
	private HashMap<SOAObjectType, HashMap<SOAObjectId, SOAObject>> soaRepository;
	/**
	 * Types whose cache currently matches the store. A type absent from this set is reloaded in
	 * full on its next access; cluster calls remove types from it.
	 */
	private final Set<SOAObjectType> synchronizedTypesWithDB;
	private static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

	private final SOABatchManipulator batchManipulator;

	private KeystoreManager keystoreManager;
	/**
	 * Volatile so the double-checked creation in getLinkManager publishes a fully built instance
	 * to other threads.
	 */
	private volatile SOAConfigurationLinkManager linkManager;

	/**
	 * The primary reason for multiple monitor objects is to provide
	 * SOAObjectType level locking . That is, when there are simultaneous read
	 * requests for different roots, they should not be locked by one monitor
	 * 
	 */
	private final Map<SOAObjectType, Object> monitors;

	/**
	 * Per-type counters of ten ints, of which indices 0 to 2 are used: accumulated load time in
	 * milliseconds, number of objects loaded, and accumulated search time in milliseconds.
	 */
	private final Map<SOAObjectType, int[]> perfData;

	/**
	 * Returns the live map, not a copy, so readers see counters that keep changing while loads and
	 * searches run.
	 */
	public Map<SOAObjectType, int[]> getPerfData() {
		return perfData;
	}

	public static final int PERF_READ_TIME = 0;

	public static final int PERF_READ_COUNT = 1;

	public static final int PERF_find_TIME = 2;

	/**
	 * Creates the outer map when absent and one empty container per enum value. Existing
	 * containers are cleared in place so their identity, and thus their role as locks, is kept.
	 */
	private void initSOARepository() {
		if (soaRepository == null) {
			soaRepository = new HashMap<SOAObjectType, HashMap<SOAObjectId, SOAObject>>();
		}
		for (SOAObjectType type : SOAObjectType.values()) {
			if (soaRepository.containsKey(type)) {
				// clear root container
				soaRepository.get(type)
						.clear();
			} else {
				// create root container
				soaRepository.put(type,
						new HashMap<SOAObjectId, SOAObject>());
			}
		}
	}

	/**
	 * The repository and monitors are built before the listener is registered, so the maps exist
	 * by the time any event can arrive; all types start unloaded, so the first access to each type
	 * reads it from the store.
	 */
	public SOAConfigurationManagerImpl(ESPServiceInterfaceImpl espServiceImpl) {
		this.initSOARepository();
		this.synchronizedTypesWithDB = Collections.synchronizedSet(new HashSet<SOAObjectType>());
		this.batchManipulator = new SOABatchManipulatorImpl(espServiceImpl,
				this);
		this.clusterManager = espServiceImpl.getClusterComunicatorHelper();
		this.persistentManager = espServiceImpl.getBinaryPersistentHelper();
		this.lockingManager = espServiceImpl.getLockingHelper();

		// One fixed monitor object per type serializes the write operations of that type without
		// blocking writers of other types.
		this.monitors = new HashMap<SOAObjectType, Object>();
		for (SOAObjectType type : SOAObjectType.values()) {
			this.monitors.put(type, new Object());
		}
		this.perfData = new HashMap<SOAObjectType, int[]>();
		for (SOAObjectType type : SOAObjectType.values()) {
			this.perfData.put(type, new int[10]);
		}

		espServiceImpl.registerEventListener(new SOAConfigurationListener(
				espServiceImpl));
	}

	/**
	 * Returns the batch manipulator created in the constructor; it also supplies the type handlers
	 * used by the write paths.
	 */
	public SOABatchManipulator getSoaBatchManipulator() {
		return this.batchManipulator;
	}

	/**
	 * Does no locking and no loading of its own; callers hold the type monitor or container lock
	 * and have called synchronizeType first. Returns null when the id is not cached.
	 */
	private SOAObject getFromSoaRepository(SOAObjectId id)
			throws TechnicalException {
		return this.soaRepository.get(id
				.getType()).get(id);
	}

	/**
	 * check() runs before storing, so an object that fails it is never put into the cache. The put
	 * itself happens under the container lock that find iterates under.
	 */
	private void putInSoaRepository(SOAObjectId id, SOAObject obj)
			throws TechnicalException {
		obj.check();
		synchronized (this.soaRepository.get(id.getType())) {
			this.soaRepository.get(id.getType())
					.put(id, obj);
		}
	}

	/**
	 * The event type and the object key are ignored: any event for a type just clears its loaded
	 * mark under the type monitor, so the next access reloads the whole type from the store.
	 */
	protected void receiveSOAObjectClusterCall(SOAEventType eventType,
			SOAObjectId objectId) throws ObjectNotExistsException,
			TechnicalException {

		synchronized (this.monitors.get(objectId.getType())) {
			this.synchronizedTypesWithDB.remove(objectId.getType());
		}
	}

	/**
	 * Asks the persistent store directly, so the answer does not depend on whether this node has
	 * loaded the type yet.
	 */
	public boolean exists(SOAObjectId soaObjectId) throws TechnicalException {
		return this.persistentManager.existsSOA(soaObjectId);
	}

	/**
	 * Holds the container lock across load, lookup and clone so a concurrent reload cannot clear
	 * the map in between. The caller gets a clone with a snapshot taken, and changing it leaves
	 * the cache untouched.
	 */
	public SOAObject read(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, TechnicalException {
		synchronized (this.soaRepository.get(soaObjectId.getType())) {
			synchronizeType(soaObjectId.getType());
			SOAObject result = getFromSoaRepository(soaObjectId);
			if (result == null) {
				throw new ObjectNotExistsException(soaObjectId.toString());
			}
			SOAObject clonedObject = clone(result);
			clonedObject.takeSnapshotIfNeeded();
			return clonedObject;
		}
	}

	/**
	 * The scenario name is used as the key pattern of a search, and only the first matching
	 * scenario is examined; if none matches, an empty array is returned.
	 */
	public ConfigurationElement[] findAssignments(
			String configurationScenarioName, SOAObjectId sourceObject)
			throws TechnicalException {
		SOAObjectQuery scenarioQuery = new SOAObjectQuery();
		scenarioQuery.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		scenarioQuery.setKey(configurationScenarioName);
		SOAObject[] scenarioObjects = findObjects(scenarioQuery);
		if (scenarioObjects.length > 0) {
			List<ConfigurationElement> result = findAssignments(
					(ConfigurationScenario) scenarioObjects[0],
					sourceObject);
			return result.toArray(new ConfigurationElement[result
					.size()]);
		}
		return new ConfigurationElement[0];
	}

	/**
	 * Works on the scenario object passed in, which findObjects has already cloned, and keeps the
	 * assignments whose source id equals the given one, in the scenario's own order.
	 */
	private List<ConfigurationElement> findAssignments(
			ConfigurationScenario scenario, SOAObjectId sourceObject) {
		List<ConfigurationElement> resultAssignmets = new ArrayList<ConfigurationElement>();
		for (ConfigurationElement assignment : scenario
				.getAssignments()) {
			// ASSUMPTION : in good cases every assignment has source object id
			// so if the assignment does not have it the assignment will be
			// ignored
			if (assignment.getSourceObject() != null
					&& assignment.getSourceObject().equals(
							sourceObject)) {
				resultAssignmets.add(assignment);
			}
		}
		return resultAssignmets;
	}

	/**
	 * Searches all scenarios with key pattern "*" and maps each one that has at least one
	 * assignment from the given source to those assignments; scenarios without such assignments
	 * get no entry, so the map may be empty.
	 */
	public Map<ConfigurationScenario, List<ConfigurationElement>> findAssignments(
			SOAObjectId sourceObject) throws TechnicalException {
		Map<ConfigurationScenario, List<ConfigurationElement>> result = new HashMap<ConfigurationScenario, List<ConfigurationElement>>();
		SOAObjectQuery scenarioQuery = new SOAObjectQuery();
		scenarioQuery.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		scenarioQuery.setKey("*");
		SOAObject[] scenarios = findObjects(scenarioQuery);
		for (SOAObject scenarioObject : scenarios) {
			ConfigurationScenario scenario = (ConfigurationScenario) scenarioObject;
			List<ConfigurationElement> resultAssignmets = findAssignments(
					scenario, sourceObject);
			if (resultAssignmets.size() > 0) {
				result.put(scenario, resultAssignmets);
			}
		}
		return result;
	}

	/**
	 * For a client to get all the assignments of the system from all CS that has
	 * these assignments.
	 * 
	 * @return collection of assignments
	 * @throws TechnicalException
	 */
	public ConfigurationElement[] findAllAssignments()
			throws TechnicalException {
		// Collects every assignment of every scenario the "*" query returns, without any filtering
		// by source, in scenario order.
		ConfigurationElement[] result = null;
		SOAObjectQuery scenarioQuery = new SOAObjectQuery();
		scenarioQuery.setType(SOAObjectType.CONFIGURATION_SCENARIO);
		scenarioQuery.setKey("*");
		List<ConfigurationElement> elementsList = new ArrayList<ConfigurationElement>();
		SOAObject[] scenarios = findObjects(scenarioQuery);
		for (SOAObject scenarioObject : scenarios) {
			ConfigurationScenario scenario = (ConfigurationScenario) scenarioObject;
			for (ConfigurationElement element : scenario
					.getAssignments()) {
				elementsList.add(element);
			}
		}
		result = elementsList
				.toArray(new ConfigurationElement[elementsList.size()]);
		return result;
	}

	/**
	 * Same search as findObjects, but each result is a clone of the object's info rather than of
	 * the whole object.
	 */
	public SOAObjectInfo[] find(SOAObjectQuery soaObjectQuery)
			throws TechnicalException {
		ArrayList result = find(soaObjectQuery, true);
		return (SOAObjectInfo[]) result
				.toArray(new SOAObjectInfo[result.size()]);
	}

	public SOAObject[] findObjects(SOAObjectQuery soaObjectQuery)
			throws TechnicalException {
		ArrayList result = find(soaObjectQuery, false);
		return (SOAObject[]) result
				.toArray(new SOAObject[result.size()]);
	}

	/**
	 * Type is mandatory because the cache is partitioned by type. Every other query field is an
	 * optional filter, applied in sequence; the first filter that fails sets add to false and the
	 * rest are skipped.
	 */
	private ArrayList find(SOAObjectQuery soaObjectQuery, boolean infoObjects)
			throws TechnicalException {
		long start = System.currentTimeMillis();
		SOAObjectType type = soaObjectQuery.getType();
		if (type == null) {
			throw new TechnicalException(
					"Type is a mandatory field for searching : "
							+ soaObjectQuery);
		}
		// Runs under the container's own lock, so writers of this type cannot change the container
		// while it is being iterated below.
		synchronized (this.soaRepository.get(type)) {
		// Loads the type from the store if its loaded mark is missing; the container lock is
		// reentrant, so taking it again inside synchronizeType does not block.
		synchronizeType(type);

		// Each pass builds a new result list, so a pass cut short by
		// ConcurrentModificationException leaves nothing behind; the loop ends only through return
		// or another exception.
		while (true) {
			try {
				ArrayList result = new ArrayList();

				Iterator iter = this.soaRepository
						.get(type).keySet().iterator();

				while (iter.hasNext()) {
					SOAObjectId objectId = (SOAObjectId) iter.next();
					// Every key in this container was stored under this type, so the check passes
					// for each entry taken from the container.
					if (objectId.getType().equals(type)) {
						SOAObject soaObject = this.soaRepository
								.get(type).get(objectId);

						// this part of the code will never be invoked. This
						// might
						// help if in the transition phase the DB will be
						// initialized
						// through the ESP service
						if (soaObject == null) {
							throw new TechnicalException();
						}

						boolean add = true;
						if ((add)
								&& (soaObjectQuery.getActivityStatus() != null)
								&& (!soaObjectQuery.getActivityStatus().equals(
										soaObject.getInfo()
												.getActivityStatus()))) {
							add = false;
						}

						if ((add)
								&& (soaObjectQuery.getDomainScope() != null)
								&& (!soaObjectQuery.getDomainScope().equals(
										soaObject.getInfo().getDomainScope()))) {
							add = false;
						}

						// A missing description is matched as an empty string, so a query pattern
						// that matches empty text still selects objects without a description.
						if ((add)
								&& (soaObjectQuery.getDescription() != null)) {
							String desc = soaObject.getInfo().getDescription();
							if (desc == null) {
								desc = "";
							}
							if (!Utility.match(soaObjectQuery.getDescription(),
									0, desc, 0, soaObjectQuery
											.getCaseSensitiveSearch())) {
								add = false;
							}
						}

						// Unlike description and key, the display name and key namespace go to
						// Utility.match as stored, with no null replacement.
						if ((add)
								&& (soaObjectQuery.getDisplayName() != null)
								&& (!Utility.match(soaObjectQuery
										.getDisplayName(), 0, soaObject
										.getInfo().getDisplayName(), 0,
										soaObjectQuery.getCaseSensitiveSearch()))) {
							add = false;
						}

						if ((add)
								&& (soaObjectQuery.getKeyNamespace() != null)
								&& (!Utility.match(soaObjectQuery
										.getKeyNamespace(), 0, soaObject
										.getInfo().getId().getKeyNamespace(), 0,
										soaObjectQuery.getCaseSensitiveSearch()))) {
							add = false;
						}

						if ((add) && (soaObjectQuery.getKey() != null)) {
							String description = soaObject.getInfo().getId()
									.getKey();
							if (description == null) {
								description = "";
							}
							if (!Utility.match(soaObjectQuery.getKey(), 0,
									description, 0, soaObjectQuery
											.getCaseSensitiveSearch())) {
								add = false;
							}
						}

						// The delete flag works both ways: a query with delete set returns only
						// objects whose id is flagged as deleted, and a query without it leaves
						// those objects out.
						if (add) {
							if (soaObjectQuery.getDelete()) {
								if (!soaObject.getInfo().getId().getDelete()) {
									add = false;
								}
							} else {
								if (soaObject.getInfo().getId().getDelete()) {
									add = false;
								}
							}
						}
						if ((add)
								&& (soaObjectQuery.getProcessingState() != null)
								&& (!soaObjectQuery.getProcessingState().equals(
										soaObject.getInfo().getId()
												.getProcessingState()))) {
							add = false;
						}
						if ((add) && (!soaObjectQuery.getIncludeHiddenObjects())
								&& (soaObject.getInfo().getIsHiddenObject())) {
							add = false;
						}
						if ((add) && (!soaObjectQuery.getIncludeSystemObjects())
								&& (soaObject.getInfo().getIsSystemObject())) {
							add = false;
						}

						// Each attribute name becomes a getter name: a lowercase first letter is
						// raised and "get" is prefixed if absent, so "name" becomes "getName" and
						// "Name" also becomes "getName". Names must be non-empty because their
						// first character is read.
						if ((add) && (soaObjectQuery.getAttributes() != null)) {
							HashMap<String, Object> attributes = soaObjectQuery
									.getAttributes();
							Iterator attributesIterator = attributes.keySet()
									.iterator();
							while (attributesIterator.hasNext()) {
								String nextAttributeName = (String) attributesIterator
										.next();
								Object nextAttributeValue = attributes
										.get(nextAttributeName);

								char c = nextAttributeName.charAt(0);
								if (!Character.isUpperCase(c)) {
									nextAttributeName = Character
											.toUpperCase(c)
											+ nextAttributeName.substring(1);
								}
								if (!nextAttributeName.startsWith("get")) {
									nextAttributeName = "get"
											+ nextAttributeName;
								}

								// The getter is found by reflection on the runtime class and
								// called with no arguments. Values equal by equals pass; two
								// strings that differ are still compared as a pattern; any other
								// difference rejects the object.
								try {
									Object attributeValue = (((Object) soaObject)
											.getClass()).getMethod(
											nextAttributeName, null).invoke(
											soaObject, null);

									if (!(nextAttributeValue
											.equals(attributeValue))) {
										if ((nextAttributeValue instanceof String)
												&& (attributeValue instanceof String)) {
											if (!Utility.match(
													(String) nextAttributeValue,
													0, (String) attributeValue,
													0, soaObjectQuery
															.getCaseSensitiveSearch())) {
												add = false;
												break;
											}
										} else {
											add = false;
											break;
										}
									}
								} catch (IllegalAccessException e) {
									// A getter that is missing, inaccessible or throws rejects
									// only this object; the failure is traced at debug level and
									// the search goes on with the next object.
									if (LOCATION.beDebug()) {
										LOCATION.traceThrowableT(
												Severity.DEBUG, e.getMessage(),
												e);
									}
									add = false;
									break;
								} catch (InvocationTargetException e) {
									if (LOCATION.beDebug()) {
										LOCATION.traceThrowableT(
												Severity.DEBUG, e.getMessage(),
												e);
									}
									add = false;
									break;
								} catch (NoSuchMethodException e) {
									if (LOCATION.beDebug()) {
										LOCATION.traceThrowableT(
												Severity.DEBUG, e.getMessage(),
												e);
									}
									add = false;
									break;
								}
							}
						}
						// Each match is cloned before it is added, and full objects get a
						// snapshot, so a change by the caller never reaches the cached instance.
						if (add) {
							if (infoObjects) {
								result.add(clone(soaObject.getInfo()));
							} else {
								SOAObject obj = clone(soaObject);
								obj.takeSnapshotIfNeeded();
								result.add(obj);
							}
						}
					}
				}
				// Adds the elapsed milliseconds to index 2 of the type's counters; with a start 40
				// ms before this line, a counter at 100 becomes 140.
				int[] counters = this.perfData.get(soaObjectQuery
						.getType());

				counters[2] = ((int) (counters[2] + (System
						.currentTimeMillis() - start)));
				return result;
			} catch (ConcurrentModificationException e) {
				// the repository of this type was modified while it was
				// traversed; the while loop restarts the find
				LOCATION.debugT("Caught ConucrrentModificationException. Restarting find");
			}
		}
		}
	}

	/**
	 * Holds the type monitor across creation and batch start, so a cluster reload of this type
	 * cannot run between them; the inner method takes the same monitor again, which Java allows.
	 */
	public void create(SOAObject soaObject) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
        synchronized (this.monitors.get(soaObject.getInfo().getId().getType())) {

        	if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
    			LOGManipulator.multipleCategoriesLog(Severity.INFO,
    					LOGManipulator.CATEGORY_CONFIGURATION,
    					LOGManipulator.CATEGORY_CHANGES,
    					LOCATION,
    					"Created soa configuration",
    					new Object[] {soaObject});  		
    	      }
        	this.createWithoutRunBatchJob(soaObject);
        	this.checkAndStartBatchJob("creating",soaObject.getInfo().getId());
        }
	}

	/**
	 * The cluster lock is taken before the monitor and released in finally, so it is freed whether
	 * creation succeeds or throws.
	 */
	public void createWithoutRunBatchJob(SOAObject soaObject)
			throws ObjectExistsException, ObjectLockedException,
			TechnicalException {
		SOAObjectType type = soaObject.getInfo().getId().getType();
		try {
			this.lockingManager.lockSOAObject(soaObject.getInfo().getId());

			// lock the INCLUDED monitor and synchronize with refresh
			// cluster call
			synchronized (this.monitors.get(type)) {
				synchronizeType(type);
				// The cache has just been synchronized, so a hit here means the id already exists
				// in the store and ObjectExistsException is thrown.
				if (!this.soaRepository
						.get(type).containsKey(soaObject.getInfo().getId())) {
					// Creation date and user are stamped only for calls from outside the batch job
					// thread; objects the batch job itself creates keep the values they arrive
					// with.
					if (Thread.currentThread().getId() != SOATimeoutListenerImpl
							.getBatchJobThreadId()) {
						soaObject.getInfo().setCreatedOnDate(
								Calendar.getInstance());
						soaObject.getInfo().setCreatedByUser(getLoggedInUser());
					}

					// Every new object starts as INITIAL, one of the two states
					// getObjectsToProcess selects, so the batch job picks it up later.
					soaObject.getInfo().getId().setProcessingState(
							ProcessingState.INITIAL);
					// in the current system import of the object will not be
					// questioned, only the internal state will be changed
					putInSoaRepository(soaObject.getInfo().getId(), soaObject
							.cloneSOA());
					// Only user account assignments and profiles are processed at once on
					// creation; a handler error is traced and creation continues with storing.
					if ((type == SOAObjectType.USER_ACCOUNT_ASSIGNMENT)
							|| (type == SOAObjectType.PROFILE)) {
						SOAObjectTypeHandler handler = this.batchManipulator
								.getHandler(type);
						try {
							handler.process(soaObject);
						} catch (TechnicalException e) {
							SYNCH_PROCESSING_LOCATION.traceThrowableT(
									Severity.ERROR, e.getMessage(), e);
						}
					}
					// The store receives the object as the handler left it, while the cache holds
					// the clone taken before the handler ran.
					this.persistentManager.storeSOA(soaObject);
					this.clusterManager.sendSOAObjectEvent(
							SOAEventType.CREATE, soaObject.getInfo().getId());
					logSOAObject(soaObject, SOAEventType.CREATE);
				} else {
					throw new ObjectExistsException(soaObject.getInfo().getId()
							.toString());
				}
			}
		} finally {
			this.lockingManager.unlockSOAObject(soaObject.getInfo().getId());
		}
	}

	/**
	 * Unlike create, no type monitor is held here, and the processing state passed on is always
	 * INITIAL.
	 */
	public void update(SOAObject soaObject) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {

		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
			LOGManipulator.multipleCategoriesLog(Severity.INFO,
					LOGManipulator.CATEGORY_CONFIGURATION,
					LOGManipulator.CATEGORY_CHANGES,
					LOCATION,
					"Updated soa configuration",
					new Object[] {soaObject});  		
	    }

    	this.updateWithoutRunBatchJob(soaObject, ProcessingState.INITIAL);
    	this.checkAndStartBatchJob("updating",soaObject.getInfo().getId());
	}

	public void updateWithoutRunBatchJob(SOAObject soaObject,
			ProcessingState state) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {
		// The check reads the flag of the object passed in, not of the stored copy, and rejects
		// shipped system objects before any lock is taken.
		if (soaObject.getInfo().getIsSystemObject()) {
			throw new TechnicalException(
					String
							.format(
									"The object %s of type %s is shipped by default, therefore cannot be modified",
									new Object[] { soaObject.getInfo()
											.getDisplayName(),
											soaObject.getInfo().getId()
													.getType().toString() }));
		}
		this.updateWithoutCheckAndBatchJob(soaObject, state);
	}

	/**
	 * Skips the system-object check but still runs the type handler, because it passes
	 * finalizeUpdate as false.
	 */
	public void updateWithoutCheckAndBatchJob(SOAObject soaObject,
			ProcessingState state) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {
		this.innerUpdate(soaObject, state, false);
	}

	/**
	 * In this "simple" case the update method does not run the type handler
	 * on the object before storing it.
	 */
	public void simpleUpdate(SOAObject soaObject, ProcessingState state)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		this.innerUpdate(soaObject, state, true);
	}

	/**
	 * finalizeUpdate => update on batch, without the batch transformations.
	 */
	private void innerUpdate(SOAObject soaObject, ProcessingState state,
			boolean finalizeUpdate) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {
		try {
			this.lockingManager.lockSOAObject(soaObject.getInfo().getId());

			// lock the INCLUDED monitor and synchronize with refresh
			// cluster call
			synchronized (this.monitors.get(soaObject.getInfo().getId()
					.getType())) {
				synchronizeType(soaObject.getInfo().getId().getType());
				// Find the stored copy of the SOAObject
				SOAObject found = this.persistentManager.readSOA(soaObject
						.getInfo().getId());
				if (found == null) {
					throw new ObjectNotExistsException(soaObject.getInfo()
							.getId().toString());
				}

				// A stored copy already published moves the incoming object to UPDATED; the cast
				// assumes the incoming object has the same publication type as the stored one.
				if ((found instanceof SOAPublicationObject)
						&& (((SOAPublicationObject) found)
								.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED)) {
					((SOAPublicationObject) soaObject)
							.setServiceRegistryStatus(SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED);
				}

				if (Thread.currentThread().getId() != SOATimeoutListenerImpl
						.getBatchJobThreadId()) {
					soaObject.getInfo().setLastModifiedOnDate(
							Calendar.getInstance());
					soaObject.getInfo()
							.setLastModifiedByUser(getLoggedInUser());
				}

				// A configuration element that passes through update always leaves with
				// persistency status UNCHANGED, whatever status the caller set.
				if (soaObject.getInfo().getId().getType() == SOAObjectType.CONFIGURATION_ELEMENT) {
					// every updated assignment gets the UNCHANGED persistency
					// status
					((ConfigurationElement) (Object) soaObject)
							.setPersistencyStatus(ConfigurationElement.PersistencyStatus.UNCHANGED);
				}
				try {
					if (!finalizeUpdate) {
						SOAObjectTypeHandler handler = this.batchManipulator
								.getHandler(soaObject.getInfo().getId()
										.getType());
						try {
							handler.process(soaObject);
						} catch (TechnicalException e) {
							SYNCH_PROCESSING_LOCATION.traceThrowableT(
									Severity.ERROR, e.getMessage(), e);
						}
					}
					// When merging the stored copy changes the object, its state is forced to
					// INITIAL whatever the caller passed, so it is processed again; a caller
					// passing NOT_PROCESSED then still ends at INITIAL.
					if ((soaObject.mergeChangesIfNeeded(found))) {
						state = ProcessingState.INITIAL;
					}

					soaObject.getInfo().getId().setProcessingState(state);

					// Store object to cache
					putInSoaRepository(soaObject.getInfo().getId(), soaObject
							.cloneSOA());

					// Store object to DB
					this.persistentManager.storeSOA(soaObject);
				} finally {
					// The snapshot is taken even when storing fails, so the caller's object always
					// ends with a fresh snapshot; the cluster event and log below run only after a
					// successful store.
					soaObject.takeSnapshotIfNeeded();
				}
				this.clusterManager.sendSOAObjectEvent(SOAEventType.UPDATE,
						soaObject.getInfo().getId());
				logSOAObject(soaObject, SOAEventType.UPDATE);
			}
		} finally {
			this.lockingManager.unlockSOAObject(soaObject.getInfo().getId());
		}
	}

	/**
	 * The change is logged only when the id carries the delete flag; deletion and the batch start
	 * run either way, under the type monitor.
	 */
	public void delete(SOAObjectId soaObjectId) throws ObjectNotExistsException,
			ObjectLockedException, TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			if (soaObjectId.getDelete()) {
				if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()
						|| LOGManipulator.CATEGORY_CHANGES.beInfo()) {
					LOGManipulator.multipleCategoriesLog(Severity.INFO,
							LOGManipulator.CATEGORY_CONFIGURATION,
							LOGManipulator.CATEGORY_CHANGES, LOCATION,
							"Deleted soa configuration ",
							new Object[] { soaObjectId });
				}
			}
			this.deleteWithoutRunBatchJob(soaObjectId);
			this.checkAndStartBatchJob("deleting", soaObjectId);
		}
	}

	/**
	 * Goes on with the deletion even when the handler's delete fails, which is only traced. The
	 * handler gets a clone, so it cannot change the cached copy that is logged at the end.
	 */
	private void deleteWithoutCheckAndBatchJob(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		try {
			this.lockingManager.lockSOAObject(soaObjectId);

			// lock the INCLUDED monitor and synchronize with refresh
			// cluster call
			synchronized (this.monitors.get(soaObjectId.getType())) {
				synchronizeType(soaObjectId.getType());

				SOAObject found = this.getFromSoaRepository(soaObjectId);
				if (found == null) {
					throw new ObjectNotExistsException(soaObjectId.toString());
				}

				SOAObjectTypeHandler handler = this.batchManipulator
						.getHandler(soaObjectId.getType());
				try {
					SOAObject soaObject = clone(found);
					handler.delete(soaObject);
				} catch (TechnicalException e) {
					SYNCH_PROCESSING_LOCATION.traceThrowableT(Severity.ERROR,
							e.getMessage(), e);
				}

				// The container lock is needed in addition to the monitor because find and read
				// iterate under that lock, not under the monitor.
				synchronized (this.soaRepository.get(soaObjectId.getType())) {
					this.soaRepository
							.get(soaObjectId.getType()).remove(soaObjectId);
				}
				this.persistentManager.deleteSOA(soaObjectId);
				this.clusterManager.sendSOAObjectEvent(SOAEventType.DELETE,
						found.getInfo().getId());
				logSOAObject(found, SOAEventType.DELETE);
			}
		} finally {
			this.lockingManager.unlockSOAObject(soaObjectId);
		}
	}

	/**
	 * Checks the cached copy for the system flag before delegating. The delegate takes the same
	 * cluster lock and monitor again; the Java monitor is reentrant.
	 */
	public void deleteWithoutRunBatchJob(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		try {
			this.lockingManager.lockSOAObject(soaObjectId);

			// lock the INCLUDED monitor and synchronize with refresh
			// cluster call
			synchronized (this.monitors.get(soaObjectId.getType())) {
				synchronizeType(soaObjectId.getType());
				SOAObject found = this.getFromSoaRepository(soaObjectId);
				if (found == null) {
					throw new ObjectNotExistsException(soaObjectId.toString());
				}
				if (found.getInfo().getIsSystemObject()) {
					throw new TechnicalException(
							String
									.format(
											"The object %s of type %s is shipped with the installation, therefore cannot be deleted",
											new Object[] {
													found.getInfo()
															.getDisplayName(),
													found.getInfo().getId()
															.getType()
															.toString() }));
				}
				deleteWithoutCheckAndBatchJob(soaObjectId);
			}
		} finally {
			this.lockingManager.unlockSOAObject(soaObjectId);
		}
	}
	
	/**
	 * Deployable objects are rejected outright, and an object that is already ACTIVE is left
	 * alone: no lock, store, event or log.
	 */
	public void activateWithoutRunBatchJob(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			synchronizeType(soaObjectId.getType());
			SOAObject found = this.getFromSoaRepository(soaObjectId);
			if (found == null) {
				throw new ObjectNotExistsException(soaObjectId.toString());
			}
			if ((Object) found instanceof SOADeployableObject) {
				throw new TechnicalException(String
						.format("%s is deployable object and can not be activated",
								new Object[] { found.getInfo()
										.getDisplayName() }));
			}
			if (found.getInfo().getActivityStatus() != SOAObjectInfo.ActivityStatus.ACTIVE) {
				try {
					// The cluster lock is taken only once a change is known to be needed, after
					// the type monitor, unlike create and update, which lock first.
					this.lockingManager.lockSOAObject(soaObjectId);
					/****
					 * Importance : from now on changes are made on detached
					 * object! Until they are finished and a new entry in cache
					 * is created, concurrent threads will see the old found
					 * with the old state should be considered in terms of
					 * synchronization and the found object should not be
					 * changed in this while sequence
					 ******/
					SOAObject soaObject = clone(found);
					soaObject.getInfo().setActivityStatus(
							SOAObjectInfo.ActivityStatus.ACTIVE);
					soaObject.getInfo().getId().setProcessingState(
							ProcessingState.INITIAL);

					if (Thread.currentThread().getId() != SOATimeoutListenerImpl
							.getBatchJobThreadId()) {
						soaObject.getInfo().setLastModifiedOnDate(
								Calendar.getInstance());
						soaObject.getInfo().setLastModifiedByUser(
								getLoggedInUser());
					}

					// Activating a scenario resets each of its assignments to INITIAL too, so the
					// batch job reprocesses them along with the scenario.
					if (soaObject instanceof ConfigurationScenario) {
          	ConfigurationElement[] scenarioAssignments = ((ConfigurationScenario) soaObject)
              .getAssignments();

						for (ConfigurationElement assignment : scenarioAssignments) {
							assignment.getInfo().getId().setProcessingState(
									ProcessingState.INITIAL);
						}
					}

					// run instant batch activation on the object
					SOAObjectTypeHandler handler = this.batchManipulator
							.getHandler(soaObject.getInfo().getId().getType());
					try {
						handler.process(soaObject);
					} catch (TechnicalException e) {
						SYNCH_PROCESSING_LOCATION.traceThrowableT(
								Severity.ERROR, e.getMessage(), e);
					}

					// the state was not changed from INITIAL and it will be
					// processed with the next batch call
					putInSoaRepository(soaObject.getInfo().getId(), soaObject);
					this.persistentManager.storeSOA(soaObject);
					this.clusterManager.sendSOAObjectEvent(
							SOAEventType.ACTIVATE, soaObject.getInfo().getId());
				} finally {
					this.lockingManager.unlockSOAObject(soaObjectId);
				}
				logSOAObject(found, SOAEventType.ACTIVATE);
			}
		}
	}

	public void activate(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()
					|| LOGManipulator.CATEGORY_CHANGES.beInfo()) {
				LOGManipulator.multipleCategoriesLog(Severity.INFO,
						LOGManipulator.CATEGORY_CONFIGURATION,
						LOGManipulator.CATEGORY_CHANGES, LOCATION,
						"Activated soa configuration",
						new Object[] { soaObjectId });
			}
			this.activateWithoutRunBatchJob(soaObjectId);
			this.checkAndStartBatchJob("activating", soaObjectId);
		}
	}

	/**
	 * Same pattern as activate: log under the monitor, change the state, then start the batch job
	 * for the four batch-triggering types.
	 */
	public void deactivate(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()
					|| LOGManipulator.CATEGORY_CHANGES.beInfo()) {
				LOGManipulator.multipleCategoriesLog(Severity.INFO,
						LOGManipulator.CATEGORY_CONFIGURATION,
						LOGManipulator.CATEGORY_CHANGES, LOCATION,
						"Deactivated soa configuration",
						new Object[] { soaObjectId });
			}
			this.deactivateWithoutRunBatchJob(soaObjectId);
			this.checkAndStartBatchJob("deactivate", soaObjectId);
		}
	}
	
	/**
	 * Mirrors activateWithoutRunBatchJob with INACTIVE as target, but leaves a scenario's
	 * assignments untouched.
	 */
	public void deactivateWithoutRunBatchJob(SOAObjectId soaObjectId)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			synchronizeType(soaObjectId.getType());
			SOAObject found = this.getFromSoaRepository(soaObjectId);
			if (found == null) {
				throw new ObjectNotExistsException(soaObjectId.toString());
			}
			if ((Object) found instanceof SOADeployableObject) {
				throw new TechnicalException(
						String
								.format(
										"%s is deployable object and can not be deactivated",
										new Object[] { found.getInfo()
												.getDisplayName() }));
			}
			// An object that is already INACTIVE is left alone, so repeating the call sends no
			// event and writes no log.
			if (found.getInfo().getActivityStatus() != SOAObjectInfo.ActivityStatus.INACTIVE) {
				try {
					this.lockingManager.lockSOAObject(soaObjectId);
					/****
					 * Importance : from now on changes are made on detached
					 * object! Until they are finished and a new entry in cache
					 * is created, concurrent threads will see the old found
					 * with the old state should be considered in terms of
					 * synchronization and the found object should not be
					 * changed in this while sequence
					 ******/
					SOAObject soaObject = clone(found);
					if (Thread.currentThread().getId() != SOATimeoutListenerImpl
							.getBatchJobThreadId()) {
						soaObject.getInfo().setLastModifiedOnDate(
								Calendar.getInstance());
						soaObject.getInfo().setLastModifiedByUser(
								getLoggedInUser());
					}
					soaObject.getInfo().setActivityStatus(
							SOAObjectInfo.ActivityStatus.INACTIVE);

					soaObject.getInfo().getId().setProcessingState(
							ProcessingState.INITIAL);
					// run instant batch processing on the object
					SOAObjectTypeHandler handler = this.batchManipulator
							.getHandler(soaObject.getInfo().getId().getType());
					try {
						handler.process(soaObject);
					} catch (TechnicalException e) {
						SYNCH_PROCESSING_LOCATION.traceThrowableT(
								Severity.ERROR, e.getMessage(), e);
					}
					// the state was not changed from INITIAL and it will be
					// processed with the next batch call
					putInSoaRepository(soaObject.getInfo().getId(), soaObject);
					this.persistentManager.storeSOA(soaObject);
					this.clusterManager.sendSOAObjectEvent(
							SOAEventType.DEACTIVATE, soaObject.getInfo()
									.getId());
				} finally {
					this.lockingManager.unlockSOAObject(soaObjectId);
				}
				logSOAObject(found, SOAEventType.DEACTIVATE);
			}
		}
	}

	/**
	 * Changes the cached instance itself rather than a clone and stores it; nothing happens when
	 * the status is already equal. The cast assumes the cached object is a publication object, and
	 * this path writes no log.
	 */
	public void setPublicationStatus(SOAPublicationObject soaObject,
			SOAPublicationObject.SERVICE_REGISTRY_STATUS status)
			throws ObjectNotExistsException, ObjectLockedException,
			TechnicalException {
		SOAObjectId soaObjectId = soaObject.getInfo().getId();
		// lock the INCLUDED monitor and synchronize with refresh
		// cluster call
		synchronized (this.monitors.get(soaObjectId.getType())) {
			synchronizeType(soaObjectId.getType());
			SOAObject found = this.getFromSoaRepository(soaObjectId);
			if (found == null) {
				throw new ObjectNotExistsException(soaObjectId.toString());
			}
			if (((SOAPublicationObject) found).getServiceRegistryStatus() != status) {
				try {
					this.lockingManager.lockSOAObject(soaObjectId);
					((SOAPublicationObject) found)
							.setServiceRegistryStatus(status);
					this.persistentManager.storeSOA(found);
				} finally {
					this.lockingManager.unlockSOAObject(soaObjectId);
				}
				this.clusterManager.sendSOAObjectEvent(
						SOAEventType.PUBLISHED, found.getInfo().getId());
			}
		}
	}

	/**
	 * Holding the type monitor keeps create, update and delete of this type out while both
	 * searches run, so the two sets come from the same cache state.
	 */
	public SOAObject[] getObjectsToProcess(SOAObjectType soaObjectType)
			throws TechnicalException {
		SOAObject[] result;
		// execution is synchronized with the object creation, update and
		// deletion of objects of the same type
		synchronized (this.monitors.get(soaObjectType)) {
			synchronizeType(soaObjectType);
			SOAObjectQuery queryNotProcessed = new SOAObjectQuery();
			queryNotProcessed.setType(soaObjectType);
			queryNotProcessed.setProcessingState(ProcessingState.NOT_PROCESSED);
			SOAObject[] resultNotProcessed = findObjects(queryNotProcessed);

			SOAObjectQuery queryInitial = new SOAObjectQuery();
			queryInitial.setType(soaObjectType);
			queryInitial.setProcessingState(ProcessingState.INITIAL);
			SOAObject[] resultInitial = findObjects(queryInitial);
			// NOT_PROCESSED objects come first, then INITIAL ones; with 3 and 2 matches the result
			// has 5 entries, the INITIAL ones at indices 3 and 4.
			result = new SOAObject[resultNotProcessed.length
					+ resultInitial.length];
			System.arraycopy(resultNotProcessed, 0, result, 0,
					resultNotProcessed.length);
			System.arraycopy(resultInitial, 0, result,
					resultNotProcessed.length, resultInitial.length);
		}
		return result;
	}

	/**
	 * Takes the cluster lock on the shared BATCH_LOCK_OBJECT id, so only one holder at a time can
	 * run the batch job; each successful call must be paired with unlockBatchJob.
	 */
	public synchronized void lockBatchJob() throws ObjectLockedException,
			TechnicalException {
		this.lockingManager.lockSOAObject(BATCH_LOCK_OBJECT);
	}

	public synchronized void unlockBatchJob() throws TechnicalException {
		this.lockingManager.unlockSOAObject(BATCH_LOCK_OBJECT);
	}

	/**
	 * Loading runs under the container lock, so readers never see a half-filled map. The loaded
	 * mark is set only after every object is put, so a failing read or check leaves the type
	 * unmarked and the next call loads again.
	 */
	private void synchronizeType(SOAObjectType type) throws TechnicalException {
		synchronized (this.soaRepository.get(type)) {
		if (!this.synchronizedTypesWithDB.contains(type)) {
			long start = System.currentTimeMillis();
			boolean log = LOCATION.beDebug();
			List<SOAObject> objects = this.persistentManager
					.readSOAObjects(type);
			this.soaRepository.get(type)
					.clear();
			for (int i = 0; i < objects.size(); i++) {
				SOAObject next = objects.get(i);
				putInSoaRepository(next.getInfo().getId(), next);
			}
			this.synchronizedTypesWithDB.add(type);
			// Adds the number of objects loaded and the elapsed milliseconds to the type's
			// counters, so loading 50 objects in 12 ms raises index 1 by 50 and index 0 by 12.
			this.perfData.get(type)[PERF_READ_COUNT] += objects
					.size();
			int[] counters = this.perfData.get(type);
			counters[PERF_READ_TIME] = ((int) (counters[PERF_READ_TIME] + (System
					.currentTimeMillis() - start)));
			if (log) {
				LOCATION.debugT("reading of " + objects.size()
						+ " soa objects with type " + type
						+ " from the repository finished for "
						+ (System.currentTimeMillis() - start));
			}
		}
		}
	}

	/**
	 * Both overloads delegate to cloneSOA; every object handed to a caller passes through one of
	 * them.
	 */
	private SOAObject clone(SOAObject soaObject) {
		return soaObject.cloneSOA();
	}

	private SOAObjectInfo clone(SOAObjectInfo info) {
		return info.cloneSOA();
	}

	/**
	 * Only scenario, publish rules provider, service definition and consumer group changes start
	 * the batch job at once; others wait for the next scheduled run. A start failure is traced and
	 * never fails the write.
	 */
	private void checkAndStartBatchJob(String modification,
			SOAObjectId objectId) {
		// only modifications of these types start the batch job immediately
		if (objectId.getType() == SOAObjectType.CONFIGURATION_SCENARIO
				|| objectId.getType() == SOAObjectType.PUBLISH_RULES_PROVIDER
				|| objectId.getType() == SOAObjectType.SERVICE_DEFINITION
				|| objectId.getType() == SOAObjectType.CONSUMER_GROUP) {
			try {
				// The reason text has the form "creating : KEY of type : CONFIGURATION_SCENARIO",
				// with the object key and type filled in.
				batchManipulator.startBatchJobNow(modification + " : "
						+ objectId.getKey() + " of type : "
						+ objectId.getType(), true, null);
			} catch (TechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}
		}
	}

	/**
	 * handles logging of configuration changes
	 * 
	 * @param soaObject
	 * @param eventType
	 */
	private void logSOAObject(SOAObject soaObject, SOAEventType eventType) {
		Object[] arguments = null;
		// Profile messages take the key namespace as a second argument; all other types pass only
		// the display name.
		if (soaObject.getInfo().getId().getType() == SOAObjectType.PROFILE) {
			arguments = new Object[] {
					soaObject.getInfo().getDisplayName(),
					soaObject.getInfo().getId().getKeyNamespace() };
		} else {
			arguments = new Object[] { soaObject.getInfo().getDisplayName() };
		}
		String messageCode = getMessageCode(eventType, soaObject, arguments);
		if (messageCode != null) {
	         LOGManipulator.CATEGORY_CONFIGURATION.infoT(LOCATION,
	          messageCode,
	          arguments); 
		}
	}

	/**
	 * return the message code to use for logging the event for a particular
	 * soaObject. returns null if it's to be ignored.
	 * 
	 * @param eventType
	 * @param soaObject
	 * @param arguments
	 * @return
	 */
	private String getMessageCode(SOAEventType eventType, SOAObject soaObject,
			Object[] arguments) {
		// Returns null for every event and type pair not listed, so such changes are not logged.
		// Message texts come from the resource accessor in the default locale.
		SOAObjectType soaObjectType = soaObject.getInfo().getId().getType();
		if (eventType == SOAEventType.CREATE) {
			if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROVIDER_SYSTEM_CREATED");
			else if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO) {
				String configName = soaObject.getInfo().getId().getKey();
				// The composite applications scenario is created without a log entry; any other
				// scenario key gets the created message.
				if (!configName.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO"))
					return logResourceAccessor.getMessageText(Locale
						.getDefault(), "CONFIG_INFO_SCENARIO_CREATED");
		} else if (soaObjectType == SOAObjectType.PROFILE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROFILE_CREATED");
		} else if (eventType == SOAEventType.UPDATE) {
			if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROVIDER_SYSTEM_UPDATED");
			else if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO) {
				((ConfigurationScenario) soaObject).logInfoOnUpdate();
				return null;
			}
		} else if (eventType == SOAEventType.DELETE) {
			if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROVIDER_SYSTEM_REMOVED");
			else if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO) {
				String configName = soaObject.getInfo().getId().getKey();
				if (!configName.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO"))
					return logResourceAccessor.getMessageText(Locale
						.getDefault(), "CONFIG_INFO_SCENARIO_REMOVED");
			} else if (soaObjectType == SOAObjectType.PROFILE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROFILE_REMOVED");

		} else if (eventType == SOAEventType.ACTIVATE) {
			if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROVIDER_SYSTEM_ACTIVATED");
			else if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_SCENARIO_ACTIVATED");
			else if (soaObjectType == SOAObjectType.PROFILE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROFILE_ACTIVATED");
		} else if (eventType == SOAEventType.DEACTIVATE) {
			if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROVIDER_SYSTEM_DEACTIVATED");
			else if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_SCENARIO_DEACTIVATED");
			else if (soaObjectType == SOAObjectType.PROFILE)
				return logResourceAccessor.getMessageText(Locale.getDefault(),
						"CONFIG_INFO_PROFILE_DEACTIVATED");
		}
		return null;
	}

	/**
	 * Looks up the keystore interface through JNDI the first time and keeps it in the field; a
	 * naming failure is traced and rethrown as TechnicalException.
	 */
	private KeystoreManager getKeystoreManager() throws TechnicalException {
		try {
			if (this.keystoreManager == null) {
				InitialContext ic = new InitialContext();
				this.keystoreManager = (KeystoreManager) ic
						.lookup("/interfaces/keystore_api");
			}
			return keystoreManager;
		} catch (NamingException ne) {
			LOCATION.traceThrowableT(Severity.DEBUG,
					"Failed to get KeystoreManager interface.", ne);
			throw new TechnicalException("Failed to get KeystoreManager interface.", ne);
		}
	}

	/**
	 * Passes the view aliases through from the keystore manager, wrapping a remote failure in
	 * TechnicalException.
	 */
	public String[] getKeystoreViews() throws TechnicalException {
		KeystoreManager km = this.getKeystoreManager();
		try {
			return km.getKeystoreViewAliases();
		} catch (RemoteException re) {
			LOCATION.traceThrowableT(Severity.DEBUG,
					"Failed to get keystore-view-aliases.", re);
			throw new TechnicalException("Failed to get keystore-view-aliases. ", re);
		}
	}

	/**
	 * Returns only aliases of key entries; entries that hold just a certificate are skipped, so a
	 * store of certificates alone yields an empty set.
	 */
	public Set<String> getKeystoreAliases(String keystore_view_alias)
			throws TechnicalException {
		KeyStore keyStore;
		try {
			keyStore = this.getKeystoreManager().getKeystore(
					keystore_view_alias);
		} catch (RemoteException re) {
			LOCATION.traceThrowableT(Severity.DEBUG, "Failed to get KeyStore of  "
					+ keystore_view_alias + ".", re);
			throw new TechnicalException("Failed to get KeyStore of  "
					+ keystore_view_alias + ".", re);
		}
		try {
			Set<String> keys = new HashSet<String>();
			Enumeration<String> allEntries = keyStore.aliases();
			while (allEntries.hasMoreElements()) {
				String entry = allEntries.nextElement();
				if (keyStore.isKeyEntry(entry)) {
					keys.add(entry);
				}
			}
			return keys;
		} catch (KeyStoreException ke) {
			LOCATION.traceThrowableT(Severity.DEBUG, "Failed to get keys of store "
					+ keystore_view_alias + ".", ke);
			throw new TechnicalException("Failed to get keys of store "
					+ keystore_view_alias + ".", ke);
		}
	}

	/**
	 * Double-checked creation: the unsynchronized read avoids locking once the link manager
	 * exists, and the check inside the lock keeps two threads from each creating one.
	 */
	public SOAConfigurationLinkManager getLinkManager() throws TechnicalException {
		if (this.linkManager == null) {
			synchronized (this) {
				if (this.linkManager == null) {
					this.linkManager = new SOAConfigurationLinkManagerImpl(
	            this);
				}
			}
		}
		return this.linkManager;
	}

	/**
	 * A null query is replaced by a search for active destination templates; a query for any other
	 * type is rejected. A template is kept only if it supports every listed connectivity type, so
	 * an empty list keeps them all.
	 */
	public SOAObjectInfo[] getDestinationTemplates(SOAObjectQuery soaObjectQuery, String[] connectivityTypes)
        throws TechnicalException {
      	SOAConfigurationManager soaCfgMng = this;
		if (soaObjectQuery == null) {
			soaObjectQuery = new SOAObjectQuery();
      soaObjectQuery.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
      soaObjectQuery.setType(SOAObjectType.DESTINATION_TEMPLATE);
    } else if (soaObjectQuery.getType() != SOAObjectType.DESTINATION_TEMPLATE) {
			throw new TechnicalException(
					"Provided method is only for physical connections, requested type is : "
							+ soaObjectQuery.getType());
		}
		SOAObject[] array = soaCfgMng.findObjects(soaObjectQuery);

		ArrayList<SOAObjectInfo> result = new ArrayList<SOAObjectInfo>();
		for (int i = 0; i < array.length; i++) {
			boolean supports = true;
			// Stops at the first unsupported type; with connectivityTypes {"WS"}, only templates
			// for which isConnectivityTypeSupported("WS") is true are kept.
			for (int j = 0; j < connectivityTypes.length; j++) {
				String connectivityType = connectivityTypes[j];
				if (!((DestinationTemplate) array[i])
						.isConnectivityTypeSupported(connectivityType)) {
					supports = false;
					break;
				}
			}
			if (supports) {
				result.add(array[i].getInfo());
			}
		}
    return result.toArray(new SOAObjectInfo[result.size()]);
	}

	/**
	 * Same filter as getDestinationTemplates, for any connectivity-specific type; a null query
	 * selects active destination templates as there.
	 */
	public SOAObjectInfo[] getSOAConnectivitySpecificObjects(
			SOAObjectQuery soaObjectQuery, String[] connectivityTypes)
			throws TechnicalException {
		SOAConfigurationManager soaCfgMng = this;
		if (soaObjectQuery == null) {
			soaObjectQuery = new SOAObjectQuery();
			soaObjectQuery.setActivityStatus(ActivityStatus.ACTIVE);
			soaObjectQuery.setType(SOAObjectType.DESTINATION_TEMPLATE);
		}
		SOAObject[] array = soaCfgMng.findObjects(soaObjectQuery);

		ArrayList<SOAObjectInfo> result = new ArrayList<SOAObjectInfo>();
		for (int i = 0; i < array.length; i++) {
			boolean supports = true;
			if (!(array[i] instanceof SOAConnectivitySpecificObject)) {
				throw new TechnicalException(
						"Provided method is only for SOAConnectivitySpecificObject.");
			}
			for (int j = 0; j < connectivityTypes.length; j++) {
				String connectivityType = connectivityTypes[j];
				if (!((SOAConnectivitySpecificObject) array[i])
						.isConnectivityTypeSupported(connectivityType)) {
					supports = false;
					break;
				}
			}
			if (supports) {
				result.add(array[i].getInfo());
			}
		}
		return result
				.toArray(new SOAObjectInfo[result.size()]);
	}

	/**
	 * The assignment's own mapping for the reference, keyed by application name and reference id,
	 * wins; otherwise a matching connectivity-specific object is looked up from the assignment's
	 * destination query.
	 */
	public SOAObjectId getProfilePerReference(
			ConfigurationElement assignment, ServiceReferenceExt serviceRef, String appName)
			throws TechnicalException {
		QName serviceRefQName = new QName(appName, serviceRef.getId());
		SOAObjectId profile = assignment.getProfilePerReference(serviceRefQName);
		if (profile == null) {
			SOAObjectQuery soaObjectQuery = assignment
					.getDestinationObject();
			String[] connectivityType;
			// A reference of type "Local" is resolved as "WS"; any other type is used as the
			// connectivity type as it stands.
			if (serviceRef.getType().equals("Local")) {
				connectivityType = new String[] { "WS" };
			} else {
				connectivityType = new String[] { serviceRef.getType() };
			}
			SOAObjectInfo[] soaObjectInfos = getSOAConnectivitySpecificObjects(soaObjectQuery,
					connectivityType);
			// Only the first matching object is used, read again in full to get its profile; with
			// no match the method returns null.
			if (soaObjectInfos.length == 0) {
				return null;
			}
			DestinationTemplate destination = (DestinationTemplate) read(soaObjectInfos[0].getId());
			profile = destination.getProfile(connectivityType[0]);
		}
		return profile;
	}

	/**
	 * Returns the display name of the user logged in for the current call, or null when there is
	 * none, so created-by and modified-by fields may be null.
	 */
	private static synchronized String getLoggedInUser() {
		String uniqueId = null;
		IAuthentication authenticator = UMFactory.getAuthenticator();
		IUser loggedInUser = authenticator.getLoggedInUser();
		if (loggedInUser != null) {
			uniqueId = loggedInUser.getDisplayName();
		}
		return uniqueId;
	}

}
