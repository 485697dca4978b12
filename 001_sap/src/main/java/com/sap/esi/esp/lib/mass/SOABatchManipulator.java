package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.LogRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Starts the SOA batch job, which processes the SOA objects through the handler registered for
 * each object type, and keeps the history of its runs.
 */
public interface SOABatchManipulator {

	public void lockBatchJob() throws ObjectLockedException, TechnicalException;

	public void unlockBatchJob() throws TechnicalException;

	public SOAObjectTypeHandler getHandler(SOAObjectType soaObjectType);

	public void registerHandler(SOAObjectTypeHandler soaObjectTypeHandler);

	public void unregisterHandler(SOAObjectType soaObjectType);

	public boolean startBatchJobNow() throws TechnicalException;

	public boolean startBatchJobNow(boolean inNewThread) throws TechnicalException;

	public boolean startBatchJobNow(List<LogRecord> outTraces) throws TechnicalException;

	public boolean startBatchJobNow(boolean inNewThread, List<LogRecord> outTraces) throws TechnicalException;

	/**
	 * @param label the reason of the run, kept in its RunInfo
	 * @return false when the job could not run now
	 */
	public boolean startBatchJobNow(String label, boolean inNewThread, List<LogRecord> outTraces) throws TechnicalException;

	public void registerSOATimeoutListener(SOATimeoutListener soaTimeoutListener) throws TechnicalException;

	public void unregisterSOATimeoutListener() throws TechnicalException;

	/**
	 * @return the interval between two scheduled runs, in milliseconds
	 */
	public long getBatchJobTimeout() throws TechnicalException;

	public RunInfo getLastRun() throws TechnicalException;

	public ArrayList<RunInfo> getLastRuns() throws TechnicalException;

	public ArrayList<RunInfo> getNextRuns() throws TechnicalException;

	public int getRunInfoCapacity() throws TechnicalException;

	public void setRunInfoCapacity(int length) throws TechnicalException;

	public void delayNextRun(Object wakeUpFor, int milisec) throws TechnicalException;

	/**
	 * One run of the batch job, passed, running or waiting.
	 */
	public static class RunInfo {

		public enum State {
			WAITING, PROCESSING, SKIPPED, FINISHED
		}

		/** INTERVAL: scheduled; IMPLICIT: started in the background; EXPLICIT: started by a caller */
		public enum TYPE {
			INTERVAL, IMPLICIT, EXPLICIT
		}

		private int runId;
		private String reason;
		private long startTime;
		private long elapsedTime;
		private State state;
		private TYPE type;

		public void setRunId(int runId) {
			this.runId = runId;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		public long getElapsedTime() {
			return elapsedTime;
		}

		public void setElapsedTime(long elapsedTime) {
			this.elapsedTime = elapsedTime;
		}

		public State getState() {
			return state;
		}

		public void setState(State state) {
			this.state = state;
		}

		public TYPE getType() {
			return type;
		}

		public void setType(TYPE type) {
			this.type = type;
		}

		public String toString() {
			return "run id : " + runId + "\r\nreason : " + reason + "\r\nstart time : " + new Date(startTime)
					+ "\r\nelapsed time : " + elapsedTime + " ms\r\nstate : " + state + "\r\ntype : " + type;
		}
	}
}
