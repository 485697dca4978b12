/*
 * Base for generators that turn web service consumer logical ports into ESB connectivity
 * configuration objects and remove them again. removeConfigurations first checks every binding
 * type against the subclass's supported set, then handles each configuration on its own: DII ports
 * have their caches and dynamic binding data dropped, and other ports are deleted according to the
 * constructor's mode. Failures are collected and thrown together at the end.
 * storeConsumerBindingData and getProxyDefinition are helpers for subclasses, which also supply
 * the supported types and the logging location.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceData;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.service.server.ESPServiceInterfaceImpl;
import com.sap.esi.esp.service.server.dynamic.DynamicBindingDataManipulator;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public abstract class WSConfigurationGeneratorBase
{
	/**
	 * When mode equals this value, removal of a non-DII logical port deletes nothing; DII ports
	 * are cleaned up regardless.
	 */
	public static final int REMOVE_MODE = 99;

	protected ESPServiceInterfaceImpl espService;

	private int mode;	// indicates what should be done at the remove stage - delete also the service reference, just the logical port or do nothing
	

	/**
	 * The cast means any ESPServiceInterface that is not an ESPServiceInterfaceImpl fails here
	 * with a ClassCastException.
	 */
	protected WSConfigurationGeneratorBase(ESPServiceInterface espService, int mode)
	{
		this.espService = (ESPServiceInterfaceImpl)espService;
		this.mode = mode;
	}
	
	/**
	 * Removes all connectivity configurations from {@code configurations}
	 * 
	 * @param configurations
	 * @throws GenerationException - in case that removal fails for some of the input configurations.
	 *     The exception returns details about failures for all failing configurations 
	 */
	public final void removeConfigurations(Set<ESBConfigurationObject> configurations) throws GenerationException
	{
		// One trace per failed configuration, so that a failure does not stop the remaining
		// removals.
		List<LogRecord> traces = new ArrayList<LogRecord>();
		// Validation runs over the whole set before anything is removed: one unsupported binding
		// type throws IllegalArgumentException and no configuration is touched.
		checkConnectivitySupported(configurations);
		for (ESBConfigurationObject configuration : configurations)
		{
			String wsDestination = configuration.getDestinationName();
			try
			{
				LogicalPortInfo lp = null;
				try
				{
					lp = espService.getBinaryPersistentHelper().readLogicalPortInfo(wsDestination,
							configuration.getBindingType());
				}
				catch (ObjectNotExistsException objNotExists)
				{
					if(getLocation().beDebug()){
						getLocation().traceThrowableT(Severity.DEBUG, "WSConsumerDestination [" + wsDestination + "] is already removed.", objNotExists);
					}
					// A destination whose logical port info is missing counts as already removed:
					// it is skipped and adds no error.
					continue;
				}

				// DII ports ignore mode: the local service caches are cleared, the cluster is told
				// to clear its caches, and the stored dynamic binding data is removed.
				if (lp.isDII())
				{
					GenericServiceFactory.clearCachesForServiceRef(lp.getApplicationName(), lp.getSeName());
					espService.getClusterComunicatorHelper().sendClearDIICache(lp.getApplicationName(), lp.getSeName());
					DynamicBindingDataManipulator.getInstance().removeDynamicBindingData(lp.getApplicationName(),
							lp.getSeName());
				}
				else
				{
					if (mode != REMOVE_MODE)
					{
						try
						{
							espService.deleteLogicalPort(lp.getIfName(), lp.getBindingData().getDisplayName(),
									lp.getApplicationName(), mode);
						}
						catch (ObjectNotExistsException ee)
						{
							// With mode 1, a missing object is retried once with mode 0; with any
							// other mode the exception is recorded as a failure.
							if (mode == 1)
							{
								espService.deleteLogicalPort(lp.getIfName(), lp.getBindingData().getDisplayName(),
										lp.getApplicationName(), 0);
							}
							else
							{
								throw ee;
							}
						}
					}
				}
			}
			catch (Exception te)
			{
				// Any exception, including the rethrown one above, is traced at ERROR and
				// collected; the loop then continues with the next configuration.
				traces.add(getLocation().traceThrowableT(Severity.ERROR, "Failed to remove WSConsumerDestination [" + wsDestination + "].", te));
			}
		}

		// Thrown only after every configuration was tried; an empty input set, or one where all
		// ports were already missing, completes without an exception.
		if (traces.size() > 0)
		{
			throw new GenerationException(traces);
		}
	}

	protected void checkConnectivitySupported(Set<ESBConfigurationObject> configurations)
	{
		for (ESBConfigurationObject currentConfiguration : configurations)
		{
			checkConnectivitySupported(currentConfiguration.getBindingType());
		}
	}

	/**
	 * Both creation methods and both removal paths rely on this check against the subclass's set.
	 */
	protected void checkConnectivitySupported(String connectivity)
	{
		if (!getSupportedConnectivityTypes().contains(connectivity))
		{
			throw new IllegalArgumentException(MessageFormat.format(
					"Unsupported binding type {0}. Supported types for this generator are:{1}", connectivity,
					getSupportedConnectivityTypes()));
		}
	}

	/**
	 * Replaces the service's binding with the same display name or appends lp, then writes a new
	 * runtime configuration and makes lp the default port. Example: existing bindings A, B with lp
	 * named B give A, lp; lp named C gives A, B, C. Returns the destination name produced by
	 * updateRuntimeConfiguration.
	 */
	protected final String storeConsumerBindingData(String appName, String proxyDefId, BindingData lp)
			throws TechnicalException
	{
		SingleService proxySS = espService.getConsumerSingleService(appName, proxyDefId);
		ServiceData serviceData = proxySS.getService();

		// check if logical port exists already and replace it if so
		BindingData[] existingBDs = serviceData.getBindingData();
		boolean existing = false;
		for (int i = 0; i < existingBDs.length; i++)
		{
			if (existingBDs[i].getDisplayName().equals(lp.getDisplayName()))
			{
				// The first match is overwritten in place in the array obtained from the service
				// data, so later duplicates of the same name are left untouched.
				existingBDs[i] = lp;
				existing = true;
				break;
			}
		}
		// append new logical port
		BindingData[] updatedBDs;
		if (existing)
		{
			updatedBDs = existingBDs;
		}
		else
		{
			updatedBDs = new BindingData[existingBDs.length + 1];
			System.arraycopy(existingBDs, 0, updatedBDs, 0, existingBDs.length);
			updatedBDs[existingBDs.length] = lp;
		}
		serviceData.setBindingData(updatedBDs);

		// set the new config as the new runtime configuration
		String wsDestination = espService.updateRuntimeConfiguration(true, proxySS.getRtConfigName(), proxyDefId,
				serviceData, lp.getDisplayName(), false);
		// The default is set only after the runtime configuration holding lp has been written.
		espService.setDefaultLogicalPort(proxyDefId, lp.getDisplayName());
		return wsDestination;
	}

	/**
	 * Returns the internal definitions of the application's proxies built from srvRef, matched by
	 * qualified name. If reading the definitions fails but the reference belongs to the matching
	 * consumer group, an empty list is returned instead of an error.
	 */
	protected final List<InterfaceDefinition> getProxyDefinition(ServiceReferenceExt srvRef, String appName) throws ExtendedGenerationException
	{
		com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition[] espProxyDefs;
		try{
			espProxyDefs = espService.getInterfaceDefinitions(true, appName);
		}
		catch(TechnicalException e){
			if(isGPServiceGroup(srvRef, appName)){
				espProxyDefs = new com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition[0];
			}
			else {
					throw new ExtendedGenerationException(e);
			}
		}

		List<InterfaceDefinition> proxyDefs = new ArrayList<InterfaceDefinition>();
		for (com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition proxyDef : espProxyDefs)
		{
			// Only the first variant's interface data is compared with the service reference.
			InterfaceData intfData = proxyDef.getVariants()[0].getInterfaceData();
			// get only the proxy definitions created from a given service
			// reference
			if (srvRef.getName().equals(intfData.getName().getLocalPart())
					&& srvRef.getNamespace().equals(intfData.getName().getNamespaceURI()))
			{
				proxyDefs.add(proxyDef.getInternalInterfaceDefinition());
			}
		}
		return proxyDefs;

	}
	
	/**
	 * True only if the consumer group with id "GP" under the reference's logical system has an
	 * interface group for srvRefAppName containing a reference with the same id. A missing group
	 * yields false; other read failures are wrapped.
	 */
	private boolean isGPServiceGroup(ServiceReferenceExt srvRef, String srvRefAppName) throws ExtendedGenerationException{
		SOAObjectId foundGPSGId = new SOAObjectId("GP", srvRef.getLogicalSystemName(), SOAObjectType.CONSUMER_GROUP); 
		ConsumerGroup foundGPSG;
		try{
			foundGPSG = (ConsumerGroup) espService.getSoaConfigurationManager().read(foundGPSGId);
		}
		catch(ObjectNotExistsException notExists){
			return false;
		}
		catch(TechnicalException te){
			throw new ExtendedGenerationException(te);
		}
		
		for(InterfaceGroup foundIntfGr : foundGPSG.getInterfaceGroups()){
			// Only the first interface group whose application name matches is searched.
			if(foundIntfGr.getAppName().equals(srvRefAppName)){
				for(ServiceReferenceExt foundSrvRef : foundIntfGr.getServiceReferences()){
					if(foundSrvRef.getId().equals(srvRef.getId())){
						return true;
					}
				}
				//we have found the app, but the srv ref is not there
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Creates configuration object from parameters
	 * 
	 * @param destinationName
	 * @param applicationName
	 * @param serviceReferenceId
	 * @param connectivityType
	 * @return created connectivity configuration object
	 */
	protected final ESBConfigurationObject createESBConfigurationObject(String destinationName,
			String applicationName, String serviceReferenceId, String connectivityType)
	{
		// An unsupported type throws IllegalArgumentException before any object is built.
		checkConnectivitySupported(connectivityType);
		ESBConfigurationObject configuration = new ESBConfigurationObject();
		configuration.setDestinationName(destinationName);
		configuration.setAppName(applicationName);
		configuration.setServiceReferenceId(serviceReferenceId);
		configuration.setBindingType(connectivityType);
		return configuration;
	}
	
	/**
	 * This set drives every connectivity check in this class.
	 */
	protected abstract Set<String> getSupportedConnectivityTypes();

	/**
	 * Creates configuration from service reference.
	 * 
	 * @param destinationName
	 * @param applicationName
	 * @param serviceReference
	 * @param warning
	 * @return created configuration object
	 */
	protected final ESBConfigurationObject createESBConfigurationObject(String destinationName,
			String applicationName, ServiceReferenceExt serviceReference, ESBConfigurationObject.Warning warning)
	{
		// Builds on the overload above and adds the reference interface, taken from the
		// reference's namespace and name, and the given warning.
		checkConnectivitySupported(serviceReference.getType());
		ESBConfigurationObject configuration = createESBConfigurationObject(destinationName, applicationName,
				serviceReference.getId(), serviceReference.getType());
		configuration.setReferenceInterface(new QName(serviceReference.getNamespace(), serviceReference.getName()));
		configuration.setWarning(warning);
		return configuration;
	}
	
	/**
	 * Used for the debug and error traces written during removal.
	 */
	protected abstract Location getLocation();
}
