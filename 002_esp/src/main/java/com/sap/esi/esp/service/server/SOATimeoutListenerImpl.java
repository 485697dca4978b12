/*
 * Runs the SOA batch job, which processes configuration scenarios and then publish rules, and lets
 * only one run at a time hold the batch-job lock across the cluster. Runs come from the timeout
 * service through timeout(), from run(), or from timeout(label, newThread, traces), which either
 * runs on the caller's thread or starts an InnerRunnable on a new thread. Each run pushes a
 * ThreadQueueItem onto the static queue and adds a RunInfo to a bounded history. It then retries
 * the cluster lock every wait interval until it gets it or the maximum wait passes, and finally
 * pops its item so that one waiting run is woken. Timings go into static counters and a summary
 * log, and MMC labels are pushed and popped in pairs around each phase.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.services.timeout.TimeoutListener;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOABatchManipulator.RunInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOATimeoutListener;
import com.sap.esi.esp.lib.mass.deploy.DeployStatus;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.mass.ConfigurationScenarioHandler;
import com.sap.esi.esp.service.server.mass.PublishRulesHandler;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Acts as the timeout-service listener, the batch-job trigger and a Runnable; the wait queue, the
 * maximum wait, the queue switch and the run counters are static, so every instance in the class
 * loader shares them.
 */
public class SOATimeoutListenerImpl implements TimeoutListener, SOATimeoutListener, Runnable {

	/**
	 * Start and skip messages go here; the summary location below is written only when its info
	 * level is on.
	 */
	private static final com.sap.tc.logging.Location SBJ_LOCATION = com.sap.tc.logging.Location
			.getLocation("com.sap.esi.esp.features.SOABatchJob.Start");
	private static final com.sap.tc.logging.Location SBJ_SUMMARY_LOCATION = com.sap.tc.logging.Location
			.getLocation("com.sap.esi.esp.features.SOABatchJob.Summary");

	/**
	 * The property is read as whole seconds and stored in milliseconds; for example "15" gives
	 * 15000 ms between lock attempts.
	 */
	public static final String WAIT_INTERVAL_KEY = "BATCH_JOB_WAIT_INTERVAL";

	/**
	 * Same unit rule as the wait interval; this value bounds both the lock retry loop in run and
	 * the wait inside ThreadQueue.push.
	 */
	public static final String MAXIMUM_WAIT_INTERVAL_KEY = "BATCH_JOB_MAXIMUM_WAIT";

	/**
	 * Any value other than "false" (case ignored) keeps the queue on; "FALSE" turns push and pop
	 * into no-ops.
	 */
	public static final String WAIT_QUEUE_LIFO_KEY = "BATCH_JOB_LIFO";

	private static final com.sap.tc.logging.Location LOCATION = com.sap.tc.logging.Location
			.getLocation(SOATimeoutListenerImpl.class);

	private final ESPServiceInterface espService;
	private final ThreadSystem threadSystem;

	/**
	 * Default pause of 10000 ms between cluster-lock attempts; unlike the maximum, it is kept per
	 * instance.
	 */
	private long batchJobWaitInterval = 10000;

	/**
	 * Static, so the constructor of the most recent instance sets this value for all instances and
	 * for ThreadQueue.
	 */
	private static long maximumBatchJobWaitInterval = 1800000; // 30 mins

	private static boolean waitQueueLIFO = true;

	/**
	 * Id of the thread inside the lock loop, 0 when none; it is set after the lock is taken and
	 * cleared in run's outer finally.
	 */
	private static long batchJobThreadId = 0;

	/**
	 * Queue id of the run that last took the lock, so containsAsynchronousThreadWaiting can ignore
	 * the item that is really running; it is not reset after the run.
	 */
	private static long runningBatchJobItemID = 0;

	/**
	 * Bounds RunInfoHistory; read and written under the RunInfoHistory monitor.
	 */
	private int RunInfoCapacity = 10;
	/**
	 * Rising id given to each recorded run; it advances only while the capacity is nonzero.
	 */
	private int RunInfoId = 0;

	/**
	 * Oldest entry sits at index 0 and the newest at the end; every access synchronizes on this
	 * list.
	 */
	private final ArrayList<RunInfo> RunInfoHistory = new ArrayList<RunInfo>(RunInfoCapacity);

