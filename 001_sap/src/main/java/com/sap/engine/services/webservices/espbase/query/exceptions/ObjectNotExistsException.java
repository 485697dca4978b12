/*
 * Raised when a searched object cannot be found; callers can catch it separately or as
 * TechnicalException.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

public class ObjectNotExistsException extends TechnicalException {

  private static final long serialVersionUID = -2793271376870285484L;

  public ObjectNotExistsException(String msg) {
    super(msg);
  }

  public ObjectNotExistsException(String message, Throwable cause) {
    super(message, cause);
  }

}
