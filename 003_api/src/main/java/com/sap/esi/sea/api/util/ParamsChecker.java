/*
 * Static argument guards that throw unchecked exceptions whose messages include the parameter's
 * name.
 */
package com.sap.esi.sea.api.util;

import java.text.MessageFormat;

public class ParamsChecker {
	
	public static void nullCheckParam(final Object paramValue, final String paramName) {
		// The name is checked first, so a null name throws even when the value itself is present.
		paramNameCheck(paramName);
		if (paramValue == null) {
			throw new NullPointerException(paramName + " must not be null");
		}

	}
	
	public static void emptyStringCheckParam(final String param, final String paramName) {
		nullCheckParam(param, paramName);
		// Null has already raised NullPointerException above; a value such as three spaces trims
		// to length 0 and raises IllegalArgumentException here.
		if (param.trim().length() == 0) {
			throw new IllegalArgumentException(MessageFormat.format("Parameter {0} is empty string or contains only white spaces", paramName));
		}
	}

	private static void paramNameCheck(String paramName) {
		if (paramName == null) {
			throw new NullPointerException("paramName must not be null");
		}
	}
	
}
