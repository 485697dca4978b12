/*
 * Defines a checked exception for the classification service that carries two things: the fields
 * of a SOAP fault, and a Result holding a numeric error number plus an ErrInfo with the message
 * and a text error code. Each constructor stores the fault code and builds the fault string by
 * appending " error" to it. It then fills the Result, calling the private getErrorCode switch to
 * turn the number into its text code, with E_FATAL for any number the switch does not list.
 * Callers either throw one of the prebuilt static instances or construct a new one. The _getFault
 * accessors expose the fault fields, while getResult and setResult expose the payload.
 */
package com.sap.esi.uddi.sr.cs.api.exceptions;

import com.sap.esi.uddi.sr.cs.api.types.ErrInfo;
import com.sap.esi.uddi.sr.cs.api.types.Result;

/**
 * This class is used for all SOAP exceptions thrown by the Classification service.
 * Errno codes are converted to their text codes when necessary.
 */
public class ClassificationServiceException extends Exception {
    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 19L;

    /**
     * Fault code values passed as faultCode; the constructors also use them as the prefix of the
     * fault string, so CLIENT_SIDE yields "Client error".
     */
    public static final String CLIENT_SIDE = "Client";
    public static final String SERVER_SIDE = "Server";

    /**
     * Numeric error numbers stored in Result.errno, one distinct value each from 10003 to 10036;
     * getErrorCode maps every one of them to a text code except E_NO_FATAL, which reaches the
     * default branch and still yields E_FATAL.
     */
    public static final int E_NO_ID_ALREADY_EXISTS              = 10003;
    public static final int E_NO_INVALID_TYPE_VALUE             = 10004;
    public static final int E_NO_INVALID_IS_PREDEFINED_USE      = 10005;
    public static final int E_NO_INVALID_MUST_HAVE_DESC_USE     = 10006;
    public static final int E_NO_UNEXPECTED_PATH                = 10007;
    public static final int E_NO_VALUES_WRITE_PROTECTED         = 10008;
    public static final int E_NO_CODE_TOO_LONG                  = 10009;
    public static final int E_NO_INVALID_CLASSIFICATION_SYSTEM_TYPE = 10010;
    public static final int E_NO_INVALID_HIERARCHY_ORDER_ID     = 10011;
    /**
     * E_NO_FATAL is 10013 and E_NO_INVALID_ID is 10014, so these two lines run out of the order
     * the list otherwise keeps; their values, not their placement, decide the mapping.
     */
    public static final int E_NO_INVALID_ID_VALUE		        = 10012;
    public static final int E_NO_FATAL   				        = 10013;
    public static final int E_NO_INVALID_ID   				    = 10014;
    public static final int E_NO_INVALID_CODE_IN_PATH		    = 10015;
    public static final int E_NO_PATH_TOO_LONG      			= 10016;
    public static final int E_NO_INVALID_SERIALIZATION_METHOD_VALUE	 = 10017;
    public static final int E_NO_INVALID_SERIALIZATION_METHOD_USE    = 10018;
    public static final int E_NO_MISSING_PATH_SEPARATOR         	 = 10019;
    public static final int E_NO_INVALID_PATH_SEPARATOR_USE          = 10020;
    public static final int E_NO_PATH_SEPARATOR_TOO_LONG             = 10021;
    public static final int E_NO_UNEXPECTED_GROUP_COMPONENT_ID       = 10022;
    public static final int E_NO_INVALID_GROUP_COMPONENT_ID			 = 10023;
    public static final int E_NO_INVALID_GROUP_COMPONENT_ID_TYPE	 = 10024;
    public static final int E_NO_DUPLICATE_GROUP_COMPONENT_ID		 = 10025;
    public static final int E_NO_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS = 10026;
    public static final int E_NO_SYSTEM_ID_USED						 = 10027;
    public static final int E_NO_INVALID_MUST_HAVE_DESCRIPTION_USE 	 = 10028;
    public static final int E_NO_SYSTEM_VALUES_USED					 = 10029;
    public static final int E_NO_INVALID_VALUE_ID					 = 10030;
    public static final int E_NO_INVALID_VALUE_VALUE				 = 10031;
    public static final int E_NO_INVALID_NUMBER_OF_GROUP_VALUE       = 10032;
    public static final int E_NO_PATH_SEPARATOR_IN_VALUE             = 10033;
    public static final int E_NO_DESCRIPTION_MISSING    			 = 10034;
    public static final int E_NO_INVALID_CODE						 = 10035;
    public static final int E_NO_RESTRICTED_NAMESPACE_USAGE			 = 10036;


