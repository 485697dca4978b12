/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the flat and the group classifications of one publication. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.classifications;

import java.io.Serializable;

public class RootClassificationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private ClassificationType[] classification = new ClassificationType[0];
	private GroupClassificationType[] groupClassification = new GroupClassificationType[0];

	public ClassificationType[] getClassification() {
		return classification;
	}

	public void setClassification(ClassificationType[] classification) {
		this.classification = classification;
	}

	public GroupClassificationType[] getGroupClassification() {
		return groupClassification;
	}

	public void setGroupClassification(GroupClassificationType[] groupClassification) {
		this.groupClassification = groupClassification;
	}
}
