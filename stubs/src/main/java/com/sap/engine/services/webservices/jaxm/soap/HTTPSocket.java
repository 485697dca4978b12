/* Stand-in for the host application server's web-services framework: the HTTP connection that a
 * WSIL or WSDL download is read from, a real HTTP client over java.net. The request (method,
 * headers, body written to getOutputStream) is sent when the response is first asked for
 * (getInputStream, getResponseCode, a header); a GET sends no body. Not the real library. */
package com.sap.engine.services.webservices.jaxm.soap;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxyResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HTTPSocket {

	private final URL url;
	private String requestMethod = "GET";
	private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();
	private HTTPProxyResolver proxyResolver;
	private int socketTimeout;
	private boolean ignoreServerCertificates;
	private List<Object> clientCertificates = new ArrayList<Object>();

	private HttpURLConnection connection;
	private InputStream responseStream;
	private int responseCode = -1;
	private String responseMessage;
	private Map<String, String[]> responseHeaders;

	public HTTPSocket(URL url) {
		this.url = url;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public void setHeader(String name, String value) {
		requestHeaders.put(name, value);
	}

	public void setHTTPProxyResolver(HTTPProxyResolver proxyResolver) {
		this.proxyResolver = proxyResolver;
	}

	/**
	 * Connect and read timeout in milliseconds; 0 waits without limit.
	 */
	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	/**
	 * With true, an HTTPS server's certificate is accepted without checking.
	 */
	public void setIgnoreServerCertificates(boolean ignoreServerCertificates) {
		this.ignoreServerCertificates = ignoreServerCertificates;
	}

	/**
	 * The client's private keys with their certificate chains (KeyStore.PrivateKeyEntry) to
	 * authenticate with at an HTTPS server.
	 */
	public void setClientCertificateList(List<Object> clientCertificates) {
		this.clientCertificates = new ArrayList<Object>(clientCertificates);
	}

	/**
	 * The request body; written before the response is asked for.
	 */
	public OutputStream getOutputStream() throws IOException {
		if (connection != null) {
			throw new IOException("The request to " + url + " was sent already");
		}
		return body;
	}

	public InputStream getInputStream() throws IOException {
		send();
		return responseStream;
	}

	public int getResponseCode() throws IOException {
		send();
		return responseCode;
	}

	public String getResponseMessage() throws IOException {
		send();
		return responseMessage;
	}

	/**
	 * The values of a response header (name without regard to case), null when absent or before
	 * the response was read.
	 */
	public String[] getHeader(String name) {
		if (responseHeaders == null) {
			return null;
		}
		for (Map.Entry<String, String[]> entry : responseHeaders.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * The response headers, name to values; empty before the response was read.
	 */
	public Map getHeaders() {
		return responseHeaders == null ? new Hashtable<String, String[]>() : new Hashtable<String, String[]>(responseHeaders);
	}

	private synchronized void send() throws IOException {
		if (connection != null) {
			return;
		}
		HTTPProxy proxy = proxyResolver == null ? null : proxyResolver.getHTTPProxyForHost(url.getHost());
		HttpURLConnection http = (HttpURLConnection) (proxy == null || proxy.getProxyHost() == null ? url.openConnection()
				: url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getProxyHost(), proxy.getProxyPort()))));
		connection = http;
		http.setConnectTimeout(socketTimeout);
		http.setReadTimeout(socketTimeout);
		http.setInstanceFollowRedirects(false);
		http.setRequestMethod(requestMethod);
		for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
			http.setRequestProperty(header.getKey(), header.getValue());
		}
		if (http instanceof HttpsURLConnection && (ignoreServerCertificates || !clientCertificates.isEmpty())) {
			((HttpsURLConnection) http).setSSLSocketFactory(sslContext().getSocketFactory());
			if (ignoreServerCertificates) {
				((HttpsURLConnection) http).setHostnameVerifier((host, session) -> true);
			}
		}
		byte[] content = body.toByteArray();
		boolean sendBody = !"GET".equalsIgnoreCase(requestMethod) && content.length > 0;
		try {
			if (sendBody) {
				http.setDoOutput(true);
				OutputStream out = http.getOutputStream();
				out.write(content);
				out.close();
			}
			responseCode = http.getResponseCode();
		} catch (IOException e) {
			if (e.getMessage() != null && e.getMessage().startsWith("Invalid Http response")) {
				throw new BadResponseException("No HTTP response from " + url, e);
			}
			throw e;
		}
		responseMessage = http.getResponseMessage();
		responseHeaders = new LinkedHashMap<String, String[]>();
		for (Map.Entry<String, List<String>> entry : http.getHeaderFields().entrySet()) {
			if (entry.getKey() != null) {
				responseHeaders.put(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
			}
		}
		InputStream in = responseCode >= 400 ? http.getErrorStream() : http.getInputStream();
		responseStream = in == null ? new ByteArrayInputStream(new byte[0]) : in;
	}

	private SSLContext sslContext() throws IOException {
		try {
			KeyManager[] keyManagers = null;
			if (!clientCertificates.isEmpty()) {
				KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
				store.load(null, null);
				char[] password = new char[0];
				int i = 0;
				for (Object entry : clientCertificates) {
					if (entry instanceof KeyStore.PrivateKeyEntry) {
						store.setEntry("client" + i++, (KeyStore.Entry) entry, new KeyStore.PasswordProtection(password));
					}
				}
				KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				factory.init(store, password);
				keyManagers = factory.getKeyManagers();
			}
			TrustManager[] trustManagers = null;
			if (ignoreServerCertificates) {
				trustManagers = new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} };
			}
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers, trustManagers, null);
			return context;
		} catch (Exception e) {
			throw new IOException("TLS for " + url + " cannot be set up: " + e.getMessage(), e);
		}
	}

	public String toString() {
		return "HTTPSocket{" + url + '}';
	}
}
