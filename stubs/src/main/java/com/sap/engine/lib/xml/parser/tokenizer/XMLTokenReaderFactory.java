/*
 * Stand-in for the host application server's XML library (com.sap.engine.lib.xml.parser.tokenizer):
 * creates pull readers. Not the real library.
 */
package com.sap.engine.lib.xml.parser.tokenizer;

public final class XMLTokenReaderFactory {

	private XMLTokenReaderFactory() {
	}

	public static XMLTokenReader newInstance() {
		return new XMLTokenReader();
	}
}
