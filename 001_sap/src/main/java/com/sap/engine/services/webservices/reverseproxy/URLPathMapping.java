/*
 * Holds one path mapping as raw input and output paths set through setters. check() validates both
 * and derives normalized copies, which stay null until it runs. Equality and hash code use only
 * the raw input path, which lets WSReverseProxy.check detect two mappings for the same input.
 * makeCopy copies all four fields into a new instance.
 */
package com.sap.engine.services.webservices.reverseproxy;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Serializable;

/**
 * Defines a mapping between two URL paths (as seen externally and internally)
 */
public class URLPathMapping implements Serializable {
	private static final long serialVersionUID = -2562030571940961402L;
	private String inputURI;
	private String correctInputURI;
	private String outputURI;
	private String correctOutputURI;

	public String getInputURI() {
		return inputURI;
	}

	public void setInputURI(String inputURI) {
		this.inputURI = inputURI;
	}

	public String getOutputURI() {
		return outputURI;
	}

	public void setOutputURI(String outputURI) {
		this.outputURI = outputURI;
	}

	public String getCorrectInputURI() {
		return correctInputURI;
	}

	public String getCorrectOutputURI() {
		return correctOutputURI;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		URLPathMapping that = (URLPathMapping) o;

		// The output paths and normalized fields are ignored, so mappings that differ only in
		// output are equal, while raw "a" and "/a" are not.
		if (inputURI != null ? !inputURI.equals(that.inputURI) : that.inputURI != null) {
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return (inputURI != null ? inputURI.hashCode() : 0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "URLPathMapping{" + "inputURI='" + inputURI + '\'' + ", correctInputURI='" + correctInputURI + '\''
				+ ", outputURI='" + outputURI + '\'' + ", correctOutputURI='" + correctOutputURI + '\'' + '}';
	}

	public void check() throws TechnicalException {
		if (getInputURI() == null || getOutputURI() == null) {
			throw new TechnicalException("cannot have null elements : " + this);
		}

		// Adds at most one leading slash and strips at most one trailing slash: "ws/a/" becomes
		// "/ws/a", "//x//" becomes "//x/", and "" or "/" becomes "".
		if (!inputURI.startsWith("/")) {
			correctInputURI = "/" + inputURI;
		} else {
			correctInputURI = inputURI;
		}
		if (correctInputURI.endsWith("/")) {
			correctInputURI = correctInputURI.substring(0, correctInputURI.length() - 1);
		}

		if (!outputURI.startsWith("/")) {
			correctOutputURI = "/" + outputURI;
		} else {
			correctOutputURI = outputURI;
		}
		if (correctOutputURI.endsWith("/")) {
			correctOutputURI = correctOutputURI.substring(0, correctOutputURI.length() - 1);
		}
	}

	/**
	 * Strings are immutable, so sharing them keeps the copy independent of later setter calls on
	 * this object.
	 */
	public URLPathMapping makeCopy() {
		URLPathMapping result = new URLPathMapping();

		result.inputURI = inputURI;
		result.correctInputURI = correctInputURI;
		result.outputURI = outputURI;
		result.correctOutputURI = correctOutputURI;

		return result;
	}
}
