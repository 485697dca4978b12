package com.sap.esi.esp.lib.mm.config.exceptions;

public class SRTechnicalException extends TechnicalException {

	private static final long serialVersionUID = 7853429663291979406L;
	
	/**
	 * Set only by the array constructor; when non-null it takes the place of any message.
	 */
	private String[] errorMessages;

	/**
	 * Creates an exception with the given message.
	 *
	 * @param message exception message
	 */
	public SRTechnicalException(String message) {
		super(message);
	}

	/**
	 * Creates an exception with the given message and cause.
	 *
	 * @param message exception message
	 * @param cause nested exception
	 */
	public SRTechnicalException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates an exception wrapping the given exception.
	 *
	 * @param cause the exception to be wrapped
	 */
	public SRTechnicalException(Throwable cause) {
		// The cause's message becomes this exception's message, so a null cause throws
		// NullPointerException.
		super(cause.getMessage(), cause);
	}
	
	
	public SRTechnicalException(String[] errorMessages) {
		super();
		this.errorMessages = errorMessages;
	}

	public String[] getErrorMessages() {
		return errorMessages;
	}
	
	@Override
	public String getMessage() {
		// An empty array still yields the prefix and closing brace with no entries.
		if (errorMessages != null) {
	        StringBuffer sb = new StringBuffer();
	        sb.append(" {errors occured during operation with registry: ");
	        for (int i=0, len = errorMessages.length; i<len; i++) {
	            String errorMessage = errorMessages[i];
	            sb.append(errorMessage);
	            // Comma only between entries, so {"a","b"} gives "a, b".
	            if (len > i + 1 )
	                sb.append(", ");
	        }
	        sb.append("}");
	        return sb.toString();
	    }
	    else {
	    	return super.getMessage();
	    }
	}
	
	/**
	 * Class name, then the message, or the error list when one was given.
	 */
	public String toString() {
        String name = getClass().getName();
        String message = errorMessages == null ? getLocalizedMessage() : null;
        StringBuffer sb = new StringBuffer(name);
        if (message != null) {
            sb.append(message);
        }
		if (errorMessages != null) {
	        sb.append(" {errors occured during operation with registry: ");
	        for (int i=0, len = errorMessages.length; i<len; i++) {
	            String errorMessage = errorMessages[i];
	            sb.append(errorMessage);
	            if (len > i + 1 )
	                sb.append(", ");
	        }
	        sb.append("}");
	    }
		return sb.toString();
	}

}
