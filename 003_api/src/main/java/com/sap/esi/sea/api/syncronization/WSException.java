/*
 * Checked exception that takes a message, a cause or both, and passes them on to Exception.
 */
package com.sap.esi.sea.api.syncronization;

public class WSException extends Exception{

	public WSException(String message){
		super(message);
	}

	public WSException(Throwable ex){
		super(ex);
	}

	public WSException(String message,  Throwable ex){
		super(message,ex);
	}

	private static final long serialVersionUID = -4201952286581536543L;

}
