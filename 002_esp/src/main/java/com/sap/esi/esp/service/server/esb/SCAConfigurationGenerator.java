/*
 * Turns the wires of a configuration assignment into SCA destinations in the destination service
 * and describes each one as an SCAConfigurationObject. createConfigurations walks the PriorityInfo
 * list taken from the assignment. For each wire it makes sure the "SCA" destination type exists,
 * stores or updates a destination whose TargetService is component/service, and records a local
 * binding. removeConfigurations deletes destinations by name and only logs failures. The
 * destination service, service interface and publisher are static, so all instances share them and
 * each constructor replaces the first two.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.interfaces.sca.config.binding.SCAConfigurationObject;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.ConfigurationGenerator;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationPropertyGroupSpec;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationPropertySpec;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeCreationException;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeManager;
import com.sap.security.core.server.destinations.api.dynamictype.creation.DestinationTypeSpec;
import com.sap.security.core.server.destinations.api.dynamictype.usage.DestinationProperty;
import com.sap.security.core.server.destinations.api.dynamictype.usage.DynamicDestination;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class SCAConfigurationGenerator implements ConfigurationGenerator
{
	private static final Location LOCATION = Location
			.getLocation(SCAConfigurationGenerator.class);
	public static final QName BUSINESS_APPLICATION_KEY = new QName(
			"http://uddi.sap.com/classification", "BusinessApplication");
	private static final String scaDestinationTypeName = "SCA";
	private static final String scaDestinationTypeDisplayName = "SCA";
	private static final String scaDestinationTypeDescription = "SCA Destination";
	/**
	 * Set by every constructor. If the privileged lookup fails, it keeps the value from an earlier
	 * instance, or null.
	 */
	private static DestinationService destinationService;
	/**
	 * Fetched again from the destination service each time the SCA type is created.
	 */
	private static DestinationTypeManager destinationTypeManager;
	private static ESPServiceInterface espService;
	/**
	 * Fetched on the first createConfigurations call and then kept for all instances.
	 */
	private static SOALocalSRPublisher soaLocalSRPublisher;
	
	/**
	 * Head of the wire list. It stays null with the one-argument constructor, and then the wire
	 * loop produces no configurations.
	 */
	private ConfigurationElement.PriorityInfo wires;
	
	public SCAConfigurationGenerator(ESPServiceInterface _espService, ConfigurationElement _assignment)
	{
		// Runs the one-argument constructor first, so the shared destination service is looked up
		// before the wires are read.
		this(_espService);
		// _assignment must be non-null; its PriorityInfo is the head of a list linked through
		// getNext.
		wires = _assignment.getPriorityInfo();

	}
	
	public SCAConfigurationGenerator(ESPServiceInterface _espService)
	{
		// A failed lookup is only traced, never thrown, so construction succeeds and later
		// destination calls use whatever destinationService holds.
		try
		{
			destinationService = DestinationServiceLocator
					.getPrivilegedInstance();
		}
		catch (DestinationException e)
		{
			LOCATION.traceThrowableT(Severity.ERROR,
					"Failed to get PrivilegedInstance of DestinationService", e);
		}
		espService = _espService;
	}
	
	@Override
	public void removeConfigurations(Set<ESBConfigurationObject> configurations)
			throws GenerationException {
		
		// removeSCADestination logs its own failures, so one bad name does not stop the loop and
		// this method never throws GenerationException.
		for (ESBConfigurationObject configuration : configurations)
		{
			removeSCADestination(configuration.getDestinationName());
		}
	}
	
	/**
	 * Defines the "SCA" type with one group that holds a single string property, TargetService,
	 * and stores it. createSCADestination calls this only when the type is missing.
	 */
	private void createSCADestinationType()
			throws DestinationException, DestinationTypeCreationException
	{
		destinationTypeManager = destinationService
				.getDestinationTypeManager();
		DestinationTypeSpec destinationTypeSpec = destinationTypeManager
				.createDestinationType(scaDestinationTypeName,
						scaDestinationTypeDisplayName,
						scaDestinationTypeDescription);
		DestinationPropertyGroupSpec groupSpec1 = destinationTypeSpec
				.createGroupSpec("SCA Destination");

		DestinationPropertySpec p1 = groupSpec1
				.createPropertySpecSimple(
						"TargetService",
						"TargetService",
						"Target of the wire",
						DestinationProperty.DestinationPropertyType.STRING,
						"", true, true, true);
		
		groupSpec1.addPropertySpec(p1);

		destinationTypeSpec.addGroupSpec(groupSpec1);

		// Until this call the spec exists only in memory, and the type check would keep reporting
		// the type as absent.
		destinationTypeManager.storeDestinationType(destinationTypeSpec);
	}

	private boolean scaDestinationTypeExist()
	{
		List<String> destinationTypeNames = destinationService
				.getDestinationTypes();

		for (String destinationTypeName : destinationTypeNames)
		{
			// Names are compared ignoring case, so an existing type named "sca" also counts and
			// stops a second creation.
			if (destinationTypeName.equalsIgnoreCase(scaDestinationTypeName))
			{
				return true;
			}
		}
		return false;
	}
	
	private void createSCADestination(String destinationName,
			String targetService) throws DestinationException,
			DestinationTypeCreationException, RemoteException
	{

		// Ensures the type exists before createDestination asks for it by name.
		if (scaDestinationTypeExist() == false)
		{
			createSCADestinationType();
		}

		Destination destination = destinationService
				.createDestination(scaDestinationTypeName);
		destination.setName(destinationName);
		// The cast expects the service to return a dynamic destination for a type built through
		// the type manager.
		DynamicDestination dynamicDestination = (DynamicDestination) destination;

		dynamicDestination.getSimpleProperty("TargetService")
				.setValue(targetService);

		// An existing name is updated and a new one stored, so the same destination name can be
		// written again with a new target.
		if (destinationService.existsDestination(scaDestinationTypeName, destinationName))
		{
			destinationService.updateDestination(scaDestinationTypeName, dynamicDestination);
		}
		else
		{
			destinationService.storeDestination(scaDestinationTypeName, dynamicDestination);
		}
	}

	/**
	 * Errors are traced and swallowed; the caller gets no sign of whether the destination was
	 * deleted.
	 */
	private void removeSCADestination(String destinationtName)
	{
		try
		{
			destinationService.removeDestination(scaDestinationTypeName,
					destinationtName);
		}
		catch (RemoteException e)
		{
			String errorMsg = "Failed to access SCA destination "
					+ destinationtName;
			LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
		}
		catch (DestinationException e)
		{
			String errorMsg = "Failed to delete SCA destination "
					+ destinationtName;
			LOCATION.traceThrowableT(Severity.ERROR, errorMsg, e);
		}
	}
	
	/**
	 * Builds one configuration per wire, following getNext until null. The wires parameter shadows
	 * the field, so advancing it leaves the field alone and each call starts again from the head.
	 * Any failure throws at once, and destinations already stored for earlier wires stay in place.
	 */
	private Set<ESBConfigurationObject> createConfigurations(
			ConsumerGroup consumerGroup, ServiceReferenceExt srvRef,
			String appName, ConfigurationElement.PriorityInfo wires,
			ProfileVersion profile, String configId, DestinationTemplate dt,
			Property[] systemConnProps, String userAccountName,
			Property[] userAccountProps) throws GenerationException
	{
		
		if ( soaLocalSRPublisher == null )
			soaLocalSRPublisher =  espService.getSOALocalSRPublisher();
		
		// Order in the set is not tied to wire priority; each object carries its priority instead.
		Set<ESBConfigurationObject> result = new HashSet<ESBConfigurationObject>();
		// Counts wires from 0, so two wires handled in the same millisecond still get different
		// names.
		int wireIndex = 0;
		while (wires != null)
		{
		
			long priority = wires.getPriority();
			String targetService = wires.getTargetService();
			String targetComponent = wires.getTargetComponent();
			
			// For appName "orders" and the first wire this gives "ESB_orders_" plus 13
			// millisecond digits and "_0", 26 characters in all. The name is cut to 127
			// characters, so a long appName can lose part or all of the timestamp and index suffix.
			String destinationName = "ESB_" + appName + "_" + new Date().getTime() + "_" + wireIndex++;
			
			if  ( destinationName.length() > 127 )
			{
				destinationName = destinationName.substring(0, 127);
			}
			
			// A wire without a target service or component aborts the whole call. The full wire is
			// only logged; the exception carries the shorter message.
			if (targetService == null)
			{
				String message = "Processing of service reference : "
						+ srvRef.getId() + ", from application : " + appName
						+ " failed Target Service not available.";
				LOCATION.errorT(message + " Wire information : "
						+ wires);
				throw new GenerationException(message);
			}
			
			if (targetComponent == null)
			{
				String message = "Processing of service reference : "
						+ srvRef.getId() + ", from application : " + appName
						+ " failed Target Component not available.";
				LOCATION.errorT(message + " Wire information : "
						+ wires);
				throw new GenerationException(message);
			}
			
			// For component "C" and service "S", the TargetService value becomes "C/S".
			String fullTargetServiceName = targetComponent + "/" + targetService;
			
			// The three catch blocks differ only in their message. Each wraps the trace record in
			// a one-element list for GenerationException.
			try
			{
				createSCADestination(destinationName, fullTargetServiceName);
			}
			catch (DestinationTypeCreationException e)
			{
				String errorMsg = "Failed to create SCA destination type "
						+ destinationName;
				LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR,
						errorMsg, e);
				List<LogRecord> traceList = new ArrayList<LogRecord>();
				traceList.add(trace);
				throw new GenerationException(traceList);
			}
			catch (DestinationException e)
			{
				String errorMsg = "Failed to create/update SCA destination "
						+ destinationName;
				LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR,
						errorMsg, e);
				List<LogRecord> traceList = new ArrayList<LogRecord>();
				traceList.add(trace);
				throw new GenerationException(traceList);
			}
			catch (RemoteException e)
			{
				String errorMsg = "Failed to access SCA destination "
						+ destinationName;
				LogRecord trace = LOCATION.traceThrowableT(Severity.ERROR,
						errorMsg, e);
				List<LogRecord> traceList = new ArrayList<LogRecord>();
				traceList.add(trace);
				throw new GenerationException(traceList);
			}
			
			SCAConfigurationObject scaConfObject = new SCAConfigurationObject();
			// Keeping the generated name lets removeConfigurations later delete this destination
			// through getDestinationName.
			scaConfObject.setDestinationName(destinationName);
			scaConfObject.setTargetService(fullTargetServiceName);
			scaConfObject.setAppName(appName);
			scaConfObject.setBindingType("Local");
			scaConfObject.setServiceReferenceId(srvRef.getId());
			scaConfObject.setBindingType("Local");
			scaConfObject.setPriority(priority);
			// The target application name comes from the wire, while appName comes from the
			// caller.
			scaConfObject.setTargetServiceAppName(wires.getApplicationName());

			// Every wire in one call gets the same QName, built from the service reference's
			// namespace and name.
			QName qnm = new QName(srvRef.getNamespace(), srvRef.getName());

			scaConfObject.setReferenceInterface(qnm);
 
			result.add(scaConfObject);

			// Moves to the next wire; the loop ends when getNext returns null.
			wires = wires.getNext();
		}

		return result;
	}
	
	/**
	 * Uses the wires captured at construction and turns a GenerationException into an
	 * ExtendedGenerationException, keeping its message and cause.
	 */
	@Override
	public Set<ESBConfigurationObject> createConfigurations(
			ConsumerGroup serviceGroup, ServiceReferenceExt reference,
			String appName, ProfileVersion profile, DestinationTemplate dt,
			UserAccount userAccount) throws ExtendedGenerationException  {
	
		Set<ESBConfigurationObject> configurations = null;

		try
		{
			// Without a user account, the name is empty and the property array has no elements.
			String userAccountName = "";
			Property[] userAccountProps = new PropertyImpl[0];
			if (userAccount != null)
			{
				userAccountName = userAccount.getInfo().getId().getKey();
				userAccountProps = userAccount
						.getProperties("Local");
			}

			// dt must be non-null, because its local properties are read here before any wire is
			// processed.
			configurations = createConfigurations(serviceGroup,
					reference, appName, wires, profile,
					"COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO", dt,
					dt.getAllProperties("Local"),
					userAccountName, userAccountProps);

			return configurations;
		}
		catch (GenerationException e)
		{
			ExtendedGenerationException ex = new ExtendedGenerationException(
					e.getMessage(), e);
			throw ex;
		}

	}
}
