/*
 * Connects the SCA container to the service-group configuration handling for one application at a
 * time. For deploy and update events it builds a DeployContext and runs a CompositesDeployer
 * through a static ActionsManipulator, which records the actions under the application name. A
 * later commit event commits them and starts a batch job, and a rollback event undoes them.
 * Undeploy instead runs a composite of remover actions directly. Failures along every path are
 * logged and rethrown as PluginException.
 */
package com.sap.esi.esp.service.server.deploy.sca;

import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.interfaces.sca.assembly.ISCAAssembly;
import com.sap.engine.interfaces.sca.spi.ContainerPlugin;
import com.sap.engine.interfaces.sca.spi.ContainerPluginParameters;
import com.sap.engine.interfaces.sca.spi.PluginException;
import com.sap.engine.services.deploy.container.DeploymentException;
import com.sap.engine.services.deploy.container.ReferenceObjectIntf;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.deploy.DeployStatus;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.ActionsManipulator;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ConsumerGroupsRemover;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ServiceReferencesRemover;
import com.sap.esi.esp.service.server.deploy.sca.actions.CompositesDeployer;
import com.sap.esi.esp.service.server.deploy.sca.actions.RemoveWiresAction;
import com.sap.esi.esp.service.server.deploy.sca.actions.SCAServicesRemover;
import com.sap.esi.esp.service.server.deploy.sca.actions.XIConfigurationsRemover;
import com.sap.esi.esp.service.server.deploy.utils.SCExplorerOnDeploy;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class SmartConfigPlugin extends SCExplorerOnDeploy implements
		ContainerPlugin {

	private static final Location LOCATION = Location
			.getLocation(SmartConfigPlugin.class);

	/**
	 * Static, so it is shared by all plugin instances. Actions recorded for an application at
	 * deploy stay here until the matching commit or rollback event arrives.
	 */
	private final static ActionsManipulator actionsManipulator = new ActionsManipulator();

	private final ESPServiceInterface espService;
	/**
	 * The cast in the constructor throws ClassCastException if the service returns a registry of
	 * another type.
	 */
	private ConsumerGroupsRegistryImpl sgRegistry;

	private void deployEventActionWithRollbackSupport(final DeployContext ctx)
			throws TechnicalException {
		try {
			// Resets the deploy status to 0 before each deployer run.
			DeployStatus.set(0);
			actionsManipulator.performAction(ctx.getAppName(),
					new CompositesDeployer(ctx));
		} catch (ActionException e) {
			String errorMessage = String.format(
					"Error occured during the deployment of application: %s",
					ctx.getAppName());
			LOCATION.errorT(errorMessage);
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			// Unwraps the cause so the original TechnicalException reaches the caller. Any other
			// cause is reduced to a new TechnicalException that carries only the message.
			if (e.getCause() instanceof TechnicalException) {
				throw (TechnicalException) e.getCause();
			}
			throw new TechnicalException(e.getMessage());
		}
	}

	public SmartConfigPlugin(ESPServiceInterface espService) {
		this.espService = espService;
		this.sgRegistry = (ConsumerGroupsRegistryImpl) espService.getSOAConfigurationRegistry();
		// Registers this plugin with ServiceUtils as the on-deploy explorer.
		ServiceUtils.registerOnDeployExplorer(this);
	}

	public final String getName() {
		return "smart.configuration";
	}

	public void executeEvent(
			ContainerPluginParameters containerPluginParams)
			throws PluginException {

		Properties applicationProperties = containerPluginParams
				.getApplicationProperties();

		int eventID = containerPluginParams.getEventID();
		ISCAAssembly assembly = containerPluginParams.getAssembly();
		SCAResolver resolver = containerPluginParams.getResolver();
		String applicationName = containerPluginParams.getApplicationName();
		ReferenceObjectIntf[] appRefObjs = containerPluginParams
				.getApplicationReferences();

		long start = System.currentTimeMillis();
		try {

			// The cases here must match the IDs returned by getEvents. Any other ID ends in a
			// PluginException.
			switch (eventID) {

			// deploy / update
			case 10012:
			case 10022: {

				try {
					// SC properties are set before any action is created, so a failure here aborts
					// the event with nothing yet recorded for rollback.
					setSCProperties(applicationName, applicationProperties);
				} catch (DeploymentException e) {
					throw new PluginException(e);
				}

				try {

					String softwareComponentName = ServiceUtils
							.getCompositeApplicationName(applicationName);
					DeployContext ctx = new DeployContext(assembly, resolver,
							applicationName, softwareComponentName,
							getRefApps(appRefObjs), eventID, espService,
							sgRegistry);
					deployEventActionWithRollbackSupport(ctx);

				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR,
							"SCDL deploy(update) aborted", e);
					throw new PluginException(e);
				}
				break;
			}
			// undeploy
			case 10040: {

				removeSCProperties(applicationName);

				// No software component name is resolved for undeploy, so the context carries
				// null.
				DeployContext ctx = new DeployContext(assembly, resolver,
						applicationName, null, getRefApps(appRefObjs),
						eventID, espService, sgRegistry);
				try {
					removeEventAction(ctx);
				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR,
							"SCDL undeploy aborted", e);
					throw new PluginException(e);
				}
				break;
			}

			// commit
			case 10094:
				startCommitEventAction(applicationName);
				break;

			// rollback
			case 10018:
			// Both rollback IDs remove the SC properties and then undo whatever actions were
			// recorded under this application name at deploy.
			case 10038: {
				removeSCProperties(applicationName);
				try {
					actionsManipulator.rollbackAction(applicationName);
				} catch (ActionException ae) {
					LOCATION.traceThrowableT(Severity.ERROR, ae.getMessage(),
							ae);
					throw new PluginException(ae);
				}
				break;
			}

			default: {
				String message = "Unknown event type : " + eventID;
				PluginException pe = new PluginException(message);
				LOCATION.traceThrowableT(Severity.ERROR, message, pe);
				throw pe;
			}
			}

		} finally {
			if (LOCATION.beDebug())
				LOCATION.debugT("executeEvent passed for "
						+ (System.currentTimeMillis() - start) + " ms");
		}
	}

	/**
	 * Commits the deploy actions and runs the batch job.
	 * 
	 * @param applicationName
	 */
	private void startCommitEventAction(String applicationName) {

			// The commit happens first. A batch-job failure is swallowed and traced only when
			// debug is on, so it never fails the commit event.
			actionsManipulator.commitAction(applicationName);
			try {
				espService.getSoaConfigurationManager().getSoaBatchManipulator()
						.startBatchJobNow("Deployed app : " + applicationName, true, null);
			} catch (TechnicalException e) {
				if (LOCATION.beDebug()) {
				  LOGManipulator.traceThrowable(Severity.DEBUG,LOCATION,  "SOA.cfg.0000161", "Error running batch job : "+e.getMessage(), e);
				}				
			}
	}

	public URL[] getXSDs() {

		// getResource returns null for a missing schema, so the array can contain null entries.
		URL serviceGroups = this.getClass().getClassLoader()
				.getResource(
						"com/sap/esi/esp/service/server/deploy/sca/schema/serviceGroups.xsd");
		URL serviceGroupConfiguration = this
				.getClass()
				.getClassLoader()
				.getResource(
						"com/sap/esi/esp/service/server/deploy/sca/schema/serviceGroupConfiguration.xsd");

		return new URL[] { serviceGroups, serviceGroupConfiguration };
	}

	public Class[] getJavaTypes() {
		// Returns null rather than an empty array.
		return null;
	}

	private void removeEventAction(DeployContext ctx) throws TechnicalException {

		// This composite is never handed to the actions manipulator, so a later rollback event
		// cannot undo an undeploy. Building ServiceReferencesRemover already scans the registry
		// and may throw TechnicalException before anything runs.
		CompositeAction compositeRemover = new CompositeAction();
		compositeRemover.addAction(new RemoveWiresAction(ctx));
		compositeRemover.addAction(new ServiceReferencesRemover(ctx
				.getAppName(), sgRegistry));
		compositeRemover.addAction(new XIConfigurationsRemover(ctx));
		compositeRemover.addAction(new ConsumerGroupsRemover(ctx.getAppName(),
				sgRegistry));
		compositeRemover.addAction(new SCAServicesRemover(ctx.getAppName(),
				espService));
		try {
			compositeRemover.performOnUndeploy();
		} catch (ActionException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Must stay in sync with the switch in executeEvent; each ID listed here needs a case there.
	 */
	public List<Integer> getEvents() {

		List<Integer> result = new ArrayList<Integer>();

		result.add(10012);
		result.add(10040);
		result.add(10022);
		result.add(10018);
		result.add(10038);
		result.add(10094);

		return result;
	}

	/**
	 * Keeps only references that target an application and have reference type "hard". Their
	 * toString values are used as the application names. A null array yields an empty set.
	 */
	private Set<String> getRefApps(ReferenceObjectIntf[] applicationReferences) {
		Set<String> refApps = new HashSet<String>();
		if (applicationReferences != null) {
			for (ReferenceObjectIntf ref : applicationReferences) {
				if ("application".equals(ref
						.getReferenceTargetType())
						&& "hard".equals(ref
								.getReferenceType())) {
					refApps.add(ref.toString());
				}
			}
		}
		return refApps;
	}
}
