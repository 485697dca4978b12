package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.lib.xml.Symbols;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Covers the raw Collection, Class and Method types used throughout.
 */
@SuppressWarnings("unchecked")
public class Utility {

	private static final Location LOCATION = Location.getLocation(Utility.class);

	/**
	 * checkNCName determines whether <code>str</code> is an NCName, the
	 * rules for an NCName are defined in <a
	 * href="http://www.w3c.org/TR/xmlschema-2/#NCName"> XML Schema Part2:
	 * Datatypes </a>.
	 * 
	 * @param str
	 *            The candidate String
	 * @return -1 whether <code> str </code> is a valid NCName, else the
	 *         position of the invalid character.
	 */
	public static int checkNCName(String str) {
		return Symbols.checkNCName(str);
	}

	/**
	 * Matching test for patterns containing * ?. "*" means any list of chars,
	 * "?" means any char. Not case sensitive.
	 * 
	 * @param filter
	 *            matching pattern
	 * @param filterPos
	 *            initial pattern substring start index
	 * @param input
	 *            matching input
	 * @param inputPos
	 *            initial input substring start index
	 * 
	 * @return true whether <code> input </code> matches the <code> filter
	 * </code> pattern else returns false
	 */
	public static boolean match(String filter, int filterPos, String input, int inputPos) {
		return match(filter, filterPos, input, inputPos, false);
	}

	/**
	 * Matching test for patterns containing * ?. "*" means any list of chars,
	 * "?" means any char.
	 * 
	 * @param filter
	 *            matching pattern
	 * @param filterPos
	 *            initial pattern substring start index
	 * @param input
	 *            matching input
	 * @param inputPos
	 *            initial input substring start index
	 * @param caseSensitive
	 *            boolean flag which defines if matching is case sensitive or
	 *            not
	 * 
	 * @return true whether <code> input </code> matches the <code> filter
	 * </code> pattern else returns false
	 */
	public static boolean match(String filter, int filterPos, String input, int inputPos, boolean caseSensitive) {

		// A null input matches only a null filter. Otherwise it is treated as the empty string, so
		// "*" still matches it.
		if (input == null) {
			if (filter == null)
				return true;

			input = "";
		}

		// Runs until both strings are used up. Reaching the end of both means a match, so an empty
		// filter matches only an empty input remainder.
		for (int i = inputPos, j = filterPos; i < input.length() || j < filter.length(); i++, j++) {

			if (i >= input.length()) {

				// Input is exhausted. Only a '*' may remain, and it matches zero chars. i-- keeps
				// i past the end while j moves on, so "ab*" matches "ab".
				if (filter.charAt(j) == '*')
					i--;
				else
					return false;

			} else if (j >= filter.length())
				return false;
			else if (filter.charAt(j) == '?')
				continue;
			else if (filter.charAt(j) == '*') {

				// Skips the star. A trailing star accepts any rest of the input.
				j++;

				if (j >= filter.length())
					return true;

				// Tries every start position for the rest of the pattern. For example, "a*c"
				// against "abc" retries "c" at "bc", then at "c".
				for (int k = i; k < input.length(); k++)
					if (match(filter, j, input, k, caseSensitive))
						return true;

				return false;
			} else {

				if (filter.charAt(j) != input.charAt(i)) {

					// The fallback compares lower-cased chars, so 'A' matches 'a' only when
					// caseSensitive is false.
					if (caseSensitive == false) {
						char filterCh = Character.toLowerCase(filter.charAt(j));
						char inputCh = Character.toLowerCase(input.charAt(i));

						if (filterCh == inputCh)
							continue;
					}

					return false;
				}
			}
		}

		return true;
	}

	public static String toString(Object object) {

		StringBuffer sb = new StringBuffer();
		if (object != null) {
			Class clz = object.getClass();
			sb.append("class{").append(clz.getName()).append("}\r\n");
			// Every public no-arg "get" method is listed, including getClass(). The order from
			// getMethods() is unspecified.
			Method[] methods = clz.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				if (method.getName().startsWith("get") &&
					Modifier.isPublic(method.getModifiers()) &&
					(method.getParameterTypes() == null || method.getParameterTypes().length == 0)) {
					// A failing getter is traced at DEBUG level and left out of the output. The
					// remaining getters still print.
					try {
						Object result = method.invoke(object, null);
						sb.append(method.getName()).append("()=").append(result == null ? null : result.toString()).append("\r\n");
					} catch (IllegalAccessException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					} catch (InvocationTargetException e) {
						LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
					}
				}
			}

		} else {
			sb.append("null");
		}

