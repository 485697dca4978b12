/*
 * Raised when supplied WSDL is not of the kind the operation expects.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

public class WrongWSDLTypeException extends TechnicalException {

  private static final long serialVersionUID = 6889722082263786806L;

  public WrongWSDLTypeException(String msg) {
    super(msg);
  }

  public WrongWSDLTypeException(String message, Throwable cause) {
    super(message, cause);
  }

}
