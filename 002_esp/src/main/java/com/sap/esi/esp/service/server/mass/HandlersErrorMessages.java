/*
 * Holds message templates whose %s placeholders are filled in order through String.format before
 * they are written to the trace. Each caller must pass at least as many arguments as the template
 * has placeholders. If it passes fewer, String.format throws MissingFormatArgumentException, and
 * any extra arguments are ignored.
 */
package com.sap.esi.esp.service.server.mass;

public class HandlersErrorMessages {

    /**
     * Takes four arguments: service definition, profile, scenario, then the profile again, because
     * the profile name appears twice.
     */
    public static final String PROFILE_HAS_NO_ACTIVE_VERSIONS = "Service definition: [%s] assigned to profile: [%s] in configuration scenario: [%s] was not processed because" +
        " there are no available active version of profile: [%s]";

    /**
     * Takes four arguments in order: service definition, profile, profile version, scenario. The
     * removal message below uses the same order.
     */
    public static final String PROVIDER_CONFIGURATION_GENERATION_FAILED = "Could not create web service endpoint for service definition: [%s] assigned to profile: [%s] " +
        "version: [%s] in configuration scenario: [%s]";

    public static final String PROVIDER_CONFIGURATION_REMOVAL_FAILED = "Could not remove web service endpoint for service definition: [%s] assigned to profile: [%s] " +
        "version: [%s] in configuration scenario: [%s]";

    /**
     * The third argument is the elapsed time in milliseconds and the fourth is the assignment
     * status.
     */
    public static final String CONSUMER_GROUP_CONFIGURATION_CREATED_MESSAGE = "Service group [%s] assignmet in configuration scenario: [%s] was processed for [%s] ms." +
        " The status of the configuration assignment is [%s]";

    public static final String SERVICE_DEFINITION_CONFIGURATION_CREATED_MESSAGE = "Service definition: [%s] assigned to all active versions of profile: [%s] in configuration " +
        "scenario: [%s] was processed for [%s] ms. The status of the assignment is [%s]";

    /**
     * Takes four arguments, the last being a duration in milliseconds; no status is reported.
     */
    public static final String SERVICE_DEFINITION_CONFIGURATION_REMOVED_MESSAGE = " Removal of configurations for service definition [%s] assigned all active versions of profile " +
        "[%s] in configuration scenario:[%s] was executed for [%s] ms";

    public static final String SERVICE_DEFINITION_PROFILE_CONFIGURATION_REMOVED_MESSAGE = "Configurations for service definition [%s] assigned to profile [%s]" +
        " version: [%s] were removed";

    public static final String CONSUMER_GROUP_CONFIGURATION_REMOVED_MESSAGE = "Configurations related to service group [%s] assignmet in configuration scenario: [%s] were removed" +
        " for [%s] ms. The status of the configuration assignment is [%s]";

    /**
     * Takes four arguments: service group, service reference id, provider system, scenario.
     */
    public static final String SERVICE_REFERENCE_CONFIGURATION_CREATED_MESSAGE = "Consumer configuration for service group [%s] and service reference id [%s] was created" +
        " successfully. The service group is assigned to provider system: [%s] in configuration scenario: [%s]";

    public static final String SERVICE_REFERENCE_CONFIGURATION_DELETED_MESSAGE = "Consumer configuration for service" +
        " reference id: [%s] in application: [%s] was deleted successfully.";

    public static final String CONFIGURATION_FOR_DELETION_NOT_FOUND_WARNING = "Configurations for service reference" +
        " id: [%s] and application [%s] was not found and will not be deleted";

    /**
     * Takes four arguments with the profile repeated as the fourth, like
     * PROFILE_HAS_NO_ACTIVE_VERSIONS.
     */
    public static final String PROVIDER_ASSIGNMENT_REMOVED_NO_ACTIVE_DESTINATION_OBJECT = "Configuration assignment of service definition [%s] assigned to" +
        " profile [%s] in configuration scenario [%s] will be removed as there are no active version of profile [%s]";

