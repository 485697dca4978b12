/*
 * Removes every authentication profile stored in an application's namespace, as one composite
 * action. The constructor queries the configuration manager for all profiles keyed under the
 * application name and registers a single-profile remover for each. Each remover deletes its
 * profile and remembers whether it did, so its rollback re-creates only a profile it actually
 * removed. When debug tracing is on, removal first logs an error for each service reference in any
 * consumer group that still names the profile.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.AuthenticationProfile;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Set;

public class AuthProfileRemover extends CompositeAction {
	private static final Location LOCATION = Location
			.getLocation(ConsumerGroupsRemover.class);

	private final String appName;

	private final SOAConfigurationManager soaManager;

	/**
	 * The lookup runs here, at construction, so a TechnicalException from findObjects escapes the
	 * constructor and no action is built. An application with no profiles yields a composite with
	 * no actions.
	 */
	public AuthProfileRemover(String _appName, SOAConfigurationManager _soaManager)
			throws TechnicalException {
		this.appName = _appName;
		this.soaManager = _soaManager;

		// 1. find and remove all the AUTH_PROFILE by name space
		SOAObjectQuery query = new SOAObjectQuery();
		query.setType(SOAObjectType.AUTH_PROFILE);
		query.setKeyNamespace(_appName);
		SOAObject[] authProfiles = _soaManager.findObjects(query);
		if (LOCATION.beDebug()) {
			LOCATION
					.debugT("AUTHENTICATION PROFILES in application <" + _appName
							+ "> will be removed: ");
			for (SOAObject authProfile : authProfiles) {
				LOCATION.debugT(" " + authProfile);
			}
		}
		for (SOAObject authProfile : authProfiles) {
			SingleAuthProfileRemover rem = new SingleAuthProfileRemover(
					(AuthenticationProfile) authProfile);
			this.addAction(rem);
		}
	}

	private class SingleAuthProfileRemover implements Action {

		private final AuthenticationProfile authProfile;

		/**
		 * Set only after the delete call returns, so a failed delete leaves it false and rollback
		 * then does nothing.
		 */
		private boolean isAPRemoved;

		private SingleAuthProfileRemover(AuthenticationProfile _authProfile) {
			isAPRemoved = false;
			this.authProfile = _authProfile;
			if (LOCATION.beDebug()) {
				LOCATION.debugT("AUTHENTICATION PROFILE in application <"
						+ appName + "> will be removed  " + authProfile);
			}
		}

		/**
		 * Deletes the profile and returns true. The consumer-group scan below sits inside the
		 * debug check, so it runs only when debug tracing is enabled; it logs but never blocks the
		 * delete.
		 */
		public boolean perform() throws ActionException {
			try {
				if (LOCATION.beDebug()) {
					LOCATION
							.debugT("Enter SingleAuthProfileRemover.perform(), AUTHENTICATION PROFILE  <"
									+ authProfile + ">");

					// Grab all ConsumerGroups and check whether their
					// ServiceReferences have the same name.
					SOAObjectQuery query = new SOAObjectQuery();
					query.setType(SOAObjectType.CONSUMER_GROUP);
					SOAObject[] cgs = soaManager.findObjects(query);
					for (SOAObject soaObj : cgs) {
						ConsumerGroup cg = (ConsumerGroup) soaObj;
						Set<InterfaceGroup> intfGroups = cg
								.getInterfaceGroups();
						for (InterfaceGroup intfGr : intfGroups) {
							Set<ServiceReferenceExt> srvRefs = intfGr
									.getServiceReferences();
							for (ServiceReferenceExt srvRef : srvRefs) {
								String authProfileInCG = srvRef
										.getAuthenticationProfileName();
								// A reference matches when its profile name equals this profile's
								// key, for example a key "a.b.Basic" as built by the deployer from
								// a path.
								if (authProfileInCG != null
										&& authProfileInCG
												.equals(authProfile.getInfo()
														.getId().getKey())) {
									LOCATION
											.logT(Severity.ERROR,
													"Removing AUTHENTICATION PROFILE of application <"
															+ appName
															+ ">. It is expected that all "
															+ "ServiceReferences in a service group, which are related to AUTHENTICATION PROFILE  <"
															+ authProfile
															+ "> "
															+ "have already been removed. But ServiceReference "
															+ srvRef
															+ " in service group <"
															+ cg
															+ "> uses the removed authentication profile. ");
								}
							}
						}
					}
				}
				// Deletion does not run the batch job. A TechnicalException is turned into an
				// ActionException that carries only its message.
				soaManager.deleteWithoutRunBatchJob(authProfile.getInfo()
						.getId());
				isAPRemoved = true;
			} catch (TechnicalException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new ActionException(
						"Failed to remove AUTHENTICATION PROFILE "
								+ authProfile + ". Reason:" + e.getMessage());
			}

			LOCATION
					.debugT("Exit SingleAuthProfileRemover.perform(), AUTHENTICATION PROFILE <"
							+ authProfile + ">");

			return true;
		}

		/**
		 * Re-creates the profile from the object held since construction, again without running
		 * the batch job.
		 */
		public void rollback() throws ActionException {
			if (LOCATION.beDebug()) {
				LOCATION
						.debugT("Enter SingleAuthProfileRemover.rollback(), AUTHENTICATION PROFILE <"
								+ authProfile + ">");
			}
			if (isAPRemoved) {
				try {
					soaManager.createWithoutRunBatchJob(authProfile);
				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new ActionException(
							"Failed to re-create AUTHENTICATION PROFILE "
									+ authProfile + ". Reason:"
									+ e.getMessage());
				}
			}
			if (LOCATION.beDebug()) {
				LOCATION
						.debugT("Exit SingleAuthProfileRemover.rollback(), AUTHENTICATION PROFILE <"
								+ authProfile + ">");
			}
		}

	}

}