	/**
	 * Each property is read on its own: a missing one keeps the default, a non-integer one is
	 * logged and the default kept, and a TechnicalException is logged without stopping
	 * construction.
	 */
	public SOATimeoutListenerImpl(ESPServiceInterface serviceInterface, ThreadSystem threadSystem) {

		this.espService = serviceInterface;
		this.threadSystem = threadSystem;

		try {
			String value = serviceInterface.getServiceProperty(WAIT_INTERVAL_KEY);
			if (value != null) {
				try {
					// The parsed int is multiplied inside the long field, so large second counts
					// do not overflow int.
					batchJobWaitInterval = Integer.parseInt(value);
					// convert to miliseconds
					batchJobWaitInterval *= 1000;
				} catch (NumberFormatException e) {
					LOCATION.errorT("property " + WAIT_INTERVAL_KEY + " has wrong non integer value : " + value);
					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				}
			}
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

		}

		try {
			String value = serviceInterface.getServiceProperty(MAXIMUM_WAIT_INTERVAL_KEY);
			if (value != null) {
				try {
					maximumBatchJobWaitInterval = Integer.parseInt(value);
					// convert to miliseconds
					maximumBatchJobWaitInterval *= 1000;
				} catch (NumberFormatException e) {
					LOCATION.errorT("property " + MAXIMUM_WAIT_INTERVAL_KEY + " has wrong non integer value : "
							+ value);

					LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);

				}
			}
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

		try {
			String value = serviceInterface.getServiceProperty(WAIT_QUEUE_LIFO_KEY);
			if (value != null) {
				// Only the literal "false" disables the queue; an empty or misspelled value leaves
				// it on.
				waitQueueLIFO = !value.equalsIgnoreCase("false");
			}
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}

	}

	@Override
	public RunInfo getLastRun() throws TechnicalException {
		// Returns the newest entry, or null when the history is empty, which is always the case
		// while the capacity is 0.
		synchronized (RunInfoHistory) {
			if (RunInfoHistory.size() == 0)
				return null;
			return RunInfoHistory.get(RunInfoHistory.size() - 1);
		}
	}

	@Override
	public ArrayList<RunInfo> getLastRuns() throws TechnicalException {
		ArrayList<RunInfo> result;
		synchronized (RunInfoHistory) {
			// The list is copied under the monitor so callers can iterate without holding it; the
			// RunInfo entries are the same objects the history holds.
			result = new ArrayList<RunInfo>(RunInfoHistory.size());
			for (int i = 0; i < RunInfoHistory.size(); i++) {
				result.add(RunInfoHistory.get(i));
			}
		}
		return result;
	}

	@Override
	public ArrayList<RunInfo> getNextRuns() throws TechnicalException {
		List<ThreadQueueItem> items;
		// Uses the same monitor as the synchronized push and pop; a push that is waiting releases
		// it, so this does not block behind waiting runs.
		synchronized (threadQueue) {
			items = new ArrayList<ThreadQueueItem>(threadQueue.array);
		}

		ArrayList<RunInfo> result = new ArrayList<RunInfo>(items.size());

		for (int i = 0; i < items.size(); i++) {
			ThreadQueueItem next = items.get(i);
			RunInfo nextInfo = new RunInfo();
			nextInfo.setReason(next.reason);
			// The start time is the item's id: its queue time, or the id handed over by pop.
			nextInfo.setStartTime(next.id);
			nextInfo.setState(RunInfo.State.WAITING);

			// Same type rule as in run: timeout wins over asynchronous, and anything else is
			// EXPLICIT.
			if (next.timeout) {
				nextInfo.setType(RunInfo.TYPE.INTERVAL);
			} else if (next.asynchronous) {
				nextInfo.setType(RunInfo.TYPE.IMPLICIT);
			} else
				nextInfo.setType(RunInfo.TYPE.EXPLICIT);

			result.add(nextInfo);
		}

		return result;
	}

	@Override
	public int getRunInfoCapacity() throws TechnicalException {
		synchronized (RunInfoHistory) {
			return RunInfoCapacity;
		}
	}