    /**
     * Text codes written to ErrInfo.errCode by getErrorCode; E_INVALID_MUST_HAVE_DESC_USE and
     * E_INVALID_MUST_HAVE_DESCRIPTION_USE hold the same text, so errno 10006 and 10028 can only be
     * told apart by their Result errno.
     */
    public static final String E_INVALID_ID                             = "E_invalidId";
    public static final String E_ID_ALREADY_EXISTS				   	    = "E_idAlreadExists";
    public static final String E_INVALID_TYPE_VALUE					    = "E_invalidTypeValue";
    public static final String E_INVALID_IS_PREDEFINED_USE			    = "E_invalidIsPredefinedUse";
    public static final String E_INVALID_MUST_HAVE_DESC_USE			    = "E_invalidMustHaveDescriptionUse";
    public static final String E_UNEXPECTED_PATH					    = "E_unexpectedPath";
    public static final String E_VALUES_WRITE_PROTECTED 			    = "E_valuesWriteProtected";
    public static final String E_CODE_TOO_LONG			  			    = "E_codeTooLong";
    public static final String E_INVALID_CLASSIFICATION_SYSTEM_TYPE     = "E_invalidClassificationSystemType";
    public static final String E_INVALID_HIERARCHY_ORDER_ID 		    = "E_invalidHierarchyOrderId";
    public static final String E_INVALID_ID_VALUE		  			    = "E_invalidIdValue";
    /**
     * Returned for E_NO_FATAL, for the switch default and as the initial value in getErrorCode, so
     * any number without its own case ends up here.
     */
    public static final String E_FATAL   					 			= "E_fatal";
    public static final String E_INVALID_CODE_IN_PATH	  			    = "E_invalidCodeInPath";
    public static final String E_PATH_TOO_LONG      					= "E_pathTooLong";
    public static final String E_INVALID_SERIALIZATION_METHOD_VALUE	 	= "E_invalidSerializationMethodValue";
    public static final String E_INVALID_SERIALIZATION_METHOD_USE 		= "E_invalidSerializationMethodUse";
    public static final String E_MISSING_PATH_SEPARATOR         	 	= "E_missingPathSeparator";
    public static final String E_INVALID_PATH_SEPARATOR_USE          	= "E_invalidPathSeparatorUse";
    public static final String E_PATH_SEPARATOR_TOO_LONG             	= "E_PathSeparatorTooLong";
    public static final String E_UNEXPECTED_GROUP_COMPONENT_ID       	= "E_unexpectedGroupComponentId";
    public static final String E_INVALID_GROUP_COMPONENT_ID           	= "E_invalidGroupComponentId";
    public static final String E_INVALID_GROUP_COMPONENT_ID_TYPE      	= "E_invalid GroupComponentIdType";
    public static final String E_DUPLICATE_GROUP_COMPONENT_ID        	= "E_duplicateGroupComponentId";
    public static final String E_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS	= "E_inavlidNumberOfGroupComponents";
    public static final String E_SYSTEM_ID_USED							= "E_SystemIsUsed";
    public static final String E_INVALID_MUST_HAVE_DESCRIPTION_USE	 	= "E_invalidMustHaveDescriptionUse";
    public static final String E_SYSTEM_VALUES_USED					 	= "E_SystemValuesUsed";
    public static final String E_INVALID_VALUE_ID					 	= "E_invalidValueId";
    public static final String E_INVALID_VALUE_VALUE				 	= "E_invalidValueValue";
    public static final String E_INVALID_NUMBER_OF_GROUP_VALUE       	= "E_invalidNumberOfGroupValues";
    public static final String E_PATH_SEPARATOR_IN_VALUE             	= "E_pathSeparatorInValue";
    public static final String E_DESCRIPTION_MISSING    			 	= "E_descriptionMissing";
    public static final String E_INVALID_CODE						 	= "E_invalidCode";
    public static final String E_RESTRICTED_NAMESPACE_USAGE				= "E_restrictedNamespaceUsage";

