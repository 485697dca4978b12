/*
 * Checked exception that turns the integer code it receives from the backend into a Code constant
 * at construction; callers read the message and getCode() to tell the kinds of failure apart.
 */
package com.sap.esi.sea.api.valuehelp;

/**
 * 
 * Exception thrown in case of already connected to backend call problems. For
 * example querying not supported search help using value help manager for
 * fixed values.
 * 
 */
public class BackendProcessingException extends Exception {

	private static final long serialVersionUID = 8312075130091378952L;

	/**
	 * Each constant's number is the same integer that the private switch below maps to it, so any
	 * new constant also needs a matching case there.
	 */
	public static enum Code {
		ValueHelpNameNotProvided(0), UnrecognizedAuthorizationError(1), AuthoirizationObjectNotEnforced(
				2), InsufficientRights(3), UnsupportedSearchType(4), DomainMetadataNotFound(
				5), DomainNotExist(6), SearchHelpNotExist(7);

		private final int code;

		private Code(int code) {
			this.code = code;
		}

		public int getCodeNumber() {
			return this.code;
		}

	}

	private Code errorCode;

	public BackendProcessingException(int errorNum, String errorMsg) {
		super(errorMsg);
		this.errorCode = getCode(errorNum);
	}

	public Code getCode() {
		return this.errorCode;
	}

	/**
	 * Translates the raw number; for example, 4 becomes UnsupportedSearchType. Any value outside 0
	 * to 7 throws IllegalArgumentException, so the exception itself cannot be constructed and the
	 * caller receives that error instead.
	 */
	private Code getCode(int code) {

		switch (code) {
		case 0:
			return Code.ValueHelpNameNotProvided;
		case 1:
			return Code.UnrecognizedAuthorizationError;
		case 2:
			return Code.AuthoirizationObjectNotEnforced;
		case 3:
			return Code.InsufficientRights;
		case 4:
			return Code.UnsupportedSearchType;
		case 5:
			return Code.DomainMetadataNotFound;
		case 6:
			return Code.DomainNotExist;
		case 7:
			return Code.SearchHelpNotExist;
		default:
			throw new IllegalArgumentException(
					"Provided code from backend is unknown");
		}

	}

}
