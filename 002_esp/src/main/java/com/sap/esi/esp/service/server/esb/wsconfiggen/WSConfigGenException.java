package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception class for the wsconfiggen plugin. WSConfigGenException has a member
 * (errorMessage) that represents which error has occurred. The fullest
 * constructor accepts three parameters as this exception needs to have the
 * capability to complete the string representation of it's errorMessage
 * depending on which constructor was used. WSConfigGenException should be
 * thrown when an abnormal(irregular) behavior occurs.
 * 
 */
public class WSConfigGenException extends Exception {
	private static final long serialVersionUID = 5509999644208129593L;
	private ErrorMessage errorMessage;
	/**
	 * Must be non-null whenever innerException is set, because rethrow traces through it; being
	 * transient, it is not carried through serialization.
	 */
	private transient Location location;
	private Throwable innerException;

	/**
	 * This and the next three constructors leave errorMessage null, and rethrow evaluates it, so
	 * only the ErrorMessage constructors suit rethrow.
	 */
	public WSConfigGenException() {

	}

	public WSConfigGenException(String msg) {
		super(msg);
	}

	public WSConfigGenException(Throwable t) {
		super(t);
	}

	public WSConfigGenException(String msg, Throwable t) {
		super(msg, t);
	}

	public WSConfigGenException(ErrorMessage errorMessage) {
		this.errorMessage = errorMessage;
	}

	public WSConfigGenException(ErrorMessage errorMessage, Location location,
			Throwable innerException) {
		this.errorMessage = errorMessage;
		this.location = location;
		this.innerException = innerException;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String getLocalizedMessage() {
		// Callers see the inner exception's text, else the message given to super, else an
		// empty string.
		if (innerException != null) {
			return innerException.getLocalizedMessage();
		}

		String msg = super.getLocalizedMessage();
		return msg != null ? msg : "";
	}

	/**
	 * Method which completes the string representation of the error message
	 * depending on which constructor was used to instantiate the exception.
	 * Contents of the constructor will be used to complete missing information
	 * if required.
	 * 
	 * @param context
	 *            holds information about the environment involved for
	 *            generating the ESBClient, e.g. endpoint bindings,
	 *            destinationTemplate and profile
	 * @throws ExtendedGenerationException
	 */
	public void rethrow(ErrorContext context)
			throws ExtendedGenerationException {
		// Without an inner exception the evaluated message becomes the exception text; with one,
		// it is traced together with the inner throwable and the log record is passed on instead.
		if (innerException == null) {
			throw new ExtendedGenerationException(errorMessage.eval(context));
		} else {
			List<LogRecord> outTraces = new ArrayList<LogRecord>();
			LogRecord trace = location.traceThrowableT(Severity.ERROR,
					errorMessage.eval(context), innerException);

			outTraces.add(trace);
			throw new ExtendedGenerationException(outTraces);
		}

	}

}
