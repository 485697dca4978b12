/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the values of a classification system. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.metadata;

import java.io.Serializable;

public class ClassificationValuesMetaData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ClassificationValue[] classificationValue = new ClassificationValue[0];

	public ClassificationValue[] getClassificationValue() {
		return classificationValue;
	}

	public void setClassificationValue(ClassificationValue[] classificationValue) {
		this.classificationValue = classificationValue;
	}
}
