/* Stand-in for the host application server's web-services framework: the HTTP connection that a
 * WSIL or WSDL download is read from. Not the real library. Only the constructor, which the query
 * API's InnerInputStream receives the socket from; the download methods come with 002_esp. */
package com.sap.engine.services.webservices.jaxm.soap;

import java.net.URL;

public class HTTPSocket {

	private final URL url;

	public HTTPSocket(URL url) {
		this.url = url;
	}

	public String toString() {
		return "HTTPSocket{" + url + '}';
	}
}
