/*
 * Aggregates the reverse proxy configuration: URL path mappings, one optional path prefix and host
 * mappings. check() normalizes the path mappings and the prefix. It rejects nulls, duplicate input
 * paths, duplicate hosts and more than one flagged host entry. makeCopy builds a deep copy through
 * each element's own makeCopy.
 */
package com.sap.engine.services.webservices.reverseproxy;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Serializable;
import java.util.ArrayList;

public class WSReverseProxy implements Serializable {
	private static final long serialVersionUID = -2477038379184219062L;
	private ArrayList<URLPathMapping> urlPathMappings;
	private URLPathPrefix urlPathPrefix;
	private ArrayList<WSHttpMapping> httpMappings;

	public WSReverseProxy() {
		urlPathMappings = new ArrayList<URLPathMapping>();
		httpMappings = new ArrayList<WSHttpMapping>();
	}

	public URLPathPrefix getUrlPathPrefix() {
		return urlPathPrefix;
	}

	public void setUrlPathPrefix(URLPathPrefix urlPathPrefix) {
		this.urlPathPrefix = urlPathPrefix;
	}

	/**
	 * Returns the live list, so entries added through it are validated only by a later check().
	 */
	public ArrayList<URLPathMapping> getUrlPathMappings() {
		return urlPathMappings;
	}

	public void setUrlPathMappings(ArrayList<URLPathMapping> urlPathMappings) {
		this.urlPathMappings = urlPathMappings;
	}

	public ArrayList<WSHttpMapping> getHttpMappings() {
		return httpMappings;
	}

	public void setHttpMappings(ArrayList<WSHttpMapping> httpMappings) {
		this.httpMappings = httpMappings;
	}

	public void check() throws TechnicalException {
		WSHttpMapping next = null;
		WSHttpMapping pointer = null;
		URLPathMapping currentURL = null;
		URLPathMapping nextURL = null;

		if (urlPathMappings != null) {
			for (int i = 0; i < urlPathMappings.size(); i++) {
				currentURL = urlPathMappings.get(i);
				// Each mapping is normalized and null-checked before the duplicate scan. A later
				// mapping's own check() runs only when the outer loop reaches it, so a duplicate
				// can be reported before a null in a later entry.
				currentURL.check();

				for (int j = i + 1; j < urlPathMappings.size(); j++) {
					nextURL = urlPathMappings.get(j);
					// Compares raw input paths, so "a" and "/a" both pass even though both
					// normalize to "/a".
					if (currentURL.equals(nextURL)) {
						throw new TechnicalException("object : " + currentURL + " and object : " + nextURL
								+ " have the same input url");
					}
				}
			}
		}
		if (urlPathPrefix != null) {
			urlPathPrefix.check();
		}
		if (httpMappings != null) {
			for (int i = 0; i < httpMappings.size(); i++) {
				next = httpMappings.get(i);
				if (next.getHost() == null || next.getVirualHost() == null) {
					throw new TechnicalException("incorrect entry : " + next);
				}
				for (int j = i + 1; j < httpMappings.size(); j++) {
					pointer = httpMappings.get(j);

					if (next.equals(pointer)) {
						throw new TechnicalException("object : " + next + " and object : " + pointer
								+ " have the same host");
					}

					// Checked for every pair, so any two flagged entries fail: with flags on
					// entries 0 and 2 of three, the pair i=0, j=2 throws.
					if (next.isSrRelevant() && pointer.isSrRelevant()) {
						throw new TechnicalException("cannot have two sr relevant entries");
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return "WSReverseProxy{" + "urlPathMappings=" + urlPathMappings + ", urlPathPrefix=" + urlPathPrefix
				+ ", httpMappings=" + httpMappings + '}';
	}

	/**
	 * The new instance starts with empty lists, so a null list here becomes an empty list in the
	 * copy rather than null.
	 */
	public WSReverseProxy makeCopy() {
		WSReverseProxy result = new WSReverseProxy();
		URLPathMapping next = null;
		WSHttpMapping nextWS = null;

		if (urlPathMappings != null) {
			result.urlPathMappings = new ArrayList<URLPathMapping>();
			for (int i = 0; i < urlPathMappings.size(); i++) {
				next = urlPathMappings.get(i);
				result.urlPathMappings.add(next.makeCopy());
			}
		}

		if (urlPathPrefix != null) {
			result.urlPathPrefix = urlPathPrefix.makeCopy();
		}

		if (httpMappings != null) {
			result.httpMappings = new ArrayList<WSHttpMapping>();
			for (int i = 0; i < httpMappings.size(); i++) {
				nextWS = httpMappings.get(i);
				result.httpMappings.add(nextWS.makeCopy());
			}
		}

		return result;
	}
}