		return sb.toString();
	}

	public static String toString(Object obj, String filter) throws Exception {
		return toString(obj, filter, "");
	}

	/**
	 * Unlike the single-argument overload, this returns null for a null object, and getter
	 * exceptions propagate to the caller.
	 */
	public static String toString(Object object, String filter, String indent) throws Exception {
		if (object == null)
			return null;

		Class clz = object.getClass();

		StringBuffer sb;

		// Collections are expanded before the filter check, so their elements are always visited,
		// whatever the collection class is.
		if (object instanceof java.util.Collection) {
			sb = new StringBuffer("<java.util.Collection>[");

			java.util.Collection c = (java.util.Collection) object;

			for (Iterator iter = c.iterator(); iter.hasNext();) {
				sb.append(indent + toString(iter.next(), filter, indent + "  "));
				if (iter.hasNext())
					sb.append(", ");
			}

			sb.append("]</java.util.Collection>");

			return sb.toString();
		}

		// Only classes whose name contains filter, other than Class itself, are walked through
		// their getters. All others fall back to their own toString().
		if (clz.getName().indexOf(filter) == -1 || object instanceof Class) {
			return object.toString();
		}

		if (clz.isArray()) {

			sb = new StringBuffer("<array>[");

			Object[] array = (Object[]) object;

			for (int i = 0; i < array.length; i++) {

				Object element = array[i];

				sb.append(indent + toString(element, filter, indent + "  "));

				if (i + 1 != array.length) {
					sb.append(", ");
				}
			}

			sb.append("]</array>");

			return sb.toString();
		}

		sb = new StringBuffer("<object>{");

		Method[] methods = clz.getMethods();

		for (int i = 0; i < methods.length; i++) {

			Method method = methods[i];
			String name = method.getName();
			Class[] paramTypes = method.getParameterTypes();

			if (name.startsWith("get") && (paramTypes == null || paramTypes.length == 0)) {

				Object result = method.invoke(object, null);

				sb.append("\r\n" + indent + indent)
						.append(name)
						.append(" = ")
						.append(toString(result, filter, indent + "  "));
			}
		}

		sb.append("\r\n" + indent + indent + "}</object>");

		return sb.toString();
	}

	/**
	 * Generates the the service Reference Id using the given input parameters
	 * 
	 * @param app
	 *            - Composite name in the deployment context
	 * @param compName
	 *            - Component Name in the deployment context
	 * @param refName
	 *            - Reference name
	 * @param bindingType
	 *            - Binding type; "Local" is used when null
	 * @return - The generated Service Reference Id
	 */
	public static String generateServiceReferenceId(javax.xml.namespace.QName app, String compName, String refName, String bindingType) {

		String bType = bindingType != null ? bindingType : "Local";
		// QName.toString() yields "{namespace}local", so app {urn:x}App, component C, reference R
		// and no binding give "{urn:x}App_C_R_Local".
		return app + "_" + compName + "_" + refName + "_" + bType;
	}

	/**
	 * This function extracts the referenceId from the logicalKey
	 * 
	 * @param logicalKey
	 *            Logical Key holding the refId between the first and the last '#'
	 * @return refId part from logicalKey, or the logicalKey itself if it has no such part
	 */
	public static String getServiceRefId(String logicalKey) {
		if (logicalKey != null) {
			int startId = logicalKey.indexOf('#');
			int endId = logicalKey.lastIndexOf('#');
			String retval;
			// Needs two distinct '#' positions. "a#b#c#d" gives "b#c", while "a#b" is returned
			// whole.
			if (startId != -1 && endId != -1 && startId != endId) {
				retval = logicalKey.substring(startId + 1, endId);
			} else
			{
				retval = logicalKey;
			}
			return retval;
		}
		return null;
	}
	
	public static byte[] serializeToStream(Object obj) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream objStream = new ObjectOutputStream(bos);
		objStream.writeObject(obj);
		// Closes before toByteArray() so buffered object data is flushed into bos.
		objStream.close();		
		return bos.toByteArray();
	}

	public static Object deserialize(InputStream is) throws IOException, ClassNotFoundException {
		ObjectInputStream oos = new ObjectInputStream(is);
		Object obj = oos.readObject();
		// Closing the object stream also closes the caller's InputStream.
		oos.close();
		return obj;
	}

	/**
	 * Ranks higher weights first. Mode weights are multiples of 10 and style weights are at most
	 * 4, so mode always decides before style. Unknown values weigh 0. Mode and style must be
	 * non-null.
	 */
	private static class WSDLComparator implements Comparator<WSDLInfo> {

		private int getStyleWeight(String style) {
			if (style.equals("document")) {
				return 3;
			}
			else if (style.equals("default")) {
				return 4;
			}
			else if (style.equals("rpc")) {
				return 2;
			}
			else if (style.equals("rpc_enc")) {
				return 1;
			}
			return 0;
		}


		private int getModeWeight(String mode) {
			if (mode.equals("ws_policy")) {
				return 30;
			}
			else if (mode.equals("standard")) {
				return 20;
			}
			else if (mode.equals("sap_wsdl")) {
				return 10;
			}
			return 0;
		}


		public int compare(WSDLInfo wsdl1, WSDLInfo wsdl2) {

			int m1 = getModeWeight(wsdl1.getMode());
			int m2 = getModeWeight(wsdl2.getMode());

			int s1 = getStyleWeight(wsdl1.getStyle());
			int s2 = getStyleWeight(wsdl2.getStyle());

			// Sorts in descending order of weight. For example, ws_policy with rpc_enc (31) ranks
			// ahead of standard with default (24).
			return m2 + s2 - (m1 + s1);
		}
	}


	public static WSDLInfo selectWSDL(WSDLInfo[] wsdls) {
		if (wsdls != null && wsdls.length > 0) {
			// The list is backed by wsdls, so the sort also reorders the caller's array.
			// Collections.sort is stable, so on equal weight the earlier array entry wins.
			List<WSDLInfo> wsdlList = Arrays.asList(wsdls);
			WSDLComparator wsdlComparator = new WSDLComparator();
			Collections.sort(wsdlList, wsdlComparator);
			return wsdlList.get(0);
		}
		return null;
	}

	public static boolean IsXISenderServiceValid(String senderService){
		
		
		// Whole-string match: a letter followed by up to 59 letters, digits or underscores, so 1
		// to 60 chars in all.
		if(senderService != null && senderService.matches("[a-zA-Z]\\w{0,59}")){
			return true;
		}
		return false;		
	}
	
}
