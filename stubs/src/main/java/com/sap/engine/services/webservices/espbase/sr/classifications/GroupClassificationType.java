/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): a named group of classifications. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.classifications;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class GroupClassificationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private QName qname;
	private ClassificationType[] classification = new ClassificationType[0];

	public QName getQname() {
		return qname;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public ClassificationType[] getClassification() {
		return classification;
	}

	public void setClassification(ClassificationType[] classification) {
		this.classification = classification;
	}
}
