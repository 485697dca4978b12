/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): one value (code and name) of a classification system. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.metadata;

import java.io.Serializable;

public class ClassificationValue implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
