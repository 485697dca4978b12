package com.sap.esi.esp.service.server;

import com.sap.engine.frame.core.locking.LockException;
import com.sap.engine.frame.core.locking.LockingContext;
import com.sap.engine.frame.core.locking.ServerInternalLocking;
import com.sap.engine.frame.core.locking.TechnicalLockException;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Builds lock entries in the ESP lock area and acquires or releases them through one
 * ServerInternalLocking shared by every instance. Each lock method needs a matching unlock with
 * the same arguments.
 */
public class LockingHelper {

	public static final String ESP_AREA = "_ESP_LOCK_AREA";
	public static final String ESP_LOCK_DESC = "X";
	
	/**
	 * SOA and runtime configuration locks use these as the entry type. SAML and reverse proxy
	 * locks use ESP_AREA as the type and these strings as the entry name.
	 */
	public static final String LOCK_SOA_TYPE = ESP_AREA + "/soa/";
	public static final String LOCK_RUNTIME_CONFIGURATION_TYPE = ESP_AREA + "/rtconfig/";
	public static final String LOCK_SAML_TYPE = "/saml/";
	public static final String LOCK_REVERSE_PROXY = "/reverseproxy/";
	
	/**
	 * Current class Location which will be used for the trace and log API
	 */
	private static final Location location = Location.getLocation(LockingHelper.class);
	
	private final LockingContext lock; 

	public LockingHelper(LockingContext lctx) {
		this.lock = lctx;
	}
	
	/**
	 * This is static, so it is created once, on the first lock or unlock, from the LockingContext
	 * of whichever instance gets there first.
	 */
	private static ServerInternalLocking internalLocking;
	
	/**
	 * Counted per instance. It is raised only after a successful SOA lock and lowered after an
	 * unlock, and it is only reported in the ObjectLockedException message.
	 */
	private int currentSOALocks = 0;
	


	/**
	 * This method will lock the object specified via the SOAObjectId object. The entry name is built from the
	 * object's type, key namespace, key and delete flag. If it is already locked an exception is thrown. 
	 * 
	 * @param soaObjectId - the object that we lock
	 * @throws ObjectLockedException - if the object is locked
	 * @throws TechnicalException - in case there is a problem with locking the object
	 */
	public void lockSOAObject(SOAObjectId soaObjectId) throws ObjectLockedException, TechnicalException {
		// Type, key namespace, key and delete flag are appended with nothing between them.
		// unlockSOAObject must build the same string or the entry is not released.
		final StringBuilder builder = new StringBuilder(100);
		builder.append(soaObjectId.getType());
		builder.append(soaObjectId.getKeyNamespace());
		builder.append(soaObjectId.getKey());
		builder.append(soaObjectId.getDelete());
		lock(LOCK_SOA_TYPE, builder.toString());
		currentSOALocks++;
	}
	
	/**
	 * This method will unlock the object specified via the SOAObjectId object. The entry name is built from the
	 * object's type, key namespace, key and delete flag.
	 * 
	 * @param soaObjectId - the object that we unlock
	 * @throws TechnicalException - in case there is a problem with unlocking the object.
	 */
	public void unlockSOAObject(SOAObjectId soaObjectId) throws TechnicalException {
		final StringBuilder builder = new StringBuilder(100);
		builder.append(soaObjectId.getType());
		builder.append(soaObjectId.getKeyNamespace());
		builder.append(soaObjectId.getKey());
		builder.append(soaObjectId.getDelete());
		unlock(LOCK_SOA_TYPE, builder.toString());
		currentSOALocks--;
	}
	
	public void lockReverseProxyConfiguration() throws ObjectLockedException, TechnicalException {
		lock(ESP_AREA, LOCK_REVERSE_PROXY);
	}
	
	public void unlockReverseProxyConfiguration() throws TechnicalException {
		unlock(ESP_AREA, LOCK_REVERSE_PROXY);
	}
	
	/**
	 * This method will lock the provided runtime configuration. In case the runtime configuration is already locked
	 * an exception is thrown. 
	 * 
	 * @param rtcName - the name of the runtime configuration that we lock.
	 * @throws ObjectLockedException - if the runtime configuration is locked
	 * @throws TechnicalException - in case there is a problem with locking the runtime configuration
	 */
	public void lockRuntimeConfiguration(String rtcName) throws ObjectLockedException, TechnicalException {
		lock(LOCK_RUNTIME_CONFIGURATION_TYPE, rtcName);
	}
	
