/*
 * Builds the value objects that callers pass into the search help API: search help info
 * (destination, name, language) and execution parameters (field, boundaries, option, sign). Both
 * implementing classes are private and nested, so within this code these static methods are the
 * only way to obtain them. Info objects reject null or blank strings at construction and cannot
 * change afterwards, while execution parameters check only the field name. The language comes from
 * an explicit string, from a Locale, or from the logged-in user's locale.
 */
package com.sap.esi.sea.api.valuehelp;

import com.sap.esi.sea.api.util.ParamsChecker;
import com.sap.security.api.UMFactory;

import java.util.Locale;

public class ValueHelpFactory {

	private static class SearchHelpInfo implements ISearchHelpInfo {

		private final String rfcDestination;
		private final String searchHelpName;
		private final String language;

		public SearchHelpInfo(String rfcDestination, String searchHelpName,
				String language) {
			super();
			// The checks run in the order destination, name, language, so the first bad value
			// decides the message; null raises NullPointerException and a blank value raises
			// IllegalArgumentException.
			ParamsChecker
					.emptyStringCheckParam(rfcDestination, "rfcDestination");
			ParamsChecker
					.emptyStringCheckParam(searchHelpName, "searchHelpName");
			ParamsChecker.emptyStringCheckParam(language, "language");
			this.rfcDestination = rfcDestination;
			this.searchHelpName = searchHelpName;
			this.language = language;
		}

		/* (non-Javadoc)
		 * @see com.sap.esi.sea.api.valuehelp.ISearchHelpInfo#getLanguage()
		 */
		public String getLanguage() {
			return language;
		}

		/* (non-Javadoc)
		 * @see com.sap.esi.sea.api.valuehelp.ISearchHelpInfo#getName()
		 */
		public String getName() {
			return searchHelpName;
		}

		/* (non-Javadoc)
		 * @see com.sap.esi.sea.api.valuehelp.ISearchHelpInfo#getRFCDestination()
		 */
		public String getRFCDestination() {
			return rfcDestination;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(this.getClass().getSimpleName()).append("[").append(
					"rfcDestination='").append(rfcDestination).append("'")
					.append("searchHelpName='").append(searchHelpName).append(
							"'").append("language='").append(language).append(
							"'").append("] ");
			return sb.toString();
		}

	}

	/**
	 * The fields are not final, but there are no setters, so the values stay as they were passed
	 * to the constructor.
	 */
	private static class ExecutionParameter implements IExecutionParameter {

		private String fieldName;
		private String higherBoundary;
		private String lowerBoundary;
		private String operation;
		private String sign;

		public ExecutionParameter(String fieldName, String higherBoundary,
				String lowerBoundary, String operation, String sign) {
			super();
			// Only fieldName is validated; the two boundaries, the option and the sign are stored
			// as given and may be null.
			ParamsChecker.emptyStringCheckParam(fieldName, "fieldName");
			this.fieldName = fieldName;
			this.higherBoundary = higherBoundary;
			this.lowerBoundary = lowerBoundary;
			this.operation = operation;
			this.sign = sign;
		}

		public String getFieldName() {
			return fieldName;
		}

		public String getHigherBoundary() {
			return higherBoundary;
		}

		public String getLowerBoundary() {
			return lowerBoundary;
		}

		public String getOption() {
			return operation;
		}

		public String getSign() {
			return sign;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(this.getClass().getSimpleName()).append("[").append(
					"fieldName='").append(fieldName).append("'").append(
					"higherBoundary='").append(higherBoundary).append("'")
					.append("lowerBoundary='").append(lowerBoundary).append(
							"'").append("operation='").append(operation)
					.append("'").append("sign='").append(sign).append("'")
					.append("] ");
			return sb.toString();
		}

	}

	public static ISearchHelpInfo createSearchHelpInfo(String rfcDestination,
			String searchHelpName, String language) {
		return new SearchHelpInfo(rfcDestination, searchHelpName, language);
	}

	public static ISearchHelpInfo createSearchHelpInfo(String rfcDestination,
			String searchHelpName, Locale locale) {
		// Only the locale's language code is kept; for example, Locale.GERMANY gives "de". A null
		// locale fails here with NullPointerException before any parameter check runs.
		return new SearchHelpInfo(rfcDestination, searchHelpName, locale.getLanguage());
	}

	public static ISearchHelpInfo createSearchHelpInfo(String rfcDestination,
			String searchHelpName) {
		// Reads the language from the logged-in user's locale through the logon authenticator, so
		// the result depends on which user is logged in when this is called.
		String language = UMFactory.getLogonAuthenticator().getLoggedInUser()
				.getLocale().getLanguage();
		return new SearchHelpInfo(rfcDestination, searchHelpName, language);
	}

	public static IExecutionParameter createExecutionParam(String fieldName,
			final String higherBoundary, final String lowerBoundary,
			String option, String sign) {
		// The higher boundary comes before the lower one in both the argument list and the
		// constructor, so swapping them silently reverses the range.
		return new ExecutionParameter(fieldName, higherBoundary, lowerBoundary,
				option, sign);
	}

	public static IExecutionParameter createExecutionParam(String fieldName,
			final String higherBoundary, final String lowerBoundary) {
		// Defaults to option CP and sign I, an inclusive contains-pattern match on the field; use
		// the five-argument overload for EQ, GT or the other options.
		return new ExecutionParameter(fieldName, higherBoundary, lowerBoundary,
				IExecutionParameter.CONTAINS_PATTERN,
				IExecutionParameter.INCLUSIVE_SEARCH);
	}

}
