/*
 * Keeps a registry of handlers keyed by the object type each one reports, passes batch-job lock
 * and unlock through to the configuration manager, and starts the batch job by calling timeout on
 * a timeout listener. While the server state is not "running", a start request returns false and
 * starts at most one background PostServerStart thread. That thread checks the state once a minute
 * and starts the job once it reads "running". When no listener is registered, an explicit start
 * builds a temporary SOATimeoutListenerImpl that is not stored. The run-history and capacity
 * methods forward to the registered listener. getBatchJobTimeout reads the BATCH_JOB_TIMEOUT
 * service property in seconds and returns milliseconds.
 */
package com.sap.esi.esp.service.server;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOABatchManipulator;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAObjectTypeHandler;
import com.sap.esi.esp.lib.mass.SOATimeoutListener;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The batch job object type handlers register themself on this class 
 *
 */
public class SOABatchManipulatorImpl implements SOABatchManipulator {
	private static final Location LOCATION = Location.getLocation(SOABatchManipulatorImpl.class);

	/** For traces related of starting of the SOA batch job */
	private static final Location SBJ_StartRequested_LOCATION = Location.getLocation("com.sap.esi.esp.features.SOABatchJob.RequestedStart");
	
	/**
	 * The listener that traces the timeout and 
	 * triggers the execution of the WS Scheduler job which is responsible to 
	 * resolve the WS configurations
	 */
	public SOATimeoutListener soaTimeoutListener;

	/**
	 * Hashtable synchronizes each single call, and it rejects null keys and values with
	 * NullPointerException.
	 */
	private final Map<SOAObjectType, SOAObjectTypeHandler> handlerRepository;
	private final ESPServiceInterface espService;
	private final SOAConfigurationManagerImpl soaConfigurationManager;

	public SOABatchManipulatorImpl(ESPServiceInterface espService, SOAConfigurationManagerImpl soaConfigurationManager) {

		this.espService = espService;
		handlerRepository = new Hashtable<SOAObjectType, SOAObjectTypeHandler>();
		this.soaConfigurationManager = soaConfigurationManager;
	}

	/**
	 * Synchronized on this instance, so lock and unlock calls made through this object run one at
	 * a time; the lock itself is held by the configuration manager.
	 */
	public synchronized void lockBatchJob() throws ObjectLockedException, TechnicalException {

		soaConfigurationManager.lockBatchJob();
	}

	public synchronized void unlockBatchJob() throws TechnicalException{

		soaConfigurationManager.unlockBatchJob();
	}

	public SOAObjectTypeHandler getHandler(SOAObjectType soaObjectType){
		return handlerRepository.get(soaObjectType);
	}

	/**
	 *  Each handler registers itself for the type it can handle  
	 * @param soaObjectTypeHandler
	 */
	public void registerHandler(SOAObjectTypeHandler soaObjectTypeHandler){

		// A later handler for the same type replaces the earlier one, and the returned previous
		// handler is discarded.
		handlerRepository.put(soaObjectTypeHandler.getHandledType(), soaObjectTypeHandler);
	}

	public void unregisterHandler(SOAObjectType soaObjectType) {
		handlerRepository.remove(soaObjectType);	
	}

	public boolean startBatchJobNow() throws TechnicalException {
		return startBatchJobNow(false, null);
	}

	public boolean startBatchJobNow(boolean inNewThread) throws TechnicalException {
		return startBatchJobNow(inNewThread, null);
	}

	public boolean startBatchJobNow(List<LogRecord> outTraces) throws TechnicalException {
		return startBatchJobNow(false, outTraces);
	}

	public boolean startBatchJobNow(boolean inNewThread,
			List<LogRecord> outTraces) throws TechnicalException {
		// Passes a null label, which reaches both the start-request trace and the listener's
		// timeout call.
		return startBatchJobNow(null, inNewThread, outTraces);
	}

	/**
	 * Waiter thread for a start that was requested while the server was not yet running; it holds
	 * no state of its own.
	 */
	class PostServerStart implements Runnable {
		public void run() {
			String label = "Process WS Configurations after server start";
			try { 
				while(true) {
					try {
						// Polls once a minute (60000 ms). An interrupt is traced and ends the
						// waiting thread without starting the batch job.
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
						// Restores the interrupt flag before returning, so the thread system can
						// still see the interrupt.
						Thread.currentThread().interrupt();
						return;
					}
					// Casts to ESPServiceInterfaceAbstract because the state and thread-system
					// getters are only reached through that type; the same cast is used below.
					String serverState = ((ESPServiceInterfaceAbstract) espService).getServerState();
					if (serverState.equalsIgnoreCase("running")) {
						break;
					}
				}
				try {
					// Runs in this waiter thread with no trace list; startBatchJobNow then
					// supplies an empty one.
					startBatchJobNow(label, false, null);
				} catch (TechnicalException e) {
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				}
			} finally {
				// Cleared in finally, so a later request can start a new waiter after a normal
				// start, an interrupt or an exception.
				postServerStart = null;
			}
		}
	}

	/**
	 * Checked without a lock first and then again under the lock, so concurrent requests made
	 * during startup create only one waiter.
	 */
	private PostServerStart postServerStart = null; 

