/*
 * Removes one application's interface groups from every consumer group in the registry. When it is
 * built, it scans all consumer groups and adds one child action for each interface group whose app
 * name equals the given application. Each child first deletes that interface group's
 * configurations through connectivity plugins, then removes the group from the shared registry and
 * records that it did so. Rollback uses that record to add the group back and persist the consumer
 * group.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.esi.esp.service.server.esb.ConnectivityPluginsForDeletion;
import com.sap.esi.esp.service.server.mass.AbstractConfigurationsHelper;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Set;

public class ServiceReferencesRemover extends CompositeAction {

	private static final Location LOCATION = Location
			.getLocation(ServiceReferencesRemover.class);

	private final ConsumerGroupsRegistryImpl cgReg;

	private final String appName;

	public ServiceReferencesRemover(String _appName,
			ConsumerGroupsRegistryImpl _cgReg) throws TechnicalException {
		cgReg = _cgReg;
		appName = _appName;

		// The scan runs once, in the constructor. Groups added to the registry later get no child
		// action, and a TechnicalException from the registry stops construction.
		Set<ConsumerGroup> cgs = cgReg.getAllConsumerGroups();
		for (ConsumerGroup cg : cgs) {
			Set<InterfaceGroup> intfGroups = cg.getInterfaceGroups();
			for (InterfaceGroup intfGroup : intfGroups) {
				// An interface group whose app name is null throws NullPointerException here.
				if (intfGroup.getAppName().equals(appName)) {
					ConsumerGroupUpdater cgUpdater = new ConsumerGroupUpdater(
							cg, intfGroup, cgReg.getESPServiceInterface());
					addAction(cgUpdater);
				}
			}
		}
	}

	private class ConsumerGroupUpdater extends AbstractConfigurationsHelper
			implements Action {

		private final ConsumerGroup cg;

		private final InterfaceGroup intfGroup;

		/**
		 * Set only after both the configuration deletion and the registry removal succeed, so
		 * rollback restores only groups that were actually removed.
		 */
		private boolean isCGUpdated = false;

		private ConsumerGroupUpdater(ConsumerGroup _cg,
				InterfaceGroup _intfGroup, ESPServiceInterface _espService) {
			super(_espService);
			cg = _cg;
			intfGroup = _intfGroup;
		}

		public boolean perform() throws ActionException {
			try {
				// If the consumer group is no longer in the registry, nothing is deleted, the flag
				// stays false and perform still returns true.
				if (cgReg.isConsumerGroupExisting(cg.getInfo().getId()
						.getKeyNamespace(), cg.getInfo().getId().getKey())) {
					try {
						ConnectivityPluginsForDeletion connectivityPlugins = new ConnectivityPluginsForDeletion(
								espService, 99);
						removeConfigurationsForInterfaceGroup(intfGroup,
								connectivityPlugins);
					} catch (ExtendedGenerationException e) {
						throw new ActionException(
								"Failed to delete configurations for InterfaceGroup ["
										+ intfGroup + "]", e);
					}
					// Reached only after the configuration deletion succeeded. A deletion failure
					// throws first and leaves the registry and the flag unchanged.
					cgReg.removeInterfaceGroup(cg, intfGroup);
					isCGUpdated = true;
				}
				return true;
			} catch (TechnicalException e) {
				throw new ActionException(
						"Failed to persist InterfaceGroup updates for Service Group ["
								+ cg + "]", e);
			}
		}

		public void rollback() throws ActionException {
			if (LOCATION.beDebug())
				LOCATION.debugT("Enter ConsumerGroupUpdater.rollback() for Service Group "
						+ cg + '>');
			// Only the interface-group membership is restored and persisted. The configurations
			// deleted in perform are not recreated here.
			if (isCGUpdated) {
				cg.addInterfaceGroup(intfGroup);
				try {
					cgReg.updateConsumerGroup(cg);
				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
					throw new ActionException("", e);
				}
			}
			if (LOCATION.beDebug())
				LOCATION.debugT("Exit ConsumerGroupUpdater.rollback() for Service Group <"
						+ cg + '>');
		}

		@Override
		protected Location getLocation() {
			return LOCATION;
		}
	}
}
