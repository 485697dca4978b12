/*
 * Stand-in for the host application server's web-services tools: downloads WSDL documents over
 * the configured HTTP proxy, with basic authentication and a socket timeout. Not the real
 * library.
 */
package com.sap.engine.services.webservices.tools;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxyResolver;
import com.sap.engine.services.webservices.jaxrpc.exceptions.InvalidResponseCodeException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class WSDLDownloadResolver implements EntityResolver {
	private HTTPProxyResolver proxyResolver;
	private String username;
	private String password;
	private int socketTimeout;

	public void setHTTPProxyResolver(HTTPProxyResolver proxyResolver) {
		this.proxyResolver = proxyResolver;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	/**
	 * An HTTP answer other than 200 throws InvalidResponseCodeException carrying the code.
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws IOException {
		URL url = new URL(systemId);
		HTTPProxy proxy = proxyResolver == null ? null : proxyResolver.getHTTPProxyForHost(url.getHost());
		URLConnection connection = proxy == null || proxy.getProxyHost() == null ? url.openConnection()
				: url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getProxyHost(), proxy.getProxyPort())));
		connection.setConnectTimeout(socketTimeout);
		connection.setReadTimeout(socketTimeout);
		if (connection instanceof HttpURLConnection) {
			if (username != null) {
				connection.setRequestProperty("Authorization", "Basic " + encodeAuth(username, password));
			}
			if (proxy != null && proxy.getProxyUser() != null) {
				connection.setRequestProperty("Proxy-Authorization", "Basic " + encodeAuth(proxy.getProxyUser(), proxy.getProxyPass()));
			}
			HttpURLConnection http = (HttpURLConnection) connection;
			if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new InvalidResponseCodeException(http.getResponseCode(), http.getResponseMessage(),
						http.getHeaderFields(), systemId);
			}
		}
		InputSource source = new InputSource(connection.getInputStream());
		source.setSystemId(systemId);
		return source;
	}

	/**
	 * The Base64 form of "user:password" for a basic authorization header.
	 */
	public static String encodeAuth(String user, String password) {
		String credentials = user + ":" + (password == null ? "" : password);
		return Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
	}
}
