/*
 * Checks the maintained web service HTTP proxy settings against expected values. The constructor
 * looks up the ESP service through a domain-scoped JNDI context and keeps its proxy helper. Each
 * check then reads the current settings through that helper and compares one setting. It either
 * returns true or throws ResponseIsFaultException describing the mismatch, so callers never see
 * false. For host, user name, password and exclude list, a null stored value matches a null or
 * empty argument.
 */
package com.sap.engine.services.webservices.proxy;

import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.WebserviceHttpProxyHelper;
import com.sap.esi.esp.lib.mm.config.exceptions.ResponseIsFaultException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class WSProxyHelper {
	private ESPServiceProxy espService;
	private WebserviceHttpProxyHelper proxyHelper = null;

	@ctc
	public WSProxyHelper() throws TechnicalException {

		try {
			Hashtable<String, String> env = new Hashtable<String, String>();
			env.put("domain", "true");

			Context domain = new InitialContext(env);
			try {
				espService = (ESPServiceProxy) domain.lookup("tc~esi~esp~srv");
				proxyHelper = espService.getWebserviceHttpProxyHelper();
			} finally {
				try {
					domain.close();
				} catch (NamingException ce) {
					LOCATION.traceThrowableT(Severity.ERROR, ce.getMessage(), ce);
				}
			}
		} catch (NamingException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			// Lookup failures are traced and rethrown as TechnicalException, so no instance is
			// created after a failed lookup.
			throw new TechnicalException(e);
		}
	}

	/**
	 * Being static, this is set when the class loads, before the constructor's error paths can use
	 * it, even though it is declared below them.
	 */
	private static Location LOCATION = Location.getLocation(WSProxyHelper.class);

	@ctc
	public boolean isProxyHost(String host) throws TechnicalException, ResponseIsFaultException {
		String proxyHost = null;
		boolean result = false;

		// The settings are read on every call, so changes to the maintained proxy are seen without
		// creating a new helper.
		proxyHost = proxyHelper.getWebserviceHTTPProxy().getProxyHost();
		if (proxyHost != null) {
			result = proxyHost.equals(host);
		} else {
			// Example: a stored host of null and a host of "" gives true; a stored null and a host
			// of "proxy" gives false and the exception below.
			result = host == null || host.equals("");
		}

		if (!result) {
			throw new ResponseIsFaultException(String.format("The maintained proxy host is not [%s]", host));
		}

		return result;
	}

	@ctc
	public boolean isProxyPort(int port) throws TechnicalException, ResponseIsFaultException {
		boolean result = false;

		result = proxyHelper.getWebserviceHTTPProxy().getProxyPort() == port;
		if (!result) {
			throw new ResponseIsFaultException(String.format("The maintained proxy port is not [%d]", port));
		}

		return result;
	}

	@ctc
	public boolean getBypassLocalAddresses() throws TechnicalException, ResponseIsFaultException {
		boolean result = false;

		// Unlike the other checks this takes no argument: it passes only when bypassing local
		// addresses is switched on.
		result = proxyHelper.getWebserviceHTTPProxy().isBypassLocalAddresses();
		if (!result) {
			throw new ResponseIsFaultException("The maintained proxy settings do not bypass local addresses");
		}

		return result;
	}

	@ctc
	public boolean isProxyUsername(String username) throws TechnicalException, ResponseIsFaultException {
		String proxyUsername = null;
		boolean result = false;

		proxyUsername = proxyHelper.getWebserviceHTTPProxy().getProxyUser();
		if (proxyUsername != null) {
			result = proxyUsername.equals(username);
		} else {
			result = username == null || username.equals("");
		}

		if (!result) {
			throw new ResponseIsFaultException(String.format("The maintained username for the proxy is not [%s]", username));
		}

		return result;
	}

	@ctc
	public boolean isProxyPassword(String password) throws TechnicalException, ResponseIsFaultException {
		String proxyPassword = null;
		boolean result = false;

		// The exception message leaves out both passwords, unlike the host and user name messages,
		// which echo the argument.
		proxyPassword = proxyHelper.getWebserviceHTTPProxy().getProxyPass();
		if (proxyPassword != null) {
			result = proxyPassword.equals(password);
		} else {
			result = password == null || password.equals("");
		}
		if (!result) {
			throw new ResponseIsFaultException("The maintained password for the proxy differs from the provided one");
		}

		return result;
	}

	@ctc
	public boolean useProxyForAddress(String address) throws TechnicalException, ResponseIsFaultException {
		boolean result = false;

		// The decision for the address is left entirely to the settings object; a false answer is
		// turned into a fault like the other checks.
		result = proxyHelper.getWebserviceHTTPProxy().useProxyForAddress(address);
		if (!result) {
			throw new ResponseIsFaultException("The proxy is not required for the address");
		}

		return result;
	}

	@ctc
	public boolean isExcludeList(String excludeList) throws TechnicalException, ResponseIsFaultException {
		String proxyExcludeList = null;
		boolean result = false;

		proxyExcludeList = proxyHelper.getWebserviceHTTPProxy().getExcludeList();
		if (proxyExcludeList != null) {
			result = proxyExcludeList.equals(excludeList);
		} else {
			result = excludeList == null || excludeList.equals("");
		}

		if (!result) {
			throw new ResponseIsFaultException(String.format("The maintained exclude list is not [%s]", excludeList));
		}

		return result;
	}
}
