package com.sap.esi.uddi.sr.kss.api.types;

import java.io.Serializable;

/**
 * One hit of a keyword search: the attributes of the entity found and its relevance score.
 */
public class KssResult implements Serializable {

	private static final long serialVersionUID = -2415082935776154621L;

	private AttributesInfo attributesInfo;
	private float score;

	public AttributesInfo getAttributesInfo() {
		return attributesInfo;
	}

	public void setAttributesInfo(AttributesInfo attributesInfo) {
		this.attributesInfo = attributesInfo;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

}
