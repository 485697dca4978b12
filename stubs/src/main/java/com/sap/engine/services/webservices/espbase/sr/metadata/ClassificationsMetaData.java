/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the classification metadata an application ships. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.metadata;

import java.io.Serializable;

public class ClassificationsMetaData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ClassificationSystemsMetaData classificationSystemsMetaData;

	public ClassificationSystemsMetaData getClassificationSystemsMetaData() {
		return classificationSystemsMetaData;
	}

	public void setClassificationSystemsMetaData(ClassificationSystemsMetaData classificationSystemsMetaData) {
		this.classificationSystemsMetaData = classificationSystemsMetaData;
	}
}
