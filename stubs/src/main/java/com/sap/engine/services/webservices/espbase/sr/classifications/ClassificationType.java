/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): one classification (system name and value code). Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.classifications;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class ClassificationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private QName qname;
	private String code;

	public QName getQname() {
		return qname;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
