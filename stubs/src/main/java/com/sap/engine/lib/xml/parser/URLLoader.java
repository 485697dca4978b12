/*
 * Stand-in for the host application server's XML library (com.sap.engine.lib.xml.parser):
 * turns a file name or URL into a URL. Not the real library.
 */
package com.sap.engine.lib.xml.parser;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLLoader {

	private URLLoader() {
	}

	/**
	 * location resolved against base; without a base, a string that is no URL is taken as a file
	 * path.
	 */
	public static URL fileOrURLToURL(URL base, String location) throws MalformedURLException {
		if (base != null) {
			return new URL(base, location);
		}
		try {
			return new URL(location);
		} catch (MalformedURLException e) {
			return new File(location).toURI().toURL();
		}
	}
}
