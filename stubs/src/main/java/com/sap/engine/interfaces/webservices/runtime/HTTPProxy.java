/*
 * Stand-in for the host application server's web-services runtime: the HTTP proxy settings of web
 * service clients. Not the real library.
 */
package com.sap.engine.interfaces.webservices.runtime;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;

public class HTTPProxy {
	private String proxyHost;
	private int proxyPort = -1;
	private String proxyUser;
	private String proxyPass;
	private String excludeList;
	private boolean bypassLocalAddresses;

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public String getProxyPass() {
		return proxyPass;
	}

	public void setProxyPass(String proxyPass) {
		this.proxyPass = proxyPass;
	}

	public String getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(String excludeList) {
		this.excludeList = excludeList;
	}

	public boolean isBypassLocalAddresses() {
		return bypassLocalAddresses;
	}

	public void setBypassLocalAddresses(boolean bypassLocalAddresses) {
		this.bypassLocalAddresses = bypassLocalAddresses;
	}

	/**
	 * True when a proxy host is set and the address's host is neither local (no dot, when local
	 * addresses bypass the proxy) nor matched by an entry of the exclude list. Entries are separated
	 * by ';', ',', '|' or blanks and may use '*' as wildcard; case is ignored.
	 */
	public boolean useProxyForAddress(String address) {
		if (proxyHost == null || proxyHost.length() == 0) {
			return false;
		}
		String host;
		try {
			host = new URL(address).getHost().toLowerCase(Locale.ENGLISH);
		} catch (MalformedURLException e) {
			host = address.toLowerCase(Locale.ENGLISH);
		}
		if (bypassLocalAddresses && host.indexOf('.') < 0) {
			return false;
		}
		if (excludeList != null) {
			for (String entry : excludeList.toLowerCase(Locale.ENGLISH).split("[;,|\\s]+")) {
				if (entry.length() > 0 && match(entry, 0, host, 0)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Whether string from index s on matches pattern from index p on; '*' stands for any run of
	 * characters.
	 */
	public static boolean match(String pattern, int p, String string, int s) {
		if (p == pattern.length()) {
			return s == string.length();
		}
		if (pattern.charAt(p) == '*') {
			return match(pattern, p + 1, string, s) || (s < string.length() && match(pattern, p, string, s + 1));
		}
		return s < string.length() && pattern.charAt(p) == string.charAt(s) && match(pattern, p + 1, string, s + 1);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HTTPProxy)) {
			return false;
		}
		HTTPProxy p = (HTTPProxy) o;
		return proxyPort == p.proxyPort && bypassLocalAddresses == p.bypassLocalAddresses && Objects.equals(proxyHost, p.proxyHost)
				&& Objects.equals(proxyUser, p.proxyUser) && Objects.equals(proxyPass, p.proxyPass) && Objects.equals(excludeList, p.excludeList);
	}

	@Override
	public int hashCode() {
		return Objects.hash(proxyHost, proxyPort, proxyUser, proxyPass, excludeList, bypassLocalAddresses);
	}
}
