package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.tools.ExceptionManager;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.LoggingUtilities;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.SimpleLogger;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers around SimpleLogger and LoggingUtilities, plus writers for mass-configuration
 * assignment messages. The assignment helpers log to CATEGORY_CONFIGURATION. For errors and
 * warnings they also write the resulting record ID back onto the assignment.
 */
public class LOGManipulator {

	public static final String DEFAULT_RESOURCE_BUNDLE = "com.sap.esi.esp.lib.mass.resources.WSConfiguration";

	public static final Location BATCH_JOB_LOCATION = Location.getLocation("com.sap.esi.esp.service.server.mass.BatchJobRun");
	public static final Location SBJ_CONSUMER_LOCATION = Location.getLocation("com.sap.esi.esp.features.SOABatchJob.Consumers");
	public static final Location SBJ_PROVIDER_LOCATION = Location.getLocation("com.sap.esi.esp.features.SOABatchJob.Providers");
	public static final Category CATEGORY_PUBLICATION = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES, "Publication");
	public static final Category CATEGORY_CONFIGURATION = Category.getCategory(Category.SYS_ENTERPRISE_SERVICES, "Configuration");
	public static final Category CATEGORY_CHANGES = Category.getCategory(Category.SYS_CHANGES, "Changes");
	
	public static final String CSN_COMPONENT = "BC-ESI-WS-JAV-CFG";
	
	/**
	 * Every helper below looks texts up with Locale.getDefault(), so they follow the server's
	 * default locale, not a per-user one.
	 */
	private static final LogResourceAccessor LOG_RESOURCE_ACCESSOR = LogResourceAccessor.getResourceAccessor();
	
	/**
	 * Each value equals its constant name and serves as a key for
	 * LOG_RESOURCE_ACCESSOR.getMessageText. A key must match its resource entry exactly, so names
	 * and values have to keep their current spelling.
	 */
	public static final String CONFIG_INFO_PROFILE_CREATED = "CONFIG_INFO_PROFILE_CREATED";
	public static final String CONFIG_INFO_PROFILE_REMOVED = "CONFIG_INFO_PROFILE_REMOVED";
	public static final String CONFIG_INFO_PROFILE_ACTIVATED = "CONFIG_INFO_PROFILE_ACTIVATED";
	public static final String CONFIG_INFO_PROFILE_DEACTIVATED = "CONFIG_INFO_PROFILE_DEACTIVATED";
	public static final String CONFIG_INFO_PROVIDER_SYSTEM_CREATED = "CONFIG_INFO_PROVIDER_SYSTEM_CREATED";
	public static final String CONFIG_INFO_PROVIDER_SYSTEM_UPDATED = "CONFIG_INFO_PROVIDER_SYSTEM_UPDATED";
	public static final String CONFIG_INFO_PROVIDER_SYSTEM_REMOVED = "CONFIG_INFO_PROVIDER_SYSTEM_REMOVED";
	public static final String CONFIG_INFO_PROVIDER_SYSTEM_ACTIVATED = "CONFIG_INFO_PROVIDER_SYSTEM_ACTIVATED";
	public static final String CONFIG_INFO_PROVIDER_SYSTEM_DEACTIVATED = "CONFIG_INFO_PROVIDER_SYSTEM_DEACTIVATED";
	public static final String CONFIG_INFO_PROXY_SETTINGS_SET = "CONFIG_INFO_PROXY_SETTINGS_SET";
	public static final String CONFIG_INFO_PROXY_SETTINGS_MODIFIED = "CONFIG_INFO_PROXY_SETTINGS_MODIFIED";
	public static final String CONFIG_INFO_PROXY_SETTINGS_REMOVED = "CONFIG_INFO_PROXY_SETTINGS_REMOVED";
	public static final String CONFIG_INFO_SCENARIO_CREATED = "CONFIG_INFO_SCENARIO_CREATED";
	public static final String CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL = "CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL";
	public static final String CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD = "CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD";

	public static final String CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL = "CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL";
	public static final String CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD = "CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD";

	public static final String APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL = "APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL";
	public static final String APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD = "APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD";

	public static final String APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL = "APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL";
	public static final String APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD = "APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD";

	public static final String CONFIG_INFO_SCENARIO_REMOVED = "CONFIG_INFO_SCENARIO_REMOVED";
	public static final String CONFIG_INFO_SCENARIO_ACTIVATED = "CONFIG_INFO_SCENARIO_ACTIVATED";
	public static final String CONFIG_INFO_SCENARIO_DEACTIVATED = "CONFIG_INFO_SCENARIO_DEACTIVATED";
	public static final String CONFIG_INFO_MASS_CONFIG_ENDPOINT_CREATED = "CONFIG_INFO_MASS_CONFIG_ENDPOINT_CREATED";
	public static final String CONFIG_INFO_MASS_CONFIG_ENDPOINT_UPDATED = "CONFIG_INFO_MASS_CONFIG_ENDPOINT_UPDATED";
	public static final String CONFIG_INFO_MASS_CONFIG_ENDPOINT_REMOVED = "CONFIG_INFO_MASS_CONFIG_ENDPOINT_REMOVED";
	public static final String CONFIG_INFO_MASS_LOGICAL_PORT_CREATED = "CONFIG_INFO_MASS_LOGICAL_PORT_CREATED";
	public static final String CONFIG_INFO_MASS_LOGICAL_PORT_UPDATED = "CONFIG_INFO_MASS_LOGICAL_PORT_UPDATED";
	public static final String CONFIG_INFO_MASS_LOGICAL_PORT_REMOVED = "CONFIG_INFO_MASS_LOGICAL_PORT_REMOVED";

	public static final String CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT = "CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT";
	public static final String CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT = "CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT";
	public static final String CONFIG_ERROR_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT = "CONFIG_ERROR_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT";
	public static final String CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT = "CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT";

	public static final String CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT = "CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT";
	public static final String CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT = "CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT";
	public static final String CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT = "CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT";
	public static final String CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT = "CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT";

	public static final String CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_HTTPS = "CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_HTTPS";
	public static final String CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC = "CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC";

	public static final String APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT = "APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT";
	public static final String APPL_CONFIG_WARN_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT = "APPL_CONFIG_WARN_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT";

	public static final String APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT = "APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT";
	public static final String APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT = "APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT";
	public static final String APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT = "APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT";

	public static final String APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT = "APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT";
	public static final String APPL_CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT = "APPL_CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT";
	public static final String APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT = "APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT";
	public static final String APPL_CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT = "APPL_CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT";

	public static final String APPL_CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_HTTPS = "APPL_CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_HTTPS";
	public static final String APPL_CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC = "APPL_CONFIG_WARNING_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT_NONSEC";

	public static final String CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED = "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_CREATED";
	public static final String CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_UPDATED = "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_UPDATED";
	public static final String CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED = "CONFIG_INFO_SIGNLE_CONFIG_ENDPOINT_REMOVED";
	public static final String CONFIG_INFO_SIGNLE_LOGICAL_PORT_CREATED = "CONFIG_INFO_SIGNLE_LOGICAL_PORT_CREATED";
	public static final String CONFIG_INFO_SIGNLE_LOGICAL_PORT_UPDATED = "CONFIG_INFO_SIGNLE_LOGICAL_PORT_UPDATED";
	public static final String CONFIG_INFO_SIGNLE_LOGICAL_PORT_REMOVED = "CONFIG_INFO_SIGNLE_LOGICAL_PORT_REMOVED";
	public static final String CONFIG_INFO_NOT_DELETED = "CONFIG_INFO_NOT_DELETED";
	public static final String CONFIG_INFO_NOT_PROCESSED = "CONFIG_INFO_NOT_PROCESSED";

	public static final String PUBLISH_INFO_PUBLISH_PHYSICAL_SYSTEM = "PUBLISH_INFO_PUBLISH_PHYSICAL_SYSTEM";
	public static final String PUBLISH_ERROR_PUBLISH_PHYSICAL_SYSTEM = "PUBLISH_ERROR_PUBLISH_PHYSICAL_SYSTEM";

	public static final String PUBLISH_INFO_HIDE_SERVICE_DEFINITION = "PUBLISH_INFO_HIDE_SERVICE_DEFINITION";
	public static final String PUBLISH_ERROR_HIDE_SERVICE_DEFINITION = "PUBLISH_ERROR_HIDE_SERVICE_DEFINITION";
	public static final String PUBLISH_ERROR_CANNOT_PUBLISH_SERVICE_DEFINITION_WITHOUT_ENDPOINT = "PUBLISH_ERROR_CANNOT_PUBLISH_SERVICE_DEFINITION_WITHOUT_ENDPOINT";

	public static final String PUBLISH_INFO_NEXT_SERVICE_DEFINITION = "PUBLISH_INFO_NEXT_SERVICE_DEFINITION";
	public static final String PUBLISH_ERROR_STOP_APP_FOR_SERVICE_DEFINITION = "PUBLISH_ERROR_STOP_APP_FOR_SERVICE_DEFINITION";
	public static final String PUBLISH_INFO_SERVICE_DEFINITIONS_PUBLISH_TIME = "PUBLISH_INFO_SERVICE_DEFINITIONS_PUBLISH_TIME";

	public static final String PUBLISH_INFO_NEXT_SERVICE_FOR_PUBLISHING = "PUBLISH_INFO_NEXT_SERVICE_FOR_PUBLISHING";
	public static final String PUBLISH_INFO_SERVICE_PUBLISH_TIME = "PUBLISH_INFO_SERVICE_PUBLISH_TIME";
	public static final String PUBLISH_INFO_CLASSIFICATION_SYSTEM_PUBLISH_COUNT = "PUBLISH_INFO_CLASSIFICATION_SYSTEM_PUBLISH_COUNT";
	public static final String PUBLISH_ERROR_CLASSIFICATION_SYSTEM_PUBLISH_FAIL = "PUBLISH_ERROR_CLASSIFICATION_SYSTEM_PUBLISH_FAIL";
	public static final String PUBLISH_ERROR_CLASSIFICATION_SYSTEM_VALUE_PUBLISH_FAIL = "PUBLISH_ERROR_CLASSIFICATION_SYSTEM_VALUE_PUBLISH_FAIL";
	public static final String PUBLISH_INFO_CLASSIFICATION_SYSTEM_VALUES_PUBLISH_COUNT = "PUBLISH_INFO_CLASSIFICATION_SYSTEM_VALUES_PUBLISH_COUNT";

	public static final String PUBLISH_INFO_HIDE_SERVICE_DEFINITIONS = "PUBLISH_INFO_HIDE_SERVICE_DEFINITIONS";
	public static final String PUBLISH_ERROR_HIDE_SERVICE_DEFINITIONS = "PUBLISH_ERROR_HIDE_SERVICE_DEFINITIONS";
	public static final String PUBLISH_ERROR_PUBLISH_SERVICE_DEFINITION = "PUBLISH_ERROR_PUBLISH_SERVICE_DEFINITION";

	public static final String PUBLISH_INFO_DELETE_CLASSIFICATION_SYSTEMS = "PUBLISH_INFO_DELETE_CLASSIFICATION_SYSTEMS";
	public static final String PUBLISH_ERROR_DELETE_CLASSIFICATION_SYSTEMS_FAIL = "PUBLISH_ERROR_DELETE_CLASSIFICATION_SYSTEMS_FAIL";

	public static final String PUBLISH_INFO_HIDE_PHYSICAL_SYSTEMS = "PUBLISH_INFO_HIDE_PHYSICAL_SYSTEMS";
	public static final String PUBLISH_ERROR_HIDE_PHYSICAL_SYSTEMS = "PUBLISH_ERROR_HIDE_PHYSICAL_SYSTEMS";

	public static final String CREATOR_DEFAULT_OBJECTS = "CREATOR_DEFAULT_OBJECTS";

	public static final String CONVERTOR_CONSUMER04S = "CONVERTOR_CONSUMER04S";
	public static final String CONVERTOR_DESTINATIONS710 = "CONVERTOR_DESTINATIONS710";
	public static final String CONVERTOR_CONFIGURATION_ELEMENTS = "CONVERTOR_CONFIGURATION_ELEMENTS";
	public static final String CONVERTOR_DELETE_CONFIGURATION_SCENARIO_GARBAGE_ENTITIES = "CONVERTOR_DELETE_CONFIGURATION_SCENARIO_GARBAGE_ENTITIES";

	public static final String CONVERTOR_PROVIDER04S = "CONVERTOR_PROVIDER04S";
	public static final String CONVERTOR_DYNAMIC_CONSUMER04S = "CONVERTOR_DYNAMIC_CONSUMER04S";
	public static final String CONVERTOR_ENABLE_DNR = "CONVERTOR_ENABLE_DNR";
	public static final String CONVERTOR_DEFAULT_WS_PROFILE = "CONVERTOR_DEFAULT_WS_PROFILE";
	public static final String CONVERTOR_DEFAULT_RFC_PROFILE_CREATOR = "CONVERTOR_DEFAULT_RFC_PROFILE_CREATOR";
	public static final String CONVERTOR_ENCRYPTED = "CONVERTOR_ENCRYPTED";
	
	public static final String CONVERTOR_LOCAL_SR_SG_LOGICAL_KEY = "CONVERTOR_LOCAL_SR_SG_LOGICAL_KEY";
	public static final String CONVERTOR_LOCAL_SR_SG_LOCAL_CONNECTIVITY_KEY = "CONVERTOR_LOCAL_SR_SG_LOCAL_CONNECTIVITY_KEY";
	public static final String CONVERTOR_LOCAL_SR_DEPLOYABLE_ENTITIES = "CONVERTOR_LOCAL_SR_DEPLOYABLE_ENTITIES";
	public static final String CONVERTOR_LOCAL_SR_CFGAR_SERVICE_REFERENCES = "CONVERTOR_LOCAL_SR_CFGAR_SERVICE_REFERENCES";
	
	public static final String CONVERTOR_CENTRAL_SR_SG_LOGICAL_KEY = "CONVERTOR_CENTRAL_SR_SG_LOGICAL_KEY";
	public static final String CONVERTOR_CENTRAL_SR_SD_LOGICAL_KEY = "CONVERTOR_CENTRAL_SR_SD_LOGICAL_KEY";
	public static final String CONVERTOR_REVERSE_PROXY = "CONVERTOR_REVERSE_PROXY";

	static {
		// Done once when the class is loaded, so all three categories are associated with
		// DEFAULT_RESOURCE_BUNDLE before any code here logs through them.
		CATEGORY_PUBLICATION.setResourceBundleName(DEFAULT_RESOURCE_BUNDLE);
		CATEGORY_CONFIGURATION.setResourceBundleName(DEFAULT_RESOURCE_BUNDLE);
		CATEGORY_CHANGES.setResourceBundleName(DEFAULT_RESOURCE_BUNDLE);
	}

	public static LogRecord log(int severity, Category category, Location location, String dcName, String csnComponent, String messageID,
			String message, Object... args) {
		return SimpleLogger.log(severity, category, location, dcName, csnComponent, messageID, message, args);
	}

	/**
	 * This overload and the one taking a Throwable differ only in the exception type. An Exception
	 * argument selects this one as the more specific overload, and both forward the same values to
	 * SimpleLogger.trace.
	 */
	public static LogRecord trace(int severity, Location location, String dcName, String csnComponent, String messageID, String message,
			Exception exc, Object... Args) {
		return SimpleLogger.trace(severity, location, dcName, csnComponent, messageID, message, exc, Args);
	}

	/**
	 * These forwarders add no handling of their own for null or unknown names; the result is
	 * whatever LoggingUtilities returns.
	 */
	public static String getDcNameByClassLoaderName(String className) {
		return LoggingUtilities.getDcNameByClassLoaderName(className);
	}

	public static String getDcNameByClassLoader(ClassLoader classLoader) {
		return LoggingUtilities.getDcNameByClassLoader(classLoader);
	}

	public static String getCsnComponentByDCName(String dcName) {
		return LoggingUtilities.getCsnComponentByDCName(dcName);
	}

	public static String getCsnComponentByClassLoader(ClassLoader className) {
		return LoggingUtilities.getCsnComponentByClassLoader(className);
	}

	public static String getCsnComponentByClassLoaderName(String className) {
		return LoggingUtilities.getCsnComponentByClassLoaderName(className);
	}

	/*****************************************************************************************
	 * Traces a message to the supplied location.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param location
	 *            -- supplied Location
	 * @param message
	 *            -- Message to be output.
	 ******************************************************************************************/
	public static LogRecord trace(int severity, Location location, String message) {
		return SimpleLogger.trace(severity, location, message);
	}

	/*****************************************************************************************
	 * Traces a message with arguments to the supplied location.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param location
	 *            -- supplied Location
	 * @param format_string
	 *            -- messageText or String Format
	 * @param args
	 *            -- Arguments for the messageText or Format
	 ******************************************************************************************/
	public static LogRecord trace(int severity, Location location, String format_string, Object... args) {
		return SimpleLogger.trace(severity, location, format_string, args);
	}

	/*****************************************************************************************
	 * Traces a message with a message ID and arguments to the supplied location.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param location
	 *            -- supplied Location
	 * @param messageID
	 *            -- message ID
	 * @param format_string
	 *            -- messageText or String Format
	 * @param args
	 *            -- Arguments for the messageText or Format
	 ******************************************************************************************/
	public static LogRecord trace(int severity, Location location, String messageID, String format_string, Object... args) {
		return SimpleLogger.trace(severity, location, messageID, format_string, args);
	}

	/*****************************************************************************************
	 * Traces a message with DC name, CSN component, message ID, exception and
	 * arguments to the supplied location.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param location
	 *            -- Supplied Location
	 * @param dcName
	 *            -- DC name
	 * @param csnComponent
	 *            -- CSN component
	 * @param messageID
	 *            -- message ID
	 * @param message
	 *            -- messageText or String Format
	 * @param msgException
	 *            -- exception to attach
	 * @param args
	 *            -- Arguments for the messageText or Format
	 ******************************************************************************************/
	public static LogRecord trace(int severity, Location location, String dcName, String csnComponent, String messageID, String message,
			Throwable msgException, Object... args) {
		return SimpleLogger.trace(severity, location, dcName, csnComponent, messageID, message, msgException, args);
	}

	public static LogRecord traceThrowable(int severity, Location location, String messageID, String decorative_text, Throwable msgException) {
		return SimpleLogger.traceThrowable(severity, location, messageID, decorative_text, msgException);
	}

	public static LogRecord traceThrowable(int severity, Location location, String decorative_text, Throwable msgException) {
		return SimpleLogger.traceThrowable(severity, location, decorative_text, msgException);
	}

	/*****************************************************************************************
	 * Traces a message with a message ID, arguments and stack trace to the
	 * supplied location.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param location
	 *            -- Supplied Location
	 * @param msgException
	 *            -- exception to attach
	 * @param messageID
	 *            -- message ID
	 * @param decorative_text
	 *            -- messageText or String Format
	 * @param args
	 *            -- Arguments for the messageText or Format
	 ******************************************************************************************/
	public static LogRecord traceThrowable(int severity, Location location, Throwable msgException, String messageID, String decorative_text,
			Object... args) {
		return SimpleLogger.traceThrowable(severity, location, msgException, messageID, decorative_text, args);
	}

	/******************************************************************************************
	 * Logs a message with a message ID to the supplied category.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param category
	 *            -- Supplied Category
	 * @param location
	 *            -- Supplied Location
	 * @param messageID
	 *            -- message ID
	 * @param message
	 *            -- messageText or String Format
	 *******************************************************************************************/
	public static LogRecord CategoryLog(int severity, Category category, Location location, String messageID, String message) {
		return SimpleLogger.log(severity, category, location, messageID, message);
	}

	/*****************************************************************************************
	 * Logs a message with a message ID and arguments to the supplied category.
	 * 
	 * @param severity
	 *            -- severity of the record
	 * @param category
	 *            -- Supplied Category
	 * @param location
	 *            -- Supplied Location
	 * @param messageID
	 *            -- message ID
	 * @param message
	 *            -- messageText or String Format
	 * @param args
	 *            -- Arguments for the messageText or Format
	 ******************************************************************************************/
	public static LogRecord CategoryLog(int severity, Category category, Location location, String messageID, String message, Object... args) {
		// The returned record may be null. The assignment helpers test for that before reading its
		// ID.
		return SimpleLogger.log(severity, category, location, messageID, message, args);
	}

	public static void multipleCategoriesLog(int severity, Category category1, Category category2, Location location, String messageID,
			String message) {
		// The cast makes args a one-element array holding null rather than a null array. It also
		// makes the call resolve to the overload taking messageID, messageText and args.
		multipleCategoriesLog(severity, category1, category2, location, messageID, message, (Object) null);
	}

	public static void multipleCategoriesLog(int severity, Category category1, Category category2, Location location, String messageText,
			Object... args) {
		// messageID is passed as null, so records written through this overload carry no message
		// ID.
		multipleCategoriesLog(severity, category1, category2, location, null, messageText, args);
	}

	public static void multipleCategoriesLog(int severity, Category category1, Category category2, Location location, String messageID,
			String messageText, Object... args) {
		// dcName and csnComponent are left null here, so the full overload takes both from
		// location.
		multipleCategoriesLog(severity, category1, category2, location, null, null, messageID, messageText, args);
	}

	/**
	 * Builds the error message from all traces starting from startIndex till
	 * the end of the list, logs it and returns the ID of the log record.
	 * 
	 * @param errorMessage
	 *            - log message
	 * @param traces
	 *            - list of traces in jobInstance
	 * @param startIndex
	 *            - index from which list should start to log
	 * @param outLastEx
	 *            - out parameter which will store last Exception found if any
	 *            (if you do not need this to be calculated please pass null. In
	 *            this case extra calculations wont be done)
	 * @param severity
	 *            - see Severity
	 */
	public static String getTraceId(String errorMessage, List<LogRecord> traces, int startIndex, Throwable[] outLastEx, int severity) {

		String message = getErrorMessage(errorMessage, traces, startIndex, outLastEx);

		// PICK THE LOCATION
		LogRecord l = BATCH_JOB_LOCATION.logT(severity, message);

		// The record always goes to BATCH_JOB_LOCATION, whatever location the caller works with.
		// When logT yields no record, the caller gets null instead of an ID.
		if (l != null) {
			return l.getId().toString();
		}
		return null;
	}

	/**
	 * Add all traces starting from startIndex to the error message till the end
	 * of the list
	 * 
	 * @param errorMessage
	 *            - log message
	 * @param traces
	 *            - list of traces in jobInstance
	 * @param startIndex
	 *            - index from which list should start to log
	 * @param outLastEx
	 *            - out parameter which will store last Exception found if any
	 *            (if you do not need this to be calculated please pass null. In
	 *            this case extra calculations wont be done)
	 */
	public static String getErrorMessage(String errorMessage, List<LogRecord> traces, int startIndex, Throwable[] outLastEx) {
		// lastEx is overwritten for every record that has an exception, so it ends up holding the
		// last exception found from startIndex on. It is null only if no such record has one.
		// Null entries in traces are skipped and add no line.
		Throwable lastEx = null;
		StringBuilder str = new StringBuilder();
		for (int i = startIndex; i < traces.size(); i++) {
			LogRecord t = traces.get(i);
			if (t != null) {
				// Each line is "<time> <location name>" followed directly, with no separator, by
				// the exception's toString() or, when the record has no exception, by its message.
				// The line then ends with "\r\n".
				str.append(t.getTime() + " " + t.getLocationName());
				Throwable recEx = t.getMsgException();
				if (recEx != null) {
					lastEx = recEx;
					str.append(recEx.toString());
				} else {
					str.append(t.getMessage());
				}
				str.append("\r\n");
			}
		}
		// The loop runs whether or not outLastEx is given; passing null only skips storing the
		// result in outLastEx[0]. If startIndex is at or past traces.size(), nothing is appended
		// and outLastEx[0] is set to null.
		if (outLastEx != null) {
			outLastEx[0] = lastEx;
		}

		// The chained errors of that last exception go right after errorMessage and before the
		// per-record lines. Example: errorMessage "Job failed: " with two records, the second
		// holding exception E, gives "Job failed: " + chained errors of E + "\r\n" + line 1 + line
		// 2.
		if (lastEx != null) {
			errorMessage += ExceptionManager.getChainedErrors(lastEx) + "\r\n";
		}
		errorMessage += str.toString();
		return errorMessage;
	}

	/**
	 * Builds the error message from all traces starting from startIndex till
	 * the end of the list, logs it as a warning and returns the ID of the log
	 * record.
	 * 
	 * @param errorMessage
	 *            - log message
	 * @param traces
	 *            - list of traces in jobInstance
	 * @param startIndex
	 *            - index from which list should start to log
	 * @param outLastEx
	 *            - out parameter which will store last Exception found if any
	 *            (if you do not need this to be calculated please pass null. In
	 *            this case extra calculations wont be done)
	 */
	public static String getWarnTraceId(String errorMessage, List<LogRecord> traces, int startIndex, Throwable[] outLastEx) {
		// Differs from the four-argument getTraceId only in the severity, 400 here against 500
		// there.
		return getTraceId(errorMessage, traces, startIndex, outLastEx, Severity.WARNING);
	}

	/**
	 * Builds the error message from all traces starting from startIndex till
	 * the end of the list, logs it as an error and returns the ID of the log
	 * record.
	 * 
	 * @param errorMessage
	 *            - log message
	 * @param traces
	 *            - list of traces in jobInstance
	 * @param startIndex
	 *            - index from which list should start to log
	 * @param outLastEx
	 *            - out parameter which will store last Exception found if any
	 *            (if you do not need this to be calculated please pass null. In
	 *            this case extra calculations wont be done)
	 */
	public static String getTraceId(String errorMessage, List<LogRecord> traces, int startIndex, Throwable[] outLastEx) {
		return getTraceId(errorMessage, traces, startIndex, outLastEx, Severity.ERROR);
	}
	
	/**
	 * 
	 * Logs an info message for the deleted assignment.
	 * 
	 * @param location - the location
	 * @param configScenario - the configuration scenario
	 * @param assignment - the deleted assignment
	 * @param deleteEndpoints - whether provider or consumer assignment message is used
	 * 
	 */
	public static void logInfoOnDelete(Location location, String configScenario, ConfigurationElement assignment, boolean deleteEndpoints) {
		// Logging happens only if CATEGORY_CONFIGURATION accepts info records and the assignment
		// has a destination object; otherwise the method returns without effect. configScenario
		// must be non-null, since equals is called on it.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() && assignment.getDestinationObject() != null) {
			SOAObjectId sourceObjectId = assignment.getSourceObject();
			Object[] args;
			String message;
			// The composite scenario uses the APPL_ texts with three arguments. Every other
			// scenario uses the CONFIG_ texts and passes its own name as the fourth argument.
			// deleteEndpoints true selects the provider text, false the consumer text.
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace() };
				if (deleteEndpoints) {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT);
				} else {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT);
				}
			} else {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace(),
						configScenario };
				if (deleteEndpoints) {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_INFO_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT);
				} else {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_INFO_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT);
				}
			}
			// The appended "{0}" refers to the first argument, the source object's key. Deletions
			// use message ID SOA.cfg.000033, processed providers SOA.cfg.000029 and processed
			// consumers SOA.cfg.000034.
			multipleCategoriesLog(Severity.INFO, CATEGORY_CONFIGURATION, null, location, "SOA.cfg.000033", message + "{0}", args);
		}
	}

	/**
	 * 
	 * Logs an error for the deleted assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param assignment
	 *            - the deleted assignment
	 * @param deleteEndpoints
	 *            - whether provider or consumer assignment message is used
	 * @param t
	 *            - the error, may be null
	 * @param logRecordId
	 *            - ID of the related log record
	 * 
	 */
	public static void logErrorOnDelete(Location location, String configScenario, ConfigurationElement assignment, boolean deleteEndpoints, Throwable t, String logRecordId) {
		// Same guard as logInfoOnDelete, but at error level. t may be null, which gives an empty
		// error text.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beError() && assignment.getDestinationObject() != null) {
			String errorMsg = "";
			if (t != null) {
				errorMsg = ExceptionManager.getChainedErrors(t);
			}

			Object[] args;
			String message;
			// Both branches pass the same two arguments, the error text and logRecordId. The
			// scenario only chooses between the APPL_ and CONFIG_ texts, and deleteEndpoints
			// between the provider and consumer texts.
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { errorMsg, logRecordId };
				if (deleteEndpoints) {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT);
				} else {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT);
				}
			} else {
				args = new Object[] { errorMsg, logRecordId };
				if (deleteEndpoints) {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_ERROR_MASS_CONFIG_DELETE_PROVIDER_ASSIGNMENT);
				} else {
					message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_ERROR_MASS_CONFIG_DELETE_CONSUMER_ASSIGNMENT);
				}
			}
			// Unlike the info variants, no "{0}" is appended. createErrorLogForAssignment also
			// stores the new record's ID on the assignment.
			createErrorLogForAssignment(location, assignment, message, args);
		}
	}

	/**
	 * 
	 * Logs an info message for the processed provider assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param assignment
	 *            - the processed assignment
	 * 
	 */
	public static void logInfoOnProcessProvider(Location location, String configScenario,ConfigurationElement assignment) {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() && assignment.getDestinationObject() != null) {
			SOAObjectId sourceObjectId = assignment.getSourceObject();
			Object[] args;
			String message;
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace() };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT);
			} else {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace(), configScenario };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_INFO_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT);
			}
			multipleCategoriesLog(Severity.INFO, CATEGORY_CONFIGURATION, null, location, "SOA.cfg.000029", message + "{0}", args);
		}
	}

	/**
	 * 
	 * Logs an error for the processed provider assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param assignment
	 *            - the processed assignment
	 * @param errorMsg
	 *            - the error text
	 * 
	 */
	public static void logErrorOnProcessProvider(Location location, String configScenario, ConfigurationElement assignment, String errorMsg) {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beError() && assignment.getDestinationObject() != null) {
			SOAObjectId sourceObjectId = assignment.getSourceObject();
			Object[] args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace(), errorMsg, configScenario };
			// The text key is the same for every configScenario; the scenario reaches the message
			// only as the fifth argument, after errorMsg.
			String message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_PROVIDER_ASSIGNMENT);
			createErrorLogForAssignment(location, assignment, message, args);
		}
	}

	/**
	 * 
	 * Logs an info message for the processed consumer assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param assignment
	 *            - the processed assignment
	 * 
	 */
	public static void logInfoOnProcessConsumer(Location location, String configScenario, ConfigurationElement assignment) {
		
		if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() && assignment.getDestinationObject() != null) {
			
			SOAObjectId sourceObjectId = assignment.getSourceObject();
			Object[] args;
			String message;
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace() };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			} else {
				args = new Object[] { sourceObjectId.getKey(), assignment.getDestinationObject().getKey(), sourceObjectId.getKeyNamespace(), configScenario };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_INFO_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			}
			multipleCategoriesLog(Severity.INFO, CATEGORY_CONFIGURATION, null, location, "SOA.cfg.000034", message + "{0}", args);
		}
	}

	/**
	 * 
	 * Logs an error for the processed consumer.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param sourceObjectId
	 *            - the source object
	 * @param provoiderSystem
	 *            - the provider system
	 * @param t
	 *            - the error, may be null
	 * @param logRecordId
	 *            - ID of the related log record
	 * 
	 */
	@Deprecated
	public static void logErrorOnProcessConsumer(Location location, String configScenario, SOAObjectId sourceObjectId,
			String provoiderSystem, Throwable t, String logRecordId) {
		// Unlike the ConfigurationElement overload, this one has no destination check and writes
		// under message ID SOA.cfg.000028 with "{0}" appended. It also does not store the record
		// ID on any assignment.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beError()) {
			String errorMsg = "";
			if (t != null) {
				errorMsg = ExceptionManager.getChainedErrors(t);
			}

			Object[] args;
			String message;
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { sourceObjectId.getKey(), provoiderSystem, sourceObjectId.getKeyNamespace(), errorMsg, logRecordId };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			} else {
				// Non-composite texts receive only the error text and logRecordId; the source key,
				// provider system and namespace are not passed.
				args = new Object[] { errorMsg, logRecordId };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			}

			CategoryLog(Severity.ERROR, CATEGORY_CONFIGURATION, location, "SOA.cfg.000028", message + "{0}", args);
		}
	}

	/**
	 * Reads the provider system from the assignment's destination object and records the log ID
	 * through createErrorLogForAssignment. It only runs when a destination object exists.
	 */
	public static void logErrorOnProcessConsumer(Location location, String configScenario, ConfigurationElement assignment, Throwable t, String logRecordId) {
		if (LOGManipulator.CATEGORY_CONFIGURATION.beError() && assignment.getDestinationObject() != null) {
			SOAObjectId sourceObjectId = assignment.getSourceObject();
			String provoiderSystem = assignment.getDestinationObject().getKey();
			String errorMsg = "";
			if (t != null) {
				errorMsg = ExceptionManager.getChainedErrors(t);
			}

			Object[] args;
			String message;
			if (configScenario.equals("COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO")) {
				args = new Object[] { sourceObjectId.getKey(), provoiderSystem, sourceObjectId.getKeyNamespace(), errorMsg, logRecordId };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			} else {
				args = new Object[] { errorMsg, logRecordId };
				message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.CONFIG_ERROR_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);
			}

			createErrorLogForAssignment(location, assignment, message, args);
		}
	}

	/**
	 * 
	 * Logs a warning for the processed consumer assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param configScenario
	 *            - the configuration scenario
	 * @param assignment
	 *            - the processed assignment
	 * */
	public static void logWarnOnProcessConsumer(Location location, String configScenario, ConfigurationElement assignment) {

		// Logs only when CATEGORY_CONFIGURATION accepts warnings and there is a destination
		// object. The text always comes from the APPL_ warning key.
		if (LOGManipulator.CATEGORY_CONFIGURATION.beWarning() && assignment.getDestinationObject() != null) {

			SOAObjectId sourceObjectId = assignment.getSourceObject();
			String providerSystem = assignment.getDestinationObject().getKey();
			Object[] args = new Object[] { sourceObjectId.getKey(), providerSystem, sourceObjectId.getKeyNamespace() };
			String message = LOG_RESOURCE_ACCESSOR.getMessageText(Locale.getDefault(), LOGManipulator.APPL_CONFIG_WARN_MASS_CONFIG_PROCESS_CONSUMER_ASSIGNMENT);

			createWarnLogForAssignment(location, assignment, message, args);
		}
	}

	/**
	 * 
	 * Create and associate warning logs with the processed assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param assignment
	 *            - the processed consumer assignment
	 * @param message
	 *            - the message text
	 * @param args
	 *            - parameters needed for logging
	 * 
	 */
	public static void createWarnLogForAssignment(Location location, ConfigurationElement assignment, String message, Object[] args) {
		// Warnings and errors for assignments share message ID SOA.cfg.000027 and differ only in
		// severity, 400 here and 500 in createErrorLogForAssignment.
		LogRecord log = CategoryLog(Severity.WARNING, CATEGORY_CONFIGURATION, location, "SOA.cfg.000027", message, args);
		String logId = null;
		if (log != null) {
			logId = log.getId().toString();
		}
		// Both the processing log ID and the processing trace ID are set to the warning record's
		// ID. If no record was written, both are set to null, replacing any earlier value.
		assignment.getInfo().getId().setProcessingLogId(logId);			
		assignment.getInfo().getId().setProcessingTraceId(logId);
	}

	public static String getErrorMessage(GenerationException ex) {
		String errorMessage;

		// With trace records, the text is built from all of them starting at index 0 with an empty
		// prefix, including the chained errors of the last exception found. Otherwise
		// it is the exception's own message, which may be null.
		if (ex.getTraceRecords() != null) {
			Throwable[] outLastEx = new Throwable[1];
			errorMessage = getErrorMessage("", ex.getTraceRecords(), 0, outLastEx);
		} else {
			errorMessage = ex.getMessage();
		}

		return errorMessage;
	}

	/**
	 * 
	 * Create and associate error logs with the processed assignment.
	 * 
	 * @param location
	 *            - the location
	 * @param assignment
	 *            - the processed consumer assignment
	 * @param message
	 *            - the message text
	 * @param args
	 *            - parameters needed for logging
	 * 
	 */
	public static void createErrorLogForAssignment(Location location, ConfigurationElement assignment, String message, Object[] args) {
		LogRecord log = CategoryLog(Severity.ERROR, CATEGORY_CONFIGURATION, location, "SOA.cfg.000027", message, args);
		String logId = null;
		if (log != null) {
			logId = log.getId().toString();
		}
		// Only the processing log ID is set here; the trace ID is left as it was. A null ID is
		// stored when no record was written.
		assignment.getInfo().getId().setProcessingLogId(logId);
	}

	public static void multipleCategoriesLog(int severity, Category category1, Category category2, Location location, String dcName,
			String csnComponent, String messageID, String message, Object... args) {
		// When they are null, dcName and csnComponent are read from location, so location must not
		// be null in that case.
		if (dcName == null) {
			dcName = location.getDCName();
		}

		if (csnComponent == null) {
			csnComponent = location.getCSNComponent();
		}

		StringBuffer messageBuffer = null;
		// A null or empty message is passed on as an empty string, never as null.
		if ((message == null) || (message.length() == 0)) {
			messageBuffer = new StringBuffer();
		} else {
			messageBuffer = new StringBuffer(message);
		}

		message = messageBuffer.toString();

		// One record is written per non-null category, each with the same arguments; with both
		// categories null nothing is logged. The assignment helpers in this class pass null as
		// category2 so that only CATEGORY_CONFIGURATION receives the record.
		if (category1 != null) {
			SimpleLogger.log(severity, category1, location, dcName, csnComponent, messageID, message, args);
		}

		if (category2 != null) {
			SimpleLogger.log(severity, category2, location, dcName, csnComponent, messageID, message, args);
		}
	}

	public static String getThreadDump(int lines) {
		// lines caps the number of frames returned; values below one are rejected instead of
		// yielding an empty string.
		if(lines < 1) {
			throw new IllegalArgumentException("Number of lines must be at least one");
		}
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// Thread.getStackTrace may return an empty array when the virtual machine has no stack
		// information, so a placeholder naming the thread is returned then.
		if(trace.length == 0) {
			//Impossible to trace
			return MessageFormat.format("(No stack trace info for thread {0})", Thread.currentThread().getName());
		}
		assert trace.length > 2;
		//remove from stack our couple of first lines, so that first line is what's behind us
		StackTraceElement[] ourTrace = Arrays.copyOfRange(trace, 2, trace.length);

		StringBuilder result = new StringBuilder();
		int linesAppendedSoFar = 0;
		// The output has at most lines entries, each ending in '\n'. Example: lines = 3 with 10
		// frames left after the skip gives the first three, direct caller first. With fewer frames
		// than lines, all of them are returned.
		for(StackTraceElement traceElement : ourTrace) {
			if(linesAppendedSoFar >= lines) {
				break;
			}
			result.append(traceElement.toString()).append('\n');
			++linesAppendedSoFar;
		}
		return result.toString();
	}

}
