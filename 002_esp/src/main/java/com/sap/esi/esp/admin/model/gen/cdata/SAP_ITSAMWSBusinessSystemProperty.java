/*
 * Pairs a qualified name with a list of group-id values, forming one element of
 * SAP_ITSAMWSBSystemPropertyArrayResponse's result array.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSBusinessSystemProperty {
	private SAP_ITSAMWSQName QName = null;
	/**
	 * Both fields start null and are replaced whole by their setters.
	 */
	private SAP_ITSAMWSGroupIdValueList SrtWspGroupIdValueList = null;
	
	public SAP_ITSAMWSQName getQName() {
		return QName;
	}

	public void setQName(SAP_ITSAMWSQName aQName) {
		QName = aQName;
	}
	
	public SAP_ITSAMWSGroupIdValueList getSrtWspGroupIdValueList() {
		return SrtWspGroupIdValueList;
	}

	public void setSrtWspGroupIdValueList(
			SAP_ITSAMWSGroupIdValueList aSrtWspGroupIdValueList) {
		SrtWspGroupIdValueList = aSrtWspGroupIdValueList;
	}
}
