/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the classification systems of one application. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.metadata;

import java.io.Serializable;

public class ClassificationSystemsMetaData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ClassificationSystemMetaData[] classificationSystemMetaData = new ClassificationSystemMetaData[0];

	public ClassificationSystemMetaData[] getClassificationSystemMetaData() {
		return classificationSystemMetaData;
	}

	public void setClassificationSystemMetaData(ClassificationSystemMetaData[] classificationSystemMetaData) {
		this.classificationSystemMetaData = classificationSystemMetaData;
	}
}
