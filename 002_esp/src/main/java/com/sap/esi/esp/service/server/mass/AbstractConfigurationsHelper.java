/*
 * Creates and removes stored runtime connectivity configurations for configuration assignments,
 * and records each assignment's processing state and log entries. createConfiguration picks a path
 * from the type of the assignment's source object. Consumer groups are walked down through their
 * interface groups to each service reference; each reference gets configurations from a
 * connectivity plugin's generator, and these are stored through the connectivity configuration
 * manager. Service definitions get a runtime configuration for each active version of the
 * destination profile. At each level, failures are gathered by handleException into one
 * ExtendedGenerationException and thrown after the loop, so one failing item does not stop its
 * siblings. Subclasses supply the Location used for their own trace output.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectId.ProcessingState;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement.ProcessingDetails;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.RuntimeConfigGeneratorImpl;
import com.sap.esi.esp.service.server.esb.ConnectivityPluginsForCreation;
import com.sap.esi.esp.service.server.esb.ConnectivityPluginsForDeletion;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * 
 * This class assists the configurations processor in the processing of configuration assignments
 * 
 */
public abstract class AbstractConfigurationsHelper extends SOAObjectAccessor
{
	/**
	 * Service groups whose key namespace equals this value do not get an application start in
	 * createConfigurationsForInterfaceGroup when mode is 1.
	 */
	public static final String GP_NAMESPACE = "GP";

	protected AbstractConfigurationsHelper(ESPServiceInterface espService)
	{
		super(espService);
	}

	/**
	 * Uses the interface group's application name for all of its service references; errors from
	 * individual references are gathered rather than stopping the group.
	 */
	protected void removeConfigurationsForInterfaceGroup(InterfaceGroup interfaceGroup, ConnectivityPluginsForDeletion connectivityPlugins)
			throws ExtendedGenerationException
	{
		removeConfiguraionsForServiceReferences(interfaceGroup.getAppName(), interfaceGroup.getServiceReferences(), connectivityPlugins);
	}

	/**
	 * Each reference is handled on its own; an exception is folded into ex and the loop goes on.
	 * Afterwards the first failure, carrying the later messages, is thrown. An empty set or full
	 * success returns normally.
	 */
	protected void removeConfiguraionsForServiceReferences(String applicationName, Set<ServiceReferenceExt> referencesSet,
			ConnectivityPluginsForDeletion connectivityPlugins) throws ExtendedGenerationException
	{

		ExtendedGenerationException ex = null;

		for (ServiceReferenceExt reference : referencesSet)
		{
			try
			{
				removeConfigurationsForServiceReference(reference, applicationName, connectivityPlugins);
			}
			catch (Exception e)
			{
				ex = handleException(ex, e);
			}
		}

		rethrowException(ex);
	}

