package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mass.SOABatchManipulator.RunInfo;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.LogRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for timeouts during batch runs. The overloads taking checkContinue return a boolean and
 * receive the collected log records; one also receives an execution key.
 */
public interface SOATimeoutListener 
{
	/**
	 * called each time when a timeout occure
	 */
	public void timeout(); 
	
	/**
	 * called each time when a timeout occure
	 */
	public boolean timeout(boolean checkContinue, List<LogRecord> logRecords);
	
	/************************************************************************
	 * called each time when a timeout occure
   ************************************************************************/
	public boolean timeout(String executionKey, boolean checkContinue, List<LogRecord> logRecords);

	/************************************************************************
	 * called to check if the execution is paused
	 ***********************************************************************/
	public boolean check();
	
	
	public RunInfo getLastRun() throws TechnicalException;
	public ArrayList<RunInfo> getLastRuns() throws TechnicalException;	
	public ArrayList<RunInfo> getNextRuns() throws TechnicalException;
	
	/**
	 * The run-info capacity can be read and set; both calls may fail with TechnicalException.
	 */
	public int getRunInfoCapacity() throws TechnicalException;
	public void setRunInfoCapacity(int capacity) throws TechnicalException;
  public void delayNextRun(Object execId,int seconds);
}
