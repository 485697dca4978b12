/*
 * Reads, queries and deletes configuration objects through the SOA configuration manager, which
 * the wrapped service interface supplies afresh on every call. Each typed read method checks the
 * id's type before reading. On a mismatch it throws a TechnicalException without touching the
 * manager; otherwise it casts the generic result. Query helpers build an SOAObjectQuery by type,
 * and sometimes by key and activity status, then filter or convert the returned array in memory.
 * getActiveUserAccount combines these: it queries active assignments, reads each candidate account
 * through readUserAccount and keeps the best-priority match.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class SOAObjectAccessor {

	/**
	 * Every method here reaches the configuration manager and the registry publisher through this
	 * interface; it is protected, so subclasses can use it as well.
	 */
	protected ESPServiceInterface espService;
	/**
	 * Trace location for this class; deleteUserAccountAssignments writes its failures here.
	 */
	private static final Location LOCATION = Location.getLocation(SOAObjectAccessor.class);
	public static final Location SBJ_CONSUMER_LOCATION = LOGManipulator.SBJ_CONSUMER_LOCATION;
	public static final Location BATCH_JOB_LOCATION = Location.getLocation("com.sap.esi.esp.service.server.mass.BatchJobRun");
	

	public SOAObjectAccessor(ESPServiceInterface espService) {
		this.espService = espService;
	}

	/**
	 * Loads every user account assignment and keeps those that refer to the given id, matched by
	 * the id's type. A user account matches on key alone and a consumer group on key and key
	 * namespace. A destination template matches only when the id's key namespace is the literal
	 * "711" and its key equals the assignment's own id key. Any other id type yields an empty set,
	 * and filtering cost grows with the number of stored assignments.
	 */
	public Set<UserAccountAssignment> getUserAccountAssignments(SOAObjectId soaObjectId)
			throws TechnicalException {
		Set<UserAccountAssignment> result = new HashSet<UserAccountAssignment>();
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.USER_ACCOUNT_ASSIGNMENT);
		SOAObject[] soaObjects = espService.getSoaConfigurationManager().findObjects(query);
		for (SOAObject soaObject : soaObjects) {
			UserAccountAssignment assignmnet = (UserAccountAssignment)soaObject;
			if (SOAObjectType.USER_ACCOUNT.equals(soaObjectId.getType())) {
				if (soaObjectId.getKey().equals(assignmnet.getUserAccount().getKey())) {
					result.add(assignmnet);
				}
			} else if (SOAObjectType.CONSUMER_GROUP.equals(soaObjectId.getType())) {
				// An assignment may have no consumer group, so that is checked before its key and
				// namespace are compared.
				if (assignmnet.getConsumerGroup() != null && 
						soaObjectId.getKey().equals(assignmnet.getConsumerGroup().getKey()) &&
						soaObjectId.getKeyNamespace().equals(assignmnet.getConsumerGroup().getKeyNamespace())) {
					result.add(assignmnet);
				}
			} else if (SOAObjectType.DESTINATION_TEMPLATE.equals(soaObjectId.getType())){
				if ("711".equals(soaObjectId.getKeyNamespace()) &&
						soaObjectId.getKey().equals(assignmnet.getInfo().getId().getKey())) {
					result.add(assignmnet);
				}
			}
		}
		return result;
	}

	/**
	 * All five typed readers follow this pattern. A wrong type is reported as a TechnicalException
	 * naming both the id and the expected type. A missing object surfaces as
	 * ObjectNotExistsException from the manager's read.
	 */
	public ConsumerGroup readServiceGroup(SOAObjectId serviceGroupId) throws ObjectNotExistsException,
			TechnicalException {
		if (SOAObjectType.CONSUMER_GROUP.equals(serviceGroupId.getType())) {
			return (ConsumerGroup) readSOAObject(serviceGroupId);
		} else {
			String errorMessage = String.format("Unable to read soa object: [%s] because its type is not: [%s]", serviceGroupId.toString(), SOAObjectType.CONSUMER_GROUP.toString());
			throw new TechnicalException(errorMessage);
		}
	}

	public ProfileVersion readProfile(SOAObjectId profileId) throws ObjectNotExistsException, TechnicalException {
		if (SOAObjectType.PROFILE.equals(profileId.getType())) {
			return (ProfileVersion) readSOAObject(profileId);
		} else {
			String errorMessage = String.format("Unable to read soa object: [%s] because its type is not: [%s]", profileId.toString(), SOAObjectType.PROFILE.toString());
			throw new TechnicalException(errorMessage);
		}
	}

	public UserAccount readUserAccount(SOAObjectId userAccountId) throws ObjectNotExistsException,
			TechnicalException {
		if (SOAObjectType.USER_ACCOUNT.equals(userAccountId.getType())) {
			return (UserAccount) readSOAObject(userAccountId);
		} else {
			String errorMessage = String.format("Unable to read soa object: [%s] because its type is not: [%s]", userAccountId.toString(), SOAObjectType.USER_ACCOUNT.toString());
			throw new TechnicalException(errorMessage);
		}
	}

	public ServiceDefinition readServiceDefinition(SOAObjectId serviceDefinitinoId) throws ObjectNotExistsException, TechnicalException  {
		if (SOAObjectType.SERVICE_DEFINITION.equals(serviceDefinitinoId.getType())) {
			return (ServiceDefinition) readSOAObject(serviceDefinitinoId);
		} else {
			String errorMessage = String.format("Unable to read soa object: [%s] because its type is not: [%s]", serviceDefinitinoId.toString(), SOAObjectType.SERVICE_DEFINITION.toString());
			throw new TechnicalException(errorMessage);
		}
	}
	
	public DestinationTemplate readProviderSystem(SOAObjectId providerSystemId) throws ObjectNotExistsException, TechnicalException {
		if (SOAObjectType.DESTINATION_TEMPLATE.equals(providerSystemId.getType())) {
			return (DestinationTemplate) readSOAObject(providerSystemId);
		} else {
			String errorMessage = String.format("Unable to read soa object: [%s] because its type is not: [%s]", providerSystemId.toString(), SOAObjectType.DESTINATION_TEMPLATE.toString());
			throw new TechnicalException(errorMessage);
		}
	}
	
	/**
	 * Picks the account for one provider system, port type, service group and connectivity type.
	 * It queries active assignments keyed by the provider system name and keeps those that are
	 * relevant and whose account has the requested connectivity type, compared case-insensitively.
	 * Of these it takes the smallest priority: candidates with priorities 3, 1 and 2 leave the one
	 * with 1. On a tie the first seen wins, since only a strictly smaller priority replaces it.
	 * Returns null when nothing matches or the chosen account is not active.
	 */
	public UserAccount getActiveUserAccount(String providerSystemName, QName servicePortTypeQName,
			SOAObjectId serviceGroupId, String connectivityType) throws TechnicalException {
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.USER_ACCOUNT_ASSIGNMENT);
		query.setKey(providerSystemName);
		query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
		SOAObject[] userAssignments = espService.getSoaConfigurationManager().findObjects(query);

		UserAccountAssignment assignmentForService = null;

		for (SOAObject userAssignment : userAssignments) {
			UserAccountAssignment userAccountAssignment = (UserAccountAssignment)userAssignment;

			if (userAccountAssignment.isRelevant(servicePortTypeQName, serviceGroupId)) {
				// A missing account is not skipped; the exception from this read ends the whole
				// search.
				UserAccount tempAccount = readUserAccount(userAccountAssignment.getUserAccount());
				if (tempAccount.getConnectivityType().equalsIgnoreCase(connectivityType)) {
					if (assignmentForService == null) {
						assignmentForService = userAccountAssignment;
					} else if (userAccountAssignment.getPriority().compareTo(assignmentForService.getPriority()) < 0) {
						assignmentForService = userAccountAssignment;
					}
				}
			}
		}
		UserAccount userAccount = null;
		if (assignmentForService != null) {
			userAccount = readUserAccount(assignmentForService.getUserAccount());
			// The account is checked again, now also for its own activity status, because the
			// query filtered only the assignments by status.
			if (userAccount.getConnectivityType().equalsIgnoreCase(connectivityType) && SOAObjectInfo.ActivityStatus.ACTIVE.equals(userAccount.getInfo().getActivityStatus())) {
				return userAccount;
			}
		}
		return null;
	}

	/**
	 * Deletes each assignment on its own. A TechnicalException for one is traced, then logged with
	 * the trace record id, or "null" when no record id is available, and the loop continues. The
	 * caller therefore gets no signal about which deletions failed.
	 */
	public void deleteUserAccountAssignments(Set<UserAccountAssignment> uaAssignments) {
		for (UserAccountAssignment uaAsssignment : uaAssignments) {
			try {
				espService.getSoaConfigurationManager().delete(uaAsssignment.getInfo().getId());
			} catch (TechnicalException e) {
				LogRecord record = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				String recordId = record != null && record.getId() != null ? record.getId().toString() : "null";
				String errorMessage = String.format("Unable to delete soa object: [%s]. For more information refer to trace record with id: [%s]", uaAsssignment.getInfo().getId(), recordId);
				LOCATION.errorT(errorMessage);
			}
		}
	}

	/**
	 * Returns every configuration scenario the manager finds; an empty result gives an empty set.
	 */
	public Set<ConfigurationScenario> findConfigurationScenarios() throws TechnicalException {
		Set<ConfigurationScenario> resultSet = new HashSet<ConfigurationScenario>();
			SOAObjectQuery query = new SOAObjectQuery();
			query.setType(SOAObjectType.CONFIGURATION_SCENARIO);
			SOAObject[] result = espService.getSoaConfigurationManager().findObjects(query);
			for (SOAObject scenarioObject : result) {
				resultSet.add((ConfigurationScenario)scenarioObject);
			}
		return resultSet;
	}
	
	/**
	 * Checks existence first, so a missing local provider system is reported as a
	 * TechnicalException with a fixed message rather than ObjectNotExistsException.
	 */
	public DestinationTemplate getLocalProviderSystem() throws TechnicalException {
		DestinationTemplate localProviderSystem = null;
		if (espService.getSoaConfigurationManager().exists(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID)) {
			localProviderSystem = readProviderSystem(DestinationTemplate.LOCAL_WS_PROVIDER_SYSTEM_ID);
		} else {
			throw new TechnicalException("Local Provider System doesn't exist.");
		}
		return localProviderSystem;
	}

	/**
	 * Single point where the typed readers reach the manager; no type check happens here.
	 */
	private SOAObject readSOAObject(SOAObjectId id) throws ObjectNotExistsException, TechnicalException {
		return espService.getSoaConfigurationManager().read(id);
	}
	
	/**
	 * Maps each connectivity type of the provider system to the profile its id points at, read
	 * through readProfile. A single missing or non-profile id aborts the whole map with an
	 * exception.
	 */
	public Map<String, ProfileVersion> readProviderSystemProfiles(DestinationTemplate providerSystem) throws TechnicalException {
		Map<String, ProfileVersion> profilesMap = new HashMap<String, ProfileVersion>(providerSystem.getConnectivityProfiles().size());
	
		for (String connectivityType : providerSystem.getConnectivityProfiles().keySet()) {
			ProfileVersion profile = readProfile(providerSystem.getConnectivityProfiles().get(connectivityType));				
			profilesMap.put(connectivityType, profile);
		}
		
		return profilesMap;
	}
	
	/**
	 * Reads the default scenario. If it is missing, creates it, stores it through
	 * createWithoutRunBatchJob and returns it, so callers always get a scenario unless that
	 * creation throws.
	 */
	public ConfigurationScenario getDefaultConfigScenario() throws TechnicalException {
		ConfigurationScenario defaultScenario = null;
		
		SOAConfigurationManager configurationManager = espService.getSoaConfigurationManager();
		try {
			defaultScenario = (ConfigurationScenario) configurationManager.read(ConfigurationScenario.DEFAULT_SCENARIO);
		} catch (ObjectNotExistsException e) {
			// the default scenario should always exist - if it's missing we have to create it;
			defaultScenario = ConfigurationScenario.createDefaultScenario();
			configurationManager.createWithoutRunBatchJob(defaultScenario);
		}
		
		return defaultScenario;
	}

	/**
	 * Splits a qualified name into the query key and key namespace. For example, QName("urn:x",
	 * "Port") gives key "Port" and namespace "urn:x". A null key throws NullPointerException.
	 */
	public SOAObjectQuery createSOAObjectQuery(SOAObjectType type, QName key) {
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(type);
		query.setKey(key.getLocalPart());
		query.setKeyNamespace(key.getNamespaceURI());
		return query;
	}
}
