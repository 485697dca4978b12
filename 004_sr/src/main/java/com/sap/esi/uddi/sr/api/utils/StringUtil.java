package com.sap.esi.uddi.sr.api.utils;

import com.sap.i18n.text.Utf16String;

import java.util.Locale;

/**
 * StringUtil contains methods which provide functionalities for managing strings
 * 
 */
public class StringUtil {
	/**
	 * 
	 * return boolean value if the passed char is a digit (defined in the range [0-9])
	 * 			
	 */
	public static boolean isDigit(char c){
		// Only the ten ASCII digits match, unlike Character.isDigit, which also accepts other
		// Unicode digits.
		String digits="0123456789";
		if(-1 != digits.indexOf(c)){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 
	 * return boolean value if the passed char is a hexadecimal digit (valid characters [0-9a-fA-F])
	 * 			
	 */
	public static boolean isHexDigit(char c){
		String hexDigits="0123456789abcdefABCDEF";
		if(-1 != hexDigits.indexOf(c)){
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 
	 * return boolean value if the passed char is a lattin letter in the range [a-z]
	 * 			
	 */
	public static boolean isLatinLetterUpper(char c) {
		// Returns true only for 'a' through 'z'.
		if ( (c >= 'a')&&( c <= 'z' )) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 
	 * return boolean value if the passed char is a lattin letter in the range [A-Z]
	 * 			
	 */
	public static boolean isLatinLetterLower(char c) {
		// Returns true only for 'A' through 'Z'.
		if ((c >= 'A')&&( c <= 'Z' )) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 
	 * return boolean value if the passed char is an Latin letter (defined in the range [a-zA-Z])
	 * 			
	 */
	public static boolean isLatinLetter(char c) {
		// Accepts exactly the 52 ASCII letters of both cases; no other Unicode letter matches.
		if (true == isLatinLetterLower(c)) {
			return true;
		}
		
		if(true == isLatinLetterUpper(c)){
			return true;
		}
		return false;
	}
	/**
	 * 
	 * return boolean value if the passed char is a digit or a Latin letter  
	 * 			
	 */
	public static boolean isDigitOrLattinLetter(char c) {
		if (true == isLatinLetter(c)) {
			return true;
		}
		if (true == isDigit(c)) {
			return true;
		}
		return false;

	}

	/**
	 * 
	 * return String value (domain) which will match the pattern defined in RFC 1034  
	 * 			
	 */
	public static String getDomainRFC1034 (String domain) {
		// Keeps the leading run of labels joined by single dots and drops everything from the
		// first label that fails. Examples: "host1.x2" -> "host1.x2", "host1.x2." -> "host1.x2",
		// "abc..de" -> "abc", "ab-.cd" -> "ab". Null, blank, or input not starting with a letter
		// yields null.
		if (isNullOrBlank(domain)) {
			return null;
		}
		StringBuffer dom = new StringBuffer(domain); 
		//TODO remove all not ASCII characters
		StringBuffer resDom = new StringBuffer(); 
		//get the leading label
		String label = getDomainLabel(dom);
		if (null == label) {
			return null;
		}
		resDom.append(label);
		// The consumed label is removed, so the buffer always starts at the next unread character.
		dom.delete(0, label.length());
		//now every next label starts with dot character "."
		while ((null != label) && (1 < dom.length()) && ('.' == dom.charAt(0))) {
			dom.deleteCharAt(0); //delete the dot character (".")
			//get the next label
			label = getDomainLabel(dom);
			if (null != label) {
				//yes there is one more label
				//add it to the result string
				resDom.append(".");
				resDom.append(label);
				dom.delete(0, label.length());
			}
		}
		int len = resDom.length();
		if (1 > len)
			return null;
		else return resDom.substring(0, len);
	}
	/**
	 * 
	 * return String value (domain's label) which will match the pattern defined in RFC 1034
	 * the domain label is at most 63 octets long
	 * 			
	 */
	private static String getDomainLabel (StringBuffer dom) {
		// A label starts with a letter, continues with letters, digits and hyphens, loses trailing
		// hyphens and is cut to 63 characters. Example: "a-b--.c" gives "a-b".
		final int DOMAIN_LABEL_MAX_LENGTH = 63;
		int len = dom.length();
		if (len < 1) {
			return null;
		}
		//first char has to be a lattin letter
		int i = 0;
		char ch = dom.charAt(i);
		if (!isLatinLetter(ch)) {
			return null;
		}
		// After the scan, i is one past the last accepted character on both exits: at the first
		// rejected character, or at len when the buffer ends.
		if (++i < len) {
			ch = dom.charAt(i);
		}

		while ((i < len) && (isDigitOrLattinLetter(ch) || (ch == '-'))) {
			//go ahead
			if (++i < len) {
				ch = dom.charAt(i);
			}
		}
		
		i--;
		// Cannot run below index 0, because index 0 holds a letter.
		while(dom.charAt(i) == '-') {
			i--;
		}
		//now i is the index that has to be included as subdomain
		if (i > DOMAIN_LABEL_MAX_LENGTH - 1) {
			i = DOMAIN_LABEL_MAX_LENGTH - 1;
		}
		return dom.substring(0, i + 1);
	}
	/**
	 * 
	 * returns true if the passed String is blank or null
	 * 			
	 */
	public static boolean isNullOrBlank(String find) {
		if (null == find){
			return true;
		}

		// trim() removes only characters up to U+0020, so a string of other Unicode spaces does
		// not count as blank. rtrim uses Character.isWhitespace instead.
		if (0 == find.trim().length()){
			return true;
		}
		return false;
	}
	/**
	 * 
	 * Returns null if the string is null or blank.
	 *  
	 */
	public static String emptyToNull(String find) {
		// Whitespace-only input is mapped to null as well, not just the empty string.
		if (isNullOrBlank(find)){
			find = null;
		}
		return find;
	}
	/**
	 * 
	 * Returns blank string if method input parameter is null or blank.
	 *  
	 */
	public static String nullToEmpty(String in) {
		// Whitespace-only input also becomes "". Non-blank input is returned untrimmed.
		if (StringUtil.isNullOrBlank(in)){
			in = "";
		}
		return in;
	}	
	/**
	 * 
	 * Returns the string trimmed from the right side.
	 *  
	 */
	public static String rtrim(String s) {
		if (null == s) {
			return null;
		}
		// All-whitespace input yields "".
		for (int i = s.length() - 1; i >= 0; i--) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return s.substring(0, i + 1); 
			}
		}
		return "";  
	}
	/**
	 * 
	 * Normalizes and removes duplicated spaces
	 * and trims the input string
	 * 
	 * @param string input string of any size
	 * @return normalized string. 
	 * 			
	 */
	public static String normalize(String string) {
		if (string == null) {
			return string;
		}
		// first replace duplicated spaces
		String res = string.replaceAll("\\s+", " ");

		// second trim all spaces
		res = res.trim();

		// Whitespace runs are collapsed to one space and the ends trimmed before the Utf16String
		// calls. For example, "  A \t B " becomes "A B" first.
		return Utf16String.foldCase(Utf16String.normalize(res));
	}
	
	/**
	 * Normalizes array of strings
	 * 
	 * @param strings
	 *            a sting array
	 * @see normalize(String string)
	 */
	public static String[] normalize(String[] strings) {
		if (strings == null) {
			return null;
		}

		// The array is changed in place and the same instance is returned.
		for (int i = 0; i < strings.length; i++) {
			strings[i] = normalize(strings[i]);
		}
		return strings;
	}
	/**
	 * 
	 * Returns the overall length in number of characters 
	 * 					of the string array.
	 */
	public static int getAllElementsLength(String[] strings) {
		int res = 0;
		// A null array counts as 0. Every element must be non-null.
		for (int i = 0; (strings != null) && (i < strings.length); i++) {
			res += strings[i].length();
		}
		return res;
	}


	/**
	 * Concatenates all elements using separator 
	 * 
	 * @param strings
	 *            a sting array
	 * @param separator
	 * @return concatenated elements or null if there is no any.
	 */
	public static String concatenate(String[] strings, String separator) {
		StringBuffer res = new StringBuffer();
		for (int i = 0; (strings != null) && (i < strings.length); i++) {
			if (i > 0) {
				res.append(separator);
			}
			res.append(strings[i]);
		}

		// Null comes back for a null or empty array, and also when all parts and the separator are
		// empty. A null element is appended as "null". Example: ["a","b"], "/" -> "a/b".
		return (res.length() > 0) ? res.toString() : null;
	}

	/**
	 * Elements that are presented in the given array will be concatenated
	 * together using separator and followed by additional element. If there is
	 * no array or the concatenation is empty, then the additional element will
	 * be returned.
	 * <p>
	 * 
	 * Note : must not passed null for separator.
	 * <p>
	 * 
	 * Examples : -- array=["a","b","c"] , separator="/", additionalElement="d"
	 * -> "a/b/c/d" -- array=null , separator="/", additionalElement="d" -> "d"
	 * -- array=[] , separator="/", additionalElement="d" -> "d"
	 */
	public static String concatenate(String additionalElement,
			String[] strings, String separator) {
		String res = concatenate(strings, separator);
		// A null join (null, empty, or all-empty array) leaves only additionalElement.
		if (res != null) {
			res += separator + additionalElement;
		} else {
			res = additionalElement;
		}
		return res;
	}

	/**
	 * 
	 * It is beginning with separator. The elements will be separated by this
	 * separator. The ending is the last element of array.
	 * <p>
	 * 
	 * Examples : -- array=["a","b","c"] , separator="/" -> "/a/b/c" --
	 * array=null , separator="/" -> "/" -- array=[] , separator="/" -> "/"
	 * 
	 */
	public static String concatenateWithLeadSeparator(String[] strings,
			String separator) {
		if ((strings == null) || (strings.length == 0)) {
			return separator;
		}

		String res = concatenate(strings, separator);
		return (res != null) ? separator + res : separator;
	}

	/**
	 * Checking for value exists in the list
	 * 
	 * @param elements
	 *            set of values
	 * @param value
	 *            the value
	 * @return true if value exists in the list, otherwise - false.
	 */
	public static boolean isInArray(String[] elements, String value) {
		boolean res = false;
	
		// elements must be non-null. Null entries are skipped, and a null value never matches
		// because equals(null) is false.
		for (int i = 0; i < elements.length; i++) {
			if ((elements[i] != null) && elements[i].equals(value)) {
				res = true;
				break;
			}
		}
		return res;
	}
	/**
	 * Merges two string arrays
	 */
	public static String[] merge(String[] array1, String[] array2) {
		String[] res = null;
		int l1 = (array1 != null) ? array1.length : 0;
		int l2 = (array2 != null) ? array2.length : 0;
		// Returns null, not an empty array, when both inputs are null or empty. Example: lengths 2
		// and 3 give 5 slots, with array2 starting at index 2.
		if ((l1 + l2) > 0) {
			res = new String[l1 + l2];
			if (array1 != null) {
				System.arraycopy(array1, 0, res, 0, l1);
			}
			if (array2 != null) {
				System.arraycopy(array2, 0, res, l1, l2);
			}
		}
		return res;
	}
	/**
	 * This function helps to compare two strings in case any of the strings might be null.
	 * If comparison of two strings is required when any of the strings can be null,it is 
	 * always recommended to use this "areEqual" method.
	 * 
	 * @param string1 first string
	 * @param string2 second string
	 * @return true, if both strings are null or both are exactly equal, otherwise false;
	 */
	public static boolean areEqual(String string1, String string2) {
		//this condition handles case when both strings are null, so areEqual returns true
		if (string1 == null && string2 == null) {
			return true;
		}
		//these conditions will handle case in which any one of the string is null but the other is not.
		if ( (string1 != null && string2 == null) || (string1 == null && string2 != null) ) {
			return false;
		}
        //this condition handles case in which both the strings are not null, 
		//so it can be safely checked using equals
		return string1.equals(string2);
	}
	/**
	 * Safe method that transform input string to lower case, where the input string can be null.
	 * 
	 * converts the string to lower case 
	 * this method can be used if string contains only Latin chars, e.g. "ID".
	 * 
	 * @param s string to be converted in lower case
	 * @return lower case string, if input is not null, otherwise null returned.
	 */
	public static String toLowerCase(String s) {
		// Also trims. Locale.ENGLISH keeps the result independent of the default locale, so "ID"
		// becomes "id" even under a Turkish locale.
		return (s == null) ? null : s.trim().toLowerCase(Locale.ENGLISH);
	}
	/**
	 * Trims leading and trailing spaces of a string, and replaces a sequence of internal whitespaces by one
	 * space character
	 * 
	 * @param string string to be processed, might be null
	 * @return null if input is null, otherwise processed string
	 */
	public static String collapseAllWhiteSpaces(String string) {
		if (string == null) {
			return null;
		}
		// Same first two steps as normalize, without the Utf16String calls.
		String res = string.replaceAll("\\s+", " "); // replace duplicated spaces

		res = res.trim(); // trim all spaces

		return res;
	}
	/**
	 * 
	 * Format text message
	 * 
	 */
	public static String format(String format, Object[] args) {
		StringBuilder sb = new StringBuilder(format);
		// Placeholders are "{0}", "{1}", ... by array position, and every occurrence is replaced.
		// args and its elements must be non-null. Rounds run in index order, so text inserted for
		// {0} that contains "{1}" is replaced in the next round. Example: ("{0}-{1}-{0}",
		// ["a","b"]) -> "a-b-a".
		for (int i = 0; i < args.length; i++) {
			String nextval = args[i].toString();
			String current = "{" + i + "}";

			int index = 0;
			// Each search resumes after the text just inserted.
			while ((index = sb.indexOf(current, index)) != -1) {
				sb = sb.replace(index, index + current.length(), nextval);
				index += nextval.length();
			}
		}
		return sb.toString();
	}
}
