/*
 * Root checked exception of the SR hierarchy, carrying a string error code and a detail message
 * next to the usual Throwable message and cause. Its own constructors never set those two fields;
 * subclass constructors or the setters fill them, so a bare instance reports both as null. The
 * public constants pair a five-digit code with its standard text, and callers put that pair into
 * an exception (SRValidationException does so with the bad-parameters pair). toString then prints
 * the class name, the code and the localized message on one line.
 */
package com.sap.esi.uddi.sr.api.exceptions;

/**
 * Base class for SR exceptions. It carries an error code and a detail message;
 * the error codes and their standard detail messages are defined as constants
 * here.
 *
 */
public class SRBaseException extends Exception {

    /**
     * Fixed value, so serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 5416711182542029454L;

    /**
     * Held apart from the Throwable message and protected, so subclasses such as SRException can
     * assign it in their constructors; stays null otherwise unless setDetailMessage is called.
     */
    protected String detailMessage;

    /**
     * Kept as a string, so SRException's int constructor turns 29000 into "29000"; getMessage
     * never includes it, only toString and getErrorCode expose it.
     */
    protected String errorCode;

    /**
     * Codes 19000 to 19600 concern classification systems and their values; each code constant is
     * followed by the detail message meant to go with it.
     */
    public static final String ERROR_CODE_CS_SYSTEM_TYPE_CANNOT_BE_CHANGED = "19000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CS_SYSTEM_TYPE_CANNOT_BE_CHANGED = "Cannot change the type of a classification system once it has been "
            + "saved. Please, create a new classification system instead trying to update the type of an existing one";

    /**
     * Covers a classification system found in only one of the two stores named in the message, CS
     * or UDDI.
     */
    public static final String ERROR_CODE_INCONSISTENT_CS_STATE = "19100";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_INCONSISTENT_CS_STATE = "Inconsistent classification system state detected. A "
            + "classification system either persists only in CS, but does "
            + "not persist in UDDI, or vice versa. Manually make sure it "
            + "exists both in CS and UDDI";

    /**
     * Applies to updates of classification system meta-info; the paired message lists the six
     * parameters whose values must stay the same.
     */
    public static final String ERROR_CODE_CS_SYSTEM_IDE_SAP_PARAMS_CANNOT_BE_UPDATED = "19150";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CODE_CS_SYSTEM_IDE_SAP_PARAMS_CANNOT_BE_CHANGED = "You MAY NOT change the value of any of the following parameters "
            + "upon updating a classification system meta-info: <'iDE_CUST_MOD_SERVICE', "
            + "'iDE_CUST_PRG_SERVICE', 'iDE_SAP_MOD_SERVICE', 'iDE_SAP_PRG_SERVICE', "
            + "'mTIME_CUST_MOD_SERVICE', 'mTIME_SAP_MOD_SERVICE'>";

    /**
     * The paired message sets the minimum at two constituent systems, so a group with one
     * constituent also falls under this code.
     */
    public static final String ERROR_CODE_GROUP_SYSTEM_CANNOT_BE_EMPTY = "19200";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_GROUP_SYSTEM_CANNOT_BE_EMPTY = "A group classification system must have at least two "
            + "constituent systems";

    /**
     * The stored component IDs must match in the same order, so a reordered but otherwise equal
     * list also gets this code.
     */
    public static final String ERROR_CODE_GROUP_SYSTEM_CANNOT_BE_UDPATED_WITH_DIFFERENT_CONSTITUENT_SYSTEMS = "19250";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_GROUP_SYSTEM_CANNOT_BE_UDPATED_WITH_DIFFERENT_CONSTITUENT_SYSTEMS = "A group classification system cannot be updated "
            + "with different component IDs than the already existing ones. Order of component IDS is important";

    /**
     * 19270 and 19290 are mirror cases: the caller used the method meant for the other kind of
     * classification system, group versus non-group.
     */
    public static final String ERROR_CODE_NOT_GROUP_CS = "19270";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_NOT_GROUP_CS = "This is not a group classification system, please use the correct method";

    public static final String ERROR_CODE_GROUP_CS = "19290";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_GROUP_CS = "This is a group classification system, please use the correct method";

    /**
     * Used when a set of classifications names the same isOnlyOnce=true system more than once.
     */
    public static final String ERROR_CODE_CANNOT_CLASSIFY_MORE_THAN_ONCE_WHEN_ONLY_ONCE_ENABLED = "19300";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CANNOT_CLASSIFY_MORE_THAN_ONCE_WHEN_ONLY_ONCE_ENABLED = "Your classifications may not contain more than once a system, for which the flag isOnlyOnce=true";

