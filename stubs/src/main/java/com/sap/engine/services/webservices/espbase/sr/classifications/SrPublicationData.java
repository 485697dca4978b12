/*
 * Stand-in for the host web-services framework's services-registry publication beans
 * (espbase.sr): the classifications to publish with an object. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr.classifications;

import java.io.Serializable;

public class SrPublicationData implements Serializable {
	private static final long serialVersionUID = 1L;

	private RootClassificationType classifications;

	public RootClassificationType getClassifications() {
		return classifications;
	}

	public void setClassifications(RootClassificationType classifications) {
		this.classifications = classifications;
	}
}