	/**
	 * This method will unlock the provided runtime configuration.
	 * 
	 * @param rtcName - the name of the runtime configuration that we unlock.
	 * @throws TechnicalException - in case there is a problem with unlocking the runtime configuration.
	 */
	public void unlockRuntimeConfiguration(String rtcName) throws TechnicalException {
		unlock(LOCK_RUNTIME_CONFIGURATION_TYPE, rtcName);
	}
	
	/**
	 * This method will lock the SAML configuration. In case the SAML configuration is already locked
	 * an exception is thrown. 
	 * @throws ObjectLockedException - if the SAML configuration is locked
	 * @throws TechnicalException - in case there is a problem with locking the SAML configuration
	 */
	public void lockSAML() throws ObjectLockedException, TechnicalException {
		lock(ESP_AREA, LOCK_SAML_TYPE);
	}
	
	/**
	 * This method will unlock the SAML configuration.
	 *  
	 * @throws TechnicalException - in case there is a problem with unlocking the SAML configuration.
	 */
	public void unlockSAML() throws TechnicalException{
		unlock(ESP_AREA, LOCK_SAML_TYPE);
	}
	
	/**
	 * This method will lock an entry. The lock is on a name and a type as provided by the arguments. If the first
	 * attempt fails, locking is retried with a timeout of 3 minutes. In case the entry still can't be locked an
	 * exception is thrown.
	 * 
	 * @param entryType - the type of the entry that is locked.
	 * @param entryName - the name of the entry that is locked.
	 * @throws ObjectLockedException - raised if the entry that we try to lock is already locked.
	 * @throws TechnicalException - raised in case there is a problem with the locking service.
	 */
	private void lock(String entryType, String entryName) throws ObjectLockedException, TechnicalException {
		if (location.beDebug()) {
			location.debugT("lock entryType : " + entryType + ", entryName " + entryName + 
				LOGManipulator.getThreadDump(35));
		}
		if (internalLocking == null) {
			try {
				internalLocking = lock.createServerInternalLocking(ESP_AREA, ESP_LOCK_DESC);
			} catch (TechnicalLockException e) {
				location.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				final TechnicalException le = new TechnicalException(ESP_AREA + ESP_LOCK_DESC);
				le.initCause(e);
				throw le;
			}
		}
		try {
			// Names longer than 150 characters are cut the same way as in unlock, so both address
			// the same entry. Names that share their first 150 characters share one lock.
			if (entryName.length() > 150) {
				entryName = entryName.substring(0, 150);
			}
			try {
				// The first attempt does not wait. Only after a LockException is a second attempt
				// made, and that one waits 3 * 60 * 1000 = 180000 ms.
				internalLocking.lock(entryType, entryName, 'E');
			} catch (LockException e) { 
				location.traceThrowableT(Severity.WARNING, "While trying to lock:" + entryName + ", got exception. Trying to lock with delay 3 min", e);
				internalLocking.lock(entryType, entryName, 'E', 3 * 60 * 1000);
			}
		} catch (LockException e) {
			final ObjectLockedException le =  new ObjectLockedException("type : " + entryType + ", name : " + entryName + 
					", currently this server node contains number ot soa locks : " + currentSOALocks);
			le.initCause(e);
			throw le;
		} catch (TechnicalLockException e) {
			final TechnicalException le = new TechnicalException(entryType + entryName);
			le.initCause(e);
			throw le;
		}
	}
	
	/**
	 * This method will unlock an entry with the name and type given by the provided arguments.
	 * 
	 * @param entryType - the type of the entry that is unlocked.
	 * @param entryName - the name of the entry that is unlocked.
	 * @throws TechnicalException - raised in case there is a error with the locking service.
	 */
	private void unlock(String entryType, String entryName) throws TechnicalException {
		if (location.beDebug()) {
			location.debugT("unlock entryType : " + entryType + ", entryName " + entryName + 
				LOGManipulator.getThreadDump(35));
		}
		// This is the same lazy creation as in lock, so an unlock can be the first call.
		if (internalLocking == null) {
			try {
				internalLocking = lock.createServerInternalLocking(ESP_AREA, ESP_LOCK_DESC);
			} catch (TechnicalLockException e) {
				location.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				final TechnicalException le = new TechnicalException(ESP_AREA + ESP_LOCK_DESC);
				le.initCause(e);
				throw le;
			}
		}
		try {
			if (entryName.length() > 150) {
				entryName = entryName.substring(0, 150);
			}
			// Mode 'E' must be the same as the one used in lock.
			internalLocking.unlock(entryType, entryName, 'E', false);
		} catch (TechnicalLockException e) {
			final TechnicalException le = new TechnicalException(entryType + entryName);
			le.initCause(e);
			throw le;
		}
	}

}
