package com.sap.esi.esp.service.server.deploy;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;

/**
 * Keeps the ContainerInterface action currently associated with each
 * application, so that it can be committed or rolled back.
 */
public class ActionsManipulator {

	/**
	 * Location for logging.
	 */
	private final static Location LOCATION = Location.getLocation(ActionsManipulator.class);

	/**
	 * The action map.
	 */
	private final Hashtable<String, Action> appActionMap = new Hashtable<String, Action>();

	/*
	 * Public methods ------------------------------------------------------- //
	 */
	/**
	 * Makes the CoS phase (for Deploy, Update or Undeploy actions) explicitely
	 * committed. I.e., Actions arent't rollbackable anymore.
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 */
	public void commitAction(String appName) {
		// Nothing is called on the action here. Dropping the association is what makes it
		// impossible to roll back afterwards.
		disassociateAction(appName);
	}

	/**
	 * Rollbacks the current ContainerInterface phase of the application with "appName".
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 * @throws ActionException
	 *             The exception details the ContainerInterface rollback error occurred
	 *             during the action.
	 */
	public void rollbackAction(String appName) throws ActionException {
		// The entry is removed before rollback runs, so it is gone even if rollback throws. A
		// second call then finds nothing and does nothing.
		Action action = disassociateAction(appName);

		if (action != null) {
			action.rollback();
		}
	}

	/**
	 * Performs action. The action is associated with the application
	 * "appName".
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 * @param action
	 *            The action, to be performed.
	 * @throws ActionException
	 *             The exception details the ContainerInterface action error occurred
	 *             during the action.
	 */
	public void performAction(String appName, Action action) throws ActionException {
		// The association is made before perform, so an action whose perform throws stays
		// registered and rollbackAction can still reach it.
		associateAction(appName, action);
		if (!action.perform()) {
			// A false result means nothing was done, so there is nothing to keep for a later
			// rollback.
			disassociateAction(appName);
		}
	}

	/**
	 * Associates action with application appName, performs the action and
	 * disassociates action from the application.
	 * 
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 * @param action
	 *            The action, to be performed.
	 */
	public void associatePerformDeassociateAction(String appName, Action action)
			throws ActionException {
		try {
			this.performAction(appName, action);
			this.commitAction(appName);
		} catch (ActionException performExc) {
			try {
				// The perform error is rethrown after the rollback attempt, whether or not the
				// rollback succeeded; a rollback failure is also logged.
				this.rollbackAction(appName);
			} catch (ActionException rollbackExc) {
				LOCATION
						.traceThrowableT(
								Severity.ERROR,
								"Error occurs during performing ContainerInterface action for application "
										+ appName
										+ ". Current ContainerInterface phase couldn't be rolled back.",
								rollbackExc);
			}
			throw performExc;
		}
	}

	/*
	 * Private and auxiliary methods---------------------------------------- //
	 */
	/**
	 * Associates action with application appName.
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 * @param action
	 *            The action to be associated with the application.
	 */
	private void associateAction(String appName, Action action) {
		// Each application holds at most one action. A new one replaces the previous one without
		// rolling it back.
		this.appActionMap.put(appName, action);
	}

	/**
	 * Disassociates performed action with application appName.
	 * 
	 * @param appName
	 *            The name of the corresponding application the action is
	 *            performed for.
	 */
	private Action disassociateAction(String appName) {
		return (this.appActionMap.remove(appName));
	}

	/**
	 * True from the start of a perform that did not return false until the action is committed or
	 * rolled back.
	 */
	public boolean hasAction(String application) {
		return this.appActionMap.containsKey(application);
	}
}
