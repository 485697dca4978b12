/*
 * Stand-in for the host application server's logging API (com.sap.tc.logging):
 * names of the development component and support component that code belongs to.
 * Without the host's component registry, the name is taken from the class
 * loader's name, or the class name's package. Not the real library.
 */
package com.sap.tc.logging;

public final class LoggingUtilities {
	private LoggingUtilities() {
	}

	public static String getDcNameByClassLoaderName(String className) {
		if (className == null) return null;
		int dot = className.lastIndexOf('.');
		return dot < 0 ? className : className.substring(0, dot);
	}

	public static String getDcNameByClassLoader(ClassLoader classLoader) {
		return classLoader == null ? null : classLoader.getName();
	}

	public static String getCsnComponentByDCName(String dcName) {
		return dcName;
	}

	public static String getCsnComponentByClassLoader(ClassLoader classLoader) {
		return getCsnComponentByDCName(getDcNameByClassLoader(classLoader));
	}

	public static String getCsnComponentByClassLoaderName(String className) {
		return getCsnComponentByDCName(getDcNameByClassLoaderName(className));
	}
}
