/*
 * Stand-in for the host application server's security library (com.sap.engine.lib.security):
 * Base64 coding, handed on to java.util.Base64 (MIME decoder, so line breaks are accepted).
 * Not the real library.
 */
package com.sap.engine.lib.security;

public final class Base64 {

	private Base64() {
	}

	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