	@Override
	public void setRunInfoCapacity(int length) throws TechnicalException {
		synchronized (RunInfoHistory) {
			// Negative lengths are ignored and zero is allowed; for example, with 10 entries and a
			// new length of 4 the 6 oldest are removed.
			if (length >= 0)
				RunInfoCapacity = length;

			if (RunInfoHistory.size() > RunInfoCapacity)
				do {
					RunInfoHistory.remove(0);
				} while (RunInfoHistory.size() > RunInfoCapacity);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.engine.services.timeout.TimeoutListener#timeout()
	 */
	@Override
	public void timeout() {
		// Scheduled runs are recorded as INTERVAL and run on the calling thread; their result is
		// discarded.
		run("Scheduled batch job run", true, false, null); // timeout : true,
															// asynch : false,
															// traces : null
	}

	@Override
	public boolean timeout(boolean newThread, List<LogRecord> outTraces) {
		return timeout(null, newThread, outTraces);
	}

	@Override
	public boolean timeout(String taskLabel, boolean newThread, List<LogRecord> outTraces) {
		// A background request that finds an asynchronous item already queued, other than the
		// running one, is only recorded as SKIPPED, since that queued run will do the work.
		if (newThread) {
			// if newThread is true, fire asynchronously if not already fired

			if (threadQueue.containsAsynchronousThreadWaiting()) {
				// an asynchronous run is already waiting: record this one as skipped
				RunInfo runInfo = new RunInfo();
				runInfo.setReason(taskLabel);
				if (LOCATION.beDebug()) {
					Thread.dumpStack();
				}
				runInfo.setStartTime(System.currentTimeMillis());
				runInfo.setState(RunInfo.State.SKIPPED);
				runInfo.setType(RunInfo.TYPE.IMPLICIT);

				synchronized (this.RunInfoHistory) {
					// Same bounded insert as in run: capacity 0 records nothing, and a full
					// history drops its oldest entry before adding.
					if (RunInfoCapacity != 0) {
						runInfo.setRunId(this.RunInfoId++);
						if (this.RunInfoHistory.size() == this.RunInfoCapacity)
							this.RunInfoHistory.remove(0);
						this.RunInfoHistory.add(runInfo);
					}
				}

				// return successfully
				return true;
			}

			// The new thread's run is marked asynchronous, so it is recorded as IMPLICIT; this
			// method returns true at once, and outTraces is filled later by that thread.
			InnerRunnable task = new InnerRunnable(taskLabel, this, outTraces, true);
			threadSystem.startThread(task, true);
			// the run is started; its result is not waited for
			return true;

		} else {
			// just run
			return run(taskLabel, false, false, outTraces);
		}
	}

	public static long getBatchJobThreadId() {
		return batchJobThreadId;
	}

	public static void setBatchJobThreadId(long threadId) {
		batchJobThreadId = threadId;
	}

	private static void setBatchJobRunningItemID(long ItemID) {
		runningBatchJobItemID = ItemID;
	}

	/**
	 * Carries the arguments to a thread started by the thread system; it always passes timeout as
	 * false.
	 */
	static class InnerRunnable implements Runnable {

		private List<LogRecord> outTraces = null;
		private SOATimeoutListenerImpl parent = null;
		private final String taskLabel;
		private final boolean asynchronous;

		public InnerRunnable(String taskLabel, SOATimeoutListenerImpl parent, List<LogRecord> outTraces,
				boolean asynchronous) {
			this.parent = parent;
			this.outTraces = outTraces;
			this.taskLabel = taskLabel;
			this.asynchronous = asynchronous;
		}

		public void run() {
			// call the parent to run the jobs
			this.parent.run(this.taskLabel, false, this.asynchronous, this.outTraces);
		}

		public String getTaskLabel() {
			return this.taskLabel;
		}

	}

	/**
	 * Entry point used as a plain Runnable; it is recorded as INTERVAL, like timeout().
	 */
	public void run() { // regular run
		run(null, true, false, null);
	}

	/**
	 * Id of the last run that left the lock loop; a later run whose id is lower is skipped, and
	 * savedBatchJobRuns counts those skips.
	 */
	public static long batchJobRunId = 0;
	public static int savedBatchJobRuns = 0;
	public static final ThreadQueue threadQueue = new ThreadQueue();
	/**
	 * totalElapsedTime and totalRuns only advance while summary info logging is on.
	 */
	public static int totalElapsedTime = 0;
	static long totalRuns = 0;

	/**
	 * Returns true only if processing and unlocking raised no errors; records go into the caller's
	 * outTraces, and when that is null they go into a local list that is then dropped.
	 */
	private boolean run(String taskLabel, boolean timeout, boolean asynchronous, List<LogRecord> outTraces) {

		if (outTraces == null)
			outTraces = new ArrayList<LogRecord>();

		boolean noExceptions = true;
		long totalTimeWaiting = 0;

		ThreadQueueItem queueItem = new ThreadQueueItem();

		// The id starts as the queue time in ms, and push may replace it with the time pop hands
		// over.
		queueItem.id = System.currentTimeMillis();
		queueItem.asynchronous = asynchronous;
		queueItem.startWaitingTime = queueItem.id;
		queueItem.reason = taskLabel;
		queueItem.timeout = timeout;

		try {

			if (asynchronous) {
				// The outer task label (type 1) is popped in the final finally, whatever path the
				// run takes.
				createMmcLabel(false, "waiting cluster lock(background thread)", 1);
			} else {
				createMmcLabel(false, "waiting cluster lock(user thread)", 1);
			}

			if (taskLabel != null) {
				createMmcLabel(true, taskLabel);
			}

			// May block for up to the maximum wait interval when other items are queued and the
			// queue is on.
			threadQueue.push(queueItem);

			RunInfo runInfo = new RunInfo();
			runInfo.setReason(taskLabel);
			if (LOCATION.beDebug()) {
				Thread.dumpStack();
			}
			runInfo.setStartTime(queueItem.id);
			runInfo.setState(RunInfo.State.PROCESSING);
			if (timeout) {
				runInfo.setType(RunInfo.TYPE.INTERVAL);
			} else if (asynchronous) {
				runInfo.setType(RunInfo.TYPE.IMPLICIT);
			} else
				runInfo.setType(RunInfo.TYPE.EXPLICIT);

			synchronized (this.RunInfoHistory) {
				if (RunInfoCapacity != 0) {
					runInfo.setRunId(this.RunInfoId++);
					if (this.RunInfoHistory.size() == this.RunInfoCapacity)
						this.RunInfoHistory.remove(0);
					this.RunInfoHistory.add(runInfo);
				}
			}

			try {

				boolean batchJobFinished = false;

				// Example: run A is queued at 1000 while run B, with id 1500, finishes first;
				// batchJobRunId is then 1500 > 1000, so A does no work but is still recorded and
				// marked FINISHED.
				if (batchJobRunId > queueItem.id) {
					batchJobFinished = true;
					savedBatchJobRuns++;
					SBJ_LOCATION.debugT("Skiping SOA Batch Job Run: " + taskLabel);
				}

				while (!batchJobFinished) {
					try {

						// If the lock is held elsewhere, the ObjectLockedException catch below
						// sleeps and loops; thread id and item id are set only once the lock is
						// held.
						espService.getSoaConfigurationManager().getSoaBatchManipulator().lockBatchJob();
						setBatchJobThreadId(Thread.currentThread().getId());
						setBatchJobRunningItemID(queueItem.id);

						/*
						* optional delay before the run, requested through delayNextRun
						*/
						if(this.delayNextRun > 0) {
							try 
								{ 
									synchronized(this.delayNextRunSemafor) 
										{
											this.delayNextRunSemafor.wait(this.delayNextRun); 
										}
								} 
							catch (Exception e) {LOCATION.infoT("exception is: " + e.toString()); } 
							finally {
										this.delayNextRunSemafor = null;
										this.delayNextRun = 0;
									}
						}

						try {
							// Set before processing, so even a throwable ends the loop after a
							// single locked attempt.
							batchJobFinished = true;
							try {

								createMmcLabel(false, "processing");
								if (SBJ_LOCATION.beInfo()) {
									String threadText = asynchronous ? "a new" : "the current";
									String msg = "Starting SOA Batch Job in " + threadText + " thread. Forced due to ["
												+ taskLabel + "].";
										SBJ_LOCATION.infoT(msg);
									}

								/* deployment status */
								DeployStatus.set(1);

								noExceptions = process(outTraces);
							} finally {
								// Pops the "processing" task label pushed just above.
								removeMmcLabel(false);
							}
						} catch (Throwable t) {
							noExceptions = false;
							LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, t.getMessage(), t);
							outTraces.add(lr);
						} finally {
							// Once the lock is taken, unlocking is always tried, and a failure
							// marks the run as erroneous.
							try {
								this.espService.getSoaConfigurationManager().getSoaBatchManipulator().unlockBatchJob();
							} catch (TechnicalException e) {
								noExceptions = false;
								LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
								outTraces.add(lr);
							}
						}
					} catch (ObjectLockedException e) {
						noExceptions = false;
						if (LOCATION.beDebug()) {
							outTraces.add(LOCATION.debugT("Currently another batch job is running in the cluster, will wait and try again"));
							outTraces.add(LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e));

						}
						try {
							Thread.sleep(this.batchJobWaitInterval);
						} catch (InterruptedException e1) {
							if (LOCATION.beDebug()) {
								LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e1.getMessage(), e1);

								outTraces.add(lr);
							}
						}

						// Waiting is measured from the time the item was queued, so time spent in
						// push counts too; with the defaults, this allows roughly 180 attempts of
						// 10 s within 1800000 ms.
						totalTimeWaiting = System.currentTimeMillis() - queueItem.startWaitingTime;
						if (totalTimeWaiting > SOATimeoutListenerImpl.maximumBatchJobWaitInterval) {

							TechnicalException te = new TechnicalException("Severe error occured while accessing "
									+ "the batch job cluster lock. " + "Will abort the batch job processing.");

							LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);

							outTraces.add(lr);

							return true;
						}
					} catch (TechnicalException e) {
						TechnicalException te = new TechnicalException("Severe error occured while accessing "
								+ "the batch job cluster lock. " + "Will abort the batch job processing.", e);

						LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);

						outTraces.add(lr);

						// Any other lock error ends the run at once with false and no retry.
						return false;
					} finally {
						// Runs after every attempt, including failed lock attempts and aborts, so
						// later-queued runs compare against this id.
						batchJobRunId = queueItem.id;
					}
				}

			} finally {
				// The history entry is marked FINISHED even for skipped or aborted runs.
				runInfo.setState(RunInfo.State.FINISHED);
				runInfo.setElapsedTime(System.currentTimeMillis() - runInfo.getStartTime());

				if (SBJ_SUMMARY_LOCATION.beInfo()) {
					try {
						totalElapsedTime += runInfo.getElapsedTime();
						totalRuns++;

						StringBuilder sb = new StringBuilder();
						sb.append("SOA Batch Job completed in: " + (runInfo.getElapsedTime() / 1000f)
								+ " sec. Total Elapsed Time in SOA Batch Job: " + (totalElapsedTime / 1000f) + "sec. "
								+ "Total Runs:" + totalRuns);

						sb.append("\n");
						sb.append("Original reason to start: " + runInfo.getReason());

						// In each bjTimes entry, slot 2 holds the last duration and slot 3 the
						// running total in ms; this class writes only those two slots.
						for (SOAObjectType n : bjTimes.keySet()) {
							long[] t = bjTimes.get(n);
							sb.append("\n");
							sb.append(n + " - Delete:" + t[0] / 1000f + "/" + t[1] / 1000f + ". Process:"
									+ t[2] / 1000f + "/" + t[3] / 1000f);
						}

						Map<SOAObjectType, int[]> perfData = ((SOAConfigurationManagerImpl) espService.getSoaConfigurationManager()).getPerfData();

						for (SOAObjectType n : perfData.keySet()) {
							int[] t = perfData.get(n);
							// Only types with at least 5 s of read or find time are listed;
							// integer division turns 4999 ms into 4, so such a type is left out.
							if (t[0] / 1000 >= 5 || t[2] / 1000 >= 5) {
								sb.append("\n");
								sb.append(String.format("%20s - Read Time: %5d sec, Read Count: %5d, Find Time: %5d sec",
										n.toString(), t[0] / 1000, t[1], t[2] / 1000));
							}
						}

						SBJ_SUMMARY_LOCATION.infoT(sb.toString());

					} catch (Exception e) {
						SBJ_SUMMARY_LOCATION.infoT("Error while serializing SOABatchJob status. Exceeption is: "
								+ e.toString());
					}

				}
			}

		} finally {

			// Removing the item lets pop hand a fresh id to one waiting run.
			threadQueue.pop(queueItem);
			setBatchJobThreadId(0);

			// in order not to have unpaired labels
			if (taskLabel != null) {
				// Labels are popped in the reverse order of their pushes: the subtask first, then
				// the outer task.
				removeMmcLabel(true);
			}
			removeMmcLabel(false);
		}
		return noExceptions;
	}

	/**
	 * Static per-type timing arrays of ten slots, created on first use and kept for the life of
	 * the class.
	 */
	private static Hashtable<SOAObjectType, long[]> bjTimes = new Hashtable<SOAObjectType, long[]>();

	/**
	 * Processes configuration scenarios and then publish rules, returning false if either phase
	 * throws a TechnicalException; a RuntimeException from publish rules is only logged, while one
	 * from scenarios escapes to run's Throwable catch.
	 */
	private boolean process(List<LogRecord> outAllTraces) {
		boolean noExceptionsForAll = true;

		long start = System.currentTimeMillis();

		PublishRulesHandler publishHandler = ((PublishRulesHandler) espService.getSoaConfigurationManager()
				.getSoaBatchManipulator().getHandler(SOAObjectType.PUBLISH_RULES_PROVIDER));

		ConfigurationScenarioHandler configHandler = ((ConfigurationScenarioHandler) espService
				.getSoaConfigurationManager().getSoaBatchManipulator().getHandler(SOAObjectType.CONFIGURATION_SCENARIO));

		long s = System.currentTimeMillis();

		SOAObjectType type = SOAObjectType.CONFIGURATION_SCENARIO;

		try {
			boolean done = false;

			// configuration scenarios first, restarted on merge conflicts
			while (!done)
				try {

					createMmcLabel(true, "processing objects of type " + SOAObjectType.CONFIGURATION_SCENARIO);

					configHandler.processAsynch();
					done = true;

				} catch (MergeTechnicalException m) {
					SBJ_LOCATION.traceThrowableT(Severity.WARNING, "Restarting Configuration Scenario Processing", m);
					done = false;
				} catch (TechnicalException te) {
					LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, "", te);
					noExceptionsForAll = false;
					done = true;
					outAllTraces.add(lr);
				} finally {
					removeMmcLabel(true);
				}

			// s now holds the elapsed ms of the scenario phase, and it is restarted below for the
			// publish-rules phase.
			s = System.currentTimeMillis() - s;
			if (bjTimes.get(type) == null)
				bjTimes.put(type, new long[10]);
			bjTimes.get(type)[2] = s;
			bjTimes.get(type)[3] += s;

			// after this is publish rules
			s = System.currentTimeMillis();
			type = SOAObjectType.PUBLISH_RULES_PROVIDER;

			try {

				createMmcLabel(true, "processing objects of type " + SOAObjectType.PUBLISH_RULES_PROVIDER);

				publishHandler.processAsynch();
			} catch (TechnicalException te) {
				noExceptionsForAll = false;
				LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
				outAllTraces.add(lr);
			} catch (RuntimeException t) {
				LOCATION.traceThrowableT(Severity.ERROR, t.getMessage(), t);
			} finally {
				removeMmcLabel(true);
			}

		} finally {
			if (LOCATION.beDebug()) {
				long end = System.currentTimeMillis();
				LOCATION.debugT("Proccess operation for soa objects of type: "
						+ SOAObjectType.PUBLISH_RULES_PROVIDER + " took " + (end - start) + "ms");
				start = end;
			}
		}
		// Reached only when no exception escaped above, so type here is always the publish-rules
		// type.
		s = System.currentTimeMillis() - s;
		if (bjTimes.get(type) == null)
			bjTimes.put(type, new long[10]);

		bjTimes.get(type)[2] = s;
		bjTimes.get(type)[3] += s;

		return noExceptionsForAll;
	}

	/**
	 * Always reports the listener as healthy.
	 */
	public boolean check() {
		return true;
	}

	/**
	 * This function creates in MMC the visualization of the working mode.
	 */
	public static void createMmcLabel(boolean subtask, String message) {
		// Uses label type 3 when the caller gives none.
		createMmcLabel(subtask, message, 3);
	}

	/**
	 * This function creates in MMC the visualization of the working mode.
	 */
	public static void createMmcLabel(boolean subtask, String message, int type) {
		try {
			// The thread wrapper is looked up by reflection, so a missing class or method only
			// produces a debug trace and the batch job carries on.
			Class cls = SOATimeoutListenerImpl.class.getClassLoader().loadClass(
					"com.sap.engine.system.ThreadWrapper");
			message = "SOA Smart Config - " + message;
			// pushSubtask or pushTask, each called statically with the prefixed message and the
			// type.
			Method method = cls.getMethod(subtask ? "pushSubtask" : "pushTask", String.class, int.class);
			method.invoke(null, message, type);
		} catch (ClassNotFoundException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (InvocationTargetException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}

	/**
	 * This function removes in MMC the visualization of the working mode.
	 */
	public static void removeMmcLabel(boolean subtask) {
		try {
			Class cls = SOATimeoutListenerImpl.class.getClassLoader().loadClass(
					"com.sap.engine.system.ThreadWrapper");
			if (subtask) {
				// The no-argument pops must pair with earlier createMmcLabel calls of the same
				// subtask flag.
				Method method = cls.getMethod("popSubtask", null);
				method.invoke(null, null);
			} else {
				Method method = cls.getMethod("popTask", null);
				method.invoke(null, null);
			}
		} catch (ClassNotFoundException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (InvocationTargetException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}

	/**
	 * Hands off between runs in this node through the monitor: the array holds each run's item
	 * from push until pop, and nextRunId carries the id that pop hands to one waiter.
	 */
	static class ThreadQueue {

		private long nextRunId = 0;

		private final List<ThreadQueueItem> array = new ArrayList<ThreadQueueItem>();

		protected synchronized void push(ThreadQueueItem queueItem) {
			// With the queue off, nothing is tracked, so getNextRuns returns an empty list and
			// containsAsynchronousThreadWaiting returns false.
			if (!waitQueueLIFO) {
				return;
			}

			try {
				array.add(queueItem);

				// The only queued item proceeds at once and clears any stale hand-off id.
				if (array.size() == 1) {
					this.nextRunId = 0;
				} else {
					long waitEnd = System.currentTimeMillis() + SOATimeoutListenerImpl.maximumBatchJobWaitInterval;
					// Waits until pop hands over a run id or maximumBatchJobWaitInterval
					// passes; wait releases the monitor, so other runs can push meanwhile. One of
					// them may take the id first, and this run then waits on for the next.
					while (this.nextRunId == 0 && System.currentTimeMillis() < waitEnd) {
						this.wait(waitEnd - System.currentTimeMillis());
					}
					// If the deadline passes before a hand-off, nextRunId is 0 and the item takes
					// id 0.
					queueItem.id = nextRunId;
					this.nextRunId = 0;
				}
			} catch (InterruptedException e) {
				// On interrupt the item stays in the array with its original id and the run goes
				// on to the lock.
				TechnicalException te = new TechnicalException("Severe error occured while accessing "
						+ "the batch job cluster lock. Will abort the batch job processing.", e);

				LOCATION.traceThrowableT(Severity.ERROR, te.toString(), te);

			}
		}

		protected synchronized void pop(ThreadQueueItem queueItem) {
			if (!waitQueueLIFO) {
				return;
			}

			array.remove(queueItem);

			// notify wakes one waiter, which is not necessarily the newest one; the hand-off value
			// is the current time, so it exceeds the id of the run that just finished.
			if (array.size() > 0) {
				this.nextRunId = System.currentTimeMillis();
				this.notify();
			} else {
				this.nextRunId = 0;
			}
		}

		/**
		 * An asynchronous item counts as waiting only if it is not the one whose id last took the
		 * lock.
		 */
		protected synchronized boolean containsAsynchronousThreadWaiting() {
			for (int i = 0; i < array.size(); i++) {
				if (array.get(i).asynchronous) {
					if (SOATimeoutListenerImpl.runningBatchJobItemID != array.get(i).id)
						return true;
				}
			}
			return false;
		}

	}

	static class ThreadQueueItem {
		/**
		 * Boxed, so comparisons with the long fields unbox it.
		 */
		protected Long id;
		protected boolean asynchronous;
		protected boolean timeout;
		protected long startWaitingTime;
		protected String reason;
	}

	/**
	 * Set by delayNextRun and used once, by the next run that takes the cluster lock.
	 */
	private Object delayNextRunSemafor = null;
	private int delayNextRun = 0;
	
	/**
	 * The next run that holds the lock waits up to msec ms on semafor, and notifying semafor ends
	 * the wait early.
	 */
	public void delayNextRun(Object semafor, int msec)
	{
		this.delayNextRunSemafor = semafor;
		this.delayNextRun = msec;
	}

}
