package com.sap.esi.esp.service.server.conversion;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.convertors.CentralServicesRegistryServiceDefinitionLogicalKeyConverter;
import com.sap.esi.esp.service.server.conversion.convertors.CentralServicesRegistryServiceGroupLogicalKeyConverter;
import com.sap.esi.esp.service.server.conversion.convertors.ConfigurationElementsConverter;
import com.sap.esi.esp.service.server.conversion.convertors.ConfigurationScenarioGarbageCleaner;
import com.sap.esi.esp.service.server.conversion.convertors.Consumer04sConverter;
import com.sap.esi.esp.service.server.conversion.convertors.DefaultObjectsCreator;
import com.sap.esi.esp.service.server.conversion.convertors.DefaultRFCProfileCreatorConverter;
import com.sap.esi.esp.service.server.conversion.convertors.DefaultWSProfileConverter;
import com.sap.esi.esp.service.server.conversion.convertors.Destinations710Converter;
import com.sap.esi.esp.service.server.conversion.convertors.DynamicConsumers04sConverter;
import com.sap.esi.esp.service.server.conversion.convertors.EnableDeployAndRunConverter;
import com.sap.esi.esp.service.server.conversion.convertors.EncryptedEntitiesConverter;
import com.sap.esi.esp.service.server.conversion.convertors.LocalServicesRegistryDeployableEntitiesConverter;
import com.sap.esi.esp.service.server.conversion.convertors.LocalServicesRegistryServiceGroupLocalConnectivityConverter;
import com.sap.esi.esp.service.server.conversion.convertors.LocalServicesRegistryServiceGroupsFromCfgrConverter;
import com.sap.esi.esp.service.server.conversion.convertors.Provider04sConverter;
import com.sap.esi.esp.service.server.conversion.convertors.WSReverseProxy04Converter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Silent conversion framework. Delivers logic to register and execute conversion
 * units (convertors).
 *
 */
public class SilentConversion {

	/**
	 * The member containing the ESP Service Interface - allows the access to the Binary Persistence layer.
	 */
	private ESPServiceInterface espService;

	/**
	 * Logger used by the conversion framework itself.
	 */
    private ConversionLogger logger = new ConversionLogger("Conversion_FWK");

    /**
     * Interface for collecting conversion units and their configuration.
     */
    private IConvertorConfiguration convertorConfig;

	/**
	 * Constructs the SilentConversion object and filles in
	 * the data members.
	 *
	 * @param espService
	 */
	public SilentConversion(ESPServiceInterface espService) {
        // The convertor configuration is built lazily on the first getConfiguration call.
        this.espService = espService;
	}

	/**
	 * Returns an object implementing the IConvertorConfiguration interface.
	 * Convertors are registered at this object and properly ordered in order
	 * to get correct processing order.
	 *
	 * @return the lazily created convertor configuration
	 */
	protected IConvertorConfiguration getConfiguration() {

		if (this.convertorConfig == null) {

			this.convertorConfig = new ConvertorConfiguration(this.espService);

			// Registration order here only breaks ties. getConvertorsInOrder always places each
			// convertor after the ones it depends on. Ids must differ, or registration throws
			// IllegalArgumentException.
			this.convertorConfig.registerConvertor(new DefaultObjectsCreator(espService));
	        this.convertorConfig.registerConvertor(new Consumer04sConverter(espService));
	        this.convertorConfig.registerConvertor(new Provider04sConverter(espService));
	        this.convertorConfig.registerConvertor(new DynamicConsumers04sConverter(espService));
	        this.convertorConfig.registerConvertor(new Destinations710Converter(espService));
	        this.convertorConfig.registerConvertor(new EncryptedEntitiesConverter(espService));
	        this.convertorConfig.registerConvertor(new ConfigurationElementsConverter(espService));
	        this.convertorConfig.registerConvertor(new DefaultWSProfileConverter(espService));
	        this.convertorConfig.registerConvertor(new DefaultRFCProfileCreatorConverter(espService));
	        this.convertorConfig.registerConvertor(new LocalServicesRegistryServiceGroupLocalConnectivityConverter(espService));
	        this.convertorConfig.registerConvertor(new LocalServicesRegistryDeployableEntitiesConverter(espService));
	        this.convertorConfig.registerConvertor(new LocalServicesRegistryServiceGroupsFromCfgrConverter(espService));
	        this.convertorConfig.registerConvertor(new CentralServicesRegistryServiceGroupLogicalKeyConverter(espService));
	        this.convertorConfig.registerConvertor(new CentralServicesRegistryServiceDefinitionLogicalKeyConverter(espService));
	        this.convertorConfig.registerConvertor(new EnableDeployAndRunConverter(espService));
	        this.convertorConfig.registerConvertor(new WSReverseProxy04Converter(espService));
	        this.convertorConfig.registerConvertor(new ConfigurationScenarioGarbageCleaner(espService));
		}

		return this.convertorConfig;
	}


	protected ILogger getLogger() {
		return this.logger;
	}

	/**
	 * Starts silent migration to new ESP format.
	 * <p>
	 * Method iterates over collected conversion units (convertors) and start
	 * it one by one.
	 * <p>
	 * In case of problem with specific convertor, the error is logged and
	 * a proper message is written in log. Those convertors which depends
	 * on a failed one are rejected with proper error message.
	 */
	public void start() {
		// Holds both failed and blocked ids, so blocking propagates transitively. If A fails, B
		// depending on A is blocked, and C depending on B is blocked too.
		Set<String> failedOrBlockedConvertors = new HashSet<String>();
        List<IConvertor> convertors = getConfiguration().getConvertorsInOrder();
        for (IConvertor convertor : convertors) {
            // Convertors executed in an earlier run are skipped and never enter the failed set, so
            // their dependents still run.
            if (!getConfiguration().isExecuted(convertor.getId())) {
                String failedPredecessorId = getFailedPredecessor(convertor, failedOrBlockedConvertors);
                if (failedPredecessorId == null) {
                    try {
                        // The marker is written only after execute succeeds, so a failed convertor
                        // runs again on the next start.
                        convertor.execute();
                        getConfiguration().markExecuted(convertor.getId());
                    } catch (TechnicalException e) {
                        failedOrBlockedConvertors.add(convertor.getId());
                        String traceId = getLogger().traceError(e);
                        logError(convertor, traceId);
                    }
                } else {
                    // A blocked convertor is neither executed nor marked, so it is attempted again
                    // on the next start.
                    failedOrBlockedConvertors.add(convertor.getId());
                    String traceId = getLogger().traceBlockedError(convertor.getId(), failedPredecessorId);
                    logError(convertor, traceId);
                }
            }
        }
	}

    private void logError(IConvertor convertor, String traceId) {
        // The convertor's message is the template, with the component name and then the trace id
        // as substitutes.
        getLogger().logError(convertor.getLocalaizableErrorMessage(), "tc~esi~esp~srv", traceId);
    }

    /**
     * Returns the first dependency found in the failed set, in the set's iteration order, or null
     * when there are no dependencies or none failed.
     */
    private String getFailedPredecessor(IConvertor c, Set<String> failedExecution) {
        if (c.dependsOnConvertors() != null) {
            for (String dependsOnId : c.dependsOnConvertors()) {
                if (failedExecution.contains(dependsOnId)) {
                    return dependsOnId;
                }
            }
        }
        return null;
    }
}
