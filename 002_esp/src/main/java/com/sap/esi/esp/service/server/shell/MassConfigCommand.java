/*
 * Implements the espm shell command, which picks an action from the number and values of its
 * arguments. The actions are: run the mass configuration batch job, show or resize its run
 * history, list or delete entries in the binary persistence store, list ESB configurations, and
 * list, delete, activate or deactivate SOA objects through the SOA configuration manager. exec
 * parses the arguments and calls the private helpers, and all of them write to one PrintWriter
 * built over the shell's output stream. A failing branch leaves a stack trace in that output and a
 * DEBUG trace, and no exception reaches the shell.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceContext;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOABatchManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MassConfigCommand extends UTF8Command implements Command {

	protected final static Location location = Location.getLocation(SingleConfigCommand.class);

	/**
	 * Both are resolved once in the constructor and shared by every exec call; some branches fetch
	 * the SOA manager again through espService instead of using soaManager.
	 */
	private final ESPServiceInterface espService;
	private final SOAConfigurationManager soaManager;

	public MassConfigCommand(ServiceContext serviceContext) {
		// The engine must pass an ApplicationServiceContext, and the ESP API is taken from the
		// object registry under its provided-interface name; if either step fails, construction
		// throws.
		this.espService = (ESPServiceInterface) ((ApplicationServiceContext) serviceContext)
				.getContainerContext().getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
		this.soaManager = espService.getSoaConfigurationManager();
	}

	@Override
	@SuppressWarnings({ "unused", "unchecked" })
	public void exec(Environment env, InputStream is, OutputStream os, String[] params) {
		PrintWriter pw = getPrintWriter(os);
		try {
			// No arguments: print every SOAObjectType constant, then the help text.
			if (params.length == 0) {
				pw.println("soa types : ");
				SOAObjectType[] values = SOAObjectType.values();
				for (SOAObjectType value : values) {
					pw.println("  " + value.toString());
				}
				pw.println();
				pw.println(getHelpMessage());
				return;
			} else if (params.length == 1) {
				if (params[0].equalsIgnoreCase("-batch")) {
					startBatchJob(pw, false);
					return;
				} else if (params[0].equalsIgnoreCase("-batchd")) {
					startBatchJob(pw, true);
					return;
				} else if (params[0].equalsIgnoreCase("-list")) {
					// -list alone prints the names of the persisted binary entries, sorted in
					// natural String order.
					String[] names = binaryPersistentUtil().listPersistentEntryNames();
					Arrays.sort(names);
					pw.println("DB repository : ");
					for (String name : names) {
						pw.println(name);
					}
					return;
				}
			} else if (params.length == 2) {
				// This check must stay before the plain -batch test below, which would otherwise
				// match "-batch -history" and start a job.
				if (params[0].equalsIgnoreCase("-batch") && params[1].equalsIgnoreCase("-history")) {
					int capacity = espService.getSoaConfigurationManager().getSoaBatchManipulator()
							.getRunInfoCapacity();
					pw.println("The batch job is storing information about its last : " + capacity + " runs");
					pw.println();
					ArrayList<SOABatchManipulator.RunInfo> historyRuns = espService.getSoaConfigurationManager()
							.getSoaBatchManipulator().getLastRuns();
					pw.println("passed batch jobs : ");
					// Both lists are printed from the last element to the first, so a list [a, b,
					// c] appears as c, b, a.
					for (int i = historyRuns.size() - 1; i >= 0; i--) {
						pw.println(historyRuns.get(i));
						pw.println("--------------------------------------------------------");
					}
					historyRuns = espService.getSoaConfigurationManager().getSoaBatchManipulator().getNextRuns();
					pw.println("waiting batch jobs : ");
					for (int i = historyRuns.size() - 1; i >= 0; i--) {
						pw.println(historyRuns.get(i));
						pw.println("--------------------------------------------------------");
					}
					return;
				} else if (params[0].equalsIgnoreCase("-batch")) {
					startBatchJob(pw, false);
					return;
				} else if (params[0].equalsIgnoreCase("-batchd")) {
					// The second argument is a file path. The PrintWriter creates or truncates
					// that file, receives the whole batch report and is closed by
					// try-with-resources, so the shell itself gets no output on success.
					try (PrintWriter file = new PrintWriter(params[1])) {
						startBatchJob(file, true);
					}
					return;
				} else if (params[0].equalsIgnoreCase("-list") && params[1].equalsIgnoreCase("-esb")) {
					String esbConfigurations = espService.getConnectivityConfigurationManager().listConfigurations();
					pw.println("Ready Configurations : ");
					pw.println(esbConfigurations);
					return;
				} else if (params[0].equalsIgnoreCase("-deletef")) {
					// Deletes the entry with exactly this name; a failure throws into exec's
					// catch, so the success line is printed only after the delete returns.
					binaryPersistentUtil().deleteEntry(params[1]);
					pw.println("deletion is successful for entry " + params[1]);
					return;
				}

				// Reached only when params[0] matched none of the flag forms above. valueOf is
				// case-sensitive and needs an exact constant name: "USER_ACCOUNT" resolves, while
				// "user_account" ends in the catch below.
				SOAObjectType soaType;
				try {
					soaType = SOAObjectType.valueOf(params[1]);
				} catch (IllegalArgumentException e) {
					pw.println("not recognized soa type : " + params[1]);
					pw.println("please specify one of the available : ");
					SOAObjectType[] values = SOAObjectType.values();
					for (SOAObjectType value : values) {
						pw.println("  " + value.toString());
					}
					return;
				}

				if (params[0].equalsIgnoreCase("-list")) {
					SOAObjectQuery query = new SOAObjectQuery();
					query.setType(soaType);
					// false: type-wide listings print only the SOAObjectInfo summaries.
					listSOAObjects(query, pw, false);
					return;
				} else if (params[0].equalsIgnoreCase("-delete")) {
					SOAObjectQuery query = new SOAObjectQuery();
					query.setType(soaType);
					deleteSOAObjects(query, pw);
					return;
				} else {
					pw.println(getHelpMessage());
					return;
				}
			} else if (params.length == 3 || params.length == 4) {
				// Only the three-argument form resizes the history; with four arguments -batch
				// falls into the SOA-object branch below.
				if (params.length == 3 && params[0].equalsIgnoreCase("-batch")
						&& params[1].equalsIgnoreCase("-history")) {
					Integer integer = null;
					try {
						// Non-numeric input such as "ten" is reported, and the capacity stays
						// unchanged.
						integer = new Integer(params[2]);
					} catch (NumberFormatException e) {
						pw.println("the provided param is not an integer value : " + params[2]);
						return;
					}

					int capacity = espService.getSoaConfigurationManager().getSoaBatchManipulator().getRunInfoCapacity();
					pw.println("The batch job was storing information about its last : " + capacity + " runs.");
					pw.println();

					// The capacity is then read back from the manipulator instead of echoing the
					// input.
					espService.getSoaConfigurationManager().getSoaBatchManipulator().setRunInfoCapacity(integer);

					capacity = espService.getSoaConfigurationManager().getSoaBatchManipulator().getRunInfoCapacity();
					pw.println("The batch job will be storing information about its last : " + capacity + " runs.");
					pw.println();
					return;
				} else {
					SOAObjectType soaType;
					try {
						soaType = SOAObjectType.valueOf(params[1]);
					} catch (IllegalArgumentException e) {
						pw.println("not recognized soa type : " + params[1]);
						pw.println("please specify one of the available : ");
						SOAObjectType[] values = SOAObjectType.values();
						for (SOAObjectType value : values) {
							pw.println("  " + value.toString());
						}
						return;
					}

					String soaNamespace = null;
					String soaName;
					// Three arguments mean type and name; four mean type, namespace and name, so
					// the namespace stays null in the three-argument case.
					if (params.length == 3) {
						soaName = params[2];
					} else {
						soaNamespace = params[2];
						soaName = params[3];
					}

					// Only -activate and -deactivate use this id; the list and delete branches
					// build a query from the same values.
					SOAObjectId soaObjectId = new SOAObjectId(soaNamespace, soaName, soaType);

					if (params[0].equalsIgnoreCase("-list")) {
						SOAObjectQuery query = new SOAObjectQuery();
						query.setType(soaType);
						// The namespace is set on the query only when four arguments were given;
						// otherwise it is left unset.
						query.setKey(soaName);
						if (params.length == 4) {
							query.setKeyNamespace(soaNamespace);
						}
						// true: matching objects are loaded and printed in full, with a blank line
						// after each.
						listSOAObjects(query, pw, true);
						return;
					} else if (params[0].equalsIgnoreCase("-delete")) {
						SOAObjectQuery query = new SOAObjectQuery();
						query.setType(soaType);
						query.setKey(soaName);
						if (params.length == 4) {
							query.setKeyNamespace(soaNamespace);
						}
						deleteSOAObjects(query, pw);
						return;
					} else if (params[0].equalsIgnoreCase("-activate")) {
						// Nothing is printed on success; failures reach the catch blocks.
						this.soaManager.activate(soaObjectId);
						return;
					} else if (params[0].equalsIgnoreCase("-deactivate")) {
						this.soaManager.deactivate(soaObjectId);
						return;
					} else {
						pw.println(getHelpMessage());
						return;
					}
				}
			}
			// Reached for more than four arguments and for one-argument forms that match no flag.
			pw.println(getHelpMessage());
		} catch (TechnicalException e) {
			e.printStackTrace(pw);
			location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (Throwable t) {
			t.printStackTrace(pw);
			location.traceThrowableT(Severity.DEBUG, t.getMessage(), t);
		}
	}

	/**
	 * Writes the success or error banner. If a trace list is given, it then writes each record's
	 * time and location, followed by its exception's stack trace or, when there is none, its
	 * message. Null records are skipped, and a null output writes nothing at all.
	 */
	private void printTraces(PrintWriter output, List<LogRecord> traces, boolean noExceptions) {
		if (output == null) {
			return;
		}

		output.println("------------------------------------");
		if (noExceptions) {
			output.println("Batch job has finished SUCCESSFULLY");
		} else {
			output.println("Batch job has finished with ERRORS");
		}
		output.println("------------------------------------");

		// if no traces are returned, just reply whether it has succeeded or
		// not
		if (traces == null) {
			return;
		}

		// otherwise show the traces
		for (LogRecord t : traces) {
			if (t == null) {
				continue;
			}

			output.println(t.getTime() + " " + t.getLocationName());
			Throwable ex = t.getMsgException();
			if (ex != null) {
				ex.printStackTrace(output);
			} else {
				output.println(t.getMessage());
			}

			output.println();
		}
	}

	/**
	 * Finds all objects matching the query and deletes them one at a time by id, printing each
	 * before its deletion. An empty result prints nothing. If one delete throws, the objects
	 * before it stay deleted and the rest are left as they are.
	 */
	private void deleteSOAObjects(SOAObjectQuery query, PrintWriter pw) throws TechnicalException {
		SOAObjectInfo[] infos = soaManager.find(query);

		for (int i = 0; i < infos.length; i++) {
			SOAObjectInfo info = infos[i];
			pw.println("deleting : " + info.toString());
			soaManager.delete(info.getId());
		}
	}

	/**
	 * With fullObjects the manager loads complete SOAObject instances; otherwise only
	 * SOAObjectInfo summaries are fetched and printed without blank lines between them.
	 */
	private void listSOAObjects(SOAObjectQuery query, PrintWriter pw, boolean fullObjects) throws TechnicalException {
		if (fullObjects) {
			SOAObject[] infos = soaManager.findObjects(query);
			for (int i = 0; i < infos.length; i++) {
				SOAObject info = infos[i];
				pw.println("soa object : " + info.toString());
				pw.println();
			}
		} else {
			SOAObjectInfo[] infos = soaManager.find(query);
			for (int i = 0; i < infos.length; i++) {
				SOAObjectInfo info = infos[i];
				pw.println("soa object : " + info.toString());
			}
		}
	}

	@SuppressWarnings("deprecation")
	private SOAObject createSOAObject(SOAObjectType soaObjectType) {
		SOAObject soaObject = null;
		if (soaObjectType == SOAObjectType.CONFIGURATION_SCENARIO) {
			soaObject = new ConfigurationScenario();
			return soaObject;
		} else if (soaObjectType == SOAObjectType.DESTINATION_TEMPLATE) {
			soaObject = new DestinationTemplate();
			return soaObject;
		} else if (soaObjectType == SOAObjectType.CONSUMER_GROUP) {
			LocalizableText description = new LocalizableText("", Locale.ENGLISH);
			soaObject = new ConsumerGroup(new LogicalSystem(), null, description);
			return soaObject;
		} else if (soaObjectType == SOAObjectType.PROFILE) {
			soaObject = new ProfileVersion();
			return soaObject;
		} else if (soaObjectType == SOAObjectType.SERVICE_DEFINITION) {
			soaObject = new ServiceDefinition();
			return soaObject;
		} else if (soaObjectType == SOAObjectType.USER_ACCOUNT) {
			soaObject = new UserAccount();
			return soaObject;
		}

		return soaObject;
	}

	/**
	 * Runs the batch job through the service looked up under the JNDI name tc~esi~esp~srv, not
	 * through the espService field. The elapsed time covers the lookup, the job and the report.
	 * startBatchJobNow returns whether the job finished without exceptions. In debug mode it also
	 * fills outTraces, which printTraces then writes out; otherwise only the banner is written.
	 */
	private void startBatchJob(PrintWriter pw, boolean debugTraces) throws TechnicalException, NamingException,
			IOException {
		long start = System.currentTimeMillis();
		pw.println("starting mass configuration batch job");

		InitialContext ic = new InitialContext(null);
		ESPServiceInterface espService = (ESPServiceInterface) ic.lookup("tc~esi~esp~srv");

		if (debugTraces) {
			List<LogRecord> outTraces = new ArrayList<LogRecord>();
			boolean noExceptions = espService.getSoaConfigurationManager().getSoaBatchManipulator()
					.startBatchJobNow("Shell command : " + this.getClass().getName(), false, outTraces);
			printTraces(pw, outTraces, noExceptions);
		} else {
			boolean noExceptions = espService.getSoaConfigurationManager().getSoaBatchManipulator()
					.startBatchJobNow("Shell command : " + this.getClass().getName(), false, null);
			printTraces(pw, null, noExceptions);
		}

		pw.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");
	}

	@Override
	public String getGroup() {
		// The same group as SRCommand.
		return "ESPX";
	}

	@Override
	public String getHelpMessage() {
		return "\r\n"
				+ "ESPM shell command \r\n"
				+ "Parameters:\r\n"
				+ "  (none) - lists availabale soa types and this help message\r\n"
				+ "  -batch - start mass configuration batch job\r\n"
				+ "  -batch -history -shows the previous batch job runs with small information\r\n"
				+ "  -batch -history <historySize> -sets the history size that should be kept\r\n"
				+ "  -batchd [filePath] - start mass configuration batch job in debug and outputs logged exceptions and messages\r\n"
				+ "  \t\t\t\t\t\t\t\t\t    if filePath is specified, then the output is in the file, otherwise it is on the screen \r\n"
				+ "  -list [soaType [soaKeyNamespacePattern] [soaKeyPattern]] - lists all soa objects with that query\r\n"
				+ "  -list -esb - lists esb configurations\r\n"
				+ "  -delete [soaType [soaKeyNamespacePattern] [soaKeyPattern]] - delete soa objects with that search criteria\r\n"
				+ "  -activate [soaType [soaNamespace] soaName] - acivate soa object\r\n"
				+ "  -deactivate [soaType [soaNamespace] soaName] - deactivate soa object\r\n" + "\r\n"
				+ "  -deletef fileName - deletes a file entry in the DB\r\n"
				+ "  \r\n";
	}

	@Override
	public String getName() {
		// The name typed in the shell to invoke this command.
		return "espm";
	}

	@Override
	public String[] getSupportedShellProviderNames() {
		return new String[] { "InQMyShell" };
	}

	/**
	 * The cast requires espService to return a BinaryPersistentHelperImpl; any other class makes
	 * the command end in exec's catch with a ClassCastException.
	 */
	private BinaryPersistentUtil binaryPersistentUtil() {
		BinaryPersistentHelperImpl binaryPersistentHelper = (BinaryPersistentHelperImpl) espService
				.getBinaryPersistentHelper();
		return binaryPersistentHelper.getBinaryPersistentUtil();
	}

}
