/*
 * Implements the espsr shell command, which inspects and drives publication to a central services
 * registry through the ESP service's SR publisher. With no arguments it reports the cluster engine
 * name and, if the publisher is initialized, the physical systems it finds. Single-flag forms
 * republish rules or publish or list consumer groups; two-argument forms hide one group or publish
 * a physical system. Every branch writes to one PrintStream over the shell output. Any Throwable
 * is printed there, traced at DEBUG and followed by the elapsed time.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceContext;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.services.webservices.espbase.query.WSIL2SRHelper;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.sr.PhysicalSystem;
import com.sap.lcr.api.util.SystemExplorer;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class SRCommand extends UTF8Command implements Command {

	/**
	 * Resolved once in the constructor from the object registry and shared by every exec call.
	 */
	private ESPServiceInterface impl;
	protected final static Location location = Location.getLocation(SRCommand.class);

	public SRCommand(ServiceContext serviceContext) {
		impl = (ESPServiceInterface) ((ApplicationServiceContext) serviceContext)
				.getContainerContext().getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
	}

	public void exec(Environment env, InputStream is, OutputStream os, String[] params) {

		PrintStream out = getPrintStream(os);

		// Start time for the elapsed-time lines printed by most branches and by the catch block.
		long start = System.currentTimeMillis();
		try {
			if (params.length == 0) {
				String sldId = SystemExplorer.getJ2EEClusterEngineName();
				out.println("this sld id is : " + sldId);
				// Physical systems are queried and listed only when the publisher reports it is
				// initialized; otherwise just the status line is printed.
				if (impl.getSOACentralSRPublisher().isInitialized(true)) {
					out.println("operation to registry is configured");
					out.println("Physical Systems : ");
					PhysicalSystem[] physicalSystems = impl.getSOACentralSRPublisher().findPhysicalSystems(
							"*", "*", 0, null);
					for (int i = 0; i < physicalSystems.length; i++) {
						PhysicalSystem uddiPhysicalSystem = physicalSystems[i];
						out.println("         " + uddiPhysicalSystem.toString());
					}
				} else {
					out.println("operation to registry is not configured");
				}
				out.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");
				return;
			}

			else if (params.length == 1) {

				if (params[0].equalsIgnoreCase("-republish")) {
						out.println("Republish all publication rules...");
						impl.getSOACentralSRPublisher().republishAllPublicationRules();
						out.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");		
						return;
				}
				else if (params[0].equalsIgnoreCase("-publishCG")) {
						out.println("Publish all Service Groups...");

						SOAObjectQuery query = new SOAObjectQuery();
						query.setType(SOAObjectType.CONSUMER_GROUP);
						SOAObject[] objects = impl.getSoaConfigurationManager().findObjects(query);
						// Each found object is cast to ConsumerGroup, relying on the query being
						// limited to CONSUMER_GROUP.
						ConsumerGroup[] cgArr = new ConsumerGroup[objects.length];
						for (int i = 0; i < cgArr.length; i++) {
							cgArr[i] = (ConsumerGroup) objects[i];
						}
						impl.getSOACentralSRPublisher().publishConsumerGroups(cgArr);
						
						out.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");
						return;		
				}
				else if (params[0].equalsIgnoreCase("-listCG")) {
					// Prints the string form of whatever findConsumerGroups returns for "*"; no
					// timing line follows.
					out.println(impl.getSOACentralSRPublisher().findConsumerGroups("*"));		
					return;		
				}
			}

			else if (params.length == 2) {
						
				if (params[0].equalsIgnoreCase("-hideCG")) {
					// The single logical key is wrapped in a one-element array because
					// hideConsumerGroups takes an array; nothing is printed on success.
					String[] logicalKeys = new String[1];
					logicalKeys[0] = new String(params[1]);
					impl.getSOACentralSRPublisher().hideConsumerGroups(logicalKeys);
					return;		
				}

				// Any other two-argument form except -delete and -list ends up here, and
				// params[1] is resolved as the physical system to publish.
				if (!params[0].equalsIgnoreCase("-delete") && !params[0].equalsIgnoreCase("-list")) {
					// params[0] is not read here; only params[1] selects the physical system to
					// publish.
					PhysicalSystem ps = WSIL2SRHelper.getPhysicalSystem(params[1]);
					impl.getSOACentralSRPublisher().publishPhysicalSystem(ps);
					out.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");
					return;
				}
			}

		
			// Reached for -delete and -list with two arguments, for unknown one-argument flags and
			// for more than two arguments.
			out.println(getHelpMessage());
		} catch (Throwable t) {
			t.printStackTrace(out);
			location.traceThrowableT(Severity.DEBUG, t.getMessage(), t);
			out.println("Operation finished for " + (System.currentTimeMillis() - start) + " ms\r\n");
		}
	}

	public String getGroup() {
		return "ESPX";
	}

	public String getHelpMessage() {
		return "\r\n"
				+ "Enterprise Registry Command:\r\n"
				+ "  (none)                                         - lists classification system names and available physical systems\r\n"
				+ "  -list <physicalSystemId>                       - lists service definitions inside <physicalSystemId>\r\n"
				+ "  -list <physicalSystemId> <serviceDefinitionId> - lists service endpoints inside <physicalSystemId> and <serviceDefinitionId>\r\n"
				+ "  -delete <physicalSystemId>                     - hide service definitions inside <physicalSystemId>\r\n"
				+ "  <destinationName> <physicalSystemId> - publish all service definitions and endpoints from <destinationName> to uddi with physical system <physicalSystemId>\r\n"
				+ "  -republish                                     - Republish all active publication rules\r\n" + "\r\n";
	}

	public String getName() {
		return "espsr";
	}

	public String[] getSupportedShellProviderNames() {
		return new String[] { "InQMyShell" };
	}

}
