package com.sap.esi.esp.service.server.deploy;

/**
 * One step of a deployment phase that can be undone by rollback after it has been performed.
 */
public interface Action {

	/**
	 * Performs an action.
	 * 
	 * @return <tt>true</tt> in case the action has been performed,
	 *         <tt>false</tt> otherwise.
	 * @throws ActionException
	 *             In case the action couldn't be performed.
	 */
	public boolean perform() throws ActionException;

	/**
	 * Rollbacks the lastly performed action.
	 * 
	 * @throws ActionException
	 *             In case the rollback couldn't be done.
	 */
	public void rollback() throws ActionException;
}