	/**
	 * Removes the stored runtime configurations of a service reference in the given application
	 * 
	 * @param reference : Service Reference to be processed
	 * @param applicationName
	 * @param connectivityPlugins
	 * @throws ExtendedGenerationException 
	 */
	protected void removeConfigurationsForServiceReference(ServiceReferenceExt reference, String applicationName,
			ConnectivityPluginsForDeletion connectivityPlugins) throws ExtendedGenerationException
	{
		// Check if service reference is XI
		if (reference.getType().equals("XI"))
		{
			// XI references are left alone: nothing is read, removed or deleted for them.
			return;
		}

		Set<ESBConfigurationObject> configurations = null;
		try
		{
			// A missing configuration is not an error: ObjectNotExistsException only logs warnings
			// and returns before the delete step. A TechnicalException is traced, logged with its
			// trace id and rethrown wrapped.
			configurations = espService.getConnectivityConfigurationManager().readConfiguration(applicationName, reference.getId());
		}
		catch (ObjectNotExistsException e)
		{
			//nothing to delete if configuration does not exist
			String warningMessage = String.format(
					"Configurations for service reference id: [%s] and application [%s] was not found and will not be deleted",
					new Object[] { reference.getId(), applicationName });
			// With isConsumer true the warning goes to the subclass location and to the consumer
			// location.
			traceMessage(Severity.WARNING, warningMessage, true);
			traceThrowable(Severity.WARNING, e.getMessage(), e);
			return;
		}
		catch (TechnicalException e)
		{
			LogRecord record = traceThrowable(Severity.ERROR, e.getMessage(), e);
			// The trace id is an empty string when traceThrowable gave no record, or gave a record
			// without an id.
			String traceId = record != null && (record.getId() != null) ? record.getId().toString() : "";
			String errorMessage = String
					.format(
							"The following error: [%s] occured while removing runtime configuration for application: [%s] and consumer reference id: [%s]. For more information refer to trace id: [%s]",
							new Object[] { e.getMessage(), applicationName, reference.getId(), traceId });
			this.getLocation().errorT(errorMessage);
			throw new ExtendedGenerationException(e.getMessage(), e);
		}

		try
		{
			// The generator removes the runtime configurations before the stored entry is deleted
			// below. If removal throws, the method exits here and the stored entry stays.
			if (configurations != null && configurations.size() > 0)
			{
				// The plugin, and so the generator, is chosen by the reference's connectivity
				// type.
				ConfigurationGenerator generator = connectivityPlugins.getConnectivityPlugin(reference.getType()).getConfigurationGenerator();

				generator.removeConfigurations(configurations);

				if (getLocation().beDebug())
				{
					String message = String.format(
							"Consumer configuration for service reference id: [%s] in application: [%s] was deleted successfully.",
							new Object[] { reference.getId(), applicationName });
					traceMessage(Severity.DEBUG, message, true);
				}
			}
		}
		catch (TechnicalException e)
		{
			throw new ExtendedGenerationException(e.getMessage(), e);
		}

		try
		{
			// This step also runs when the read returned an empty or null set, so the stored entry
			// is deleted even when the generator had nothing to remove.
			espService.getConnectivityConfigurationManager().deleteConfiguration(applicationName, reference.getId());
		}
		catch (TechnicalException e)
		{
			traceThrowable(Severity.ERROR, e.getMessage(), e);
			throw new ExtendedGenerationException(e.getMessage(), e);
		}
	}

	/**
	 * The first exception becomes the carrier: an ExtendedGenerationException is reused as it is,
	 * and any other exception is wrapped. Later exceptions only add their message to that carrier.
	 * Example: a TechnicalException A and then a failure B give a wrapper of A with B's message
	 * appended.
	 */
	protected ExtendedGenerationException handleException(ExtendedGenerationException ex, Exception e)
	{
		if (ex == null)
		{
			if (e instanceof ExtendedGenerationException)
				ex = (ExtendedGenerationException) e;
			else
				ex = new ExtendedGenerationException(e);
		}
		else
		{
			ex.addErrorMessage(e.getMessage());
		}
		return ex;
	}

	/**
	 * Does nothing on null, so loops can call it without checking whether anything failed.
	 */
	protected void rethrowException(ExtendedGenerationException ex) throws ExtendedGenerationException
	{
		if (ex != null)
			throw ex;
	}

	/**
	 * The subclass picks the trace location that all tracing helpers here write to.
	 */
	protected abstract Location getLocation();

	/**
	 * Writes the message through logT at the given severity. For DEBUG, ERROR, INFO and WARNING it
	 * is written a second time through the matching method; other severities are written only
	 * once.
	 */
	protected void trace(int severity, String message)
	{
		getLocation().logT(severity, message);
		switch (severity)
		{
		case Severity.DEBUG:
			getLocation().debugT(message);
			break;
		case Severity.ERROR:
			getLocation().errorT(message);
			break;
		case Severity.INFO:
			getLocation().infoT(message);
			break;
		case Severity.WARNING:
			getLocation().warningT(message);
			break;

		default:
			//do nothing
			break;
		}
	}