    /**
     * Covers two rules given in the message: root code values may not contain the path separator,
     * and every parent must appear in the save request before its children.
     */
    public static final String ERROR_CODE_BAD_CLASSIFCATION_SYSTEM_VALUES = "19400";

    public static final String DETAILED_MESSAGE_BAD_CLASSIFCATION_SYSTEM_VALUES = "Proposed classification system values are invalid. "
            + "Make sure all root code values do not contain path separator "
            + "and that all parent elements are expclitly provided in the "
            + "save request before any of their children elements";

    /**
     * Neither a ClassificationSystemValue nor its Code may be null.
     */
    public static final String ERROR_CODE_BAD_CLASSIFCATION_SYSTEM_VALUES_NULL_ELEMENT_FOUND = "19450";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_CLASSIFCATION_SYSTEM_VALUES_NULL_ELEMENT_FOUND = "An invalid classification system value was found. "
            + "None of the elements {ClassificationSystemValue, Code} MAY be null. ";

    /**
     * Either a parentID points to no existing id, or several ClassificationGroupNodeFlatHierarchy
     * elements share one parentId value.
     */
    public static final String ERROR_CODE_BAD_CLASSIFCATION_SYSTEM_VALUES_ABAP_PARENT_ID_WRONG = "19500";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_CLASSIFCATION_SYSTEM_VALUES_ABAP_PARENT_ID_WRONG = "Proposed classification system values are invalid. "
            + "At least one \"parentID\" element refers a non-existing \"id\" "
            + "element or more than one ClassificationGroupNodeFlatHierarchy "
            + "elements have the same value of their parentId element";

    /**
     * Deletion is refused while UDDI entities are still classified with the system; this holds
     * both for deleting the system and for deleting all of its values.
     */
    public static final String ERROR_CODE_CANNOT_DELETE_CS_SYSTEM_OR_CS_VALUES = "19550";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CANNOT_DELETE_CS_SYSTEM_OR_CS_VALUES = "Cannot delete a classification system or all of the "
            + "classification system values, as there are UDDI entities "
            + "classified with it";

    /**
     * Flat systems may not send children elements in saveClassificationSystemValues requests.
     */
    public static final String ERROR_CODE_BAD_CLASSIFCATION_SYSTEM_VALUES_JAVA_FLAT_SYSTEM_CANNOT_HAVE_CHILDREN = "19600";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_CLASSIFCATION_SYSTEM_VALUES_JAVA_FLAT_SYSTEM_CANNOT_HAVE_CHILDREN = "Flat classification systems may not contain <m0:children> "
            + "element in saveClassificationSystemValues requests";

    /**
     * 20000 rejects a configState argument outside the listed values; the read APIs accept a
     * larger set than the write APIs, which take only 'er-service-implemented' and
     * 'er-service-modelled'.
     */
    public static final String ERROR_CODE_BAD_CONFIG_STATE_VALUE = "20000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_CONFIG_STATE_VALUE = "The value of configState argument is not valid. Valid values "
            + "for write APIs are <'er-service-implemented', 'er-service-modelled'>. "
            + "Valid values for read APIs are <'er-service-modelled-esr', "
            + "'er-service-modelled', 'er-service-implemented', 'er-service-endpoint-exposed', "
            + "'er-service-unexposed', 'determine-state','with-endpoints','without-endpoints'>";

    /**
     * The paired message maps the accepted type values 0 to 5 to ALL, ABAP, JAVA, IS, ESR and
     * OTHER.
     */
    public static final String ERROR_CODE_BAD_PHYSICAL_SYSTEM_TYPE_VALUE = "20100";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_PHYSICAL_SYSTEM_TYPE_VALUE = "Invalid physicalSystem type. The value of type argument "
            + "is not invalid. Valid values are <'0', '1', '2', '3', '4', '5'>. "
            + "Legend: 0: ALL; 1: ABAP; 2: JAVA; 3:IS; 4: ESR; 5: OTHER";

    /**
     * Generic code for a referred object that does not exist.
     */
    public static final String ERROR_CODE_OBJECT_DOES_NOT_EXIST_EXCEPTION = "20300";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_OBJECT_DOES_NOT_EXIST_EXCEPTION = "The object referred does not exist";

    public static final String ERROR_CODE_AUTOMATED_GROUPING_FAILED = "21000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_AUTOMATED_GROUPING_FAILED = "Cannot perform automated grouping operation";

