/*
 * Manual configurator for web service logical ports. Create and update store the port's binding,
 * as dynamic binding data for DII ports or as consumer binding data in the runtime configuration.
 * From the resulting destination name they build one ESB configuration object and persist it under
 * the binding's display name; update first deletes what was stored before. Removal uses the base
 * class's removal with mode 1 and then deletes the stored configuration. The lookup methods read
 * stored logical port info or build port infos from the matching proxy definitions.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.esb.ws.WSManualConfigurator;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.service.server.dynamic.DynamicBindingDataManipulator;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;

public class WSManualConfigurationGenerator extends WSConfigurationGeneratorBase implements WSManualConfigurator
{
	private static final Location LOCATION = Location.getLocation(WSManualConfigurationGenerator.class);
	
	@Override
	protected Set<String> getSupportedConnectivityTypes()
	{
		return LogicalPortInfo.SUPPORTED_TYPES;
	}

	public WSManualConfigurationGenerator(ESPServiceInterface espService) throws TechnicalException
	{
		// Mode 1: removing a non-DII port deletes it with mode 1, retrying with mode 0 if the
		// object is missing.
		super(espService, 1);
	}

	public void updateConfiguration(LogicalPortInfo lpInfo) throws TechnicalException
	{
		// Without binding data nothing is stored or deleted, and no error is raised.
		if (lpInfo.getBindingData() != null)
		{
			// The binding is stored before the old configuration is deleted, so if storing throws,
			// the previously stored configuration stays in place.
			Set<ESBConfigurationObject> configurations = updateDestinationStorage(lpInfo);
			String srvRefId = lpInfo.getBindingData().getDisplayName();
			try
			{
				espService.getConnectivityConfigurationManager().deleteConfiguration(lpInfo.getApplicationName(), srvRefId);
			}
			catch (ObjectNotExistsException e)
			{
				// Having no earlier configuration is only traced, so an update on a port with
				// nothing stored behaves like a create.
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}

			// updateDestinationStorage returns a one-element set whenever it returns, so this
			// store always runs after a successful storage.
			if (configurations != null && !configurations.isEmpty())
			{
				espService.getConnectivityConfigurationManager().storeConfiguration(lpInfo.getApplicationName(), srvRefId,
						configurations);
			}
		}
	}

	public void createConfiguration(LogicalPortInfo lpInfo) throws TechnicalException
	{
		if (lpInfo.getBindingData() != null)
		{
			Set<ESBConfigurationObject> configurations = updateDestinationStorage(lpInfo);

			if (configurations != null && !configurations.isEmpty())
			{
				String srvRefId = lpInfo.getBindingData().getDisplayName();
				espService.getConnectivityConfigurationManager()
						.storeConfiguration(lpInfo.getApplicationName(), srvRefId, configurations);
			}
		}
	}

	/**
	 * Stores the binding and returns a set with the single configuration object pointing at the
	 * resulting destination.
	 */
	private Set<ESBConfigurationObject> updateDestinationStorage(LogicalPortInfo lpInfo) throws TechnicalException
	{
		String wsDestinationName;
		if (lpInfo.isDII())
		{
			try
			{
				// Local and cluster-wide caches for the reference are cleared before the new
				// dynamic binding data is stored.
				GenericServiceFactory.clearCachesForServiceRef(lpInfo.getApplicationName(), lpInfo.getSeName());
				try
				{
					espService.getClusterComunicatorHelper().sendClearDIICache(lpInfo.getApplicationName(),
							lpInfo.getSeName());
				}
				catch (IOException e)
				{
					// A failure to send the cluster message is wrapped, so callers see only
					// TechnicalException.
					throw new TechnicalException(e);
				}
				wsDestinationName = DynamicBindingDataManipulator.getInstance().storeDynamicBindingData(
						lpInfo.getApplicationName(), (DynamicBindingData) lpInfo.getBindingData());
			}
			catch (NamingException e)
			{
				throw new TechnicalException("Failed to store a dynamic configuration for application: "
						+ lpInfo.getApplicationName() + ". " + "DynamicBindingDataManipulator " +
						"Object is not initialized, " + "check if the tc~esi~esp~srv service is running", e);
			}
		}
		else
		{
			wsDestinationName = storeConsumerBindingData(lpInfo.getApplicationName(), lpInfo.getIfName(),
					lpInfo.getBindingData());
		}
		// The type is checked only after the binding has been stored, so a null type throws after
		// storage has already happened.
		String connectivityType = lpInfo.getConnectivityType();
		if(connectivityType == null){
			throw new NullPointerException();
		}
		// The service reference id comes from getSeName, while create and update key the stored
		// set by the binding's display name.
		ESBConfigurationObject configuration = createESBConfigurationObject(wsDestinationName,
				lpInfo.getApplicationName(), lpInfo.getSeName(), connectivityType);

		Set<ESBConfigurationObject> configurations = new HashSet<ESBConfigurationObject>();
		configurations.add(configuration);
		return configurations;
	}

	/**
	 * Removes the port through the base class, and deletes the stored configuration only if that
	 * removal raised no GenerationException. If the port is already missing, the removal skips it
	 * and the deletion still runs.
	 */
	public void removeConfiguration(ESBConfigurationObject wsConfig) throws TechnicalException
	{
		try
		{
			Set<ESBConfigurationObject> configurations = new HashSet<ESBConfigurationObject>();
			configurations.add(wsConfig);
			removeConfigurations(configurations);
			espService.getConnectivityConfigurationManager().deleteConfiguration(wsConfig.getAppName(), wsConfig.getServiceReferenceId());
		}
		catch (GenerationException e)
		{
			throw new TechnicalException("Failed to remove configuration " + wsConfig.getServiceReferenceId(), e);
		}
	}

	/**
	 * Returns null when no logical port info is stored for the destination.
	 */
	public LogicalPortInfo getConfiguration(ESBConfigurationObject configuration) throws TechnicalException
	{
		String wsDestination = configuration.getDestinationName();
		try
		{
			return espService.getBinaryPersistentHelper().readLogicalPortInfo(wsDestination,
					configuration.getBindingType());
		}
		catch (ObjectNotExistsException objNotExists)
		{
			return null;
		}
	}

	public LogicalPortInfo[] getLogicalPortInfo(ServiceReferenceExt ref, String referenceApp)
			throws TechnicalException
	{
		if (ref == null)
		{
			throw new TechnicalException("Could not find logical ports without specifing the service reference.");
		}
		// An unsupported type throws IllegalArgumentException before any proxy definitions are
		// read.
		checkConnectivitySupported(ref.getType());
		
		List<InterfaceDefinition> proxies = getProxyDefinition(ref, referenceApp);
		LogicalPortInfo[] lpInfos;
		// With no matching proxy, one DII info is returned that carries only the type and the
		// application name; two matching proxies yield two non-DII infos.
		if (proxies.size() == 0)
		{
			lpInfos = new LogicalPortInfo[1];
			lpInfos[0] = new LogicalPortInfo(ref.getType());
			lpInfos[0].setApplicationName(referenceApp);
			lpInfos[0].setDII();
		}
		else
		{
			lpInfos = new LogicalPortInfo[proxies.size()];
			int pos = 0;
			for (InterfaceDefinition p : proxies)
			{
				LogicalPortInfo lpInfo = new LogicalPortInfo(ref.getType());
				lpInfo.setApplicationName(referenceApp);
				lpInfo.setIfName(p.getId());
				// Only the name of the first runtime configuration is recorded for each proxy.
				RuntimeConfiguration[] rtConfigs = espService.getRuntimeConfigurations(true, p.getId());

				lpInfo.setRtName(rtConfigs[0].getName());
				lpInfos[pos++] = lpInfo;
			}
		}
		return lpInfos;
	}

	@Override
	protected Location getLocation(){
		return LOCATION;
	}
}
