/*
 * Manages trace configurations for web-service calls by turning incoming list elements into
 * TraceCfgEntry objects and passing them to a static ESBTracingConfigurator. The create, change
 * and delete operations convert a direction string, an integer trace level and a UTC timestamp
 * text into configurator types. Results are reported as an operation-info object whose second
 * argument carries a code ("0" or "" on success, a negative number on failure) instead of
 * throwing. setESBTraceConfigurator must run before the configurator-backed operations.
 * CreateTraceConfig validates its input through RetrieveInputHelp, which finds the ESP service
 * over JNDI and asks it for matching port types.
 */
package com.sap.esi.esp.admin.model.logtrace.impl.cfg;

import com.sap.engine.interfaces.sca.logtrace.CallEntry;
import com.sap.engine.interfaces.sca.logtrace.ESBTracingConfigurator;
import com.sap.engine.interfaces.sca.logtrace.TraceCfgEntry;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigInputHelpFilter;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigInputHelpList;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigInputHelpListElem;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigList;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigListElem;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigOperationInfo;
import com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionKey;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

public class SAP_ITSAMWSTraceConfigurationService_Impl extends
		SAP_ITSAMWSJavaTraceConfigurationService_Impl {
    private static final Location LOCATION = Location.getLocation(SAP_ITSAMWSTraceConfigurationService_Impl.class);
	/**
	 * Shared by every instance and null until setESBTraceConfigurator runs; a call made before
	 * that throws NullPointerException, which the generic catch blocks report as a failure code.
	 */
	private static ESBTracingConfigurator traceConfigurator;

	public static void setESBTraceConfigurator(
			ESBTracingConfigurator traceConfigurator) {
		// Replaces the configurator for all instances at once, including calls already running in
		// other threads.
		SAP_ITSAMWSTraceConfigurationService_Impl.traceConfigurator = traceConfigurator;
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl#ChangeTraceConfig(com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigListElem)
	 */
	@Override
	public SAP_ITSAMWSJavaTraceConfigOperationInfo ChangeTraceConfig(
			SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem) {
		// Unlike CreateTraceConfig, this checks no direction, user, port type or duplicate; it
		// builds one entry from the element and enables logging for it.
		SAP_ITSAMWSJavaTraceConfigOperationInfo res = null;
		try {
			CallEntry.Direction direction = CallEntry.Direction
					.getDirectionByStringRepresentation(traceConfigElem.getDirection());
			// An out-of-range integer throws ArrayIndexOutOfBoundsException, which the catch below
			// reports as "-2 " plus the message.
			CallEntry.TraceLevel traceLevel = intToTraceLevel(traceConfigElem.getTraceLevel());
			// datetime is transfered in UTC
			DateFormat formatter = DateFormat.getDateTimeInstance();
			// getDateTimeInstance uses the default locale's medium style, so the timestamp text
			// must match that pattern; with GMT set it is read as UTC, and a mismatch throws
			// ParseException into the catch.
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			long timeout = formatter.parse(
					traceConfigElem.getExpirationTimestampUTC()).getTime();

			String userName = traceConfigElem.getUser();
			String localPart = traceConfigElem.getInterfaceName();
			String namespace = traceConfigElem.getNamespace();
			String connectivity = traceConfigElem.getBinding();
			TraceCfgEntry entry = traceConfigurator.createTraceConfigEntry(
					userName, direction, localPart, namespace, connectivity,
					traceLevel, timeout);
			// enableLogging takes a set, so the single entry is wrapped in a one-element set.
			Set<TraceCfgEntry> traceCfgEntries = new HashSet<TraceCfgEntry>();
			traceCfgEntries.add(entry);
			
			traceConfigurator.enableLogging(traceCfgEntries);
			res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(true, "0", "", "",
					"");
		} catch (Exception e) {
            LOCATION.catching(e);
			// The code is "-2 " followed by the exception message, so an exception without a
			// message yields "-2 null".
			res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(false, "-2 "
					+ (e.getMessage()), "", "", "");
		}
		return res;
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl#CreateTraceConfig(com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigListElem)
	 */
	@Override
	public SAP_ITSAMWSJavaTraceConfigOperationInfo CreateTraceConfig(
			SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem) {
		SAP_ITSAMWSJavaTraceConfigOperationInfo res = null;
		try {
			CallEntry.Direction direction = CallEntry.Direction
					.getDirectionByStringRepresentation(traceConfigElem.getDirection());
			CallEntry.TraceLevel traceLevel = intToTraceLevel(traceConfigElem.getTraceLevel());
			// datetime is transfered in UTC
			DateFormat formatter = DateFormat.getDateTimeInstance();
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			long timeout = formatter.parse(
					traceConfigElem.getExpirationTimestampUTC()).getTime();

			String userName = traceConfigElem.getUser();
			String localPart = traceConfigElem.getInterfaceName();
			String namespace = traceConfigElem.getNamespace();
			String connectivity = traceConfigElem.getBinding();
			// This runs after the trace level and timestamp have been converted, so failures there
			// come first as "-3"; only a direction string that maps to null gives "-7".
			if (direction == null) {
				return new SAP_ITSAMWSJavaTraceConfigOperationInfo(false,
						"-7", "", "", "");
			}
			// Check that non-* user exists
			if (!userName.equals("*")) {
				try {
					UMFactory.getUserFactory().getUserByLogonID(userName);
				} catch (UMException umEx) {
					return new SAP_ITSAMWSJavaTraceConfigOperationInfo(false,
							"-8 " + userName, "", "", "");
				}
			}

			/*
			 * Check if the referenced portType is known to SOA, and if it is
			 * available for the chosen direcion
			 */
			SAP_ITSAMWSJavaTraceConfigInputHelpFilter filter = new SAP_ITSAMWSJavaTraceConfigInputHelpFilter();
			filter.setBinding(connectivity);
			filter.setInterfaceName(localPart);
			filter.setNamespace(namespace);
			filter.setDirection(traceConfigElem.getDirection());

			SAP_ITSAMWSJavaTraceConfigInputHelpList inputHelpList = RetrieveInputHelp(filter);
			// A failed lookup, a null list or an empty list all return "-9", so a configuration is
			// created only for a port type that the SOA publisher knows for this direction.
			if (!inputHelpList.getOperationInfo().getIsSuccess()
					|| inputHelpList.getInputHelpList() == null
					|| inputHelpList.getInputHelpList().length == 0) {
				return new SAP_ITSAMWSJavaTraceConfigOperationInfo(false,
						"-9", "", "", "");
			}

			/*
			 * The following check, that there is a not a similar configuration
			 * is not atomic!
			 */
			boolean alreadyConfigured = false;
			Set<TraceCfgEntry> existingConfigurations = traceConfigurator
					.listTracingConfigurations();
			Iterator iterator = existingConfigurations.iterator();
			TraceCfgEntry existingEntry;
			while (iterator.hasNext()) {
				existingEntry = (TraceCfgEntry) iterator.next();
				// Only direction, binding, interface name, namespace and user are compared; trace
				// level and timeout are not, so the same target with a different level still
				// counts as configured. A null field on an existing entry throws
				// NullPointerException here.
				if (existingEntry.getDirection().equals(direction)
						&& existingEntry.getConnectivityType().equals(
								connectivity)
						&& existingEntry.getInterfaceName().equals(localPart)
						&& existingEntry.getNamespace().equals(namespace)
						&& existingEntry.getUserName().equals(userName)) {
					alreadyConfigured = true;
					break;
				}
			}

			if (!alreadyConfigured) {
				TraceCfgEntry entry = traceConfigurator
						.createTraceConfigEntry(userName,
								direction, localPart, namespace, connectivity,
								traceLevel, timeout);
				Set<TraceCfgEntry> traceCfgEntries = new HashSet<TraceCfgEntry>();
				traceCfgEntries.add(entry);
				
				traceConfigurator.enableLogging(traceCfgEntries);
				res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(true, "0",
						"", "", "");
			} else {
				// A matching configuration exists, so nothing is enabled and "-1" is returned;
				// changing it has to go through ChangeTraceConfig.
				res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(false,
						"-1", "", "", "");
			}

		} catch (Exception e) {
            LOCATION.catching(e);
			res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(false, "-3 "
					+ (e.getMessage()), "", "", "");
		}
		return res;
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl#DeleteTraceConfig(com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigListElem[])
	 */
	@Override
	public SAP_ITSAMWSJavaTraceConfigOperationInfo DeleteTraceConfig(
			SAP_ITSAMWSJavaTraceConfigListElem[] traceConfigElems) {
		SAP_ITSAMWSJavaTraceConfigOperationInfo res = null;
		// All entries are collected first and then disabled in one call, so an element that fails
		// to convert aborts the whole request before anything is disabled.
		Set<TraceCfgEntry> traceCfgEntries = new HashSet<TraceCfgEntry>();

		try {
			// An empty array reaches disableLogging with an empty set and reports success; a null
			// array throws NullPointerException and returns "-7 null".
			for (SAP_ITSAMWSJavaTraceConfigListElem traceConfigElem : traceConfigElems) {
				CallEntry.Direction direction = CallEntry.Direction
						.getDirectionByStringRepresentation(traceConfigElem.getDirection());
				CallEntry.TraceLevel traceLevel = intToTraceLevel(traceConfigElem.getTraceLevel());
				DateFormat formatter = DateFormat.getDateTimeInstance();
				formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
				long timeout = formatter.parse(
						traceConfigElem.getExpirationTimestampUTC()).getTime();
				// Each entry is built with every field, trace level and timeout included, exactly
				// as the create path builds it.
				TraceCfgEntry entry = traceConfigurator
						.createTraceConfigEntry(traceConfigElem.getUser(),
								direction, traceConfigElem.getInterfaceName(),
								traceConfigElem.getNamespace(), traceConfigElem
										.getBinding(), traceLevel, timeout);
				traceCfgEntries.add(entry);
			}

			traceConfigurator.disableLogging(traceCfgEntries);
			// Success here is signalled with an empty code rather than the "0" that create and
			// change use.
			res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(true, "", "", "",
					"");
		} catch (Exception e) {
            LOCATION.catching(e);
			res = new SAP_ITSAMWSJavaTraceConfigOperationInfo(false, "-7 "
					+ (e.getMessage()), "", "", "");
		}

		return res;
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl#RetrieveInputHelp(com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigInputHelpFilter)
	 */
	@Override
	public SAP_ITSAMWSJavaTraceConfigInputHelpList RetrieveInputHelp(
			SAP_ITSAMWSJavaTraceConfigInputHelpFilter inputHelpFilter) {
		ESPServiceInterface espService = null;

		SAP_ITSAMWSJavaTraceConfigInputHelpList result = new SAP_ITSAMWSJavaTraceConfigInputHelpList();

		Hashtable<String, String> env = new Hashtable<String, String>();
		// The environment holds only this one property and is passed unchanged to the
		// InitialContext constructor.
		env.put("domain", "true");

		InitialContext ic = null;
		try {
			ic = new InitialContext(env);
			// A null lookup result is turned into a "-4" failure instead of being left to fail
			// later.
			espService = (ESPServiceInterface) ic.lookup("tc~esi~esp~srv");
			if (espService == null) {
				LOCATION.errorT("Unable to get ESPServiceInterface. InputHelper will not work");
				result.setOperationInfo(new SAP_ITSAMWSJavaTraceConfigOperationInfo(
						false,
						"-4 Unable to get ESPServiceInterface. InputHelper will not work",
						"", "", ""));
				return result;
			}

		} catch (NamingException nEx) {
            LOCATION.traceThrowableT(Severity.ERROR, "Unable to get ESPServiceInterface. InputHelper will not work", nEx);
			result.setOperationInfo(new SAP_ITSAMWSJavaTraceConfigOperationInfo(
					false, "-4 " + (nEx.getMessage()), "", "", ""));
			return result;
		} finally {
			// Runs on every path, the early returns included; the context is closed before
			// espService is used, so the service reference must stay valid without it.
			if (ic != null) {
				try {
					ic.close();
				} catch (NamingException cEx) {
					LOCATION.catching(cEx);
				}
			}
		}

		try {

			// Only the exact string "O" selects consumer port types; any other value, null
			// included, asks for provider port types.
			boolean isConsumer = "O".equals(inputHelpFilter.getDirection());

			// Only TechnicalException is caught below; a ClassCastException or other runtime
			// exception propagates to the caller, and in CreateTraceConfig it ends as "-3".
			SOALocalSRPublisherImpl soaLocalSRPublisher = (SOALocalSRPublisherImpl) espService
					.getSOALocalSRPublisher();

			// The namespace and interface name form the QName to match, and the binding is passed
			// through unchanged.
			ServiceDefinitionKey[] keys = soaLocalSRPublisher.getPortTypes(
					inputHelpFilter.getBinding(), new QName(inputHelpFilter
							.getNamespace(), inputHelpFilter
							.getInterfaceName()), isConsumer);

			int i = 0;
			// The array has one slot per key, and each element gets only an interface name and
			// namespace; binding and direction stay unset.
			SAP_ITSAMWSJavaTraceConfigInputHelpListElem[] inputHelpList = new SAP_ITSAMWSJavaTraceConfigInputHelpListElem[keys.length];
			for (ServiceDefinitionKey key : keys) {
				inputHelpList[i] = new SAP_ITSAMWSJavaTraceConfigInputHelpListElem();
				inputHelpList[i].setInterfaceName(key.getName().getLocalPart());
				inputHelpList[i].setNamespace(key.getName().getNamespaceURI());
				i++;
			}
			result.setInputHelpList(inputHelpList);
		} catch (TechnicalException tEx) {
            LOCATION.traceThrowableT(Severity.ERROR, "Error while retrieving portTypes.", tEx);
			result.setOperationInfo(new SAP_ITSAMWSJavaTraceConfigOperationInfo(
					false, "-5 " + (tEx.getMessage()), "", "", ""));
			return result;
		}

		// Success is set only after the list is in place, so callers can rely on a non-null list
		// when isSuccess is true.
		result.setOperationInfo(new SAP_ITSAMWSJavaTraceConfigOperationInfo(
				true, "", "", "", ""));
		return result;
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.sca.logtrace.model.cfg.SAP_ITSAMWSJavaTraceConfigurationService_Impl#RetrieveTraceConfigList()
	 */
	@Override
	public SAP_ITSAMWSJavaTraceConfigList RetrieveTraceConfigList() {
		Set<TraceCfgEntry> traceCfgEntries = null;
		// Starts as an empty array so that a failure before allocation returns an empty list. A
		// failure inside the loop returns the new array with its unfilled slots still null.
		SAP_ITSAMWSJavaTraceConfigListElem[] traceConfigElems = new SAP_ITSAMWSJavaTraceConfigListElem[0];
		SAP_ITSAMWSJavaTraceConfigList result = null;
		SAP_ITSAMWSJavaTraceConfigOperationInfo opInfo = null;

		try {
			// Clean up old logging configuration
			traceConfigurator.deleteOldTracingConfigurations();

			// Listing follows the clean-up, so expired configurations do not appear in the result.
			traceCfgEntries = traceConfigurator.listTracingConfigurations();

			traceConfigElems = new SAP_ITSAMWSJavaTraceConfigListElem[traceCfgEntries
					.size()];

			int i = 0;
			for (TraceCfgEntry entry : traceCfgEntries) {
				SAP_ITSAMWSJavaTraceConfigListElem listElem = new SAP_ITSAMWSJavaTraceConfigListElem(
						"", "", "");
				listElem.setBinding(entry.getConnectivityType());
				listElem.setDirection(entry.getDirection().toString());
				// datetime is transfered in UTC
				DateFormat formatter = DateFormat.getDateTimeInstance();
				formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

				// Formats with the same locale style and GMT zone that the write operations parse
				// with, so a listed timestamp can be sent back unchanged.
				listElem.setExpirationTimestampUTC(formatter.format(new Date(
						entry.getTimeout())));
				listElem.setInterfaceName(entry.getInterfaceName());
				listElem.setNamespace(entry.getNamespace());
				// Inverse of intToTraceLevel: ordinal 3 is reported as 1, and 1 maps back to
				// ordinal 3.
				listElem.setTraceLevel(entry.getTraceLevel().ordinal() - 2);
				listElem.setUser(entry.getUserName());
				traceConfigElems[i++] = listElem;
			}

			opInfo = new SAP_ITSAMWSJavaTraceConfigOperationInfo(true, "", "",
					"", "");
		} catch (Exception e) {
            LOCATION.catching(e);
			opInfo = new SAP_ITSAMWSJavaTraceConfigOperationInfo(false, "-6 "
					+ (e.getMessage()), "", "", "");
		}

		// The list is built on both success and failure, so callers always get an object and must
		// check its operation info.
		result = new SAP_ITSAMWSJavaTraceConfigList(opInfo, traceConfigElems,
				"", "", "");
		return result;
	}

	// Trace levels are exchanged as integers shifted by 2 against the enum ordinal
	private CallEntry.TraceLevel intToTraceLevel(int traceLevel) {
		// For example, 0 selects values()[2]; values below -2 or above values().length - 3 throw
		// ArrayIndexOutOfBoundsException, and callers turn that into a failure code.
		return CallEntry.TraceLevel.values()[traceLevel + 2];
	}
}