	/**
	 * Traces the throwable to the subclass location and to BATCH_JOB_LOCATION. Only the record
	 * from the batch job location is returned; callers turn its id into the trace id they store.
	 */
	protected LogRecord traceThrowable(int severity, String message, Throwable t)
	{
		LogRecord record = null;

		Location handlerLocation = getLocation();
		handlerLocation.traceThrowableT(severity, message, t);

		record = BATCH_JOB_LOCATION.traceThrowableT(severity, message, t);

		return record;
	}

	/**
	 * Writes to the subclass location and to either the consumer or the provider location, as
	 * isConsumer selects. The record variable is never assigned, so the result is always null.
	 */
	protected LogRecord traceMessage(int severity, String message, boolean isConsumer)
	{
		LogRecord record = null;

		Location handlerLocation = getLocation();
		List<Location> locations = new ArrayList<Location>();
		locations.add(handlerLocation);

		if (isConsumer)
			locations.add(SBJ_CONSUMER_LOCATION);
		else
			locations.add(LOGManipulator.SBJ_PROVIDER_LOCATION);

		switch (severity)
		{
		case Severity.DEBUG:
			// The debug switch of the subclass location gates the output to both locations.
			if (handlerLocation.beDebug())
				for (Location location : locations)
					location.debugT(message);
			break;
		case Severity.ERROR:
			for (Location location : locations)
				location.errorT(message);
			break;
		// INFO messages are not written to any location by this method.
		case Severity.INFO:
			//do nothing
			break;
		case Severity.WARNING:
			for (Location location : locations)
				location.warningT(message);
			break;

		default:
			//do nothing
			break;
		}

		return record;
	}

	/**
	 * Synchronized, so each helper instance processes one assignment at a time. Consumer creation
	 * runs with mode 1 and is rolled back on failure. Provider creation has no rollback. An
	 * assignment whose source object is neither type is ignored.
	 */
	protected synchronized void createConfiguration(ConfigurationElement assignment, boolean delayCreation)
			throws ExtendedGenerationException
	{
		if (isConsumerAssignment(assignment))
		{
			try
			{
				createConsumerConfigurations(assignment, delayCreation, 1);
			}
			catch (ExtendedGenerationException ex)
			{
				// The ids recorded by the failed creation are saved before the rollback and
				// restored after it, so whatever the rollback does, the assignment keeps pointing
				// at the original failure.
				String traceId = assignment.getInfo().getId().getProcessingTraceId();
				String logId = assignment.getInfo().getId().getProcessingLogId();
				// In case of any exception during the creation revert all changes made as a result of the current configuration dependency assignment
				try
				{
					removeConsumerConfigurations(assignment);
				}
				catch (ExtendedGenerationException removalEx)
				{
					// The return value is dropped, but ex is already non-null here, so
					// handleException adds the removal message to ex itself.
					handleException(ex, removalEx);
				}
				// The state is forced to NOT_PROCESSED however the rollback went.
				assignment.getInfo().getId().setProcessingState(ProcessingState.NOT_PROCESSED);
				assignment.getInfo().getId().setProcessingTraceId(traceId);
				assignment.getInfo().getId().setProcessingLogId(logId);
				// The caller gets the creation error, with any rollback messages appended.
				throw ex;
			}

		}
		else if (isProviderAssignment(assignment))
		{
			createProviderConfigurations(assignment);
		}
	}

	protected boolean isConsumerAssignment(ConfigurationElement assignment)
	{
		// Consumer assignments are those whose source object is a consumer group.
		return assignmentHasSourceObject(assignment) && SOAObjectType.CONSUMER_GROUP.equals(assignment.getSourceObject().getType());
	}

	protected boolean isProviderAssignment(ConfigurationElement assignment)
	{
		// Provider assignments are those whose source object is a service definition.
		return assignmentHasSourceObject(assignment) && SOAObjectType.SERVICE_DEFINITION.equals(assignment.getSourceObject().getType());
	}

	protected boolean assignmentHasSourceObject(ConfigurationElement assignment)
	{
		return assignment != null && assignment.getSourceObject() != null;
	}

