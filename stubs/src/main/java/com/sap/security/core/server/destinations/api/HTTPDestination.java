/*
 * Stand-in for the host application server's destination service API
 * (com.sap.security.core.server.destinations.api): an HTTP destination, a URL and its
 * authentication, that opens a connection to the URL. The host's sign-in (logon ticket) service is not
 * rebuilt: assertion ticket authentication is recorded, but the connection carries no ticket.
 * Not the real library.
 */
package com.sap.security.core.server.destinations.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HTTPDestination extends DestinationBase {

	private static final long serialVersionUID = 1L;

	public static final String URL = "URL";
	public static final String AUTHENTICATION = "Authentication";
	public static final String AUTHENTICATION_ASSERTION_TICKET = "AssertionTicket";

	public String getUrl() {
		return properties.getProperty(URL);
	}

	public void setUrl(String url) {
		set(URL, url);
	}

	public void setAssertionTicketAuthentication() {
		set(AUTHENTICATION, AUTHENTICATION_ASSERTION_TICKET);
	}

	/**
	 * A new connection to the destination's URL.
	 *
	 * @throws ConfigurationException if no URL is set or the URL is not an http(s) one
	 */
	public HttpURLConnection getURLConnection() throws ConfigurationException, IOException {
		String url = getUrl();
		if (url == null) {
			throw new ConfigurationException("HTTP destination " + getName() + " has no URL");
		}
		URLConnection connection = new URL(url).openConnection();
		if (!(connection instanceof HttpURLConnection)) {
			throw new ConfigurationException("URL " + url + " of HTTP destination " + getName() + " is not an HTTP URL");
		}
		return (HttpURLConnection) connection;
	}
}