	public boolean startBatchJobNow(String label, boolean inNewThread,
			List<LogRecord> outTraces) throws TechnicalException {
		// Gives the listener a non-null list; traces written to a list created here are not
		// returned to the caller.
		if (outTraces == null) {
			outTraces = new ArrayList<LogRecord>();
		}
		String serverState = ((ESPServiceInterfaceAbstract) espService).getServerState();
		// The comparison ignores case, so "RUNNING" also counts as running.
		if (!serverState.equalsIgnoreCase("running")) {
			// batch job will be triggered by an PostServerStart thread as soon as the server is running
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Server is starting - will not start the batch job");
			}
			if (postServerStart == null) {
				synchronized (this) {
					if (postServerStart == null) {
						postServerStart = new PostServerStart();
						((ESPServiceInterfaceAbstract) espService).getThreadSystem().startThread(postServerStart, false);
					}
				}
			}
			// False means the job did not start now; the waiter will start it later.
			return false;
		} 
		//OK, Server is running
		SOATimeoutListener soaTimeoutListener = this.soaTimeoutListener;
		if (soaTimeoutListener == null) {
			// no timeout listener registered, use a temporary one for this explicit start
			if (LOCATION.beDebug()) {
				LOCATION.debugT("Timeout service is not started, the batch job will be triggered only on explicit starts without the scheduled time interval");
			}
			soaTimeoutListener = new SOATimeoutListenerImpl(   espService
					                                         , ((ESPServiceInterfaceAbstract) espService).getThreadSystem() );
		}
		if (SBJ_StartRequested_LOCATION.beDebug()) {
			SBJ_StartRequested_LOCATION.debugT(String.format("SOA Batch Job Start requested %s due to: %s. Origin:\n%s"
							, inNewThread ? "in new thread" : "in the same thread"
									, label
									, LOGManipulator.getThreadDump(10) ));
		}
		if (LOCATION.beDebug()) {
			// Prints the current stack trace to standard error, but only when debug tracing is on.
			Thread.dumpStack();
		}
		// The boolean result comes from the listener's timeout.
		return soaTimeoutListener.timeout(label, inNewThread, outTraces);
	}

	public synchronized void registerSOATimeoutListener(SOATimeoutListener soaTimeoutListener) throws TechnicalException {
		// Only one listener is allowed at a time; unregister first, or ObjectExistsException names
		// the existing listener. Registering null is accepted and leaves the field null.
		if (this.soaTimeoutListener != null) {
			throw new ObjectExistsException(this.soaTimeoutListener.toString());
		}
		if (LOCATION.beDebug())
			if (soaTimeoutListener != null)
				LOCATION.debugT("timeout listener for batch job registered with class " + soaTimeoutListener.getClass());
			else
				LOCATION.debugT("timeout listener for batch job registered with class " + soaTimeoutListener);

		this.soaTimeoutListener = soaTimeoutListener;
	}

	public synchronized void unregisterSOATimeoutListener() throws TechnicalException {

		// Unregistering when no listener is registered does nothing.
		if (soaTimeoutListener == null) {
			/** ignored */
			return;
		}
		if (LOCATION.beDebug()) {
			LOCATION.debugT(" timeout listener for batch job unregistered");
		}
		soaTimeoutListener = null;
	}

	public synchronized long getBatchJobTimeout() throws TechnicalException {

		int timoutSeconds = 3600; // 60 min

		String timoutString = espService.getServiceProperty("BATCH_JOB_TIMEOUT");

		if (timoutString != null) {

			try {
				if (LOCATION.beDebug()) {
					LOCATION.debugT("BATCH_JOB_TIMEOUT = " + timoutString);
				}
				// A non-integer value is logged and the 3600-second default is kept; negative or
				// zero values are returned as given.
				timoutSeconds = Integer.parseInt(timoutString);
			} catch (NumberFormatException e) {

				LOCATION.errorT("property BATCH_JOB_TIMEOUT has wrong non integer value : "+ timoutString);
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			}

		} else {

			if (LOCATION.beDebug()) {
				LOCATION.debugT("missing property : BATCH_JOB_TIMEOUT");
			}
		}

		// Widening to long before the multiplication keeps large values from overflowing int; for
		// example, the 3600 default becomes 3,600,000 ms.
		return (long)timoutSeconds * 1000L;
	}

	public SOABatchManipulator.RunInfo getLastRun() throws TechnicalException {
		// This method and the ones below need a registered listener; no temporary listener is used
		// here.
		return soaTimeoutListener.getLastRun();
	}

	public ArrayList<SOABatchManipulator.RunInfo> getLastRuns() throws TechnicalException {
		return soaTimeoutListener.getLastRuns();
	}

	public ArrayList<SOABatchManipulator.RunInfo> getNextRuns() throws TechnicalException {
		return soaTimeoutListener.getNextRuns();
	}

	public int getRunInfoCapacity() throws TechnicalException {
		return soaTimeoutListener.getRunInfoCapacity();
	}

	public void setRunInfoCapacity(int length) throws TechnicalException {
		soaTimeoutListener.setRunInfoCapacity(length);
	}

	public void delayNextRun ( Object wakeUpFor
			                 , int milisec) throws TechnicalException {
		// Reports a missing listener as a TechnicalException.
		if (soaTimeoutListener != null) {
			soaTimeoutListener.delayNextRun(wakeUpFor, milisec);
		} else {
			throw new TechnicalException (  LOCATION
					                      , "could not set delayNextRun for Batch Job since SOATimeoutListener is not yet initialized");
		}
	}
}