    /**
     * Prebuilt instances built once during class initialization and shared by every thrower; this
     * works because the int and String codes above are compile-time constants, so getErrorCode
     * sees their values even while the static fields are still being set up.
     */
    public static final ClassificationServiceException EX_INVALID_ID = new ClassificationServiceException(E_NO_INVALID_ID, "Provided system id is invalid", CLIENT_SIDE);
    /**
     * The only prebuilt instance with SERVER_SIDE, giving fault code "Server" and fault string
     * "Server error"; its number 10013 has no switch case, so its ErrInfo code comes from the
     * default branch as E_FATAL.
     */
    public static final ClassificationServiceException EX_E_FATAL = new ClassificationServiceException(E_NO_FATAL, "Internal fatal error occured while processing the request", SERVER_SIDE);
    public static final ClassificationServiceException EX_ID_ALREADY_EXISTS = new ClassificationServiceException(E_NO_ID_ALREADY_EXISTS, "Classification system with such id already exists.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_TYPE_VALUE = new ClassificationServiceException(E_NO_INVALID_TYPE_VALUE, "Bad system type. Valid types are FLAT, HIERARCHY and GROUP", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_IS_PREDEFINED_USE = new ClassificationServiceException(E_NO_INVALID_IS_PREDEFINED_USE, "Only predifined system can have isPredefined set to true.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_UNEXPECTED_PATH = new ClassificationServiceException(E_NO_UNEXPECTED_PATH, "This classification system doesn't support paths in values.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_VALUES_WRITE_PROTECTED = new ClassificationServiceException(E_NO_VALUES_WRITE_PROTECTED, "Values for this classification system are write protected. They can't be changed with write APIs.", CLIENT_SIDE);
    /**
     * The numbers in this message and in the separator-length and group-count messages below are
     * text only; no check in this class enforces them.
     */
    public static final ClassificationServiceException EX_CODE_TOO_LONG = new ClassificationServiceException(E_NO_CODE_TOO_LONG, "Code longer than 255 symbols.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_CLASSIFICATION_SYSTEM_TYPE = new ClassificationServiceException(E_NO_INVALID_CLASSIFICATION_SYSTEM_TYPE, "Classification system with provided id is not compatible with this API.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_HIERARCHY_ORDER_ID = new ClassificationServiceException(E_NO_INVALID_HIERARCHY_ORDER_ID, "Some of given system ids in hierarchy order is bad.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_ID_VALUE = new ClassificationServiceException(E_NO_INVALID_ID_VALUE, "ID value must be a valid UDDI key.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_CODE_IN_PATH = new ClassificationServiceException(E_NO_INVALID_CODE_IN_PATH, "Code in path element is unknown.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_SERIALIZATION_METHOD_VALUE = new ClassificationServiceException(E_NO_INVALID_SERIALIZATION_METHOD_VALUE, "Invalid serialization method. Valid methods are : SIMPLE_CODE, CONCATENATE, CONCATENATE_WITH_LEAD_SEP and CONCATENATE_NO_SEP", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_SERIALIZATION_METHOD_USE = new ClassificationServiceException(E_NO_INVALID_SERIALIZATION_METHOD_USE, "Serialization method value was provided, but system type is not HIERARCHY.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_MISSING_PATH_SEPARATOR = new ClassificationServiceException(E_NO_MISSING_PATH_SEPARATOR, "Path separator is required for specified serialization method.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_PATH_SEPARATOR_TOO_LONG = new ClassificationServiceException(E_NO_PATH_SEPARATOR_TOO_LONG, "Given path separator is too long. Max legth of separator is 3", CLIENT_SIDE);
    /**
     * Error numbers without a prebuilt instance here, such as E_NO_PATH_TOO_LONG or
     * E_NO_DESCRIPTION_MISSING, need a constructor call with their own message text.
     */
    public static final ClassificationServiceException EX_UNEXPECTED_GROUP_COMPONENT_ID = new ClassificationServiceException(E_NO_UNEXPECTED_GROUP_COMPONENT_ID, "'groupComponentIds' element present, but type is not GROUP.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS = new ClassificationServiceException(E_NO_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS, "Invalid number of group component ids. Ids must be at least 2 and at most 5.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_DUPLICATE_GROUP_COMPONENT_ID = new ClassificationServiceException(E_NO_DUPLICATE_GROUP_COMPONENT_ID, "More that one group component ids have the same value.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_PATH_SEPARATOR_USE = new ClassificationServiceException(E_NO_INVALID_PATH_SEPARATOR_USE, "PathSeparator used, but should not have been.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_MUST_HAVE_DESCRIPTION_USE = new ClassificationServiceException(E_NO_INVALID_MUST_HAVE_DESCRIPTION_USE, "A 'mustHaveDescription' element was presnt, but this classification system type does not support descriptions", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_NUMBER_OF_GROUP_VALUE = new ClassificationServiceException(E_NO_INVALID_NUMBER_OF_GROUP_VALUE, "At least one 'Pair' element must be provided.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_INVALID_CODE = new ClassificationServiceException(E_NO_INVALID_CODE, "Bad code provided.", CLIENT_SIDE);
    public static final ClassificationServiceException EX_RESTRICTED_NAMESPACE_USAGE_CODE = new ClassificationServiceException(E_NO_RESTRICTED_NAMESPACE_USAGE, "Usage of restricted namespace.", CLIENT_SIDE);

    /**
     * Holds the SOAP fault code exactly as passed, for example "Client", returned by
     * _getFaultCode.
     */
    private String code;
    /**
     * Holds the fault code followed by " error"; a null faultCode becomes "null error" through
     * Java string concatenation.
     */
    private String fault;
    /**
     * The payload returned by getResult; built by the constructors but replaceable through
     * setResult, so it need not match the number given at construction.
     */
    private Result result;

    /**
     * Creates a SOAP exception object with given error-code, error message and fault code.
     * @param errNo
     * @param message
     * @param faultCode CLIENT_SIDE or SERVER_SIDE.
     */
    public ClassificationServiceException(int errNo, String message, String faultCode) {
        // Passing the message to super makes getMessage return the same text stored as the ErrInfo
        // simple content.
        super(message);
        this.code = faultCode;
        // The fault string is derived from the fault code alone, so instances with different
        // messages but the same side share one fault string.
        this.fault = faultCode + " error";
        // A fresh Result and ErrInfo are created per instance, so the prebuilt static exceptions
        // each own one Result that every throw of that instance exposes, including any later
        // setResult.
        result = new Result();
        result.setErrno(errNo);
        ErrInfo errInfo = new ErrInfo();
        errInfo.setSimpleContent(message);
        // Example: errNo 10009 maps through the E_NO_CODE_TOO_LONG case to E_CODE_TOO_LONG, while
        // an unlisted number such as 12345 falls to the default and gets E_FATAL; errno itself
        // keeps the raw number either way.
        errInfo.setErrCode(getErrorCode(errNo));
        result.setErrInfo(errInfo);
    }

    /**
     * Creates a CLIENT SIDE SOAP exception object with given error-code and error message.
     * @param errNo
     * @param message
     */
    public ClassificationServiceException(int errNo, String message) {
        // Same construction as the three-argument form but with the fault code fixed to
        // CLIENT_SIDE, so a server-side fault needs the three-argument constructor.
        super(message);
        this.code = CLIENT_SIDE;
        // Reads the field set just above, so it must follow that assignment, yielding "Client
        // error".
        this.fault = code + " error";
        result = new Result();
        result.setErrno(errNo);
        ErrInfo errInfo = new ErrInfo();
        errInfo.setSimpleContent(message);
        errInfo.setErrCode(getErrorCode(errNo));
        result.setErrInfo(errInfo);
    }

    /**
     * Returns text string value for errNo code.
     *
     * @param errNo
     * @return the text code, E_FATAL for unmapped numbers
     */
    private String getErrorCode(int errNo) {
        // The E_FATAL starting value is also set again by the default branch, so an unknown number
        // gives E_FATAL either way.
        String errorCode = E_FATAL;

        // Each case assigns its text constant and breaks; a case without its break would fall
        // through and be overwritten by the next case's text.
        switch (errNo) {

        case E_NO_ID_ALREADY_EXISTS 					: errorCode = E_ID_ALREADY_EXISTS;
                                                            break;
        case E_NO_INVALID_TYPE_VALUE					: errorCode = E_INVALID_TYPE_VALUE;
                                                            break;
        case E_NO_INVALID_IS_PREDEFINED_USE 			: errorCode = E_INVALID_IS_PREDEFINED_USE;
                                                            break;
        case E_NO_INVALID_MUST_HAVE_DESC_USE			: errorCode = E_INVALID_MUST_HAVE_DESC_USE;
                                                            break;
        case E_NO_UNEXPECTED_PATH						: errorCode = E_UNEXPECTED_PATH;
                                                            break;
        case E_NO_VALUES_WRITE_PROTECTED 				: errorCode = E_VALUES_WRITE_PROTECTED;
                                                            break;
        case E_NO_CODE_TOO_LONG			  				: errorCode = E_CODE_TOO_LONG;
                                                            break;
        case E_NO_INVALID_CLASSIFICATION_SYSTEM_TYPE     : errorCode = E_INVALID_CLASSIFICATION_SYSTEM_TYPE;
                                                            break;
        case E_NO_INVALID_HIERARCHY_ORDER_ID 			 : errorCode = E_INVALID_HIERARCHY_ORDER_ID;
                                                            break;
        case E_NO_INVALID_ID_VALUE		  				 : errorCode = E_INVALID_ID_VALUE;
                                                            break;
        case E_NO_INVALID_ID      			   			 : errorCode = E_INVALID_ID;
                                                            break;
        case E_NO_INVALID_CODE_IN_PATH	  				 : errorCode = E_INVALID_CODE_IN_PATH;
                                                            break;
        case E_NO_PATH_TOO_LONG      					 : errorCode = E_PATH_TOO_LONG;
                                                            break;
        case E_NO_INVALID_SERIALIZATION_METHOD_VALUE 	 : errorCode = E_INVALID_SERIALIZATION_METHOD_VALUE;
                                                            break;
        case E_NO_INVALID_SERIALIZATION_METHOD_USE		 : errorCode = E_INVALID_SERIALIZATION_METHOD_USE;
                                                            break;
        case E_NO_MISSING_PATH_SEPARATOR         	 	 : errorCode = E_MISSING_PATH_SEPARATOR;
                                                            break;
        case E_NO_INVALID_PATH_SEPARATOR_USE          	 : errorCode = E_INVALID_PATH_SEPARATOR_USE;
                                                            break;
        case E_NO_PATH_SEPARATOR_TOO_LONG             	 : errorCode = E_PATH_SEPARATOR_TOO_LONG;
                                                            break;
        case E_NO_UNEXPECTED_GROUP_COMPONENT_ID       	 : errorCode = E_UNEXPECTED_GROUP_COMPONENT_ID;
                                                            break;
        case E_NO_INVALID_GROUP_COMPONENT_ID      	 	 : errorCode = E_INVALID_GROUP_COMPONENT_ID;
                                                            break;
        case E_NO_INVALID_GROUP_COMPONENT_ID_TYPE     	 : errorCode = E_INVALID_GROUP_COMPONENT_ID_TYPE;
                                                            break;
        case E_NO_DUPLICATE_GROUP_COMPONENT_ID       	 : errorCode = E_DUPLICATE_GROUP_COMPONENT_ID;
                                                            break;
        case E_NO_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS  : errorCode = E_INVALID_NUMBER_OF_GROUP_COMPONENT_IDS;
                                                            break;
        case E_NO_SYSTEM_ID_USED 					   	 : errorCode = E_SYSTEM_ID_USED;
                                                            break;
        case E_NO_INVALID_MUST_HAVE_DESCRIPTION_USE   	 : errorCode = E_INVALID_MUST_HAVE_DESCRIPTION_USE;
                                                            break;
        case E_NO_SYSTEM_VALUES_USED 			  	  	 : errorCode = E_SYSTEM_VALUES_USED;
                                                            break;
        case E_NO_INVALID_VALUE_ID				  	  	 : errorCode = E_INVALID_VALUE_ID;
                                                            break;
        case E_NO_INVALID_VALUE_VALUE 			   		 : errorCode = E_INVALID_VALUE_VALUE;
                                                            break;
        case E_NO_INVALID_NUMBER_OF_GROUP_VALUE        	 : errorCode = E_INVALID_NUMBER_OF_GROUP_VALUE;
                                                            break;
        case E_NO_PATH_SEPARATOR_IN_VALUE              	 : errorCode = E_PATH_SEPARATOR_IN_VALUE;
                                                            break;
        // Cases are matched by value, so their order does not affect the result, and adding a new
        // number needs both a constant and a case here or it maps to E_FATAL.
        case E_NO_DESCRIPTION_MISSING              	 : errorCode = E_DESCRIPTION_MISSING;
                                                            break;
        case E_NO_INVALID_CODE              	 : errorCode = E_INVALID_CODE;
                                                            break;
        case E_NO_RESTRICTED_NAMESPACE_USAGE              	 : errorCode = E_RESTRICTED_NAMESPACE_USAGE;
                                                            break;

        // Catches every unlisted number, including E_NO_FATAL, negative numbers and zero.
        default:                                            errorCode = E_FATAL;
                                                            break;
        }

        return errorCode;
    }

    /**
     * Returns the fault code given at construction, either CLIENT_SIDE or SERVER_SIDE for every
     * instance built in this class.
     */
    public String _getFaultCode() {
        return code;
    }

    /**
     * Always returns the SOAP 1.1 envelope namespace, which qualifies the Client and Server fault
     * code names.
     */
    public String _getFaultCodeNS() {
        return "http://schemas.xmlsoap.org/soap/envelope/";
    }

    /**
     * Returns the derived fault string such as "Client error", not the message passed to the
     * constructor.
     */
    public String _getFaultString() {
        return fault;
    }

    /**
     * Always null because no language is recorded for the fault string.
     */
    public String _getFaultStringLang() {
        return null;
    }

    /**
     * Always null because no fault actor is recorded.
     */
    public String _getFaultActor() {
        return null;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this exception and,
     * for the static instances, in every later throw.
     */
    public Result getResult() {
        return this.result;
    }

    /**
     * Replaces the payload only; the fault code, fault string and message from construction stay
     * as they were, and null is stored as given.
     */
    public void setResult(Result result) {
        this.result = result;
    }

}
