package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.jaxm.soap.HTTPSocket;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream a destination resolver hands to WSQueryImpl. Besides the document bytes it tells the
 * destination type (0 WSIL, 1 WSDL, 2 registry) and the URL that was requested. The inner stream
 * may be null when the resolver only reports the type; the stream then reads as empty. The socket,
 * if any, is the connection the inner stream comes from and is kept as long as the stream.
 */
public class InnerInputStream extends InputStream {

	private final int type;
	private final String urlToRequest;
	private final InputStream inner;
	private final HTTPSocket socket;

	public InnerInputStream(int type, String urlToRequest, InputStream inner, HTTPSocket socket) {
		this.type = type;
		this.urlToRequest = urlToRequest;
		this.inner = inner;
		this.socket = socket;
	}

	public int getType() {
		return type;
	}

	public String getUrlToRequest() {
		return urlToRequest;
	}

	public InputStream getInner() {
		return inner;
	}

	public int read() throws IOException {
		return inner == null ? -1 : inner.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return inner == null ? -1 : inner.read(b, off, len);
	}

	public int available() throws IOException {
		return inner == null ? 0 : inner.available();
	}

	public void close() throws IOException {
		if (inner != null) {
			inner.close();
		}
	}

	public String toString() {
		return "InnerInputStream{type=" + type + ", urlToRequest='" + urlToRequest + "', socket=" + socket + '}';
	}
}
