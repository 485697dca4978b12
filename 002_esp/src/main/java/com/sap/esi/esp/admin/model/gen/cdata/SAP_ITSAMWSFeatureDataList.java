/*
 * Holds a description and an array of feature entries; both stay null until set, and the array is
 * stored as given.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSFeatureDataList {
	private java.lang.String Description = null;	
	private SAP_ITSAMWSFeatureData[] FeatureDatas;

	public java.lang.String getDescription() {
		return Description;
	}

	public void setDescription(java.lang.String aDescription) {
		Description = aDescription;
	}

	public SAP_ITSAMWSFeatureData[] getFeatureDatas() {
		return FeatureDatas;
	}

	public void setFeatureDatas(SAP_ITSAMWSFeatureData[] aFeatureDatas) {
		FeatureDatas = aFeatureDatas;
	}
}
