/*
 * Builds resource bundle keys for the display texts of web service configuration subjects,
 * features, properties and property values. Each overload adds one more level to a dotted path
 * that starts with "subject.", sanitizes each name with toAlphaNum, and ends with the attribute
 * name plus "_YMSG". A null element, or an element with a null name or value, throws a
 * RuntimeException before any key is built.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.engine.services.webservices.espbase.configuration.p_set.FeatureType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PValueType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.SubjectType;

/**
 * Stateless; every method is static and depends only on its arguments.
 */
public class SoapApplicationKeyGenerator {

	/**
	 * Example: subject "Reliable Messaging" and attribute "displayName" give
	 * "subject.Reliable_Messaging.displayName_YMSG".
	 */
	public static String generateKey(SubjectType subject, String attributeName) {
		if (subject == null || subject.getName() == null) {
			throw new RuntimeException("invalid subject");
		}

		return "subject." + toAlphaNum(subject.getName()) + "." + attributeName + "_YMSG";
	}

	public static String generateKey(SubjectType subject, FeatureType feature, String attributeName) {
		if (subject == null || subject.getName() == null) {
			throw new RuntimeException("invalid subject");
		}
		if (feature == null || feature.getName() == null) {
			throw new RuntimeException("invalid feature");
		}
		return "subject." + toAlphaNum(subject.getName()) + ".feature." + toAlphaNum(feature.getName()) + "." + attributeName + "_YMSG";
	}

	/**
	 * Example: subject "S", feature "a:b" and property "x-y" with "description" give
	 * "subject.S.feature.a_b.property.x_y.description_YMSG".
	 */
	public static String generateKey(SubjectType subject, FeatureType feature, PropertyType property, String attributeName) {
		if (subject == null || subject.getName() == null) {
			throw new RuntimeException("invalid subject");
		}
		if (feature == null || feature.getName() == null) {
			throw new RuntimeException("invalid feature");
		}
		if (property == null || property.getName() == null) {
			throw new RuntimeException("invalid property");
		}
		return "subject." + toAlphaNum(subject.getName()) + ".feature." + toAlphaNum(feature.getName()) + ".property." + toAlphaNum(property.getName()) + "."
				+ attributeName + "_YMSG";
	}

	/**
	 * The value segment comes from the raw value, not from its display value, so the key stays the
	 * same whatever the display text is.
	 */
	public static String generateKey(SubjectType subject, FeatureType feature, PropertyType property, PValueType value, String attributeName) {
		if (subject == null || subject.getName() == null) {
			throw new RuntimeException("invalid subject");
		}
		if (feature == null || feature.getName() == null) {
			throw new RuntimeException("invalid feature");
		}
		if (property == null || property.getName() == null) {
			throw new RuntimeException("invalid property");
		}
		if (value == null || value.getValue() == null) {
			throw new RuntimeException("invalid value");
		}

		return "subject." + toAlphaNum(subject.getName()) + ".feature." + toAlphaNum(feature.getName()) + ".property." + toAlphaNum(property.getName())
				+ ".value." + toAlphaNum(value.getValue()) + "." + attributeName + "_YMSG";
	}

	// replaces every character other than letters, digits and '_' with '_'
	private static String toAlphaNum(String text) {

		// The result has the same length as the input, so different names can give the same key,
		// e.g. "a-b" and "a.b" both become "a_b"; the attribute name is appended without this
		// sanitizing.
		char[] newChars = new char[text.length()];
		for (int index = 0; index < text.length(); index++) {
			char ch = text.charAt(index);
			if (Character.isLetter(ch) || Character.isDigit(ch) || ch == '_') {
				newChars[index] = ch;
			} else {
				newChars[index] = '_';
			}
		}

		return new String(newChars);
	}

}
