/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the description of one classification system with its values. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.metadata;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.namespace.QName;

public class ClassificationSystemMetaData implements Serializable {
	private static final long serialVersionUID = 1L;

	private QName qname;
	private BigInteger type;
	private String description;
	private boolean readOnly;
	private boolean onlyOnce;
	private ClassificationValuesMetaData classificationValues;

	public QName getQname() {
		return qname;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public BigInteger getType() {
		return type;
	}

	public void setType(BigInteger type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean getOnlyOnce() {
		return onlyOnce;
	}

	public void setOnlyOnce(boolean onlyOnce) {
		this.onlyOnce = onlyOnce;
	}

	public ClassificationValuesMetaData getClassificationValues() {
		return classificationValues;
	}

	public void setClassificationValues(ClassificationValuesMetaData classificationValues) {
		this.classificationValues = classificationValues;
	}
}
