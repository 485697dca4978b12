/*
 * Marks a search result that was cut short and carries the partial results.
 */
package com.sap.engine.services.webservices.espbase.query.exceptions;

public class TrimmedResponseException extends TechnicalException {

  private static final long serialVersionUID = 632266633608290648L;

  final private Object[] result;

  /**
   * The array is stored as given and getResult returns that same array.
   */
  public TrimmedResponseException(String message, Object[] result) {
    super(message);
    this.result = result;
  }

  public Object[] getResult() {
    return result;
  }

}