    /**
     * The paired message ends with ": ", so the rejected value can be appended directly after it.
     */
    public static final String ERROR_CODE_INVALID_CS_VALUE_UPON_CLASSIFYING_AN_ER_ENTITY = "22000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_INVALID_CS_VALUE_UPON_CLASSIFYING_AN_ER_ENTITY = "The following value does not belong to the classification system: ";

    /**
     * Like 22000, the message ends with ": " so the disabled value can follow it.
     */
    public static final String ERROR_CODE_DISBALED_VALUE_UPON_CLASSIFYING_AN_ER_ENTITY = "22500";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_DISBALED_VALUE_UPON_CLASSIFYING_AN_ER_ENTITY = "The value used for classifying the SR entity is disabled and can not be used in any classifications: ";

    /**
     * The message ends with ": " so the names of the null fields can be listed after it.
     */
    public static final String ERROR_CODE_BAD_SERVICE_DEFINITION_PROVIDED_NULL_ELEMENTS_ENCOUNTERED = "23000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_SERVICE_DEFINITION_PROVIDED_NULL_ELEMENTS_ENCOUNTERED = "Provided serviceDefinition element is not valid. The following values must not be null: ";

    /**
     * 24000 and 25000 share one shape: the value must be the key of a UDDI tModel classified as
     * transport, or as protocol, in the uddi-org:types scheme, and each message gives a sample
     * key.
     */
    public static final String ERROR_CODE_BAD_service_transport_provided = "24000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_service_transport_provided = "The value of transport element is not valid. It must"
            + " be a UDDI key of a UDDI tModel, that is classified as"
            + " 'transport' in the uddi-org:types categorization "
            + "scheme., i.e.: 'uddi:uddi.org:transport:ftp'";

    public static final String ERROR_CODE_BAD_service_protocol_provided = "25000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_service_protocol_provided = "The value of protocol element is not valid. It must "
            + "be a UDDI key of a UDDI tModel, that is classified as "
            + "'protocol' in the uddi-org:types categorization scheme., "
            + "i.e.: 'uddi:uddi.org:protocol:serverauthenticatedssl3'";

    /**
     * Endpoint names must be unique within one service.
     */
    public static final String ERROR_CODE_duplicate_endpoint_name = "25200";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_duplicate_endpoint_name = "Duplicate endpoint names. Endpoint names must"
            + " be unique within a given service. ";

    /**
     * Endpoints may be published only for implemented service definitions, never for modeled ones.
     */
    public static final String ERROR_CODE_BAD_SERVICE_ENDPOINT_ONLY_FOR_IMPLEMENTED_SD = "26000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_SERVICE_ENDPOINT_ONLY_FOR_IMPLEMENTED_SD = "Modeled Service Definitions can not have endpoints. "
            + "You are attempting to publish an endpoint for a modeled service";

    /**
     * 26100 and 26200 are the two sides of one rule: an er-service-modelled-esr definition must
     * refer to an ESR physical system, and an er-service-implemented one must not.
     */
    public static final String ERROR_CODE_BAD_PHYSICAL_SYSTEM_TYPE_REFRENCED_BY_ESR_MODELLED_SERVICE = "26100";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_PHYSICAL_SYSTEM_TYPE_REFRENCED_BY_ESR_MODELLED_SERVICE = "A service definition that is in the <'er-service-modelled-esr'> "
            + "state must refer a physical system of type 'ESR'";

    public static final String ERROR_CODE_BAD_PHYSICAL_SYSTEM_TYPE_REFRENCED_BY_MODELLED_OR_IMPLEMENTED_SERVICE = "26200";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_PHYSICAL_SYSTEM_TYPE_REFRENCED_BY_MODELLED_OR_IMPLEMENTED_SERVICE = "A service definition that is in the 'er-service-implemented' "
            + "state may not refer a physical system of type 'ESR'";

    /**
     * The message ends with the phrase introducing a UDDI key, so the key of the blocking service
     * definition can be appended.
     */
    public static final String ERROR_CODE_PHYSICAL_SYSTEMS_CANNOT_BE_HIDDEN_AS_SERVICE_DEFINITIONS_ON_THEM = "26300";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_PHYSICAL_SYSTEMS_CANNOT_BE_HIDDEN_AS_SERVICE_DEFINITIONS_ON_THEM = "Physical system can not be deleted because it is used in service "
            + "definition. See service definition with UDDI key ";

    /**
     * Same pattern as 26300, with a consumer group blocking the deletion instead of a service
     * definition.
     */
    public static final String ERROR_CODE_PHYSICAL_SYSTEMS_CANNOT_BE_HIDDEN_AS_CONSUMER_GROUPS_ON_THEM = "26400";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_PHYSICAL_SYSTEMS_CANNOT_BE_HIDDEN_AS_CONSUMER_GROUPS_ON_THEM = "Physical system can not be deleted because it is used in consumer "
            + "group. See consumer group with UDDI key ";

