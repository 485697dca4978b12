/*
 * Signals that a search ran out of time; it is a TechnicalException like the others.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

public class TimeOutException extends TechnicalException {

  private static final long serialVersionUID = -874875550297418754L;

  public TimeOutException(String msg) {
    super(msg);
  }

  public TimeOutException(String message, Throwable cause) {
    super(message, cause);
  }

}
