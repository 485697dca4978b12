/*
 * Stand-in for the host application server's XML library (com.sap.engine.lib.xml): checks of XML
 * names. Not the real library.
 */
package com.sap.engine.lib.xml;

public final class Symbols {

	private Symbols() {
	}

	/**
	 * -1 when str is a valid NCName (XML Namespaces), else the position of the first invalid
	 * character; 0 for an empty string.
	 */
	public static int checkNCName(String str) {
		if (str.length() == 0) {
			return 0;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (!isNameStartChar(c) && (i == 0 || !isNameChar(c))) {
				return i;
			}
		}
		return -1;
	}

	// NameStartChar of XML 1.0 without ':' (surrogate pairs stand for #x10000-#xEFFFF)
	private static boolean isNameStartChar(char c) {
		return (c >= 'A' && c <= 'Z') || c == '_' || (c >= 'a' && c <= 'z') || (c >= 0xC0 && c <= 0xD6)
				|| (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF) || (c >= 0x370 && c <= 0x37D)
				|| (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D) || (c >= 0x2070 && c <= 0x218F)
				|| (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xDFFF) || (c >= 0xF900 && c <= 0xFDCF)
				|| (c >= 0xFDF0 && c <= 0xFFFD);
	}

	private static boolean isNameChar(char c) {
		return c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7 || (c >= 0x300 && c <= 0x36F)
				|| (c >= 0x203F && c <= 0x2040);
	}
}