    public static final String CONSUMER_ASSIGNMENT_REMOVED_NO_ACTIVE_DESTINATION_OBJECT = "Configuration assignment of" +
        " service group [%s] assigned to provider system [%s] in configuration scenario [%s] will be removed as" +
        " the provider system is not active [%s]";

    /**
     * Has no placeholders, so it can be logged directly without String.format.
     */
    public static final String CONSUMER_ASSIGNMENT_PROCESSED_WITH_WARNINGS = "The Provider System found the required service successfully, but its wsdl is without webservice policy. " +
        "Thus the generated client configuration might not work because of different configurations between service provider and client " +
        "(most probably a difference in the security settings). " +
        "In case the configured consumer does not work either assign a Provider System with access to wsdl with policy or manually create the client configuration.";
    /**
     * The first argument is a verb phrase that fits after "while", for example "deleting", and the
     * second is the object.
     */
    public static final String UNEXPECTED_TECHNICAL_EXCEPTION_ON_SOAOBJECT_OPERATION =
        "Unexpected exception occured while %s object: [%s]";

    /**
     * Takes five arguments, ending with a log id. The companion error message below takes four,
     * because it has no "assigned to" part.
     */
    public static final String WARNING_ON_ON_REPROCESS_ASSIGNMENT = "The following error: [%s] occured while reprocessing configuration assignment [%s] " +
        "assigned to [%s] in configuration scenario: [%s]. The error occured during an attempt to remove the existing configuration. " +
        "For more information refer the trace record with log id: [%s]. This may not have affected the reprocessing of the configuration";

    public static final String ERROR_ON_ON_REPROCESS_ASSIGNMENT = "The following error: [%s] occured while reprocessing configuration assignment [%s] " +
        "in configuration scenario: [%s]. The error occured during an attempt to create new configuration. " +
        "For more information refer the trace record with log id: [%s]";

    public static final String ERROR_ON_READING_SOA_OBJECT = "Unexpected error occured while reading soa object [%s].";

    public static final String ERROR_ON_READING_SOA_OBJECT_WRONG_TYPE = "Unable to read soa object: [%s] because its type is not: [%s]";

    public static final String ERROR_ON_DELETE_SOA_OBJECT = "Unable to delete soa object: [%s]. For more information refer to trace record with id: [%s]";

    public static final String ERROR_ON_REMOVE_CONFIGURATION_FOR_SERVICE_REFERENCE =
        "The following error: [%s] occured while removing runtime configuration for application: [%s] and consumer reference id: [%s]. " +
            "For more information refer to trace id: [%s]";

    /**
     * This scenario variant and the object variant below share the order: error, id, state, trace
     * id. ConfigurationScenarioHandler uses the object variant.
     */
    public static final String UNABLE_TO_SET_PROCESSING_STATE_FOR_SCENARIO =
        "The following error: [%s] occurred while to updating the processing state of the configuration scenario: [%s]. " +
            "The processing state was: [%s]. For more information refer to trace id: [%s]";

    public static final String UNABLE_TO_SET_PROCESSING_STATE_FOR_OBJECT =
        "The following error: [%s] occured while to updating the processing state of object: [%s]. " +
            "The processing state was: [%s]. For more information refer to trace id: [%s]";

    public static final String ERROR_ON_PROCESSING_ASSIGNMENT = "The following error: [%s] occurred while creating" +
        " configurations for configuration assignment [%s] in configuration scenario: [%s]. For more information refer" +
        " to trace id: [%s]";

    /**
     * Takes five arguments: error, application, service group, service reference, trace id.
     */
    public static final String ERROR_ON_REMOVING_CONFIGURATION = "The following error: [%s] occurred while removing" +
        " configurations for application: [%s], service group: [%s] and service reference: [%s]. For more information refer" +
        " to trace id: [%s]";
}
