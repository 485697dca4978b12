package com.sap.esi.esp.service.server.deploy;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite action.
 */
public class CompositeAction implements Action {

	/**
	 * Location for logging.
	 */
	private final static Location LOCATION = Location.getLocation(CompositeAction.class);

	/**
	 * The list of actions, to be performed.
	 */
	protected final List<Action> actions = new ArrayList<Action>();

	/**
	 * The last attempted.
	 */
	private int lastAttempted = 0;

	/**
	 * Default constructor.
	 */
	public CompositeAction() {
		super();
	}

	/**
	 * Adds a new action.
	 * 
	 * @param newAction
	 *            The new action to be performed by the composite action.
	 */
	public final synchronized void addAction(Action newAction) {
		this.actions.add(newAction);
		// Adding actions makes the next perform start again from the first action.
		this.lastAttempted = 0;
	}

	/**
	 * Adds sequence of new actions.
	 * @param all
	 * 	All new actions to be added.
	 */
	public final synchronized void addActions(List<Action> all) {
		this.actions.addAll(all);
		this.lastAttempted = 0;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#perform()
	 */
	public final synchronized boolean perform() throws ActionException {
		boolean perf = false;

		// Perform resumes from lastAttempted, so a retry after a throw starts with the action that
		// failed. After a full run it stays at the last index: with 3 actions it stays at 2, and a
		// second perform reruns only index 2.
		for (int mm = this.lastAttempted; mm<this.actions.size(); mm++) {
			this.lastAttempted = mm;
			// The result is true if at least one child reported that it performed.
			if(this.actions.get(this.lastAttempted).perform()){
				perf = true;
			}
		}

		return perf;

	}
	
	/**
	 * Performs all actions, continuing after failures, and rethrows the
	 * collected errors at the end.
	 */
	public final synchronized void performOnUndeploy() throws ActionException {
		List<ActionException> exceptions = new ArrayList<ActionException>();
		// This ignores and leaves lastAttempted unchanged, and it runs every action even after
		// earlier ones fail.
		for (int i = 0; i < this.actions.size(); i++) {
			Action action = this.actions.get(i);
			try {
				action.perform();
			} catch (ActionException e) {
				exceptions.add(e);
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}
		}
		
		this.rethrowExceptionsIfSome(exceptions);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#rollback()
	 */
	public final synchronized void rollback() throws ActionException {
		// Without this guard, get(0) below would throw on an empty list.
		if (this.actions.size() == 0) {
			return;
		}

		// This walks from lastAttempted down to 0, including the action that threw. It ends with
		// lastAttempted at 0.
		for (int mm = this.lastAttempted; mm >= 0 ; mm--) {
			this.lastAttempted = mm;
			this.actions.get(this.lastAttempted).rollback();
		}
	}

	/**
	 * Throws an exceptions that details the exceptions occurred during
	 * performing the composite action.
	 * 
	 * For now only error message is included into the new exception passed
	 * over.
	 * 
	 * @param exceptions
	 *            The sequence of exceptions, to be passed over.
	 * 
	 * @throws ActionException
	 *             The exception details exceptions, occurred during the
	 *             composite action.
	 */
	private void rethrowExceptionsIfSome(List<ActionException> exceptions) throws ActionException {
		if (exceptions.size() == 0) {
			return;
		}
		// Only the messages are kept, each followed by CRLF. The original exceptions are not
		// chained as causes.
		String errorMsg = "";
		for (ActionException e : exceptions) {
			errorMsg = errorMsg + e.getMessage() + "\r\n";
		}

		throw new ActionException(errorMsg);
	}

}