	private void createProviderConfigurations(ConfigurationElement assignment) throws ExtendedGenerationException
	{
		LOGManipulator.SBJ_PROVIDER_LOCATION.pathT("Generating Service Endpoint for Assignment: " + assignment.getShortText());
		// enter create provider configuration				
		long enteringTime = System.currentTimeMillis();

		// With no destination (an unassignment), setProcessingState with no exception marks the
		// assignment PROCESSED and creates nothing.
		if (assignment.getDestinationObject() == null)
		{
			setProcessingState(assignment, null, null);
		}
		else
		{
			// The query is a copy of the destination, limited to active versions, so the
			// assignment's own destination object is not changed.
			SOAObjectQuery profileQuery = assignment.getDestinationObject().cloneSOA();
			profileQuery.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);

			SOAObject[] profileObjects;
			try
			{
				profileObjects = espService.getSoaConfigurationManager().findObjects(profileQuery);
			}
			catch (TechnicalException e)
			{
				throw new ExtendedGenerationException(e.getMessage(), e);
			}

			// With no active version the method throws before any processing state is set.
			if (profileObjects.length == 0)
			{
				String sourceObject = assignment.getSourceObject() != null ? assignment.getSourceObject().toString() : "";
				String errorMessage = String
						.format(
								"Service definition: [%s] assigned to profile: [%s] in configuration scenario: [%s] was not processed because there are no available active version of profile: [%s]",
								new Object[] { sourceObject, profileQuery.getKey(), assignment.getInfo().getId().getKeyNamespace(),
										profileQuery.getKey() });
				throw new ExtendedGenerationException(errorMessage);
			}

			boolean createdConfiguration = false;
			ExtendedGenerationException ex = null;

			for (SOAObject profileObject : profileObjects)
			{
				// The cast relies on the profile query returning only ProfileVersion objects.
				ProfileVersion profile = (ProfileVersion) profileObject;

				try
				{
					createProviderConfiguration(assignment, profile);
					createdConfiguration = true;
				}
				catch (ExtendedGenerationException e)
				{
					if (ex == null)
					{
						ex = e;
					}
					else
					{
						ex.addErrorMessage(e.getMessage());
					}
				}
			}

			// Partial success counts as success. Example: three active versions with two failures
			// give PROCESSED and nothing thrown; three failures give NOT_PROCESSED, and the first
			// exception is thrown with the other two messages appended.
			if (createdConfiguration)
			{
				// Reset the exception if any configuration has been created even when other(s) failed
				ex = null;
			}

			setProcessingState(assignment, ex, null);

			if (!createdConfiguration)
			{
				rethrowException(ex);
			}
			else
			{
				// exit create provider configuration				
				long elapsedTime = System.currentTimeMillis() - enteringTime;
				// The processing time is recorded only when at least one version succeeded.
				assignment.getProcessingDetails().put(ProcessingDetails.PROCESSING_TIME, String.valueOf(elapsedTime));
				if (getLocation().beDebug())
				{
					String sourceObject = assignment.getSourceObject() != null ? assignment.getSourceObject().toString() : "";
					String processingMessage = String
							.format(
									"Service definition: [%s] assigned to all active versions of profile: [%s] in configuration scenario: [%s] was processed for [%s] ms. The status of the assignment is [%s]",
									new Object[] { sourceObject, profileQuery.getKey(), assignment.getInfo().getId().getKeyNamespace(),
											assignment.getProcessingDetails().get(ProcessingDetails.PROCESSING_TIME),
											assignment.getInfo().getId().getProcessingState() });
					traceMessage(Severity.DEBUG, processingMessage, false);
				}
			}
		}
	}

	/**
	 * mode is passed down to createConfigurationsForInterfaceGroup, where only mode 1 starts the
	 * interface group's application. When delayCreation is true nothing is generated and the state
	 * becomes INITIAL.
	 */
	protected void createConsumerConfigurations(ConfigurationElement assignment, boolean delayCreation, int mode)
			throws ExtendedGenerationException
	{
		LOGManipulator.SBJ_CONSUMER_LOCATION.pathT("Generating Logical Ports for Assignment: " + assignment.getShortText());
		// enter create consumer group
		long enteringTime = System.currentTimeMillis();

		// if delayCreation has been set, only the processing state is set to initial (no exception is thrown)
		if (!delayCreation)
		{
			// If it is unassignment do nothing other than setting processing state to 'processed'
			if (assignment.getDestinationObject() == null)
			{
				// An unassignment is marked PROCESSED directly, without reading any objects or
				// calling setProcessingState.
				assignment.getInfo().getId().setProcessingState(ProcessingState.PROCESSED);
			}
			else
			{
				ConsumerGroup serviceGroup = null;
				DestinationTemplate providerSystem = null;
				Map<String, ProfileVersion> profilesMap = new HashMap<String, ProfileVersion>();
				ConnectivityPluginsForCreation connectivityPlugins;
				try
				{
					// Read service group from service group assignment
					serviceGroup = readServiceGroup(assignment.getSourceObject());
					// Read provider system and build its profiles map
					SOAObjectId providerSystemId = new SOAObjectId(assignment.getDestinationObject().getKeyNamespace(), assignment
							.getDestinationObject().getKey(), assignment.getDestinationObject().getType());
					providerSystem = readProviderSystem(providerSystemId);
					// The profiles map is looked up by connectivity type when each reference's
					// configuration is generated.
					profilesMap = readProviderSystemProfiles(providerSystem);
					connectivityPlugins = new ConnectivityPluginsForCreation(assignment, espService);

				}
				catch (TechnicalException e)
				{
					traceThrowable(Severity.ERROR,
							"Error while reading object that is necessary for the processing of the assignment: \n"
									+ assignment.getShortText(), e);
					// A failed read aborts the whole assignment before any interface group is
					// processed, and no processing state is set here.
					throw new ExtendedGenerationException(e);
				}
				// Create configurations for each interface group of the service group
				ExtendedGenerationException ex = null;
				// The capacity is only a sizing hint; the set collects the configurations of every
				// interface group that succeeded.
				Set<ESBConfigurationObject> createdConfigurations = new HashSet<ESBConfigurationObject>(serviceGroup.getInterfaceGroups()
						.size());
				// A failing interface group does not stop the others; its configurations are not
				// added to the set used for the warning check.
				for (InterfaceGroup interfaceGroup : serviceGroup.getInterfaceGroups())
				{
					try
					{
						Set<ESBConfigurationObject> result = createConfigurationsForInterfaceGroup(serviceGroup, assignment, profilesMap,
								providerSystem, interfaceGroup, connectivityPlugins, mode);

						createdConfigurations.addAll(result);

					}
					catch (Exception e)
					{
						ex = handleException(ex, e);
					}
				}
				// exit create consumer group				
				long elapsedTime = System.currentTimeMillis() - enteringTime;
				// The processing time is recorded on success and on failure, before the state is
				// set.
				assignment.getProcessingDetails().put(ProcessingDetails.PROCESSING_TIME, String.valueOf(elapsedTime));
				if (getLocation().beDebug())
				{
					String sourceObject = "";
					if (assignment.getSourceObject() != null)
						sourceObject = assignment.getSourceObject().toString();
					String processingMessage = String
							.format(
									"Service group [%s] assignmet in configuration scenario: [%s] was processed for [%s] ms. The status of the configuration assignment is [%s]",
									new Object[] { sourceObject, assignment.getInfo().getId().getKeyNamespace(),
											assignment.getProcessingDetails().get(ProcessingDetails.PROCESSING_TIME),
											assignment.getInfo().getId().getProcessingState().toString() });
					traceMessage(Severity.DEBUG, processingMessage, true);
				}
				// log the status of the assignment
				setProcessingState(assignment, ex, createdConfigurations);
				rethrowException(ex);
			}
		}
		else
		{
			assignment.getInfo().getId().setProcessingState(ProcessingState.INITIAL);
		}
	}

	protected void removeConsumerConfigurations(ConfigurationElement assignment) throws ExtendedGenerationException
	{
		LOGManipulator.SBJ_CONSUMER_LOCATION.pathT("Removing Logical Port for Assignment: " + assignment.getShortText());
		// enter remove consumer group configuration
		long enteringTime = System.currentTimeMillis();

		ConsumerGroup serviceGroup = null;
		// Read service group from service group assignment
		try
		{
			// If the service group cannot be read, the error is only traced and the method returns
			// normally, so callers see no failure.
			serviceGroup = readServiceGroup(assignment.getSourceObject());
		}
		catch (TechnicalException e)
		{
			getLocation().traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return;
		}

		// Remove configurations for each interface group of the service group
		ExtendedGenerationException ex = null;
		// Deletion plugins are built with mode 1, the same value the consumer creation path uses.
		ConnectivityPluginsForDeletion connectivityPlugins = new ConnectivityPluginsForDeletion(espService, 1);

		// Each interface group is removed independently; failures are gathered and thrown after
		// the debug trace.
		for (InterfaceGroup interfaceGroup : serviceGroup.getInterfaceGroups())
		{
			try
			{
				removeConfigurationsForInterfaceGroup(interfaceGroup, connectivityPlugins);
			}
			catch (Exception e)
			{
				ex = handleException(ex, e);
			}
		}

		// exit remove consumer group configuration			
		if (getLocation().beDebug())
		{
			// The elapsed time is computed only when debug tracing is on.
			long elapsedTime = System.currentTimeMillis() - enteringTime;
			String destinationObject = "null";
			String sourceObject = "";
			if (assignment.getDestinationObject() != null)
				destinationObject = assignment.getDestinationObject().getKey();
			if (assignment.getSourceObject() != null)
				sourceObject = assignment.getSourceObject().getKey();
			String exitingMessage = String
					.format(
							"Configurations related to service group [%s] assignmet in configuration scenario: [%s] were removed for [%s] ms. The status of the configuration assignment is [%s]",
							new Object[] { sourceObject, destinationObject, assignment.getInfo().getId().getKeyNamespace(),
									String.valueOf(elapsedTime) });
			traceMessage(Severity.DEBUG, exitingMessage, true);
		}

		rethrowException(ex);
	}

	/**
	 * Reads the service definition, starts the application named by its key namespace, and then
	 * generates the runtime configuration for this profile version under the scenario's key
	 * namespace.
	 */
	private void createProviderConfiguration(ConfigurationElement assignment, ProfileVersion profile) throws ExtendedGenerationException
	{
		LOGManipulator.SBJ_PROVIDER_LOCATION.pathT("Removing Service Endpoint for Assignment: " + assignment.getShortText());

		RuntimeConfigGeneratorImpl wsGenerator = new RuntimeConfigGeneratorImpl(espService);

		ServiceDefinition serviceDefinition = null;
		try
		{
			serviceDefinition = readServiceDefinition(assignment.getSourceObject());

			try
			{
				startApplication(serviceDefinition.getInfo().getId().getKeyNamespace());
			}
			catch (TechnicalException e)
			{
				// A failed application start is wrapped and thrown before any runtime
				// configuration is generated.
				throw handleException(null, e);
			}

			wsGenerator.createRuntimeConfig(serviceDefinition, profile, assignment.getInfo().getId().getKeyNamespace());
		}
		catch (GenerationException ex)
		{
			throw new ExtendedGenerationException(ex.getMessage(), ex);
		}
		catch (TechnicalException e)
		{
			throw new ExtendedGenerationException(e.getMessage(), e);
		}

	}

	/**
	 * Only consumer and provider assignments get a state; for other assignments nothing is set or
	 * logged. The configurations are used only for the consumer warning check.
	 */
	protected void setProcessingState(ConfigurationElement assignment, ExtendedGenerationException ex,
			Set<ESBConfigurationObject> configurations)
	{
		if (isConsumerAssignment(assignment))
		{
			if (ex != null)
			{
				assignment.getInfo().getId().setProcessingState(ProcessingState.NOT_PROCESSED);
				// The consumer error is traced with an empty message. The record id becomes the
				// assignment's processing trace id, or null when no record came back.
				LogRecord traceRecord = traceThrowable(Severity.ERROR, "", ex);
				String traceRecordID = null;
				if (traceRecord != null)
				{
					traceRecordID = traceRecord.getId().toString();
				}
				assignment.getInfo().getId().setProcessingTraceId(traceRecordID);
				LOGManipulator.logErrorOnProcessConsumer(getLocation(), assignment.getInfo().getId().getKeyNamespace(), assignment, ex,
						traceRecordID);
			}
			else
			{
				// Success with at least one configuration carrying the WSDL_WITHOUT_POLICY warning
				// gives PROCESSED_WITH_WARN instead of PROCESSED.
				if (hasWarrnings(configurations))
				{
					assignment.getInfo().getId().setProcessingState(ProcessingState.PROCESSED_WITH_WARN);
					LOGManipulator.logWarnOnProcessConsumer(getLocation(), assignment.getInfo().getId().getKeyNamespace(), assignment);
				}
				else
				{
					assignment.getInfo().getId().setProcessingState(ProcessingState.PROCESSED);
					LOGManipulator.logInfoOnProcessConsumer(getLocation(), assignment.getInfo().getId().getKeyNamespace(), assignment);
				}
			}

		}
		else if (isProviderAssignment(assignment))
		{
			if (ex != null)
			{
				assignment.getInfo().getId().setProcessingState(ProcessingState.NOT_PROCESSED);
				// Unlike the consumer branch, the provider error is traced with its message, and
				// only the message is passed to the provider error log.
				LogRecord traceRecord = traceThrowable(Severity.ERROR, ex.getMessage(), ex);
				String traceRecordID = null;
				if (traceRecord != null)
				{
					traceRecordID = traceRecord.getId().toString();
				}
				assignment.getInfo().getId().setProcessingTraceId(traceRecordID);
				LOGManipulator.logErrorOnProcessProvider(getLocation(), assignment.getInfo().getId().getKeyNamespace(), assignment, ex
						.getMessage());
			}
			else
			{
				// Provider success is always PROCESSED; there is no warning check on this path.
				assignment.getInfo().getId().setProcessingState(ProcessingState.PROCESSED);
				LOGManipulator.logInfoOnProcessProvider(getLocation(), assignment.getInfo().getId().getKeyNamespace(), assignment);
			}
		}
	}

	private Set<ESBConfigurationObject> createConfigurationsForInterfaceGroup(ConsumerGroup serviceGroup,
			ConfigurationElement assignment, Map<String, ProfileVersion> profilesMap, DestinationTemplate providerSystem,
			InterfaceGroup interfaceGroup, ConnectivityPluginsForCreation connectivityPlugins, int mode)
			throws ExtendedGenerationException
	{
		// If group points to GP, then there is no application
		if ((mode == 1) && (!GP_NAMESPACE.equals(serviceGroup.getInfo().getId().getKeyNamespace())))
		{
			// The application is started before any reference is processed; if the start fails,
			// the whole interface group fails and no reference is attempted.
			try
			{
				startApplication(interfaceGroup.getAppName());
			}
			catch (TechnicalException e)
			{
				throw handleException(null, e);
			}
		}

		ExtendedGenerationException ex = null;
		Set<ESBConfigurationObject> createdConfigurations = new HashSet<ESBConfigurationObject>();
		// Each reference is handled on its own and errors are gathered. If any reference fails,
		// the method throws and the set is not returned, although the configurations of the
		// references that succeeded have already been stored.
		for (ServiceReferenceExt reference : interfaceGroup.getServiceReferences())
		{
			try
			{
				Set<ESBConfigurationObject> result = createConfigurationForServiceReference(serviceGroup, assignment, profilesMap,
						providerSystem, reference, interfaceGroup.getAppName(), connectivityPlugins);
				createdConfigurations.addAll(result);
			}
			catch (Exception e)
			{
				ex = handleException(ex, e);
			}
		}

		rethrowException(ex);

		return createdConfigurations;
	}

	/**
	 * Needs espService to be an ESPServiceInterfaceImpl; any other implementation causes a
	 * ClassCastException.
	 */
	private void startApplication(String appName) throws TechnicalException
	{
		((ESPServiceInterfaceImpl) espService).startApplication(appName);
	}

	private Set<ESBConfigurationObject> createConfigurationForServiceReference(ConsumerGroup serviceGroup,
			ConfigurationElement assignment, Map<String, ProfileVersion> profilesMap, DestinationTemplate providerSystem,
			ServiceReferenceExt reference, String applicationName, ConnectivityPluginsForCreation connectivityPlugins)
			throws GenerationException
	{
		Set<ESBConfigurationObject> createdConfigurations = new HashSet<ESBConfigurationObject>(1);

		try
		{
			String connectivityType = reference.getType();
			ConfigurationGenerator generator = connectivityPlugins.getConnectivityPlugin(connectivityType).getConfigurationGenerator();

			// The port type QName is built from the reference's namespace and name and is used to
			// find the active user account for the provider system.
			QName servicePortTypeQName = new QName(reference.getNamespace(), reference.getName());
			// Get active user account for destination
			UserAccount account = getActiveUserAccount(providerSystem.getInfo().getId().getKey(), servicePortTypeQName, assignment
					.getSourceObject(), connectivityType);

			try
			{
				// Existing configurations are removed before new ones are generated, so each run
				// replaces the reference's configuration instead of adding to it.
				Set<ESBConfigurationObject> existingConfigs = espService.getConnectivityConfigurationManager().readConfiguration(
						applicationName, reference.getId());
				if (existingConfigs.size() > 0)
				{
					ConnectivityPluginsForDeletion connectivityPluginsForDeletion = new ConnectivityPluginsForDeletion(espService, 1);
					removeConfigurationsForServiceReference(reference, applicationName, connectivityPluginsForDeletion);
				}
			}
			catch (ObjectNotExistsException e)
			{
				//ignore
			}

			// The profile is looked up by the reference's connectivity type; a provider system
			// without a profile for that type passes null to the generator.
			createdConfigurations = generator.createConfigurations(serviceGroup, reference, applicationName, profilesMap
					.get(connectivityType), providerSystem, account);

			// store configuration
			storeConfiguration(applicationName, reference, createdConfigurations, true);

			if (getLocation().beDebug())
			{
				String sourceObject = "";
				String destinationObject = "null";
				if (assignment.getSourceObject() != null)
					sourceObject = assignment.getSourceObject().toString();
				if (assignment.getDestinationObject() != null)
					destinationObject = assignment.getDestinationObject().getKey();
				String message = String
						.format(
								"Consumer configuration for service group [%s] and service reference id [%s] was created successfully. The service group is assigned to provider system: [%s] in configuration scenario: [%s]",
								new Object[] { sourceObject, reference.getId(), destinationObject,
										assignment.getInfo().getId().getKeyNamespace() });
				traceMessage(Severity.DEBUG, message, true);
			}
		}
		catch (ExtendedGenerationException e)
		{
			throw e;
		}
		catch (TechnicalException e)
		{
			throw new ExtendedGenerationException(e);
		}

		return createdConfigurations;
	}

	private void storeConfiguration(String applicationName, ServiceReferenceExt reference,
			Set<ESBConfigurationObject> createdConfigurations, boolean overrideExistingConfigurations) throws TechnicalException
	{
		// Only a null set skips the store; an empty set is still passed to the manager.
		if (createdConfigurations != null)
		{
			espService.getConnectivityConfigurationManager().storeConfiguration(applicationName, reference.getId(), createdConfigurations);
		}
	}

	/**
	 * returns true if at least one of the given configurations carries the WSDL_WITHOUT_POLICY warning
	 * @param configurations
	 * @return
	 */
	private boolean hasWarrnings(Set<ESBConfigurationObject> configurations)
	{
		boolean result = false;
		// A null set, as passed for provider assignments, gives false.
		if (configurations != null)
		{
			for (ESBConfigurationObject config : configurations)
			{
				if (config.getWarning() == ESBConfigurationObject.Warning.WSDL_WITHOUT_POLICY)
				{
					return true;
				}
			}
		}
		return result;
	}
}