    /**
     * SRValidationException's String constructor appends its argument to this message with no
     * separator; passing "Missing name" gives "...mistakenly provided.Missing name" under code
     * 27000.
     */
    public static final String ERROR_CODE_BAD_PARAMETERS_PROVIDED = "27000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_PARAMETERS_PROVIDED = "Bad (number of) parameter(s) provided. Please check the "
            + "documentation. Possible reasons: Too many parameters are "
            + "null/missing, or a parameter that must be null is mistakenly "
            + "provided.";

    /**
     * Reported when a consumer group read from the registry has wrong attributes.
     */
    public static final String ERROR_CODE_BAD_CONSUMER_GROUP_FOUND_IN_REGISTRY = "28000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_CONSUMER_GROUP_FOUND_IN_REGISTRY = "Bad consumer group was found in registry. Some of its "
            + "attributes are wrong.";

    /**
     * Code for a string that cannot be parsed as a URI.
     */
    public static final String ERROR_CODE_BAD_URI_SYNTAX = "29000";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_BAD_URI_SYNTAX = "Bad URI Syntax";

    /**
     * 29100 and 29200 report a failure to obtain the UDDI or the Classification Service logical
     * ports and point to the endpoint or WSDL settings.
     */
    public static final String ERROR_CODE_CANNOT_OBTAIN_UDDI_LP = "29100";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CANNOT_OBTAIN_UDDI_LP = "An exception occurred while obtaining UDDI Logical Ports. "
            + "Please, check your configuration settings (UDDI Endpoint or UDDI wsdl file)";

    public static final String ERROR_CODE_CANNOT_OBTAIN_CS_LP = "29200";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_CANNOT_OBTAIN_CS_LP = "An exception occurred while obtaining Classification Service "
            + "Logical Port. Please, check your configuration settings (ClassificationServiceEndpoint "
            + "or ClassificationService wsdl file)";

    /**
     * Codes from 29500 upward are technical; this one covers remote exceptions while contacting
     * UDDI or the Classification Service.
     */
    public static final String ERROR_CODE_BAD_REMOTE_EXCEPTION_OCCURED = "29500";

    /**
     * {@value}
     */
    public static final String DETAILED_REMOTE_EXCEPTION_OCCURED = "A Remote Exception has occurred while trying to connect to the "
            + "UDDI registry or ClassificationService";

    /**
     * Catch-all code for unexpected technical errors.
     */
    public static final String ERROR_CODE_UNEXCEPTED_EXCEPTION = "29900";

    /**
     * {@value}
     */
    public static final String DETAILED_UNEXCEPTED_EXCEPTION = "An Unexpected ER Technical Exception occurred";

    /**
     * Shares its text with 29900, so only the code tells a database error apart from other
     * unexpected ones.
     */
    public static final String ERROR_CODE_DB_EXCEPTION = "29910";

    /**
     * {@value}
     */
    public static final String DETAILED_MESSAGE_DB_EXCEPTION = "An Unexpected ER Technical Exception occurred";

    /**
     * Returns the field, not getMessage(), so it can be null even when a message exists, for
     * example after the message-only constructor below.
     */
    public String getDetailMessage() {
        return detailMessage;
    }

    /**
     * Overwrites without checks; getMessage stays as set at construction.
     */
    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    /**
     * Null unless a subclass constructor or setErrorCode assigned it.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Overwrites any code set by a subclass constructor.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Prints getLocalizedMessage rather than detailMessage; for new SRException("19000", text) it
     * gives the full class name, then " Error Code: 19000 Detail Message: " and the text.
     */
    @Override
    public String toString() {

        String s = this.getClass().getName();
        // getLocalizedMessage defaults to getMessage, so subclasses that override getMessage
        // change this output too.
        String message = this.getLocalizedMessage();
        // String concatenation turns null into "null", so a no-arg instance prints "Error Code:
        // null Detail Message: null".
        return s + " Error Code: " + this.errorCode + " Detail Message: " + message;
    }

    /**
     * None of these four constructors touch errorCode or detailMessage.
     */
    public SRBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public SRBaseException(String message) {
        super(message);
    }

    /**
     * When cause is non-null, Throwable derives the message from cause.toString(), so toString
     * shows the cause's text as the detail message.
     */
    public SRBaseException(Throwable cause) {
        super(cause);
    }

    /**
     * Message and cause both stay null here.
     */
    public SRBaseException() {
    }

}
